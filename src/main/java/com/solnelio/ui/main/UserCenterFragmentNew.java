/*
 * Drives the account page hosted in MainActivity. It switches between logged-in and logged-out
 * layouts by whether a token is stored, routes taps to other screens (usually sending users
 * without a token to login), and fires network requests whose callbacks fill in wallet and coupon
 * counts, the invite text, the avatar and the red-dot badges. refreshFragment is the central
 * refresh path and runs on resume and on each RefreshUserFragmentEvent from RxBus, while
 * checkOrder runs on a visible turn only while Constants.IS_REFRESH is false and then chains into
 * checkScore. Each red dot compares the first id of an order list with the id saved when the user
 * last opened that list. A broadcast receiver registered in initSomeData and unregistered in
 * onDestroyView lets another screen trigger an avatar click, and WeChat authorisation is requested
 * when the invite campaign query does not report success.
 */
package com.solnelio.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.http.HttpListener;
import com.solnelio.http.VolleyUtil;
import com.solnelio.model.ADBean;
import com.solnelio.model.LaXinResultBean;
import com.solnelio.model.MessageMainBean;
import com.solnelio.model.MyWalletBean;
import com.solnelio.model.OrderBean;
import com.solnelio.model.OrderIsCommentBean;
import com.solnelio.model.OrderListBean;
import com.solnelio.model.RefreshUserFragmentEvent;
import com.solnelio.model.ScoreBean;
import com.solnelio.model.ToMyDynamicEvent;
import com.solnelio.model.UserInfoBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.smallgroup.CustomMyListActivity;
import com.solnelio.ui.AboutUsActivity;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.ui.login.CheckOrderByPhoneActivity;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.my.AddPassengersActivity;
import com.solnelio.ui.my.InvoiceListActivity;
import com.solnelio.ui.my.MyCouponActivity;
import com.solnelio.ui.my.MyInfoActivity;
import com.solnelio.ui.my.MyOrderListActivity;
import com.solnelio.ui.my.NewsActivity;
import com.solnelio.ui.my.SeetingActivity;
import com.solnelio.ui.my.UserAndHotCollectionActivity;
import com.solnelio.ui.my.WebEventActivity;
import com.solnelio.util.Base64Util;
import com.solnelio.util.LogUtil;
import com.solnelio.util.MD5;
import com.solnelio.util.NetUtil;
import com.solnelio.util.RxBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Handles every tap on the page itself through onClick, and ties its network results to view state
 * through fields written from request callbacks; those callbacks touch views directly, so they
 * assume the view created in onViewCreated still exists.
 */
public class UserCenterFragmentNew extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach. The cast there means this fragment can only be attached to MainActivity; it
     * is the context for requests, dialogs, toasts and the broadcast receiver, and it provides
     * dispenseActivity for the invite tap.
     */
    private MainActivity mMainActivity;
    /**
     * Static, so the profile parsed by the last downLoadAvatar call is shared by every instance of
     * this fragment and outlives any one of them; here only its header image address is read.
     */
    private static UserInfoBean userinfo;
    private ImageView mImg_setting;
    private ImageView mImg_message;
    /**
     * Unread-message badge on the message icon. refreshFragment hides it first, and
     * checkMessageReaded shows it again if any message reports is_read equal to "2".
     */
    private ImageView mImg_redDotMessage;
    private TextView tv_couponnumber;
    private TextView tv_mywalletcount;
    private TextView tv_mycoupon_invilte;
    private LinearLayout ll_my_wallet;
    /**
     * ll_coupon_wallet wraps the coupon and wallet row; it is made visible together with
     * mLayout_Logined and hidden together with it.
     */
    private LinearLayout mLayout_myCoupon, ll_coupon_wallet;
    private RelativeLayout mLayout_waitingPay;
    private RelativeLayout mLayout_Paied;
    private RelativeLayout mLayout_waitingComment;
    private RelativeLayout mLayout_allOrder;
    private RelativeLayout mLayout_myDynamics;
    private RelativeLayout mLayout_myCollection;
    private RelativeLayout mLayout_watchHistory;
    private RelativeLayout mLayout_airTicket;
    private RelativeLayout mLayout_invoice;
    private RelativeLayout mLayoout_aboutus;
    private RelativeLayout mLayoout_laxinevent;
    private LinearLayout ll_pullnew;
    /**
     * Shown when a token is stored; mLayout_withoutLogin below is always given the opposite
     * visibility.
     */
    private RelativeLayout mLayout_Logined;
    private RelativeLayout mLayout_withoutLogin;
    private RelativeLayout mLayout_preAirTicket;
    private RelativeLayout rl_custom_my;
    private RelativeLayout mLayout_preCss;
    private RelativeLayout consult_airTicket;

    private Button mBtn_checkOrder;
    private Button mBtn_loginAndRegister;
    private CircleImageView mHeadView;
    private TextView mTv_nickName;
    private TextView mTv_updateMsg;
    private TextView mTv_invite;
    /**
     * Data from the latest successful wallet response. Until reqMyWalletInfo fills it, a tap on
     * the wallet row opens nothing.
     */
    private MyWalletBean.DataBean myWalletBeanData;
    /**
     * These four ids hold the first entry of the awaiting-review, paid and awaiting-payment order
     * lists and of the unused score list from the latest responses. Opening the matching list
     * saves the id as read, so its dot stays hidden until a different entry comes first.
     */
    private String firstCommentId;
    private String firstHasPayId;
    private String firstWaitPayId;
    private String firstScoreId;
    /**
     * Bitmap decoded from the saved avatar file, whose bare file name is kept in avatarFile and
     * resolved against the app's external pictures directory.
     */
    private Bitmap avatarBitmap;
    private String avatarFile;
    private File photoFile;
    /**
     * Read from the language_choice preferences in onCreateView; a value of 3 makes the profile,
     * order and score requests add lang=en.
     */
    private int languageId;
    /**
     * Cached login token. It is read in onCreateView and again at the start of each
     * refreshFragment, and most click handlers treat an empty value as logged out.
     */
    private String token;
    /**
     * Popup data from getInviteReward. Its desc becomes the invite label, and its type, action and
     * login flag are handed to MainActivity.dispenseActivity when that label is tapped.
     */
    private ADBean.DataBean adBeanData;
    /**
     * WeChat API handle created in onCreate through regTowx; loginByWeiChat sends its auth request
     * through it.
     */
    private IWXAPI api;

    private static final int LOCAL_REQUEST = 1001; // 上传照片结果请求代码
    private static final int CAMERA_REQUEST = 1002; // 照相结果请求代码
    private static final int CROP_REQUEST = 1003; // 照片裁剪结果请求代码
    private MyInfoReceiver mReceiver;
    /**
     * Holds the RxBus subscription made in initSomeData; onDestroyView clears it so events stop
     * reaching views that no longer exist.
     */
    private CompositeSubscription mSubscription;
    private Banner banner;
    private boolean isNeedInit = false;
    /**
     * Each successful checkOrder response replaces these lists with the server's awaiting-payment,
     * paid, in-progress and awaiting-review lists.
     */
    private List<OrderBean> wait_pay = new ArrayList<>();
    private List<OrderBean> has_pay = new ArrayList<>();
    private List<OrderBean> in_pay = new ArrayList<>();
    private List<OrderBean> comment = new ArrayList<>();
    private View mRedDot_waitingPay;
    private View mRedDot_payied;
    private View mRedDot_waitingComment;
    private List<ScoreBean> not_use;
    /**
     * Chooses the source label in conversation(): 1 for the air ticket entry and 2 for the custom
     * product entry. Each banner tap or consult tile sets it just before calling jumpToWxChat.
     */
    private int type = 0;
    /**
     * Drawable ids fed to the banner. Their order fixes what banner positions 0, 1 and 2 mean in
     * OnBannerClick.
     */
    List<Integer> images = new ArrayList<>();


    /**
     * Creates the WeChat API handle and registers the app id with it. It runs from onCreate, so
     * api exists before any click can reach loginByWeiChat.
     */
    private void regTowx() {
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as the concrete MainActivity because dispenseActivity is called on it later;
        // attaching to any other activity throws ClassCastException here.
        mMainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The language choice and the token are read each time the view is created, so they
        // reflect storage at that moment.
        SharedPreferences preferences = mMainActivity.getSharedPreferences("language_choice",
                Context.MODE_PRIVATE);
        languageId = preferences.getInt("id", 0);
        // Stores the file name in avatarFile; refreshFragment reads the same key again and
        // overwrites it.
        avatarFile = dataManager.readTempData("avatar_file");
        token = dataManager.readTempData("token");
        View contentView = inflater.inflate(R.layout.fragment_usercenter_new, container, false);
        return contentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regTowx();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The views must be bound before initSomeData registers listeners that end up calling
        // refreshFragment, which touches those views.
        initView(view);
        initSomeData();
    }

    /**
     * Called by the host when the user's view of this fragment changes; only the becoming-visible
     * case does anything here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Constants.IS_REFRESH is shared across the app. The order query runs only while the
            // flag is false, and this branch then sets it to true, so later visible turns skip
            // checkOrder for as long as it stays true.
            if (!Constants.IS_REFRESH) {
            checkOrder();
            Constants.IS_REFRESH= true;}
            // The layout choice uses a fresh read of the stored token, while the evaluation check
            // below is gated on the cached token field that refreshFragment updates.
            String Token = dataManager.readTempData("token");
            if (TextUtils.isEmpty(Token)) {
                mLayout_Logined.setVisibility(View.GONE);
                ll_coupon_wallet.setVisibility(View.GONE);
                mLayout_withoutLogin.setVisibility(View.VISIBLE);
            } else {
                mLayout_Logined.setVisibility(View.VISIBLE);
                ll_coupon_wallet.setVisibility(View.VISIBLE);
                mLayout_withoutLogin.setVisibility(View.GONE);
            }

            // isAdded is checked because the evaluation callback builds a dialog on mMainActivity.
            if (!TextUtils.isEmpty(token) && isAdded()) {
                checkOrderOrcemment();
            }


        }
    }

    @Override
    public void onResume() {
        // Every resume reloads the token and re-runs the popup, avatar, message and wallet
        // requests, so returning from login or profile screens shows current state.
        refreshFragment();
        super.onResume();
        // Page timing for the analytics agent; it is paired with onPageEnd in onPause under the
        // same page name.
        MobclickAgent.onPageStart("UserCenterFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isNeedInit = false;
        // Balances the registerReceiver call in initSomeData, which runs once per onViewCreated,
        // so each view creation adds exactly one registration and each view destruction removes
        // it.
        mMainActivity.unregisterReceiver(mReceiver);
        if (mSubscription != null) {
            mSubscription.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserCenterFragment");
    }


    /**
     * Binds every view, attaches this fragment as the click listener, sizes the consult tiles and
     * starts the banner. It must run before any refresh, because later code uses these fields
     * without null checks.
     */
    private void initView(View view) {

        mImg_setting = view.findViewById(R.id.img_setting);
        mImg_message = view.findViewById(R.id.image_news);
        mImg_redDotMessage = view.findViewById(R.id.message_red_dot);
        mImg_setting.setOnClickListener(this);
        mImg_message.setOnClickListener(this);

        // Logged-in header: the avatar, the nickname, the update-info label and the invite label.
        // All of them except the nickname route their taps to onClick.
        mLayout_Logined = (RelativeLayout) view.findViewById(R.id.layout_login);
        mHeadView = (CircleImageView) view.findViewById(R.id.login_avatar);
        mTv_nickName = (TextView) view.findViewById(R.id.nickName);
        mTv_updateMsg = (TextView) view.findViewById(R.id.update_message);
        mTv_invite = (TextView) view.findViewById(R.id.invite_friend);
        mHeadView.setOnClickListener(UserCenterFragmentNew.this);
        mTv_updateMsg.setOnClickListener(UserCenterFragmentNew.this);
        mTv_invite.setOnClickListener(UserCenterFragmentNew.this);
        mLayout_withoutLogin = (RelativeLayout) view.findViewById(R.id.layout_withoutLogin);
        mBtn_checkOrder = (Button) view.findViewById(R.id.button_check_order);
        mBtn_loginAndRegister = (Button) view.findViewById(R.id.button_login);
        mBtn_checkOrder.setOnClickListener(UserCenterFragmentNew.this);
        mBtn_loginAndRegister.setOnClickListener(UserCenterFragmentNew.this);
        ll_coupon_wallet = view.findViewById(R.id.ll_coupon_wallet);
        ll_my_wallet = view.findViewById(R.id.ll_my_wallet);
        ll_my_wallet.setOnClickListener(this);
        tv_mywalletcount = view.findViewById(R.id.tv_mywalletcount);
        tv_couponnumber = view.findViewById(R.id.tv_couponnumber);
        tv_mycoupon_invilte = view.findViewById(R.id.tv_mycoupon_invilte);
        mLayout_myCoupon = view.findViewById(R.id.ll_coupon_layout);
        mLayout_myCoupon.setOnClickListener(this);
        mLayout_waitingPay = view.findViewById(R.id.to_pay_layout);
        mLayout_Paied = view.findViewById(R.id.to_go_layout);
        mLayout_waitingComment = view.findViewById(R.id.to_comment_layout);
        mLayout_allOrder = view.findViewById(R.id.layout_allOrder);

        // Order red dots. checkOrder turns them on, clearRedDot turns them all off, and opening a
        // list turns off its own dot.
        mRedDot_waitingPay = view.findViewById(R.id.to_pay_red_dot);
        mRedDot_payied = view.findViewById(R.id.to_go_red_dot);
        mRedDot_waitingComment = view.findViewById(R.id.to_comment_red_dot);

        mLayout_allOrder.setOnClickListener(this);
        mLayout_waitingPay.setOnClickListener(this);
        mLayout_Paied.setOnClickListener(this);
        mLayout_waitingComment.setOnClickListener(this);

        rl_custom_my = view.findViewById(R.id.custom_my);
        rl_custom_my.setOnClickListener(UserCenterFragmentNew.this);
        mLayout_myDynamics = (RelativeLayout) view.findViewById(R.id.myDynamics);
        mLayout_myCollection = (RelativeLayout) view.findViewById(R.id.myCollection);
        mLayout_watchHistory = (RelativeLayout) view.findViewById(R.id.watchHistory);
        mLayout_airTicket = (RelativeLayout) view.findViewById(R.id.airTicket);
        mLayout_invoice = (RelativeLayout) view.findViewById(R.id.invoice);
        mLayoout_aboutus = (RelativeLayout) view.findViewById(R.id.about_us);
        mLayoout_laxinevent = (RelativeLayout) view.findViewById(R.id.rl_laxinevent);
        ll_pullnew = (LinearLayout) view.findViewById(R.id.ll_pullnew);

        mLayoout_laxinevent.setOnClickListener(UserCenterFragmentNew.this);
        mLayout_myDynamics.setOnClickListener(UserCenterFragmentNew.this);
        mLayout_myCollection.setOnClickListener(UserCenterFragmentNew.this);
        mLayout_watchHistory.setOnClickListener(UserCenterFragmentNew.this);
        mLayout_airTicket.setOnClickListener(UserCenterFragmentNew.this);
        mLayout_invoice.setOnClickListener(UserCenterFragmentNew.this);
        mLayoout_aboutus.setOnClickListener(UserCenterFragmentNew.this);
        // mLayout_preAirTicket and consult_airTicket look up the same id, so both fields point to
        // the same view.
        mLayout_preAirTicket = (RelativeLayout) view.findViewById(R.id.consult_airTicket);
        mLayout_preCss = (RelativeLayout) view.findViewById(R.id.consult_css);
        consult_airTicket = (RelativeLayout) view.findViewById(R.id.consult_airTicket);
        mLayout_preAirTicket.setOnClickListener(UserCenterFragmentNew.this);
        mLayout_preCss.setOnClickListener(UserCenterFragmentNew.this);

//        设置图片大小
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // One LayoutParams object is shared by both consult tiles, with its height set to a
        // quarter of the screen width; for example, a 1080 px wide screen gives tiles 270 px tall.
        // The cast requires the tiles' parent to be a LinearLayout.
        LinearLayout.LayoutParams parames = (LinearLayout.LayoutParams) mLayout_preCss.getLayoutParams();
        parames.height = screenWidth / 4;
        mLayout_preCss.setLayoutParams(parames);
        consult_airTicket.setLayoutParams(parames);

        banner = view.findViewById(R.id.banner);
        images.add(R.drawable.airticket);
        images.add(R.drawable.privitecustom);
        images.add(R.drawable.find_frind);

        banner.setBannerStyle(1);
        // Glide loads each banner entry, which here is a drawable resource id rather than a URL.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        // Slides change every 3000 ms while autoplay is on.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                        // Position 1 is the custom product image and position 0 the air ticket
                        // image, matching the order of the ids added to images. Each sets type to
                        // its consult label before opening the chat.
                        if (position == 1) {
                            type = 2;
                            jumpToWxChat();

                        } else if (position == 0) {
                            type = 1;
                            jumpToWxChat();

                        } else if (position == 2) {
//                            邀请好友
                            if (TextUtils.isEmpty(token)) {
                                Snackbar.make(getView(), R.string.please_login, Snackbar.LENGTH_LONG)
                                        .setAction(R.string.login_page, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(mMainActivity, LoginandRegisterActivity.class);
                                                intent.putExtra("type", 5);
                                                mMainActivity.startActivity(intent);
                                            }
                                        }).show();
                            } else {
                                // The cached token is appended directly to the invite address,
                                // which is passed through the banner_url extra that
                                // WebViewActivity reads.
                                String encodeUrl = "https://m.shop.example/invite/index?token=" + token;
                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("banner_url", encodeUrl);
                                startActivity(intent);
                            }
                        }

                    }
                }).start();

    }

    /**
     * 整个界面点击事件的处理
     */
    @Override
    public void onClick(View v) {
        // The cases that need login either return early to open the login screen or pass a type
        // bundle to it: type 1 for the order entries and type 2 for coupons.
        switch (v.getId()) {

            case R.id.img_setting:
                openActivity(SeetingActivity.class);
                break;
            case R.id.custom_my:

                // return rather than break is harmless here, since nothing follows the switch.
                if (TextUtils.isEmpty(token)) {
                    openActivity(LoginandRegisterActivity.class);
                    return;
                }
                openActivity(CustomMyListActivity.class);


                break;
            case R.id.image_news:
                    // The message icon uses a Snackbar with a login shortcut (type 5) instead of
                    // opening the login screen straight away.
                    if (TextUtils.isEmpty(token)) {
                        Snackbar.make(v, R.string.please_login, Snackbar.LENGTH_LONG)
                                .setAction(R.string.login_page, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mMainActivity, LoginandRegisterActivity.class);
                                        intent.putExtra("type", 5);
                                        mMainActivity.startActivity(intent);
                                    }
                                }).show();
                } else {
                    openActivity(NewsActivity.class);
                }
                break;

            case R.id.myDynamics:
                // The event is sent only when something is subscribed to RxBus; otherwise the tap
                // does nothing.
                if (RxBus.getInstance().hasObservers()) {
                    RxBus.getInstance().send(new ToMyDynamicEvent());
                }
                break;
            case R.id.myCollection:
                if (TextUtils.isEmpty(token)) {
                    openActivity(LoginandRegisterActivity.class);
                    return;
                }
                openActivity(UserAndHotCollectionActivity.class);

                break;
            case R.id.watchHistory:
                // Viewing history opens without a login check.
                openActivity(OverViewedActivity.class);
                break;
            case R.id.airTicket:

                if (TextUtils.isEmpty(token)) {
                    openActivity(LoginandRegisterActivity.class);
                    return;
                }
                Intent intent2 = new Intent(mMainActivity, AddPassengersActivity.class);
                // isMain tells AddPassengersActivity it was opened from this page.
                intent2.putExtra("isMain", true);
                startActivity(intent2);
                break;
            case R.id.ll_my_wallet:
                if (TextUtils.isEmpty(token)) {
                    openActivity(LoginandRegisterActivity.class);
                    return;
                }
                Intent intent8 = new Intent(mMainActivity, WebViewActivity.class);
                // If the wallet response has not arrived yet, or it failed, the tap is ignored
                // after the login check has passed.
                if (myWalletBeanData != null) {
                    intent8.putExtra("banner_url", myWalletBeanData.getMy_wallet_link());
                    startActivity(intent8);
                }

                break;
            case R.id.invoice:
//                用户没有登录的时候，点击该功能跳转到登录界面
                if (TextUtils.isEmpty(token)) {
                    openActivity(LoginandRegisterActivity.class);
                    return;
                }
                openActivity(InvoiceListActivity.class);


                break;
            case R.id.about_us:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.button_check_order:
                openActivity(CheckOrderByPhoneActivity.class);
                break;
            case R.id.button_login:

                openActivity(LoginandRegisterActivity.class);
                break;
            // 拉新活动
            case R.id.rl_laxinevent:

                if (TextUtils.isEmpty(token)) {
                    openActivity(LoginandRegisterActivity.class);
                    return;
                }
                // A token is needed because queryIsBindWechat sends it to the server.
                queryIsBindWechat();

                break;
            //跳转到全部订单界面
            case R.id.layout_allOrder:

                if (!TextUtils.isEmpty(token)) {
                    Intent intent6 = new Intent(mMainActivity, MyOrderListActivity.class);
                    // to_page picks the tab in MyOrderListActivity: 0 for all orders, then 1
                    // awaiting payment, 2 paid and 3 awaiting review in the cases below.
                    intent6.putExtra("to_page", 0);
                    startActivity(intent6);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    openActivity(LoginandRegisterActivity.class, bundle);
                }
                break;
            case R.id.to_pay_layout:
                //记录已读的待支付消息
                if (!TextUtils.isEmpty(token)) {
                    // Saves the currently first awaiting-payment id as read before leaving. The
                    // next checkOrder compares against it, so the dot stays off until a different
                    // order comes first.
                    if (!TextUtils.isEmpty(firstWaitPayId)) {
                        dataManager.saveTempData("readed_wait_pay_id", firstWaitPayId);
                        mRedDot_waitingPay.setVisibility(View.GONE);

                    }
                    Intent intent7 = new Intent(mMainActivity, MyOrderListActivity.class);
                    intent7.putExtra("to_page", 1);
                    startActivity(intent7);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    openActivity(LoginandRegisterActivity.class, bundle);
                }

                break;
            case R.id.to_go_layout:
                if (!TextUtils.isEmpty(token)) {
                    if (!TextUtils.isEmpty(firstHasPayId)) {
                        dataManager.saveTempData("readed_had_pay_id", firstHasPayId);
                        mRedDot_payied.setVisibility(View.GONE);

                    }
                    Intent intent = new Intent(mMainActivity, MyOrderListActivity.class);
                    intent.putExtra("to_page", 2);
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    openActivity(LoginandRegisterActivity.class, bundle);
                }

                break;
            case R.id.to_comment_layout:
                if (!TextUtils.isEmpty(token)) {
                    if (!TextUtils.isEmpty(firstCommentId)) {
                        dataManager.saveTempData("readed_to_comment_id", firstCommentId);
                        mRedDot_waitingComment.setVisibility(View.GONE);


                    }
                    Intent intent = new Intent(mMainActivity, MyOrderListActivity.class);
                    intent.putExtra("to_page", 3);
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    openActivity(LoginandRegisterActivity.class, bundle);
                }
                break;

            case R.id.ll_coupon_layout:
                if (!TextUtils.isEmpty(token)) {
                    //记录已读的第一条积分ID
                    if (!TextUtils.isEmpty(firstScoreId)) {
                        dataManager.saveTempData("readed_score_id", firstScoreId);
                    }
                    openActivity(MyCouponActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    openActivity(LoginandRegisterActivity.class, bundle);
                }

                break;
            case R.id.login_avatar:
            case R.id.update_message:
                // When logged out, both the avatar and the update label ignore taps.
                if (!TextUtils.isEmpty(token)) {
                    openActivity(MyInfoActivity.class);
                }

                break;
            case R.id.invite_friend:
                // Tapping before getInviteReward has succeeded does nothing.
                if (adBeanData == null) {
                    break;
                }
                // This String type is declared in the switch block and so hides the int field in
                // the later cases, which is why they write this.type.
                String type = adBeanData.getType();
                String action = adBeanData.getAction();
                String is_login = adBeanData.getIs_login();
                mMainActivity.dispenseActivity(type, action, is_login);

                break;

            case R.id.consult_css:
                this.type = 2;
                jumpToWxChat();
                break;
            case R.id.consult_airTicket:
                this.type = 1;
                jumpToWxChat();
                break;

        }
    }

    /**
     * 查询用户是否绑定过微信
     */
    private void queryIsBindWechat() {
        // Asks the server for the invite campaign. A success code is read as meaning WeChat is
        // already bound and returns a page address; any other code starts WeChat authorisation
        // instead.
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            param.put("token", token);
        }

        OkHttpUtils.getInstance()
                .post()
                .setUrl("https://api.shop.example/activity/invitefriend")
                .formMap(param)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        LogUtil.d("拉新======" + response);
                        // Uses fastjson here, while other callbacks in this fragment parse with
                        // Gson; both read the same code field.
                        JSONObject jsonObject = JSON.parseObject(response);
                        int code = jsonObject.getInteger("code");
//                        已绑定微信就进拉新h5，否则去绑定
                        if (code == Constants.SUCCEED) {
                            LaXinResultBean resultBean = JSONObject.parseObject(response, LaXinResultBean.class);
                            String url = resultBean.getData().getUrl();
                            String user_id = dataManager.readTempData("id");
                            // The user parameter is the stored user id, "###", and an MD5 digest
                            // of a fixed salt followed by that id, all Base64-encoded, so the page
                            // receives the id together with a digest over it.
                            String user = user_id + "###" + MD5.getMessageDigest("YOUR_SALT" + user_id);
                            String encode = Base64Util.encode(user);
                            // Joined with '&', so the returned address is expected to already
                            // carry a query string.
                            url += "&f=APP&user=" + encode;
                            Intent intent = new Intent(getActivity(), WebEventActivity.class);
                            LogUtil.d("=======url===" + url);
                            intent.putExtra("url", url);

                            startActivity(intent);
                        } else {
                            loginByWeiChat();
                        }

                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });
    }
    /**
     * Sends a WeChat authorisation code with the token. On a success code it opens the returned
     * address in WebEventActivity, without the user parameter that queryIsBindWechat adds; other
     * codes and errors leave the screen unchanged.
     */
    private void toBindWechat( String code) {
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            param.put("token", token);
        }
        param.put("code", code);

        OkHttpUtils.getInstance()
                .post()
                .setUrl("https://api.shop.example/activity/unpack")
                .formMap(param)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        LogUtil.d("=========" + response.toString());
                        JSONObject jsonObject = JSON.parseObject(response);
                        // This int code is local to the callback and shadows the method's String
                        // code parameter.
                        int code = jsonObject.getInteger("code");
                        if (code == Constants.SUCCEED) {
                            LaXinResultBean resultBean = JSONObject.parseObject(response, LaXinResultBean.class);
                            String url = resultBean.getData().getUrl();
                            Intent intent = new Intent(getActivity(), WebEventActivity.class);
                            LogUtil.d("=======url===" + url);
                            intent.putExtra("url", url);

                            startActivity(intent);
                        }
                    }
                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });


    }

    private void loginByWeiChat() {

        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user's profile scope, and the state string is sent back
        // with the auth response so it can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test_state";
        api.sendReq(req);

    }

    /**
     * 准备客服会话的参数
     */
    private void conversation() {
        // Builds the customer-service session parameters. from_page is set only for type 1 or 2,
        // app_v is always set, and the user fields depend on login.
        HashMap<String, String> hashMap = new HashMap<>();
        switch (type) {
            //从机票浮标跳转过去
            case 1:
                hashMap.put("from_page", "机票咨询");
                break;
            //从定制美学浮标跳转过来
            case 2:
                hashMap.put("from_page", "定制产品咨询");
                break;
            default:
                break;
        }
        hashMap.put("app_v", "Android" + Constants.VersionName);
        if (TextUtils.isEmpty(token)) {
            // Logged-out users get only a fixed default avatar address, with no name or user_id.
            hashMap.put("avatar", "https://api.shop.example/statics/web3/images/im/default_header.png");
        } else {
            String nickName = dataManager.readTempData("nickName");
            String name = dataManager.readTempData("name");
            String user_id = dataManager.readTempData("id");
            String avatar = dataManager.readTempData("default_headerimg");
            // The display name falls back from nickName to name to a generated label. For example,
            // with both empty and stored id 42, the name becomes "用户42".
            if (nickName != null && !TextUtils.isEmpty(nickName)) {
                hashMap.put("name", nickName);
            } else if (name != null && !TextUtils.isEmpty(name)) {
                hashMap.put("name", name);
            } else {
                hashMap.put("name", "用户" + user_id);
            }
            hashMap.put("user_id", user_id);
            hashMap.put("avatar", avatar);
        }
        String imid = dataManager.readTempData("imid");


    }

    /**
     * 进行一些初始化操作
     */
    private void initSomeData() {
        //注册广播
        mReceiver = new MyInfoReceiver();
        // Listens only for the com.solnelio.setavatar action, which MyInfoReceiver handles.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solnelio.setavatar");
        isNeedInit = true;
        mSubscription = new CompositeSubscription();
        // Receives every RxBus event but reacts only to RefreshUserFragmentEvent, re-running the
        // same refresh as onResume.
        mSubscription.add(RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof RefreshUserFragmentEvent) {
                    refreshFragment();
                }
            }
        }));
        // The receiver is registered on the activity, not the fragment, so onDestroyView has to
        // unregister it on the same activity.
        mMainActivity.registerReceiver(mReceiver, filter);
    }


    /**
     * 加载页面显示需要更新的东西
     */
    private void refreshFragment() {
        // Starts by reloading the token, so every check below and the click handlers use the
        // stored value from this moment.
        token = dataManager.readTempData("token");
        //邀请好友
        getInviteReward();
        if (TextUtils.isEmpty(token)) {
            clearRedDot();
            mLayout_Logined.setVisibility(View.GONE);
            ll_coupon_wallet.setVisibility(View.GONE);
            mLayout_withoutLogin.setVisibility(View.VISIBLE);
        } else {
            String name = dataManager.readTempData("name");

            mLayout_Logined.setVisibility(View.VISIBLE);
            ll_coupon_wallet.setVisibility(View.VISIBLE);
            mLayout_withoutLogin.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(name)) {
                mTv_nickName.setText(name);
            } else {
                mTv_nickName.setText(R.string.Personal_Center);
            }
        }

        // The assignment inside the condition also updates the avatarFile field. A stored file
        // name means the avatar is read from disk; otherwise, only with a token and a network
        // connection, it is downloaded.
        if (!TextUtils.isEmpty(avatarFile = dataManager.readTempData("avatar_file"))) {
            // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
            // and that null is then set on the avatar view.
            avatarBitmap = getBitmapFromFile(avatarFile);
            mHeadView.setImageBitmap(avatarBitmap);
            //为true的时候说明已经有头像了
            dataManager.saveBooleanTempData("is_avatar_setted", true);
        } else if (!TextUtils.isEmpty(token)) {
//            在没有登录的情况下是获得不了头像的，也就不用下载
            if (NetUtil.checkNet(mMainActivity)) {
                downLoadAvatar();
            } else {
                dataManager.showToast(getResources().getString(R.string.NoSignalException));
            }
        }

        String register_rank = dataManager.readTempData("register_rank");
        // Runs after the avatar block, so a logged-out user ends with the default image even if a
        // stored file was just loaded, and the cleared name stops the disk load on the next
        // refresh.
        if (TextUtils.isEmpty(token)) {
            dataManager.saveTempData("avatar_file", "");
            mHeadView.setImageResource(R.drawable.vector_smart);
        }
        // Hidden before the request so a dot from an earlier refresh does not remain;
        // checkMessageReaded only ever turns it on.
        mImg_redDotMessage.setVisibility(View.GONE);
        if (NetUtil.checkNet(mMainActivity)) {
            checkMessageReaded();
        } else {
            dataManager.showToast(getResources().getString(R.string.NoSignalException));
        }

        // The wallet row is only refreshed when the data manager holds a token.
        if (!TextUtils.isEmpty(dataManager.getToken())) {
            reqMyWalletInfo();
        }


    }

    /**
     * Posts the token to the wallet endpoint and, on a success code, fills the coupon count, the
     * expiry warning and the wallet amount from the response.
     */
    private void reqMyWalletInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("token", dataManager.getToken());
        OkHttpUtils
                .getInstance()
                .post()
                .setUrl("https://api.shop.example/coupon_my_wallet")
                .formMap(param)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        LogUtil.d("======钱包==" + response.toString());

                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(response);
                        int code = jsonObject.get("code").getAsInt();
                        if (code == Constants.SUCCEED) {
                            MyWalletBean walletBean = gson.fromJson(response, MyWalletBean.class);
                            myWalletBeanData = walletBean.getData();

                            if (myWalletBeanData != null) {
                                // With coupon_count "3" and expired_count "2", the labels read
                                // "3张" and " 2张将过期"; an expired_count of exactly "0" hides the
                                // warning instead.
                                tv_couponnumber.setText(myWalletBeanData.getCoupon_count() + "张");
                                if (myWalletBeanData.getExpired_count().equals("0")) {
                                    tv_mycoupon_invilte.setVisibility(View.GONE);
                                } else {
                                    tv_mycoupon_invilte.setVisibility(View.VISIBLE);
                                    tv_mycoupon_invilte.setText(" " + myWalletBeanData.getExpired_count() + "张将过期");
                                }


                                tv_mywalletcount.setText(myWalletBeanData.getWallect_count());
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
     * 检测是否有订单是否评价
     */
    private void checkOrderOrcemment() {
        // Asks whether an order is waiting for evaluation. need_evaluate equal to 1 opens the
        // prompt dialog, and any other value, code or error shows nothing.
        Map param = new HashMap<>();
        param.put("token", dataManager.getToken());
        LogUtil.d("=======订单是否评价==");
        OkHttpUtils
                .getInstance()
                .post()
                .setUrl("https://api.shop.example/order_is_evaluate")
                .formMap(param)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        LogUtil.d("=======全流程====" + response.toString());

                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(response);
                        int code = jsonObject.get("code").getAsInt();
                        String msg = jsonObject.get("msg").getAsString();
                        if (code == Constants.SUCCEED) {
                            OrderIsCommentBean orderIsCommentBean = gson.fromJson(response, OrderIsCommentBean.class);
                            OrderIsCommentBean.DataBean data = orderIsCommentBean.getData();
                            int need_evaluate = data.getNeed_evaluate();
                            if (need_evaluate == 1) {
                                // No memory of a dismissed prompt is kept here, so each call that
                                // gets need_evaluate equal to 1 shows the dialog again.
                                showIsCommentDialog(data);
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
     * 显示是否评价弹出框
     */
    private void showIsCommentDialog(OrderIsCommentBean.DataBean data) {
        LayoutInflater inflater = LayoutInflater.from(mMainActivity);
        View dialogView = inflater.inflate(R.layout.dialog_iscomment, null);
        // The back key closes the dialog but touching outside it does not; the close icon and the
        // image are the other ways out.
        final AlertDialog alertDialog = new AlertDialog.Builder(mMainActivity, R.style.appalertdialog).create();
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);

        ImageView iv_showiscomment = dialogView.findViewById(R.id.iv_showimg);
        Glide.with(mMainActivity)
                .load(data.getPopup_img())
                .into(iv_showiscomment);

        ImageView img_close = (ImageView) dialogView.findViewById(R.id.image_close);
        img_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }

        });
        // Tapping the image does what the awaiting-review entry does: it marks the first review id
        // as read, hides its dot and opens tab 3, then closes the dialog.
        iv_showiscomment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //记录已读的待评论消息
                if (!TextUtils.isEmpty(firstCommentId)) {
                    dataManager.saveTempData("readed_to_comment_id", firstCommentId);
                    mRedDot_waitingComment.setVisibility(View.GONE);


                }
                Intent intent = new Intent(mMainActivity, MyOrderListActivity.class);
                intent.putExtra("to_page", 3);
                startActivity(intent);
                alertDialog.dismiss();
            }

        });
        alertDialog.show();

    }

    /**
     * Used when no token is present, so order badges from a previous session are not left visible.
     */
    private void clearRedDot() {
        mRedDot_waitingPay.setVisibility(View.GONE);
        mRedDot_payied.setVisibility(View.GONE);
        mRedDot_waitingComment.setVisibility(View.GONE);
    }

    /**
     * Requests the popup for fixed show and place positions. On a success code it keeps the data
     * for the invite tap and shows its desc on the invite label.
     */
    private void getInviteReward() {
        Map param = new HashMap<>();
        int show_position = 4;
        param.put("show_position", show_position);
        int place_position = 3;
        param.put("place_position", place_position);
        OkHttpUtils
                .getInstance()
                .post()
                .setUrl("https://api.shop.example/get_popup")
                .formMap(param)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        LogUtil.d("====我的用户中心==" + response.toString());


                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(response);
                        int code = jsonObject.get("code").getAsInt();
                        String msg = jsonObject.get("msg").getAsString();
                        if (code == Constants.SUCCEED) {
                            ADBean adBean = new Gson().fromJson(response, ADBean.class);
                            adBeanData = adBean.getData();
                            mTv_invite.setText(adBeanData.getDesc());

                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });
    }


    /**
     * 获取照片的名字
     */
    private String getPhotoFileName() {
        // Builds a name such as IMG_ followed by eight date digits, an underscore and six time
        // digits, then .jpg, using the default time zone. Two calls in the same second give the
        // same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }


    /**
     * 从文件读取Bitmap对象
     */
    private Bitmap getBitmapFromFile(String fileName) {
//        保存在手机里的文件名
        File bitmapFile = new File(mMainActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        return BitmapFactory.decodeFile(bitmapFile.getPath());
    }

    /**
     * 下载用户头像
     * 获取用户头像的网络地址
     */
    private void downLoadAvatar() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(dataManager.readTempData("token"))) {
            params.put("token", dataManager.readTempData("token"));

        }
        if (languageId == 3) {
            params.put("lang", "en");
        }
        VolleyUtil.getIntance().httpPost(mMainActivity, "https://api.shop.example/user_info", params, new HttpListener() {
            @Override
            public void onResponseJson(JSONObject jsonObject) {
                super.onResponseJson(jsonObject);
                int code = jsonObject.getInteger("code");

                try {
                    if (code == Constants.SUCCEED) {
                        // A success response with missing or empty data ends here, leaving the
                        // avatar and the flag unchanged.
                        if (null == jsonObject.getString("data") || "".equals(jsonObject.getString("data"))) {
                            return;
                        }
                        userinfo = JSON.parseObject(jsonObject.getString("data"), UserInfoBean.class);

                        String avatar = userinfo.getHeaderimg();
                        if (TextUtils.isEmpty(avatar)) {
                            dataManager.saveBooleanTempData("is_avatar_setted", false);
                        } else {
                            dataManager.saveBooleanTempData("is_avatar_setted", true);
                        }
                        //保存头像
                        Glide.with(mMainActivity)
                                .load(avatar)
                                .centerCrop()
                                .placeholder(R.drawable.vector_smart)
                                .crossFade()
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        // The cast assumes Glide produced a still bitmap drawable
                                        // for the avatar.
                                        Bitmap bitmap = ((GlideBitmapDrawable) resource).getBitmap();
                                        String avatarFileName = getPhotoFileName();
//                                        把头像文件保存起来
                                        File avatarFile = new File(mMainActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), avatarFileName);

                                        FileOutputStream fos = null;
                                        try {
                                            fos = new FileOutputStream(avatarFile);
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                            fos.flush();
                                            // The file name is saved only after the write and
                                            // flush succeed. If writing throws, the name is not
                                            // saved and the next refresh downloads the avatar
                                            // again.
                                            dataManager.saveTempData("avatar_file", avatarFileName);
                                            mHeadView.setImageBitmap(bitmap);
                                        } catch (Exception e) {

                                        } finally {
                                            if (fos != null) {
                                                try {
                                                    fos.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // Returning false lets Glide still deliver the image to
                                        // mHeadView itself.
                                        return false;
                                    }
                                })
                                .into(mHeadView);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        }, false);
    }

    /**
     * 检测消息是否已读：我的界面“消息”图标是否需要添加提示红点
     */
    private void checkMessageReaded() {
        // Sends the token only when one exists; without it the request is still made.
        String tokenValue = dataManager.readTempData("token");
        FormBody.Builder builder = new FormBody.Builder();
        Map param = new HashMap<>();

        if (!TextUtils.isEmpty(tokenValue)) {
            param.put("token", tokenValue);
            builder.add("token", tokenValue);
        }
        OkHttpUtils
                .getInstance()
                .post()
                .formMap(param)
                .setUrl("https://api.shop.example/message_main")
                .activity(mMainActivity)
                .setEncrypted(true)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        // The badge is set inside the loop, so one message with is_read "2" is
                        // enough to show it. Exceptions while mapping the response are ignored and
                        // leave the badge hidden.
                        if (JSON.parseObject(response).getInteger("code") == Constants.SUCCEED) {
                            try {
                                MessageMainBean messageBean = new Gson().fromJson(response, MessageMainBean.class);
                                for (int i = 0; i < messageBean.getData().getMes().size(); i++) {
                                    if (TextUtils.equals(messageBean.getData().getMes().get(i).getIs_read(), "2")) {
                                        mImg_redDotMessage.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception ex) {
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
     * 查询用户的订单信息
     */
    public void checkOrder() {

        HashMap<String, String> params = new HashMap<>();
        // The inherited dataManager is reassigned from the DataManager singleton before the token
        // is read.
        dataManager = DataManager.getInstance(mMainActivity);
        String tokenValue = dataManager.readTempData("token");

        if (!TextUtils.isEmpty(tokenValue)) {
            params.put("token", tokenValue);
        }
        if (languageId == 3) {
            params.put("lang", "en");
        }
        VolleyUtil.getIntance().httpGet(mMainActivity, "https://api.shop.example/new_order_list", params, new HttpListener() {
            @Override
            public void onResponseJson(JSONObject jsonObject) {
                super.onResponseJson(jsonObject);
                if (jsonObject.getInteger("code") == Constants.SUCCEED) {
                    try {
                        if (!TextUtils.isEmpty(jsonObject.getString("data"))) {
                            OrderListBean orderListBean = JSON.parseObject(jsonObject.getString("data"), OrderListBean.class);
                            has_pay = orderListBean.getHas_pay();
                            wait_pay = orderListBean.getWait_pay();
                            in_pay = orderListBean.getHanding();
                            comment = orderListBean.getWait_review();
                            String readed_wait_pay_id = dataManager.readTempData("readed_wait_pay_id");
                            String readed_had_pay_id = dataManager.readTempData("readed_had_pay_id");
                            String readed_to_comment_id = dataManager.readTempData("readed_to_comment_id");

                            // For example, a saved read id "A12" and a new first review id "A15"
                            // show the dot. Matching ids leave it as it is, because this method
                            // never hides a dot, and an empty list leaves the first-id field
                            // unchanged.
                            if (comment.size() > 0) {
                                firstCommentId = comment.get(0).getI_id();
                                if (!TextUtils.equals(firstCommentId, readed_to_comment_id)) {
                                    mRedDot_waitingComment.setVisibility(View.VISIBLE);
                                }
                            }
                            if (has_pay.size() > 0) {
                                firstHasPayId = has_pay.get(0).getI_id();
                                if (!TextUtils.equals(firstHasPayId, readed_had_pay_id)) {
                                    mRedDot_payied.setVisibility(View.VISIBLE);
                                }
                            }
                            if (wait_pay.size() > 0) {
                                firstWaitPayId = wait_pay.get(0).getI_id();
                                if (!TextUtils.equals(firstWaitPayId, readed_wait_pay_id)) {
                                    mRedDot_waitingPay.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // checkScore also runs when data is empty, but not after a parse error or
                        // a failure code.
                        checkScore();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failure code shows the server's msg as a toast, but only while the
                    // fragment is attached.
                    if (isAdded()) {
                        Toast.makeText(mMainActivity, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);


            }
        }, true);
    }

    /**
     * 查询用户未使用的积分
     */
    private void checkScore() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(dataManager.readTempData("token"))) {
            params.put("token", dataManager.readTempData("token"));
        }
        if (languageId == 3) {
            params.put("lang", "en");
        }
        VolleyUtil.getIntance().httpGet(mMainActivity, "https://api.shop.example/user_integral", params, new HttpListener() {
            @Override
            public void onResponseJson(JSONObject jsonObject) {
                super.onResponseJson(jsonObject);
                if (jsonObject.getInteger("code") == Constants.SUCCEED) {
                    try {
                        if (!TextUtils.isEmpty(jsonObject.getString("data"))) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            if (!TextUtils.isEmpty(jsonObject1.getString("not_use"))) {
                                not_use = JSON.parseArray(jsonObject1.getString("not_use"), ScoreBean.class);
                            }
                            String readedId = dataManager.readTempData("readed_score_id");

                            if (not_use.size() > 0) {
                                // The numeric id is turned into a String so it can be stored and
                                // compared with the saved readed_score_id.
                                firstScoreId = not_use.get(0).getId() + "";

                                TextUtils.equals(firstScoreId, readedId);
                            }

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
        }, false);


    }

    /**
     * Lets another screen request an avatar tap. A com.solnelio.setavatar broadcast with
     * set_avatar true clicks the avatar view, which opens MyInfoActivity only when a token is
     * cached.
     */
    class MyInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.solnelio.setavatar".equals(intent.getAction())) {
                if (intent.getBooleanExtra("set_avatar", false)) {
                    mHeadView.performClick();
                }
            }
        }
    }
}
