/*
 * Runs the user hub screen inside MainActivity. It shows the login state, name and avatar, marks
 * new orders, points and unread messages with red dots, and sends taps to other screens or to a
 * login prompt. onAttach must run first, because every request and preference read goes through
 * the MainActivity it stores. onResume calls refreshFragment, which reads the cached token, name
 * and avatar file from DataManager, then fetches the avatar and message state. Becoming visible
 * runs checkOrder, which on success calls checkScore. A new avatar goes from the picker or camera
 * to CropActivity, then uploadAvatar, then downLoadAvatar, which saves the image to app storage.
 */
package com.solnelio.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.http.HttpListener;
import com.solnelio.http.VolleyUtil;
import com.solnelio.model.DynamicsListBean;
import com.solnelio.model.MessageMainBean;
import com.solnelio.model.OrderBean;
import com.solnelio.model.OrderListBean;
import com.solnelio.model.RefreshUserFragmentEvent;
import com.solnelio.model.ScoreBean;
import com.solnelio.model.ToMyDynamicEvent;
import com.solnelio.model.UserInfoBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.AboutUsActivity;
import com.solnelio.ui.CropActivity;
import com.solnelio.ui.login.CheckOrderByPhoneActivity;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.my.ExchangeActivity;
import com.solnelio.ui.my.InviteFriendActivity;
import com.solnelio.ui.my.MyInfoActivity;
import com.solnelio.ui.my.MyOrderListActivity;
import com.solnelio.ui.my.MyScoreActivity;
import com.solnelio.ui.my.NewsActivity;
import com.solnelio.ui.my.SeetingActivity;
import com.solnelio.ui.my.UserAndHotCollectionActivity;
import com.solnelio.util.Base64Util;
import com.solnelio.util.NetUtil;
import com.solnelio.util.RxBus;
import com.solnelio.util.Toast;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Every tappable row and button in the layout is routed to the single onClick below, which
 * switches on the view id. The cached token field decides whether a tap opens the target screen or
 * the login screen.
 */
public class UserCenterFragment extends Fragment implements View.OnClickListener {
    private MainActivity mMainActivity;
    private DataManager dataManager;
    private static String TAG = "UserCenterFragment";
    /**
     * Request codes for startActivityForResult. onActivityResult matches them to pass a picked or
     * captured image to CropActivity, and then to upload the cropped result.
     */
    private static final int LOCAL_REQUEST = 1001;
    private static final int CAMERA_REQUEST = 1002;
    private static final int CROP_REQUEST = 1003;
    private String mParam1;
    private String mParam2;
    private Context mContext;
    private ImageView messageRedDot;
    private CircleImageView loginAvatar;
    private ImageView imageNews;
    private ImageView registerImage;
    private TextView titleName;
    private TextView titleExit;
    private LinearLayout loginAndChangeLayout;
    /**
     * Order lists that checkOrder replaces wholesale. Only the id of the first element in each
     * list is read, and it decides whether that list's red dot shows.
     */
    private List<OrderBean> wait_pay = new ArrayList<>();
    private List<OrderBean> has_pay = new ArrayList<>();
    private List<OrderBean> in_pay = new ArrayList<>();
    private List<DynamicsListBean.DataEntity.MesEntity> mEntityList;
    private List<OrderBean> comment = new ArrayList<>();
    private List<ScoreBean> not_use;
    /**
     * Static, so the last parsed user_info reply outlives this fragment instance and is shared by
     * every instance of the class.
     */
    private static UserInfoBean userinfo;
    private TextView tv_loginAndRegister;
    private TextView tv_checkOrderByPhone;
    /**
     * Id of the newest item in each list from the last fetch. A tap on the matching row saves it
     * as the read marker. The next fetch shows the dot again only if the first id differs from
     * that marker.
     */
    private String firstWaitPayId;
    private String firstHasPayId;
    private String firstCommentId;
    private String firstScoreId;

    private TextView changeInfoTv;
    private ImageView changeInfoIv;
    /**
     * A bare file name inside the app's external pictures folder, not a full path. An empty value
     * means there is no local copy, so refreshFragment downloads one when logged in.
     */
    private String avatarFile;
    private Bitmap avatarBitmap;
    /**
     * Copy of the stored login token, taken in initView and refreshFragment and set to null on
     * logout. Most onClick branches pick login-only paths from this copy rather than from
     * DataManager.
     */
    private String token;
    private TextView tvObligation;
    private TextView tvTraveling;
    private TextView tvEvaluated;
    private TextView tvAvailable;
    private TextView tvAllOrders;
    private TextView tvMySun;
    private TextView tvUserSeeting;
    private TextView tvAbout;
    private TextView tvFriend;
    /**
     * Read in onCreateView. When it equals 3, each request in this class adds the parameter
     * lang=en.
     */
    private int languageid;

    private RelativeLayout myorderLayout;
    private RelativeLayout loginLayout;
    private RelativeLayout collectionLayout;
    private RelativeLayout integralLayout;
    private RelativeLayout orderLayout;
    private RelativeLayout aboutmeLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout exitLayout;
    private RelativeLayout inviteFriendsLayout;
    private View payRedDot;
    private View goRedDot;
    private View scoreRedDot;
    private View commentRedDot;
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private int year;
    private int month;
    private int day;
    private RelativeLayout toPayLayout;
    private RelativeLayout toGoLayout;
    private RelativeLayout toCommentLayout;
    private Bundle mBundle;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * True only between initView and onDestroyView, so setUserVisibleHint relabels the rows only
     * while the view hierarchy is alive.
     */
    private boolean isNeedInit = false;
    private RelativeLayout mOverviewed_layout;
    private View mainView;
    /**
     * Holds the RxBus subscription made in initView, so onDestroyView can drop it in one call.
     */
    private CompositeSubscription mSubscription;
    private RelativeLayout mLayout_exchange;


    /**
     * Stores both strings in the arguments bundle so they survive fragment recreation. onCreate
     * reads them back into mParam1 and mParam2.
     */
    public static UserCenterFragment newInstance(String param1, String param2) {
        UserCenterFragment fragment = new UserCenterFragment();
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
        // mMainActivity is already set here, because onAttach runs before onCreate in the fragment
        // lifecycle.
        dataManager = DataManager.getInstance(mMainActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before initView, because initView starts getInviteReward, which checks languageid.
        // A missing preference gives 0, so no lang parameter is sent.
        languageid = mMainActivity.getSharedPreferences("language_choice", Context.MODE_PRIVATE).getInt("id", 0);
        // With a null root and attachToRoot false, the inflater does not apply the root element's
        // layout_ attributes against container. The fragment manager attaches the returned view
        // itself.
        mainView = inflater.inflate(R.layout.fragment_user_center, null, false);
        initView(mainView);
        return mainView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any activity that is
        // not a MainActivity.
        mMainActivity = (MainActivity) context;
    }


    /**
     * 初始化View
     *
     * @param view
     */
    private void initView(final View view) {
        // Looks up each view once and registers this fragment as their click listener. Other
        // methods use these fields without null checks, so they rely on initView having run for
        // the current view.
        mLayout_exchange = (RelativeLayout) view.findViewById(R.id.exchangeScore_layout);
        mLayout_exchange.setOnClickListener(this);
        tv_loginAndRegister = (TextView) view.findViewById(R.id.tv_loginAndRegister);
        tv_checkOrderByPhone = (TextView) view.findViewById(R.id.tv_checkOrderByPhone);
        tv_loginAndRegister.setOnClickListener(this);
        tv_checkOrderByPhone.setOnClickListener(this);
        collectionLayout = (RelativeLayout) view.findViewById(R.id.collection_layout);
        mOverviewed_layout = (RelativeLayout) view.findViewById(R.id.overviewed_layout);
        myorderLayout = (RelativeLayout) view.findViewById(R.id.myorder_layout);
        loginLayout = (RelativeLayout) view.findViewById(R.id.login_layout);
        integralLayout = (RelativeLayout) view.findViewById(R.id.integral_layout);
        orderLayout = (RelativeLayout) view.findViewById(R.id.order_layout);
        aboutmeLayout = (RelativeLayout) view.findViewById(R.id.aboutme_layout);
        phoneLayout = (RelativeLayout) view.findViewById(R.id.phone_layout);
        settingLayout = (RelativeLayout) view.findViewById(R.id.setting_layout);
        exitLayout = (RelativeLayout) view.findViewById(R.id.exit_layout);
        inviteFriendsLayout = (RelativeLayout) view.findViewById(R.id.invite_friends_layout);
        titleName = (TextView) view.findViewById(R.id.title_name);
        loginAvatar = (CircleImageView) view.findViewById(R.id.login_avatar);
        toPayLayout = (RelativeLayout) view.findViewById(R.id.to_pay_layout);
        toGoLayout = (RelativeLayout) view.findViewById(R.id.to_go_layout);
        toCommentLayout = (RelativeLayout) view.findViewById(R.id.to_comment_layout);
        imageNews = (ImageView) view.findViewById(R.id.image_news);
        loginAndChangeLayout = (LinearLayout) view.findViewById(R.id.login_and_change_layout);
        changeInfoTv = (TextView) view.findViewById(R.id.user_center_change_info_tv);
        tvObligation = (TextView) view.findViewById(R.id.tv_obligation);
        tvTraveling = (TextView) view.findViewById(R.id.tv_traveling);
        tvEvaluated = (TextView) view.findViewById(R.id.tv_evaluated);
        tvAvailable = (TextView) view.findViewById(R.id.tv_Available);
        tvAllOrders = (TextView) view.findViewById(R.id.tv_All_orders);
        tvMySun = (TextView) view.findViewById(R.id.tv_My_sun);
        tvUserSeeting = (TextView) view.findViewById(R.id.tv_user_seeting);
        tvAbout = (TextView) view.findViewById(R.id.tv_user_about);
        titleExit = (TextView) view.findViewById(R.id.title_exit);

        changeInfoIv = (ImageView) view.findViewById(R.id.user_center_change_info_iv);

        collectionLayout.setOnClickListener(this);
        myorderLayout.setOnClickListener(this);
        mOverviewed_layout.setOnClickListener(this);
        loginAndChangeLayout.setOnClickListener(this);
        loginAvatar.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        aboutmeLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        exitLayout.setOnClickListener(this);
        inviteFriendsLayout.setOnClickListener(this);
        toPayLayout.setOnClickListener(this);
        toGoLayout.setOnClickListener(this);
        toCommentLayout.setOnClickListener(this);
        imageNews.setOnClickListener(this);

        // 小红点
        payRedDot = view.findViewById(R.id.to_pay_red_dot);
        goRedDot = view.findViewById(R.id.to_go_red_dot);
        scoreRedDot = view.findViewById(R.id.score_red_dot);
        commentRedDot = view.findViewById(R.id.to_comment_red_dot);

        messageRedDot = (ImageView) view.findViewById(R.id.message_red_dot);
        // The cached avatar name and token are read here so that onClick has a token before the
        // first onResume. refreshFragment reads both again on every resume.
        avatarFile = dataManager.readTempData("avatar_file");
        token = dataManager.readTempData("token");
        tvFriend = (TextView) view.findViewById(R.id.tv_friend);
        myInfoReceiver = new MyInfoReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.solnelio.setavatar");
        // Set while the views exist, so a later setUserVisibleHint can safely change their labels.
        isNeedInit = true;
        mSubscription = new CompositeSubscription();
        // Any RefreshUserFragmentEvent posted on the RxBus redraws the login state, the avatar and
        // the message dot. The subscription is cleared in onDestroyView.
        mSubscription.add(RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof RefreshUserFragmentEvent){
                    refreshFragment();
                }
            }
        }));
        // Registered on the activity, so it must be unregistered on the same activity.
        // onDestroyView does that.
        mMainActivity.registerReceiver(myInfoReceiver, intentFilter);
        // Fetched once each time the view is created, not on every resume, so the invite text can
        // lag behind server changes until the view is rebuilt.
        getInviteReward();
    }

    /**
     * 清空红点
     */
    private void clearRedDot() {
        // Hides only the three order dots and the score dot. messageRedDot is managed separately
        // in refreshFragment.
        payRedDot.setVisibility(View.GONE);
        goRedDot.setVisibility(View.GONE);
        scoreRedDot.setVisibility(View.GONE);
        commentRedDot.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared first, so a setUserVisibleHint call after this point skips the label updates on
        // the destroyed views.
        isNeedInit = false;
        // Pairs with registerReceiver in initView. Unregistering a receiver that is not registered
        // on this activity throws IllegalArgumentException.
        mMainActivity.unregisterReceiver(myInfoReceiver);
        if (mSubscription != null){
            // Unsubscribes the RxBus listener, so RefreshUserFragmentEvent no longer reaches
            // refreshFragment once the views are gone.
            mSubscription.clear();
        }
    }

    private MyInfoReceiver myInfoReceiver;

    /**
     * Posts to the my_info endpoint and puts data.invite_content into the invite-friends row
     * label. When languageid is 3 the form body carries only lang=en; otherwise the body passed is
     * null.
     */
    private void getInviteReward() {
        FormBody formBody = null;
        if (languageid == 3) {
            formBody = new FormBody.Builder()
                    .add("lang", "en")
                    .build();
        }
        OkHttpUtils.getInstance().httpPost(mMainActivity, "https://api.stayhost.example/my_info", formBody, new OkHttpListener() {
            @Override
            public void onResponseJson(JsonObject responseObject) {
                super.onResponseJson(responseObject);
                // Expects a data object holding an invite_content string. The Gson getAs calls
                // throw if either one is absent or of another type.
                String inviteContent = responseObject.getAsJsonObject("data").get("invite_content").getAsString();
                tvFriend.setText(inviteContent);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        }, false, false, false);
    }

    @Override
    public void onResume() {
        // Each return to the screen rereads the cached login data and refetches the message state.
        // The order and score check is not repeated here; it lives in setUserVisibleHint.
        getCurrentTime();
        refreshFragment();
        super.onResume();
        // Paired with onPageEnd in onPause, so Umeng records the time spent on this page.
        MobclickAgent.onPageStart("UserCenterFragment");
    }



    /**
     * Rebuilds the header from cached data in a fixed order: the login state, then the avatar,
     * then the registration prompt, and last the message dot.
     */
    private void refreshFragment() {
        token = dataManager.readTempData("token");
        // Logged out: shows the login and phone-lookup buttons, hides the name and the exit row,
        // and clears the order and score dots.
        if (TextUtils.isEmpty(token)) {
            clearRedDot();
            titleName.setText(R.string.login_page);
            titleName.setVisibility(View.GONE);
            tv_checkOrderByPhone.setVisibility(View.VISIBLE);
            tv_loginAndRegister.setVisibility(View.VISIBLE);
            exitLayout.setVisibility(View.GONE);
        } else {
            String name = dataManager.readTempData("name");
            titleName.setVisibility(View.VISIBLE);
            tv_checkOrderByPhone.setVisibility(View.GONE);
            tv_loginAndRegister.setVisibility(View.GONE);
            exitLayout.setVisibility(View.VISIBLE);
            // Falls back to the generic Personal_Center title when no name was cached at login.
            if (!TextUtils.isEmpty(name)) {
                titleName.setText(name);
            } else {
                titleName.setText(R.string.Personal_Center);
            }
        }
        avatarFile = dataManager.readTempData("avatar_file");
        // A local copy wins over the network. The avatar is downloaded only when there is no
        // cached file and a token exists, and only when NetUtil reports a connection.
        if (!TextUtils.isEmpty(avatarFile)) {
            avatarBitmap = getBitmapFromFile(avatarFile);
            loginAvatar.setImageBitmap(avatarBitmap);
            // Marks the avatar as set whenever a cached file name exists.
            dataManager.saveBooleanTempData("is_avatar_setted", true);
        } else {
            if (!TextUtils.isEmpty(token)) {
                if (NetUtil.checkNet(mMainActivity)) {
                    downLoadAvatar();
                } else {
                    dataManager.showToast(getResources().getString(R.string.NoSignalException));
                }
            }
        }
        String registerRank = dataManager.readTempData("register_rank");
        // This second token check runs after the avatar step. A logged-out user therefore always
        // ends with the default drawable and an empty avatar_file, even if a file was loaded just
        // above.
        if (TextUtils.isEmpty(token)) {
            dataManager.saveTempData("avatar_file", "");
            loginAvatar.setImageResource(R.drawable.vector_smart);
            // Example: with register_rank "5", the label is the Send_registration_now text
            // followed by "5!".
            changeInfoTv.setText(getString(R.string.Send_registration_now) + registerRank + "!");
            changeInfoIv.setVisibility(View.GONE);
        } else {
            changeInfoTv.setText(R.string.Modify_data);
            changeInfoIv.setVisibility(View.VISIBLE);
        }
        // Hidden first, so a stale dot goes away. checkMessageReaded shows it again only if the
        // server reports an unread message.
        messageRedDot.setVisibility(View.GONE);

        if (NetUtil.checkNet(mMainActivity)) {
            checkMessageReaded();
        } else {
            dataManager.showToast(getResources().getString(R.string.NoSignalException));
        }
    }
    /**
     * Called when this tab's visibility changes. The label block runs only when isNeedInit says
     * the views exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Constants.IS_REFRESH is global. The order and score check runs only while the flag
            // is false, and this method sets it to true, so it runs once for as long as the flag
            // stays true.
            if (!Constants.IS_REFRESH) {
                checkOrder();
                Constants.IS_REFRESH = true;
            }
            if (isNeedInit) {
                // Sets each row label again from string resources every time the tab is shown.
                tvObligation.setText(R.string.obligation);
                tvTraveling.setText(R.string.To_be_traveling);
                tvEvaluated.setText(R.string.To_be_evaluated);
                tvAvailable.setText(R.string.Available_integral);
                tvAllOrders.setText(R.string.All_orders);
                tvMySun.setText(R.string.My_sun);
                tvUserSeeting.setText(R.string.title_seeting);
                tvAbout.setText(R.string.title_about);
                titleExit.setText(R.string.Exit_account);
            }
            // Same registration-prompt logic as refreshFragment, but it reads the token straight
            // from DataManager instead of the token field.
            String registerRank = dataManager.readTempData("register_rank");
            if (TextUtils.isEmpty(dataManager.readTempData("token"))) {
                changeInfoTv.setText(getString(R.string.Send_registration_now) + registerRank + "!");
                changeInfoIv.setVisibility(View.GONE);
            } else {
                changeInfoTv.setText(R.string.Modify_data);
                changeInfoIv.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserCenterFragment");
    }

    /**
     * Target file for a camera capture. It must point at the captured image before the
     * CAMERA_REQUEST result arrives, because onActivityResult builds the crop Uri from it.
     */
    File photoFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Built up front and reused by both picker branches. Any result other than RESULT_OK, such
        // as a cancel, is ignored for every request code.
        Intent cropIntent = new Intent(mMainActivity,
                CropActivity.class);

        if (resultCode == mMainActivity.RESULT_OK) {
            switch (requestCode) {
                case LOCAL_REQUEST:
                    // A picker result that carries no Uri is dropped without starting the crop.
                    if (data.getData() != null) {
                        cropIntent.setData(data.getData());
                        startActivityForResult(cropIntent, CROP_REQUEST);
                    }
                    break;
                case CAMERA_REQUEST:
                    // The file Uri of photoFile is handed to CropActivity, which reports back
                    // under CROP_REQUEST, just as the gallery branch does.
                    Uri photoUri = Uri.fromFile(photoFile);
                    if (photoUri != null) {
                        cropIntent.setData(photoUri);
                        startActivityForResult(cropIntent, CROP_REQUEST);
                    }
                    break;
                case CROP_REQUEST:
                    if (data.getData() != null) {
                        try {
                            // The cropped image is shown at once, before the upload finishes. On
                            // upload success, downLoadAvatar replaces it with the server copy and
                            // saves that copy locally.
                            avatarBitmap = MediaStore.Images.Media.getBitmap(mMainActivity.getContentResolver(), data.getData());
                            loginAvatar.setImageBitmap(avatarBitmap);
                            uploadAvatar(avatarBitmap);
                        } catch (IOException e) {
                            // A failed read only logs the error; the old avatar stays on screen
                            // and no upload happens.
                            e.printStackTrace();
                        }

                    }
                    break;
            }
        }


    }

    @Override
    public void onClick(View view) {
        // Login-only targets check the token field. The login screen receives a type extra (1 for
        // orders, 2 for points, 5 from the snackbars), and how that value is used is left to that
        // screen.
        switch (view.getId()) {
            case R.id.login_avatar:
                if (TextUtils.isEmpty(token)) {
                    openActivity(LoginandRegisterActivity.class);
                } else {
                    openActivity(MyInfoActivity.class);
                }
                break;
            case R.id.phone_layout:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.DIAL");
                // ACTION_DIAL only opens the dialer with the number filled in. It places no call
                // and needs no call permission.
                intent.setData(Uri.parse("tel:400-0000-000"));
                mMainActivity.startActivity(intent);
                break;
            case R.id.integral_layout:
                if (!TextUtils.isEmpty(token)) {
                    // Tapping the points row saves the newest unused score id as read, so
                    // checkScore keeps the dot hidden until a different id comes first.
                    if (!TextUtils.isEmpty(firstScoreId)) {
                        dataManager.saveTempData("readed_score_id", firstScoreId);
                        scoreRedDot.setVisibility(View.GONE);
                    }
                    openActivity(MyScoreActivity.class);
                } else {
                    Bundle scoreBundle = new Bundle();
                    scoreBundle.putInt("type", 2);
                    openActivity(LoginandRegisterActivity.class, scoreBundle);
                }
                break;
            case R.id.order_layout:
                if (!TextUtils.isEmpty(token)) {
                    // to_page picks the opening tab in MyOrderListActivity: 0 here, 1 for the pay
                    // row, and 2 for both the go and comment rows.
                    Intent payIntent = new Intent(mMainActivity, MyOrderListActivity.class);
                    payIntent.putExtra("to_page", 0);
                    startActivity(payIntent);
                } else {
                    Bundle orderBundle = new Bundle();
                    orderBundle.putInt("type", 1);
                    openActivity(LoginandRegisterActivity.class, orderBundle);
                }
                break;
            case R.id.invite_friends_layout:
                // Reads the token from DataManager rather than the field. When logged out it
                // offers login through a snackbar action instead of opening the login screen
                // directly.
                if (TextUtils.isEmpty(dataManager.readTempData("token"))) {

                    Snackbar.make(view, R.string.please_login, Snackbar.LENGTH_LONG)
                            .setAction(R.string.login_page, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mMainActivity, LoginandRegisterActivity.class);
                            intent.putExtra("type", 5);
                            mMainActivity.startActivity(intent);
                        }
                    }).show();
                } else {
                    Intent inetnt = new Intent(mMainActivity, InviteFriendActivity.class);
                    mMainActivity.startActivity(inetnt);
                }
                break;

            case R.id.aboutme_layout:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.setting_layout:
                openActivity(SeetingActivity.class);
                break;
            case R.id.exit_layout:
                askLoginOut();
                break;
            case R.id.image_news:
                // Checks Constants.TOKEN, the global token, which loginOut empties only after a
                // successful reply.
                if (TextUtils.isEmpty(Constants.TOKEN)) {
                    Snackbar.make(view, R.string.please_login, Snackbar.LENGTH_LONG)
                            .setAction(R.string.login_page, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mMainActivity, LoginandRegisterActivity.class);
                            intent.putExtra("type", 5);
                            mMainActivity.startActivity(intent);
                        }
                    }).show();
                } else {
                    Intent newsIntent = new Intent(mMainActivity, NewsActivity.class);
                    startActivity(newsIntent);
                }

                break;
            case R.id.login_and_change_layout:
                // Taps on the header do nothing while logged out; the avatar and the two buttons
                // handle login instead.
                if (!TextUtils.isEmpty(token)) {
                    openActivity(MyInfoActivity.class);
                }
                break;
            case R.id.tv_loginAndRegister:
                openActivity(LoginandRegisterActivity.class);
                break;
            case R.id.tv_checkOrderByPhone:
                openActivity(CheckOrderByPhoneActivity.class);
                break;
            case R.id.to_pay_layout:
                if (!TextUtils.isEmpty(token)) {
                    // Example: the newest unpaid order id is "A12" and the saved marker is "A10",
                    // so the dot shows. This tap saves "A12", and the next checkOrder with "A12"
                    // still first leaves the dot hidden.
                    if (!TextUtils.isEmpty(firstWaitPayId)) {
                        dataManager.saveTempData("readed_wait_pay_id", firstWaitPayId);
                        payRedDot.setVisibility(View.GONE);
                    }
                    Intent payIntent = new Intent(mMainActivity, MyOrderListActivity.class);
                    payIntent.putExtra("to_page", 1);
                    startActivity(payIntent);
                } else {
                    Bundle orderBundle = new Bundle();
                    orderBundle.putInt("type", 1);
                    openActivity(LoginandRegisterActivity.class, orderBundle);
                }

                break;
            case R.id.to_go_layout:
                if (!TextUtils.isEmpty(token)) {
                    if (!TextUtils.isEmpty(firstHasPayId)) {
                        dataManager.saveTempData("readed_had_pay_id", firstHasPayId);
                        goRedDot.setVisibility(View.GONE);
                    }
                    Intent payIntent = new Intent(mMainActivity, MyOrderListActivity.class);
                    payIntent.putExtra("to_page", 2);
                    startActivity(payIntent);
                } else {
                    Bundle orderBundle = new Bundle();
                    orderBundle.putInt("type", 1);
                    openActivity(LoginandRegisterActivity.class, orderBundle);
                }
                break;
            case R.id.to_comment_layout:
                if (!TextUtils.isEmpty(token)) {
                    if (!TextUtils.isEmpty(firstCommentId)) {
                        dataManager.saveTempData("readed_to_comment_id", firstCommentId);
                        commentRedDot.setVisibility(View.GONE);
                    }
                    Intent payIntent = new Intent(mMainActivity, MyOrderListActivity.class);
                    payIntent.putExtra("to_page", 2);
                    startActivity(payIntent);
                } else {
                    Bundle orderBundle = new Bundle();
                    orderBundle.putInt("type", 1);
                    openActivity(LoginandRegisterActivity.class, orderBundle);
                }
                break;
            case R.id.exchangeScore_layout:
                if (TextUtils.isEmpty(token)){
                    openActivity(LoginandRegisterActivity.class);
                }else {
                    openActivity(ExchangeActivity.class);
                }
                break;
            case R.id.myorder_layout:
                // The event is posted only when RxBus reports at least one subscriber; otherwise
                // the tap does nothing.
                if (RxBus.getInstance().hasObservers()){
                    RxBus.getInstance().send(new ToMyDynamicEvent());
                }
                break;
            case R.id.collection_layout:
                if (TextUtils.isEmpty(token)){
                    openActivity(LoginandRegisterActivity.class);
                }else {
                    openActivity(UserAndHotCollectionActivity.class);
                }
                break;
            case R.id.overviewed_layout:
                // Opens without a login check, unlike the collection and exchange rows.
                openActivity(OverViewedActivity.class);
                break;
        }
    }

    private boolean booleanHanveSingle() {
        String uid = dataManager.readTempData("id");
        String count = dataManager.readTempData(uid);
        if (count == null || count.equals("")) {
            count = "0";
        }
        int i = Integer.valueOf(count);
        if (i > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Cancelling only closes the dialog. Confirming switches the header to the logged-out look at
     * once, before the server replies.
     */
    private void askLoginOut() {
        final AlertDialog alertDialog = new AlertDialog.Builder(mMainActivity)
                .setMessage(R.string.Are_you_sure_you_want_to_quit)
                .setNegativeButton(R.string.remove, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).setPositiveButton(R.string.Determine, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        exitLayout.setVisibility(View.GONE);
                        // Clearing the field sends later taps down the login paths right away. The
                        // stored token is cleared only in loginOut's success callback.
                        token = null;
                        Constants.cookieType = null;
                        titleName.setVisibility(View.GONE);
                        tv_checkOrderByPhone.setVisibility(View.VISIBLE);
                        tv_loginAndRegister.setVisibility(View.VISIBLE);
                        titleName.setText(R.string.login_page);
                        // loginOut reads the stored token, which is still present at this point,
                        // so the request carries it.
                        loginOut();
                    }
                }).create();
        alertDialog.show();
    }


    /**
     * 退出登录
     */
    private void loginOut() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(dataManager.readTempData("token")))
            params.put("token", dataManager.readTempData("token"));
        // The local avatar name is cleared and the default picture is shown before the request is
        // sent, whatever the server replies.
        if (!TextUtils.isEmpty(dataManager.readTempData("avatar_file"))) {
            dataManager.saveTempData("avatar_file", "");
            loginAvatar.setImageResource(R.drawable.vector_smart);
        }
        if (languageid == 3) {
            params.put("lang", "en");
        }
        VolleyUtil.getIntance().httpPost(mMainActivity, "https://api.stayhost.example/user_loginout", params, new HttpListener() {
            @Override
            public void onResponseJson(JSONObject response) {
                super.onResponseJson(response);
                int code = response.getIntValue("code");
                if (code == Constants.SUCCEED) {
                    // isDestroyed needs API 17, so on older devices the toast is skipped. The
                    // check stops a toast from showing after the activity is gone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mMainActivity.isDestroyed())
                        dataManager.showToast(R.string.Exit_success);
                    // Only a success reply clears the stored credentials and the global session
                    // values. On failure they stay, although the header already looks logged out.
                    dataManager.saveTempData("token", "");
                    dataManager.saveTempData("sessionId", "");
                    dataManager.saveTempData("username", "");
                    dataManager.saveTempData("password", "");
                    dataManager.saveTempData("refresh_token", "");
                    Constants.SESSION_ID = "";
                    Constants.TOKEN = "";
                    Constants.NICK_NAME = "";
                    // Broadcasts com.solnelio.dynamic_refresh so that receivers elsewhere in the
                    // app can react to the logout.
                    Intent intent = new Intent("com.solnelio.dynamic_refresh");
                    mMainActivity.sendBroadcast(intent);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mMainActivity.isDestroyed())
                        dataManager.showToast(response.getString("msg"));
                }
            }

        }, true);
    }

    /**
     * Fetches the user's orders and sets the pay, go and comment dots from the first id in each
     * list. On a success code it then calls checkScore, so the score check never runs after a
     * failed order reply.
     */
    public void checkOrder() {
        HashMap<String, String> params = new HashMap<>();
        dataManager = DataManager.getInstance(mMainActivity);
        // This local token shadows the field; the field is left unchanged here.
        String token = dataManager.readTempData("token");
        if (!TextUtils.isEmpty(token)) params.put("token", token);
        if (languageid == 3) {
            params.put("lang", "en");
        }
        VolleyUtil.getIntance().httpGet(mMainActivity, "https://api.stayhost.example/user_order_list", params, new HttpListener() {
            @Override
            public void onResponseJson(JSONObject response) {
                super.onResponseJson(response);
                int code = response.getInteger("code");
                if (code == Constants.SUCCEED) {
                    try {
                        // An empty data string skips the dots but still goes on to checkScore
                        // below.
                        if (!TextUtils.isEmpty(response.getString("data"))) {
                            OrderListBean bean = JSON.parseObject(response.getString("data"), OrderListBean.class);
                            has_pay = bean.getHas_pay();
                            wait_pay = bean.getWait_pay();
                            in_pay = bean.getHanding();
                            comment = bean.getWait_review();

                            String readedWaitPayId = dataManager.readTempData("readed_wait_pay_id");
                            String readedHasPayId = dataManager.readTempData("readed_had_pay_id");
                            String readedToCommentId = dataManager.readTempData("readed_to_comment_id");

                            // A dot is only ever turned on here. It is turned off by a row tap or,
                            // when logged out, by clearRedDot.
                            if (comment.size() > 0) {
                                firstCommentId = comment.get(0).getI_id();
                                if (!TextUtils.equals(firstCommentId, readedToCommentId)) {
                                    commentRedDot.setVisibility(View.VISIBLE);
                                }
                            }

                            if (has_pay.size() > 0) {
                                firstHasPayId = has_pay.get(0).getI_id();
                                if (!TextUtils.equals(firstHasPayId, readedHasPayId)) {
                                    goRedDot.setVisibility(View.VISIBLE);
                                }
                            }

                            if (wait_pay.size() > 0) {
                                firstWaitPayId = wait_pay.get(0).getI_id();
                                if (!TextUtils.equals(firstWaitPayId, readedWaitPayId)) {
                                    payRedDot.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                        checkScore();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Shows the error toast only while attached, so a reply that arrives after the
                    // fragment has left shows nothing.
                    if (UserCenterFragment.this.isAdded())
                        Toast.makeText(mMainActivity, response.getString("msg"), android.widget.Toast.LENGTH_LONG).show();
                }
            }

        }, true);
    }

    /**
     * Fetches the points data. It shows scoreRedDot when the id of the first not_use entry differs
     * from the saved readed_score_id marker.
     */
    private void checkScore() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(dataManager.readTempData("token")))
            params.put("token", dataManager.readTempData("token"));
        if (languageid == 3) {
            params.put("lang", "en");
        }
        VolleyUtil.getIntance().httpGet(mMainActivity, "https://api.stayhost.example/user_integral", params, new HttpListener() {
            @Override
            public void onResponseJson(JSONObject response) {
                super.onResponseJson(response);
                int code = response.getInteger("code");
                if (code == Constants.SUCCEED) {
                    try {
                        if (!TextUtils.isEmpty(response.getString("data"))) {
                            JSONObject object = response.getJSONObject("data");
                            if (!TextUtils.isEmpty(object.getString("not_use")))
                                not_use = JSON.parseArray(object.getString("not_use"), ScoreBean.class);

                            String readed_score_id = dataManager.readTempData("readed_score_id");

                            if (not_use.size() > 0) {
                                // The numeric id is turned into a string to compare with the
                                // stored marker; for example, id 42 becomes "42".
                                firstScoreId = "" + not_use.get(0).getId();
                                if (!TextUtils.equals(firstScoreId, readed_score_id)) {
                                    scoreRedDot.setVisibility(View.VISIBLE);
                                }
                            }


                        }
                    } catch (Exception e) {
                        // Any parse or lookup failure is logged and leaves the score dot as it
                        // was.
                        e.printStackTrace();
                    }

                }
            }


        }, false);
    }


    /**
     * 检查消息中心是否已读
     */
    private void checkMessageReaded() {
        // Posts the token to message_main through the OkHttp builder, with encryption on and this
        // class's TAG. It shows messageRedDot if any message has is_read equal to "2".
        String token = dataManager.readTempData("token");
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(token)) builder.add("token", token);
        OkHttpUtils
                .getInstance()
                .post()
                .formBody(builder.build())
                .setUrl("https://api.stayhost.example/message_main")
                .activity(mMainActivity)
                .setTAG(TAG)
                .setEncrypted(true)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        // fastjson reads only the code first. Gson parses the full body into
                        // MessageMainBean only for a success code.
                        int code = JSON.parseObject(response).getInteger("code");
                        if (code == Constants.SUCCEED) {
                            try {
                                Gson gson = new Gson();
                                MessageMainBean messageMainBean = gson.fromJson(response, MessageMainBean.class);
                                // The loop does not stop at the first match; any single entry with
                                // "2" is enough to show the dot.
                                for (int i = 0; i < messageMainBean.getData().getMes().size(); i++) {
                                    MessageMainBean.DataBean.MesBean mesBean = messageMainBean.getData().getMes().get(i);
                                    if (TextUtils.equals(mesBean.getIs_read(), "2")) {
                                        messageRedDot.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });
    }

    private void getCurrentTime() {
        Calendar ca = Calendar.getInstance();
        // Stores today's date from the default Calendar. Calendar.MONTH is zero-based, so January
        // is stored as 0.
        currentYear = ca.get(Calendar.YEAR);
        currentMonth = ca.get(Calendar.MONTH);
        currentDay = ca.get(Calendar.DAY_OF_MONTH);
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text. Names are IMG_, then eight date digits, an underscore,
        // six time digits, and .jpg, so two saves within the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /* 读取SD卡中文件的方法 */
    private Bitmap getBitmapFromFile(String filename) {
        //打开文件
        File imageFile = new File(mMainActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename);
        // Resolves the name against the app's external pictures folder, the same folder
        // downLoadAvatar writes to. BitmapFactory.decodeFile returns null when the file cannot be
        // decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
        return bitmap;
    }

    // 上传头像
    private void uploadAvatar(Bitmap bitmap) {
        // Sends the bitmap as the string from Base64Util.convertImageToString, with type jpg and
        // the stored token. On a success code it calls downLoadAvatar, which fetches and saves the
        // server copy.
        final HashMap<String, String> params = new HashMap<>();
        params.put("type", "jpg");
        params.put("token", dataManager.readTempData("token"));
        params.put("head", Base64Util.convertImageToString(bitmap));
        if (languageid == 3) {
            params.put("lang", "en");
        }
        VolleyUtil.getIntance().httpPost(mMainActivity, "https://api.stayhost.example/headupload", params, new HttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                int code = JSON.parseObject(response).getInteger("code");
                if (code == Constants.SUCCEED) {
                    downLoadAvatar();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        }, true);
    }


    /**
     * 获取用户信息并且转化成bean
     */
    private void downLoadAvatar() {
        // Fetches user_info, parses it into the static userinfo, records whether a header image
        // URL exists, and hands that URL to Glide to load into loginAvatar.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(dataManager.readTempData("token")))
            params.put("token", dataManager.readTempData("token"));
        if (languageid == 3) {
            params.put("lang", "en");
        }
        VolleyUtil.getIntance().httpPost(mMainActivity, "https://api.stayhost.example/user_info", params, new HttpListener() {
            @Override
            public void onResponseJson(JSONObject response) {
                super.onResponseJson(response);
                int code = response.getInteger("code");
                try {
                    if (code == Constants.SUCCEED && !TextUtils.isEmpty(response.getString("data"))) {
                        userinfo = JSON.parseObject(response.getString("data"), UserInfoBean.class);
                        String avatarString = userinfo.getHeaderimg();
                        // An empty header image URL is stored as is_avatar_setted false; any other
                        // value is stored as true.
                        if (TextUtils.isEmpty(avatarString)) {
                            dataManager.saveBooleanTempData("is_avatar_setted", false);
                        } else {
                            dataManager.saveBooleanTempData("is_avatar_setted", true);
                        }
                        Glide.with(mMainActivity)
                                .load(avatarString)
                                .centerCrop()
                                .placeholder(R.drawable.loading_pic_default)
                                .crossFade()
                                .listener(new RequestListener<String, GlideDrawable>() {

                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        // Returning false lets Glide handle the failure its usual
                                        // way, with nothing saved to disk.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        // When the image is delivered, the listener saves a copy:
                                        // it takes the bitmap, writes it as JPEG at quality 100,
                                        // and stores only the file name. The next refreshFragment
                                        // then reads this file instead of downloading.
                                        GlideBitmapDrawable bitmapDrawable = (GlideBitmapDrawable) resource;
                                        Bitmap bitmap = bitmapDrawable.getBitmap();
                                        String fileName = getPhotoFileName();
                                        File imageFile = new File(mMainActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
                                        FileOutputStream fileOutputStream = null;
                                        try {
                                            fileOutputStream = new FileOutputStream(imageFile);
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                            fileOutputStream.flush();
                                            // The name is saved only after compress and flush
                                            // succeed. On any failure, avatar_file keeps its old
                                            // value and the exception is dropped without a log.
                                            dataManager.saveTempData("avatar_file", fileName);
                                            loginAvatar.setImageBitmap(bitmap);
                                        } catch (Exception e) {
                                        } finally {
                                            try {
                                                if (fileOutputStream != null) {
                                                    fileOutputStream.close();
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Returning false lets Glide also set the resource on
                                        // loginAvatar, the target passed to into.
                                        return false;
                                    }

                                })
                                .into(loginAvatar);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, false);
    }


    private void openActivity(Class<?> pClass) {
        // Shortcut for screens that need no extras.
        openActivity(pClass, null);
    }

    private void openActivity(Class<?> pClass, Bundle pBundle) {
        // Starts the target through the fragment. A null bundle adds no extras to the Intent.
        Intent intent = new Intent(mMainActivity, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    public class RefreshUserInfoEvent {
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Listens for "com.solnelio.setavatar". When set_avatar is true it replays an avatar tap,
     * which opens login or the profile screen depending on the cached token.
     */
    class MyInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.solnelio.setavatar".equals(intent.getAction())) {
                // A missing extra defaults to false, so a setavatar broadcast without set_avatar
                // does nothing.
                boolean setAvatar = intent.getBooleanExtra("set_avatar", false);
                if (setAvatar) {
                    loginAvatar.performClick();
                }
            }
        }

    }
}
