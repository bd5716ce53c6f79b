/*
 * Shows a destination picker: a five-page pager of country grids above one grid of cities, filled
 * from three cached-then-network requests. initData starts getNationList, which starts
 * getHotCityList, which starts getCityList; each one starts the next right after handing its own
 * request to the builder, not from its response callbacks. parseNationList spreads the countries
 * over the five page lists behind a synthetic first entry for hot cities. parseHotCityList fills
 * the shared city list and also appends the raw JSON to Realm, while parseAllCityList keeps every
 * country's cities so a country tap can filter them locally. nationOnClick swaps the grid's
 * contents and moves a single selection across all five adapters, and onPageSelected recolours the
 * five page dots.
 */
package com.solnelio.ui.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.solnelio.R;
import com.solnelio.adapter.DestinationCityAdapter;
import com.solnelio.adapter.DestinationNationAdapter;
import com.solnelio.adapter.DestinationPagerAdapter;
import com.solnelio.common.Constants;
import com.solnelio.model.AllCityAdapterBean;
import com.solnelio.model.AllCityListBean;
import com.solnelio.model.HotCityListBean;
import com.solnelio.model.NationListBean;
import com.solnelio.model.RealmBean;
import com.solnelio.okhttp.GetBuilder;
import com.solnelio.okhttp.LocalDataListener;
import com.solnelio.okhttp.OkHttpBuilder;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.util.LogUtil;
import com.solnelio.util.NetUtil;
import com.solnelio.util.RxBus;
import com.solnelio.util.Toast;
import com.solnelio.view.CircleView;
import com.solnelio.view.DisableHorizontalEventSwipeRefreshLayout;
import com.solnelio.view.GridviewNotScroll;
import com.solnelio.view.LoadingProgressDialog;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Takes three callbacks: country taps from the five adapters, page changes from the pager (only
 * onPageSelected does work), and view clicks, whose switch has only a default case.
 */
public class DestinationFragment extends Fragment implements DestinationNationAdapter.NationItemOnClickListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final String TAG = "DestinationFragment";
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Read from the "language_choice" preferences in onCreateView; it is 0 when no "id" has been
     * saved.
     */
    private int Languageid;
    /**
     * Empty marker event: its type alone tells an rxBus observer to reload, so it carries no
     * fields.
     */
    public static class CallParentUpdateData{
    }
    /**
     * Set by casting in onAttach, so the host must be a MainActivity or attaching throws
     * ClassCastException; every request, dialog, adapter and RecyclerView here uses it.
     */
    private MainActivity mActivity;

    /**
     * One bus per fragment instance; while anything observes it, pull-to-refresh posts an event on
     * it instead of reloading here.
     */
    private RxBus rxBus=new RxBus();

    public RxBus getRxBus() {
        return rxBus;
    }

    /**
     * Opened in onCreate and closed in onDestroy; parseHotCityList checks isClosed so a response
     * that lands after destroy writes nothing.
     */
    private Realm realm;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private DisableHorizontalEventSwipeRefreshLayout mSwipeRefreshLayout;
    private Gson gson;
    private String searchString;
    private boolean isSelected;
    private NationListBean nationListBean;
    /**
     * The five pager pages of countries, in page order. Each adapter is built on its list, and the
     * lists are cleared and refilled in place, so they must not be replaced by new list objects.
     */
    private List<NationListBean.DataEntity> nationList1;
    private List<NationListBean.DataEntity> nationList2;
    private List<NationListBean.DataEntity> nationList3;
    private List<NationListBean.DataEntity> nationList4;
    private List<NationListBean.DataEntity> nationList5;
    private DestinationNationAdapter destinationNationAdapter1;
    private DestinationNationAdapter destinationNationAdapter2;
    private DestinationNationAdapter destinationNationAdapter3;
    private DestinationNationAdapter destinationNationAdapter4;
    private DestinationNationAdapter destinationNationAdapter5;
    private HotCityListBean hotCityListBean;
    /**
     * The one list behind the city grid; it holds either the hot cities or the cities of the
     * country last tapped.
     */
    private List<AllCityListBean.DataEntity.ChildrenEntity> hotCityList;
    private DestinationCityAdapter destinationCityAdapter;
    private AllCityAdapterBean allCityAdapter;
    private AllCityListBean allCityListBean;
    /**
     * Every country with its child cities from the all-city request; nationOnClick filters it by
     * country id, so until that request answers a country tap leaves the grid empty.
     */
    private List<AllCityListBean.DataEntity> allCityList;
    private List<AllCityAdapterBean.DataEntity> allAdapterList;
    private LoadingProgressDialog loadingProgressDialog;
    private DestinationPagerAdapter destinationPagerAdapter;
    /**
     * Its pages are the RecyclerViews in recyclerViewList order, so page i shows nationList i+1
     * and onPageSelected lights dot i+1.
     */
    private ViewPager viewPager;
    private GridviewNotScroll cityGrid;
    private FrameLayout mainLayout;
    /**
     * Page dots: amber for the current page, grey for the rest.
     */
    private CircleView indicateView1;
    private CircleView indicateView2;
    private CircleView indicateView3;
    private CircleView indicateView4;
    private CircleView indicateView5;
    List<RecyclerView> recyclerViewList;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    RecyclerView recyclerView3;
    RecyclerView recyclerView4;
    RecyclerView recyclerView5;

    public DestinationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DestinationFragment.
     */
    public static DestinationFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle so they outlive a system re-creation of the fragment;
        // onCreate reads them back.
        DestinationFragment fragment = new DestinationFragment();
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
        gson = new Gson();
        // Installs a default configuration as Realm's global default each time a fragment is
        // created, then opens an instance that this fragment owns and must close.
        RealmConfiguration config = new RealmConfiguration.Builder().build();
        Realm.setDefaultConfiguration(config);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        SharedPreferences sharedPreferences=mActivity.getSharedPreferences("language_choice",Context.MODE_PRIVATE);
        // Read before inflation; a missing key gives 0.
        Languageid=sharedPreferences.getInt("id",0);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_destination, container, false);
        // The layout's root must be a FrameLayout; it anchors the network-error Snackbar.
        mainLayout = (FrameLayout) view;

        mSwipeRefreshLayout = (DisableHorizontalEventSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout_destination);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // Set before either branch so getNationList asks for a zero persist time and its
                // response handlers stop the spinner and clear the flag; the flag lives in
                // Constants and is shared.
                Constants.IS_REFRESH_DESANDTHE = true;
                // With an observer, the parent handles the reload and no request is made here, so
                // the flag stays set until some later getNationList response clears it.
                if (rxBus.hasObservers()) {
                    rxBus.send(new CallParentUpdateData());
                } else {
                    LogUtil.d("=======从新请求数据===");
                    initData();
                }
            }
        });
        //-------------------五个国家列表------------------------------------------------------
        nationList1 = new ArrayList<>();
        nationList2 = new ArrayList<>();
        nationList3 = new ArrayList<>();
        nationList4 = new ArrayList<>();
        nationList5 = new ArrayList<>();
        // Three vertical columns; the gap strategy lets items shift between spans to close gaps.
        // Each RecyclerView gets its own manager because a layout manager can belong to only one
        // RecyclerView.
        StaggeredGridLayoutManager mStrowLayoutManager1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);//创建布局管理器
        mStrowLayoutManager1.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        StaggeredGridLayoutManager mStrowLayoutManager2 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);//创建布局管理器
        mStrowLayoutManager2.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        StaggeredGridLayoutManager mStrowLayoutManager3 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);//创建布局管理器
        mStrowLayoutManager3.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        StaggeredGridLayoutManager mStrowLayoutManager4 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);//创建布局管理器
        mStrowLayoutManager4.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        StaggeredGridLayoutManager mStrowLayoutManager5 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);//创建布局管理器
        mStrowLayoutManager5.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        // Built in code and handed to the pager adapter rather than inflated from the layout.
        recyclerView1 = new RecyclerView(mActivity);
        recyclerView2 = new RecyclerView(mActivity);
        recyclerView3 = new RecyclerView(mActivity);
        recyclerView4 = new RecyclerView(mActivity);
        recyclerView5 = new RecyclerView(mActivity);
        // The number passed with each adapter matches the listType values that nationOnClick
        // branches on, 1 to 5.
        destinationNationAdapter1 = new DestinationNationAdapter(nationList1, mActivity, 1);
        destinationNationAdapter1.setNationItemOnClickListener(this);
        // nationList1 was just created empty, so no item is preselected at this point; selection
        // comes later from nationOnClick.
        if (nationList1 != null && nationList1.size() > 0) {
            destinationNationAdapter1.setSelectedItem(0);
        }
        recyclerView1.setAdapter(destinationNationAdapter1);
        recyclerView1.setLayoutManager(mStrowLayoutManager1);
        destinationNationAdapter2 = new DestinationNationAdapter(nationList2, mActivity, 2);
        destinationNationAdapter2.setNationItemOnClickListener(this);
        recyclerView2.setAdapter(destinationNationAdapter2);
        recyclerView2.setLayoutManager(mStrowLayoutManager2);
        destinationNationAdapter3 = new DestinationNationAdapter(nationList3, mActivity, 3);
        destinationNationAdapter3.setNationItemOnClickListener(this);
        recyclerView3.setAdapter(destinationNationAdapter3);
        recyclerView3.setLayoutManager(mStrowLayoutManager3);
        destinationNationAdapter4 = new DestinationNationAdapter(nationList4, mActivity, 4);
        destinationNationAdapter4.setNationItemOnClickListener(this);
        recyclerView4.setAdapter(destinationNationAdapter4);
        recyclerView4.setLayoutManager(mStrowLayoutManager4);
        destinationNationAdapter5 = new DestinationNationAdapter(nationList5, mActivity, 5);
        destinationNationAdapter5.setNationItemOnClickListener(this);
        recyclerView5.setAdapter(destinationNationAdapter5);
        recyclerView5.setLayoutManager(mStrowLayoutManager5);
        //view_pager
        recyclerViewList=new ArrayList<>();
        recyclerViewList.add(recyclerView1);
        recyclerViewList.add(recyclerView2);
        recyclerViewList.add(recyclerView3);
        recyclerViewList.add(recyclerView4);
        recyclerViewList.add(recyclerView5);
        viewPager=(ViewPager)view.findViewById(R.id.destination_view_pager);
        viewPager.requestFocus();
        destinationPagerAdapter=new DestinationPagerAdapter(recyclerViewList);
        viewPager.setAdapter(destinationPagerAdapter);
        viewPager.setOnPageChangeListener(this);

        cityGrid=(GridviewNotScroll) view.findViewById(R.id.destination_grid);
        // A transparent drawable (colour 0) as selector, so tapped cells show no highlight.
        cityGrid.setSelector(new ColorDrawable(0));
        hotCityList = new ArrayList<>();
        destinationCityAdapter = new DestinationCityAdapter(mActivity, hotCityList);
        cityGrid.setAdapter(destinationCityAdapter);
        // Keeps the grid out of focus; the pager asked for focus just above.
        cityGrid.setFocusable(false);
        allCityList = new ArrayList<>();
        allAdapterList = new ArrayList<>();

        //------------------indicate-------------------
        indicateView1 = (CircleView) view.findViewById(R.id.destination_indicate1);
        indicateView2 = (CircleView) view.findViewById(R.id.destination_indicate2);
        indicateView3 = (CircleView) view.findViewById(R.id.destination_indicate3);
        indicateView4 = (CircleView) view.findViewById(R.id.destination_indicate4);
        indicateView5 = (CircleView) view.findViewById(R.id.destination_indicate5);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Does nothing while mListener is null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void nationOnClick(int position, int listType) {
        // Each branch returns early when the tapped page's list is empty; any listType other than
        // 1 to 4 reads nationList5.
        String nationId = "";
        if (listType == 1) {
            if (nationList1 == null || nationList1.size() == 0)
                return;
            nationId = nationList1.get(position).getId();
        } else if (listType == 2) {
            if (nationList2 == null || nationList2.size() == 0)
                return;
            nationId = nationList2.get(position).getId();
        } else if (listType == 3) {
            if (nationList3 == null || nationList3.size() == 0)
                return;
            nationId = nationList3.get(position).getId();
        } else if (listType == 4) {
            if (nationList4 == null || nationList4.size() == 0)
                return;
            nationId = nationList4.get(position).getId();
        } else {
            if (nationList5 == null || nationList5.size() == 0)
                return;
            nationId = nationList5.get(position).getId();
        }
        // Position 0 of page one is the synthetic hot entry, which has no id, so it reloads hot
        // cities by request instead of filtering; that call also starts the all-city request
        // again.
        if (position == 0 && listType == 1) {//热门城市
            getHotCityList();
        } else {
            // Rebuilds the grid list from every allCityList entry whose id equals the tapped one;
            // TextUtils.equals tolerates nulls. Example: tapping position 3 on page two takes
            // nationList2.get(3).getId(), and only the children of the entry with that id are
            // copied in; with no match the grid is left empty.
            hotCityList.clear();
            for (AllCityListBean.DataEntity dataEntity : allCityList) {
                if (TextUtils.equals(dataEntity.getId(), nationId)) {
                    hotCityList.addAll(dataEntity.getChildren());
                }
            }
        }
        // hotCityList was changed in place, so the adapter holding it must be told.
        destinationCityAdapter.notifyDataSetChanged();
        // Exactly one adapter keeps a selection and the others get -1, which clears a highlight
        // left on another page; for any other listType every adapter is cleared.
        if (listType == 1) {
            destinationNationAdapter1.setSelectedItem(position);
            destinationNationAdapter2.setSelectedItem(-1);
            destinationNationAdapter3.setSelectedItem(-1);
            destinationNationAdapter4.setSelectedItem(-1);
            destinationNationAdapter5.setSelectedItem(-1);
        } else if (listType == 2) {
            destinationNationAdapter1.setSelectedItem(-1);
            destinationNationAdapter2.setSelectedItem(position);
            destinationNationAdapter3.setSelectedItem(-1);
            destinationNationAdapter4.setSelectedItem(-1);
            destinationNationAdapter5.setSelectedItem(-1);
        } else if (listType == 3) {
            destinationNationAdapter1.setSelectedItem(-1);
            destinationNationAdapter2.setSelectedItem(-1);
            destinationNationAdapter3.setSelectedItem(position);
            destinationNationAdapter4.setSelectedItem(-1);
            destinationNationAdapter5.setSelectedItem(-1);
        } else if(listType==4){
            destinationNationAdapter1.setSelectedItem(-1);
            destinationNationAdapter2.setSelectedItem(-1);
            destinationNationAdapter3.setSelectedItem(-1);
            destinationNationAdapter4.setSelectedItem(position);
            destinationNationAdapter5.setSelectedItem(-1);
        }else if(listType==5){
            destinationNationAdapter1.setSelectedItem(-1);
            destinationNationAdapter2.setSelectedItem(-1);
            destinationNationAdapter3.setSelectedItem(-1);
            destinationNationAdapter4.setSelectedItem(-1);
            destinationNationAdapter5.setSelectedItem(position);
        } else{
            destinationNationAdapter1.setSelectedItem(-1);
            destinationNationAdapter2.setSelectedItem(-1);
            destinationNationAdapter3.setSelectedItem(-1);
            destinationNationAdapter4.setSelectedItem(-1);
            destinationNationAdapter5.setSelectedItem(-1);
        }
        // All five are notified because any of them may have lost its highlight.
        destinationNationAdapter1.notifyDataSetChanged();
        destinationNationAdapter2.notifyDataSetChanged();
        destinationNationAdapter3.notifyDataSetChanged();
        destinationNationAdapter4.notifyDataSetChanged();
        destinationNationAdapter5.notifyDataSetChanged();
        // Scrolls the grid to its first cell for the new list, and the dialog is then closed.
        cityGrid.setSelection(0);
        cancelProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    public void initData() {//网络加载
        // Offline, no request is made; it only stops a running refresh spinner and shows no
        // message.
        if (NetUtil.checkNet(mActivity)) {
            getNationList();
        } else {
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * First request of the chain. A pull-to-refresh passes a persist time of 0 instead of six
     * hours.
     */
    private void getNationList() {
        showLoadingDialog();
        HashMap<String, String> hashMap = new HashMap<>();
        GetBuilder builder = OkHttpUtils.getInstance().get()
                .setUrl("https://api.travel-site.example/destination_list_nation", hashMap)
                .setTAG(TAG)
                .setPersistTime(Constants.IS_REFRESH_DESANDTHE ? 0 : OkHttpBuilder.SIX_HOUR)
                .activity(mActivity).setCache(true);

        // The first listener gets cached data and the second the network reply; the cached branch
        // parses without checking the "code" field, while the network branch parses only when code
        // equals Constants.SUCCEED.
        builder.formLocalThenInternet(new LocalDataListener() {
            @Override
            public void onResponse(String data) {
                super.onResponse(data);
                cancelProgressDialog();
                parseNationList(data);
                if (Constants.IS_REFRESH_DESANDTHE) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Constants.IS_REFRESH_DESANDTHE = false;
                }
            }
        }, new OkHttpListener() {
            @Override
            public void onResponse(String res) {
                super.onResponse(res);
                cancelProgressDialog();
                // The spinner is stopped and the shared flag cleared before parsing, so a failing
                // "code" still ends the refresh.
                if (Constants.IS_REFRESH_DESANDTHE) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Constants.IS_REFRESH_DESANDTHE = false;
                }
                JSONObject jsonObject = JSON.parseObject(res);
                if (jsonObject.getInteger("code") == Constants.SUCCEED) {
                    parseNationList(res);
                } else {
                    // isAdded keeps the Toast from being shown once the fragment has left its
                    // activity.
                    if (isAdded()) {
                        Toast.makeText(mActivity, jsonObject.getString("msg"), 1).show();
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
                // Only a running refresh spinner is stopped; the Snackbar is anchored on the root
                // layout and its text is read with getString, which needs the fragment attached.
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                Snackbar.make(mainLayout, getString(R.string.network_error), Snackbar.LENGTH_LONG).show();
            }
        });
        // Runs as soon as the request is handed off, then the hot-city request is started without
        // waiting for the country reply.
        cancelProgressDialog();
        getHotCityList();
    }

    private void parseNationList(String json) {
        // Splits the country list by index: 0-7 into page one after the hot entry, 8-16 into page
        // two, 17-25 into three, 26-34 into four, the rest into five. Example: 40 countries give
        // pages of 9, 9, 9, 9 and 5 entries.
        nationListBean = gson.fromJson(json, NationListBean.class);
        //将数值分为5个数据集，nationList1,nationList2，nationList3,nationList4，nationList5
        nationList1.clear();
        nationList2.clear();
        nationList3.clear();
        nationList4.clear();
        nationList5.clear();
        // Carries only a name, no id, which is why nationOnClick handles page one position 0 on
        // its own; getString needs the fragment attached.
        NationListBean.DataEntity hotItem=new NationListBean.DataEntity();
        hotItem.setName(getString(R.string.Hot));
        nationList1.add(hotItem);
        List<NationListBean.DataEntity> dataList = nationListBean.getData();
        for (int i = 0; i < dataList.size(); i++) {
            if (i < 8) {
                nationList1.add(dataList.get(i));
            } else if (i < 17) {
                nationList2.add(dataList.get(i));
            } else if (i<26){
                nationList3.add(dataList.get(i));
            }else if(i<35){
                nationList4.add(dataList.get(i));
            }else{
                nationList5.add(dataList.get(i));
            }
        }
        // Each adapter is handed the same list instance it already holds, then redrawn.
        destinationNationAdapter1.setNationList(nationList1);
        destinationNationAdapter1.notifyDataSetChanged();
        destinationNationAdapter2.setNationList(nationList2);
        destinationNationAdapter2.notifyDataSetChanged();
        destinationNationAdapter3.setNationList(nationList3);
        destinationNationAdapter3.notifyDataSetChanged();
        destinationNationAdapter4.setNationList(nationList4);
        destinationNationAdapter4.notifyDataSetChanged();
        destinationNationAdapter5.setNationList(nationList5);
        destinationNationAdapter5.notifyDataSetChanged();
        cancelProgressDialog();
    }

    /**
     * Second request of the chain, always with a six-hour persist time whatever the refresh flag;
     * both handlers parse only when code equals Constants.SUCCEED, and a failing code does nothing
     * visible.
     */
    private void getHotCityList() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        GetBuilder builder = OkHttpUtils.getInstance().get()
                .setUrl("https://api.travel-site.example/recommend", params)
                .setTAG(TAG)
                .activity(mActivity)
                .setPersistTime(OkHttpBuilder.SIX_HOUR).setCache(true);

        builder.formLocalThenInternet(new LocalDataListener() {
            @Override
            public void onResponse(String data) {
                super.onResponse(data);
                cancelProgressDialog();
                if (JSON.parseObject(data).getInteger("code") == Constants.SUCCEED) {
                    parseHotCityList(data);
                } else {
                    if (isAdded()) {

                    }
                }
            }
        }, new OkHttpListener() {
            @Override
            public void onResponse(String res) {
                super.onResponse(res);
                cancelProgressDialog();
                if (JSON.parseObject(res).getInteger("code") == Constants.SUCCEED) {
                    parseHotCityList(res);
                } else {
                    if (isAdded()) {

                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
            }
        });
        // Starts the last request right after this one is handed off.
        getCityList();
    }


    /**
     * The isClosed check returns before the list is touched, so a late reply after onDestroy
     * leaves both the grid and the store alone.
     */
    private void parseHotCityList(String json) {
        if (realm.isClosed()) {
            return;
        }
        hotCityListBean = gson.fromJson(json, HotCityListBean.class);
        hotCityList.clear();
        hotCityList.addAll(hotCityListBean.getData());

        // Every call appends a new row named "hot_city_list_bean" holding the raw JSON; no row is
        // removed here. Its index is one above the current maximum, or 0 for an empty table: with
        // rows 0, 1 and 2 the new row gets 3.
        RealmBean realmBean = new RealmBean();
        realmBean.setName("hot_city_list_bean");
        realmBean.setValue(json);
        int id;
        Object maxObject = realm.where(RealmBean.class).max("index");//最大的数值
        if (maxObject != null) {
            id = ((Number) maxObject).intValue() + 1;
        } else {
            id = 0;
        }
        realmBean.setIndex(id);
        // The write uses the instance opened in onCreate on the main thread, and a Realm instance
        // works only on the thread that opened it, so this callback must arrive on that thread.
        realm.beginTransaction();
        realm.copyToRealm(realmBean);
        realm.commitTransaction();
        // Same list object the adapter was built with, redrawn after refill.
        destinationCityAdapter.setCityList(hotCityList);
        destinationCityAdapter.notifyDataSetChanged();
        cancelProgressDialog();
    }


    /**
     * Last request of the chain, with a one-hour persist time; the code check works as in
     * getHotCityList.
     */
    private void getCityList() {//全部城市
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        GetBuilder builder = OkHttpUtils.getInstance().get()
                .setUrl("https://api.travel-site.example/destination_list_city", params)
                .setTAG(TAG)
                .activity(mActivity)
                .setPersistTime(OkHttpBuilder.ONE_HOUR)//设置缓存时间
                .setCache(true);
        builder.formLocalThenInternet(new LocalDataListener() {
            @Override
            public void onResponse(String data) {
                super.onResponse(data);
                cancelProgressDialog();
                if (JSON.parseObject(data).getInteger("code") == Constants.SUCCEED) {
                    parseAllCityList(data);
                } else {
                    if (isAdded()) {

                    }
                }
            }
        }, new OkHttpListener() {
            @Override
            public void onResponse(String res) {
                super.onResponse(res);
                cancelProgressDialog();
                if (JSON.parseObject(res).getInteger("code") == Constants.SUCCEED) {
                    parseAllCityList(res);
                } else {
                    if (isAdded()) {

                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
            }
        });
    }
    /**
     * Only replaces the stored countries; the grid is not redrawn, and the data is used on the
     * next country tap.
     */
    private void parseAllCityList(String json) {
        allCityListBean = gson.fromJson(json, AllCityListBean.class);
        allCityList.clear();
        allCityList.addAll(allCityListBean.getData());
        cancelProgressDialog();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page span begun in onResume; both calls must pass the same page name.
        MobclickAgent.onPageEnd("DestinationFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DestinationFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that runs without onCreate having opened the instance.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    private void showLoadingDialog() {
        // Posted through runOnUiThread so it may be called from any thread; on the UI thread it
        // runs at once.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One dialog at a time: the three chained requests each ask for it, and a second
                // one would replace the reference to a dialog that then never gets dismissed.
                if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
                    return;
                }
                loadingProgressDialog = new LoadingProgressDialog(mActivity, true, true);
                loadingProgressDialog.show();
            }
        });
    }

    private void cancelProgressDialog() {
        // Dismisses only a dialog that is showing, so the many calls from parsers and handlers do
        // nothing once it is gone.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
                    loadingProgressDialog.dismiss();
                }
            }
        });
    }

    private void selectById(int index)
    {
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 to 4 light the matching dot amber and grey the others; any other position
        // greys all five. getResources needs the fragment attached.
        if(position==0){
            indicateView1.setmColor(getResources().getColor(R.color.amber_700));
            indicateView2.setmColor(getResources().getColor(R.color.grey_300));
            indicateView3.setmColor(getResources().getColor(R.color.grey_300));
            indicateView4.setmColor(getResources().getColor(R.color.grey_300));
            indicateView5.setmColor(getResources().getColor(R.color.grey_300));
        }else if(position==1){
            indicateView1.setmColor(getResources().getColor(R.color.grey_300));
            indicateView2.setmColor(getResources().getColor(R.color.amber_700));
            indicateView3.setmColor(getResources().getColor(R.color.grey_300));
            indicateView4.setmColor(getResources().getColor(R.color.grey_300));
            indicateView5.setmColor(getResources().getColor(R.color.grey_300));
        }else if(position==2){
            indicateView1.setmColor(getResources().getColor(R.color.grey_300));
            indicateView2.setmColor(getResources().getColor(R.color.grey_300));
            indicateView3.setmColor(getResources().getColor(R.color.amber_700));
            indicateView4.setmColor(getResources().getColor(R.color.grey_300));
            indicateView5.setmColor(getResources().getColor(R.color.grey_300));
        }else if(position==3){
            indicateView1.setmColor(getResources().getColor(R.color.grey_300));
            indicateView2.setmColor(getResources().getColor(R.color.grey_300));
            indicateView3.setmColor(getResources().getColor(R.color.grey_300));
            indicateView4.setmColor(getResources().getColor(R.color.amber_700));
            indicateView5.setmColor(getResources().getColor(R.color.grey_300));
        }else if(position==4){
            indicateView1.setmColor(getResources().getColor(R.color.grey_300));
            indicateView2.setmColor(getResources().getColor(R.color.grey_300));
            indicateView3.setmColor(getResources().getColor(R.color.grey_300));
            indicateView4.setmColor(getResources().getColor(R.color.grey_300));
            indicateView5.setmColor(getResources().getColor(R.color.amber_700));
        }else{
            indicateView1.setmColor(getResources().getColor(R.color.grey_300));
            indicateView2.setmColor(getResources().getColor(R.color.grey_300));
            indicateView3.setmColor(getResources().getColor(R.color.grey_300));
            indicateView4.setmColor(getResources().getColor(R.color.grey_300));
            indicateView5.setmColor(getResources().getColor(R.color.grey_300));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Blends two RGB colours by fraction, which runs from 0 to 1, and returns start moved toward
     * end and end moved toward start; alpha is dropped because Color.rgb builds an opaque colour.
     * Example with start red 0xFF0000, end blue 0x0000FF, fraction 0.25: red becomes (191,0,63)
     * and blue (63,0,191).
     */
    private int[] colorSwitch(int start, int end, float fraction) {
        int blue1 = start & 0xFF;
        int green1 = start >> 8 & 0xFF;
        int red1 = start >> 16 & 0xFF;

        int blue2 = end & 0xFF;
        int green2 = end >> 8 & 0xFF;
        int red2 = end >> 16 & 0xFF;

        // Each term is floored on its own, so a channel can land one low: both colours at 255 with
        // fraction 0.25 give 63 + 191 = 254. With fraction 0 the pair comes back unchanged apart
        // from alpha, and with 1 they swap.
        int r1 = (int) (Math.floor(red2 * fraction) + Math.floor(red1 * (1 - fraction)));
        int g1 = (int) (Math.floor(green2 * fraction) + Math.floor(green1 * (1 - fraction)));
        int b1 = (int) (Math.floor(blue2 * fraction) + Math.floor(blue1 * (1 - fraction)));

        int r2 = (int) (Math.floor(red1 * fraction) + Math.floor(red2 * (1 - fraction)));
        int g2 = (int) (Math.floor(green1 * fraction) + Math.floor(green2 * (1 - fraction)));
        int b2 = (int) (Math.floor(blue1 * fraction) + Math.floor(blue2 * (1 - fraction)));

        int newStart = Color.rgb(r1, g1, b1); //重新计算当前的颜色的RGB值  
        int newEnd = Color.rgb(r2, g2, b2);
        int colors[] = {newStart, newEnd};
        return colors;
    }

    /**
     * The host's hook for a Uri that onButtonPressed forwards when a listener is set.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
