/*
 * Runs the app's five-tab main screen: a ViewPager of lazily created fragments, moved both by the
 * CommonTabLayout and by a custom footer whose views switchTab keeps highlighted in step with the
 * pager. onCreate refreshes the stored login token, applies the saved language before any tab
 * title is read, and registers two broadcast receivers. It then requests version info, whose reply
 * leads to either the update dialog or the coupon/ad popup. Deep links, extras, a stored fromWeb
 * flag, broadcasts and RxBus events from fragments can all switch tabs or show the three message
 * banners.
 */
package com.solnelio.ui.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.orhanobut.logger.Logger;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.solnelio.CommonApplication;
import com.solnelio.R;
import com.solnelio.adapter.MainPagerAdapter;
import com.solnelio.adapter.SearchVillaAdapter;
import com.solnelio.adapter.brvahadapter.CouponDialogAdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.common.Urls;
import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.hotel.HotelListActivity;
import com.solnelio.http.HttpListener;
import com.solnelio.http.VolleyUtil;
import com.solnelio.model.ADBean;
import com.solnelio.model.CouponHomeBean;
import com.solnelio.model.GlobalRoamingListEntity;
import com.solnelio.model.SearchVillaBean;
import com.solnelio.model.UpAppBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.smallgroup.GroupListActivity;
import com.solnelio.ui.DynamicDetailActivity;
import com.solnelio.ui.SendDynamicsActivity;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.my.InviteFriendActivity;
import com.solnelio.ui.my.MyCouponActivity;
import com.solnelio.ui.my.MyOrderListActivity;
import com.solnelio.ui.my.NewOrderInfoActivity;
import com.solnelio.ui.my.WebEventActivity;
import com.solnelio.ui.villa.DestinationDetailsListActivity;
import com.solnelio.ui.villa.SeachVillaAreaActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.AndroidUtil;
import com.solnelio.util.AppDownloadManager;
import com.solnelio.util.AppUtil;
import com.solnelio.util.DateUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.MD5;
import com.solnelio.util.NetUtil;
import com.solnelio.util.RxBus;
import com.solnelio.util.Screen;
import com.solnelio.util.StringUtils;
import com.solnelio.util.TabEntity;
import com.solnelio.util.Toast;
import com.solnelio.util.ToastUtils;
import com.solnelio.util.ViewFindUtils;
import com.solnelio.view.GoodProgressView;
import com.solnelio.view.MyScrollerViewGroup;
import com.solnelio.view.MyTranslateScroller;
import com.solnelio.view.ViewPagerNoScroll;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import okhttp3.FormBody;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements View.OnClickListener so that a single onClick switch serves the footer tabs, the ad
 * image, the search overlay and the three message banners with their close buttons.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = "solnelio MainActivity";
    private Toolbar toolbar;
    private ViewPagerNoScroll viewPager;
    private MyPagerAdapter myPagerAdapter;
    private MainPagerAdapter mainPagerAdapter;
    private DrawerLayout drawerLayout;
    private CommonTabLayout bottomTabLayout;
    /**
     * Indexed by tab position 0 to 4 and paired with mIconSelectIds in initView, whose loop runs
     * exactly five times, so both arrays must keep five entries in pager order.
     */
    private int[] mIconUnselectIds = {R.drawable.ic_home_1,
            R.drawable.ic_destination_new_grey,
            R.drawable.ic_dynamic_1, R.drawable.ic_consult_1,R.drawable.ic_user_1};
    private int[] mIconSelectIds = {R.drawable.ic_home_sel_1,
            R.drawable.ic_destination_new,
            R.drawable.ic_dynamic_sel_1,R.drawable.ic_consult_sel_1, R.drawable.ic_user_sel_1};
    /**
     * Filled once in initView, before initPagerAndTab hands it to setTabData; filling it again
     * would add duplicate tabs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private View mDecorView;
    protected DataManager dataManager;
    private boolean isSelected;
    private TextView searchView;
    private int villaId;//目的地ID
    private ListView listView;
    private ArrayList<SearchVillaBean> searchVillList;
    private SearchVillaAdapter searchAdapter;
    /**
     * CHANGE_STATUS_COLOR and SET_STATUS_COLOR are the two message codes myHandler dispatches on;
     * any other msg.what is ignored.
     */
    private int CHANGE_STATUS_COLOR = 1001;
    private int SET_STATUS_COLOR = 1002;
    SystemBarTintManager tintManager;
    private View transparentBg;
    private String searchString;
    private String villaName;
    private Dialog dialog;
    private SharedPreferences sharedPreferences;
    private String week;
    private String sessionId;
    /**
     * Read from the "fragment_index" extra in onCreate and assigned nowhere else in this class, so
     * showRedDot and hideRedDot compare against the tab the activity opened on.
     */
    private int currentPage;
    //侧滑抽屉栏头像
    private ImageView userImage;
    /**
     * Created during field initialisation on the main thread, so the no-argument Handler binds to
     * the main looper and handleMessage may touch the status-bar tint directly.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CHANGE_STATUS_COLOR) {
                changeStatusBar(false);
            } else if (msg.what == SET_STATUS_COLOR) {
                setStatusBar();
            }
        }
    };

    private ImageView imageSign;
    private RelativeLayout mLayout_airTicketSign;
    /**
     * While true, showThreeTypePop refuses to subscribe, so the message banners cannot appear on
     * top of the ad; both ways of dismissing the ad set it back to false.
     */
    private boolean isADShow = false;//是否显示广告
    private ADBean.DataBean adBeanData;
    private ImageView mImageView_closeSign;
    private RelativeLayout myInfoDrawer;
    /**
     * Index into ivTextView, linearLayouts and imageViews for the highlighted footer tab. It
     * starts at 0, and switchTab returns early when asked for the same value; onKeyDown reads it
     * to pick the exit analytics event.
     */
    private int selectionTab = 0;
    /**
     * Shared with fragments through getRxBus. openUrl and showThreeTypePop subscribe to it, and
     * they react only to the event classes they check for.
     */
    private RxBus mRxBus = new RxBus();

    /**
     * Created lazily by whichever of openUrl or showThreeTypePop runs first; onDestroy clears it
     * to drop every subscription it holds.
     */
    private CompositeSubscription mSubscription;
    /**
     * Set before subscribing, so repeated onResume calls never add a second banner subscription to
     * the bus.
     */
    private boolean mThreeTypeSubscribed;
    private RelativeLayout mScore_layout, mOrder_layout, mDynamic_layout;
    private RelativeLayout mClose_order,mClose_score,mClose_dynamic;
    private AppDownloadManager mDownloadManager;
    private BroadcastReceiver mReceiver;

    private TextView rb_contact;
    private TextView rb_destination;
    private TextView rb_topic;
    private TextView rb_dynamic;
    private TextView rb_home;
    private LinearLayout topicLayout;
    private LinearLayout desLayout;
    private LinearLayout dynamicLayout;
    private LinearLayout consultLayout;
    /**
     * ivTextView, linearLayouts and imageViews are built in initView in the same order: home,
     * destination, topic, dynamic, consult. switchTab indexes all three with one pager position,
     * so their order must match the pager.
     */
    private TextView[] ivTextView;
    private LinearLayout[] linearLayouts;
    private ImageView[] imageViews;
    private ImageView homeIv;
    private LinearLayout homeLayout;
    private ImageView topicIv;
    private ImageView desIv;
    private ImageView consultIv;
    private ImageView dynamicIv;
    private View dynamicToolbarView;
    private GoodProgressView up_progress;
    private MyTranslateScroller mTs;
    private int languageid;
    private DynamicsFragmentNew dynamicsFragment_new;
    private HandpicFragmentNew handpickFragment;
    private DesAndThemeFragment desAndThemeFragment;
    private ConsultFragmentNew consultFragment;
    private UserCenterFragmentNew userCenterFragment;
    private List<Fragment> fragmentList;
    private MyScrollerViewGroup mMyScrollerViewGroup_order;
    private MyScrollerViewGroup mMyScrollerViewGroup_score;
    private MyScrollerViewGroup mMyScrollerViewGroup_dynamic;
    private List<GlobalRoamingListEntity> mListEntities = new ArrayList<>();
    private String token;
    private Intent mIntent;
    private MainReceiver mainReceiver;
    private DynamicsFragment dynamicsFragment;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; onKeyDown exits only
     * when the next press comes within 2000 ms of it.
     */
    private long exitTime;
    private ImageView searchImage;
    private CouponHomeBean.DataBean couponHomeBeanData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // DataManager must be obtained and initialised before any readTempData call below, since
        // the token, dates and language all come from it.
        dataManager = DataManager.getInstance(this);
        dataManager.init();
        //token失效->刷新token
        Constants.DEVICE_TOKEN = dataManager.readTempData("token");
        // The refresh is attempted only with a network connection; offline, a no-signal toast is
        // shown and the stored tokens are left untouched.
        if (NetUtil.checkNet(this)) {
            refreshToken_only();
        } else {
            dataManager.showToast(getString(R.string.NoSignalException));
        }
//        初始化设置语言
        read();
        setStatusBar();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

//        解析intent ，选择跳转tab
        currentPage = getIntent().getIntExtra("fragment_index", 0);
//        接收切换tab的广播
        mainReceiver = new MainReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solnelio.main_receiver");
        registerReceiver(mainReceiver, filter);
//        下载APP
        mDownloadManager = new AppDownloadManager(this);
//        检查APP版本
        upAppInfo();

//        获取手机尺寸
        Screen.initScreen(this);
//        activiy管理器添加activity
        ((CommonApplication) getApplication()).addActivity(this);

        String deviceToken = dataManager.readTempData("deviceToken");

        // The "config" preferences hold the avatar reminder state read by checkAvatar and written
        // by initAvatarDialog.
        sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);

        // Besides computing the weekday, this also loads the stored token into the token field.
        getWeek();
        LogUtil.d("========今天周几=" + week);

        // All view lookups happen here; the tab-switching code below assumes viewPager and the
        // footer arrays are already set.
        initView();

        mIntent = getIntent();
        // A launching intent with to_dynamic true opens tab 2 with both the footer highlight and
        // the pager switched, without animation.
        if (mIntent.getBooleanExtra("to_dynamic", false)) {
            switchTab(2);
            viewPager.setCurrentItem(2, false);

        }

        // For a deep link the URI host is the routing key and the full URI string carries the id
        // after "?"; openUrl uses both.
        if (mIntent.getData() != null) {
            String url = mIntent.getData().getHost();
            openUrl(mIntent.getData().toString(), url);
        }


//        设置预订时间默认值
        initCalederDate();
        // Runs on every creation, so the global area-code list is refreshed each time the main
        // screen starts.
        loadGlobalRoaming();

    }

    /** The area codes that the login and order screens' dropdowns list (Constants.GLOBAL_ROAMING_LIST). */
    private void loadGlobalRoaming() {
        OkHttpUtils.getInstance().get().setUrl(Urls.COUNTRY_CODE, null).execute(new OkHttpListener() {
            @Override
            public void onResponseJson(JsonObject json) {
                super.onResponseJson(json);
                // The shared list changes only when the reply has a success code and a JSON array
                // in data; any other reply keeps the previous list.
                if (json != null && json.has("code") && json.get("code").getAsInt() == Constants.SUCCEED && json.get("data").isJsonArray()) {
                    // Arrays.asList gives a fixed-size view, which is why the entries are copied
                    // into the shared list with clear and addAll rather than by assigning the list
                    // itself.
                    mListEntities = Arrays.asList(new Gson().fromJson(json.get("data"), GlobalRoamingListEntity[].class));
                    Constants.GLOBAL_ROAMING_LIST.clear();
                    Constants.GLOBAL_ROAMING_LIST.addAll(mListEntities);
                }
            }
        });
    }

    /**
     * 调用优惠卷接口
     */
    private void reqCoupon() {
        // Same position values as getAD, plus the login token, so the server can answer with
        // either an ad or the user's coupons.
        Map<String, Object> map = new HashMap<>();
        map.put("token", dataManager.getToken());
        map.put("show_position", 4);
        map.put("place_position", 1);

        OkHttpUtils
                .getInstance()
                .post()
                .setUrl("https://api.travel-app.example/coupon_popup_index")
                .formMap(map)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        LogUtil.d("===首页弹窗===" + response.toString());
                        // Expects a JSON object that has both code and msg; the code alone decides
                        // which popup, if any, appears.
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(response);
                        int code = jsonObject.get("code").getAsInt();
                        String msg = jsonObject.get("msg").getAsString();
                        // A success code shows the image ad banner, code 2 opens the coupon list
                        // dialog, and any other code shows nothing.
                        if (code == Constants.SUCCEED) {
                            ADBean adBean = gson.fromJson(response, ADBean.class);
                            adBeanData = adBean.getData();
                            // The reply can arrive after the activity has gone, and Glide cannot
                            // load into a destroyed activity, so the image load is skipped then
                            // while the banner is still made visible.
                            if (isValidContextForGlide(MainActivity.this)) {
                                Glide.with(MainActivity.this).load(adBeanData.getImages()).into(imageSign);
                            }
                            mLayout_airTicketSign.setVisibility(View.VISIBLE);
                            // Marks the ad as showing, which holds back the message-banner
                            // subscription in showThreeTypePop until the ad is closed or tapped.
                            isADShow = true;
                        } else if (code == 2) {
                            CouponHomeBean couponHomeBean = gson.fromJson(response, CouponHomeBean.class);
                            couponHomeBeanData = couponHomeBean.getData();
                            showCouponDialog();
                        }

                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);

                    }
                });
    }


    /**
     * 获取最新版本信息,是否需要更新
     */
    private void upAppInfo() {
        // The version request sends an empty form; the server reply alone decides whether an
        // update is offered.
        HashMap<String, Object> map = new HashMap<>();
        OkHttpUtils
                .getInstance()
                .post()
                .setUrl("https://api.travel-app.example/android_version_info")
                .formMap(map)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        LogUtil.d("=======更新App====" + response);
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(response);
                        int code = jsonObject.get("code").getAsInt();
                        // Any non-success code ends here, so neither the update dialog nor the
                        // coupon request follows.
                        if (code == Constants.SUCCEED) {
                            UpAppBean upAppBean = new Gson().fromJson(response, UpAppBean.class);
                            UpAppBean.DataBean upAppBeanData = upAppBean.getData();
                            String oldVersionString = null;
                            try {
                                oldVersionString = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Versions are compared part by part, so "2.0" is newer than "1.9.9".
                            // A newer server version opens the update dialog. Otherwise the coupon
                            // or ad request runs here instead, so the coupon popup never stacks on
                            // top of the update prompt.
                            if (AppUtil.compareVersion(oldVersionString, upAppBeanData.getNew_version()) < 0) {
                                showUpDateDialog(upAppBeanData, oldVersionString);
                            } else {
                                //检查本地版本文件是否存在，存在则删除（代表更新完毕）
                                File downloadFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_name.apk");
                                if (downloadFile.exists()) {
                                    downloadFile.delete();
                                    LogUtil.d("========安装完成,删除安装包");
                                }
                                reqCoupon();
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
     * 获取广告
     */
    private void getAD() {
        // Same placement values as reqCoupon but without a token; on success it fills the same
        // adBeanData that the image click routes through dispenseActivity.
        Map<String, Object> map = new HashMap<>();
        map.put("show_position", 4);
        map.put("place_position", 1);

        OkHttpUtils
                .getInstance()
                .post()
                .setUrl("https://api.travel-app.example/get_popup")
                .formMap(map)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        LogUtil.d("====首页弹窗==" + response.toString());
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(response);
                        int code = jsonObject.get("code").getAsInt();
                        String msg = jsonObject.get("msg").getAsString();
                        if (code == Constants.SUCCEED) {
                            ADBean adBean = gson.fromJson(response, ADBean.class);
                            adBeanData = adBean.getData();
                            Glide.with(MainActivity.this).load(adBeanData.getImages()).into(imageSign);
                            mLayout_airTicketSign.setVisibility(View.VISIBLE);
                            isADShow = true;
                        }

                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);

                    }
                });

    }

    /**
     * 首页弹出优惠卷
     */
    private void showCouponDialog() {
        // Inflated without a parent; the dialog window size is set after show() further down.
        View couponView = LayoutInflater.from(this).inflate(R.layout.couponhome_dialog_layout, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.appalertdialog).create();
        alertDialog.setView(couponView);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        Display display = getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        ImageView ivCouponHead = couponView.findViewById(R.id.iv_coupon_head);
        ImageView ivClose = couponView.findViewById(R.id.image_closeline);
        ImageView ivMore = couponView.findViewById(R.id.iv_couponmore);
        LinearLayout llCouponcontent = couponView.findViewById(R.id.ll_coupon_content);
        RecyclerView recycle_homecoupon = couponView.findViewById(R.id.recycle_homecoupon);
        recycle_homecoupon.setLayoutManager(new LinearLayoutManager(this));
        // The dialog shows every entry of this list, and the list height below is derived from its
        // size.
        final List<CouponHomeBean.ListBean> listBeans = couponHomeBeanData.getList();
        LogUtil.d("=====首页弹窗====="+listBeans.size());
        // More than three coupons caps the list at 180dp and lets it scroll; otherwise it gets
        // 80dp per row. For example, two coupons give 160dp, five give 180dp, and an empty list
        // gives 0.
        if (listBeans.size() > 3){
            ViewGroup.LayoutParams layoutParams1 = recycle_homecoupon.getLayoutParams();
            layoutParams1.height = dp2px(180);
            recycle_homecoupon.setLayoutParams(layoutParams1);
        } else {
            ViewGroup.LayoutParams layoutParams1 = recycle_homecoupon.getLayoutParams();
            layoutParams1.height = dp2px(listBeans.size() * 80);
            recycle_homecoupon.setLayoutParams(layoutParams1);
        }

        final CouponDialogAdapter adapter = new CouponDialogAdapter(this, R.layout.item_coupondialog, couponHomeBeanData.getList());
        recycle_homecoupon.setAdapter(adapter);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // The "more" button routes through the dialog-level jump_type and jump_object, while each
        // list row uses its own values in the item listener below.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MainActivity.this, "HomePageCouponDetails");
                String jump_type = couponHomeBeanData.getJump_type();
                String jump_object = couponHomeBeanData.getJump_object();
                Intent intent = new Intent();
                // An empty jump_object returns at once and leaves the dialog open; every other
                // case ends by dismissing it.
                if (jump_object.isEmpty()) {
                    return;
                } else {
                    switch (jump_type) {
                        // Type "4" only closes the dialog, and types not listed fall out of the
                        // switch and just dismiss. Types "3" and "2" parse jump_object as an int,
                        // so a non-numeric value throws NumberFormatException before any screen
                        // opens.
                        case "4":
                            alertDialog.dismiss();
                            break;
                        case "3":
                            intent.setClass(MainActivity.this, VillaDetailsActivity.class);
                            intent.putExtra("villaDetailsId", Integer.valueOf(jump_object));
                            startActivity(intent);
                            break;
                        case "2":
                            intent.setClass(MainActivity.this, DestinationDetailsListActivity.class);
                            intent.putExtra("destinationId", Integer.valueOf(jump_object));
                            startActivity(intent);
                            break;
                        case "7":
                            intent.setClass(MainActivity.this, GroupListActivity.class);
                            startActivity(intent);
                            break;
                        case "8":
                            intent.setClass(MainActivity.this, WebViewActivity.class);
                            // Type "8" turns the id into a group detail page address through
                            // StringUtils, while type "1" passes jump_object to the web screen as
                            // a ready address.
                            intent.putExtra("banner_url", StringUtils.generateGroupDetailUrl(jump_object));
                            startActivity(intent);
                            break;
                        case "1":
                            intent.setClass(MainActivity.this, WebViewActivity.class);
                            intent.putExtra("banner_url", jump_object);
                            startActivity(intent);
                            break;
                        case "5":
                            intent.setClass(MainActivity.this, HotelListActivity.class);
                            intent.putExtra("area_id", jump_object);
                            startActivity(intent);
                            break;
                        case "6":
                            intent.setClass(MainActivity.this, HotelDetailActivity.class);
                            intent.putExtra("hotel_id", jump_object);
                            startActivity(intent);
                            break;
                    }
                    alertDialog.dismiss();
                }
            }
        });
        // Routes a tapped coupon with the same type table as the "more" button, but reads
        // jump_type and jump_object from that row's ListBean.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.d("==========跳转===="+couponHomeBeanData.getList().get(position).toString());
                CouponHomeBean.ListBean listBean = couponHomeBeanData.getList().get(position);
                Intent intent = new Intent();
                String jump_type = listBean.getJump_type();
                String jump_object = listBean.getJump_object();
                if (listBean.getJump_object().isEmpty()) {
                    return;
                } else {
                    switch (jump_type) {
                        case "4":
                            alertDialog.dismiss();
                            break;
                        case "3":
                            intent.setClass(MainActivity.this, VillaDetailsActivity.class);
                            intent.putExtra("villaDetailsId", Integer.valueOf(jump_object));
                            startActivity(intent);
                            break;
                        case "2":
                            intent.setClass(MainActivity.this, DestinationDetailsListActivity.class);
                            intent.putExtra("destinationId", Integer.valueOf(jump_object));
                            startActivity(intent);
                            break;
                        case "7":
                            intent.setClass(MainActivity.this, GroupListActivity.class);
                            startActivity(intent);
                            break;
                        case "8":
                            intent.setClass(MainActivity.this, WebViewActivity.class);
                            intent.putExtra("banner_url", StringUtils.generateGroupDetailUrl(jump_object));
                            startActivity(intent);
                            break;
                        case "1":
                            intent.setClass(MainActivity.this, WebViewActivity.class);
                            intent.putExtra("banner_url", jump_object);
                            startActivity(intent);
                            break;
                        case "5":
                            intent.setClass(MainActivity.this, HotelListActivity.class);
                            intent.putExtra("area_id", jump_object);
                            startActivity(intent);
                            break;
                        case "6":
                            intent.setClass(MainActivity.this, HotelDetailActivity.class);
                            intent.putExtra("hotel_id", jump_object);
                            startActivity(intent);
                            break;
                    }
                    alertDialog.dismiss();
                }
            }
        });
        // The width, gravity and offset are written to the window after show(), where the dialog
        // window already exists, and are then applied with setAttributes.
        alertDialog.show();
        // The dialog takes 90% of the display width, e.g. 972px on a 1080px-wide screen, and the
        // negative y moves it 60dp above centre.
        layoutParams.width = (int) (display.getWidth() * 0.9);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.y = -dp2px(60);
        alertDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 初始化预订时间范围
     */
    private void initCalederDate() {
        String checkin = dataManager.readTempData("checkin");
        String checkout = dataManager.readTempData("checkout");

        // Defaults are written only when both dates are missing; if just one is stored, the code
        // goes to the else branch and checks the check-in date.
        if ((checkin == null || checkin.isEmpty()) && (checkout == null || checkout.isEmpty())) {
            dataManager.saveTempData("checkin", DateUtil.getOneDayDate());
            dataManager.saveTempData("checkout", DateUtil.getThreeDayDate());
        } else {
            String checkinDate = dataManager.readTempData("checkin");
            LogUtil.d("=======checkin==" + checkinDate);
            // When DateUtil.stringCompareCurrent returns true for the stored check-in, both dates
            // are reset to the defaults in storage. Only the else branch copies the stored dates
            // into the Constants fields.
            if (DateUtil.stringCompareCurrent(checkinDate)) {
                dataManager.saveTempData("checkin", DateUtil.getOneDayDate());
                dataManager.saveTempData("checkout", DateUtil.getThreeDayDate());
            } else {
                Constants.CHECKINDATE = dataManager.readTempData("checkin");
                Constants.CHECKOUTDATE = dataManager.readTempData("checkout");
            }
        }
    }

    /*
     * 获取当时的星期几
     */
    private void getWeek() {
        token = dataManager.readTempData("token");
        // Today is formatted as yyyy-MM-dd and then handed to DateUtil.getWeek to get the weekday
        // text kept in week.
        week = DateUtil.getWeek(DateUtil.dateToString("yyyy-MM-dd", new Date(System.currentTimeMillis())));
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onStart() {
        super.onStart();
//        判断是否需要切换tab
        if (dataManager.readBooleanTempData("fromWeb")){
            int itemCount=dataManager.readNumberDate("itemCount");
            switchTab(itemCount);
            // This call has no smooth-scroll argument, so the pager's default animated switch is
            // used here.
            viewPager.setCurrentItem(itemCount);
            dataManager.saveBooleanTempData("fromWeb",false);
        }
    }

    private String getSystemLanguge() {
        String systemLanguface = "";
        Locale locale;
        // From API 24 the first entry of the user's locale list is used; older devices fall back
        // to Locale.getDefault().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        // Builds strings such as "zh_CN", "zh_TW", "en_US" or "ja_JP"; a locale without a country
        // yields a trailing underscore, e.g. "ja_".
        systemLanguface = locale.getLanguage() + "_" + locale.getCountry();
        LogUtil.d("=====当前系统语言环境" + systemLanguface);
        return systemLanguface;
    }

    private void read() {
        // 通过SharedPreferences读取存取的语言数据
        SharedPreferences checkid = getSharedPreferences("language_choice", Context.MODE_PRIVATE);
        // Stored id 0 means follow the system language, and 1 to 4 pick a fixed one. The choice
        // also goes into Constants.LANUAGE_ID for other screens.
        int id = checkid.getInt("id", 0);
        Constants.LANUAGE_ID = id;
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        LogUtil.d("=======兼容==系统语言" + getSystemLanguge());
        LogUtil.d("======不兼容===系统语言" + Locale.getDefault());

        switch (id) {
            case 0:
                // With id 0 the system string decides: "zh_CN" gives simplified Chinese (1),
                // "zh_TW" gives Taiwan (2), any "ja_" prefix gives Japan (4), and anything else
                // gives English (3). The number is saved as whichLanguage.
                if (getSystemLanguge().equals(Locale.SIMPLIFIED_CHINESE) || getSystemLanguge().equals("zh_CN")) {
                    configuration.locale = Locale.SIMPLIFIED_CHINESE;
                    dataManager.saveNumberData("whichLanguage", 1);
                } else if (getSystemLanguge().equals(Locale.TAIWAN) || getSystemLanguge().equals("zh_TW")) {
                    configuration.locale = Locale.TAIWAN;
                    dataManager.saveNumberData("whichLanguage", 2);
                } else if (getSystemLanguge().equals(Locale.JAPAN.toString()) || getSystemLanguge().startsWith(Locale.JAPANESE.getLanguage() + "_")) {
                    configuration.locale = Locale.JAPAN;
                    dataManager.saveNumberData("whichLanguage", 4);
                } else {
                    configuration.locale = Locale.ENGLISH;
                    dataManager.saveNumberData("whichLanguage", 3);
                }
                break;

            case 1:
                configuration.locale = Locale.SIMPLIFIED_CHINESE;
                dataManager.saveNumberData("whichLanguage", 1);
                break;

            case 2:
                configuration.locale = Locale.TAIWAN;
                dataManager.saveNumberData("whichLanguage", 2);
                break;

            case 3:
                configuration.locale = Locale.ENGLISH;
                dataManager.saveNumberData("whichLanguage", 3);
                break;
            case 4:
                configuration.locale = Locale.JAPAN;
                dataManager.saveNumberData("whichLanguage", 4);
                break;
            // An unknown stored id leaves the configuration as it is and writes no whichLanguage
            // value.
            default:
                break;
        }
        // Applies the chosen locale to this activity's resources; strings fetched after this
        // point, including the tab titles, use it.
        resources.updateConfiguration(configuration, displayMetrics);

    }


    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        // Each call makes a new tint manager; changeStatusBar uses this field, so setStatusBar
        // must run first, as onCreate does.
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.translucent);
        tintManager.setStatusBarAlpha(1);
    }

    /**
     * true tints the status bar amber, and false makes it transparent.
     */
    private void changeStatusBar(boolean status) {
        if (status) {
            tintManager.setStatusBarTintResource(R.color.amber_700);
        } else {
            tintManager.setStatusBarTintResource(R.color.transparent);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        TelephonyManager tm = (TelephonyManager) getSystemService(
                Context.TELEPHONY_SERVICE);

        //读取安装ID，没有则生成
        String SN;
        // The install id is generated once with a random UUID and persisted, so later resumes
        // reuse the same value.
        SN = dataManager.readTempData("installId");
        if (TextUtils.isEmpty(SN) && UUID.randomUUID() != null) {
            SN = UUID.randomUUID().toString();
            dataManager.saveTempData("installId", SN);
        }

        // The install id is hashed with MD5, and the first 16 characters of the digest string
        // become uniqueId.
        String id = MD5.getMessageDigest(SN);

        //关联ID
        String uniqueId = null;
        if (!TextUtils.isEmpty(id)) {
            uniqueId = id.substring(0, 16);
        }
        //友盟统计
        MobclickAgent.onPageStart("MainActivity");
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "HomePage");
//        检测下载进程
        if (mDownloadManager != null) {
            // Lets the download manager pick its progress tracking back up after the activity was
            // paused mid-download.
            mDownloadManager.resume();
        }
        // Called on every resume, but the isADShow and mThreeTypeSubscribed checks inside mean at
        // most one banner subscription is ever made.
        showThreeTypePop();
    }


    /**
     * 订单预警  积分失效  日记点赞 轮询提示
     */
    private void showThreeTypePop() {
        // Subscribes at most once. The subscription is made only when no ad is showing and it has
        // not been made yet. Closing the ad calls this again to catch up.
        if (!isADShow && !mThreeTypeSubscribed) {
            mThreeTypeSubscribed = true;
            if (mSubscription == null) {
                mSubscription = new CompositeSubscription();
            }
            // Only ShowBreathDialogEvent matters: each flag shows or hides its banner, and the
            // event count is passed to startTranslateMsg, which starts the scroller one second
            // later.
            mSubscription.add(mRxBus.toObserverable().subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    if (o instanceof DynamicsFragment.ShowBreathDialogEvent) {
                        mMyScrollerViewGroup_order.setVisibility(((DynamicsFragment.ShowBreathDialogEvent) o).showOrder ? View.VISIBLE : View.GONE);
                        mMyScrollerViewGroup_score.setVisibility(((DynamicsFragment.ShowBreathDialogEvent) o).showScore ? View.VISIBLE : View.GONE);
                        mMyScrollerViewGroup_dynamic.setVisibility(((DynamicsFragment.ShowBreathDialogEvent) o).showDynamic ? View.VISIBLE : View.GONE);
                        startTranslateMsg(((DynamicsFragment.ShowBreathDialogEvent) o).count);
                    }
                }
            }));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("MainActivity");
        MobclickAgent.onPause(this);
        // Releases every video player when the screen leaves the foreground so playback does not
        // keep running behind another activity.
        JZVideoPlayerStandard.releaseAllVideos();
//        暂停下载进程
        if (mDownloadManager != null) {
            mDownloadManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers were registered unconditionally during onCreate, one directly and one in
        // initView, so both are unregistered here.
        unregisterReceiver(mainReceiver);
        unregisterReceiver(mReceiver);
        if (mSubscription != null) {
            // clear() unsubscribes every bus subscription held so far so no callback reaches this
            // activity after it is destroyed.
            mSubscription.clear();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled picks do nothing.
        if (resultCode == RESULT_OK) {
            ArrayList<String> select_result;
            switch (requestCode) {
                // Image picks for codes 101 and 102 are forwarded to SendDynamicsActivity with the
                // same request code and the selected paths.
                case 101:
                    select_result = data.getStringArrayListExtra("select_result");
                    Intent intent = new Intent(MainActivity.this, SendDynamicsActivity.class);
                    intent.putExtra("request_code", 101);
                    intent.putStringArrayListExtra("select_result", select_result);
                    startActivityForResult(intent, 201);
                    break;
                case 102:
                    select_result = data.getStringArrayListExtra("select_result");
                    Intent intent1 = new Intent(MainActivity.this, SendDynamicsActivity.class);
                    intent1.putExtra("request_code", 102);
                    intent1.putStringArrayListExtra("select_result", select_result);
                    startActivityForResult(intent1, 201);
                    break;
                // A picked video is forwarded as a URI string with from_main_activity set. Results
                // for the forwarded request 201 have no case in this switch and end here.
                case 103:
                    //获取视频路径
                    Uri selectedVideo = data.getData();
                    Intent intent2 = new Intent(MainActivity.this, SendDynamicsActivity.class);
                    intent2.putExtra("request_code", 103);
                    intent2.putExtra("from_main_activity", true);
                    intent2.putExtra("video_uri", selectedVideo.toString());
                    startActivityForResult(intent2, 201);
                    break;

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When fragments are on the back stack, the key goes to the default handling so back pops
        // a fragment instead of counting toward exit.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                int tabPosistion = this.selectionTab;
                // Press-twice-to-exit: a press more than 2000 ms after the last one shows the hint
                // and records the time, while one inside the window exits. For example, presses at
                // 0 and 1500 ms exit, but 0 and 2500 ms show the hint again.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    // isDestroyed needs API 17, so older devices skip the hint toast but still
                    // record the press time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                        Toast.makeText(MainActivity.this, getString(R.string.Press_another_exit), 1).show();
                    }
                    exitTime = System.currentTimeMillis();
                } else {
                    switch (tabPosistion){
                        case 0:
                            MobclickAgent.onEvent(this, "HomeEndEvent");
                            break;
                        case 1:
                            MobclickAgent.onEvent(this, "LocationEndEvent");
                            break;
                    }
                    // The token-check flag is set in DataManager before finishing, then the
                    // app-wide exit runs.
                    dataManager.setIsCheckToken(true);
                    finish();
                    AndroidUtil.exitApp(this);
                }

                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Answers the "com.solnelio.main_receiver" broadcast; only show_red_dot true has an effect, a
     * dot on tab 2.
     */
    class MainReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("show_red_dot", false)) {
                bottomTabLayout.showDot(2);
            }
        }
    }

    public void canGoLeft() {
    }

    public void notGoLeft() {
    }

    public void showMenu() {
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Titles are resolved when the adapter is built in initView, after read() has applied the
         * language, and their count sets getCount.
         */
        String[] mTitles = new String[]{getString(R.string.home), getString(R.string.destination), getString(R.string.dynamics),
                getString(R.string.contact), getString(R.string.user)};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {

            // Each position creates its fragment once and keeps it in an activity field, so later
            // getItem calls return the same instance. FragmentPagerAdapter calls getItem only when
            // its FragmentManager holds no fragment for that position.
            switch (position) {
                case 0:
                    if (handpickFragment == null) {
                        handpickFragment = new HandpicFragmentNew();
                    }
                    return handpickFragment;
                case 1:
                    if (desAndThemeFragment == null) {
                        desAndThemeFragment = new DesAndThemeFragment();
                    }
                    return desAndThemeFragment;
                case 2:
                    if (dynamicsFragment_new == null) {
                        dynamicsFragment_new = new DynamicsFragmentNew();
                    }
                    return dynamicsFragment_new;
                case 3:
                    if (consultFragment == null) {
                        consultFragment = new ConsultFragmentNew();
                    }
                    return consultFragment;
                case 4:
                    if (userCenterFragment == null) {
                        userCenterFragment = new UserCenterFragmentNew();
                    }
                    return userCenterFragment;
            }
            // Reached only for positions outside 0 to 4, which getCount, five titles, never
            // yields.
            return null;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }
    }

    private int dp2px(int dp) {
        // Converts with the device density, e.g. 60dp becomes 180px at density 3.0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void orderShowIn() {
        // Scales the width from 1 to 0 around the right edge and vertical centre, so the banner
        // shrinks sideways toward its right side over 500 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A finished animation does not change the view itself, so without hiding it here
                // the banner would reappear at full size.
                mMyScrollerViewGroup_order.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scaleAnimation.setDuration(500);
        mMyScrollerViewGroup_order.startAnimation(scaleAnimation);
    }

    /**
     * Same shrink-and-hide animation as orderShowIn, applied to the score banner.
     */
    private void scoreShowIn() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mMyScrollerViewGroup_score.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scaleAnimation.setDuration(500);
        mMyScrollerViewGroup_score.startAnimation(scaleAnimation);
    }

    /**
     * Same shrink-and-hide animation as orderShowIn, applied to the dynamic banner.
     */
    private void dynamicShowIn() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mMyScrollerViewGroup_dynamic.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scaleAnimation.setDuration(500);
        mMyScrollerViewGroup_dynamic.startAnimation(scaleAnimation);
    }

    private void initView() {
        mLayout_airTicketSign = (RelativeLayout) findViewById(R.id.layout_airTicketSign);
        imageSign = (ImageView) findViewById(R.id.imageSign);
        mImageView_closeSign = (ImageView) findViewById(R.id.image_closeAirTicketSign);
        // Closing the ad clears isADShow and calls showThreeTypePop, which can now subscribe to
        // the message banners.
        mImageView_closeSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayout_airTicketSign.setVisibility(View.GONE);
                isADShow = false;
                showThreeTypePop();
            }
        });
        imageSign.setOnClickListener(this);

        mDecorView = getWindow().getDecorView();
        viewPager = ViewFindUtils.find(mDecorView, R.id.main_activity_view_pager);
        mTs = findViewById(R.id.translatescroller);
        mMyScrollerViewGroup_order = (MyScrollerViewGroup) findViewById(R.id.msg_dialog_order);
        mMyScrollerViewGroup_score = (MyScrollerViewGroup)findViewById(R.id.msg_dialog_score);
        mMyScrollerViewGroup_dynamic = (MyScrollerViewGroup)findViewById(R.id.msg_dialog_dynamic);

        // All three banners start hidden and are shown only by a ShowBreathDialogEvent from the
        // bus.
        mMyScrollerViewGroup_order.setVisibility(View.GONE);
        mMyScrollerViewGroup_score.setVisibility(View.GONE);
        mMyScrollerViewGroup_dynamic.setVisibility(View.GONE);
        mOrder_layout = (RelativeLayout) findViewById(R.id.order_breathe_layout);
        mScore_layout = (RelativeLayout) findViewById(R.id.score_breathe_layout);
        mDynamic_layout = (RelativeLayout) findViewById(R.id.dynamic_breathe_layout);

        mClose_order = (RelativeLayout)findViewById(R.id.close_order_dialog);
        mClose_score = (RelativeLayout)findViewById(R.id.close_score_dialog);
        mClose_dynamic = (RelativeLayout)findViewById(R.id.close_dynamic_dialog);

        mClose_order.setOnClickListener(this);
        mClose_score.setOnClickListener(this);
        mClose_dynamic.setOnClickListener(this);

        mOrder_layout.setOnClickListener(this);
        mScore_layout.setOnClickListener(this);
        mDynamic_layout.setOnClickListener(this);

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        // A limit of 4 keeps every other page alive around the current one, so with five pages no
        // tab fragment's view is torn down when switching.
        viewPager.setOffscreenPageLimit(4);

        bottomTabLayout = ViewFindUtils.find(mDecorView, R.id.main_common_tablayout);

        //添加底部Tab
        String[] title = new String[]{getString(R.string.home), getString(R.string.destination), getString(R.string.dynamics),
                getString(R.string.contact), getString(R.string.user)};
        // Pairs each title with its selected and unselected icon by index; the count of 5 must
        // match the title and icon arrays.
        for (int i = 0; i < 5; i++) {
            mTabEntities.add(new TabEntity(title[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        // Needs mTabEntities filled first, because setTabData builds the bottom tabs from it.
        initPagerAndTab();
        // Registered here and unregistered in onDestroy; it moves the pager back to the home page.
        mReceiver = new changeToHandpic();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.solnelio.changetohandpick");
        registerReceiver(mReceiver, filter1);


        rb_home = (TextView) findViewById(R.id.rb_home);
        rb_topic = (TextView) findViewById(R.id.rb_topic);
        rb_destination = (TextView) findViewById(R.id.rb_destination);
        rb_contact = (TextView) findViewById(R.id.rb_contact);
        rb_dynamic = (TextView) findViewById(R.id.rb_dynamic);
        // Order must match pager positions, not the view ids: index 2 is the topic view, 3 the
        // dynamic view and 4 the contact view.
        ivTextView = new TextView[]{rb_home,rb_destination,rb_topic,rb_dynamic,rb_contact};

        homeLayout = (LinearLayout) findViewById(R.id.main_foot_home_layout);
        topicLayout = (LinearLayout) findViewById(R.id.main_foot_top_layout);
        desLayout = (LinearLayout) findViewById(R.id.main_foot_des_layout);
        consultLayout = (LinearLayout) findViewById(R.id.main_foot_consult_layout);
        dynamicLayout = (LinearLayout) findViewById(R.id.main_foot_dynamic_layout);
        homeLayout.setOnClickListener(this);
        topicLayout.setOnClickListener(this);
        desLayout.setOnClickListener(this);
        consultLayout.setOnClickListener(this);
        dynamicLayout.setOnClickListener(this);
        linearLayouts = new LinearLayout[]{homeLayout,desLayout,topicLayout,dynamicLayout,consultLayout};

        homeIv = (ImageView) findViewById(R.id.main_foot_home_iv);
        topicIv = (ImageView) findViewById(R.id.main_foot_top_iv);
        desIv = (ImageView) findViewById(R.id.main_foot_des_iv);
        consultIv = (ImageView) findViewById(R.id.main_foot_consult_iv);
        dynamicIv = (ImageView) findViewById(R.id.main_foot_dynamic_iv);
        imageViews = new ImageView[]{homeIv,desIv,topicIv,dynamicIv,consultIv};
        // Both the pager and the tab layout start on currentPage. The footer highlight below is
        // set only for pages 0 and 3.
        viewPager.setCurrentItem(currentPage, false);
        bottomTabLayout.setCurrentTab(currentPage);

//        设置首页被选中
        switch (currentPage) {
            case 0:
                homeLayout.setSelected(true);
                homeIv.setSelected(true);
                rb_home.setSelected(true);
                break;
            case 3:
                dynamicLayout.setSelected(true);
                dynamicIv.setSelected(true);
                rb_dynamic.setSelected(true);
                break;
            default:
                break;
        }

        //初始化监听
        listView = (ListView) findViewById(R.id.destination_list_view);
        searchVillList = new ArrayList<>();
        searchAdapter = new SearchVillaAdapter(MainActivity.this, searchVillList);
        listView.setAdapter(searchAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchVillaBean bean = searchVillList.get(position);
                villaId = bean.getData_id();
                isSelected = true;
                searchView.setText(bean.getKeywords());
                villaName = bean.getKeywords();
                listView.setVisibility(View.GONE);
                searchView.clearFocus();
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(searchView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                Intent intent = new Intent(MainActivity.this, DestinationDetailsListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("destinationId", villaId);
                bundle.putString("nationName", villaName);
                intent.putExtras(bundle);
                startActivity(intent);
                searchView.setText("");
            }
        });
        transparentBg = findViewById(R.id.destination_transparent_bg);
        transparentBg.setOnClickListener(this);

    }

    private void initPagerAndTab() {
        Random random = new Random();
        bottomTabLayout.setTabData(mTabEntities);

        // Tab taps move the pager without animation, and the page listener below moves the tab
        // layout back, keeping both in step whichever one the user touches.
        bottomTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The translate scroller that runs the message animation is visible only on the
                // home page.
                if (position == 0) {
                    mTs.setVisibility(View.VISIBLE);
                } else {
                    mTs.setVisibility(View.GONE);
                }
                bottomTabLayout.setCurrentTab(position);
                switchTab(position);
                // Opening the user tab runs the avatar reminder check, so the check runs once for
                // each visit to that tab.
                if (position == 4) {
                    checkAvatar();
                }
                // Opening the dynamics page clears its badge and the stored unread flag so the
                // badge stays off on later launches.
                if (position == 2) {
                    bottomTabLayout.hideMsg(2);
                    dataManager.saveBooleanTempData("handpick_msg_dynamic", false);
                    if (dynamicsFragment != null)
                    dynamicsFragment.setReadedDynamicId();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void checkAvatar() {
        // first_open_drawer and open_avatar_dialog default to true and the visit counter to 0, so
        // a fresh install shows the reminder on the first qualifying visit.
        boolean isFirstTime = sharedPreferences.getBoolean("first_open_drawer", true);
        boolean hasAvatar = sharedPreferences.getBoolean("open_avatar_dialog", true);
        int openDrawerTime = sharedPreferences.getInt("open_drawer_times", 0);
        boolean isAvatarSetted = dataManager.readBooleanTempData("is_avatar_setted");
        sessionId = dataManager.getSessionId();
        // Only a logged-in user, one with a session id, whose avatar is not yet set gets a
        // reminder or has visits counted.
        if (!TextUtils.isEmpty(sessionId)) {
            if (!isAvatarSetted) {
                if (isFirstTime) {
                    initAvatarDialog();
                    sharedPreferences.edit().putBoolean("first_open_drawer", false).commit();
                } else {
                    if (hasAvatar) {
                        // Periodic reminders need open_avatar_dialog still true and a counter
                        // above 9. After a reminder the counter resets to 0 and is stored as 1, so
                        // stored values 1 to 9 pass without one and the 10th visit after a
                        // reminder shows the next.
                        if (openDrawerTime > 9) {
                            initAvatarDialog();
                            //弹窗后重新计数
                            openDrawerTime = 0;
                        }
                    }
                }
                openDrawerTime++;
                // commit() writes synchronously, so the new counter is stored before the next
                // visit reads it.
                sharedPreferences.edit().putInt("open_drawer_times", openDrawerTime).commit();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Tapping the ad hides it, clears isADShow and routes by the ad's type, action and
            // login flag.
            case R.id.imageSign:
                mLayout_airTicketSign.setVisibility(View.GONE);

                String type = adBeanData.getType();
                String action = adBeanData.getAction();
                String is_login = adBeanData.getIs_login();
                isADShow = false;
                dispenseActivity(type, action, is_login);
                break;
            case R.id.toobar_left:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                break;
            // Tapping outside the search list hides the list, the keyboard and this overlay
            // together.
            case R.id.destination_transparent_bg:
                listView.setVisibility(View.GONE);
                searchView.clearFocus();
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(searchView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                transparentBg.setVisibility(View.GONE);
                break;
            case R.id.toobar_right:
                startActivity(new Intent(this, SeachVillaAreaActivity.class));
                // 继续执行切换到首页
            case R.id.main_foot_home_layout:
                switchTab(0);
                viewPager.setCurrentItem(0, false);
                break;
            // The topic footer opens pager position 2, the dynamics page.
            case R.id.main_foot_top_layout:
                switchTab(2);
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.main_foot_des_layout:
                switchTab(1);
                viewPager.setCurrentItem(1, false);
                break;
            // The consult footer opens position 4, the user centre fragment, while the dynamic
            // footer below opens position 3, the consult fragment.
            case R.id.main_foot_consult_layout:
                switchTab(4);
                viewPager.setCurrentItem(4, false);
                break;
            case R.id.main_foot_dynamic_layout:
                switchTab(3);
                viewPager.setCurrentItem(3, false);
                break;
            // Opens the stored order only if an id exists, then copies the first-seen wait-pay,
            // paid and comment ids into their read keys so the same items are not announced again.
            case R.id.order_breathe_layout:
                MobclickAgent.onEvent(this,"MessageBoxClick");
                String orderid = dataManager.readTempData("handpick_msg_id");
                LogUtil.d("===========首页跳转订单id====="+orderid);
                if (!TextUtils.isEmpty(orderid)){
                    Intent order_intent = new Intent(this, NewOrderInfoActivity.class);
                    order_intent.putExtra("orderid", orderid);
                    startActivity(order_intent);
                }
                dataManager.saveTempData("readed_wait_pay_id", dataManager.readTempData("firstWaitPayId"));
                dataManager.saveTempData("readed_had_pay_id", dataManager.readTempData("firstHasPayId"));
                dataManager.saveTempData("readed_to_comment_id", dataManager.readTempData("firstCommentId"));
                dataManager.saveBooleanTempData("handpick_msg_order", false);
                mMyScrollerViewGroup_order.setVisibility(View.GONE);
                break;
            // Opens the coupon screen and marks the first-seen score item as read before hiding
            // the banner.
            case R.id.score_breathe_layout:
                MobclickAgent.onEvent(this,"MessageBoxClick");
                startActivity(new Intent(this, MyCouponActivity.class));
                dataManager.saveTempData("readed_score_id", dataManager.readTempData("firstScoreId"));
                dataManager.saveBooleanTempData("handpick_msg_score", false);
                mMyScrollerViewGroup_score.setVisibility(View.GONE);
                break;
            // Switches to the dynamics page with the default animation and records the first-seen
            // dynamic id as read.
            case R.id.dynamic_breathe_layout:
                MobclickAgent.onEvent(this,"MessageBoxClick");
                switchTab(2);
                viewPager.setCurrentItem(2);
                dataManager.saveTempData("readed_dynamic_id", dataManager.readTempData("firstDynamicId"));
                mMyScrollerViewGroup_dynamic.setVisibility(View.GONE);
                dataManager.saveBooleanTempData("handpick_msg_dynamic", false);
                break;
            // The close buttons only record the analytics event and play the shrink animation,
            // which hides the banner when it ends. The read ids are not stored.
            case R.id.close_order_dialog:
                MobclickAgent.onEvent(this,"MessageBoxClose");
                orderShowIn();
                break;
            case R.id.close_score_dialog:
                MobclickAgent.onEvent(this,"MessageBoxClose");
                scoreShowIn();
                break;
            case R.id.close_dynamic_dialog:
                MobclickAgent.onEvent(this,"MessageBoxClose");
                dynamicShowIn();
                break;
            default:
                break;
        }
    }

    /**
     * 广告跳转事件
     *
     * @param type
     * @param action
     * @param isLogin 是否需要登陆，"1" 表示需要
     */
    public void dispenseActivity(String type, String action, String isLogin) {
        Intent intent = new Intent();
        // Switching on a String throws NullPointerException for a null type. Types "1" and "2"
        // parse action as an int, so a non-numeric action throws NumberFormatException.
        switch (type) {
            case ""://空跳转
                break;
            case "1"://目的地详情
                intent.setClass(this, DestinationDetailsListActivity.class);
                intent.putExtra("destinationId", Integer.valueOf(action));
                startActivity(intent);
                break;
            case "2"://商品详情
                intent.setClass(this, VillaDetailsActivity.class);
                intent.putExtra("villaDetailsId", Integer.valueOf(action));
                startActivity(intent);
                break;
            case "3"://跳转web
                // Type "3" with isLogin "1" and no stored token opens login instead of the page;
                // in all other cases the action is opened as a web page.
                if (isLogin.equals("1")) {
                    if (TextUtils.isEmpty(dataManager.readTempData("token"))) {
                        //需要登陆，且当前未登陆则跳转登陆页面
                        intent.setClass(this, LoginandRegisterActivity.class);
                    } else {
                        //否则公用一套链接
                        intent.setClass(this, WebViewActivity.class);
                        intent.putExtra("banner_url", action);
                    }
                } else {
                    intent.setClass(this, WebViewActivity.class);
                    intent.putExtra("banner_url", action);
                }
                startActivity(intent);
                break;
            case "4"://关闭页面

                break;
            case "5"://日记详情
                intent.setClass(this, DynamicDetailActivity.class);
                intent.putExtra("dynamicId", action);
                startActivity(intent);
                break;
            case "6":
                intent.setClass(this, WebEventActivity.class);
                intent.putExtra("url", action);
                startActivity(intent);
                break;
            case "7"://评论列表
                break;
            case "8"://跳转首页
                // Type "8" starts a new MainActivity with a plain intent; the intent sets no
                // launch flags.
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                break;
            case "9"://晒单+1
                break;
            case "10"://目的地主页
                break;
            case "11"://日记首页
                // Type "11" switches to the dynamics tab in this activity rather than starting a
                // screen.
                switchTab(2);
                viewPager.setCurrentItem(2, false);
                break;
            case "12"://活动页
                break;
            case "13"://评论详情
                break;
            case "14"://商品评分详情
                break;
            case "15"://商品搜索页
                intent.setClass(this, DestinationDetailsListActivity.class);
                intent.putExtra("pk_keyword", action);
                startActivity(intent);
                break;
            case "16"://微信客服
                jumpToWxChat();
                break;
            case "17"://我的订单页
                if (action.equals("http://m.travel-app.example/mucenter/myorder")) {
                    if (TextUtils.isEmpty(dataManager.readTempData("token"))) {
                        intent.setClass(this, LoginandRegisterActivity.class);
                    } else {
                        intent.setClass(this, MyOrderListActivity.class);
                    }
                }
                break;
            case "18"://优惠券页
                if (isLogin.equals("1")) {
                    if (TextUtils.isEmpty(dataManager.readTempData("token"))) {
                        intent.setClass(this, LoginandRegisterActivity.class);
                    } else {
                        intent.setClass(this, MyCouponActivity.class);
                    }
                }
                break;
            case "19":
                break;
            case "20"://在线客服
                jumpToWxChat();
                break;
            case "21":
                intent.setClass(this, HotelListActivity.class);
                intent.putExtra("area_id", action);
                startActivity(intent);
                break;
            case "22":
                intent.setClass(this, HotelDetailActivity.class);
                intent.putExtra("hotel_id", action);
                startActivity(intent);
                break;
            case "23":
                // Type "23" hands the action to any app that can view that URI.
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(action));
                startActivity(intent);
                break;
            case "24":
                intent.setClass(this, GroupListActivity.class);
                startActivity(intent);
                break;
            case "25":
                intent.setClass(this, WebViewActivity.class);
                String url = StringUtils.generateGroupDetailUrl(action);
                intent.putExtra("banner_url", url);
                startActivity(intent);
                break;
            case "26":
                // Type "26" opens the mini program at the action path only when the WeChat client
                // is installed, and shows a toast otherwise.
                if (AppUtil.isWeixinAvilible(this)) {
                    toWxLaunchMini(this, action);
                } else {
                    ToastUtils.showShortToast("您没有安装微信客户端,请下载安装后重试");
                }
                break;
            default:
                break;
        }

    }

    private void initAvatarDialog() {
        // Inflated without a parent; the layout becomes the dialog's custom view.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_set_avatar_reminder, null);
        Button mButton = (Button) layout.findViewById(R.id.dialog_set_avatar_button);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The set-avatar button broadcasts "com.solnelio.setavatar" with set_avatar true
                // for a receiver elsewhere, then closes the dialog through the dialog field, which
                // is assigned before the dialog is shown.
                Intent intent = new Intent("com.solnelio.setavatar");
                intent.putExtra("set_avatar", true);
                sendBroadcast(intent);
                dialog.dismiss();
            }
        });
        dialog = new AlertDialog.Builder(this)
                .setView(layout)
                .setNegativeButton(R.string.No_longer_remind, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "No longer remind" stores false, which stops checkAvatar from showing
                        // the periodic reminder. "Next time" below keeps it true.
                        sharedPreferences.edit().putBoolean("open_avatar_dialog", false).commit();
                    }
                })
                .setPositiveButton(R.string.Next_time, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sharedPreferences.edit().putBoolean("open_avatar_dialog", true).commit();
                    }
                }).create();
        dialog.show();
    }

    /**
     * 刷新token
     */
    private void refreshToken_only() {
        String refreshToken = dataManager.readTempData("refresh_token");
        String oldToken = dataManager.readTempData("token");
        // Nothing is sent unless both the refresh token and the old token are stored, so a
        // logged-out user makes no request.
        if (!TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(oldToken)) {
            FormBody.Builder formBody = new FormBody.Builder();
            Map<String, Object> map = new HashMap<>();
            map.put("old_token", oldToken);
            map.put("refresh_token", refreshToken);
            formBody.add("old_token", oldToken).add("refresh_token", refreshToken);
            OkHttpUtils
            .getInstance()
                    .post()
                    .formMap(map)
                    .setUrl("https://api.travel-app.example/refreshToken")
                    .execute(new OkHttpListener() {
                        @Override
                        public void onResponse(String response) {
                            super.onResponse(response);
                            LogUtil.d("=======refreshtoken==");
                            JSONObject jsonObject = JSON.parseObject(response);
                            // Success stores the new token in DataManager and Constants.TOKEN. Any
                            // other code clears the stored token, refresh token, Constants.TOKEN
                            // and the session id, which logs the user out.
                            if (jsonObject.getInteger("code") == Constants.SUCCEED) {
                                if (dataManager == null) {
                                    return;
                                }
                                String token = jsonObject.getJSONObject("data").getString("token");
                                dataManager.saveTempData("token", token);
                                Constants.TOKEN = token;
                            } else {
                                dataManager.saveTempData("token", "");
                                Constants.TOKEN = "";
                                Constants.SESSION_ID = "";
                                dataManager.saveTempData("refresh_token", "");
                            }
                        }

                        @Override
                        public void onError(String error) {
                            super.onError(error);

                        }
                    });
        }
    }

    /**
     * 切换tab颜色
     */
    private void switchTab(int quePosition) {
        // Returning early for the current tab avoids re-highlighting it and logging its page event
        // twice.
        if (quePosition == selectionTab) {
            //移动到的是导航栏上的相同的tab
            return;
        }
        // The old index's text, layout and icon are cleared before selectionTab moves, then the
        // new ones are selected. A position outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        ivTextView[selectionTab].setSelected(false);
        linearLayouts[selectionTab].setSelected(false);
        imageViews[selectionTab].setSelected(false);
        selectionTab = quePosition;
        ivTextView[selectionTab].setSelected(true);
        linearLayouts[selectionTab].setSelected(true);
        imageViews[selectionTab].setSelected(true);

        // Each tab change logs one analytics page event.
        switch (quePosition){
            case 0:
                MobclickAgent.onEvent(this,"HomePage");
                break;
            case 1:
                MobclickAgent.onEvent(this,"ListPage");
                break;
            case 2:
                MobclickAgent.onEvent(this,"OrderSharePage");
                break;
            case 3:
                MobclickAgent.onEvent(this,"InquiryPage");
                break;
            case 4:
                MobclickAgent.onEvent(this,"MinePage");
                break;
        }
    }

    public void showRedDot(int position, boolean isShow) {
        // The dot is skipped when position equals currentPage, the tab the activity was opened on.
        if (currentPage != position){
            bottomTabLayout.showDot(position);
        }

    }

    public void hideRedDot(int position) {
        if (currentPage != position){
            bottomTabLayout.hideMsg(position);
        }

    }

    class changeToHandpic extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Moves the pager to the home page without animation; the page listener then updates
            // the tabs and the footer highlight.
            if (intent.getAction().equals("com.solnelio.changetohandpick")) {
                viewPager.setCurrentItem(0, false);
            }
        }
    }

    private int[] colorSwitch(int oriColor, int newColor, float percent) {
        // Alpha is dropped: only the 8-bit red, green and blue parts are kept.
        int oriColorRed = oriColor >> 16 & 0xFF;
        int oriColorGreen = oriColor >> 8 & 0xFF;
        int oriColorBlue = oriColor & 0xFF;

        int newColorRed = newColor >> 16 & 0xFF;
        int newColorGreen = newColor >> 8 & 0xFF;
        int newColorBlue = newColor & 0xFF;

        // colors[0] mixes from oriColor toward newColor by percent, and colors[1] mixes the other
        // way. With red and blue at 0.25, colors[0] is rgb(191,0,63) and colors[1] is
        // rgb(63,0,191), since each floored term loses its fraction.
        int color1Red = (int) (Math.floor(newColorRed * percent) + Math.floor(oriColorRed * (1 - percent)));
        int color1Green = (int) (Math.floor(newColorGreen * percent) + Math.floor(oriColorGreen * (1 - percent)));
        int color1Blue = (int) (Math.floor(newColorBlue * percent) + Math.floor(oriColorBlue * (1 - percent)));

        int color2Red = (int) (Math.floor(oriColorRed * percent) + Math.floor(newColorRed * (1 - percent)));
        int color2Green = (int) (Math.floor(oriColorGreen * percent) + Math.floor(newColorGreen * (1 - percent)));
        int color2Blue = (int) (Math.floor(oriColorBlue * percent) + Math.floor(newColorBlue * (1 - percent))) ;


        int[] colors = new int[2];
        // Color.rgb gives fully opaque results whatever alpha the inputs carried.
        colors[0] = Color.rgb(color1Red, color1Green, color1Blue);
        colors[1] = Color.rgb(color2Red, color2Green, color2Blue);
        return colors;
    }

    public RxBus getRxBus() {
        // Fragments post events on this bus, and the subscriptions in this activity react to
        // ShowBreathDialogEvent, OpenDynamicsEvent and OpenDesEvent.
        return mRxBus;
    }


    /**
     * Routes a deep link by its host. Matching uses contains(), so the first branch whose word
     * appears in the host wins, and the branch order decides ties. For "show" and "dest_navi", the
     * switch waits until the fragment posts its open event on the RxBus, so the tab changes only
     * once that fragment is ready; "show" first shows the dynamics page, whose DynamicsFragment is
     * built only then.
     */
    private void openUrl(String url, String flag) {
        // The same CompositeSubscription is shared with showThreeTypePop, so onDestroy clears the
        // deep-link subscriptions too.
        if (mSubscription == null) {
            mSubscription = new CompositeSubscription();
        }
        if (flag.contains("show")) {
            mSubscription.add(mRxBus.toObserverable().subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    if (o instanceof DynamicsFragment.OpenDynamicsEvent) {
                        switchTab(2);
                        viewPager.setCurrentItem(2, false);
                    }
                }
            }));
            viewPager.setCurrentItem(2, false);
        } else if (flag.contains("invite")) {
            startActivity(new Intent(this, InviteFriendActivity.class));
        } else if (flag.contains("dest_navi")) {
            mSubscription.add(mRxBus.toObserverable().subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    if (o instanceof DesAndThemeFragment.OpenDesEvent) {
                        switchTab(1);
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }));
        } else if (flag.contains("contactcs")) {
            switchTab(3);
            viewPager.setCurrentItem(3, false);
        } else if (flag.contains("login") || flag.contains("register")) {
            startActivity(new Intent(this, LoginandRegisterActivity.class));
        } else if (flag.contains("destination")) {
            try {
                // The id is everything after the first "?", so a link ending "destination?42"
                // opens destination 42. Without "?", indexOf returns -1, the whole URI fails to
                // parse, the exception is caught and nothing opens.
                int start = url.indexOf("?");
                String destinationId = url.substring(start + 1);
                int id = Integer.parseInt(destinationId);
                Intent mIntent = new Intent(this, DestinationDetailsListActivity.class);
                mIntent.putExtra("destinationId", id);
                startActivity(mIntent);
            } catch (Exception e) {
            }
        } else if (flag.contains("villa")) {
            try {
                int start = url.indexOf("?");
                String villaId = url.substring(start + 1);
                int id = Integer.parseInt(villaId);
                Intent mIntent = new Intent(this, VillaDetailsActivity.class);
                mIntent.putExtra("villaDetailsId", id);
                startActivity(mIntent);
            } catch (Exception e) {
            }
        } else if (flag.contains("hotel") && !flag.contains("hotelList")) {
            try {
                int start = url.indexOf("?");
                String hotelId = url.substring(start + 1);
                Intent mIntent = new Intent(this, HotelDetailActivity.class);
                mIntent.putExtra("hotel_id", hotelId);
                startActivity(mIntent);
            } catch (Exception e) {
            }
        } else if (flag.contains("hotelList")) {
            try {
                int start = url.indexOf("?");
                String hotelId = url.substring(start + 1);
                Intent mIntent = new Intent(this, HotelListActivity.class);
                mIntent.putExtra("area_id", hotelId);
                startActivity(mIntent);
            } catch (Exception e) {
            }
        } else if (flag.contains("groupTour") && !flag.contains("groupTourList")) {
            try {
                int start = url.indexOf("?");
                String hotelId = url.substring(start + 1);
                Intent intent = new Intent();
                intent.setClass(this, WebViewActivity.class);
                // The text after "?" becomes the group id that StringUtils turns into the detail
                // page address for the web screen.
                String str = StringUtils.generateGroupDetailUrl(hotelId);
                intent.putExtra("banner_url", str);
                startActivity(intent);
            } catch (Exception e) {
            }
        } else if (flag.contains("groupTourList")) {
            try {
                Intent intent = new Intent(this, GroupListActivity.class);
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }


    public void searchDestination(final ListView listView, String str) {
        HashMap<String, String> params = new HashMap<>();
        params.put("resource", str);
        // lang=en is sent only when whichLanguage is 3, the English code written by read(); other
        // languages send only the search text.
        languageid = dataManager.readNumberDate("whichLanguage");
        if (languageid == 3) {
            params.put("lang", "en");
        }
        VolleyUtil.getIntance().httpGet(this, "https://api.travel-app.example/search", params, new HttpListener() {
            @Override
            public void onResponseJson(JSONObject jsonObj) {
                super.onResponseJson(jsonObj);
                if (jsonObj.getInteger("code") == Constants.SUCCEED) {
                    try {
                        // A non-empty data field makes the list visible and rebuilds it with only
                        // the type 2 results; empty data resets villaId to 0 and leaves the list
                        // as it was.
                        if (!TextUtils.isEmpty(jsonObj.getString("data"))) {
                            listView.setVisibility(View.VISIBLE);
                            searchVillList.clear();
                            List<SearchVillaBean> mList = JSON.parseArray(jsonObj.getString("data"), SearchVillaBean.class);
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).getType() == 2) {
                                    searchVillList.add(mList.get(i));
                                }
                            }

                            searchAdapter.notifyDataSetChanged();
                        } else {
                            villaId = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        }, true);
    }

    public void startTranslateMsg(final int i) {
        // The scroller starts one second later on its own message queue, and nothing happens when
        // the view was never found.
        if (mTs != null) {
            mTs.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTs.startTranslateChild(i);

                }
            }, 1000);
        }
    }

    public void setMainPagerItem(int position) {
        // Switches only when the pager already has more child views than position; before any page
        // view exists, nothing happens.
        if (viewPager != null && viewPager.getChildCount() > position) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * 升级app弹窗
     * @param upAppBeanData
     * @param oldVersionString
     */
    private void showUpDateDialog(final UpAppBean.DataBean upAppBeanData, final String oldVersionString) {
        View updateView = LayoutInflater.from(this).inflate(R.layout.update_dialog_main, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.appalertdialog).create();
        alertDialog.setView(updateView);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        TextView tv_versionname = updateView.findViewById(R.id.tv_versionname);
        TextView tv_upinfo = updateView.findViewById(R.id.tv_upinfo);
        final LinearLayout ll_upnow = updateView.findViewById(R.id.ll_upnow);
        final LinearLayout ll_progressbar = updateView.findViewById(R.id.ll_progressbar);
        ImageView iv_close_updialog = updateView.findViewById(R.id.iv_close_updialog);
        up_progress = updateView.findViewById(R.id.up_progress);
        // Shows the server's new version with a "V" prefix and its update log.
        tv_versionname.setText("V" + upAppBeanData.getNew_version());
        tv_upinfo.setText(upAppBeanData.getUpdate_log());
        // The minimum version is compared part by part like the installed one. An
        // installed version below it hides the close button, leaving no way to dismiss the dialog
        // and reach the coupon request.
        if (AppUtil.compareVersion(oldVersionString, upAppBeanData.getMin_version()) < 0) {
            //强制更新模式
            iv_close_updialog.setVisibility(View.GONE);
            alertDialog.setCancelable(false);
        } else {
            iv_close_updialog.setVisibility(View.VISIBLE);
        }
        ll_upnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download runs only with MANAGE_EXTERNAL_STORAGE granted. Without it, a
                // non-cancelable explanation dialog asks first, and only a grant of every
                // requested permission starts the download.
                if (!XXPermissions.isGranted(MainActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    new AlertDialog.Builder(MainActivity.this)
                            .setCancelable(false)
                            .setTitle(R.string.title_dialog)
                            .setMessage(R.string.permission_manage_external_storage_content)
                            .setPositiveButton(R.string.to_setting, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    XXPermissions.with(MainActivity.this).request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                ll_upnow.setVisibility(View.GONE);
                                                ll_progressbar.setVisibility(View.VISIBLE);
                                                mDownloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
                                                    @Override
                                                    public void update(int progress, int max) {
                                                        //发送进度自己处理更新
                                                        int jindu = (int) ((((float) progress) / ((float) max)) * 100);
                                                        LogUtil.d("======Mainactivity====更新===" + jindu);

                                                        up_progress.setProgressValue(jindu);
                                                        up_progress.postInvalidate();
                                                        // The update dialog closes only when the download
                                                        // completes with a non-zero size.
                                                        if (progress == max) {
                                                            if (max != 0)
                                                                alertDialog.dismiss();
                                                        }
                                                    }
                                                });
                                                mDownloadManager.downloadApk("https://www.travel-app.example/uploads/download/app.apk", "旅行助手", "如果更新失败,请到应用市场更新");
                                            }
                                        }
                                    });
                                }
                            }).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                } else {
                    ll_upnow.setVisibility(View.GONE);
                    ll_progressbar.setVisibility(View.VISIBLE);
                    mDownloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
                        @Override
                        public void update(int progress, int max) {
                            //发送进度自己处理更新
                            int jindu = (int) ((((float) progress) / ((float) max)) * 100);
                            LogUtil.d("======Mainactivity====更新===" + jindu);

                            up_progress.setProgressValue(jindu);
                            up_progress.postInvalidate();
                            if (progress == max) {
                                if (max != 0)
                                    alertDialog.dismiss();
                            }
                        }
                    });
                    mDownloadManager.downloadApk("https://www.travel-app.example/uploads/download/app.apk", "旅行助手", "如果更新失败,请到应用市场更新");
                }
            }
        });
        iv_close_updialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the optional update dialog requests the coupon or ad popup, the same
                // call that runs when no update is needed.
                reqCoupon();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * 跳转微信小程序
     */
    public static void toWxLaunchMini(Context context, String path) {
        //要启动的小程序的路径

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        // The mini program is chosen by Constants.USER_NAME_NEARBY and opened at the given path;
        // sendReq hands the request to the installed client.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        req.userName = Constants.USER_NAME_NEARBY;

        req.path = path;

        Logger.d("小程序原始ID:"+req.userName+"\n路径"+req.path);

        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

}
