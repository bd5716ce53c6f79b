/*
 * Lets a user who arrived from a third-party sign-in link a phone number to that account. It
 * requests an SMS code for the entered number, then submits the number and code to a bind request,
 * and falls back to a register request when the server answers code 2. Either success stores the
 * returned profile and token through DataManager and Constants, then fetches the user info and
 * uploads the device token; the user-info reply picks the next screen from Constants.LOGIN_TYPE.
 * The selected country prefix lives in globalRoaming, and a single SmsTimeThread posts one-second
 * ticks to mHandler, which counts reSendTime down on the send button.
 */
package com.solnelio.ui.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.GlobalRoamingListEntity;
import com.solnelio.model.UserInfoBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.CountryCodeSelectActivity;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.view.LoadingProgressDialog;
import com.solnelio.view.LoginBgVideoView;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;

public class LoginSmsActivity extends BaseActivity implements View.OnClickListener {

    static {
        // Runs once when the class loads, before any instance inflates its layout, so AppCompat
        // may load vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Used as the analytics page name in onResume and onPause and as the tag of the device-token
     * request.
     */
    private String TAG = "LoginSmsActivity";
    /**
     * The only message type mHandler handles; each one is a one-second countdown tick from
     * SmsTimeThread.
     */
    private static final int TIME_CHANGE = 0;
    private SystemBarTintManager tintManager;
    private LoadingProgressDialog loadingProgressDialog;
    private EditText edInputPhoneNumber;
    private EditText edInputAuthCode;
    private ImageView ivBack;
    private TextView smsSendCode;
    private TextView smsIntent;
    private TextView smsNmae;
    protected DataManager dataManager;
    /**
     * Static, so the last profile parsed by requestData is shared by every instance of this
     * activity and outlives it.
     */
    private static UserInfoBean userinfo;
    private SmsTimeThread mTimeThread;
    /**
     * Seconds left before another code may be requested; sendAuthCode resets it to 60 and mHandler
     * decrements it, both on the main thread.
     */
    private int reSendTime = 60;
    private TextView mTv_global;
    private LoginBgVideoView mVideoView;
    private CircleImageView smsAvatar;
    private String headerImg;
    private String nickName;
    private String type;
    private String sessionId;
    private String identify_key;
    private String avatarFile;
    private Bitmap avatarBitmap;
    private LinearLayout mLayout_globalRoaming;
    private ImageView mImg_indicator;
    private ListView mListView;
    private GlobalRoamingListAdapter mAdapter;
    /**
     * Refers to the Constants list itself, not a copy, so the adapter shows whatever that shared
     * list holds.
     */
    private List<GlobalRoamingListEntity> mList = Constants.GLOBAL_ROAMING_LIST;
    /**
     * Prefix in "00" plus country-code form; only the default "0086" turns on the isMobileNO check
     * in onClick and sendAuthCode, other prefixes accept any non-empty number.
     */
    private String globalRoaming = "0086";
    private boolean isGlobalExit = false;
    /**
     * Language choice loaded by read(); the value 3 makes the register request send lang=en.
     */
    private int languageid;
    /**
     * Optional extra, added to the bind and register forms only when non-empty.
     */
    private String mark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is built so languageid is set before any request can be made.
        read();
        setStatusBar();
        setContentView(R.layout.activity_login_sms);
        initVideoBg();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        headerImg = getIntent().getStringExtra("headerimg");
        nickName = getIntent().getStringExtra("nickname");
        type = getIntent().getStringExtra("type");
        sessionId = getIntent().getStringExtra("sessionId");
        this.identify_key = getIntent().getStringExtra("identify_key");
        mark = getIntent().getStringExtra("mark");
        LogUtil.d("=====接受信息========="+headerImg + nickName + type + sessionId);
        // Must be assigned before initview, which reads temp data through it, and before any click
        // can reach onClick.
        dataManager = DataManager.getInstance(this);
        // Created but not started here; sendAuthCode starts it after the first successful send,
        // since a Thread can be started only once.
        mTimeThread = new SmsTimeThread();
        initview();
    }

    /**
     * Binds the views, routes every clickable one to onClick, and fills the avatar and nickname
     * from the intent extras.
     */
    public void initview() {
        mImg_indicator = (ImageView) findViewById(R.id.indicator);
        mLayout_globalRoaming = (LinearLayout) findViewById(R.id.register_phoneCountry_layout);
        mLayout_globalRoaming.setOnClickListener(this);
        mTv_global = (TextView) findViewById(R.id.tv_phoneCountry);
        avatarFile = dataManager.readTempData(headerImg);

        smsIntent = (TextView) findViewById(R.id.tv_register_check_phone_number_sms);
        smsAvatar = (CircleImageView) findViewById(R.id.login_sms_avatar);
        // With no headerimg extra the avatar keeps the image set by the layout.
        if (!TextUtils.isEmpty(headerImg)) {
            // The local file gives an immediate image; decodeFile returns null when nothing
            // readable exists there, which clears the view, and the Glide load below replaces it
            // once it completes.
            avatarBitmap = getBitmapFromFile(headerImg);
            smsAvatar.setImageBitmap(avatarBitmap);
            Glide.with(this).load(headerImg).centerCrop().crossFade().into(smsAvatar);
        }
        smsNmae = (TextView) findViewById(R.id.tv_name_sms);
        smsNmae.setText(nickName);

        smsIntent.setOnClickListener(this);
        smsSendCode = (TextView) findViewById(R.id.tv_send_auth_code_sms);
        smsSendCode.setOnClickListener(this);

        edInputPhoneNumber = (EditText) findViewById(R.id.ed_input_phonenumber);

        edInputAuthCode = (EditText) findViewById(R.id.ed_register_input_auth_code_sms);
        ivBack = (ImageView) findViewById(R.id.sms_back_iv);
        ivBack.setOnClickListener(this);
    }
    private void read() {
        SharedPreferences shared = getSharedPreferences("language_choice", Context.MODE_PRIVATE);
        // Defaults to 0 when no language has been stored, which counts as not English.
        languageid = shared.getInt("id", 0);
    }

    private Bitmap getBitmapFromFile(String avatarFile) {
        // Resolves the name as a child of the app's external Pictures directory;
        // getExternalFilesDir returns null when that storage is unavailable, and File then treats
        // the name as a path on its own.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), avatarFile);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        return bitmap;
    }

    /**
     * Supplies the country-prefix rows from mList.
     */
    class GlobalRoamingListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View popuView = LayoutInflater.from(LoginSmsActivity.this).inflate(R.layout.global_roaming_item, parent, false);
            TextView tv_ItemContent = (TextView) popuView.findViewById(R.id.tv_Itemcontent);
            // Each row reads name then code in brackets, so an entry named X with code 44 shows
            // "X(44)".
            tv_ItemContent.setText(mList.get(position).getName() + "(" + mList.get(position).getCode() + ")");
            return popuView;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pausing and ending the countdown and clearing queued messages stops ticks from reaching
        // smsSendCode after the views are destroyed.
        if (mTimeThread != null) {
            mTimeThread.setIsRunning(false);
            // Interrupting also wakes a thread blocked in sleep, and run() then leaves its loops.
            mTimeThread.interrupt();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_check_phone_number_sms:
                String phoneNumberTemp = edInputPhoneNumber.getText().toString();
                String smsCode = edInputAuthCode.getText().toString();

                // Both fields must be filled; a single toast covers either one missing.
                if (TextUtils.isEmpty(smsCode) || TextUtils.isEmpty(phoneNumberTemp)) {
                    dataManager.showToast(R.string.phone_not_null);
                    return;
                }
                // Only the mainland prefix gets the mobile-number format check.
                if ("0086".equals(globalRoaming) && !dataManager.isMobileNO(phoneNumberTemp)) {
                    dataManager.showToast(R.string.correc_phone_number);
                    return;
                }
                String number = edInputPhoneNumber.getText().toString();
                String code = edInputAuthCode.getText().toString();
                Map<String, Object> valuesMap = new HashMap<>();
                // The form carries the entered code and phone plus type and identify_key taken
                // from the intent that opened this screen.
                valuesMap.put("phone_code", code);
                valuesMap.put("type", type);
                valuesMap.put("phone", number);
                valuesMap.put("identify_key", identify_key);
                if (!TextUtils.isEmpty(mark)){
                    valuesMap.put("mark", mark);
                }
                LogUtil.d("========第三方登录sms=====");
                OkHttpUtils.getInstance()
                        .post()
                        .formMap(valuesMap)
                        .setUrl("https://api.villastay.example/user_bound_other")
                        .activity(this)
                        .execute(new OkHttpListener() {

                            @Override
                            public void onResponse(String response) {
                                LogUtil.d("========第三方登录sms返回=====");
                                JSONObject resJson = JSON.parseObject(response);
                                int code = resJson.getInteger("code");
                                // saveDate must run before updateLogin because requestData reads
                                // the token that saveDate stores.
                                if (code == Constants.SUCCEED) {
                                    // The toast is shown only on API 17 and newer, where
                                    // isDestroyed exists, and only while the activity is alive;
                                    // older devices get no toast.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                        if (!isDestroyed()) {
                                            dataManager.showToast(getString(R.string.success_bind));
                                        }
                                    }
                                    saveDate(resJson);
                                    updateLogin();
                                } else if (code == 2) {
                                    requestDataNotRegister();
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                        if (!isDestroyed()) {
                                            // Any other code shows the server's own msg text.
                                            dataManager.showToast(resJson.getString("msg"));
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onResponseHeader(Headers headers) {
                                // Keeps the session cookie for later requests; an absent or empty
                                // header leaves the previous Constants.SESSION_ID in place.
                                String cookie = headers.get("Set-Cookie");
                                if (!TextUtils.isEmpty(cookie)) {
                                    Constants.SESSION_ID = cookie;
                                }

                            }

                            @Override
                            public void onError(String e) {
                                super.onError(e);
                            }
                        });
                break;
            case R.id.tv_send_auth_code_sms:
                sendAuthCode();
                break;
            case R.id.sms_back_iv:
                finish();
                break;
            case R.id.register_phoneCountry_layout:
                Intent icoSleIntent = new Intent(this, CountryCodeSelectActivity.class);
                // The request code 666 must match the case in onActivityResult.
                startActivityForResult(icoSleIntent, 666);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on any result that is not OK, so a cancelled pick keeps the current label and
        // globalRoaming.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 666:
                if (data != null) {
                    // For a returned code "1" the label becomes "+1" and globalRoaming becomes
                    // "001".
                    String country_code = data.getStringExtra("country_code");
                    mTv_global.setText("+" + country_code);
                    globalRoaming = "00" + country_code;
                } else {
                    // An OK result without data resets only the label to +86; globalRoaming keeps
                    // its previous value.
                    mTv_global.setText("+86");
                }
                break;
            default:
                break;
        }
    }

    private void initVideoBg() {
        mVideoView = (LoginBgVideoView) findViewById(R.id.video_view);
        // Points at the raw resource login_bg through an android.resource URI.
        String videoPath = "android.resource://" + getPackageName() + "/raw/login_bg";
        mVideoView.setVideoPath(videoPath);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts playback and loops it each time the player is prepared.
                mp.start();
                mp.setLooping(true);
            }
        });
    }

    private void setStatusBar() {
        // Translucency is requested only on KitKat and newer; the tint below is applied on every
        // version, transparent and at zero alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        //noinspection deprecation
        tintManager.setStatusBarTintResource(R.color.transparent);//通知栏所需颜色
        tintManager.setStatusBarAlpha(0.0f);
    }

    /**
     * Fires both requests back to back; they run independently, so the user-info reply, which may
     * close this screen, does not wait for the token upload.
     */
    private void updateLogin() {
        requestData();
        upLoadLoginedDeviceToken();
    }

    /**
     * Registers an account for the third-party identity and the entered phone, tagged with source
     * android; success follows the same path as a successful bind.
     */
    private void requestDataNotRegister() {
        String loginPhoneNumber = edInputPhoneNumber.getText().toString();
        Map<String, Object> valuesMap = new HashMap<>();
        valuesMap.put("type", type);
        valuesMap.put("source", "android");
        valuesMap.put("identify_key", identify_key);
        valuesMap.put("phone",loginPhoneNumber);
        if (!TextUtils.isEmpty(mark)){
            valuesMap.put("mark", mark);
        }
        if (languageid == 3) {
            valuesMap.put("lang", "en");
        }

        OkHttpUtils.getInstance()
                .post()
                .formMap(valuesMap)
                .setUrl("https://api.villastay.example/user_register_other")
                .activity(this)
                .execute(new OkHttpListener() {

                    @Override
                    public void onResponse(String response) {

                        JSONObject resJson = JSON.parseObject(response);
                        int code = resJson.getInteger("code");
                        if (code == Constants.SUCCEED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                if (!isDestroyed()) {
                                    dataManager.showToast(getString(R.string.success_bind));
                                }
                            }
                            saveDate(resJson);
                            updateLogin();
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                if (!isDestroyed()) {
                                    dataManager.showToast(resJson.getString("msg"));
                                }
                            }
                        }
                    }

                    @Override
                    public void onResponseHeader(Headers headers) {
                        String cookie = headers.get("Set-Cookie");
                        if (!TextUtils.isEmpty(cookie)) {
                            Constants.SESSION_ID = cookie;
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                    }
                });
    }

    /*存储数据*/
    private void saveDate(JSONObject resJson) {
        // Reads the profile fields from the "data" object of the bind or register reply and stores
        // each under its own key in DataManager temp data.
        JSONObject info = resJson.getJSONObject("data");
        String id = info.getString("id");
        String name = info.getString("name");
        String phone = info.getString("phone");
        String email = info.getString("email");
        String brithday = info.getString("birthday");
        String sex = info.getString("sex");
        String token = info.getString("token");
        String refresh_token = info.getString("refresh_token");
        String time = info.getString("time");
        String imid = info.getString("imid");
        String nickname = info.getString("nickname");
        String headerimg = info.getString("default_headerimg");

        dataManager.saveTempData("default_headerimg", headerimg);
        // Mirrored in Constants so in-memory readers see the new avatar without reading storage.
        Constants.HEAD_IMG_URL = headerimg;
        dataManager.saveTempData("imid", imid);
        dataManager.saveTempData("nickName", nickname);
        dataManager.saveTempData("id", id);
        dataManager.saveTempData("name", name);
        dataManager.saveTempData("phone", phone);
        // Stores the prefix beside the phone so the number can later be read together with its
        // country code.
        if (!TextUtils.isEmpty(globalRoaming)){
            dataManager.saveTempData("globalRoaming",globalRoaming);
        }
        dataManager.saveTempData("sex", sex);
        dataManager.saveTempData("token", token);
        dataManager.saveTempData("refresh_token", refresh_token);
        dataManager.saveTempData("email", email);
        dataManager.saveTempData("brithday", brithday);
        dataManager.saveTempData("time", time);
        // Login moment as milliseconds since the epoch, stored as a decimal string.
        dataManager.saveTempData("currentTime", System.currentTimeMillis() + "");
        // Token and nickname also go into Constants so the new login takes effect at once for code
        // that reads them there.
        Constants.TOKEN = token;
        Constants.NICK_NAME = nickname;
        // Tells any receiver registered for this action that the login changed.
        Intent refreshTotal = new Intent("com.solnelio.com.reloadurl");
        sendBroadcast(refreshTotal);
    }

    private void sendAuthCode() {
        String phoneNumber = edInputPhoneNumber.getText().toString();
        // The send request needs a phone number; the code field is not checked here.
        if (TextUtils.isEmpty(phoneNumber)) {
            dataManager.showToast(R.string.not_be_empty);
            return;
        }
        if ("0086".equals(globalRoaming) && !dataManager.isMobileNO(phoneNumber)) {
            dataManager.showToast(R.string.correc_phone_number);
            return;
        }
        // Reset before the request so a resend counts down from 60 again.
        reSendTime = 60;
        // When the thread already exists from an earlier send, the countdown resumes at once,
        // before the server answers and whatever the answer is.
        if (mTimeThread.isAlive()) {
            mTimeThread.setIsRunning(true);
        }
        Map<String, Object> valuesMap = new HashMap<>();
        valuesMap.put("phone",phoneNumber);
        // The prefix goes out in "00" form, for example "0086" by default.
        valuesMap.put("globalRoaming", globalRoaming);
        OkHttpUtils.getInstance().
                post().
                formMap(valuesMap).
                setUrl("https://api.villastay.example/user_phone_verify").
                execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {

                JSONObject resJson = JSON.parseObject(response);
                int code = resJson.getInteger("code");
                if (code == Constants.SUCCEED) {
                    if (mTimeThread != null) {
                        // Only the first successful send starts the thread; later ones find it
                        // alive and skip start, which would otherwise throw
                        // IllegalThreadStateException.
                        if (!mTimeThread.isAlive()) {
                            // Set before start so the first pass of the loop already sees the
                            // countdown as running.
                            mTimeThread.setIsRunning(true);
                            mTimeThread.start();
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!isDestroyed()) {
                            dataManager.showToast(getString(R.string.Send_success));
                        }
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!isDestroyed()) {
                            dataManager.showToast(resJson.getString("msg"));
                        }
                    }
                }

            }

            @Override
            public void onResponseHeader(Headers headers) {
                String cookie = headers.get("Set-Cookie");
                if (!TextUtils.isEmpty(cookie)) {
                    Constants.SESSION_ID = cookie;
                }
            }

            @Override
            public void onError(String e) {
                super.onError(e);
            }
        });
    }

    private void upLoadLoginedDeviceToken() {
        // Reads the device token stored under "deviceToken" and sends it with os "2".
        String deviceToken = dataManager.readTempData("deviceToken");
        FormBody.Builder body = new FormBody.Builder().add("device_token", deviceToken).add("os", "2");
        Map<String, Object> valuesMap = new HashMap<>();
        valuesMap.put("device_token", deviceToken);
        valuesMap.put("os", "2");
        if (languageid == 3) {
            body.add("lang", "en");
        }
        FormBody formBody = body.build();
        OkHttpUtils.getInstance()
                .post()
                .setUrl("https://api.villastay.example/update_device_token")
                .formMap(valuesMap)
                .setTAG(TAG)
                .execute(new OkHttpListener() {
                    @Override
                    public void onError(String e) {
                        super.onError(e);
                    }

                    @Override
                    public void onResponseJson(JsonObject resJson) {
                        super.onResponseJson(resJson);
                    }
                });
    }


    private void requestData() {
        FormBody.Builder body = new FormBody.Builder();
        // The token read here is the one saveDate stored just before updateLogin ran.
        if (!TextUtils.isEmpty(dataManager.readTempData("token"))) {
            body.add("token", dataManager.readTempData("token"));
        }
        if (languageid == 3) {
            body.add("lang", "en");
        }
        Map<String, Object> valuesMap = new HashMap<>();
        valuesMap.put("token", dataManager.readTempData("token"));
        OkHttpUtils.getInstance().
                post().
                formMap(valuesMap).
                setUrl("https://api.villastay.example/user_info").
                execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject resJson = JSON.parseObject(response);
                        int code = resJson.getInteger("code");
                        if (code == Constants.SUCCEED) {
                            // The profile is parsed only when data is non-empty; the routing below
                            // runs on any success code either way.
                            if (!TextUtils.isEmpty(resJson.getString("data"))) {
                                userinfo = JSON.parseObject(resJson.getString("data"), UserInfoBean.class);
                                // Overwrites the "name" saveDate stored with the username from the
                                // profile.
                                dataManager.saveTempData("name", userinfo.getUsername());
                                // Records whether the profile has a header image, true when
                                // headerimg is non-empty.
                                if (TextUtils.isEmpty(userinfo.getHeaderimg())) {
                                    dataManager.saveBooleanTempData("is_avatar_setted", false);
                                } else {
                                    dataManager.saveBooleanTempData("is_avatar_setted", true);
                                }
                            }
                            // Types 0 and 5 broadcast a refresh and close this screen, 1, 2 and 3
                            // open orders, coupons or invite before closing, and any other value
                            // such as 4 leaves it open; a non-success code also leaves it open.
                            switch (Constants.LOGIN_TYPE) {
                                case 0:
                                    Intent refreshActivity = new Intent("com.solnelio.dynamic_refresh");
                                    sendBroadcast(refreshActivity);
                                    finish();
                                    break;
                                case 1:
                                    openActivity(MyOrderListActivity.class);
                                    finish();
                                    break;
                                case 2:
                                    openActivity(MyCouponActivity.class);
                                    finish();
                                    break;
                                case 3:
                                    openActivity(InviteFriendActivity.class);
                                    finish();
                                    break;
                                case 5:
                                    Intent referActivity = new Intent("com.solnelio.dynamic_refresh");
                                    sendBroadcast(referActivity);
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                    }
                });
    }

    protected void openActivity(Class<?> pClass) {
        // Starts the activity without extras.
        openActivity(pClass, null);
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        // Extras are copied only when a bundle is given.
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page record that onPause ends, so each visible stretch is counted
        // once.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the background video while the screen is not in the foreground.
        mVideoView.pause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    public void showLoadingDialog() {
        // Posts to the UI thread so it may be called from any thread; each call creates a new
        // dialog and overwrites the field, so cancelProgressDialog dismisses only the latest one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingProgressDialog = new LoadingProgressDialog(LoginSmsActivity.this);
                loadingProgressDialog.show();
            }
        });
    }

    @Override
    public void cancelProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check covers a cancel that arrives before any dialog was shown.
                if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
                    loadingProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Non-static inner class so it can reach mHandler of its activity.
     */
    public class SmsTimeThread extends Thread {

        /**
         * Volatile so a flag written on the main thread is seen by the loop on this thread.
         */
        private volatile boolean isRunning;

        public void setIsRunning(boolean pIsRunning) {
            isRunning = pIsRunning;
        }

        /**
         * The thread is started only once, after the first successful send request, and is then
         * paused and resumed through isRunning instead of being restarted, because a Java Thread
         * cannot be started twice. It ends once interrupted (onDestroy).
         */
        @Override
        public void run() {
            // the catch keeps the interrupt for the loop checks
            while (!isInterrupted()) {
                try {
                    while (!isInterrupted()) {
                        if (isRunning) {
                            if (mHandler != null) {
                                // Sleeps before posting, so the first tick arrives a second after
                                // start and shows 60.
                                Thread.sleep(1000);
                                Message message = new Message();
                                message.what = TIME_CHANGE;
                                mHandler.sendMessage(message);
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    interrupt();
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message pMsg) {
            super.handleMessage(pMsg);
            switch (pMsg.what) {
                case TIME_CHANGE:
                    // Ticks at 1 through 60 seconds show 60 down to 1 and keep the button
                    // disabled; the 61st tick finds 0, re-enables it, restores its label and
                    // pauses the thread, so the wait lasts about 61 seconds.
                    if (reSendTime > 0) {
                        smsSendCode.setClickable(false);
                        smsSendCode.setText(reSendTime + getString(R.string.Seconds_after_retransmission));
                        reSendTime--;
                    } else {
                        smsSendCode.setClickable(true);
                        smsSendCode.setText(R.string.send_auth_code);
                        // Pausing stops further ticks; reSendTime stays 0 until sendAuthCode
                        // resets it.
                        mTimeThread.setIsRunning(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
