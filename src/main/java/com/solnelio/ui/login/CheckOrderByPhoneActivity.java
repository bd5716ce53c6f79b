/*
 * Signs a user in with a phone number and an SMS code over a looping video background, then opens
 * MyOrderListActivity. Sending a code takes two chained posts, one for a token and one for the
 * code itself, and the "mark" in the second reply is kept and later sent with the login form. A
 * LoginTimeThread ticks once a second into mHandler, which runs the 60-second resend countdown on
 * the main thread. A successful login stores the profile and token through DataManager and static
 * Constants fields, then fetches user info and uploads the device token before finishing. The
 * area-code list is a ListView shown and hidden in place, and the code picked there goes into the
 * code request.
 */
package com.solnelio.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.GlobalRoamingListEntity;
import com.solnelio.model.UserInfoBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.my.MyOrderListActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.Toast;
import com.solnelio.view.LoadingProgressDialog;
import com.solnelio.view.LoginBgVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;

public class CheckOrderByPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by requestData from the user_info reply; being static, it outlives this activity
     * instance.
     */
    private static UserInfoBean userinfo;
    private static final int TIME_CHANGE = 0;
    private EditText mEt_inputPhoneNumber, mEt_inputAuthCode;
    private ImageView mImg_close, mImg_indicator;
    private LinearLayout mLayout_global;
    private TextView mTv_global, mTv_sendAuthCode, mTv_login_sms;
    private ListView mListView;
    private LoginTimeThread mTimeThread;
    /**
     * Seconds left before the send button is enabled again; sendAuthCode resets it to 60 and
     * mHandler counts it down.
     */
    private int reSendTime = 60;
    static {
        // Turns on AppCompat's loading of vector drawables from resources; the static block runs
        // once when the class loads, before any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private LoginBgVideoView mVideoView;
    private String phoneNumber, smsToken;
    /**
     * Area code sent with the code request; only this default value gets the mobile-number pattern
     * check in sendAuthCode.
     */
    private String globalRomaing = "0086";//默认以中国的区号为主
    /**
     * Holds the same list object as Constants rather than a copy; the adapter and the item click
     * both index into it by position.
     */
    private List<GlobalRoamingListEntity> mList = Constants.GLOBAL_ROAMING_LIST;
    /**
     * True while the area-code list is visible; the layout click toggles it and a pick from the
     * list clears it.
     */
    private boolean isGlobalExit = false;
    private DataManager dataManager;
    /**
     * Set from the send_code reply and added to the login form only when not null, so a login
     * without a code sent from this activity instance leaves it out.
     */
    private String mark;

    private int lanuageId;
    private SystemBarTintManager tintManager;

    /**
     * Built with the no-argument constructor on the main thread, so it handles messages on the
     * main looper; the timer thread only posts messages and never touches views itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIME_CHANGE) {
                // Example: after a reset to 60 the first tick shows 60 and the label counts down
                // to 1; the next tick finds 0, re-enables the button and stops the ticking, about
                // 61 seconds after the tap.
                if (reSendTime > 0) {
                    mTv_sendAuthCode.setClickable(false);
                    mTv_sendAuthCode.setText(reSendTime + getString(R.string.Seconds_after_retransmission));
                    reSendTime--;
                } else {
                    mTv_sendAuthCode.setClickable(true);
                    mTv_sendAuthCode.setText(getString(R.string.send_auth_code));
                    // Only pauses the timer thread; it stays alive and the next sendAuthCode
                    // resumes it instead of starting it again.
                    mTimeThread.setIsRunning(false);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the translucent status flag and tint are set before the
        // content view is attached.
        setStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_order_by_phone);
        initVideoBg();
        dataManager = DataManager.getInstance(this);
        SharedPreferences language = getSharedPreferences("language_choice", MODE_PRIVATE);
        // Read from the "language_choice" preferences, 0 when nothing is stored;
        // upLoadLoginedDeviceToken checks it.
        lanuageId = language.getInt("id", 0);
        initView();
    }

    private void initView() {
        mImg_indicator = (ImageView) findViewById(R.id.indicator);
        // Created but not started here; sendAuthCode starts it on the first code request.
        mTimeThread = new LoginTimeThread();
        mImg_close = (ImageView) findViewById(R.id.login_close_tv);//关闭键
        mImg_close.setOnClickListener(this);
        mLayout_global = (LinearLayout) findViewById(R.id.register_phoneCountry_layout);
        mLayout_global.setOnClickListener(this);
        mTv_global = (TextView) findViewById(R.id.tv_phoneCountry);
        mListView = (ListView) findViewById(R.id.list_globalRoaming);//列表
        GlobalRoamingListAdapter mAdapter = new GlobalRoamingListAdapter();
        mListView.setAdapter(mAdapter);
        mEt_inputPhoneNumber = (EditText) findViewById(R.id.ed_input_phonenumber);
        mEt_inputAuthCode = (EditText) findViewById(R.id.ed_register_input_auth_code);
        mTv_sendAuthCode = (TextView) findViewById(R.id.tv_send_auth_code);//发送短信
        mTv_login_sms = (TextView) findViewById(R.id.tv_login_in);//登陆
        mTv_sendAuthCode.setOnClickListener(this);
        mTv_login_sms.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label changes on every pick, but the stored area code changes only while the
                // list is flagged open, which is the only state in which the list is shown.
                mTv_global.setText(mList.get(position).getCode());
                if (isGlobalExit) {
                    mListView.setVisibility(View.GONE);
                    mImg_indicator.setImageResource(R.drawable.indic_white_down);
                    globalRomaing = "" + mList.get(position).getCode();
                    isGlobalExit = false;
                }
            }
        });
    }

    /**
     * 初始化视频背景
     */
    private void initVideoBg() {
        mVideoView = (LoginBgVideoView) findViewById(R.id.video_view);
        // Plays the raw resource login_bg through an android.resource URI built from this app's
        // package name.
        mVideoView.setVideoPath("android.resource://" + getPackageName() + "/" + "raw/login_bg");
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts only once the player is prepared, and looping keeps the
                // background running until onPause pauses the view.
                mp.start();
                mp.setLooping(true);//设置循环播放
            }
        });
    }

    /**
     * 设置状态栏的颜色
     */
    private void setStatusBar() {
        // Translucent status needs KitKat or newer; the tint setup below runs on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            setTranslucentStatus(true);
        //以下两句代码模拟出透明的状态栏
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.transparent);
        // Alpha 0 over a transparent color leaves the status bar fully see-through over the video.
        tintManager.setStatusBarAlpha(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops background playback while the screen is not in front.
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the timer thread's loop so it stops posting to mHandler once the activity is gone.
        mTimeThread.interrupt();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_close_tv:
                finish();
                break;
            case R.id.register_phoneCountry_layout://选择国家
                // Toggles the area-code list and flips the arrow icon to match its state.
                if (!isGlobalExit) {
                    mListView.setVisibility(View.VISIBLE);
                    mImg_indicator.setImageResource(R.drawable.indic_white_up);
                    isGlobalExit = true;
                } else {
                    mListView.setVisibility(View.GONE);
                    mImg_indicator.setImageResource(R.drawable.indic_white_down);
                    isGlobalExit = false;
                }

                break;
            case R.id.tv_login_in://登陆
                // Caches the number in the field that LoginSms sends; LoginSms reads the same text
                // again for its empty check.
                phoneNumber = mEt_inputPhoneNumber.getText().toString();
                LoginSms();
                break;
            case R.id.tv_send_auth_code://发送短信
                sendAuthCode();
                break;
            default:
                break;
        }
    }

    /**
     * 短信验证
     */
    private void LoginSms() {
        String phone = mEt_inputPhoneNumber.getText().toString();
        String yanzhengma = mEt_inputAuthCode.getText().toString();

        // Both fields must be non-empty; no format check is done on either here.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(yanzhengma)) {
            dataManager.showToast(getString(R.string.phone_and_code));
            return;
        }
        // onResponse and onError both dismiss this dialog, so it closes on each outcome of the
        // request.
        showLoadingDialog();
        Map<String, Object> maps = new HashMap<>();
        maps.put("code", yanzhengma);
        maps.put("phone", phoneNumber);
        if (mark != null)
            maps.put("mark", mark);
        LogUtil.d("======chenggong====");
        OkHttpUtils.getInstance().post().formMap(maps).setUrl("https://api.villastay.example/dynamic_login")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponseHeader(Headers headers) {
                        super.onResponseHeader(headers);
                        // OkHttp's Headers.get returns the last Set-Cookie value, and that value
                        // is stored as the session id in both DataManager and
                        // Constants.SESSION_ID.
                        String sessionId = headers.get("Set-Cookie");
                        dataManager.saveTempData("sessionId", sessionId);
                        Constants.SESSION_ID = sessionId;
                        LogUtil.d("========sessionId received");
                    }

                    @Override
                    public void onResponse(String s) {
                        LogUtil.d("===yanzhengma denglu =====");
                        cancelProgressDialog();
                        JSONObject object = JSON.parseObject(s);
                        // Any code other than Constants.SUCCEED shows the server's msg instead;
                        // isDestroyed needs API 17, so on older versions a failure shows nothing.
                        if (object.getInteger("code") == Constants.SUCCEED) {
                            // The profile sits two levels deep, under data and then data again.
                            JSONObject subJson = object.getJSONObject("data").getJSONObject("data");
                            String id = subJson.getString("id");
                            String username = subJson.getString("name");
                            String phone = subJson.getString("phone");
                            String email = subJson.getString("email");
                            String birthday = subJson.getString("birthday");
                            String sex = subJson.getString("sex");
                            String token = subJson.getString("token");
                            String refreshToken = subJson.getString("refresh_token");
                            String time = subJson.getString("time");
                            String imid = subJson.getString("imid");
                            String nickname = subJson.getString("nickname");
                            String openImUid = subJson.getString("openimuid");
                            String openImPW = subJson.getString("openimpassword");
                            String o_id = dataManager.readTempData("openImUid");
                            String o_pw = dataManager.readTempData("openImPW");
                            String headerImg = subJson.getString("default_headerimg");
                            dataManager.saveTempData("default_headerimg", headerImg);
                            Constants.HEAD_IMG_URL = headerImg;
                            Constants.SELF_ID = id;
                            Constants.SELF_NICK_NAME = nickname;

                            dataManager.saveTempData("imid", imid);
                            dataManager.saveTempData("nickName", nickname);
                            dataManager.saveTempData("id", id);
                            dataManager.saveTempData("name", username);
                            dataManager.saveTempData("phone", phone);//注册的手机号
                            dataManager.saveTempData("sex", sex);
                            // The token must be saved before requestData runs, because that call
                            // reads "token" back from DataManager.
                            dataManager.saveTempData("token", token);
                            dataManager.saveTempData("refresh_token", refreshToken);
                            dataManager.saveTempData("email", email);
                            dataManager.saveTempData("brithday", birthday);
                            dataManager.saveTempData("time", time);
                            dataManager.saveTempData("currentTime", System.currentTimeMillis() + "");
                            Constants.TOKEN = token;
                            Constants.NICK_NAME = nickname;
                            sendBroadcast(new Intent("com.solnelio.com.reloadurl"));//重新加载webView
                            // Neither call is waited on; the activity opens the order list and
                            // finishes while both requests are still in flight.
                            requestData();
                            upLoadLoginedDeviceToken();
                            Intent intent = new Intent(CheckOrderByPhoneActivity.this, MyOrderListActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                            Toast.makeText(CheckOrderByPhoneActivity.this, object.getString("msg"), 1).show();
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
     * 获取验证码
     */
    private void sendAuthCode() {
        phoneNumber = mEt_inputPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            dataManager.showToast(getString(R.string.not_be_empty));
            return;
        }
        // Only the default area code is checked with DataManager.isMobileNO; for any other code a
        // non-empty number is enough.
        if ("0086".equals(globalRomaing) && !dataManager.isMobileNO(phoneNumber)) {
            dataManager.showToast(getString(R.string.correc_phone_number));
            return;
        }
        // The countdown starts before either request is sent, so the button stays locked for the
        // full minute even if sending fails.
        reSendTime = 60;
        // A Thread can be started only once, so a live timer is resumed through its flag; the flag
        // is set before start so the first loop pass already ticks.
        if (mTimeThread.isAlive()) {
            mTimeThread.setIsRunning(true);
        } else {
            mTimeThread.setIsRunning(true);
            mTimeThread.start();
        }
        //请求token
        OkHttpUtils.getInstance().post()
                .setUrl("https://api.villastay.example/send_token").activity(CheckOrderByPhoneActivity.this)
                .setEncrypted(true).execute(new OkHttpListener() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                JSONObject object = JSON.parseObject(s);
                if (object.getInteger("code") == Constants.SUCCEED) {
                    JSONArray array = object.getJSONArray("data");
                    // The first element of the data array is the SMS token that the send_code
                    // request needs.
                    smsToken = array.getString(0);
                    FormBody.Builder builder = new FormBody.Builder();
                    // phoneNumber and globalRomaing are read from the fields when this reply
                    // arrives, not when the button was tapped.
                    builder.add("phone", phoneNumber)
                            .add("token", smsToken)
                            .add("globalRoaming", globalRomaing);
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("phone", phoneNumber);
                    maps.put("token", smsToken);
                    maps.put("globalRoaming", globalRomaing);
                    OkHttpUtils.getInstance().post().formMap(maps).setUrl("https://api.villastay.example/send_code")
                            .execute(new OkHttpListener() {
                                @Override
                                public void onResponse(String s) {
                                    JSONObject object = JSON.parseObject(s);
                                    if (object.getInteger("code") == Constants.SUCCEED) {
                                        JSONObject subJson = object.getJSONObject("data");
                                        // Kept both in the field, which LoginSms sends, and in
                                        // DataManager.
                                        mark = subJson.getString("mark");
                                        dataManager.saveTempData("mark", mark);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                            dataManager.showToast(getString(R.string.Send_success));
                                        }
                                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                        dataManager.showToast(object.getString("msg"));
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    super.onError(error);
                                }
                            });
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }

    public void requestData() {
        Map<String, Object> maps = new HashMap<>();
        // The token goes in only when one is stored; otherwise an empty form is posted.
        if (!TextUtils.isEmpty(dataManager.readTempData("token"))) {
            maps.put("token", dataManager.readTempData("token"));
        }
        OkHttpUtils.getInstance().post().formMap(maps).setUrl("https://api.villastay.example/user_info")
                .execute(new OkHttpListener() {

                    @Override
                    public void onResponse(String s) {
                        JSONObject object = JSON.parseObject(s);
                        if (object.getInteger("code") == Constants.SUCCEED) {
                            // An empty data string ends here without touching any stored values.
                            if (TextUtils.isEmpty(object.getString("data"))) {
                                return;
                            }
                            userinfo = JSON.parseObject(object.getString("data"), UserInfoBean.class);
                            dataManager.saveTempData("name", userinfo.getUsername());
                            // The avatar flag records whether the server returned a header image.
                            if (TextUtils.isEmpty(userinfo.getHeaderimg())) {
                                dataManager.saveBooleanTempData("is_avatar_setted", false);
                            } else {
                                dataManager.saveBooleanTempData("is_avatar_setted", true);
                            }

                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });
    }

    public void upLoadLoginedDeviceToken() {
        String DeviceToken = dataManager.readTempData("deviceToken");
        FormBody.Builder builder = new FormBody.Builder().add("device_token", DeviceToken).add("os", "2");
        if (lanuageId == 3)
            builder.add("lang", "en");
        Map<String, Object> maps = new HashMap<>();
        // The request body comes from this map, which holds the device token saved earlier under
        // "deviceToken" and the os value.
        maps.put("device_token", DeviceToken);
        maps.put("os", "2");


        builder.build();
        OkHttpUtils.getInstance().post().setUrl("https://api.villastay.example/update_device_token").formMap(maps).execute(new OkHttpListener() {

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onResponseJson(JsonObject jsonObject) {
                super.onResponseJson(jsonObject);
            }
        });

    }

    /**
     * 利用Handler倒计时
     */
    public class LoginTimeThread extends Thread {
        /**
         * Volatile because the main thread sets it while the timer thread reads it on each pass of
         * the loop.
         */
        private volatile boolean isRunning;

        public void setIsRunning(boolean isRunning) {
            this.isRunning = isRunning;
        }

        @Override
        public void run() {
            // Ends once interrupted (onDestroy); the catch keeps the interrupt for the loop check.
            while (!isInterrupted()) {
                try {
                    if (isRunning) {
                        // Sleeping before posting means the first countdown update appears one
                        // second after the tap.
                        Thread.sleep(1000);
                        Message message = new Message();
                        message.what = TIME_CHANGE;
                        mHandler.sendMessage(message);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    interrupt();
                }
            }
        }
    }

    /**
     * 全球漫游区号Adapter
     */
    class GlobalRoamingListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows the shared Constants list.
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a fresh row on each call and labels it with the name followed by the code
            // in parentheses.
            convertView = LayoutInflater.from(CheckOrderByPhoneActivity.this).inflate(R.layout.global_roaming_item, parent, false);
            TextView item = (TextView) convertView.findViewById(R.id.tv_Itemcontent);
            item.setText(mList.get(position).getName() + "(" + mList.get(position).getCode() + ")");
            return convertView;
        }
    }

    private LoadingProgressDialog loadingProgressDialog;

    @Override
    public void showLoadingDialog() {
        // Posted to the UI thread so it can be called from network callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call makes a new dialog and replaces the field, so cancelProgressDialog can
                // only dismiss the latest one.
                loadingProgressDialog = new LoadingProgressDialog(CheckOrderByPhoneActivity.this);
                loadingProgressDialog.show();
            }
        });
    }

    @Override
    public void cancelProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null and showing checks make a cancel before any show, or a second cancel,
                // do nothing.
                if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
                    loadingProgressDialog.dismiss();
                }
            }
        });
    }
}
