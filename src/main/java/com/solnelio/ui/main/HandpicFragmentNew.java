/*
 * Builds the home screen as a fragment: it loads several content sections from a remote API, runs
 * a three-mode search box (hotel, villa, cruise) and auto-rotates a banner pager. onViewCreated
 * binds every view and restores the saved hotel area. It then calls initData, which starts the
 * banner timer and, if the network check passes, fires the main-page, popular-list and
 * popup-banner requests; each response fills its own pagers when it returns. Search state lives
 * both in fields and in dataManager temp keys (hotel*, villa*, cruise*, checkin/checkout). Other
 * screens change that state through EventBus events, read back in onDataSynEvent and
 * onReciveBrandSynEvent. onStart re-reads browsing history, onResume re-reads dates, and
 * pull-to-refresh clears the per-destination caches and repeats the requests.
 */
package com.solnelio.ui.main;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.solnelio.R;
import com.solnelio.adapter.AddressVillaImageAdapter;
import com.solnelio.adapter.HandpickDestinationAdapter;
import com.solnelio.adapter.HandpickDynamicPagerAdapter;
import com.solnelio.adapter.HandpickPickHotelPagerAdapter;
import com.solnelio.adapter.HandpickTravelStoryPagerAdapter;
import com.solnelio.adapter.HandpickVillaPagerAdapter;
import com.solnelio.adapter.brvahadapter.HandpicCookiesAdapter;
import com.solnelio.adapter.brvahadapter.HomeHoteldapter;
import com.solnelio.adapter.brvahadapter.HomePriviteGroupAdapter;
import com.solnelio.common.Constants;
import com.solnelio.hotel.HotelBrandActivity;
import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.hotel.HotelListActivity;
import com.solnelio.hotel.SeachHotelAreaActivity;
import com.solnelio.model.ADBean;
import com.solnelio.model.CruiseBrandListBean;
import com.solnelio.model.HandpickCommentBean;
import com.solnelio.model.HotelAreaBean;
import com.solnelio.model.HotelAreaEventBean;
import com.solnelio.model.HotelListBean;
import com.solnelio.model.ItemImageBean;
import com.solnelio.model.OptionHotelListBean;
import com.solnelio.model.PriviteGroupMainBean;
import com.solnelio.model.SeachHotelResultBean;
import com.solnelio.model.TravelBean;
import com.solnelio.model.TravelBeanList;
import com.solnelio.model.VillaBean;
import com.solnelio.model.VillaDetailsObj;
import com.solnelio.model.VillaMostHandpickBean;
import com.solnelio.okhttp.LocalDataListener;
import com.solnelio.okhttp.OkHttpBuilder;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.smallgroup.GroupListActivity;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.ui.dialog.CruiseBrandSelectDialog;
import com.solnelio.ui.dialog.CruiseTravelDateSelectDialog;
import com.solnelio.ui.my.TraveListingActivity;
import com.solnelio.ui.villa.CalenderActivity;
import com.solnelio.ui.villa.DestinationDetailsListActivity;
import com.solnelio.ui.villa.PrivilegeMoreActivity;
import com.solnelio.ui.villa.SeachVillaAreaActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.DateUtil;
import com.solnelio.util.DipUtil;
import com.solnelio.util.GravitySnapHelper;
import com.solnelio.util.LogUtil;
import com.solnelio.util.NetUtil;
import com.solnelio.util.Screen;
import com.solnelio.util.ScrollViewListener;
import com.solnelio.util.StringUtils;
import com.solnelio.util.Toast;
import com.solnelio.view.ObservableScrollView;
import com.solnelio.view.SpeedRecyclerView;
import com.solnelio.view.WrapContentHeightViewPager;
import com.solnelio.view.residemenu.MySwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 精选
 */

public class HandpicFragmentNew extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Passed to the builder of the main-page request through setTAG; no other request in this
     * fragment uses it.
     */
    private static final String TAG = "HandpickFragmentNew";
    /**
     * transToolBar and amberToolBar are swapped by mScrollViewListener according to scroll offset,
     * and llSwitchTab's background drawable (left, mid, right) marks which search mode is active.
     */
    private LinearLayout transToolBar, amberToolBar, llSwitchTab, llCheckTimeContent, llSelectDate;
    private RelativeLayout transSearchView, amberSearchView, llShowBrand, llTravelDate;
    /**
     * Looked up again below as transSearchView and amberSearchView from the same ids, so each view
     * ends up with two field references.
     */
    private RelativeLayout searchViewOne, searchViewTwo;
    private ObservableScrollView mScrollView;
    private MySwipeRefreshLayout mSwipeRefreshLayout;

    // loading
    private RelativeLayout mLayout_loading, mLayout_loading_bestSells, mLayout_loading_bestHotels;

    // 首页标志图
    private RelativeLayout mLayout_banner;
    private ImageView mImageView_banner, mImageView_closeBanner, iv_virtuoso, iv_presale, ivClearTravelDate, ivClearBrand;
    private TextView tvBookvilla, tvBookhotel, tvCruise, tvTravelDate, tvCruiseBrand;

    // 定时轮播图
    private ViewPager mViewPager_banner;
    /**
     * Holds the banner indicator dots; initPagerIndicator rebuilds its children and changeState
     * recolours them.
     */
    private ViewGroup vgWelcomeflag;
    /**
     * Page the auto-rotation last moved to or the user last settled on; the handler adds one per
     * tick and wraps to 0 when it reaches count.
     */
    private int currPosition = 0;// 当前item页
    /**
     * Set by initPagerIndicator to banner count plus one, e.g. 3 banners give 4; stays at its
     * earlier value (initially 0) when the banner list is empty, because that method returns
     * before assigning it.
     */
    private int count = 0;

    // overview
    private RelativeLayout mLayout_overView;
    private LinearLayout mLayout_bestSells;
    private ViewPager mViewPager_browsingHistory;
    /**
     * Reads mOverview_list directly, so it is only attached in onStart after that list has been
     * assigned.
     */
    private OverviewPagerAdapter mOverviewPagerAdapter = new OverviewPagerAdapter();
    /**
     * Raw JSON strings from the dataManager "overview" array; each one carries an "info" object
     * that OverviewPagerAdapter parses into a VillaDetailsObj.
     */
    private List<String> mOverview_list;
    private boolean overview_isExit = false;//控制显示隐藏状态

    // 目的地
    private SpeedRecyclerView mRecyclerView_destination;
    private HandpickDestinationAdapter mDestinationAdapter;
    /**
     * Replaced on each parseData by the parsed destinations_list and handed to a new
     * HandpickDestinationAdapter.
     */
    private List<VillaBean> destination_speList = new ArrayList<>();

    // 优质之选
    private ViewPager mViewPager_preferred;
    private HandpickVillaPagerAdapter mVillaPagerAdapter;
    /**
     * Backs the preferred pager for request type 1; tab selection may swap this reference for a
     * cached list, and a type 1 response clears and refills whichever list it points to.
     */
    private List<VillaBean> handpickList = new ArrayList<>();

    // 热销
    private ViewPager mViewPager_bestSells;
    private HandpickVillaPagerAdapter mHandpickVillaPagerAdapter;
    /**
     * Backs the best-sells pager for request type 2, with the same swap-and-refill handling as
     * handpickList.
     */
    private List<VillaBean> bestSells_list = new ArrayList<>();

    // 热销酒店
    private ViewPager mViewPager_bestHotels;
    private RelativeLayout mLayout_bestHotels;
    private HandpickVillaPagerAdapter mBestHotelsPagerAdapter;
    /**
     * Backs the best-hotels pager for request type 3, with the same swap-and-refill handling as
     * handpickList.
     */
    private List<VillaBean> bestHotels_list = new ArrayList<>();

    // 抢购
    private ViewPager mViewPager_discount;
    /**
     * Replaced on each parseData and given to a fresh HandpickVillaPagerAdapter in section 2.
     */
    private List<VillaBean> timePrimeList = new ArrayList<>();

    // 动态
    private WrapContentHeightViewPager mViewPager_dynamic;
    private List<HandpickCommentBean> comment_list = new ArrayList<>();

    // 游记
    private WrapContentHeightViewPager mViewPager_travelStory;
    private List<TravelBeanList> travel_list = new ArrayList<>();

    // action
    private TextView mTv_browsingHistory_more, mTv_destination_more, mTv_preferred_more, mTv_discount_more, mTv_dynamic_more, mTv_travelStory_more;// action 更多

    /**
     * Banner image items; parseData clears the list and refills it from banner_list, and its size
     * decides how many indicator dots exist and the value of count.
     */
    private ArrayList<ItemImageBean> list;
    private AddressVillaImageAdapter imageAdapter;
    /**
     * Non-null only while auto-rotation is scheduled; startTask and closeTimer keep timer and
     * timerTask set or cleared together.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Created by initMessageHandler on the thread running onViewCreated, so ticks posted from the
     * Timer's background thread are handled there and can move the pager.
     */
    private Handler iHandler;

    private List<TravelBean> traveList = new ArrayList<>();

    /**
     * parseData overwrites this once per travel item, so it ends as the link of the last item; the
     * story "more" button opens it only when it is non-empty.
     */
    private String link;
    private com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager recviewpager_homehotel, recviewpager_privitegroup;
    private RelativeLayout rl_privitetrip_more;
    private MainActivity mMainActivity;

    /**
     * Matches the calendar result in onActivityResult to the request started from the date row.
     */
    private static final int REQUEST_CODE_CALENDAR = 0x458;
    private TextView tv_toseach, tvChickintime, tvChickouttime, tvNightsnumber;//查询
    /**
     * Stay dates as yyyy-MM-dd strings, persisted under the "checkin" and "checkout" temp keys and
     * re-read on every onResume.
     */
    private String checkin, checkout;

    // 活动
    private ImageView iv_clearareaname;
    /**
     * Sent by goSearchHotel as hotel_id when the stored hoteltype is "4", and as area_id
     * otherwise.
     */
    private String areaId;
    /**
     * Set to 1 when the stored hoteltype is exactly "1", to 2 for any other restored area, and to
     * 0 when the hotel search screen is opened.
     */
    private int hotelType;

    /**
     * Turns true on the first pull-to-refresh with a network and is never set back, so every later
     * requestData asks for a persist time of 0 instead of three hours.
     */
    private boolean isRefresh = false;
    /**
     * Popup-banner data from the last successful requestBannerData; tapping the banner passes its
     * type, action and is_login to MainActivity.dispenseActivity.
     */
    private ADBean.DataBean adBeanData;
    //活动广告页关闭标记 分享图刷新不显示
    private boolean CLOSE_SHAREIMG = false;
    private ImageView ivHomeTravel, ivHomeTrain, ivHomePlane, ivHomeSkiing;
    private List<PriviteGroupMainBean> priviteGroupMainBeanList;
    private RecyclerView recyclecookies;
    private HandpicCookiesAdapter handpicCookiesAdapter;
    /**
     * Read in onCreateView from the "language_choice" preferences key "id", defaulting to 0.
     */
    private int languageId;
    /**
     * goSearchVilla opens villa details when this is 1 and the destination list for any other
     * value.
     */
    private int villaAreaType;
    /**
     * goSearchCruise treats 14 specially when no brand is chosen; onDataSynEvent sets 11 for plain
     * area events.
     */
    private int cruiseAreaType;
    /**
     * 0 means no cruise area; goSearchCruise sends it as an empty string in that case.
     */
    private int cruiseAreaId;
    /**
     * "year-MM" from the date dialog, or empty after clearing; persisted as cruise_travel_date.
     */
    private String selectCruiseDate;
    private TextView tv_name, tvSelectBrand;
    /**
     * Chooses which temp keys are cleared, which search runs on the search button and which search
     * screen the name field opens.
     */
    private int isShowType = 1;//1是酒店 2是别墅 3是游轮

    /**
     * Full brand list with selection flags as last received from HotelBrandActivity; sent back to
     * that screen as a parcelable extra so earlier choices reappear.
     */
    private ArrayList<OptionHotelListBean.DataBean.BrandsBean> brandslist = new ArrayList<>();
    /**
     * Villa area or villa id; 0 means nothing is chosen, which makes goSearchVilla open the area
     * search instead of searching.
     */
    private int destinationId = 0;

    //酒店搜索
    private List<HotelListBean.DataBean.ListBean> hot_hotellist = new ArrayList<>();
    /**
     * null means no cruise brand; set by the brand dialog and cleared by the clear icon, and kept
     * across searches.
     */
    private CruiseBrandListBean.DataBean selectCruiseBrandBean;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity, since the cast throws ClassCastException otherwise; this
        // reference serves as the Context for inflation, Intents, Glide and preferences
        // throughout.
        mMainActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are delivered for the whole fragment
        // lifetime rather than only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences preferences = mMainActivity.getSharedPreferences("language_choice", mMainActivity.MODE_PRIVATE);
        languageId = preferences.getInt("id", 0);
        return inflater.inflate(R.layout.fragment_handpick_new, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This button opens a fixed web page through startNewActivity.
        Button startWeb = view.findViewById(R.id.startWeb);
        startWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNewActivity();
            }
        });

        mLayout_banner = view.findViewById(R.id.layout_banner);
        mImageView_banner = view.findViewById(R.id.img_banner);
        mImageView_closeBanner = view.findViewById(R.id.img_closeBanner);
        iv_presale = view.findViewById(R.id.iv_presale);
        iv_virtuoso = view.findViewById(R.id.iv_virtuoso);
        iv_presale.setOnClickListener(this);
        mImageView_banner.setOnClickListener(this);
        mImageView_closeBanner.setOnClickListener(this);

        // search
        searchViewOne = view.findViewById(R.id.hand_pick_transparent_search_layout);
        searchViewTwo = view.findViewById(R.id.hand_pick_amber_search_layout);
        // The transparent-toolbar search box starts hidden; the amber one shows until scrolling
        // changes toolbars.
        searchViewOne.setVisibility(View.GONE);
        searchViewOne.setOnClickListener(this);
        searchViewTwo.setOnClickListener(this);

        //loading
        mLayout_loading = view.findViewById(R.id.layout_loading);
        ViewGroup.LayoutParams loadingParams = mLayout_loading.getLayoutParams();
        // Makes the loading overlay three quarters of the screen width tall, e.g. 1080 px wide
        // gives 810 px.
        loadingParams.height = Screen.widthPixels * 3 / 4;
        mLayout_loading.setLayoutParams(loadingParams);
        mLayout_loading_bestSells = view.findViewById(R.id.layout_loading_bestSells);
        mLayout_loading_bestHotels = view.findViewById(R.id.layout_loading_bestHotels);

        // The best-sells overlay gets the same 3/4 ratio, while the best-hotels overlay keeps its
        // layout height.
        ViewGroup.LayoutParams layoutParams1 = mLayout_loading_bestSells.getLayoutParams();
        layoutParams1.height = Screen.widthPixels * 3 / 4;
        mLayout_loading_bestSells.setLayoutParams(layoutParams1);

        mTabLayout_handpick = view.findViewById(R.id.tab_handpickVilla);
        mTabLayout_bestSells = view.findViewById(R.id.tab_bestSells);
        mLayout_bestSells = view.findViewById(R.id.layout_bestSells);
        mTabLayout_bestHotels = view.findViewById(R.id.tab_bestHotels);

        mLayout_bestHotels = view.findViewById(R.id.layout_bestHotels);
        llSwitchTab = view.findViewById(R.id.ll_switch_tab);
        tvBookvilla = view.findViewById(R.id.tv_bookvilla);
        tvBookhotel = view.findViewById(R.id.tv_bookhotel);
        tvCruise = view.findViewById(R.id.tv_cruise);
        llCheckTimeContent = view.findViewById(R.id.ll_check_time_content);
        tvTravelDate = view.findViewById(R.id.tv_travel_date);
        tv_name = view.findViewById(R.id.tv_areaorvillaname);
        llSelectDate = view.findViewById(R.id.ll_select_date);
        tvChickintime = view.findViewById(R.id.tv_chickintime);
        tvNightsnumber = view.findViewById(R.id.tv_nightsnumber_mainfragment);
        tvChickouttime = view.findViewById(R.id.tv_chickouttime);
        tv_toseach = view.findViewById(R.id.tv_toseach);
        tvSelectBrand = view.findViewById(R.id.tv_selectbrand);

        ivHomeSkiing = view.findViewById(R.id.iv_home_skiing);
        ivHomeTravel = view.findViewById(R.id.iv_home_travel);
        ivHomeTrain = view.findViewById(R.id.iv_home_train);
        ivHomePlane = view.findViewById(R.id.iv_home_plane);
        ivClearTravelDate = view.findViewById(R.id.iv_clear_travel_date);
        llShowBrand = view.findViewById(R.id.ll_show_brand);
        ivClearBrand = view.findViewById(R.id.iv_clear_brand);
        llTravelDate = view.findViewById(R.id.ll_travel_date);
        tvCruiseBrand = view.findViewById(R.id.tv_cruise_brand);
        // Opening state matches hotel mode (isShowType 1): brand row and badge visible.
        llShowBrand.setVisibility(View.VISIBLE);
        iv_virtuoso.setVisibility(View.VISIBLE);
        ivClearTravelDate.setOnClickListener(this);
        ivClearBrand.setOnClickListener(this);

        tvBookhotel.setOnClickListener(this);
        tvBookvilla.setOnClickListener(this);
        tvCruise.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        llSelectDate.setOnClickListener(this);
        tvSelectBrand.setOnClickListener(this);
        tvCruiseBrand.setOnClickListener(this);
        tv_toseach.setOnClickListener(this);
        tvTravelDate.setOnClickListener(this);

        ivHomePlane.setOnClickListener(this);
        ivHomeSkiing.setOnClickListener(this);
        ivHomeTrain.setOnClickListener(this);
        ivHomeTravel.setOnClickListener(this);
        // fillAfter keeps the shake's final frame after it ends instead of snapping back.
        Animation shakeAnimation = AnimationUtils.loadAnimation(mMainActivity, R.anim.shake_anim);
        shakeAnimation.reset();
        shakeAnimation.setFillAfter(true);
        iv_presale.startAnimation(shakeAnimation);

        mLayout_overView = view.findViewById(R.id.layout_overView);

        transToolBar = (LinearLayout) view.findViewById(R.id.toolbar_transparent_layout);
        amberToolBar = (LinearLayout) view.findViewById(R.id.toolbar_amber_layout);
        // These ids are the same as searchViewTwo and searchViewOne, so the names are crossed
        // relative to the ids; both references point at the two views set up above.
        transSearchView = view.findViewById(R.id.hand_pick_amber_search_layout);
        amberSearchView = view.findViewById(R.id.hand_pick_transparent_search_layout);
        amberSearchView.setVisibility(View.GONE);
        transSearchView.setOnClickListener(this);
        amberSearchView.setOnClickListener(this);
        mScrollView = (ObservableScrollView) view.findViewById(R.id.scroll_handpick);
        // Toolbar swapping depends on this listener, which compares scroll position with the
        // banner's top.
        mScrollView.setScrollViewListener(mScrollViewListener);

        mSwipeRefreshLayout = (MySwipeRefreshLayout) view.findViewById(R.id.hand_pick_swipe);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mViewPager_banner = (ViewPager) view.findViewById(R.id.viewPager_banner);
        vgWelcomeflag = (ViewGroup) view.findViewById(R.id.viewGroup);

        mViewPager_browsingHistory = (ViewPager) view.findViewById(R.id.viewpager_overView);
        // dp2px turns 10 dp into pixels for the gap between history pages.
        mViewPager_browsingHistory.setPageMargin(dp2px(10));

        mRecyclerView_destination = view.findViewById(R.id.recycler_destination);

        mViewPager_preferred = view.findViewById(R.id.viewpager_goodChoice);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPager_preferred.getLayoutParams();
        mViewPager_preferred.setPageMargin(DipUtil.dipToPixels(10));
        mVillaPagerAdapter = new HandpickVillaPagerAdapter(mMainActivity, handpickList);
        // All three popular pagers share HandpickVillaPagerAdapter in section 1; only the discount
        // pager uses section 2.
        mVillaPagerAdapter.setSection(1);//handpick精选
        mViewPager_preferred.setAdapter(mVillaPagerAdapter);

        mViewPager_bestSells = view.findViewById(R.id.viewpager_bestSells);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mViewPager_bestSells.getLayoutParams();
        mViewPager_bestSells.setPageMargin(DipUtil.dipToPixels(10));
        mHandpickVillaPagerAdapter = new HandpickVillaPagerAdapter(mMainActivity, bestSells_list);
        mHandpickVillaPagerAdapter.setSection(1);//handpick热销
        mViewPager_bestSells.setAdapter(mHandpickVillaPagerAdapter);


        mViewPager_bestHotels = view.findViewById(R.id.viewpager_bestHotels);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) mViewPager_bestHotels.getLayoutParams();
        mViewPager_bestHotels.setPageMargin(DipUtil.dipToPixels(10));
        mBestHotelsPagerAdapter = new HandpickVillaPagerAdapter(mMainActivity, bestHotels_list);
        mBestHotelsPagerAdapter.setSection(1);//handpick热销
        mViewPager_bestHotels.setAdapter(mBestHotelsPagerAdapter);

        recviewpager_homehotel = view.findViewById(R.id.recviewpager_homehotel);

        recyclecookies = view.findViewById(R.id.recycle_cookies);

        mViewPager_discount = view.findViewById(R.id.viewpager_discount);
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) mViewPager_discount.getLayoutParams();
        mViewPager_discount.setPageMargin(DipUtil.dipToPixels(10));

        mViewPager_dynamic = (WrapContentHeightViewPager) view.findViewById(R.id.viewpager_dynamic);
        mViewPager_dynamic.setPageMargin(DipUtil.dipToPixels(10));

        mViewPager_travelStory = (WrapContentHeightViewPager) view.findViewById(R.id.viewpager_trip);
        mViewPager_travelStory.setPageMargin(DipUtil.dipToPixels(10));

        recviewpager_privitegroup = view.findViewById(R.id.recviewpager_privitegroup);
        rl_privitetrip_more = view.findViewById(R.id.rl_privitetrip_more);

        mTv_browsingHistory_more = (TextView) view.findViewById(R.id.tv_overView_more);
        mTv_destination_more = (TextView) view.findViewById(R.id.tv_destination_more);
        mTv_preferred_more = (TextView) view.findViewById(R.id.tv_goodChoice_more);
        mTv_discount_more = (TextView) view.findViewById(R.id.tv_discount_more);
        mTv_dynamic_more = (TextView) view.findViewById(R.id.tv_dynamic_more);
        mTv_travelStory_more = (TextView) view.findViewById(R.id.tv_trip_more);
        //areaname
        iv_clearareaname = view.findViewById(R.id.iv_clear_areaname);

        mTv_browsingHistory_more.setOnClickListener(this);
        mTv_destination_more.setOnClickListener(this);
        mTv_preferred_more.setOnClickListener(this);
        mTv_discount_more.setOnClickListener(this);
        mTv_dynamic_more.setOnClickListener(this);
        mTv_travelStory_more.setOnClickListener(this);
        rl_privitetrip_more.setOnClickListener(this);
        iv_clearareaname.setOnClickListener(this);

        // Restores the last chosen hotel area from temp storage so hotel mode shows it on return;
        // an empty stored name leaves areaId and hotelType unchanged.
        if (TextUtils.isEmpty(dataManager.readTempData("hotelarea"))) {
            tv_name.setText("");
        } else {
            tv_name.setText(dataManager.readTempData("hotelarea"));
            areaId = dataManager.readTempData("hotelareaid");
            if (dataManager.readTempData("hoteltype").equals("1")) {
                hotelType = 1;
            } else {
                hotelType = 2;
            }
        }

        // initData runs before initListener, so the text set just above does not toggle the clear
        // icon; its first visibility comes from the layout.
        initData();
        initListener();
    }

    private void initListener() {
        tv_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged's count is the length of the text replacing the changed range, so
                // setText("") gives 0 and hides the clear icon, while any non-empty setText shows
                // it.
                if (count == 0) {
                    iv_clearareaname.setVisibility(View.GONE);
                } else {
                    iv_clearareaname.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dates are re-read on every resume because the calendar result and other screens write
        // them to temp storage.
        checkin = dataManager.readTempData("checkin");
        checkout = dataManager.readTempData("checkout");
        tvChickintime.setText(checkin);
        tvChickouttime.setText(checkout);
        selectCruiseDate = dataManager.readTempData("cruise_travel_date");
        tvTravelDate.setText(selectCruiseDate);
        // The clear icon for the cruise date tracks whether a date is stored.
        if (TextUtils.isEmpty(selectCruiseDate)) {
            ivClearTravelDate.setVisibility(View.GONE);
        } else {
            ivClearTravelDate.setVisibility(View.VISIBLE);
        }

        // Night count derived from the two stored date strings, e.g. a check-in one day before
        // check-out shows 共1晚.
        int days = DateUtil.countDaysbyStringDate(checkin, checkout);
        LogUtil.d("==============" + days + "晚");
        tvNightsnumber.setText("共" + days + "晚");
    }

    //用来判断历史记录本地数据是否变化
    @Override
    public void onStart() {
        super.onStart();
        // Re-read on every start because other screens may change the stored history while this
        // fragment is stopped.
        mOverview_list = dataManager.readArrayData("overview", 10);
        // Builds a new adapter around the list just read; the notifyDataSetChanged below acts on
        // that fresh adapter.
        initCookies();
        LogUtil.d("=======历史记录===" + mOverview_list.size());
        handpicCookiesAdapter.notifyDataSetChanged();
        // overview_isExit mirrors the section's visibility so it only changes on transitions:
        // shown and now empty hides it, hidden and now non-empty shows it.
        if (overview_isExit && (mOverview_list.size() == 0)) {
            mLayout_overView.setVisibility(View.GONE);
            overview_isExit = false;
        }
        if (mOverview_list.size() > 0 && !overview_isExit) {//有浏览记录时显示
            mLayout_overView.setVisibility(View.VISIBLE);
            overview_isExit = true;
        }
        // Re-attaching the adapter makes the pager drop old pages and instantiate new ones from
        // the list just read.
        mViewPager_browsingHistory.setAdapter(mOverviewPagerAdapter);
        if (mViewPager_browsingHistory.getChildCount() > 0) {
            mViewPager_browsingHistory.setCurrentItem(0);
        }

    }

    private void initData() {
        list = new ArrayList<>();
        // The handler must exist before startTask schedules its first tick, 2 seconds later.
        initMessageHandler();
        startTask();
        // Offline, only a toast appears; none of the three content requests is made and the
        // sections keep layout defaults.
        if (NetUtil.checkNet(mMainActivity)) {

            mMainActivity.getSharedPreferences("language_choice", mMainActivity.MODE_PRIVATE);

            requestData();
            requestHandpickList();
            requestBannerData();

        } else {
            dataManager.showToast(R.string.NoSignalException);
        }
        // Set whether or not the network is up, so the adapter parseData attaches later has a
        // horizontal layout manager.
        mRecyclerView_destination.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    //初始化cookies
    private void initCookies() {
        // Runs on every onStart, replacing the layout manager and adapter each time with ones
        // bound to the current history list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mMainActivity, LinearLayoutManager.HORIZONTAL, false);
        recyclecookies.setLayoutManager(linearLayoutManager);

        handpicCookiesAdapter = new HandpicCookiesAdapter(mMainActivity, R.layout.item_cookies, mOverview_list);
        recyclecookies.setAdapter(handpicCookiesAdapter);
    }

    /**
     * 获取精选数据
     */
    private void requestHandpickList() {
        // The popular-list endpoint takes no parameters.
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.getInstance()
                .get()
                .setUrl("https://api.holiday-host.example/app/main/mostPopularList", params)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        parseHandpickListData(response);
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });

    }

    /**
     * Tab definitions from the popular-list response; each tab's position indexes one entry, which
     * supplies its des_id and module.
     */
    private List<VillaMostHandpickBean.VillaMostHandpickDataBean.VillaBestSellsAndHandpickBean> tab_bestSellsList = new ArrayList<>();
    private List<VillaMostHandpickBean.VillaMostHandpickDataBean.VillaBestSellsAndHandpickBean> tab_handpickList = new ArrayList<>();
    private List<VillaMostHandpickBean.VillaMostHandpickDataBean.VillaBestSellsAndHandpickBean> tab_bestHotelsList = new ArrayList<>();

    /**
     * Per-destination caches keyed by des_id, filled by requestMostPopularData and emptied by
     * onRefresh so tabs fetch again.
     */
    private HashMap<String, List<VillaBean>> mListHashMap_bestSells = new HashMap<>();
    private HashMap<String, List<VillaBean>> mListHashMap_bestHotels = new HashMap<>();
    private HashMap<String, List<VillaBean>> mListHashMap_handPick = new HashMap<>();

    private void parseHandpickListData(String response) {
        // Only a SUCCEED code with non-null data rebuilds the tabs; any other response leaves the
        // old tabs and lists as they were.
        VillaMostHandpickBean villaMostHandpickBean = JSON.parseObject(response, VillaMostHandpickBean.class);
        if (villaMostHandpickBean.getCode() == Constants.SUCCEED) {
            VillaMostHandpickBean.VillaMostHandpickDataBean villaMostHandpickDataBean = villaMostHandpickBean.getData();
            if (villaMostHandpickDataBean != null) {

                tab_bestSellsList = villaMostHandpickDataBean.getBestsells_list();
                tab_handpickList = villaMostHandpickDataBean.getHandpick_list();
                tab_bestHotelsList = villaMostHandpickDataBean.getHotel_list();
                LogUtil.d("====首页最受欢迎数据list=====" + tab_bestHotelsList.size() + "=======" + tab_handpickList.size() + "=====" + tab_bestSellsList.size());
                // Listeners are removed before the tabs so that refilling the tabs fires none of
                // them, and a repeated call after refresh does not stack a second set.
                mTabLayout_handpick.clearOnTabSelectedListeners();
                mTabLayout_bestSells.clearOnTabSelectedListeners();
                mTabLayout_bestHotels.clearOnTabSelectedListeners();
                mTabLayout_handpick.removeAllTabs();
                mTabLayout_bestSells.removeAllTabs();
                mTabLayout_bestHotels.removeAllTabs();
                // The handpick tab row is filled from bestsells_list and its listener reads that
                // list to load the preferred pager (type 1); the next loop fills the bestSells row
                // from handpick_list for type 2.
                for (VillaMostHandpickBean.VillaMostHandpickDataBean.VillaBestSellsAndHandpickBean bestSellsBean : tab_bestSellsList) {
                    mTabLayout_handpick.addTab(mTabLayout_handpick.newTab().setText(bestSellsBean.getDes_name()));
                }
                // reflex is run after each row is filled so the tab views it resizes already
                // exist.
                reflex(mTabLayout_handpick);
                for (VillaMostHandpickBean.VillaMostHandpickDataBean.VillaBestSellsAndHandpickBean handpickBean : tab_handpickList) {
                    mTabLayout_bestSells.addTab(mTabLayout_bestSells.newTab().setText(handpickBean.getDes_name()));
                }
                reflex(mTabLayout_bestSells);

                for (VillaMostHandpickBean.VillaMostHandpickDataBean.VillaBestSellsAndHandpickBean bestHotelsBean : tab_bestHotelsList) {
                    mTabLayout_bestHotels.addTab(mTabLayout_bestHotels.newTab().setText(bestHotelsBean.getDes_name()));
                }
                reflex(mTabLayout_bestHotels);

                // 默认加载第一个
                if (tab_bestSellsList.size() > 0) {
                    // The first entry of each list loads straight away without an overlay, because
                    // adding the first tab selects it before any listener is attached.
                    requestMostPopularData(tab_bestSellsList.get(0).getDes_id(), tab_bestSellsList.get(0).getModule(), false, 1);
                }
                if (tab_handpickList.size() > 0) {
                    requestMostPopularData(tab_handpickList.get(0).getDes_id(), tab_handpickList.get(0).getModule(), false, 2);
                }
                if (tab_bestHotelsList.size() > 0) {
                    requestMostPopularData(tab_bestHotelsList.get(0).getDes_id(), tab_bestHotelsList.get(0).getModule(), false, 3);
                }
                // 监听
                mTabLayout_bestSells.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    // Later taps use the cached list for the chosen des_id when it has items, and
                    // otherwise fetch with the best-sells overlay shown.
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int position = tab.getPosition();

                        // Guards against a tab index past the list that built the row, e.g. after
                        // the lists change during a refresh.
                        if (position >= tab_handpickList.size())
                            return;

                        final String desId = tab_handpickList.get(position).getDes_id();
                        String module = tab_handpickList.get(position).getModule();
                        bestSells_list = mListHashMap_bestSells.get(desId);
                        if (bestSells_list != null && bestSells_list.size() > 0) {
                            mHandpickVillaPagerAdapter.setList(bestSells_list);
                            mHandpickVillaPagerAdapter.setSection(1);//精选 handpick
                            mHandpickVillaPagerAdapter.setDes_id(desId);
                            mHandpickVillaPagerAdapter.notifyDataSetChanged();
                            mViewPager_bestSells.setCurrentItem(0);
                        } else {
                            requestMostPopularData(desId, module, true, 2);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });

                // Same cache-or-fetch handling for the hotel row, indexed into tab_bestHotelsList
                // and feeding type 3.
                mTabLayout_bestHotels.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int position = tab.getPosition();

                        if (position >= tab_bestHotelsList.size())
                            return;

                        final String desId = tab_bestHotelsList.get(position).getDes_id();
                        String module = tab_bestHotelsList.get(position).getModule();
                        bestHotels_list = mListHashMap_bestHotels.get(desId);
                        if (bestHotels_list != null && bestHotels_list.size() > 0) {
                            mBestHotelsPagerAdapter.setList(bestHotels_list);
                            mBestHotelsPagerAdapter.setSection(1);//精选 handpick
                            mBestHotelsPagerAdapter.setDes_id(desId);
                            mBestHotelsPagerAdapter.notifyDataSetChanged();
                            mViewPager_bestHotels.setCurrentItem(0);
                        } else {
                            requestMostPopularData(desId, module, true, 3);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });

                // Same cache-or-fetch handling for the handpick row, indexed into
                // tab_bestSellsList and feeding type 1 and the preferred pager.
                mTabLayout_handpick.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int position = tab.getPosition();

                        if (position >= tab_bestSellsList.size())
                            return;

                        final String desId = tab_bestSellsList.get(position).getDes_id();
                        String module = tab_bestSellsList.get(position).getModule();
                        handpickList = mListHashMap_handPick.get(desId);
                        if (handpickList != null && handpickList.size() > 0) {
                            mVillaPagerAdapter.setList(handpickList);
                            mVillaPagerAdapter.setSection(1);//精选 handpick
                            mVillaPagerAdapter.setDes_id(desId);
                            mVillaPagerAdapter.notifyDataSetChanged();
                            mViewPager_preferred.setCurrentItem(0);
                        } else {
                            requestMostPopularData(desId, module, true, 1);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        int i = tab.getPosition();
                    }
                });
            }
        }
    }

    /**
     * type picks the target: 1 is the preferred pager, 2 best sells, 3 best hotels. showLoading is
     * true only for tab taps, so first loads show no overlay.
     */
    private void requestMostPopularData(final String id, final String module, final boolean showLoading, final int type) {

        if (showLoading) {
            if (type == 1) {
                mLayout_loading.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                mLayout_loading_bestSells.setVisibility(View.VISIBLE);
            } else if (type == 3) {
                mLayout_loading_bestHotels.setVisibility(View.VISIBLE);
            }
        }

        Map<String, String> params = new HashMap<>();
        // des_id and module come from the tab entry; the response data is a JSON array of
        // VillaBean.
        params.put("des_id", id);
        params.put("module", module);
        OkHttpUtils.getInstance()
                .get()
                .setUrl("https://api.holiday-host.example/app/main/mostPopularData", params)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("===别墅数据详情====="+response.toString());

                        // A non-success code changes no list, but the overlay below is still
                        // hidden.
                        JSONObject returnJson = JSON.parseObject(response);
                        if (returnJson.getInteger("code") == Constants.SUCCEED) {

//---------------------------------精选数据------------------------------------------
                            if (type == 1) {
                                // An empty or missing data string leaves the pager showing its
                                // previous destination.
                                if (!TextUtils.isEmpty(returnJson.getString("data"))) {
                                    if (handpickList == null)
                                        handpickList = new ArrayList<>();

                                    // The list is cleared and refilled in place before being
                                    // cached under this id and handed to the adapter.
                                    handpickList.clear();
                                    List<VillaBean> addList = JSON.parseArray(returnJson.getString("data"), VillaBean.class);
                                    handpickList.addAll(addList);
                                    mListHashMap_handPick.put(id, handpickList);

                                    mVillaPagerAdapter.setList(handpickList);
                                    mVillaPagerAdapter.setSection(1);//精选 handpick
                                    mVillaPagerAdapter.setDes_id(id);
                                    mVillaPagerAdapter.notifyDataSetChanged();
                                    mViewPager_preferred.setCurrentItem(0);
                                }
                            }
//--------------------------------最受欢迎---------------------------------------------------------------
                            if (type == 2) {

                                if (!TextUtils.isEmpty(returnJson.getString("data"))) {
                                    if (bestSells_list == null) {
                                        bestSells_list = new ArrayList<>();
                                    }
                                    bestSells_list.clear();
                                    List<VillaBean> addList = JSON.parseArray(returnJson.getString("data"), VillaBean.class);
                                    bestSells_list.addAll(addList);
                                    mListHashMap_bestSells.put(id, bestSells_list);

                                    // An empty result hides the whole best-sells section, and
                                    // nothing in this fragment makes it visible again.
                                    if (bestSells_list.size() == 0) {
                                        mLayout_bestSells.setVisibility(View.GONE);
                                    }

                                    mHandpickVillaPagerAdapter.setList(bestSells_list);
                                    mHandpickVillaPagerAdapter.setSection(1);//精选 handpick
                                    mHandpickVillaPagerAdapter.setDes_id(id);
                                    mHandpickVillaPagerAdapter.notifyDataSetChanged();
                                    mViewPager_bestSells.setCurrentItem(0);
                                }
                            }

//--------------------------------酒店最受欢迎---------------------------------------------------------------
                            if (type == 3) {

                                if (!TextUtils.isEmpty(returnJson.getString("data"))) {
                                    if (bestHotels_list == null) {
                                        bestHotels_list = new ArrayList<>();
                                    }
                                    bestHotels_list.clear();
                                    List<VillaBean> addList = JSON.parseArray(returnJson.getString("data"), VillaBean.class);
                                    bestHotels_list.addAll(addList);
                                    mListHashMap_bestHotels.put(id, bestHotels_list);
                                    // An empty result hides the whole best-hotels section, and
                                    // nothing in this fragment makes it visible again.
                                    if (bestHotels_list.size() == 0) {
                                        mLayout_bestHotels.setVisibility(View.GONE);
                                    }

                                    mBestHotelsPagerAdapter.setList(bestHotels_list);
                                    mBestHotelsPagerAdapter.setSection(1);
                                    mBestHotelsPagerAdapter.setDes_id(id);
                                    mBestHotelsPagerAdapter.notifyDataSetChanged();
                                    mViewPager_bestHotels.setCurrentItem(0);
                                }

                            }

                        }

                        // Runs for every response, successful or not, so an overlay shown for a
                        // tap is always removed.
                        if (showLoading) {
                            if (type == 1) {
                                mLayout_loading.setVisibility(View.GONE);
                            } else if (type == 2) {
                                mLayout_loading_bestSells.setVisibility(View.GONE);
                            } else if (type == 3) {
                                mLayout_loading_bestHotels.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        // Failures also remove the overlay when one was shown.
                        if (showLoading) {

                            if (type == 1) {
                                mLayout_loading.setVisibility(View.GONE);
                            } else if (type == 2) {
                                mLayout_loading_bestSells.setVisibility(View.GONE);
                            } else if (type == 3) {
                                mLayout_loading_bestHotels.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * 访问banner
     */
    private void requestBannerData() {
        Map<String, Object> params = new HashMap<>();
        params.put("show_position", 4);
        params.put("place_position", 2);
        OkHttpUtils.getInstance().post()
                .setUrl("https://api.holiday-host.example/get_popup")
                .formMap(params)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        LogUtil.d("====活动banner==" + response.toString());
                        // Gson reads code and msg; only code 1 goes on to parse and show the
                        // banner, and any other code leaves it as it is.
                        JsonObject resultJson = (JsonObject) new JsonParser().parse(response);
                        int status = resultJson.get("code").getAsInt();
                        String message = resultJson.get("msg").getAsString();
                        switch (status) {
                            case 1:
                                ADBean adBean = new Gson().fromJson(response, ADBean.class);
                                adBeanData = adBean.getData();
                                parseBannerData(adBeanData);
                                break;
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * 初始化banner
     *
     * @param bannerBean
     */
    private void parseBannerData(ADBean.DataBean bannerBean) {
        // A null banner or a banner closed by the user (CLOSE_SHAREIMG) keeps the layout hidden.
        if (bannerBean != null) {
            if (CLOSE_SHAREIMG) {
                mLayout_banner.setVisibility(View.GONE);
            } else {
                mLayout_banner.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = mImageView_banner.getLayoutParams();
                // Height is a quarter of the screen width, e.g. 1080 px gives 270 px.
                layoutParams.height = Screen.widthPixels / 4;
                mImageView_banner.setLayoutParams(layoutParams);
                Glide.with(getContext())
                        .load(bannerBean.getImages())
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                                // A failed image load hides the banner so no empty frame stays;
                                // returning false lets Glide go on with its normal handling.
                                mLayout_banner.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                                mLayout_banner.setVisibility(View.VISIBLE);
                                return false;
                            }
                        })
                        .into(mImageView_banner);
            }

        } else {
            mLayout_banner.setVisibility(View.GONE);
        }
    }


    private void requestData() {

        // The swipe spinner is shown up front; parseData and onError turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        Map<String, String> params = new HashMap<>();
        // Persist time is 0 after any refresh and three hours otherwise; setCache and
        // formLocalThenInternet take two listeners that run the same success check and parse, so
        // both replies render the same way.
        OkHttpUtils.getInstance()
                .get()
                .setUrl("https://api.holiday-host.example/main", params)
                .activity(mMainActivity)
                .setTAG(TAG)
                .setPersistTime(isRefresh ? 0 : OkHttpBuilder.THREE_HOUR)
                .showProgress(true)
                .progressCancelable(true)
                .progressTouchCancelable(true)
                .setCache(true)
                .formLocalThenInternet(new LocalDataListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        JSONObject resultJson = JSON.parseObject(response);
                        if (resultJson.getInteger("code") == Constants.SUCCEED) {
                            parseData(response);
                        } else if (mMainActivity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mMainActivity.isDestroyed()) {
                            // The toast is skipped once the activity is destroyed; isDestroyed
                            // needs API 17, hence the version check.
                            Toast.makeText(mMainActivity, resultJson.getString("msg"), 1)
                                    .show();
                        }
                    }
                }, new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        JSONObject resultJson = JSON.parseObject(response);
                        if (resultJson.getInteger("code") == Constants.SUCCEED) {
                            parseData(response);
                        } else if (mMainActivity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mMainActivity.isDestroyed()) {
                            Toast.makeText(mMainActivity, resultJson.getString("msg"), 1)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Clears the spinner before the base handler runs.
                        mSwipeRefreshLayout.setRefreshing(false);
                        super.onError(error);
                    }
                });
    }


    /**
     * 解析数据
     */
    private void parseData(String response) {
        LogUtil.d("========首页数据==="+response);
        // Any exception ends parsing silently, so sections after the failing one keep their
        // earlier content.
        try {
            mSwipeRefreshLayout.setRefreshing(false);
            JSONObject returnJson = JSON.parseObject(response);
            // The banner list is cleared before the banner_list check, so a response without
            // banners leaves list empty while the pager keeps its old adapter.
            list.clear();

            JSONObject dataJson = returnJson.getJSONObject("data");
            JSONObject inviteRandJson = dataJson.getJSONObject("invite");
            JSONObject paramsjson = dataJson.getJSONObject("params");
            // register_rank is stored in temp data for other screens to read.
            String registerRank = paramsjson.getString("register_rank");
            LogUtil.d("===========注册就送--registerRank========="+registerRank);
            //存储rankcode
            dataManager.saveTempData("registerRank", registerRank);
            //卖点
            traveList = JSON.parseArray(dataJson.getJSONArray("travel")
                    .toString(), TravelBean.class);
            // Overwrites link once per item, leaving the last item's link.
            for (int i = 0; i < traveList.size(); i++) {
                link = traveList.get(i)
                        .getLink();
            }

            //--------------------------------------- banner ---------------------------------------------
            if (!TextUtils.isEmpty(dataJson.getString("banner_list"))) {
                List<ItemImageBean> banner_list = JSON.parseArray(dataJson.getString("banner_list"), ItemImageBean.class);
                list.addAll(banner_list);
                // banner
                initPagerIndicator();
                // Dots are rebuilt before the adapter and listener are attached, so changeState
                // finds one dot per page index.
                imageAdapter = new AddressVillaImageAdapter(list, mMainActivity, false);
                mViewPager_banner.setAdapter(imageAdapter);
                mViewPager_banner.setOnPageChangeListener(changerListener);
                mViewPager_banner.setCurrentItem(0);
            }

//--------------------------------------- destination ---------------------------------------------
//精选目的地

            if (!TextUtils.isEmpty(dataJson.getString("destinations_list"))) {
                //首页目的地省略右滑
                destination_speList = JSON.parseArray(dataJson.getString("destinations_list"), VillaBean.class);
                // Each parse creates a new adapter and a new start-gravity snap helper for the
                // destination list.
                mDestinationAdapter = new HandpickDestinationAdapter(destination_speList, getContext());
                mRecyclerView_destination.setAdapter(mDestinationAdapter);
                GravitySnapHelper gravitySnapHelper = new GravitySnapHelper(Gravity.START);
                gravitySnapHelper.attachToRecyclerView(mRecyclerView_destination);
            }

//抢购

            if (!TextUtils.isEmpty(dataJson.getString("timeprime_list"))) {
                timePrimeList = JSON.parseArray(dataJson.getString("timeprime_list"), VillaBean.class);
                HandpickVillaPagerAdapter mHandpickVillaPagerAdapter1 = new HandpickVillaPagerAdapter(mMainActivity, timePrimeList);
                // Section 2 is the only discount section in use here.
                mHandpickVillaPagerAdapter1.setSection(2);//handpick 抢购
                mViewPager_discount.setAdapter(mHandpickVillaPagerAdapter1);
            }
//首页热门酒店
            LogUtil.d("=============热门酒店  即时预订========" + dataJson.getString("hot_hotel"));
            if (!TextUtils.isEmpty(dataJson.getString("hot_hotel"))) {
                hot_hotellist = JSON.parseArray(dataJson.getString("hot_hotel"), HotelListBean.DataBean.ListBean.class);
                LogUtil.d("==============" + hot_hotellist.size());
                //横向滑动
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mMainActivity);
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                recviewpager_homehotel.setLayoutManager(linearLayoutManager1);
                HomeHoteldapter hoteldapter = new HomeHoteldapter(mMainActivity, R.layout.item_handpichothotel, hot_hotellist);
                recviewpager_homehotel.setAdapter(hoteldapter);
                //点击跳转到详情
                hoteldapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HotelListBean.DataBean.ListBean bean = hot_hotellist.get(position);
                        Intent intent = new Intent(mMainActivity, HotelDetailActivity.class);
                        intent.putExtra("hotel_id", bean.getId());
                        startActivity(intent);
                    }
                });

                HandpickPickHotelPagerAdapter pickHotelPagerAdapter = new HandpickPickHotelPagerAdapter(mMainActivity, hot_hotellist);
            }

// private_group
            if (!TextUtils.isEmpty(dataJson.getString("private_group"))) {
                // Horizontal list of groups; a tap opens a web page whose address StringUtils
                // builds from the group id.
                LogUtil.d("=========私享小团====="+ dataJson.getString("private_group").toString());
                priviteGroupMainBeanList = JSON.parseArray(dataJson.getString("private_group"), PriviteGroupMainBean.class);
                //横向滑动
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mMainActivity);
                linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                recviewpager_privitegroup.setLayoutManager(linearLayoutManager2);
                HomePriviteGroupAdapter homePriviteGroupAdapter = new HomePriviteGroupAdapter(mMainActivity, R.layout.item_group_list, priviteGroupMainBeanList);
                recviewpager_privitegroup.setAdapter(homePriviteGroupAdapter);
                //点击跳转到详情
                homePriviteGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        PriviteGroupMainBean bean = priviteGroupMainBeanList.get(position);

                        Intent intent1 = new Intent();
                        intent1.setClass(mMainActivity, WebViewActivity.class);
                        intent1.putExtra("banner_url", StringUtils.generateGroupDetailUrl(bean.getId()));
                        startActivity(intent1);
                    }
                });
            }
//动态
            if (!TextUtils.isEmpty(dataJson.getString("comment_list"))) {
                // Comments and travel stories each get a new pager adapter built from the freshly
                // parsed list.
                comment_list = JSON.parseArray(dataJson.getString("comment_list"), HandpickCommentBean.class);
                HandpickDynamicPagerAdapter dynamicPagerAdapter = new HandpickDynamicPagerAdapter(mMainActivity, comment_list);
                mViewPager_dynamic.setAdapter(dynamicPagerAdapter);
            }
//游记
            if (!TextUtils.isEmpty(dataJson.getString("travel_list"))) {
                travel_list = JSON.parseArray(dataJson.getString("travel_list"), TravelBeanList.class);
                HandpickTravelStoryPagerAdapter travelStoryAdapter = new HandpickTravelStoryPagerAdapter(mMainActivity, travel_list);
                mViewPager_travelStory.setAdapter(travelStoryAdapter);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View view) {
        // Most branches start other screens; the mode buttons restyle the search box and load
        // stored state for that mode.
        MainActivity mainActivity = mMainActivity;
        switch (view.getId()) {

            // Uses the last popup data; the banner is only made visible after that data has
            // arrived.
            case R.id.img_banner:
                mainActivity.dispenseActivity(adBeanData.getType(), adBeanData.getAction(), adBeanData.getIs_login());
                break;
            case R.id.img_closeBanner:
                // After closing, CLOSE_SHAREIMG keeps later banner responses, e.g. after a
                // refresh, from showing it again.
                startScaleAnimation();
                CLOSE_SHAREIMG = true;
                break;
            case R.id.iv_presale:
                startActivity(new Intent(getActivity(), PreSaleActivity.class));
                break;
            case R.id.rl_privitetrip_more://私享小团
                Intent intent = new Intent(mainActivity, GroupListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_overView_more: // 浏览记录 ：更多
                openActivity(OverViewedActivity.class);
                break;
            case R.id.tv_destination_more: // 目的地
                // Switches MainActivity's pager to page 1; the dynamic "more" button below uses
                // page 2.
                mainActivity.setMainPagerItem(1);
                break;
            case R.id.tv_goodChoice_more: // 优质之选
                // This "more" button does nothing.
                break;
            case R.id.tv_discount_more:// 限时抢购
                MobclickAgent.onEvent(mainActivity, "HomePageDiscount");
                Intent intent2 = new Intent();
                intent2.setClass(mainActivity, PrivilegeMoreActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_dynamic_more:// 客户动态
                mainActivity.setMainPagerItem(2);
                break;
            case R.id.tv_trip_more:// 客户旅游
                if (!TextUtils.isEmpty(link)) {
                    MobclickAgent.onEvent(mainActivity, "HomePageStorys");
                    Intent intent3 = new Intent(mainActivity, TraveListingActivity.class);
                    intent3.putExtra("url", link);
                    startActivity(intent3);
                }
                break;
            // Both toolbar search boxes open the villa area search with type 2.
            case R.id.hand_pick_amber_search_layout:// ToolBar 搜索
            case R.id.hand_pick_transparent_search_layout:
                Intent intent4 = new Intent(mainActivity, SeachVillaAreaActivity.class);
                intent4.putExtra("type", 2);
                mainActivity.startActivity(intent4);
                break;

//----------------------输入框-----------------------------------
            case R.id.iv_clear_areaname:// 清空目的地
                // Clears only the temp keys of the active mode; the other two modes keep their
                // stored areas.
                tv_name.setText("");
                if (isShowType == 1) {
                    dataManager.saveTempData("hotelarea", "");
                    dataManager.saveTempData("hotelareaid", "");
                    dataManager.saveTempData("hoteltype", "");
                } else if (isShowType == 2) {
                    dataManager.saveTempData("villaarea", "");
                    dataManager.saveTempData("villaareaid", "");
                    dataManager.saveTempData("villatype", "");
                } else if (isShowType == 3) {
                    dataManager.saveTempData("cruisearea", "");
                    dataManager.saveTempData("cruiseareaid", "");
                    dataManager.saveTempData("cruisetype", "");
                }
                break;
            // Clears the cruise date in memory, on screen and in temp storage.
            case R.id.iv_clear_travel_date:
                selectCruiseDate = "";
                tvTravelDate.setText("");
                dataManager.saveTempData("cruise_travel_date", "");
                ivClearTravelDate.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_brand:
                // The brand is cleared only in memory; no brand is persisted.
                selectCruiseBrandBean = null;
                tvCruiseBrand.setText("");
                ivClearBrand.setVisibility(View.GONE);
                break;
            case R.id.ll_select_date: //选择入住离开日期
                // The current dates are passed in as startTime and endTime, and the result comes
                // back to onActivityResult under REQUEST_CODE_CALENDAR.
                Intent intent5 = new Intent(mainActivity, CalenderActivity.class);
                intent5.putExtra("startTime", checkin);
                intent5.putExtra("endTime", checkout);
                startActivityForResult(intent5, REQUEST_CODE_CALENDAR);
                break;
            case R.id.tv_selectbrand://选择品牌
                Intent intent6 = new Intent(mainActivity, HotelBrandActivity.class);
                // brandslist carries the earlier selection flags; the chosen brands return through
                // onReciveBrandSynEvent.
                intent6.putParcelableArrayListExtra("brandinfo", brandslist);
                LogUtil.d("==========brandinfo===" + brandslist.toString());
                startActivity(intent6);
                break;
            case R.id.tv_travel_date:// 选择游轮出游时间
                CruiseTravelDateSelectDialog dialog1 = new CruiseTravelDateSelectDialog();
                dialog1.setListener(new CruiseTravelDateSelectDialog.Listener() {
                    @Override
                    public void selectDate(int year, int month) {
                        // Pads single-digit months, e.g. year Y with month 3 gives "Y-03" and with
                        // month 11 gives "Y-11".
                        if (month < 10) {
                            selectCruiseDate = year + "-0" + month;
                        } else {
                            selectCruiseDate = year + "-" + month;
                        }
                        tvTravelDate.setText(selectCruiseDate);
                        dataManager.saveTempData("cruise_travel_date", selectCruiseDate);
                        if (TextUtils.isEmpty(selectCruiseDate)) {
                            ivClearTravelDate.setVisibility(View.GONE);
                        } else {
                            ivClearTravelDate.setVisibility(View.VISIBLE);
                        }
                    }

                });
                dialog1.show(getChildFragmentManager(), "CruiseTravelDateSelectDialog");
                break;
            case R.id.tv_cruise_brand:// 选择游轮品牌
                // Fetches brands first; the dialog only opens after a successful response.
                requestCruiseBrandData();
                break;
            case R.id.tv_toseach://搜索按钮
                // Dispatches on the mode set by the last mode button; the opening mode is 1
                // (hotel).
                if (isShowType == 1) {
                    goSearchHotel();
                } else if (isShowType == 2) {
                    goSearchVilla();
                } else if (isShowType == 3) {
                    goSearchCruise();
                }
                break;
            case R.id.tv_bookhotel://选酒店
                // Hotel mode shows brand selection and stay dates, hides the cruise date row, and
                // marks the left segment.
                tv_toseach.setText("搜酒店");
                tv_name.setHint("搜索目的地/酒店名");
                llShowBrand.setVisibility(View.VISIBLE);
                ivClearBrand.setVisibility(View.GONE);
                tvSelectBrand.setVisibility(View.VISIBLE);
                tvCruiseBrand.setVisibility(View.GONE);
                iv_virtuoso.setVisibility(View.VISIBLE);
                iv_virtuoso.setImageResource(R.drawable.virtuoso_icons);
                llCheckTimeContent.setVisibility(View.VISIBLE);
                llTravelDate.setVisibility(View.GONE);
                llSwitchTab.setBackgroundResource(R.drawable.left);
                tvBookvilla.setTextColor(Color.WHITE);
                tvCruise.setTextColor(Color.WHITE);
                tvBookhotel.setTextColor(Color.parseColor("#4a4a4a"));
                isShowType = 1;
                if (TextUtils.isEmpty(dataManager.readTempData("hotelarea"))) {
                    tv_name.setText("");
                } else {
                    tv_name.setText(dataManager.readTempData("hotelarea"));
                    areaId = dataManager.readTempData("hotelareaid");
                    // The stored type must be exactly "1" for hotelType 1; any other stored value
                    // gives 2.
                    if (dataManager.readTempData("hoteltype").equals("1")) {
                        hotelType = 1;
                    } else {
                        hotelType = 2;
                    }
                }
                break;
            case R.id.tv_bookvilla://选别墅，不需要品牌
                tv_toseach.setText("搜别墅");
                tv_name.setHint("搜索目的地/别墅名");
                // Villa mode hides the brand row and badge and marks the middle segment.
                llShowBrand.setVisibility(View.GONE);
                ivClearBrand.setVisibility(View.GONE);
                iv_virtuoso.setVisibility(View.GONE);
                llCheckTimeContent.setVisibility(View.VISIBLE);
                llTravelDate.setVisibility(View.GONE);
                llSwitchTab.setBackgroundResource(R.drawable.mid);
                tvBookvilla.setTextColor(Color.parseColor("#4a4a4a"));
                tvBookhotel.setTextColor(Color.WHITE);
                tvCruise.setTextColor(Color.WHITE);
                isShowType = 2;
                if (!TextUtils.isEmpty(dataManager.readTempData("villaarea"))) {
                    tv_name.setText(dataManager.readTempData("villaarea"));
                    if (!TextUtils.isEmpty(dataManager.readTempData("villaareaid"))) {
                        // Stored ids and types are parsed as integers; non-numeric text would
                        // throw NumberFormatException.
                        destinationId = Integer.parseInt(dataManager.readTempData("villaareaid"));
                    }
                    if (!TextUtils.isEmpty(dataManager.readTempData("villatype"))) {
                        villaAreaType = Integer.parseInt(dataManager.readTempData("villatype"));
                    }
                } else {
                    tv_name.setText("");
                }
                break;
            case R.id.tv_cruise://选游轮
                tv_toseach.setText("搜索");
                tv_name.setHint("搜索目的地/航线/关键词");
                llShowBrand.setVisibility(View.VISIBLE);
                tvSelectBrand.setVisibility(View.GONE);
                tvCruiseBrand.setVisibility(View.VISIBLE);
                iv_virtuoso.setVisibility(View.VISIBLE);
                // Cruise mode swaps stay dates for the travel date row, shows the cruise brand
                // field and marks the right segment.
                llCheckTimeContent.setVisibility(View.GONE);
                llTravelDate.setVisibility(View.VISIBLE);
                iv_virtuoso.setImageResource(R.drawable.cruise_brands);
                llSwitchTab.setBackgroundResource(R.drawable.right);
                tvCruise.setTextColor(Color.parseColor("#4a4a4a"));
                tvBookhotel.setTextColor(Color.WHITE);
                tvBookvilla.setTextColor(Color.WHITE);
                isShowType = 3;
                if (!TextUtils.isEmpty(dataManager.readTempData("cruisearea"))) {
                    tv_name.setText(dataManager.readTempData("cruisearea"));
                    if (!TextUtils.isEmpty(dataManager.readTempData("cruiseareaid"))) {
                        cruiseAreaId = Integer.parseInt(dataManager.readTempData("cruiseareaid"));
                    }
                    if (!TextUtils.isEmpty(dataManager.readTempData("cruisetype"))) {
                        cruiseAreaType = Integer.parseInt(dataManager.readTempData("cruisetype"));
                    }
                } else {
                    tv_name.setText("");
                }
                // The brand clear icon reflects whether a cruise brand is held from before.
                if (selectCruiseBrandBean != null) {
                    ivClearBrand.setVisibility(View.VISIBLE);
                } else {
                    ivClearBrand.setVisibility(View.GONE);
                }
                break;

            case R.id.tv_areaorvillaname://跳转搜索
                if (isShowType == 1) {
                    Intent intent7 = new Intent(mainActivity, SeachHotelAreaActivity.class);
                    intent7.putExtra("type", 1);
                    mainActivity.startActivity(intent7);
                    // The mode's type is reset to 0 when its search screen opens, so it stays 0
                    // until an event from that screen sets it again.
                    hotelType = 0;
                } else if (isShowType == 2) {
                    Intent intent8 = new Intent(mainActivity, SeachVillaAreaActivity.class);
                    intent8.putExtra("type", 2);
                    mainActivity.startActivity(intent8);
                    villaAreaType = 0;
                } else if (isShowType == 3) {
                    Intent intent9 = new Intent(mainActivity, SeachVillaAreaActivity.class);
                    intent9.putExtra("type", 3);
                    mainActivity.startActivity(intent9);
                    cruiseAreaType = 0;
                }
            // The name-field case above has no break and falls into this default, which only
            // breaks.
            default:
                break;

            case R.id.iv_home_skiing://滑雪
                Intent intent8 = new Intent();
                intent8.setClass(mainActivity, WebViewActivity.class);
                intent8.putExtra("is_show_share", true);
                intent8.putExtra("banner_url", "https://m.holiday-host.example/activity/skiresorts?f=APP");
                startActivity(intent8);
                break;

            case R.id.iv_home_train://私享小团
                Intent intent9 = new Intent();
                intent9.setClass(mainActivity, GroupListActivity.class);
                // This shortcut opens the group list with group_type "4"; the travel icon below
                // opens it with no filter.
                intent9.putExtra("group_type", "4");
                startActivity(intent9);
                break;
            case R.id.iv_home_travel: //度假小团
                Intent startGroup = new Intent(mainActivity, GroupListActivity.class);
                startActivity(startGroup);
                break;
            case R.id.iv_home_plane://节点逃离
                Intent intent10 = new Intent();
                intent10.setClass(mainActivity, WebViewActivity.class);
                intent10.putExtra("is_show_share", true);
                intent10.putExtra("banner_url", "https://m.holiday-host.example/activity/airplane?f=APP");
                startActivity(intent10);
                break;
        }
    }

//--------------------------------酒店搜索----------------------------------------
    private void goSearchHotel() {
        Intent intent = new Intent();
        // An empty name shows a toast and opens the hotel area search rather than searching.
        if (tv_name.getText().toString().trim().isEmpty()) {
            dataManager.showToast("请选择目的地");
            Intent intent11 = new Intent(mMainActivity, SeachHotelAreaActivity.class);
            intent11.putExtra("type", 1);
            mMainActivity.startActivity(intent11);
        } else {
            LogUtil.d("====历史记录===" + areaId + "===type=" + hotelType);
            // Stored type "4" means areaId is a hotel id and goes straight to details; otherwise
            // the list gets the area and the comma-joined brand ids.
            if (dataManager.readTempData("hoteltype").equals("4")) {
                intent.setClass(mMainActivity, HotelDetailActivity.class);
                intent.putExtra("hotel_id", areaId);
            } else {
                intent.setClass(mMainActivity, HotelListActivity.class);
                intent.putExtra("brand_ids", selbrandids);
                intent.putExtra("area_id", areaId);
            }

            startActivity(intent);
            LogUtil.d("=======搜酒店=====" + areaId);
        }

        // Runs after both branches, so every hotel search, including the empty-name redirect,
        // clears the stored area and the field.
        dataManager.saveTempData("hotelarea", "");
        dataManager.saveTempData("hotelareaid", "");
        dataManager.saveTempData("hoteltype", "");
        tv_name.setText("");
    }
//---------------------------------搜索别墅---------------------------------------
    private void goSearchVilla() {
        Intent intent = new Intent();
        // Searches only with a non-empty name and a non-zero destinationId; otherwise it opens the
        // villa area search.
        if (!tv_name.getText().toString().trim().isEmpty() && destinationId != 0) {
            if (villaAreaType != 1) {
                intent.setClass(mMainActivity, DestinationDetailsListActivity.class);
                intent.putExtra("destinationId", destinationId);
                intent.putExtra("showType", 2);
            } else {
                intent.setClass(mMainActivity, VillaDetailsActivity.class);
                intent.putExtra("villaDetailsId", destinationId);
            }

            startActivity(intent);
            LogUtil.d(villaAreaType + "=======搜别墅=====" + destinationId);
        } else {
            dataManager.showToast("请选择目的地");
            Intent intent12 = new Intent(mMainActivity, SeachVillaAreaActivity.class);
            intent12.putExtra("type", 2);
            startActivity(intent12);
        }
        // Stored villa area and the field are cleared after either branch.
        dataManager.saveTempData("villaarea", "");
        dataManager.saveTempData("villaareaid", "");
        dataManager.saveTempData("villatype", "");
        tv_name.setText("");
    }


// 搜索邮轮页
    private void goSearchCruise() {
        Intent intent = new Intent();

        // The brand id stays empty unless a brand is selected.
        String cruiseBrandId = "";
        if (selectCruiseBrandBean != null) {
            cruiseBrandId = selectCruiseBrandBean.getId();
        }
        String url = "";
        if (TextUtils.isEmpty(cruiseBrandId)) {
            // With no brand and area type 14, the area id goes in the second argument and the
            // first is empty; every other case passes area first and brand second. An id of 0
            // becomes "".
            if (cruiseAreaType == 14) {
                url = StringUtils.generateCruiseListUrl("", cruiseAreaId == 0 ? "" : String.valueOf(cruiseAreaId), selectCruiseDate);
            } else {
                url = StringUtils.generateCruiseListUrl(cruiseAreaId == 0 ? "" : String.valueOf(cruiseAreaId), cruiseBrandId, selectCruiseDate);
            }
        } else {
            url = StringUtils.generateCruiseListUrl(cruiseAreaId == 0 ? "" : String.valueOf(cruiseAreaId), cruiseBrandId, selectCruiseDate);
        }

        intent.setClass(mMainActivity, WebViewActivity.class);
        intent.putExtra("banner_url", url);
        intent.putExtra("is_show_share", true);
        startActivity(intent);
        LogUtil.d(villaAreaType + "=======搜游轮=====" + cruiseAreaId);
        // Area, area type and travel date are cleared after searching; the selected brand is kept.
        dataManager.saveTempData("cruisearea", "");
        dataManager.saveTempData("cruiseareaid", "");
        dataManager.saveTempData("cruisetype", "");
        dataManager.saveTempData("cruise_travel_date", "");
        tv_name.setText("");
    }

//搜索页返回，选择地区后，event接收 area地区数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(Object event) {
        // Declared for Object, so EventBus offers this method every posted event; the instanceof
        // checks pick out three event types, and each event's fromType (1 hotel, 2 villa, 3
        // cruise) selects which fields and temp keys it fills.
        if (event instanceof SeachHotelResultBean.DataBean) {
            SeachHotelResultBean.DataBean bean = (SeachHotelResultBean.DataBean) event;
            LogUtil.d("=====event====酒店搜索====="+bean.toString());
            if (bean.getFromType() == 1) {
                areaId = bean.getData_id();
                dataManager.saveTempData("hotelarea", bean.getKeywords());
                dataManager.saveTempData("hotelareaid", bean.getData_id());
                dataManager.saveTempData("hoteltype", bean.getType());
                tv_name.setText(bean.getKeywords());
            } else if (bean.getFromType() == 2) {
                // Villa and cruise ids and types are parsed as integers, so non-numeric values
                // throw NumberFormatException.
                destinationId = Integer.parseInt(bean.getData_id());
                villaAreaType = Integer.parseInt(bean.getType());
                dataManager.saveTempData("villaarea", bean.getKeywords());
                dataManager.saveTempData("villaareaid", bean.getData_id());
                dataManager.saveTempData("villatype", bean.getType());
                tv_name.setText(bean.getKeywords());
            } else if (bean.getFromType() == 3) {
                cruiseAreaId = Integer.parseInt(bean.getData_id());
                cruiseAreaType = Integer.parseInt(bean.getType());
                dataManager.saveTempData("cruisearea", bean.getKeywords());
                dataManager.saveTempData("cruiseareaid", bean.getData_id());
                dataManager.saveTempData("cruisetype", bean.getType());
                tv_name.setText(bean.getKeywords());
            }

        }
        // History events fill the same fields and keys as search results, taken from the area
        // getters.
        if (event instanceof HotelAreaEventBean) {
            HotelAreaEventBean bean = (HotelAreaEventBean) event;
            LogUtil.d("====event=====接受的历史记录====="+bean.toString());
            if (bean.getFromType() == 1) {
                areaId = bean.getAreaId();
                dataManager.saveTempData("hotelarea", bean.getAreaName());
                dataManager.saveTempData("hotelareaid", bean.getAreaId());
                dataManager.saveTempData("hoteltype", bean.getAreaType());
                tv_name.setText(bean.getAreaName());
            } else if (bean.getFromType() == 2) {
                destinationId = Integer.parseInt(bean.getAreaId());
                villaAreaType = Integer.parseInt(bean.getAreaType());
                dataManager.saveTempData("villaarea", bean.getAreaName());
                dataManager.saveTempData("villaareaid", bean.getAreaId());
                dataManager.saveTempData("villatype", bean.getAreaType());
                tv_name.setText(bean.getAreaName());
            } else if (bean.getFromType() == 3) {
                cruiseAreaId = Integer.parseInt(bean.getAreaId());
                cruiseAreaType = Integer.parseInt(bean.getAreaType());
                dataManager.saveTempData("cruisearea", bean.getAreaName());
                dataManager.saveTempData("cruiseareaid", bean.getAreaId());
                dataManager.saveTempData("cruisetype", bean.getAreaType());
                tv_name.setText(bean.getAreaName());
            }
        }
        // Plain area events carry no type, so fixed types are stored: "5" for hotels, 2 for villas
        // and 11 for cruises.
        if (event instanceof HotelAreaBean.DataBean.DestinationBean.ListBean) {
            HotelAreaBean.DataBean.DestinationBean.ListBean bean = (HotelAreaBean.DataBean.DestinationBean.ListBean) event;
            LogUtil.d("====event=新的地区数据收到===" + bean.toString());
            if (bean.getFromType() == 1) {
                //酒店1
                areaId = bean.getId();
                dataManager.saveTempData("hotelarea", bean.getName());
                dataManager.saveTempData("hotelareaid", bean.getId());
                dataManager.saveTempData("hoteltype", "5");
                tv_name.setText(bean.getName());
            } else if (bean.getFromType() == 2) {
                //别墅2
                destinationId = Integer.parseInt(bean.getId());
                villaAreaType = 2;
                dataManager.saveTempData("villaarea", bean.getName());
                dataManager.saveTempData("villaareaid", bean.getId() + "");
                dataManager.saveTempData("villatype", "2");
                tv_name.setText(bean.getName());
            } else if (bean.getFromType() == 3) {
                //游轮3
                cruiseAreaId = Integer.parseInt(bean.getId());
                cruiseAreaType = 11;
                dataManager.saveTempData("cruisearea", bean.getName());
                dataManager.saveTempData("cruiseareaid", bean.getId() + "");
                dataManager.saveTempData("cruisetype", "11");
                tv_name.setText(bean.getName());
            }
        }

    }

    /**
     * Rebuilds brandslist and the selected subset from the event, then the displayed names and the
     * ids sent by goSearchHotel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciveBrandSynEvent(HotelBrandActivity.BrandListEvent event) {
        brandslist.clear();
        List<OptionHotelListBean.DataBean.BrandsBean> brandsBeanList = event.brandsBeanList;
        brandslist.addAll(brandsBeanList);
        LogUtil.d("=======所有品牌===" + brandslist.size() + brandsBeanList.toString());
        selBrands.clear();
        for (OptionHotelListBean.DataBean.BrandsBean bean : brandslist) {
            if (bean.isSelected()) {
                selBrands.add(bean);
            }
        }
        LogUtil.d("=======selBrands=" + selBrands.size());
        tvSelectBrand.setText("");
        selbrandnames = "";
        selbrandids = "";
        // Each name and id gets a trailing comma, e.g. brands A (id 3) and B (id 7) give names
        // "A,B," and ids "3,7,".
        for (OptionHotelListBean.DataBean.BrandsBean bean : selBrands) {
            String name_cn = bean.getName_cn();
            String id = bean.getId();
            selbrandnames = selbrandnames + name_cn + ",";
            selbrandids = selbrandids + id + ",";
        }
        if (selBrands.size() == 0) {
            tvSelectBrand.setText("");
        } else {
            // Only the displayed names drop the final comma, showing "A,B"; selbrandids keeps
            // "3,7,".
            tvSelectBrand.setText(selbrandnames.substring(0, selbrandnames.length() - 1));
        }

    }

    /**
     * Selected brands and their joined names and ids, rebuilt on each brand event; selbrandids is
     * empty when none is selected.
     */
    private List<OptionHotelListBean.DataBean.BrandsBean> selBrands = new ArrayList<>();
    private String selbrandnames = "";
    private String selbrandids = "";


//入住离开日期
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and results without data.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_CALENDAR) {
                String checkInDate = data.getStringExtra("start_time");
                String checkInDateEnd = data.getStringExtra("end_time");
                // Applies only when both dates are present and at least one differs from the
                // current stay.
                if (!TextUtils.isEmpty(checkInDate) && !TextUtils.isEmpty(checkInDateEnd) && (!checkInDate.equals(checkin) || !checkInDateEnd.equals(checkout))) {
                    Date todayDate = DateUtil.stringToDate("yyyy-MM-dd", checkInDate);
                    Date tomorrowDate = DateUtil.stringToDate("yyyy-MM-dd", checkInDateEnd);
                    int days = DateUtil.countDays(todayDate, tomorrowDate);
                    LogUtil.d("=========时长==" + checkInDateEnd + days + checkInDateEnd);
                    // Ranges under 28 nights are accepted, so 27 is saved while 28 or more shows
                    // the toast and keeps the old dates.
                    if (days < 28) {
                        checkin = checkInDate;
                        checkout = checkInDateEnd;
                        tvNightsnumber.setText("共" + days + "晚");
                        dataManager.saveTempData("checkin", checkin);
                        dataManager.saveTempData("checkout", checkout);
                        tvChickintime.setText(checkin);
                        tvChickouttime.setText(checkout);

                    } else {
                        dataManager.showToast("入住时长最长不能超过28天");
                    }
                }


            }
        }
    }
//------------------------------------游轮品牌-------------------------------------------------------------------

    /**
     * 获取游轮品牌
     */
    private void requestCruiseBrandData() {
        // The progress dialog is closed on both response and error.
        showLoadingDialog();

        Map<String, String> params = new HashMap<>();
        OkHttpUtils.getInstance()
                .get()
                .setUrl("https://api.holiday-host.example/api/cruise/brand", params)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        cancelProgressDialog();
                        LogUtil.d("=======邮轮品牌数据==="+response);
                        JsonObject object = (JsonObject) new JsonParser().parse(response);
                        int status = object.get("code").getAsInt();
                        String message = object.get("msg").getAsString();

                        switch (status) {
                            case Constants.SUCCEED:
                                // Only a SUCCEED code opens the dialog; any other response just
                                // closes the progress dialog.
                                CruiseBrandListBean cruiseBrandListBean = gson.fromJson(response, CruiseBrandListBean.class);
                                showCruiseBrandDialog(cruiseBrandListBean);

                                break;
                        }
                    }

                    @Override
                    public void onError(String error) {
                        cancelProgressDialog();
                        super.onError(error);
                    }
                });
    }


    private void showCruiseBrandDialog(CruiseBrandListBean cruiseBrands) {
        // The current selection is passed in so the dialog can show it; the listener then replaces
        // it and shows the clear icon.
        CruiseBrandSelectDialog dialog = new CruiseBrandSelectDialog(cruiseBrands, selectCruiseBrandBean);
        dialog.setListener(new CruiseBrandSelectDialog.Listener() {
            @Override
            public void selectBrand(CruiseBrandListBean.DataBean bean) {
                selectCruiseBrandBean = bean;
                tvCruiseBrand.setText(selectCruiseBrandBean.getName());
                ivClearBrand.setVisibility(View.VISIBLE);
            }
        });
        dialog.show(getChildFragmentManager(), "CruiseBrandSelectDialog");
    }


//关闭分享图
    private void startScaleAnimation() {

        // Collapses the banner vertically over 300 ms, then hides it after the same delay so the
        // layout does not keep its space.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mLayout_banner, "scaleY", 1.0F, 0F);
        mAnimator.setDuration(300);
        mAnimator.setInterpolator(new AccelerateInterpolator());
        mAnimator.start();
        mLayout_banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLayout_banner.setVisibility(View.GONE);
            }
        }, 300);
    }

//滑动到top事件
    private ScrollViewListener mScrollViewListener = new ScrollViewListener() {
        @Override
        public void onScrollChanged(int x, int y, int oldx, int oldy) {
            // Past the banner's top edge the amber toolbar replaces the transparent one; scrolling
            // back swaps them again.
            if (mScrollView.getScrollY() > mLayout_banner.getTop()) {
                transToolBar.setVisibility(View.GONE);
                amberToolBar.setVisibility(View.VISIBLE);
            } else {
                transToolBar.setVisibility(View.VISIBLE);
                amberToolBar.setVisibility(View.GONE);
            }
        }
    };

//下拉刷新 内容
    @Override
    public void onRefresh() {

        // Offline, only a toast appears and no caches are touched.
        if (NetUtil.checkNet(mMainActivity)) {
            isRefresh = true;
            mMainActivity.getSharedPreferences("language_choice", mMainActivity.MODE_PRIVATE);

            requestData();
            requestBannerData();
            // Caches are emptied so that tab taps after the refresh fetch fresh data.
            if (mListHashMap_handPick != null) {
                mListHashMap_handPick.clear();
            }
            if (mListHashMap_bestSells != null) {
                mListHashMap_bestSells.clear();
            }
            if (mListHashMap_bestHotels != null) {
                mListHashMap_bestHotels.clear();
            }
            //点击第一个item
            try {
                // select() on a tab that is already selected fires onTabReselected rather than
                // onTabSelected; an empty row returns null here, which the catch absorbs.
                mTabLayout_bestSells.getTabAt(0).select();
                mTabLayout_bestHotels.getTabAt(0).select();
                mTabLayout_handpick.getTabAt(0).select();
            } catch (NullPointerException e) {

            }

            // The popular-list reply rebuilds the tabs and loads the first entry of each row.
            requestHandpickList();
        } else {
            dataManager.showToast(R.string.NoSignalException);
        }
    }


    //best selling
    private TabLayout mTabLayout_handpick;
    private TabLayout mTabLayout_bestSells;
    private TabLayout mTabLayout_bestHotels;

    private int dp2px(int dp) {
        // Converts dp to pixels using display density, e.g. 10 dp at density 3 gives 30 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return px;
    }
//TabLayout 宽度自适应
    private void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the TabLayout's pending layout pass and resizes each tab view through
                // reflection on private fields.
                try {
//            拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                    int dp10 = dp2px(10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is removed so that the tab's width is its text width alone.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // measure(0, 0) passes unspecified specs, giving the text's natural
                            // width when it has not been laid out yet.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp  注意这里不能使用Padding 因为源码中 线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The tab view is set to the text width with 10 dp side margins, e.g. 120
                        // px text with 30 px margins takes 180 px; margins are used because the
                        // indicator width follows the tab view's width.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();

                    }
                } catch (NoSuchFieldException e) {
                    // A missing field only prints a stack trace.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //首页banner广告图片滑动
    ViewPager.OnPageChangeListener changerListener = new ViewPager.OnPageChangeListener() {
        // Keeps the rotation position and dots in step with the page shown.
        @Override
        public void onPageSelected(int position) {
            // Position list.size()+1 jumps back to page 0 without animation.
            if (position == list.size() + 1) {
                mViewPager_banner.setCurrentItem(0, false);
            } else {
                changeState(position);
                // When count is 1, moving to page 1 returns to page 0; otherwise currPosition
                // follows the page, so the timer resumes from where a swipe ended.
                if (count == 1 && position == 1) {
                    mViewPager_banner.setCurrentItem(0);
                } else {
                    currPosition = position;
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int position) {
            // ViewPager state 1 is dragging, which stops the timer; state 2 is settling, which
            // restarts it, so the user's swipe is never fought by a tick.
            if (position == 1) {
                closeTimer();
            }
            if (position == 2) {
                startTask();
            }

        }
    };

    /**
     * 设置指标
     */
    private void changeState(int position) {
        // The dot at the selected index gets the "nor" drawable and all others the gray one.
        int len = vgWelcomeflag.getChildCount();
        for (int i = 0; i < len; i++) {
            ImageView iv = (ImageView) vgWelcomeflag.getChildAt(i);
            if (i == position) {
                iv.setImageResource(R.drawable.ic_slide_point_nor);
            } else {
                iv.setImageResource(R.drawable.ic_slide_point_gray_sel);
            }
        }

    }

    /**
     * 初始化指标
     */
    private void initPagerIndicator() {

        // Removes old dots first; an empty banner list leaves no dots and count unchanged.
        vgWelcomeflag.removeAllViews();
        if (list.size() == 0) {
            return;
        } else {
            count = list.size() + 1;
        }

        // Creates list.size()+1 dots, one more than the banner items, matching count.
        for (int i = 0; i < list.size() + 1; i++) {
            if (count == 1) {
                vgWelcomeflag.setVisibility(View.INVISIBLE);
            } else {
                vgWelcomeflag.setVisibility(View.VISIBLE);
            }
            ImageView iv = new ImageView(mMainActivity);

            // Each dot is 7 dp square with side margins of 5 raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtil.dipToPixels(7), AppUtil.dipToPixels(7));
            params.leftMargin = 5;
            params.rightMargin = 5;
            iv.setLayoutParams(params);

            if (i == 0) {
                iv.setImageResource(R.drawable.ic_slide_point_nor);
            } else {
                iv.setImageResource(R.drawable.ic_slide_point_gray_sel);
            }
            vgWelcomeflag.addView(iv, i);

        }
    }

    /**
     * 开始
     */
    private void startTask() {
        // Schedules only when no task exists, so repeated calls, e.g. from settling states, never
        // stack timers.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = HANDLE_TYPE_RUN;
                    iHandler.sendMessage(message);
                }
            };
            timer = new Timer();
            // The first tick fires after 2000 ms and the rest every 5000 ms, on the Timer's
            // background thread.
            timer.schedule(timerTask, 2000, 5000);
        }

    }

    private static final int HANDLE_TYPE_RUN = 1;

    /**
     * Cancels the timer and clears both references, so the next startTask creates a new task and
     * timer.
     */
    private void closeTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
    }

    //定时器控制banner
    private void initMessageHandler() {
        // Each tick advances the banner by one, wrapping at count, e.g. with count 4 the pages run
        // 1, 2, 3, then 0.
        iHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != HANDLE_TYPE_RUN) {
                    return;
                }
                //此处实现无缝轮播
                currPosition = (currPosition + 1);

                if (currPosition == count) {
                    currPosition = 0;//最后一页时回到第一页
                }
                if (currPosition == 0) {
                    // The wrap to 0 jumps without animation; all other steps animate.
                    mViewPager_banner.setCurrentItem(currPosition, false);
                } else {
                    mViewPager_banner.setCurrentItem(currPosition);
                }

            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void startNewActivity(){
        // Opens a fixed activity web page inside the app's web view.
        Intent intent = new Intent(mMainActivity,WebViewActivity.class);
        intent.putExtra("banner_url","https://m.holiday-host.example/activity/double2019");
        mMainActivity.startActivity(intent);
    }

    /**
     * Builds one page per stored history entry; tapping a page's image opens that villa's details.
     */
    class OverviewPagerAdapter extends PagerAdapter {

        public OverviewPagerAdapter() {
        }

        @Override
        public int getCount() {
            // Counts the field's current list, which onStart replaces before re-attaching this
            // adapter.
            return mOverview_list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // Inflated without a parent and added to the container by hand before being returned
            // as the page key.
            View mView = LayoutInflater.from(mMainActivity).inflate(R.layout.overview_pager_item, null);
            TextView house_name = (TextView) mView.findViewById(R.id.house_name);
            TextView house_location = (TextView) mView.findViewById(R.id.house_location);
            ImageView pager_content_image = (ImageView) mView.findViewById(R.id.pager_content_image);
            // Each history record is JSON whose "info" field holds the villa details; the first
            // image is used as the cover, and an empty image list leaves it blank.
            final VillaDetailsObj mVillaDetailsObj = JSON.parseObject(JSON.parseObject(mOverview_list.get(position)).getString("info"), VillaDetailsObj.class);
            if (!mVillaDetailsObj.getImg().isEmpty()) {
                Glide.with(mMainActivity).load(mVillaDetailsObj.getImg()
                        .get(0))
                        .centerCrop()
                        .crossFade()
                        .into(pager_content_image);
            }

            house_name.setText(mVillaDetailsObj.getTitle());
            house_location.setText(mVillaDetailsObj.getDname());
            container.addView(mView);

            // The tap is logged as an analytics event before the villa details screen opens with
            // the parsed id.
            pager_content_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(mMainActivity, "HomePageHistory");
                    Intent intent3 = new Intent(mMainActivity, VillaDetailsActivity.class);
                    intent3.putExtra("villaDetailsId", mVillaDetailsObj.getId());
                    startActivity(intent3);
                }
            });
            return mView;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page view is itself the key returned by instantiateItem.
            return arg0 == arg1;
        }

    }

}
