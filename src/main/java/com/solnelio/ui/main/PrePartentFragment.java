/*
 * Splits one group of pre-sale data into tabbed pages, with one PreItemFragment per entry of the
 * argument list, shown in a ViewPager linked to a SlidingTabLayout. The entries are first sorted
 * so that the one with the most items comes first. The inner pager adapter reads mFragments and
 * itemList at the same position. Tab titles line up with the pages only because the fragments are
 * built by walking the list after it has been sorted.
 */
package com.solnelio.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnelio.R;
import com.solnelio.model.PreSaleModel;
import com.solnelio.ui.base.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PrePartentFragment extends BaseFragment {


    private List<PreSaleModel.PreParentBean> itemList;
    /**
     * Filled during initView in itemList order; its size is the page count.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * The list goes in the arguments, so a fragment the system re-creates gets it back; until
     * then it is held by reference and sorted in place later, so the caller's list order changes
     * too.
     */
    public static PrePartentFragment getInstance(List<PreSaleModel.PreParentBean> itemList) {
        PrePartentFragment fragment = new PrePartentFragment();
        Bundle args = new Bundle();
        args.putSerializable("itemList", (Serializable) itemList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemList = (List<PreSaleModel.PreParentBean>) getArguments().getSerializable("itemList");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preparent, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initView(View view) {
        SlidingTabLayout tab_item = view.findViewById(R.id.slidingtab_item_title);
        ViewPager vp_item = view.findViewById(R.id.vp_item);
        try {
            // A null or empty list leaves the pager without an adapter, so no tabs are shown.
            if (itemList != null && itemList.size() > 0) {

                // Sorts by group size, largest first: sizes 5, 2 and 8 become 8, 5, 2. Equal sizes
                // return 0, and Collections.sort is stable, so ties keep their incoming order.
                Collections.sort(itemList, new Comparator<PreSaleModel.PreParentBean>() {
                    @Override
                    public int compare(PreSaleModel.PreParentBean o1, PreSaleModel.PreParentBean o2) {
                        if (o1.getData().size() < o2.getData().size()) {
                            return 1;
                        } else if (o1.getData().size() == o2.getData().size()) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });

                for (PreSaleModel.PreParentBean bean : itemList) {
                    mFragments.add(PreItemFragment.getInstance(bean.getData()));
                }
                // The child fragment manager is used because the pages live inside this fragment,
                // not directly in the activity.
                vp_item.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
                // Must follow setAdapter, since the tab strip builds its tabs from the adapter's
                // page count and titles.
                tab_item.setViewPager(vp_item);

            }
        } catch (Exception e) {
            // Any exception while sorting or building pages is printed and not rethrown, so the
            // fragment still displays even when the pager was never filled.
            e.printStackTrace();
        }
    }

    private void initData() {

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
            // Uses the same index as getItem; this holds because mFragments was built from
            // itemList after sorting.
            return itemList.get(position).getDestination_name();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
