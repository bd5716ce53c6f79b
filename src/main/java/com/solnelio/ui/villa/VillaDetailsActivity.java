/*
 * Shows one villa's detail page and runs the first steps of booking it. onCreate reads the
 * language, the villa id and the checkin and checkout dates, then builds the views. When the
 * network is up it sends three requests: the detail, the collect state and the coupon data. The
 * detail response fills shared fields such as villa_detail, resultPriceList, bedroomList, the
 * discounts and the similar villas, and parseVillaData then renders them. Several handlers
 * recompute the order button's text, colour and clickability from the villa's state and
 * house_state, the room panel's state and the selected room's price. The isNotPay and
 * chenckintime_dissatisfy flags they leave behind decide which screen opens after login, and
 * sharing goes through ShareActivity, whose result picks a Umeng platform.
 */
package com.solnelio.ui.villa;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.solnelio.CommonApplication;
import com.solnelio.R;
import com.solnelio.EventModel.ComboEvent;
import com.solnelio.EventModel.OrderButtonStateEvent;
import com.solnelio.EventModel.RoomTypeInfoEvent;
import com.solnelio.EventModel.SlidingLayoutFinishEvent;
import com.solnelio.adapter.AddressVillaImageAdapter;
import com.solnelio.adapter.BedroomTypeAdapter;
import com.solnelio.adapter.DisplayPagerAdapter;
import com.solnelio.adapter.FacilityAdapter;
import com.solnelio.adapter.PricerulesAdapter;
import com.solnelio.adapter.brvahadapter.ComboItemAdapter;
import com.solnelio.adapter.brvahadapter.CouponVillaBottomAdapter;
import com.solnelio.adapter.brvahadapter.CouponVillaDesDialogAdapter;
import com.solnelio.common.Const;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.http.HttpListener;
import com.solnelio.http.VolleyUtil;
import com.solnelio.model.ActivityConfBean;
import com.solnelio.model.BedroomBean;
import com.solnelio.model.BedroomPrice;
import com.solnelio.model.ComboModel;
import com.solnelio.model.CommentBean;
import com.solnelio.model.CouponHomeBean;
import com.solnelio.model.FacilityServiceBean;
import com.solnelio.model.ResultPriceBean;
import com.solnelio.model.SearchVillaBean;
import com.solnelio.model.SharedInfoBean;
import com.solnelio.model.SimiliarVillaBean;
import com.solnelio.model.VillaDetailsObj;
import com.solnelio.model.VillaDiscountBean;
import com.solnelio.model.VillaFacilityBean;
import com.solnelio.model.VillaRatingBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.dialog.ShowGoMapDialog;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.main.ShareActivity;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.ui.my.CancelControlActivity;
import com.solnelio.ui.my.MyOrderConsultSubmitActivity;
import com.solnelio.ui.my.MyOrderDetailActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.DateUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.MapUtils;
import com.solnelio.util.NetUtil;
import com.solnelio.util.RotationPageTransformer;
import com.solnelio.util.RxBus;
import com.solnelio.util.Screen;
import com.solnelio.util.StringUtils;
import com.solnelio.util.Toast;
import com.solnelio.util.ToastUtils;
import com.solnelio.view.LoadingProgressDialog;
import com.solnelio.view.SlidingUpPanelLayout;
import com.solnelio.view.cameraview.ScreenUtil;
import com.solnelio.view.listview.NoScrollListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sauronsoftware.base64.Base64;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as the click listener for the views that initView registers with this, and as the
 * TextWatcher of the comment box. The promotion branch in parseVillaData installs its own
 * listeners on the discount strip and the order button, so after such a load those two views no
 * longer reach onClick.
 */
@SuppressWarnings("deprecation")
public class VillaDetailsActivity extends BaseActivity implements View.OnClickListener, Const,TextWatcher{

    private static String TAG=VillaDetailsActivity.class.getSimpleName();

    /**
     * A RESULT_OK reply to this code sends the user straight on to the inquiry or order screen.
     * That screen receives the villa, the stay dates and the selected room index.
     */
    private static final int TO_LOGIN_REQUEST =101;//登陆界面请求
    /**
     * The ShareActivity result carries a shareType extra; values 1 to 3 each pick a Umeng
     * platform, and any other value shares nothing.
     */
    private static final int SHARE_REQUEST_CODE =1007;//分享界面请求

    /**
     * Top image carousel; initView sets its height from the screen width, and initBanner fills it
     * from pictureList.
     */
    private Banner banner_villa;
    private ViewPager mViewPager_similar;//相似别墅的viewPager
    private CircleImageView mImg_Avatar;//评论者头像
    private LinearLayout mLayout_pool;//判断是否有游泳池的布逻辑判断
    private ImageView mImg_activityBanner;
    private ImageView img_arrow;
    private TextView mTv_unRead;

    private LinearLayout facility_title;           //设施与服务布局
    private LinearLayout rules_title;                 //价格与规则布局
    private LinearLayout comment_title;             //房间评论布局
    private TextView descriptionView;              //房间描述
    private BridgeWebView web_description;
    private ViewGroup vgWelcomeflag;
    private TextView imageFlagTv;
    private RelativeLayout clean_layout;
    private TextView cancelClauseTv;
    private TextView childClauseTv;
    private RelativeLayout childClauseLayout;
    private RelativeLayout cancelClauseLayout;
    private RelativeLayout localFeeLayout;         //本地行政税布局
    private RelativeLayout serviceFeeLayout;       //服务费布局
    private RelativeLayout depositLayout;          //押金布局
    private RelativeLayout adultBedFeeLayout;
    private RelativeLayout adultBedNumLayout;

    private TextView clean_price;                  //清洁费
    private TextView serviceFeeTv;
    private TextView localFeeTv;
    private TextView depositTv;
    private TextView bedNumTv;
    private TextView showerNumTv;
    private TextView poolNumTv;
    private TextView peopleNumTv;
    private TextView tv_score;
    private TextView tv_commentCount;
    private LinearLayout tv_villaInfo;
    private TextView tv_date;
    private TextView tv_villa_date_choose;//日期

    private ListView bedroomListView;
    private ScrollView scrollView;

    private ImageView img_introduction;
    private ImageView iv_baidumapview;
    private ImageView img_facility;
    private ImageView img_rules;
    private ImageView img_comment;

    private NoScrollListView facilityListView;            //设施列表
    private FacilityAdapter facilityAdapter;
    private LinearLayout rules_layout;
    private FrameLayout rulesFrameLayout;                //提示布局
    private LinearLayout commentLayout;
    private NoScrollListView commentListView;

    private TextView tv_tax;                           //税费
    private TextView tv_servicefee;                  //服务费
    private TextView tv_adultExtraRate;             //额外房费
    private TextView tv_cancellation_clause;       //取消条款
    private TextView bedroomType;
    private TextView extraAdultBedTv;
    private NoScrollListView price_listView;
    private LinearLayout spinnerMenu;
    private EditText edt_comment;
    private TextView btn_comment;

    private LoadingProgressDialog loadingProgressDialog;

    private RelativeLayout discountLayout;
    private TextView discountTv;

    private TextView styleTv;
    private TextView themeTv;
    private TextView ceneryTv;
    private TextView priceTv;
    private TextView priceTailTv;
    private TextView featureTv;
    private RelativeLayout featureLayout;
    private View tagDivider1;
    private View tagDivider2;

    private TextView toolbar_subtitle1;
    private TextView toolbar_title1;

    private PricerulesAdapter pricerulesAdapter;
    private PopupWindow popupBedroom;

    private LinearLayout phoneLayout;                  //拨打电话
    private LinearLayout onlineLayout;                 //咨询在线客服
    private TextView orderTv;                          //马上预定
    private FrameLayout orderBackgroundLayout;

    private String mSearch_col;
    private List<String> pictureList;                 //房间图片列表
    /**
     * Large-image URLs handed to VillaPhotoviewActivity when a banner image is tapped; the banner
     * itself shows the smaller pictureList images.
     */
    private ArrayList<String> imgBiglist;
    private List<String> mCollection_list;
    /**
     * Replaced by the review list of each loaded villa. The click handlers use its size to tell
     * CommentActivity whether any reviews exist.
     */
    private List<CommentBean> commentList;
    /**
     * Set from villa_detail.getBedrooms() on each successful load and shown in the bedroom
     * dropdown. Picking an entry copies that bedroom's price rows into bedroomPriceList.
     */
    private List<BedroomBean> bedroomList;
    /**
     * Backing list of the price rules adapter. The same instance is handed to PricerulesAdapter,
     * so it is cleared and refilled in place and then notifyDataSetChanged is called, rather than
     * being replaced.
     */
    private List<BedroomPrice> bedroomPriceList;

    private FrameLayout interceptMainLayout;
    private LinearLayout ll_villa_detail_info;

    private FrameLayout villaInfoCard;
    private TextView mapLocationTv;
    private View mapCoverView;

    private TextView readMoreTv;
    private TextView checkMoreTv;
    private TextView showAllTv;
    private FrameLayout similiarLayout;
    private TextView noNoomReminderTv;
    private ImageView mPanorama;
    private LinearLayout mPanorama_layout;

    private ImageView houseStateIv;//房屋状态图标
    private ProgressBar mProgressBar;

    private LinearLayout ll_coupon_info;//优惠券布局
    private TextView tv_couponone,tv_coupontwo;
    private LinearLayout ll_coupon_des;//优惠券具体描述
    private LinearLayout ll_coupon_info_book;
    private TextView tv_couponone_book,tv_coupontwo_book;

    /**
     * Coupon payload from requestCouponInfo. Its price is shown in the popups, and its list feeds
     * the coupon rows and the bottom sheet.
     */
    private CouponHomeBean.DataBean couponVillaDetailBeanData;
    /**
     * Coupons for this villa. A list of one selects the single-coupon popup, other sizes select
     * the multi-coupon popup, and the first two entries label the coupon rows.
     */
    private List<CouponHomeBean.ListBean> couponVillaDetailList;
    private LinearLayout ll_combo;//套餐布局
    private TextView tv_combocount;//套餐数量
    private RecyclerView recycle_combo;//套餐列表
    private LinearLayout freeNoteLayout;
    private TextView tvFreeServiceTitle;
    private TextView tvFreeServiceSmome;


    private SlidingTabLayout tabslidingLayoutRoom;
    private ViewPager vp_room;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Tab labels for the room type pager. Index 0 pairs with the fragment built with mode 1 and
     * index 1 with mode 2, so the order here must match the fragment list built in initView.
     */
    private final String[] mTitles = {
            "选择日期", "不选择日期"
    };


    protected DataManager dataManager;
    /**
     * Collect state reported by the server: 1 shows the heart selected and 2 shows it unselected.
     * The collect click sends the opposite of 1, so a state still at its initial 0 sends 1.
     */
    private int mState;
    /**
     * Read from the advertype extra, or -1 when absent. A value of 1 makes Up and Back open
     * MainActivity and finish, instead of dealing with the room panel.
     */
    private int adver;//广告位跳转
    /**
     * Villa being shown. It comes from the intent, or 0 when missing, and is overwritten when a
     * similar villa card is tapped, after which the three requests run again for the new id.
     */
    private int villaDetailsId;
    /**
     * Room price options parsed from resultPrice. The same instance is posted as a sticky event
     * and returned by getResultPriceList, so it is cleared and refilled in place on each
     * successful load. roomSelectedItem indexes into it.
     */
    private List<ResultPriceBean> resultPriceList;

    private Dialog clauseDialog;

    private AddressVillaImageAdapter imageAdapter;
    /**
     * Share payload parsed from share_info. It builds the Umeng web and mini program media and is
     * passed to the photo and combo screens; it stays null until a detail response arrives.
     */
    private SharedInfoBean shareInfo;
    /**
     * Similar villas. The carousel adapter reports size + 2 pages, with a copy of the last villa
     * before the first and a copy of the first after the last, so the pager can loop.
     */
    private List<SimiliarVillaBean> similiarVillaBeanList = new ArrayList<>();
    /**
     * Parsed discounts. parseVillaData shows only the first entry's text and date range in the
     * discount strip.
     */
    private List<VillaDiscountBean> villaDiscountBeanList = new ArrayList<>();
    private ArrayList<String> villaDiscountStringList = new ArrayList<>();
    private DisplayPagerAdapter displayPagerAdapter;

    /**
     * Starts as an empty VillaDetailsObj created in initData. It is replaced when a detail
     * response holds a non-empty info string.
     */
    private VillaDetailsObj villa_detail;
    /**
     * Parsed from info.tag when that field is non-empty. It opens the full facility screen and
     * feeds the facility section toggle.
     */
    private VillaFacilityBean villaFacilityBean;
    /**
     * Per-category scores parsed from each_score and handed to CommentActivity with the overall
     * score.
     */
    private VillaRatingBean  villaRatingBean;
    private ResultPriceBean selectedPriceBean;
    /**
     * Room type panel. Its state decides what Back and Up do, and its anchor and collapse
     * callbacks switch the order button between booking and inquiry.
     */
    private SlidingUpPanelLayout slidingUpPanelLayout;
    private List<FacilityServiceBean> serviceBeanList; //服务图标
    private List<FacilityServiceBean> facilityBeanList;//设施图标
    private ComboItemAdapter comboItemAdapter;
    /**
     * List owned by comboItemAdapter, refilled in place from room_detail_info so that
     * notifyDataSetChanged sees the new rows.
     */
    private List<ComboModel> comboModelList;
    private ImageView mCollecte_img;
    private ArrayList<SearchVillaBean> searchVillList;
    private LinearLayout commentCountLayout;

    private int currPosition = 0;                       //当前的图片位置
    /**
     * Set by initPagerIndicator from pictureList. The timer handler wraps currPosition back to 0
     * when it reaches this value.
     */
    private int count = 0;                                //图片数量

    /**
     * Handler created in initView on the main thread. The timer's TimerTask runs on a background
     * thread, so it hands ticks to this handler as HANDLE_TYPE_RUN messages.
     */
    private Handler iHandler;
    /**
     * Promotion settings parsed from activityConf. A non-null jump URL replaces the discount text
     * with the promotion banner and reroutes the strip and order button taps to a web page.
     */
    private ActivityConfBean mActivityConfBean;
    /**
     * Stay dates as yyyy-MM-dd strings. onCreate replaces these defaults with the checkin and
     * checkout temp data, and the minimum-stay checks return early when either one is empty.
     */
    private String start_time = DateUtil.getOneDayDate();
    private String end_time = DateUtil.getThreeDayDate();

    private boolean inputFlag;                                              //虚拟键盘是否开启
    private boolean isCalendarInited=false;

    /**
     * Index of the chosen room in resultPriceList. The order checks treat -1 as no room chosen and
     * compare the index with the list size before calling get.
     */
    private int roomSelectedItem=0;

    /**
     * True while the room panel is anchored: onPanelAnchored sets it and onPanelCollapsed clears
     * it. The RxBus handler takes the inquiry path only in this state.
     */
    private boolean mRoomType_expand =false;
    /**
     * Open flags of the four collapsible sections. closelayout resets them together before one is
     * opened, so at most one of them is true at a time.
     */
    private boolean comment_isSelected;
    private boolean facility_isSelected;
    private boolean rules_isSelected;
    private boolean introduction_isSelected;

    /**
     * Heights read with getMeasuredHeight at the end of parseVillaData. The section toggles add
     * them up to pick the scroll target of the card they open.
     */
    private int titleHeight;
    private int viewPagerHeight;
    private int villaInfoHeight;
    private int cardDividerHeight;

    private String deviceToken;
    /**
     * Progress dialog that the Umeng share callbacks show when a share starts and close on every
     * outcome.
     */
    private ProgressDialog dialog;

    /**
     * Title from the intent, later replaced by the title in the response. The room fragments get
     * the intent value, since initView builds them before any response.
     */
    private String villaDeatailsName;

    /**
     * Collects the RxBus subscription made in initListener; onDestroy clears it.
     */
    private CompositeSubscription mSubscription;
    private Subscription subscription;
    int getRoomStateTimes =0;


    private static final Integer TIME_NO_ROOM = 1;
    /**
     * Message code the timer task sends to iHandler on each tick.
     */
    private static final int HANDLE_TYPE_RUN = 1;




    private boolean toShowRules=false;//价格与规则布局是否展示Item

    /**
     * When false, onPanelAnchored and the RxBus handler take the inquiry path and set isNotPay.
     */
    private boolean dateSelected=true;//用户是否选择了具体日期---默认为选择了

    /**
     * onResume stamps START_TIME, and onPause stores the visible time in ms in DURATION; for
     * example, resumed at 10 000 and paused at 25 000 gives 15 000.
     */
    private long START_TIME = 0, END_TIME = 0, DURATION = 0;

    private HashMap<Calendar, Integer> timeMap = new HashMap<>();

    private boolean isNeedInited = true;

    /**
     * onActivityResult reads this flag after a login to choose MyOrderConsultSubmitActivity (true)
     * or MyOrderDetailActivity (false).
     */
    private boolean isNotPay;//是否可以提交询问表   true为提交询问表  反之为提交预定订单

    /**
     * Toasts shown for failed detail responses. Earlier ones are cancelled before a new one shows,
     * so messages do not queue up. The list is set to null in onDestroy.
     */
    private List<Toast> mToasts = new ArrayList<>();

    private String VILLA_ICON_CIRCLE = "file:///android_res/drawable/map_location.png";

    /**
     * Extra adult bed rate and maximum from info.extra_adult_bed, and the lowest nightly price
     * from mini_price. Each is set only when its response field is non-empty, and parseVillaData
     * hides the matching rows when they are empty.
     */
    private String adultExtraPrice;
    private String adultExtraBedNum;
    private String miniPrice;

    /**
     * startTask creates both objects only when timerTask is null; closeTimer cancels the timer and
     * clears both references in onPause.
     */
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Data object of the latest detail response. It is also stored, as a string, at the front of
     * the browsing history.
     */
    private JSONObject mObject;


    /**
     * Language choice read in read(). The value 3 adds lang=en to the detail, house state and
     * comment requests.
     */
    public int languageid;
    /**
     * Reloaded from the token temp data in onResume.
     */
    private String token;//用户信息

    /**
     * Set to 1 when the stay is shorter than the selected room's mini_stay. It is sent as
     * checktime_disable with the follow-up after login.
     */
    private int chenckintime_dissatisfy=0;//日期不符合预定状态

    private String orderVillaName;

    /**
     * Map image URL from map_img. parseVillaData loads it as a bitmap and sizes the map view to
     * keep its aspect ratio.
     */
    private String map_image;

    VillaResponseListener villaResponseListener;



    /**
     * Builds the page in a fixed order. read() comes first because the requests read languageid.
     * initView comes before initData because the data step needs the views, and initListener comes
     * last because it attaches to comboItemAdapter, which initData creates. The intent's
     * start_time and end_time are replaced by the checkin and checkout temp data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        read();
        setContentView(R.layout.activity_villa_details);
        // 使用标准Toolbar,用在标题栏,图标.样式等定制
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Registers for onDataSynEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        dataManager = DataManager.getInstance(this);
        deviceToken = dataManager.getDeviceToken();
        Screen.initScreen(this);
        ((CommonApplication)getApplication()).addActivity(this);
        adver = getIntent().getIntExtra("advertype", -1);
        villaDetailsId = getIntent().getIntExtra("villaDetailsId", 0);
        villaDeatailsName=getIntent().getStringExtra("villaDeatailsName");
        start_time = getIntent().getStringExtra("start_time");
        end_time  = getIntent().getStringExtra("end_time");

        start_time = dataManager.readTempData("checkin");
        end_time = dataManager.readTempData("checkout");


        LogUtil.d("====="+"时间"+"======="+start_time+"=========="+end_time);

        dialog = new ProgressDialog(this);

        // Visit counter stored back one higher on each creation; for example, 4 becomes 5.
        int ruomNum = dataManager.readNumberDate("num");
        dataManager.saveNumberData("num",(ruomNum+1));
        initView();
        initData();
        initListener();
    }

    /**
     * Subscribes to the app RxBus. On an OrderButtonStateEvent it recomputes the order button and
     * the minimum-stay flag. It also makes a tap on a combo row open ComBoDetailActivity.
     */
    private void initListener() {
        // Created lazily; the same composite is cleared in onDestroy.
        if (mSubscription == null)
            mSubscription = new CompositeSubscription();
        mSubscription.add(RxBus.getInstance().toObserverable()
                .subscribe(new Action1<Object>() {
                    public void call(Object data) {
                        if (data instanceof OrderButtonStateEvent) {
                            // Inquiry path: the panel is anchored and the selection cannot be
                            // priced, meaning no room chosen, no price options, no chosen dates,
                            // or a null or "0" total. The -1 and empty-list tests come first, so
                            // they are checked before get(roomSelectedItem) is reached.
                            if ((mRoomType_expand && (-1 == roomSelectedItem || resultPriceList.size() == 0 || !dateSelected ||
                                    resultPriceList.get(roomSelectedItem).getTotal() == null || resultPriceList.get(roomSelectedItem).getTotal().equals("0")))) {
                                //预订按钮: 提交询问表
                                isNotPay = true;
                                orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.auth_bg));
                                orderTv.setClickable(true);
                                orderTv.setText("提交咨询");

                            } else {
                                // Otherwise the button follows the villa. State 1 with house_state
                                // "1" hides the button and starts getHome_state, whose response
                                // brings it back. State 1 otherwise offers immediate booking. Any
                                // other state greys out the button and makes it unclickable.
                                if (villa_detail != null) {
                                    String house_state = villa_detail.getHouse_state();
                                    if (1 == villa_detail.getState()) {
                                        if (!TextUtils.isEmpty(house_state) && "1".equals(house_state)) {
                                            houseStateIv.setVisibility(View.VISIBLE);
                                            orderTv.setClickable(false);
                                            orderTv.setVisibility(View.GONE);
                                            orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.background_material_light));

                                            mProgressBar.setVisibility(View.VISIBLE);
                                            getHome_state();

                                        } else {
                                            houseStateIv.setVisibility(View.GONE);
                                            orderTv.setClickable(true);
                                            orderTv.setVisibility(View.VISIBLE);
                                            mProgressBar.setVisibility(View.GONE);
                                            orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.auth_bg));

                                            orderTv.setClickable(true);
                                            orderTv.setText(R.string.Book_immediately);

                                        }
                                    } else {
                                        houseStateIv.setVisibility(View.GONE);
                                        orderTv.setVisibility(View.VISIBLE);
                                        mProgressBar.setVisibility(View.GONE);
                                        orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.background_material_light));

                                        orderTv.setClickable(false);
                                        orderTv.setText("暂不开放预定");

                                    }
                                }
                                isNotPay = false;
                            }
                            // Minimum stay check. For example, if mini_stay is "3" and countDays
                            // returns 2 for the chosen dates, the flag becomes 1; a count of 3 or
                            // more resets it to 0.
                            if (roomSelectedItem >= 0) {
                                // Stops before get() when the index is past the end of the list.
                                if(roomSelectedItem>=resultPriceList.size()) {
                                   return;
                                }
                                String miniStayDay = resultPriceList.get(roomSelectedItem).getMini_stay();
                                // The check applies only while the panel is anchored and the
                                // chosen room has a mini_stay value.
                                if (!mRoomType_expand || TextUtils.isEmpty(miniStayDay))
                                    return;
                                int miniStay = Integer.valueOf(miniStayDay);
                                if (TextUtils.isEmpty(start_time) || TextUtils.isEmpty(end_time)) {
                                    return;
                                }
                                int countDays = DateUtil.countDays(DateUtil.stringToDate("yyyy-MM-dd",
                                        start_time), DateUtil.stringToDate("yyyy-MM-dd",
                                        end_time));
                                LogUtil.d(miniStay + "==========" + countDays);
                                if (countDays < miniStay) {
                                    chenckintime_dissatisfy=1;//入住日期不符合状态
                                }else{
                                    chenckintime_dissatisfy=0;
                                }
                            }
                        }
                    }
                }));


        // A tap on any combo row opens the combo screen with the whole room_detail_info list, the
        // share data and the villa title, district name and id; the tapped position is not used.
        comboItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent toComboDetail =new  Intent(VillaDetailsActivity.this,ComBoDetailActivity.class);
                LogUtil.d("======ComBoDetailActivity=========="+villa_detail.getRoom_detail_info().toString());
                toComboDetail.putExtra("combolist",  (Serializable) villa_detail.getRoom_detail_info());
                toComboDetail.putExtra("shareInfo",shareInfo);
                toComboDetail.putExtra("villaTitle",villa_detail.getTitle());
                toComboDetail.putExtra("villaDName",villa_detail.getDname());
                toComboDetail.putExtra("villaId",villa_detail.getId());
                startActivity(toComboDetail);
            }
        });

    }


    //显示布局
    public void showDilog(){
        // Makes the free service note visible; dimissDilog is what later lets a tap on its title
        // hide the note again.
        freeNoteLayout.setVisibility(View.VISIBLE);
    }
    //隐藏布局
    public void dimissDilog(){
        // Hides nothing now. It installs a click listener on the note's title, and a later tap on
        // that title hides the note.
        tvFreeServiceTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freeNoteLayout.setVisibility(View.GONE);
            }
        });
    }


    //设置标题数据
    public void setSmome(String freeServiceSmome){
        // Sets the body text of the free service note.
        tvFreeServiceSmome.setText(freeServiceSmome);
    }

    /**
     * A String overload of Activity's setTitle. A String argument resolves to this method, which
     * sets the free service note's title and leaves the window title alone.
     */
    public void setTitle(String freeServiceTitle){
        tvFreeServiceTitle.setText(freeServiceTitle);
    }



    /**
     * Forwards every result to UMShareAPI first, which Umeng needs in order to complete a share.
     * After that, only RESULT_OK results continue, either to the post-login order step or to a
     * share on the chosen platform.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == TO_LOGIN_REQUEST) {
                MobclickAgent.onEvent(VillaDetailsActivity.this, "DetailOrderEvent");
                // After a login, the next screen gets the villa name and id, the room's bedroom
                // and flag when selectedPriceBean is set, the dates and the selected index.
                Intent toNextIntent2 = new Intent();
                toNextIntent2.putExtra("villaName",villaDeatailsName);
                toNextIntent2.putExtra("villaDetailsId", villaDetailsId);
                if(selectedPriceBean !=null) {
                    toNextIntent2.putExtra("bedroom", selectedPriceBean.getBedroom());
                    toNextIntent2.putExtra("flag", selectedPriceBean.getFlag());
                }
                toNextIntent2.putExtra("start_time", start_time);
                toNextIntent2.putExtra("end_time", end_time);
                toNextIntent2.putExtra("selected_index", roomSelectedItem);
                // Special villas send the room's mini_stay as diffdays, together with isSpecial;
                // other villas send day_diff. For example, mini_stay "3" and day_diff "2" give
                // diffdays "3" for a special villa and "2" otherwise.
                if(villa_detail.getIs_special().equals("1")){
                    // With no price options diffdays is left out, and the next screen gets no
                    // diffdays extra.
                    if(resultPriceList.size()!=0) {
                        toNextIntent2.putExtra("diffdays", resultPriceList.get(roomSelectedItem).getMini_stay());
                    }
                    toNextIntent2.putExtra("isSpecial",villa_detail.getIs_special());
                }else{
                    if (resultPriceList.size()!=0){
                        toNextIntent2.putExtra("diffdays", resultPriceList.get(roomSelectedItem).getDay_diff());
                    }
                }
                toNextIntent2.putExtra("checktime_disable",chenckintime_dissatisfy);//日期是否小于最小
                if(isNotPay){
                    toNextIntent2.setClass(VillaDetailsActivity.this, MyOrderConsultSubmitActivity.class);
                }else {
                    toNextIntent2.setClass(VillaDetailsActivity.this, MyOrderDetailActivity.class);
                }
                startActivity(toNextIntent2);
            }else if (requestCode == SHARE_REQUEST_CODE){
                // A missing shareType reads as -1 and falls to the empty default branch.
                int shareType = intent.getIntExtra("shareType",-1);
                UMImage image = new UMImage(this,shareInfo.getImg());
                // The web card is built before the switch. Cases 1 and 3 share it, and case 2
                // shares a mini program card instead.
                UMWeb web = new UMWeb(shareInfo.getLink());
                web.setDescription(shareInfo.getDesc());//描述
                web.setTitle(shareInfo.getTitle());//标题
                web.setThumb(image);  //缩略图
                switch (shareType){
                    case 1:
                        UMImage imagecircle = new UMImage(this,shareInfo.getImg());
                        // The WeChat flag is set before both WeChat shares, but not before the
                        // Weibo share.
                        Constants.WX_SHARE=true;
                        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withMedia(web)
                                .share();

                        break;
                    case  2:
                        UMImage imagecricle = new UMImage(this,shareInfo.getImg());
                        //以下是微信小程序分享
                        UMMin min = new UMMin(shareInfo.getLink());
                        min.setThumb(imagecricle);  //小程序消息封面图片
                        min.setTitle(shareInfo.getTitle());
                        min.setDescription(shareInfo.getDesc());//描述
                        // The page path ends with the villa id as its id parameter; for example,
                        // villa 42 gives id=42.
                        min.setPath("/pages/villaDetail/villaDetail?id="+villaDetailsId); //小程序页面路径
                        min.setUserName("YOUR_MINI_PROGRAM_ID");
                        Constants.WX_SHARE=true;
                        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withMedia(min)
                                .share();
                        break;
                    case 3:
                        UMImage imagenew = new UMImage(this,shareInfo.getImg());
                        new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).withMedia(web)
                                .share();
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Umeng share callbacks. Every outcome closes the progress dialog. The toasts are skipped
     * below API 17, where isDestroyed does not exist, and after the activity is destroyed.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            //分享开始的回调
            SocializeUtils.safeShowDialog(dialog);

        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功的回调

            SocializeUtils.safeCloseDialog(dialog);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || isDestroyed()) {
                    return;
                }
                Toast.makeText(VillaDetailsActivity.this, getString(R.string.errcode_success), android.widget.Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败的回调
            SocializeUtils.safeCloseDialog(dialog);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || isDestroyed()) {
                    return;
                }

                Toast.makeText(VillaDetailsActivity.this, getString(R.string.errcode_error), android.widget.Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //分享取消的回调
            SocializeUtils.safeCloseDialog(dialog);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || isDestroyed()) {
                    return;
                }
                Toast.makeText(VillaDetailsActivity.this, getString(R.string.errcode_cancel), android.widget.Toast.LENGTH_LONG).show();

        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_villa_detail, menu);
        return true;
    }

    /**
     * Share opens ShareActivity for a result. Up goes to MainActivity when the page came from an
     * ad; otherwise it collapses an anchored or expanded panel, and finishes only when the panel
     * is already collapsed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_villa_share:
                Intent toShare=new Intent(VillaDetailsActivity.this, ShareActivity.class);
                startActivityForResult(toShare,SHARE_REQUEST_CODE);
                break;

            case android.R.id.home:
                if (adver == 1) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    if (slidingUpPanelLayout != null) {
                        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED ||
                                slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {

                            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        } else {
                            // Analytics event recorded when Up leaves the page.
                            MobclickAgent.onEvent(this, "DetailEndEvent");
                            finish();
                        }
                    }

                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back mirrors Up. From an ad it opens MainActivity and finishes. Otherwise an anchored or
     * expanded panel is collapsed and the key consumed, and other cases fall through to default
     * handling. Unlike Up, this path records no leave event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (adver == 1) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                return true;
            } else {
                if (slidingUpPanelLayout == null) {
                    return super.onKeyDown(keyCode, event);
                }
                if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED ||
                        slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Binds the views and sizes the banner, the similar villa carousel and the discount strip from
     * the screen width. It also wires the click listeners, installs the panel callbacks, and
     * builds the two room fragments with the intent's villa name and id.
     */
    private void initView() {
        mProgressBar=(ProgressBar) findViewById(R.id.progress_order);
        mViewPager_similar =(ViewPager) findViewById(R.id.similarVillaPager);
        banner_villa=(Banner) findViewById(R.id.banner_villa);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner_villa.getLayoutParams();
        // Banner height is the screen width divided by 1.53; for example, 1080 px wide gives 705
        // px after the int cast.
        layoutParams.height = (int)(screenWidth / 1.53);

        banner_villa.setLayoutParams(layoutParams);

        mViewPager_similar.addOnPageChangeListener(mOnPageChangeListener);
        // A negative margin makes neighbouring pages overlap by 30 px, so the side cards show
        // beside the centre card.
        mViewPager_similar.setPageMargin(-30);//关键代码----viewPager间距
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mViewPager_similar.getLayoutParams();
        // Carousel height is (screen width - 140 dp) * 4 / 5; for example, 1080 px wide at 3x
        // density, where 140 dp is 420 px, gives (1080 - 420) * 4 / 5 = 528 px.
        layoutParams2.height = (Screen.widthPixels - AppUtil.dipToPixels(140)) * 4 / 5;
        mViewPager_similar.setLayoutParams(layoutParams2);

        mImg_Avatar =(CircleImageView) findViewById(R.id.comment_headImg);
        mLayout_pool = (LinearLayout) findViewById(R.id.layout_pool);
        mImg_activityBanner = (ImageView) findViewById(R.id.activity_banner);
        img_arrow = (ImageView) findViewById(R.id.img_arrow);
        mTv_unRead = (TextView) findViewById(R.id.unread_text_villa);

        clean_layout = (RelativeLayout) findViewById(R.id.clean_layout);
        clean_price = (TextView) findViewById(R.id.clean_fee_value_tv);


        facility_title = (LinearLayout) findViewById(R.id.facility_and_service);
        rules_title = (LinearLayout) findViewById(R.id.price_and_rules);
        comment_title = (LinearLayout) findViewById(R.id.villa_comment);

        descriptionView= (TextView) findViewById(R.id.villa_description);
        web_description = (BridgeWebView) findViewById(R.id.web_description);
        vgWelcomeflag = (ViewGroup) findViewById(R.id.viewGroup);
        imageFlagTv = (TextView) findViewById(R.id.villa_image_flag_tv);
        tv_villaInfo = (LinearLayout) findViewById(R.id.villa_info);
        bedNumTv = (TextView) findViewById(R.id.villa_detail_bed_num_tv);
        showerNumTv = (TextView) findViewById(R.id.villa_detail_shower_num_tv);
        poolNumTv = (TextView) findViewById(R.id.villa_detail_pool_num_tv);
        peopleNumTv = (TextView) findViewById(R.id.villa_detail_people_num_tv);
        tv_score = (TextView) findViewById(R.id.tv_score);                       //综合评分
        tv_commentCount = (TextView) findViewById(R.id.tv_comments_account);     //评论数
        tv_villa_date_choose= (TextView) findViewById(R.id.villa_date_choose_tv); //日期

        tv_commentCount.setOnClickListener(this);
        tv_date = (TextView) findViewById(R.id.tv_date);

        img_introduction = (ImageView) findViewById(R.id.introduction_arrow);
        iv_baidumapview= (ImageView) findViewById(R.id.iv_baidumapview);
        // The description starts expanded, with the up arrow to match; closelayout collapses it
        // when another section opens.
        introduction_isSelected = true;
        web_description.setVisibility(View.VISIBLE);
        img_introduction.setBackgroundResource(R.drawable.ic_keyboard_arrow_up_amber_700_36dp);

        img_facility = (ImageView) findViewById(R.id.facility_arrow);
        img_rules = (ImageView) findViewById(R.id.price_arrow);
        img_comment = (ImageView) findViewById(R.id.comment_arrow);

        facilityListView = (NoScrollListView) findViewById(R.id.lv_facility);
        rules_layout = (LinearLayout) findViewById(R.id.price_rules_layout);
        rulesFrameLayout = (FrameLayout) findViewById(R.id.rules_framelayout);
        commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
        commentListView = (NoScrollListView) findViewById(R.id.lv_comment);

        spinnerMenu = (LinearLayout) findViewById(R.id.spinner_menu);
        spinnerMenu.setOnClickListener(this);
        bedroomType  = (TextView) findViewById(R.id.tv_bedroom_type);
        price_listView = (NoScrollListView) findViewById(R.id.lv_price_rules);

        tv_tax = (TextView) findViewById(R.id.tv_tax);
        tv_servicefee = (TextView) findViewById(R.id.tv_servicefee);
        tv_adultExtraRate = (TextView) findViewById(R.id.tv_extraAdultRate_value);
        tv_cancellation_clause = (TextView) findViewById(R.id.tv_cancellation_clause);
        extraAdultBedTv= (TextView) findViewById(R.id.tv_extra_adult_num);
        childClauseTv = (TextView) findViewById(R.id.tv_child_clause);
        childClauseTv.setOnClickListener(this);
        cancelClauseTv = (TextView) findViewById(R.id.tv_cancel_clause);
        cancelClauseTv.setOnClickListener(this);
        childClauseLayout = (RelativeLayout) findViewById(R.id.child_clause_layout);
        cancelClauseLayout = (RelativeLayout) findViewById(R.id.cancel_clause_layout);
        localFeeLayout = (RelativeLayout) findViewById(R.id.local_fee_layout);
        serviceFeeLayout = (RelativeLayout) findViewById(R.id.service_fee_layout);
        adultBedFeeLayout = (RelativeLayout) findViewById(R.id.adult_bed_fee_layout);
        adultBedNumLayout = (RelativeLayout) findViewById(R.id.adult_bed_num_layout);
        serviceFeeTv = (TextView) findViewById(R.id.service_fee_value_tv);
        localFeeTv = (TextView) findViewById(R.id.local_fee_value_tv);
        depositLayout = (RelativeLayout) findViewById(R.id.deposit_layout);
        depositTv = (TextView) findViewById(R.id.deposit_value_tv);

        btn_comment= (TextView) findViewById(R.id.btn_comment);
        btn_comment.setOnClickListener(this);
        // The send button starts disabled; afterTextChanged enables it once the comment box has
        // text.
        btn_comment.setClickable(false);
        edt_comment= (EditText) findViewById(R.id.edit_comment);
        edt_comment.addTextChangedListener(this);

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        // The handler must exist before initData calls startTask, because the timer's first tick
        // runs without delay.
        initMessageHandler();

        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.villa_detail_layout);
        onlineLayout = (LinearLayout) findViewById(R.id.villa_detail_online_layout);
        onlineLayout.setOnClickListener(this);
        phoneLayout = (LinearLayout) findViewById(R.id.villa_detail_phone_layout);
        phoneLayout.setOnClickListener(this);
        orderTv = (TextView) findViewById(R.id.villa_detail_order_textview);
        orderTv.setOnClickListener(this);
        orderBackgroundLayout = (FrameLayout) findViewById(R.id.villa_detail_order_layout);

        styleTv = (TextView) findViewById(R.id.villa_style_tv);
        themeTv = (TextView) findViewById(R.id.villa_theme_tv);
        ceneryTv = (TextView) findViewById(R.id.villa_cenery_tv);
        priceTv = (TextView) findViewById(R.id.villa_tag_price);
        priceTailTv = (TextView) findViewById(R.id.villa_tag_price_tail);
        featureTv = (TextView) findViewById(R.id.villa_brief_tv);
        featureLayout = (RelativeLayout) findViewById(R.id.villa_brief_layout);

        tagDivider1 = findViewById(R.id.villa_tag_divide1);
        tagDivider2 = findViewById(R.id.villa_tag_divide2);

        this.toolbar_subtitle1 = (TextView) findViewById(R.id.toolbar_subtitle_tv);
        this.toolbar_title1 = (TextView) findViewById(R.id.toolbar_title_tv);

        mCollecte_img = (ImageView) findViewById(R.id.collecte_img);//收藏图标
        mCollecte_img.setOnClickListener(this);
        commentCountLayout = (LinearLayout) findViewById(R.id.villa_comment_count_layout);
        commentCountLayout.setOnClickListener(this);


        ll_coupon_des=(LinearLayout)findViewById(R.id.ll_coupon_des);//点击显示优惠券具体描述
        ll_coupon_des.setOnClickListener(this);

        ll_villa_detail_info=(LinearLayout)findViewById(R.id.villa_detail_info);

        interceptMainLayout = (FrameLayout) findViewById(R.id.villa_intercept_main);
        interceptMainLayout.setOnClickListener(this);

        slidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        // Anchor point 0.8: the anchored state is where the order button and combo selection open
        // the panel.
        slidingUpPanelLayout.setAnchorPoint(0.8f);
        slidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            // Covers the page with the intercept layer, whose tap collapses the panel, and hides
            // the bottom info strip.
            @Override
            public void onPanelExpanded(View panel) {
                interceptMainLayout.setVisibility(View.VISIBLE);
                ll_villa_detail_info.setVisibility(View.GONE);
            }

            // Leaves room selection mode and restores the strip. The button is set again from the
            // villa's state alone, so the inquiry label is dropped.
            @Override
            public void onPanelCollapsed(View panel) {

                mRoomType_expand =false;
                interceptMainLayout.setVisibility(View.GONE);
                ll_villa_detail_info.setVisibility(View.VISIBLE);
                if (villa_detail != null) {
                    String house_state = villa_detail.getHouse_state();
                    if (1 == villa_detail.getState()) {
                        if (!TextUtils.isEmpty(house_state) && "1".equals(house_state)) {
                            houseStateIv.setVisibility(View.VISIBLE);
                            orderTv.setClickable(false);
                            orderTv.setVisibility(View.GONE);
                            orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.background_material_light));

                            mProgressBar.setVisibility(View.VISIBLE);
                            getHome_state();

                        } else {
                            houseStateIv.setVisibility(View.GONE);
                            orderTv.setClickable(true);
                            orderTv.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                            orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.auth_bg));

                            orderTv.setClickable(true);
                            orderTv.setText(R.string.Book_immediately);

                        }
                    } else {
                        houseStateIv.setVisibility(View.GONE);
                        orderTv.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                        orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.background_material_light));

                        orderTv.setClickable(false);
                        orderTv.setText("暂不开放预定");
                    }
                }

            }

            // Enters room selection mode. It first chooses between booking (isNotPay false) and
            // inquiry (isNotPay true) from the selected price, then may switch the label to
            // inquiry when the stay is too short.
            @Override
            public void onPanelAnchored(View panel) {
                mRoomType_expand =true;
                interceptMainLayout.setVisibility(View.VISIBLE);

                ll_villa_detail_info.setVisibility(View.GONE);

                // The room is bookable when one is chosen, price options exist, dates were chosen
                // and its total is neither null nor "0"; for example, a total of "0" leads to the
                // inquiry label.
                if((-1 != roomSelectedItem && resultPriceList.size()!=0 && dateSelected &&
                        resultPriceList.get(roomSelectedItem).getTotal() != null && !resultPriceList.get(roomSelectedItem).getTotal().equals("0"))) {
                    if (villa_detail != null) {
                        String house_state = villa_detail.getHouse_state();
                        if (1 == villa_detail.getState()) {
                            if (!TextUtils.isEmpty(house_state) && "1".equals(house_state)) {
                                houseStateIv.setVisibility(View.VISIBLE);
                                orderTv.setClickable(false);
                                orderTv.setVisibility(View.GONE);
                                orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.background_material_light));

                                mProgressBar.setVisibility(View.VISIBLE);
                                getHome_state();

                            } else {
                                houseStateIv.setVisibility(View.GONE);
                                orderTv.setClickable(true);
                                orderTv.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.GONE);
                                orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.auth_bg));

                                orderTv.setClickable(true);
                                orderTv.setText(R.string.Book_immediately);

                            }
                        } else {
                            houseStateIv.setVisibility(View.GONE);
                            orderTv.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                            orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.background_material_light));

                            orderTv.setClickable(false);
                            orderTv.setText("暂不开放预定");

                        }
                    }
                    isNotPay = false;
                } else {
                    orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.auth_bg));
                    orderTv.setText("提交咨询");
                    orderTv.setClickable(true);
                    isNotPay = true;
                }

                // For example, mini_stay "3" with a 2-day count turns the button into the inquiry
                // label and sets chenckintime_dissatisfy to 1.
                if(roomSelectedItem>=0) {
                    if(roomSelectedItem>=resultPriceList.size()) {
                        return;
                    }
                    String miniStayDay = resultPriceList.get(roomSelectedItem).getMini_stay();
                    if (TextUtils.isEmpty(miniStayDay))
                        return;
                    int miniStay = Integer.valueOf(miniStayDay);
                    if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
                        int countDays = DateUtil.countDays(DateUtil.stringToDate("yyyy-MM-dd",
                                start_time), DateUtil.stringToDate("yyyy-MM-dd", end_time));
                        if (countDays < miniStay) {
                            orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.auth_bg));
                            orderTv.setClickable(true);
                            orderTv.setText("提交咨询");
                            chenckintime_dissatisfy=1;//入住日期不符合状态
                        }
                    }
                }
            }

            @Override
            public void onPanelHidden(View panel) {

            }

        });

        mPanorama = (ImageView) findViewById(R.id.panorama_img);
        mPanorama_layout = (LinearLayout) findViewById(R.id.panorama_layout);
        mPanorama.setOnClickListener(this);
        villaInfoCard= (FrameLayout) findViewById(R.id.villa_detail_info_card);

        noNoomReminderTv= (TextView) findViewById(R.id.villa_detail_bottom_noroom_reminder);
        similiarLayout = (FrameLayout) findViewById(R.id.villa_detail_similiar_layout);
        readMoreTv = (TextView) findViewById(R.id.villa_detail_read_more_tv);
        showAllTv =(TextView) findViewById(R.id.villa_detail_show_all_tv);
        checkMoreTv = (TextView) findViewById(R.id.villa_detail_check_more_tv);
        readMoreTv.setOnClickListener(this);
        showAllTv.setOnClickListener(this);
        checkMoreTv.setOnClickListener(this);

        houseStateIv= (ImageView) findViewById(R.id.villa_home_state_icon);

        mapCoverView  = findViewById(R.id.villa_detail_map_cover);
        mapCoverView.setOnClickListener(this);
        mapLocationTv= (TextView) findViewById(R.id.villa_detail_map_location_tv);

        discountLayout = (RelativeLayout) findViewById(R.id.villa_detail_discount_layout);
        discountLayout.setOnClickListener(this);
        ViewGroup.LayoutParams param = discountLayout.getLayoutParams();
        // Strip height is one ninth of the screen width; for example, 1080 px gives 120 px.
        param.height = Screen.widthPixels / 9;
        discountLayout.setLayoutParams(param);
        discountTv = (TextView) findViewById(R.id.villa_detail_discount_tv);
        freeNoteLayout = (LinearLayout) findViewById(R.id.free_note_layout);
        tvFreeServiceTitle = (TextView) findViewById(R.id.tv_free_service_title);
        tvFreeServiceSmome = (TextView) findViewById(R.id.tv_free_service_smome);

        ll_coupon_info=(LinearLayout)findViewById(R.id.ll_coupon_info);
        tv_couponone=(TextView)findViewById(R.id.tv_discount_one);
        tv_coupontwo=(TextView)findViewById(R.id.tv_discount_two);
        ll_coupon_info_book=(LinearLayout)findViewById(R.id.ll_coupon_info_book);
        tv_couponone_book=(TextView)findViewById(R.id.tv_discount_one_book);
        tv_coupontwo_book=(TextView)findViewById(R.id.tv_discount_two_book);


        ll_combo=(LinearLayout)findViewById(R.id.ll_combo);
        tv_combocount=(TextView)findViewById(R.id.tv_combocount);
        recycle_combo=(RecyclerView)findViewById(R.id.recycle_combo);
        ll_combo.setOnClickListener(this);
        recycle_combo.setOnClickListener(this);

        tabslidingLayoutRoom = (SlidingTabLayout) findViewById(R.id.tabsliding_layout_room);
        vp_room = (ViewPager) findViewById(R.id.vp_room);
        for (int i=0;i<mTitles.length;i++){
            if(i==0){
                mFragments.add(VillaRoomTypeFragment.getInstance(VillaDetailsActivity.this,villaDeatailsName,villaDetailsId,1));
            }else if(i==1){
                mFragments.add(VillaRoomTypeFragment.getInstance(VillaDetailsActivity.this,villaDeatailsName,villaDetailsId,2));
            }
        }
        // FragmentPagerAdapter takes its pages from mFragments, so the list is filled before
        // setAdapter.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp_room.setAdapter(mAdapter);
        // The tab strip reads its titles through the adapter's getPageTitle.
        tabslidingLayoutRoom.setViewPager(vp_room);
    }

    /**
     * Creates the shared lists before any response can fill them, attaches the combo adapter,
     * starts the five-second timer and then sends the requests.
     */
    private void initData() {
        villa_detail =new VillaDetailsObj();
        resultPriceList = new ArrayList<ResultPriceBean>();
        pictureList = new ArrayList<String>();
        commentList=new ArrayList<>();
        bedroomList = new ArrayList<>();
        bedroomPriceList = new ArrayList<>();
        comboModelList=new ArrayList<>();
        recycle_combo.setLayoutManager(new LinearLayoutManager(this));
        comboItemAdapter=new ComboItemAdapter(this,R.layout.item_comboitem,comboModelList);
        recycle_combo.setAdapter(comboItemAdapter);
        startTask();
        requestVillaDataInfo();
    }

    /**
     * Also called when a similar villa is tapped. Without a network connection it shows a toast
     * and sends nothing.
     */
    private void requestVillaDataInfo(){
        if (NetUtil.checkNet(this)) {
            requestData();
            requestVillaCollectState();
            requestCouponInfo();

        }else{
            dataManager.showToast(R.string.NoSignalException);
        }
    }

    /**
     * Posts the villa id and token. On success it stores the coupon data, shows a popup unless
     * Constants.isVillaCouponShow is already set, and labels the coupon rows. Failure codes change
     * nothing here.
     */
    private void  requestCouponInfo(){
        Map<String, Object> params = new HashMap();
        params.put("product_id", villaDetailsId);
        params.put("token", dataManager.getToken());
        LogUtil.d("====别墅详情优惠===上传参数=="+params.toString());
        OkHttpUtils.getInstance().post().setUrl("https://api.villa-rental.example/coupon_popup_detail").formMap(params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);

                LogUtil.d("===别墅详情优惠==="+response.toString());

                // The code is read with Gson's JsonParser before the whole body is mapped to
                // CouponHomeBean.
                JsonParser  jsonParser=new JsonParser();
                JsonObject jsonObject= (JsonObject) jsonParser.parse(response);
                int code=jsonObject.get("code").getAsInt();
                String msg=jsonObject.get("msg").getAsString();

                if(code==Constants.SUCCEED){
                    CouponHomeBean message=gson.fromJson(response,CouponHomeBean.class);
                    couponVillaDetailBeanData=message.getData();
                    couponVillaDetailList=couponVillaDetailBeanData.getList();

                    //弹框展示优惠情况
                    if(!Constants.isVillaCouponShow){
                        // A list of exactly one selects the single popup; zero or several select
                        // the multi popup.
                        if(couponVillaDetailList.size()==1){
                            //单个优惠券
                            showSingleCouponDialog();
                        }else{
                            //多个优惠券
                            showMoreCouponDialog();
                        }
                    }
                    //立即预定界面的优惠券展示
                    initCouponLinelayout(couponVillaDetailList);

                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }
        });
    }


    /**
     * Labels up to two coupons in both the detail row and the booking row. With more than two, the
     * first two are shown; an empty list hides both rows.
     */
    private void initCouponLinelayout(List<CouponHomeBean.ListBean>  mcouponVillaDetailList){
        if(mcouponVillaDetailList.size()==0){
            ll_coupon_info.setVisibility(View.GONE);
            ll_coupon_info_book.setVisibility(View.GONE);
        }else{
            ll_coupon_info.setVisibility(View.VISIBLE);
            ll_coupon_info_book.setVisibility(View.VISIBLE);
            if(mcouponVillaDetailList.size()==1){
                CouponHomeBean.ListBean mcoupon= mcouponVillaDetailList.get(0);
                tv_couponone.setText(mcoupon.getUse_condition());
                tv_coupontwo.setVisibility(View.GONE);
                tv_couponone_book.setText(mcoupon.getUse_condition());
                tv_coupontwo_book.setVisibility(View.GONE);
            }else{
                CouponHomeBean.ListBean mcoupon= mcouponVillaDetailList.get(0);
                CouponHomeBean.ListBean mcoupon2= mcouponVillaDetailList.get(1);
                tv_couponone.setText(mcoupon.getUse_condition());
                tv_coupontwo.setText(mcoupon2.getUse_condition());
                tv_couponone_book.setText(mcoupon.getUse_condition());
                tv_coupontwo_book.setText(mcoupon2.getUse_condition());
            }
        }
    }

    /**
     * 显示多个优惠券信息
     */
    private void  showMoreCouponDialog() {
        // Multi-coupon popup. The list height is 80 dp per coupon up to three coupons and 180 dp
        // beyond that; for example, 2 coupons give 160 dp and 5 give 180 dp.
        View view = LayoutInflater.from(this).inflate(R.layout.coupondetail_dialog_more, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.appalertdialog).create();
        alertDialog.setView(view);
        // Back dismisses the popup without setting isVillaCouponShow. The close icon sets it,
        // after which later coupon responses skip the popup.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        TextView tv_coupon_info=(TextView)view.findViewById(R.id.tv_coupon_info);
        LinearLayout ll_content_coupon=(LinearLayout)view.findViewById(R.id.ll_content_coupon);
        // The heading shows the total coupon value from the payload, not a per-coupon amount.
        tv_coupon_info.setText("你有"+couponVillaDetailBeanData.getPrice()+"元优惠券未使用");
        RecyclerView recycle_couponmorelist=(RecyclerView)view.findViewById(R.id.recycle_villamore_list);
        ImageView image_close=(ImageView) view.findViewById(R.id.image_close);
        if(couponVillaDetailList.size()>3){
            ViewGroup.LayoutParams layoutParams= recycle_couponmorelist.getLayoutParams();
            layoutParams.height=SmartUtil.dp2px(180);
            recycle_couponmorelist.setLayoutParams(layoutParams);
        }else{
            ViewGroup.LayoutParams layoutParams= recycle_couponmorelist.getLayoutParams();
            layoutParams.height=SmartUtil.dp2px(couponVillaDetailList.size()*80);
            recycle_couponmorelist.setLayoutParams(layoutParams);
        }

        recycle_couponmorelist.setLayoutManager(new LinearLayoutManager(this));

        recycle_couponmorelist.setAdapter(new CouponVillaDesDialogAdapter(this, R.layout.item_couponvilladialog, couponVillaDetailList));
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Constants.isVillaCouponShow=true;
            }
        });
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * 显示单个优惠券信息
     */
    private void showSingleCouponDialog() {

        // Single-coupon popup. Like the multi version, only its close icon marks coupons as shown.
        View view = LayoutInflater.from(this).inflate(R.layout.coupondetail_dialog_single, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.appalertdialog).create();
        alertDialog.setView(view);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        TextView tv_coupon_info=(TextView)view.findViewById(R.id.tv_coupon_info);
        String mPriceNum=couponVillaDetailBeanData.getPrice();
        SpannableString spannableString= new  SpannableString("你有"+"¥"+mPriceNum+"别墅抵用券待使用");
        // The spans assume a two-character prefix. The colour span starts at index 2 and covers
        // the currency sign and the amount; the size span starts at index 3 and covers the amount
        // alone. For example, price "50" colours [2, 5) and doubles [3, 5).
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8000")),2,2+mPriceNum.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(2f), 3, 3+mPriceNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_coupon_info.setText(spannableString);
        ImageView image_close=(ImageView) view.findViewById(R.id.image_close);
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Constants.isVillaCouponShow=true;
            }
        });
        if (!isFinishing()) {
            alertDialog.show();
        }
    }
    //显示优惠券按钮提示框
    private void  showCouponInfoDialog(){


        // Bottom sheet listing the coupons. Its container height is set to the screen width in
        // pixels; for example, 1080 px on a 1080 px wide screen.
        View view= View.inflate(this, R.layout.couponinfo_buttondialog_layout,null);
        ImageView iv_close=(ImageView)view.findViewById(R.id.iv_close);
        LinearLayout  ll_coupon_botton=(LinearLayout)view.findViewById(R.id.ll_coupon_botton);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        VillaDetailsActivity.this.getWindowManager()
                .getDefaultDisplay().getMetrics(displayMetrics);
        int vwidth = displayMetrics.widthPixels;
        int vheight = displayMetrics.heightPixels;
        LinearLayout.LayoutParams layoutParams=new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height=vwidth;
        ll_coupon_botton.setLayoutParams(layoutParams);

        RecyclerView recycle_coupondes=(RecyclerView)view.findViewById(R.id.recycle_villacouponinfo);
        recycle_coupondes.setLayoutManager(new LinearLayoutManager(this));

        recycle_coupondes.setAdapter(new CouponVillaBottomAdapter(this, R.layout.item_couponvillabottom_layout, couponVillaDetailList));


        // DialogUIUtils builds and shows the sheet, and the returned Dialog is kept so the close
        // icon can dismiss it.
        final Dialog dialog= DialogUIUtils.showCustomBottomAlert(this,view).show();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }



    /**
     * Inflates the bedroom dropdown. Choosing a row sets the bedroom label and swaps
     * bedroomPriceList's contents for that bedroom's rows. That step uses pricerulesAdapter, which
     * parseVillaData creates when bedrooms exist.
     */
    private void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.sort_list, null);
        bedroomListView  = (ListView) view.findViewById(R.id.listView_supervisor);
        bedroomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (bedroomList.size() != 0) {
                    bedroomType.setText(bedroomList.get(position).getMemo());
                    popupBedroom.dismiss();
                    bedroomPriceList.clear();
                    bedroomPriceList.addAll(bedroomList.get(position).getList());
                    pricerulesAdapter.notifyDataSetChanged();
                }
            }
        });

        //悬浮下拉框
        popupBedroom = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that touches outside the popup dismiss it on older
        // platforms; focusable true lets it take Back.
        popupBedroom.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Fetches the villa detail and fills the shared fields. On success it clears the price and
     * bedroom lists, parses data, records the villa at the front of the browsing history and calls
     * parseVillaData. On a failure code it shows msg in a toast after cancelling earlier ones.
     */
    private void requestData() {
        Map<String, String> params = new HashMap<>();

        params.put("id", "" + villaDetailsId);

        if(languageid ==3) {
            params.put("lang", "en");
        }
        showLoadingDialog();

        OkHttpUtils.getInstance().get().setUrl("https://api.villa-rental.example/villa_detail", params).execute(new OkHttpListener(){

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                LogUtil.d("=====别墅详情数据====="+response);

                // Reapplies the saved language to the app Resources before parsing, so the
                // getString calls in parseVillaData use it: 1 is simplified Chinese, 2 Taiwan, 3
                // English and 4 Japanese; other values keep the current locale.
                Resources resources = VillaDetailsActivity.this.getResources();
                Configuration configuration = resources.getConfiguration();
                DisplayMetrics dm = resources.getDisplayMetrics();
                if (VillaDetailsActivity.this.dataManager.readNumberDate("whichLanguage") == 1) {
                    configuration.locale = Locale.SIMPLIFIED_CHINESE;
                } else if (VillaDetailsActivity.this.dataManager.readNumberDate("whichLanguage") == 2) {
                    configuration.locale = Locale.TAIWAN;
                } else if (VillaDetailsActivity.this.dataManager.readNumberDate("whichLanguage") == 3) {
                    configuration.locale = Locale.ENGLISH;
                } else if (VillaDetailsActivity.this.dataManager.readNumberDate("whichLanguage") == 4) {
                    configuration.locale = Locale.JAPAN;
                }
                resources.updateConfiguration(configuration, dm);


                JSONObject jsonDetail = JSON.parseObject(response);
                int mCodeDetails = jsonDetail.getInteger("code");
                if (mCodeDetails == Constants.SUCCEED) {
                    resultPriceList.clear();
                    bedroomList.clear();
                    if(!TextUtils.isEmpty(jsonDetail.getString("data"))){
                        mObject = jsonDetail.getJSONObject("data");
                        map_image=mObject.getString("map_img");
                        if(!TextUtils.isEmpty(mObject.getString("info"))){
                            VillaDetailsObj villabean = JSON.parseObject(mObject.getString("info"), VillaDetailsObj.class);
                            LogUtil.d("======别墅详情="+villabean.toString());
                            // The panorama entry shows only when the villa has a panorama value.
                            if(villabean.getPanorama() != null) {
                                mPanorama.setVisibility(View.VISIBLE);
                                mPanorama_layout.setVisibility(View.VISIBLE);
                            }else {
                                mPanorama_layout.setVisibility(View.GONE);
                            }
                            villa_detail = villabean;
                            // Browsing history of raw data strings, newest first. On a repeat
                            // visit, older entries for the same id are removed, then this response
                            // is inserted at index 0; for example, [A, B with id 7, C] and id 7
                            // again gives [new 7, A, C].
                            List<String> detailList = new ArrayList<>();
                            List<String> tempConfig = dataManager.readArrayData("overview", 20);
                            int id = villa_detail .getId();
                            String mIDStr = id + "";
                            String id_key = dataManager.readTempData(mIDStr);
                            // The id is stored under itself in temp data to mark a first visit;
                            // the history scan runs only on a repeat visit.
                            if (TextUtils.isEmpty(id_key)) {
                                dataManager.saveTempData(mIDStr, mIDStr);
                            } else {
                                for (String str : tempConfig) {
                                    VillaDetailsObj topProductBean1 = JSON.parseObject(JSON.parseObject(str).getString("info"), VillaDetailsObj.class);
                                    if (id == topProductBean1.getId()) {
                                        detailList.add(str);
                                    }
                                }
                            }
                            tempConfig.removeAll(detailList);
                            tempConfig.add(0, mObject.toString());
                            dataManager.saveArrayData("overview", tempConfig);
                        }
                        toolbar_title1.setText(villa_detail.getTitle());
                        villaDeatailsName=villa_detail.getTitle();
                        toolbar_subtitle1.setText(villa_detail.getDname());

                        mapLocationTv.setText(villa_detail.getDname());
                        orderVillaName=villa_detail.getDname();

                        // The price options are posted sticky, so subscribers that register later
                        // still receive the list.
                        List<ResultPriceBean> resultPriceBeanlist = JSON.parseArray(
                        mObject.getString("resultPrice"),ResultPriceBean.class);
                        LogUtil.d("=====别墅卧室类型==="+resultPriceBeanlist.toString());
                        resultPriceList.addAll(resultPriceBeanlist);
                        EventBus.getDefault().postSticky(resultPriceList);
                        // Replaces the list reference with the villa's own bedroom list.
                        bedroomList = villa_detail.getBedrooms();
                        shareInfo = JSON.parseObject(mObject.getString("share_info"),SharedInfoBean.class);
                        similiarVillaBeanList = JSON.parseArray(mObject.getString("similars_list"),SimiliarVillaBean.class);
                        villaRatingBean = JSON.parseObject(mObject.getString("each_score"),VillaRatingBean.class);
                        mActivityConfBean = JSON.parseObject(mObject.getString("activityConf"), ActivityConfBean.class);
                        JSONArray jsonArray1=mObject.getJSONArray("discount_list");
                        LogUtil.d("====优惠信息==="+jsonArray1.size());
                        // The raw JSON text of each discount is kept alongside the parsed beans
                        // because the discount detail screen receives the strings. The list is
                        // cleared first, so a reload holds only the current villa's entries.
                        villaDiscountStringList.clear();
                        for(int i=0;i<jsonArray1.size();i++) {
                            villaDiscountStringList.add(i,jsonArray1.getString(i));
                        }
                        villaDiscountBeanList =JSON.parseArray(mObject.getString("discount_list"),VillaDiscountBean.class);
                        JSONObject jsonObject=mObject.getJSONObject("info");
                        if(!TextUtils.isEmpty(jsonObject.getString("tag"))){
                            villaFacilityBean = JSON.parseObject(jsonObject.getString("tag"),VillaFacilityBean.class);
                        }
                        if(!TextUtils.isEmpty(jsonObject.getString("service_view_icon"))){
                            serviceBeanList = JSON.parseArray(jsonObject.getString("service_view_icon"),FacilityServiceBean.class);
                        }
                        if(!TextUtils.isEmpty(jsonObject.getString("facility_view_icon"))){
                            facilityBeanList = JSON.parseArray(jsonObject.getString("facility_view_icon"),FacilityServiceBean.class);
                        }
                        // Rate and maximum are read only when extra_adult_bed is present, and
                        // parseVillaData hides their rows otherwise.
                        if(!TextUtils.isEmpty(jsonObject.getString("extra_adult_bed"))){
                            JSONObject jsonObj = jsonObject.getJSONObject("extra_adult_bed");
                            adultExtraPrice = jsonObj.getString("extra_adult_bed_rate");
                            adultExtraBedNum = jsonObj.getString("extra_adult_bed_max");
                        }
                        if(!TextUtils.isEmpty(mObject.getString("mini_price"))){
                            miniPrice = mObject.getString("mini_price");
                        }
                    }

                    parseVillaData();
                } else {
                    // The toast is skipped below API 17, where isDestroyed does not exist, and
                    // after destruction.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !VillaDetailsActivity.this.isDestroyed()) {
                        Toast toast = Toast.makeText(VillaDetailsActivity.this, jsonDetail.getString("msg"),
                                android.widget.Toast.LENGTH_SHORT);
                        if (mToasts.size() > 0) {
                            for (Toast toast1 : mToasts) {
                                if (toast1 != null) {
                                    toast1.cancel();
                                }
                            }
                        }
                        mToasts.add(toast);
                        toast.show();
                    }
                }
            }

            @Override
            public void onError(String error) {
                cancelProgressDialog();
                super.onError(error);
            }
        });
    }

    /**
     * Renders the page from the fields that requestData set: the map and similar villas, the
     * discount or promotion strip, counts and tags, the description, the lowest price, the banner
     * and bedroom prices, the fee rows, the first review and the order button. It then posts the
     * room summary, records section heights, builds the facility list and fills the combos.
     */
    private void parseVillaData() {

        Glide.with(this).load(map_image).asBitmap().into(new SimpleTarget<Bitmap>(){
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Fits the map to the screen width and keeps its aspect ratio; for example, a 600
                // x 400 bitmap on a 1080 px screen gives 1080 * 400 / 600 = 720 px. The
                // multiplication comes before the division so integer math loses no precision.
                int bitmapWidth = resource.getWidth();
                int bitmapHeight = resource.getHeight();
                int maxWidth = ScreenUtil.getScreenWidth(VillaDetailsActivity.this);
                //高度根据使得图片的宽度充满屏幕

                int maxHeight = maxWidth*bitmapHeight/bitmapWidth;
                ViewGroup.LayoutParams lp = iv_baidumapview.getLayoutParams();
                lp.height = maxHeight;
                iv_baidumapview.setLayoutParams(lp);
                iv_baidumapview.setImageBitmap(resource);
            }
        });




        if (similiarVillaBeanList.size() > 0) {
            mViewPager_similar.setAdapter(new SimilarPagerAdapter());
            // The limit keeps every page of the size + 2 ring in memory; for example, 4 villas
            // give a limit of 6.
            mViewPager_similar.setOffscreenPageLimit(similiarVillaBeanList.size() + 2);
            mViewPager_similar.setPageTransformer(true, new RotationPageTransformer());
            // Posted so it runs after the pager has added its children. It starts at childCount /
            // 2; for example, 6 children give page 3.
            mViewPager_similar.post(new Runnable() {
                @Override
                public void run() {
                    int childCount = mViewPager_similar.getChildCount();
                    int currentItem = childCount / 2;
                    mViewPager_similar.setCurrentItem(currentItem, false);
                }
            });
        }
        if (villaDiscountBeanList.size() > 0) {
            discountLayout.setVisibility(View.VISIBLE);
            // Only the first discount is shown, with its dates reformatted from yyyy-MM-dd to
            // yyyy.MM.dd.
            VillaDiscountBean discountBean = villaDiscountBeanList.get(0);
            String startDate = discountBean.getDiscount_start_date();
            String endDate = discountBean.getDiscount_end_date();
            Date start = DateUtil.stringToDate("yyyy-MM-dd", startDate);
            Date end = DateUtil.stringToDate("yyyy-MM-dd", endDate);
            String convertStart = DateUtil.dateToString("yyyy.MM.dd", start);
            String convertEnd = DateUtil.dateToString("yyyy.MM.dd", end);
            discountTv.setText(discountBean.getDiscount_info() + getString(R.string.Preferential_period) + convertStart + "-" + convertEnd + "】");
        } else {
            discountLayout.setVisibility(View.GONE);
        }
        // A promotion with a jump URL shows its banner in the discount strip. It also replaces the
        // strip's and the order button's click handlers, so those taps no longer reach onClick.
        if(mActivityConfBean != null && mActivityConfBean.getJumpUrl() != null){
            discountLayout.setVisibility(View.VISIBLE);
            discountTv.setVisibility(View.GONE);
            img_arrow.setVisibility(View.GONE);
            mImg_activityBanner.setVisibility(View.VISIBLE);
            if (!isDestroyed()) {
                Glide.with(this).load(mActivityConfBean.getBanner()).into(mImg_activityBanner);
            }
            discountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mActivityConfBean.isCanBook()){
                        Intent intent = new Intent(VillaDetailsActivity.this,WebViewActivity.class);
                        intent.putExtra("banner_url",mActivityConfBean.getJumpUrl());
                        startActivity(intent);
                    }
                }
            });
            orderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When isCanBook is false, the tap greys out the button instead of opening the
                    // page.
                    if(mActivityConfBean.isCanBook()){
                        Intent intent = new Intent(VillaDetailsActivity.this,WebViewActivity.class);
                        intent.putExtra("banner_url",mActivityConfBean.getJumpUrl());
                        startActivity(intent);
                    }else {
                        orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.background_material_light));
                        orderTv.setClickable(false);
                    }
                }
            });

        }else {
            mImg_activityBanner.setVisibility(View.GONE);
        }
        bedNumTv.setText(villa_detail.getBedroom() + getResources().getString(R.string.villa_map_bedrooms));
        showerNumTv.setText(villa_detail.getShower_room() + getString(R.string.villa_bathroom));
        String pool = villa_detail.getPool();
        // An empty pool value counts as 0 and hides the pool row; the pool text is still set
        // below.
        int poolInt = TextUtils.isEmpty(pool)?0:Integer.valueOf(pool);
        if(poolInt ==0){
            mLayout_pool.setVisibility(View.GONE);
        }

        poolNumTv.setText(villa_detail.getPool() + getString(R.string.villa_Swimming_pool));
        peopleNumTv.setText(villa_detail.getMax_checkin() + getString(R.string.people));
        tv_score.setText("" + villa_detail.getScore());
        tv_commentCount.setText(villa_detail.getTotalview());

        if(!TextUtils.isEmpty(villa_detail.getDescription())) {
            LogUtil.d("=========别墅简介==="+villa_detail.getDescription());

            // The description arrives Base64 encoded. It is decoded into the body of an HTML page
            // whose styles force one font size and colour.
            String content = "<html lang=\\\"en\\\"><head><meta charset=\\\"UTF-8\\\" name=\\\"viewport\\\" content=\\\"width=device-width,"+
                    " user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\\\"/>" +
                    "<style>body,div,dl,dt,dd,ul,ol,li,h1,h2,h3,h4,h5,h6,pre,code,form,fieldset,legend,input,textarea,p,blockquote,th,td,header,nav,section,article,aside,footer,figure,figcaption,menu,button,span,strong" +
                    "{ font-weight: lighter !important;font-size:14px !important;padding:0 !important;margin: 0 !important;color: #444 !important;" +
                    "font-family:'PingFangSC-Light','Helvetica Neue', 'Arial', 'Helvetica', sans-serif !important;}" +
                    "</style></head><body>"+ Base64.decode(villa_detail.getDescription()) + "</body></html>";
            web_description.loadData(content, "text/html", "uft-8");
            web_description.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
        // A divider is hidden when either tag beside it is empty; for example, a style with an
        // empty theme hides the first divider.
        if (TextUtils.isEmpty(villa_detail.getStyle()) || TextUtils.isEmpty(villa_detail.getTheme())) {
            tagDivider1.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(villa_detail.getTheme()) || TextUtils.isEmpty(villa_detail.getCenery())) {
            tagDivider2.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(villa_detail.getStyle())){
            styleTv.setText(villa_detail.getStyle());
        } else {
            styleTv.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(villa_detail.getCenery())){
            ceneryTv.setText(villa_detail.getCenery());
        } else {
            ceneryTv.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(villa_detail.getTheme())){
            themeTv.setText(villa_detail.getTheme());
        } else {
            themeTv.setVisibility(View.GONE);
        }

        //添加最低价格
        if (!TextUtils.isEmpty(miniPrice) && !"0".equals(miniPrice) ) {
            priceTv.setText("￥" + miniPrice + getString(R.string.night));
        } else {
            priceTv.setTextColor(getResources().getColor(R.color.amber_700));
            priceTv.setText(getString(R.string.customer_service));
            priceTailTv.setVisibility(View.GONE);
        }

        // pictureList is cleared and refilled with this villa's images, and the banner is built
        // from the whole list.
        pictureList.clear();
        for(String str:villa_detail.getImg()){
            pictureList.add(str);
        }
        imgBiglist = (ArrayList) villa_detail.getImgBig();
        initBanner(pictureList);

        // The dropdown is rebuilt on each load and gets a fresh adapter over the new bedroom list.
        // The price rows start with the first bedroom.
        initPopupWindow();
        BedroomTypeAdapter bedroomTypeAdapter = new BedroomTypeAdapter(this,bedroomList);
        bedroomListView.setAdapter(bedroomTypeAdapter);
        if(bedroomList.size()!=0) {
            bedroomType.setText(bedroomList.get(0).getMemo());
            bedroomPriceList.clear();
            bedroomPriceList.addAll(bedroomList.get(0).getList());
            pricerulesAdapter = new PricerulesAdapter(this, bedroomPriceList);
            price_listView.setAdapter(pricerulesAdapter);
        }
        // Each fee row shows only when its value is non-empty. A shown row sets toShowRules, which
        // makes the rules frame visible; for example, a tax value alone still shows the frame.
        if (!TextUtils.isEmpty(villa_detail.getTax())) {
            localFeeTv.setText(villa_detail.getTax());
            toShowRules=true;
        } else {
            localFeeLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(villa_detail.getService_fee())) {
            serviceFeeTv.setText(villa_detail.getService_fee());
            toShowRules=true;
        } else {
            serviceFeeLayout.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(villa_detail.getClean_price())){
            clean_layout.setVisibility(View.VISIBLE);
            clean_price.setText("￥" +villa_detail.getClean_price());
            toShowRules=true;
        }else {
            clean_layout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(villa_detail.getDeposit_ratio())) {
            depositTv.setText("￥" + villa_detail.getDeposit_ratio());
            toShowRules=true;
        } else {
            depositLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(adultExtraPrice)) {
            tv_adultExtraRate.setText(adultExtraPrice + getString(R.string.RMB));
            toShowRules=true;
        } else {
            adultBedFeeLayout.setVisibility(View.GONE);
        }

        // A maximum of 0 hides both extra bed rows, even when a rate exists. A non-numeric value
        // is caught and leaves the rows as they are.
        if (!TextUtils.isEmpty(adultExtraBedNum)) {
            try {
                int i = Integer.parseInt(adultExtraBedNum);
                if(i ==0 ){
                    adultBedFeeLayout.setVisibility(View.GONE);
                    adultBedNumLayout.setVisibility(View.GONE);
                }else {
                    extraAdultBedTv.setText(adultExtraBedNum);
                    toShowRules=true;
                }
            } catch (Exception e) {
            }
        } else {
            adultBedNumLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(villa_detail.getCancellation_clause())) {
            cancelClauseLayout.setVisibility(View.VISIBLE);
            toShowRules=true;
        } else {
            cancelClauseLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(villa_detail.getKid_clause())) {
            childClauseLayout.setVisibility(View.VISIBLE);
            toShowRules=true;
        } else {
            childClauseLayout.setVisibility(View.GONE);
        }
        if(toShowRules){
            rulesFrameLayout.setVisibility(View.VISIBLE);
        }else{
            rulesFrameLayout.setVisibility(View.GONE);
        }

        // Only the first review is shown, as the brief text and avatar; an empty list hides the
        // brief and the more link.
        commentList = villa_detail.getReview();
        if (commentList.size() > 0) {
            CommentBean bean = commentList.get(0);
            featureLayout.setVisibility(View.VISIBLE);
            checkMoreTv.setVisibility(View.VISIBLE);
            featureTv.setText(bean.getInfo());
            if (activityIsAlive(this)) {
                Glide.with(VillaDetailsActivity.this).load(bean.getHeadpic()).crossFade().into(mImg_Avatar);
            }
        } else {
            checkMoreTv.setVisibility(View.GONE);
            featureLayout.setVisibility(View.GONE);
        }

        /*****对房屋是否可以预定展开处理****/
//        state :是否在线状态，1是在线展示
//        house_state:1满房
        String house_state = villa_detail.getHouse_state();
        // Same villa-state rule as the RxBus handler: state 1 with house_state "1" waits for
        // getHome_state, state 1 otherwise offers booking, and other states disable the button.
        if( 1 == villa_detail.getState()){
            if(!TextUtils.isEmpty(house_state) && "1".equals(house_state)){

                houseStateIv.setVisibility(View.VISIBLE);
                orderTv.setClickable(false);
                orderTv.setVisibility(View.GONE);
                orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.background_material_light));

                mProgressBar.setVisibility(View.VISIBLE);
                getHome_state();

            } else {

                houseStateIv.setVisibility(View.GONE);
                orderTv.setClickable(true);
                orderTv.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.auth_bg));

                orderTv.setClickable(true);
                orderTv.setText(R.string.Book_immediately);

            }
        } else {

            houseStateIv.setVisibility(View.GONE);
            orderTv.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.background_material_light));

            orderTv.setClickable(false);
            orderTv.setText("暂不开放预定");
        }


        // With both dates present, posts a sticky RoomTypeInfoEvent of bedroom:flag pairs joined
        // by commas; for example, rooms (3, A) and (4, B) give "3:A,4:B".
        if (start_time != null && !TextUtils.equals(start_time, "")) {
            if (end_time != null && !TextUtils.equals(end_time, "")) {

                String bedroompricetType = "";
                for (int m = 0; m < resultPriceList.size(); m++) {
                    if (m == 0) {
                        bedroompricetType = resultPriceList.get(m).getBedroom() + ":" + resultPriceList.get(m).getFlag();
                    } else {
                        bedroompricetType = bedroompricetType + "," + resultPriceList.get(m).getBedroom() + ":" + resultPriceList.get(m).getFlag();
                    }
                }
                EventBus.getDefault().postSticky(new RoomTypeInfoEvent(bedroompricetType));
            }
        }

        //记录别墅信息卡片的高度
        viewPagerHeight=banner_villa.getMeasuredHeight();//viewpager高度
        villaInfoHeight=villaInfoCard.getMeasuredHeight();
        cardDividerHeight= (int) getResources().getDimension(R.dimen.card_vertical_margin);
        titleHeight=comment_title.getMeasuredHeight();
        initPagerIndicator();
        initFacilityAndService();

        //套餐展示
        if(villa_detail.getRoom_detail_info().size()>0){
            EventBus.getDefault().postSticky(new ComboEvent(villa_detail.getRoom_detail_info()));
            ll_combo.setVisibility(View.VISIBLE);
            tv_combocount.setText("共"+villa_detail.getRoom_detail_info().size()+"个套餐");

            comboModelList.clear();
            comboModelList.addAll(villa_detail.getRoom_detail_info());
            comboItemAdapter.notifyDataSetChanged();

        } else {
            ll_combo.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the house state for the current year and month with all=1. Calendar months start at
     * 0, hence the + 1; for example, MONTH 4 sends 5. When a JSON response arrives, the button is
     * shown as a bookable amber button and the spinner hidden, whatever the code; a failure code
     * also shows msg.
     */
    private void getHome_state() {

        Calendar calendar = Calendar.getInstance();

        Map<String, String> map = new HashMap();
        map.put("id", "" + villaDetailsId);
        map.put("year", "" + calendar.get(Calendar.YEAR));
        map.put("month", "" + (calendar.get(Calendar.MONTH) + 1));
        map.put("all", "1");
        if(languageid ==3) {
            map.put("lang", "en");
        }
        VolleyUtil.getIntance().httpGet(this, "https://api.villa-rental.example/home_state", map, new HttpListener() {

            @Override
            public void onResponseJson(JSONObject jsonObject) {
                super.onResponseJson(jsonObject);

                int mCode = jsonObject.getIntValue("code");
                if (mCode == Constants.SUCCEED) {
                    try {
                        Map<String, boolean[]> allData = (Map<String, boolean[]>) JSONObject.parse(jsonObject.getString("data"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dataManager.showToast(jsonObject.getString("msg"));
                }

                orderTv.setVisibility(View.VISIBLE);
                orderTv.setClickable(true);
                orderTv.setText(R.string.Book_immediately);
                orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.amber_700));

                mProgressBar.setVisibility(View.GONE);

            }

        }, false);
    }

    /**
     * Sets up and starts the banner with style 2, indicator gravity 6 and a 3000 ms autoplay. The
     * image loader skips loading when the context is no longer valid for Glide. A tap opens
     * VillaPhotoviewActivity at the tapped position with the large-image list.
     */
    private void initBanner(List<String> imgResList) {
        //设置banner样式
        banner_villa.setBannerStyle(2);
        //设置图片加载器
        banner_villa.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (!isValidContextForGlide(context)) {
                    return;
                }
                Glide.with(VillaDetailsActivity.this).load(path).into(imageView);
            }

        });
        banner_villa.setImages(imgResList);
        banner_villa.setBannerAnimation(Transformer.Default);
        banner_villa.setDelayTime(3000);
        banner_villa.isAutoPlay(true);
        banner_villa.setIndicatorGravity(6);
        banner_villa.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                LogUtil.d("=====banner==点击了===" + position);

                Intent intent = new Intent(VillaDetailsActivity.this,VillaPhotoviewActivity.class);
                intent.putExtra("id",villaDetailsId+"");
                intent.putStringArrayListExtra("bigImgList",imgBiglist);
                intent.putExtra("position",position);
                intent.putExtra("shareInfo",shareInfo);
                intent.putExtra("type",1);
                startActivity(intent);

            }
        }).start();
    }

    /**
     * Posts the comment text with the villa id, plus the token when one is stored. The toasts
     * report success, a login prompt after refreshToken on NEED_LOGIN, or failure; each is skipped
     * below API 17 or after destruction.
     */
    private void addComment() {
        String token = dataManager.readTempData("token");
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + villaDetailsId);
        params.put("content",edt_comment.getText().toString());
        if(!TextUtils.isEmpty(token)){
            params.put("token",token);
        }
        if(languageid ==3) {
            params.put("lang", "en");
        }
        VolleyUtil.getIntance().httpPost(this, "https://api.villa-rental.example/comment_main_add", params, new HttpListener() {

            @Override
            public void onResponseJson(JSONObject jsonObject) {
                super.onResponseJson(jsonObject);
                int mCode = jsonObject.getIntValue("code");
                if (mCode == Constants.SUCCEED) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || isDestroyed()) {
                        return;
                    }
                    dataManager.showToast(R.string.Comment_success);
                } else if (mCode == Constants.NEED_LOGIN) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || isDestroyed()) {
                        return;
                    }
                    refreshToken();
                    dataManager.showToast(R.string.Please_login_first);
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || isDestroyed()) {
                        return;
                    }
                    dataManager.showToast(R.string.Comment_failed);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

        }, true);
    }


    //初始化设施和服务
    private void initFacilityAndService() {
        // Both icon lists must be non-null to fill the map, under the free_service and service
        // keys; otherwise the adapter gets an empty map. The list is shown expanded with the up
        // arrow.
        Map<String, List<FacilityServiceBean>> serviceTag = new HashMap<>();
        if (serviceBeanList!=null&&facilityBeanList!=null) {
            serviceTag.put("free_service", serviceBeanList);
            serviceTag.put("service", facilityBeanList);
        }

        facilityListView.setVisibility(View.VISIBLE);
        facilityAdapter = new FacilityAdapter(serviceTag,this,false);
        facilityListView.setAdapter(facilityAdapter);

        img_facility.setBackgroundResource(R.drawable.ic_keyboard_arrow_up_amber_700_36dp);
    }


    private void initPagerIndicator() {
        // An empty picture list leaves count and the label untouched; for example, 8 pictures give
        // "1/8".
        if(pictureList.size() == 0)    return;
        count = pictureList.size();
        imageFlagTv.setText("1/" + count);
    }

    /**
     * 改变图片的点
     *
     * @param newPos
     */
    private void changeState(int newPos) {
        // The label is 1-based: page 0 of 8 shows "1/8".
        int size = pictureList.size();
        imageFlagTv.setText(newPos + 1 + "/" + size);
    }

    /**
     * Sends p_id, plus the token when logged in. On success mState is updated; 1 selects the
     * heart, 2 unselects it, and other values leave the icon as it is.
     */
    private void requestVillaCollectState(){
        Map<String, String> params = new HashMap<>();
        String token = dataManager.readTempData("token");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("p_id", villaDetailsId + "");
        OkHttpUtils.getInstance().get().setUrl("https://api.villa-rental.example/villa_state", params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonobject = JSON.parseObject(response);
                int mCode = jsonobject.getInteger("code");
                if (mCode == Constants.SUCCEED) {
                    JSONObject mObject = jsonobject.getJSONObject("data");
                    mState = mObject.getInteger("state");
                    if (mState == 1) {
                        mCollecte_img.setSelected(true);
                    } else if (mState == 2) {
                        mCollecte_img.setSelected(false);
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }

    /**
     * Posts the requested state, 1 to collect and 2 to remove. The icon was already flipped in
     * onClick, so a success response sets mState and shows the matching toast.
     */
    private void changeCollectState(final int state) {
        FormBody.Builder fb = new FormBody.Builder();
        fb.add("token", dataManager.readTempData("token"));
        fb.add("state", state + "");
        fb.add("p_id", villaDetailsId + "");
        Map<String, Object> params = new HashMap<>();
        params.put("token", dataManager.readTempData("token"));
        params.put("state", state + "");
        params.put("p_id", villaDetailsId + "");
        OkHttpUtils.getInstance().post().formMap(params).setUrl("https://api.villa-rental.example/user_collect").execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonobject = JSON.parseObject(response);
                int mCode = jsonobject.getInteger("code");
                if (mCode == Constants.SUCCEED) {
                    if (state == 1){
                        mState = 1;
                        dataManager.showToast(getString(R.string.collect_success));
                    } else {
                        mState = 2;
                        dataManager.showToast(getString(R.string.cancel_collect));
                    }
                } else {
                    // On failure, nothing happens once the activity is gone; NEED_LOGIN triggers
                    // refreshToken, and other codes show msg.
                    if (!activityIsAlive(VillaDetailsActivity.this)) return;
                    if (mCode == Constants.NEED_LOGIN) {
                        refreshToken();
                    } else {
                        dataManager.showToast(jsonobject.getString("msg"));
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }

    /**
     * 选择套餐时展开房型面板；收到关闭事件时收起面板
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(Object data) {
        // The Object parameter lets this method receive posted events of any type on the main
        // thread; only ComboModel and SlidingLayoutFinishEvent act. A ComboModel anchors the panel
        // only from the collapsed state, refreshes the button from the villa's state and reposts
        // the room summary when both dates exist.
        if (data instanceof ComboModel) {
            if (slidingUpPanelLayout == null)   return;
            if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                MobclickAgent.onEvent(this,"DetailReserveEvent");
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);

                if (villa_detail != null) {
                    String house_state = villa_detail.getHouse_state();
                    if (1 == villa_detail.getState()) {
                        if (!TextUtils.isEmpty(house_state) && "1".equals(house_state)) {
                            houseStateIv.setVisibility(View.VISIBLE);
                            orderTv.setClickable(false);
                            orderTv.setVisibility(View.GONE);
                            orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.background_material_light));

                            mProgressBar.setVisibility(View.VISIBLE);
                            getHome_state();

                        } else {
                            houseStateIv.setVisibility(View.GONE);
                            orderTv.setClickable(true);
                            orderTv.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                            orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.auth_bg));

                            orderTv.setClickable(true);
                            orderTv.setText(R.string.Book_immediately);
                        }
                    } else {
                        houseStateIv.setVisibility(View.GONE);
                        orderTv.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                        orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.background_material_light));

                        orderTv.setClickable(false);
                        orderTv.setText("暂不开放预定");
                    }
                }

                if (start_time != null && !TextUtils.equals(start_time, "")) {
                    if (end_time != null && !TextUtils.equals(end_time, "")) {

                        String bedroompricetType = "";
                        for (int m = 0; m < resultPriceList.size(); m++) {
                            if (m == 0) {
                                bedroompricetType = resultPriceList.get(m).getBedroom() + ":" + resultPriceList.get(m).getFlag();
                            } else {
                                bedroompricetType = bedroompricetType + "," + resultPriceList.get(m).getBedroom() + ":" + resultPriceList.get(m).getFlag();
                            }
                        }
                        EventBus.getDefault().postSticky(new RoomTypeInfoEvent(bedroompricetType));
                    }
                }


            }
        }

        // A finish event collapses the panel, which runs onPanelCollapsed.
        if (data instanceof SlidingLayoutFinishEvent){
            if (slidingUpPanelLayout == null)   return;
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id for the views registered with this.
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.btn_comment:
                // Hides the keyboard when inputFlag says it is open, then posts the comment.
                InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputFlag) {
                    keyboard.toggleSoftInput(0,2);
                    inputFlag = false;
                }
                addComment();
                break;
            case R.id.collecte_img:
                // Logged-out users are sent to login without a result. Otherwise the heart flips
                // at once and the opposite of mState is sent.
                if (TextUtils.isEmpty(dataManager.readTempData("token"))) {
                    startActivity(new Intent(this, LoginandRegisterActivity.class));
                    return;
                }
                mCollecte_img.setSelected(!mCollecte_img.isSelected());
                changeCollectState(mState != 1 ? 1 : 2);
                break;
            case R.id.villa_comment_count_layout:
                // Opens the full reviews with the score, count and rating breakdown; has_comments
                // is true when at least one review was loaded.
                Intent  intent=new Intent(VillaDetailsActivity.this, CommentActivity.class);
                intent.putExtra("villaDetailsId",villaDetailsId);
                intent.putExtra("villa_rating",villa_detail.getScore());//总评
                intent.putExtra("comment_num",villa_detail.getTotalview());//评论数
                intent.putExtra("rating_obj",villaRatingBean);
                if(commentList.size()>0){
                    intent.putExtra("has_comments",true);
                }else{
                    intent.putExtra("has_comments",false);
                }
                startActivity(intent);

                break;

            case R.id.ll_coupon_des:
                MobclickAgent.onEvent(this,"VillaDetailCoupon");
                //显示优惠券弹框
                showCouponInfoDialog();
                break;


            // A tap on the combo section or its list opens the combo screen with all combos and
            // the villa's share data, title, district name and id.
            case R.id.ll_combo:
            case R.id.recycle_combo:
                Intent  intent1=new Intent(VillaDetailsActivity.this, ComBoDetailActivity.class);
                List<ComboModel> comboList=villa_detail.getRoom_detail_info();
                LogUtil.d("======ComBoDetailActivity=========="+comboList.toString());
                intent1.putExtra("combolist", (Serializable) comboList);
                intent1.putExtra("shareInfo",shareInfo);
                intent1.putExtra("villaTitle",villa_detail.getTitle());
                intent1.putExtra("villaDName",villa_detail.getDname());
                intent1.putExtra("villaId",villa_detail.getId());
                startActivity(intent1);
                break;

            // The section toggles share one pattern. An open section closes. A closed one first
            // closes the others through closelayout, then opens, then after 50 ms scrolls to its
            // card. The offset adds the banner and info card heights plus one divider per card
            // above it and one title per earlier section; for example, rules scroll to banner +
            // info + 3 dividers + 2 titles.
            case R.id.introduction_layout:
                if (introduction_isSelected) {
                    introduction_isSelected = false;
                    web_description.setVisibility(View.GONE);
                    img_introduction.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_amber_700_36dp);
                } else {
                    closelayout();
                    introduction_isSelected = true;
                    web_description.setVisibility(View.VISIBLE);
                    img_introduction.setBackgroundResource(R.drawable.ic_keyboard_arrow_up_amber_700_36dp);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0,viewPagerHeight+villaInfoHeight+cardDividerHeight*1);
                        }
                    },50);
                }
                break;
            case R.id.facility_and_service:

                if (facility_isSelected) {
                    facility_isSelected = false;
                    facilityListView.setVisibility(View.GONE);
                    img_facility.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_amber_700_36dp);
                } else {
                    closelayout();
                    facility_isSelected = true;

                    Map<String, List<FacilityServiceBean>> serviceTag = new HashMap<>();
                    if (villaFacilityBean != null && villaFacilityBean.getService() != null) {
                        serviceTag.put("free_service", villaFacilityBean.getService());
                    }

                    facilityListView.setVisibility(View.VISIBLE);
                    FacilityAdapter adapter = new FacilityAdapter(serviceTag,this,false);
                    facilityListView.setAdapter(adapter);
                    img_facility.setBackgroundResource(R.drawable.ic_keyboard_arrow_up_amber_700_36dp);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0,viewPagerHeight+villaInfoHeight+cardDividerHeight*2+titleHeight);
                        }
                    },50);
                }
                break;
            case R.id.price_and_rules:
                if (rules_isSelected) {
                    rules_isSelected = false;
                    rules_layout.setVisibility(View.GONE);
                    img_rules.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_amber_700_36dp);
                } else {
                    closelayout();
                    rules_isSelected = true;
                    rules_layout.setVisibility(View.VISIBLE);
                    img_rules.setBackgroundResource(R.drawable.ic_keyboard_arrow_up_amber_700_36dp);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0,viewPagerHeight+villaInfoHeight+cardDividerHeight*3+titleHeight*2);
                        }
                    },50);
                }
                break;
            case R.id.villa_comment:
                if (comment_isSelected) {
                    if(inputFlag){
                        InputMethodManager keyboardNew =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        keyboardNew.toggleSoftInput(0,2);
                        inputFlag = false;
                    }
                    comment_isSelected = false;
                    commentLayout.setVisibility(View.GONE);
                    img_comment.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_amber_700_36dp);
                } else {
                    closelayout();
                    comment_isSelected = true;
                    commentLayout.setVisibility(View.VISIBLE);

                    img_comment.setBackgroundResource(R.drawable.ic_keyboard_arrow_up_amber_700_36dp);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0,viewPagerHeight+villaInfoHeight+cardDividerHeight*4+titleHeight*3);
                        }
                    },50);
                }
                break;
            // Toggles the dropdown 10 px below the bedroom selector, creating it first if
            // parseVillaData has not done so yet.
            case R.id.spinner_menu:
                if(popupBedroom == null){
                    initPopupWindow();
                }
                if(popupBedroom.isShowing()){
                    popupBedroom.dismiss();
                }else {
                    popupBedroom.showAsDropDown(spinnerMenu, 0, 10);
                }
                break;
            // The child clause is Base64 decoded, parsed as HTML and turned back into a string, so
            // the dialog shows plain text without markup.
            case R.id.tv_child_clause:
                if (!TextUtils.isEmpty(villa_detail.getKid_clause())) {
                    String des = Base64.decode(villa_detail.getKid_clause());
                    clauseDialog = new android.app.AlertDialog.Builder(this)
                            .setTitle(R.string.Child_clause)
                            .setMessage(""+Html.fromHtml(des))
                            .setPositiveButton(R.string.Determine, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    clauseDialog.show();
                }
                break;
            // The cancellation clause is decoded here and shown on its own screen.
            case R.id.tv_cancel_clause:
                if (!TextUtils.isEmpty(villa_detail.getCancellation_clause())) {
                    String cancelText = Base64.decode(villa_detail.getCancellation_clause());
                    Intent toCancelIntent = new Intent(this, CancelControlActivity.class);
                    toCancelIntent.putExtra("cancelText", cancelText);
                    startActivity(toCancelIntent);
                }
                break;
            case R.id.villa_detail_online_layout:
                MobclickAgent.onEvent(VillaDetailsActivity.this,"DetailOnlineEvent");
                jumpToWxChat();
                break;
            // ACTION_DIAL only fills in the dialer, so no call permission is needed; a failure to
            // start is caught and logged.
            case R.id.villa_detail_phone_layout:
                MobclickAgent.onEvent(VillaDetailsActivity.this,"DetailTelEvent");
                try {
                    Intent intentPhone = new Intent();
                    intentPhone.setAction(Intent.ACTION_DIAL);
                    intentPhone.setData(Uri.parse("tel:" + "400-0000-000"));
                    startActivity(intentPhone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Logged out: login opens for a result, so onActivityResult carries on to the order or
            // inquiry screen. Logged in: partner API villas (value 1) open
            // VillaNewRoomBookActivity. Other villas anchor a collapsed panel, refresh the button
            // and repost the room summary; an open panel gets no further action here.
            case R.id.villa_detail_order_textview:
                if(TextUtils.isEmpty(dataManager.readTempData("token"))){
                    Intent toNextIntent =new Intent(this,LoginandRegisterActivity.class);
                    toNextIntent.putExtra("from_villa_detail", true);
                    startActivityForResult(toNextIntent,TO_LOGIN_REQUEST);
                }else {

                    if (villa_detail!=null){
                        if(villa_detail.getIsPartnerApiProduct()==1) {
                            //第三方表单预订处理
                            Intent thirdIntent=new Intent();
                            thirdIntent.setClass(VillaDetailsActivity.this,VillaNewRoomBookActivity.class);
                            thirdIntent.putExtra("villaDetailsId", villa_detail.getId());
                            thirdIntent.putExtra("villaName", villa_detail.getTitle());
                            startActivity(thirdIntent);

                        }else{

                            if (slidingUpPanelLayout != null && slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                                MobclickAgent.onEvent(this,"DetailReserveEvent");
                                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);

                                String house_state = villa_detail.getHouse_state();
                                if (1 == villa_detail.getState()) {
                                    if (!TextUtils.isEmpty(house_state) && "1".equals(house_state)) {
                                        houseStateIv.setVisibility(View.VISIBLE);
                                        orderTv.setClickable(false);
                                        orderTv.setVisibility(View.GONE);
                                        orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.background_material_light));

                                        mProgressBar.setVisibility(View.VISIBLE);
                                        getHome_state();

                                    } else {
                                        houseStateIv.setVisibility(View.GONE);
                                        orderTv.setClickable(true);
                                        orderTv.setVisibility(View.VISIBLE);
                                        mProgressBar.setVisibility(View.GONE);
                                        orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.auth_bg));

                                        orderTv.setClickable(true);
                                        orderTv.setText(R.string.Book_immediately);
                                    }
                                } else {
                                    houseStateIv.setVisibility(View.GONE);
                                    orderTv.setVisibility(View.VISIBLE);
                                    mProgressBar.setVisibility(View.GONE);
                                    orderBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.background_material_light));

                                    orderTv.setClickable(false);
                                    orderTv.setText("暂不开放预定");
                                }

                                if (start_time != null && !TextUtils.equals(start_time, "")) {
                                    if (end_time != null && !TextUtils.equals(end_time, "")) {

                                        String bedroompricetType = "";
                                        for (int m = 0; m < resultPriceList.size(); m++) {
                                            if (m == 0) {
                                                bedroompricetType = resultPriceList.get(m).getBedroom() + ":" + resultPriceList.get(m).getFlag();
                                            } else {
                                                bedroompricetType = bedroompricetType + "," + resultPriceList.get(m).getBedroom() + ":" + resultPriceList.get(m).getFlag();
                                            }
                                        }
                                        EventBus.getDefault().postSticky(new RoomTypeInfoEvent(bedroompricetType));
                                    }
                                }

                            }

                        }

                    }
                }
                break;
            // The intercept layer covers the page while the panel is open, and a tap on it
            // collapses the panel.
            case R.id.villa_intercept_main:
                if (slidingUpPanelLayout != null && (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED ||
                        slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED)) {
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                break;
            case R.id.villa_detail_check_more_tv:
                Intent  toCommentIntent=new Intent(VillaDetailsActivity.this, CommentActivity.class);
                toCommentIntent.putExtra("villaDetailsId",villaDetailsId);
                toCommentIntent.putExtra("villa_rating",villa_detail.getScore());//总评
                toCommentIntent.putExtra("comment_num",villa_detail.getTotalview());//评论数
                toCommentIntent.putExtra("rating_obj",villaRatingBean);
                startActivity(toCommentIntent);
                break;
            // The description is passed still Base64 encoded; the tap does nothing when it is
            // empty.
            case R.id.villa_detail_read_more_tv:
                Intent toDescriptionIntent = new Intent(this,VillaDetailDescriptionActivity.class);
                if(!TextUtils.isEmpty(villa_detail.getDescription())){
                    toDescriptionIntent.putExtra("des_content", villa_detail.getDescription());
                    startActivity(toDescriptionIntent);
                }
                break;
            // The full facility screen opens only after a tag object has been parsed.
            case R.id.villa_detail_show_all_tv:
                if(villaFacilityBean !=null ) {
                    Intent toVillaFacilityIntent = new Intent(this, VillaDetailFacilityActivity.class);
                    toVillaFacilityIntent.putExtra("facility_bean", villaFacilityBean);
                    startActivity(toVillaFacilityIntent);
                }
                break;
            // Missing coordinates show a toast and stop. Otherwise a dialog offers Amap or Baidu
            // Maps, and each opens with the parsed latitude, longitude and title.
            case R.id.villa_detail_map_cover:
                if(StringUtils.isEmpty(villa_detail.getLatitude()) || StringUtils.isEmpty(villa_detail.getLongitude())){
                    ToastUtils.showShortToast("坐标为空");
                    break;
                }

                //跳转到地图详情
                MobclickAgent.onEvent(this,"DetailMapEvent");
                ShowGoMapDialog showGoMapDialog = new ShowGoMapDialog();
                showGoMapDialog.setListener(new ShowGoMapDialog.Listener() {
                    @Override
                    public void openAmap() {
                        MapUtils.openGaodeMap(VillaDetailsActivity.this,Double.parseDouble(villa_detail.getLatitude()),
                                Double.parseDouble(villa_detail.getLongitude()),villa_detail.getTitle());
                    }

                    @Override
                    public void openBaidumap() {
                        MapUtils.openBaiduMap(VillaDetailsActivity.this,Double.parseDouble(villa_detail.getLatitude()),
                                Double.parseDouble(villa_detail.getLongitude()),villa_detail.getTitle());
                    }
                });
                showGoMapDialog.show(getSupportFragmentManager(),"ShowGoMapDialog");
                break;
            case R.id.villa_detail_discount_layout:
                Intent toDiscountIntent = new Intent(this,VillaDiscountDetailActivity.class);
                LogUtil.d("======传递优惠信息========"+villaDiscountStringList);
                // Sends the raw discount JSON strings collected in requestData.
                toDiscountIntent.putExtra("discount_json_string",villaDiscountStringList);
                startActivity(toDiscountIntent);
                break;

            case R.id.panorama_img:
                Intent intent11 = new Intent(this,PanoramaActivity.class);
                intent11.putExtra("panorama",villa_detail.getPanorama());
                startActivity(intent11);

            default:
                break;
        }
    }

    /**
     * Collapses all four sections and resets their flags and arrows. It hides the keyboard only
     * when inputFlag is set, because toggleSoftInput(0, 2) toggles the keyboard rather than hiding
     * it.
     */
    private void closelayout() {
        comment_isSelected = false;
        commentLayout.setVisibility(View.GONE);
        img_comment.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_amber_700_36dp);

        rules_isSelected = false;
        rules_layout.setVisibility(View.GONE);
        img_rules.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_amber_700_36dp);

        introduction_isSelected = false;
        web_description.setVisibility(View.GONE);
        img_introduction.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_amber_700_36dp);

        facility_isSelected = false;
        facilityListView.setVisibility(View.GONE);
        img_facility.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_amber_700_36dp);
        InputMethodManager keyboardClose = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputFlag){
            keyboardClose.toggleSoftInput(0,2);
            inputFlag = false;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The send button is clickable and orange only while the comment box has text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            btn_comment.setClickable(false);
            btn_comment.setBackgroundResource(R.color.comment_bg);
        } else {
            btn_comment.setClickable(true);
            btn_comment.setBackgroundResource(R.color.orange);
        }
    }

    /**
     * Schedules a tick every 5000 ms, the first one at once. The TimerTask runs off the main
     * thread, so it only posts a message to iHandler. The null check stops repeated calls from
     * stacking timers.
     */
    private void startTask(){
        if(timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = HANDLE_TYPE_RUN;
                    iHandler.sendMessage(message);
                }
            };
            timer = new Timer();
            timer.schedule(timerTask,0,5*1000);
        }
    }

    /**
     * Timer.cancel stops future ticks, and clearing both references lets startTask create new
     * ones.
     */
    private void closeTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        if(timerTask != null){
            timerTask = null;
        }
    }

    /**
     * Advances currPosition on each tick and wraps it to 0 at count; for example, count 3 cycles
     * 1, 2, 0.
     */
    private void initMessageHandler() {
        iHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLE_TYPE_RUN:
                        currPosition++;
                        if (currPosition == count) {
                            currPosition = 0;
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }


    /**
     * Stores the visible time, ends the analytics page, stops the timer and pauses Glide.
     * Glide.with(Activity) must run on the main thread, hence the guard.
     */
    @Override
    public void onPause() {
        END_TIME = System.currentTimeMillis();
        DURATION = END_TIME - START_TIME;
        super.onPause();
        MobclickAgent.onPageEnd("VillaDetailsActivity");
        MobclickAgent.onPause(this);
        closeTimer();
        if (Util.isOnMainThread()) {
            Glide.with(this).pauseRequests();
        }
    }

    /**
     * Stamps the start time, starts the analytics page, rereads the token and resumes Glide
     * requests.
     */
    @Override
    public void onResume() {
        START_TIME = System.currentTimeMillis();
        super.onResume();
        MobclickAgent.onPageStart("VillaDetailsActivity");
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this,"DetailPage");
        token = dataManager.readTempData("token");
        if (Util.isOnMainThread()) {
            Glide.with(this).resumeRequests();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Undoes onCreate's registrations: it removes the activity from the application list, clears
     * the RxBus composite, unregisters from EventBus and drops the toast list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CommonApplication)getApplication()).removeActivity(this);
        if (mSubscription != null)
            mSubscription.clear();
        if (subscription !=null){
            subscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        mToasts.clear();
        mToasts = null;
    }

    private String getTodayDate() {
        String todayDate = "";
        Calendar mCalendar = Calendar.getInstance();
        int mYear = mCalendar.get(Calendar.YEAR);
        int mMonth = mCalendar.get(Calendar.MONTH);
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        String nowYear = mYear + "";
        String nowMonth = (mMonth + 1) + "";
        String nowDay = mDay + "";
        todayDate = nowYear + "-" + nowMonth + "-" + nowDay;
        return todayDate;
    }

    private String getTheDayDate(int timeInterval) {
        String todayDate = "";
        Calendar mCalendar = Calendar.getInstance();

        if (timeInterval > 0) {
            mCalendar.add(Calendar.DAY_OF_MONTH,timeInterval);
        } else {
            mCalendar.add(Calendar.DAY_OF_MONTH, 2);//设置默认时间的两天后
        }

        int mYear = mCalendar.get(Calendar.YEAR);
        int mMonth = mCalendar.get(Calendar.MONTH);
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);

        String nowYear = mYear + "";
        String nowMonth = (mMonth + 1) + "";
        String nowDay = mDay + "";

        todayDate = nowYear + "-" + nowMonth + "-" + nowDay;
        return todayDate;
    }

    /**
     * Accessors for the current dates, villa id, name and price list. getResultPriceList returns
     * the list itself, which is cleared and refilled on each load.
     */
    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getVillaDetailsId() {
        return villaDetailsId;
    }

    public String getVillaName() {
        return villaDeatailsName;
    }

    public List<ResultPriceBean> getResultPriceList() {
        return resultPriceList;
    }

    public void setVillaResponseListener(VillaResponseListener villaResponseListener) {
        this.villaResponseListener = villaResponseListener;
    }

    interface VillaResponseListener {
        void onVillaDetailResponse();
    }

    /**
     * Looping adapter. Page 0 shows the last villa, page size + 1 shows the first, and page p
     * shows villa p - 1; for example, 3 villas give 5 pages showing villas 3, 1, 2, 3, 1.
     */
    public class SimilarPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return similiarVillaBeanList.size() == 0 ? 0 : similiarVillaBeanList.size() + 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(VillaDetailsActivity.this).inflate(R.layout.item_similiar_recycler, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_iv);
            TextView villaName_text = (TextView) view.findViewById(R.id.villa_name);
            TextView villaBrief_text = (TextView) view.findViewById(R.id.villa_brief);
            TextView price_text = (TextView) view.findViewById(R.id.text_price);
            RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.item_root);
            CardView cardView = (CardView) view.findViewById(R.id.item_card);
            final SimiliarVillaBean searchVillaBean;
            if (position == 0) {
                searchVillaBean = similiarVillaBeanList.get(similiarVillaBeanList.size() - 1);
            } else if (position == similiarVillaBeanList.size()+1) {
                searchVillaBean = similiarVillaBeanList.get(0);
            } else {
                searchVillaBean = similiarVillaBeanList.get(position - 1);
            }

            String mTag_Price = searchVillaBean.getPrice();
            // An empty, "0" or "0.0" price shows the customer service label instead of a nightly
            // price.
            if(TextUtils.isEmpty(mTag_Price) || "0".equals(mTag_Price) || "0.0".equals(mTag_Price) ){
                price_text.setText(getString(R.string.customer_service));
            }else{
                price_text.setVisibility(View.VISIBLE);
                price_text.setText("¥"+searchVillaBean.getPrice()+getString(R.string.night_from));
            }
            villaName_text.setText(searchVillaBean.getTitle()+" "+searchVillaBean.getPname()+"，"+searchVillaBean.getDname());
            villaBrief_text.setText(searchVillaBean.getBedroom()+getResources().getString(R.string.villa_map_bedrooms)+
                    "，"+searchVillaBean.getShower_room()+getResources().getString(R.string.villa_bathroom)+
                    "，"+searchVillaBean.getPool()+getResources().getString(R.string.villa_Swimming_pool));

            if (activityIsAlive(VillaDetailsActivity.this)) {
                Glide.with(VillaDetailsActivity.this).load(searchVillaBean.getImage()).centerCrop().crossFade().into(imageView);
            }

            final int villaId = Integer.parseInt(searchVillaBean.getV_id());
            // Tapping a card reloads this activity for that villa instead of starting a new one:
            // it swaps villaDetailsId and sends the requests again.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    VillaDetailsActivity.this.villaDetailsId = villaId;
                    VillaDetailsActivity.this.requestVillaDataInfo();
                }
            });

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Registered on the similar villa pager in initView. It jumps from a copy page to its real
     * page without animation; for example, with 3 villas page 0 jumps to 3 and page 4 jumps to 1.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {
            if (position==0||position==similiarVillaBeanList.size()+1) {
                //到达首尾的占位页时延迟跳回对应的真实页，实现循环滚动
                mViewPager_similar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       mViewPager_similar.setCurrentItem(position==0?similiarVillaBeanList.size():1,false);
                    }
                }, 300);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    ViewPager.OnPageChangeListener changerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            changeState(position);
            if (count == 1 && position == 1) {
                return;
            }
            currPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    /**
     * Reads the language_choice id, which is 0 if it was never saved. onCreate calls this first so
     * languageid is set before any request.
     */
    private  void read()
    {
        SharedPreferences languageSP = getSharedPreferences("language_choice", MODE_PRIVATE);
        languageid = languageSP.getInt("id", 0);

    }



    /**
     * Serves the prebuilt fragments and the mTitles labels by index. FragmentPagerAdapter keeps
     * created fragments in the FragmentManager, so getItem is asked for a page only when it has no
     * fragment yet.
     */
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    private void checkOrderAppointState(){
    }

}
