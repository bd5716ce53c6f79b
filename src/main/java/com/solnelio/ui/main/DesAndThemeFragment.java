/*
 * Hosts a two-page pager (destination page first, theme page second) under a sliding tab strip,
 * plus a search entry and a promotional activity banner. On view creation it builds the child
 * pages, tells the host activity's bus that the destination view opened, and wires the click
 * handlers. On resume it subscribes to the destination page's bus, and when that page reports its
 * data is ready, both pages reload and the destination page selects its first entry. It also asks
 * the server whether an activity is running and shows the small icon or the full panel. A global
 * flag, Constants.isShowSmall, links these paths and decides whether the small icon shows on
 * resume.
 */
package com.solnelio.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.adapter.MainPagerAdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.HelpmeActivityBean;
import com.solnelio.model.SearchVillaBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.villa.SeachVillaAreaActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.RxBus;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class DesAndThemeFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private View mainView;
    private ViewPager viewPager;
    private SlidingTabLayout slidingTabLayout;
    private MainPagerAdapter mainPagerAdapter;
    private DestinationFragment mDestinationFragment;
    private ThemeFragment mThemeFragment;
    /**
     * Index 0 must hold the DestinationFragment and index 1 the ThemeFragment, because notifyData,
     * onResume and setUserVisibleHint cast by position. It starts empty, so code that runs before
     * onCreateView sees size 0.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private RxBus mRxBus;
    private OnFragmentInteractionListener mListener;
    private MainActivity mMainActivity;
    private CompositeSubscription mSubscription;
    /**
     * Makes the first-visible load in setUserVisibleHint run only once per fragment instance.
     */
    private boolean firstLoad = true;
    private TextView searchView;
    private ArrayList<SearchVillaBean> searchVillList;
    private ImageView ivActivityHelp;
    private LinearLayout llhelp_contain; //活动内容整体的布局
    private ImageView iv_helpme;//活动图片
    private ImageView iv_helpme_close;

    private DataManager dataManager;
    /**
     * Filled only from a server response with a nonzero code. It stays null until then, and the
     * icon click passes whatever value it holds at that moment.
     */
    private String activitydataLink;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a MainActivity. onCreateView needs
        // this reference to reach the activity's bus.
        mMainActivity = (MainActivity) context;
    }

    public DesAndThemeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DesAndThemeFragment.
     */
    public static DesAndThemeFragment newInstance(String param1, String param2) {
        // Values stored in the arguments bundle are restored when the system recreates the
        // fragment, which fields set directly would not be.
        DesAndThemeFragment fragment = new DesAndThemeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must be assigned before onResume, because getHelpmeInfo reads the counter and token from
        // it.
        dataManager = DataManager.getInstance(getActivity());
        mainView = inflater.inflate(R.layout.fragment_des_and_theme, container, false);
        viewPager = (ViewPager) mainView.findViewById(R.id.des_and_theme_pager);
        ivActivityHelp = (ImageView) mainView.findViewById(R.id.iv_activity_help);
        llhelp_contain = (LinearLayout) mainView.findViewById(R.id.ll_helpme_content);
        iv_helpme = (ImageView) mainView.findViewById(R.id.iv_activity_helpme);
        iv_helpme_close = (ImageView) mainView.findViewById(R.id.iv_activity_helpme_close);
        // Each view creation builds new child instances, so any cached mDestinationFragment can
        // point at an older instance.
        fragmentList = new ArrayList<>();
        fragmentList.add(new DestinationFragment());
        fragmentList.add(new ThemeFragment());
        RxBus rxBus = mMainActivity.getRxBus();
        // The event is sent only when something is subscribed. With no observers it is dropped,
        // not queued.
        if (rxBus.hasObservers()) {
            rxBus.send(new OpenDesEvent());
        }
        mainPagerAdapter = new MainPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mainPagerAdapter);
        // With only two pages, a limit of 5 keeps both pages alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(5);//设置可见的离开前多少页

        slidingTabLayout = (SlidingTabLayout) mainView.findViewById(R.id.des_and_theme_slide);
        // The title order must match fragmentList: destination first, then topic.
        String[] titlteName = new String[]{getString(R.string.destination), getString(R.string.topic)};
        slidingTabLayout.setViewPager(viewPager, titlteName);
        searchView = (TextView) mainView.findViewById(R.id.destination_search_view);
        searchVillList = new ArrayList<SearchVillaBean>();
        initSearch();
        return mainView;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DesAndThemeFragment");

        if (mDestinationFragment == null) {
            mDestinationFragment = (DestinationFragment) fragmentList.get(0);
        }

        mRxBus = mDestinationFragment.getRxBus();
        // Clearing the old subscriptions before making new ones stops repeated resumes from
        // stacking handlers that would reload the data several times.
        if (mSubscription != null) {
            mSubscription.clear();
        }
        mSubscription = new CompositeSubscription();
        mSubscription.add(mRxBus.toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                LogUtil.d("==========首页  目的地数据===" + o.toString());
                // Only this event type triggers a reload. Any other object from the bus is just
                // logged.
                if (o instanceof DestinationFragment.CallParentUpdateData) {
                    notifyData();
                    //在获取到数据后，刷新界面
                    mDestinationFragment.nationOnClick(0, 1);
                }
            }
        }));

        getHelpmeInfo();
        // The flag is read now, before the asynchronous request returns, so the response can
        // change the visibility later.
        if (Constants.isShowSmall) {
            ivActivityHelp.setVisibility(View.VISIBLE);
        } else {
            ivActivityHelp.setVisibility(View.GONE);
        }

    }

    /**
     * 请求是否有活动
     */
    private void getHelpmeInfo() {
        // The request is skipped until the counter stored under "num" reaches 2.
        if (dataManager.readNumberDate("num") >= 2) {
            LogUtil.d("======================去请求活动");
            String postUrl = "https://api.villas.example/is_earn_bonus";
            Map<String, Object> map = new HashMap();
            map.put("token", dataManager.getToken());
            OkHttpUtils.getInstance().post().setUrl(postUrl).formMap(map).execute(new OkHttpListener() {
                @Override
                public void onResponse(String response) {
                    super.onResponse(response);
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = (JsonObject) jsonParser.parse(response);
                    int code = jsonObject.get("code").getAsInt();
                    LogUtil.d("======================请求活动结果" + code);
                    // A code of 0 means no activity: the icon is hidden and the flag is cleared.
                    // Any other code parses the body for the activity link.
                    if (code != 0) {
                        HelpmeActivityBean helpmeActivityBean = new Gson().fromJson(response, HelpmeActivityBean.class);
                        HelpmeActivityBean.DataBean data = helpmeActivityBean.getData();
                        activitydataLink = data.getLink();
                        ivActivityHelp.setVisibility(View.VISIBLE);
                        showHelpActivity(activitydataLink); //活动内容
                    } else {
                        ivActivityHelp.setVisibility(View.GONE);
                        Constants.isShowSmall = false;
                    }
                }

                @Override
                public void onError(String request) {
                    super.onError(request);
                }
            });
        }
    }

    private void showHelpActivity(final String link) {
        String readTempData = dataManager.readTempData("helpActivityLastTime");
        long lastTiem = 0;
        // A missing or empty timestamp counts as 0, so the first call always shows the full panel.
        if (!TextUtils.isEmpty(readTempData)) {
            lastTiem = Long.valueOf(readTempData);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // show the full activity layout at most once a day
        if (currentTimeMillis - lastTiem > 24 * 60 * 60 * 1000) {
            ivActivityHelp.setVisibility(View.GONE);
            llhelp_contain.setVisibility(View.VISIBLE);
            Constants.isShowSmall = false;
            // The time is saved as a decimal string so that Long.valueOf can read it back on the
            // next call.
            dataManager.saveTempData("helpActivityLastTime", currentTimeMillis + "");
        }
        // Each call sets new listeners, which replace the ones from earlier calls.
        iv_helpme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llhelp_contain.setVisibility(View.GONE);
                // Setting the flag makes the next onResume show the small icon instead of nothing.
                Constants.isShowSmall = true;
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("banner_url", link); //点击进入活动详情
                mMainActivity.startActivity(intent);
            }
        });

        iv_helpme_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llhelp_contain.setVisibility(View.GONE);
                // Closing the panel falls back to the small icon, which opens the same link
                // through initSearch's handler.
                ivActivityHelp.setVisibility(View.VISIBLE);
                Constants.isShowSmall = true;
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DesAndThemeFragment");
    }




    private void notifyData() {
        // Reads both children by position again, so a reload always uses the instances currently
        // in fragmentList.
        mDestinationFragment = (DestinationFragment) fragmentList.get(0);
        mDestinationFragment.initData();
        mThemeFragment = (ThemeFragment) fragmentList.get(1);
        mThemeFragment.fillData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstLoad) {
                // If this hint arrives before onCreateView, the list is still empty. Returning
                // early leaves firstLoad true, so a later call can still load.
                if (fragmentList.size() <= 0) {
                    return;
                }

                mDestinationFragment = (DestinationFragment) fragmentList.get(0);
                mDestinationFragment.initData();
                mThemeFragment = (ThemeFragment) fragmentList.get(1);
                mThemeFragment.fillData();
                // The flag is cleared only after both pages are told to load.
                firstLoad = false;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the bus subscription while the fragment is stopped. onResume makes a new one.
        if (mSubscription != null) {
            mSubscription.clear();
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Must run after searchView and ivActivityHelp are found, which is why it is called at the end
     * of onCreateView.
     */
    private void initSearch() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeachVillaAreaActivity.class);
                getActivity().startActivity(intent);
            }
        });
        ivActivityHelp.setOnClickListener(new View.OnClickListener() { //活动图标
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // Passes the link from the most recent nonzero response, or null if no such
                // response has arrived yet.
                intent.putExtra("banner_url", activitydataLink);
                startActivity(intent);
            }
        });
    }

    /**
     * A marker event with no fields. Only its type tells subscribers that the destination view was
     * created.
     */
    public class OpenDesEvent {

    }
}
