/*
 * Builds a tabbed pager of flight details from the list passed to getInstance. onCreate reads the
 * list back from the arguments, and onCreateView binds the views and calls initView. initView
 * turns each flight group into a tab title, a remark and a nested traffic list, then creates one
 * ItemGroupFlightDetailFragment per group. Four lists share one index per group, and
 * MyPagerAdapter serves titles and pages straight from them.
 */
package com.solnelio.smallgroup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnelio.R;
import com.solnelio.model.GroupDetailBean;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.view.AutofitViewPager;
import com.solnelio.view.WrapContentHeightViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one tab per flight group, each with its own ItemGroupFlightDetailFragment inside a pager.
 * The flight list arrives through getInstance and is kept in the arguments.
 */
public class GroupFlightInfoFragment extends BaseFragment {

    private Context mActivity;
    @BindView(R.id.tab_flight)
    SlidingTabLayout tabFlight;
    @BindView(R.id.viewpager_flight)
    WrapContentHeightViewPager viewpagerFlight;
    @BindView(R.id.viewpager_auto)
    AutofitViewPager viewpagerAuto;
    Unbinder unbinder;
    /**
     * Null until onCreate runs. It also stays null when the arguments hold no "flightlist", in
     * which case initView builds nothing.
     */
    private List<GroupDetailBean.DataBean.FlightInfoBean> flightlistdatas;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Each group's remark, at the same index as that group's title in mTitles.
     */
    private ArrayList<String> wranlist = new ArrayList<>();

    /**
     * One entry per flight group, holding that group's nested traffic lists exactly as
     * FlightInfoBean.getList returns them.
     */
    private List<List<List<GroupDetailBean.DataBean.TrafficInfoBean>>> flightdatas = new ArrayList<>();

    /**
     * The list goes in the arguments, so a fragment the system recreates reads it back in
     * onCreate; the context is a plain field, lost then, and nothing reads it.
     */
    public static GroupFlightInfoFragment getInstance(Context mActivity, List<GroupDetailBean.DataBean.FlightInfoBean> flightlist) {
        GroupFlightInfoFragment groupFlightRuleFragment = new GroupFlightInfoFragment();
        groupFlightRuleFragment.mActivity = mActivity;
        Bundle args = new Bundle();
        // The cast throws ClassCastException if the caller passes a List implementation that is
        // not Serializable.
        args.putSerializable("flightlist", (Serializable) flightlist);
        groupFlightRuleFragment.setArguments(args);
        return groupFlightRuleFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by getInstance, since getArguments returns null for an
        // instance created any other way.
        flightlistdatas = (List<GroupDetailBean.DataBean.FlightInfoBean>) getArguments().getSerializable("flightlist");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_flight_info, null);
        // Has to run before initView, which uses tabFlight and viewpagerAuto.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // With no list, the pager never gets an adapter and the tab layout stays empty.
        if (flightlistdatas == null) {
            return;
        }
        mTitles.clear();
        wranlist.clear();
        flightdatas.clear();
        mFragments.clear();
        for (int i = 0; i < flightlistdatas.size(); i++) {
            GroupDetailBean.DataBean.FlightInfoBean flightInfoBean = flightlistdatas.get(i);
            // Each group must have a non-null info. For two groups, the loop leaves two titles,
            // two remarks and two traffic entries, and indices 0 and 1 each describe one group.
            mTitles.add(flightInfoBean.getInfo().getTraffic_group());
            wranlist.add(flightInfoBean.getInfo().getRemark());
            List<List<GroupDetailBean.DataBean.TrafficInfoBean>> list = flightInfoBean.getList();
            flightdatas.add(list);
        }

        // If the view is created again, the lists are cleared first, so the titles and
        // fragments are added only once.
        for (int i = 0; i < mTitles.size(); i++) {
            // Index i names the same group in all three source lists, because the loop above fills
            // them together.
            mFragments.add(ItemGroupFlightDetailFragment.getInstance(mTitles.get(i), flightdatas.get(i), wranlist.get(i)));
        }

        // The child manager ties the pages to this fragment rather than to the activity.
        FragmentManager childFragmentManager = getChildFragmentManager();
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(childFragmentManager);
        viewpagerAuto.setAdapter(myPagerAdapter);
        // The tab layout reads its titles from the pager's adapter, so the adapter must be set
        // first.
        tabFlight.setViewPager(viewpagerAuto);
        // The limit equals the page count, so every page stays created. Three groups give a limit
        // of 3.
        viewpagerAuto.setOffscreenPageLimit(myPagerAdapter.getCount());

        // Re-measure so the pager height fits the newly selected page
        viewpagerAuto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewpagerAuto.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. A later view goes through onCreateView and initView again, with
        // fresh bindings.
        unbinder.unbind();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its manager holds no fragment for that
            // position. A restored page can therefore be shown instead of the instance in
            // mFragments.
            return mFragments.get(position);
        }

    }
}
