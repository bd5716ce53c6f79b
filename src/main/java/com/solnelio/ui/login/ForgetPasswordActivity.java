/*
 * Runs two phone-verification flows on one screen: resetting a forgotten password and, when the
 * isFromUserInfo extra is true, changing the signed-in user's phone number. The send-code button
 * requests an SMS code. A successful reply carries a mark, which is kept in the field mark and
 * must go with the later requests. It also starts TimeThread, which ticks mHandler once a second
 * so the button stays disabled while reSendTime counts down. In reset mode, confirming posts
 * phone, code and mark, and only when that succeeds does restPassword post the new password with
 * the same mark. In update mode, sending a code first runs a duplicate-phone check, and confirming
 * posts token, phone, code and mark, then hands the phone back to the caller.
 */
package com.solnelio.ui.login;

import android.annotation.SuppressLint;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.GlobalRoamingListEntity;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.CountryCodeSelectActivity;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.Toast;
import com.solnelio.view.LoadingProgressDialog;
import com.solnelio.view.LoginBgVideoView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import okhttp3.FormBody;
import okhttp3.Headers;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The only message code mHandler acts on; TimeThread sends it once per second.
     */
    private static final int TIME_CHANGE = 0;
    /**
     * Created once in initView and started only on the first successful send; later sends just set
     * its flag, because a Thread can be started only once.
     */
    private TimeThread mTimeThread;
    private ImageView backIv;
    private EditText setPassWordEt, confirmPassWordEt;
    private EditText edInputAuthCode, edInputPhoneNumber;
    private Button tvCheckPhonenumber;
    private TextView tvSendAuthCode;
    private SystemBarTintManager tintManager;
    private DataManager dataManager;

    private LoginBgVideoView mVideoView;
    /**
     * Server-issued token from the send-code reply; both confirm paths and restPassword send it,
     * so it must be set by sendAuthCode before they can succeed.
     */
    private String mark;
    /**
     * Seconds left before another code may be requested; sendAuthCode resets it to 60 and mHandler
     * decrements it on the main thread.
     */
    private int reSendTime = 30;
    private LinearLayout mLayout_globalRoaming;
    private TextView mTv_global;
    /**
     * Holds the same list object as Constants.GLOBAL_ROAMING_LIST, not a copy, so changes to
     * either are seen by both.
     */
    private List<GlobalRoamingListEntity> mList = Constants.GLOBAL_ROAMING_LIST;
    private ListView mListView;
    private GlobalRoamingListAdapter mAdapter;
    /**
     * Dialing prefix in 00-plus-code form; onActivityResult rewrites it, and the isMobileNO format
     * check only runs while it equals 0086.
     */
    private String globalRoaming = "0086";
    private ImageView mImg_indicator;
    private boolean isGlobalExit = false;
    /**
     * Picks the mode: true means update the user's phone, false means reset a forgotten password.
     * It changes which handlers the two buttons call.
     */
    private boolean isFromUserInfo = false;
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * In-flight guard for updateUserPhone; it is cleared in both onResponse and onError so a
     * failed request does not block later taps.
     */
    private boolean isRequestUpdate = false;
    /**
     * Loaded from shared preferences by read(); each request method checks it against 3 before
     * building its form.
     */
    private int languageId;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode flag is read from the launching intent before any view is built, so initView
        // can relabel the confirm button.
        isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
        super.onCreate(savedInstanceState);
        // Preferences and status-bar setup run before setContentView; initView needs the inflated
        // layout, and dataManager must exist before any click.
        read();
        setStatusBar();
        setContentView(R.layout.activity_forget_password);

        initVideoBg();

        dataManager = DataManager.getInstance(this);
        initView();
    }

    private void read() {
        // Preference file language_choice, key id, private mode; a missing key gives 0.
        SharedPreferences shared = getSharedPreferences("language_choice", 0);
        languageId = shared.getInt("id", 0);
    }

    private void initView() {
        mImg_indicator = (ImageView) findViewById(R.id.indicator);
        // The thread is created here but not started; sendAuthCode starts it after the first
        // successful send.
        mTimeThread = new TimeThread();
        mListView = (ListView) findViewById(R.id.list_globalRoaming);
        mTv_global = (TextView) findViewById(R.id.tv_phoneCountry);
        mLayout_globalRoaming = (LinearLayout) findViewById(R.id.register_phoneCountry_layout);
        mLayout_globalRoaming.setOnClickListener(this);
        edInputAuthCode = (EditText) findViewById(R.id.ed_register_input_auth_code);
        edInputPhoneNumber = (EditText) findViewById(R.id.ed_input_phonenumber);
        tvCheckPhonenumber = (Button) findViewById(R.id.tv_register_check_phone_number);
        // In update mode the confirm button is relabelled to update_phone; its click handler
        // branches on the same flag.
        if (isFromUserInfo) {
            tvCheckPhonenumber.setText(R.string.update_phone);
        }
        tvSendAuthCode = (TextView) findViewById(R.id.tv_send_auth_code);
        tvCheckPhonenumber.setOnClickListener(this);
        tvSendAuthCode.setOnClickListener(this);
        setPassWordEt = (EditText) findViewById(R.id.ed_longin_input_password);
        confirmPassWordEt = (EditText) findViewById(R.id.ed_longin_confirm_password);
        backIv = (ImageView) findViewById(R.id.register_back_tv);
        backIv.setOnClickListener(this);

    }

    private void initVideoBg() {
        mVideoView = (LoginBgVideoView) findViewById(R.id.video_view);
        // Points at the raw resource login_bg packaged in this app.
        String uri = "android.resource://" + getPackageName() + "/raw/login_bg";

        mVideoView.setVideoPath(uri);
        // Playback starts only once the player is prepared; looping is then turned on so the
        // background video repeats.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();

                mp.setLooping(true);
            }
        });
    }

    private void setStatusBar() {
        // A translucent status bar is only requested on KitKat and later; the tint manager then
        // paints it transparent with zero alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        tintManager = new SystemBarTintManager(this);
        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);
        // set a custom tint color for status bar
        tintManager.setStatusBarTintResource(R.color.transparent);
        //set a custom status bar alpha
        tintManager.setStatusBarAlpha(0.0f);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every tap, whichever view was clicked.
        UIUtil.hideKeyboard(this);
        switch (v.getId()) {
            //返回键
            case R.id.register_back_tv:
                finish();
                break;
            //获取验证码
            case R.id.tv_send_auth_code:

                // In update mode the number must first pass the duplicate-phone check, which calls
                // sendAuthCode itself on success.
                if (isFromUserInfo) {
                    checkPhoneIsRepeat();
                } else {
                    sendAuthCode();
                }

                break;
            //确认手机号
            case R.id.tv_register_check_phone_number:
                // AppUtil.isFastDoubleClick(1000) gates repeated taps; a rejected tap only shows a
                // toast and sends nothing.
                if (AppUtil.isFastDoubleClick(1000)) {
                    Toast.makeText(ForgetPasswordActivity.this, getString(R.string.click_tooquickly), 1).show();
                    return;
                }

                if (isFromUserInfo) {
                    updateUserPhone();
                } else {
                    checkPhoneNumber();
                }

                break;

            case R.id.register_phoneCountry_layout:
                Intent intent = new Intent(ForgetPasswordActivity.this, CountryCodeSelectActivity.class);
                // The request code 666 is the one onActivityResult matches to read the chosen
                // country code.
                startActivityForResult(intent, 666);
                break;

        }
    }

    /**
     * Asks the server whether the phone is already taken, before a code is sent in update mode. It
     * validates locally first, shows the loading dialog, and dismisses it on every reply or error.
     * A SUCCEED code calls sendAuthCode; any other code shows the server's msg.
     */
    private void checkPhoneIsRepeat() {

        final String phoneNumber = edInputPhoneNumber.getText().toString();

        if (TextUtils.isEmpty(phoneNumber)) {
            dataManager.showToast(getString(R.string.phone_not_null));
            return;
        }

        // The mainland number format is only enforced for the 0086 prefix; other prefixes pass
        // with any non-empty text.
        if ("0086".equals(globalRoaming)) {
            if (!dataManager.isMobileNO(phoneNumber)) {
                dataManager.showToast(getString(R.string.correc_phone_number));
                return;
            }
        }

        showLoadingDialog();

        FormBody.Builder builder = new FormBody.Builder();

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phoneNumber);

        builder.add("phone", phoneNumber);

        OkHttpUtils
                .getInstance()
                .post()
                .formMap(params)
                .setUrl("https://api.stayportal.example/phone_is_repeat")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String s) {
                        cancelProgressDialog();
                        JSONObject jsonObjectAll = JSON.parseObject(s);
                        // A missing code field yields a null Integer, which cannot unbox to int.
                        int code = jsonObjectAll.getInteger("code");
                        try {
                            if (code == Constants.SUCCEED) {
                                sendAuthCode();
                            } else {
                                // isDestroyed needs API 17 (JELLY_BEAN_MR1); below that the method
                                // returns without a toast, and on newer devices a destroyed
                                // activity also gets no toast.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || isDestroyed())
                                    return;
                                dataManager.showToast(jsonObjectAll.getString("msg"));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        cancelProgressDialog();
                        super.onError(errorMsg);
                    }
                });
    }

    /**
     * Sends phone and globalRoaming to request an SMS code after the same empty and format checks.
     * On SUCCEED it starts or resumes the countdown and stores the returned mark both in the field
     * and through dataManager.saveTempData. Any other code shows the server's msg.
     */
    private void sendAuthCode() {
        final String phoneNumber = edInputPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            dataManager.showToast(getString(R.string.not_be_empty));
        } else if (globalRoaming.equals("0086") && !dataManager.isMobileNO(phoneNumber)) {
            dataManager.showToast(getString(R.string.correc_phone_number));
        } else {
            // The countdown is reset before the request returns; the first tick then shows 60, the
            // sixtieth tick shows 1 and leaves 0, and the sixty-first tick restores the button.
            reSendTime = 60;
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("phone", phoneNumber).add("globalRoaming", globalRoaming);

            if(languageId == 3) {
                builder.add("lang", "en");
            }

            Map<String, Object> params = new HashMap<>();
            params.put("phone", phoneNumber);
            params.put("globalRoaming", globalRoaming);

            OkHttpUtils
                    .getInstance()
                    .post()
                    .formMap(params)
                    .setUrl("https://api.stayportal.example/user_phone_verify")
                    .execute(new OkHttpListener() {
                        @Override
                        public void onResponse(String response) {
                            JSONObject jsonObjectAll = JSON.parseObject(response);
                            int code = jsonObjectAll.getInteger("code");
                            if (code == Constants.SUCCEED) {
                                // A live thread only needs its flag set; calling start() again
                                // would throw IllegalThreadStateException.
                                if (mTimeThread.isAlive()) {
                                    mTimeThread.setIsRunning(true);
                                } else {
                                    mTimeThread.setIsRunning(true);
                                    mTimeThread.start();
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                    dataManager.showToast(getString(R.string.Send_success));
                                }
                                //存储验证码记号
                                JSONObject jsonObjectData = jsonObjectAll.getJSONObject("data");
                                // data.mark from the reply replaces any earlier mark, so only the
                                // latest code can be confirmed.
                                mark = jsonObjectData.getString("mark");
                                dataManager.saveTempData("mark", mark);
                            } else {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || isDestroyed())
                                    return;
                                dataManager.showToast(jsonObjectAll.getString("msg"));
                            }

                        }

                        @Override
                        public void onResponseHeader(Headers headers) {
                            super.onResponseHeader(headers);
                            // The Set-Cookie header of this reply is copied into the shared
                            // Constants.SESSION_ID.
                            Constants.SESSION_ID = headers.get("Set-Cookie");
                        }

                        @Override
                        public void onError(String errorMsg) {
                            super.onError(errorMsg);
                        }
                    });
        }


    }

    /**
     * Changes the signed-in user's phone. It requires a phone, a code and a mark from an earlier
     * send, and refuses to run while a previous update is in flight. On SUCCEED it returns the new
     * phone in the result intent with RESULT_OK and finishes. On NEED_LOGIN it shows the msg and
     * calls refreshToken.
     */
    private void updateUserPhone() {

        // The token comes from dataManager's temp storage, read before the empty checks below.
        final String token = dataManager.readTempData("token");
        final String phoneNumber = edInputPhoneNumber.getText().toString();
        final String authCode = edInputAuthCode.getText().toString();

        if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(phoneNumber)) {
            dataManager.showToast(getString(R.string.phone_not_null));
            return;
        }

        if ("0086".equals(globalRoaming)) {
            if (!dataManager.isMobileNO(phoneNumber)) {
                dataManager.showToast(getString(R.string.correc_phone_number));
                return;
            }
        }

        // Without a mark no code has been sent successfully, so the update is refused locally
        // instead of posting.
        if (TextUtils.isEmpty(mark)) {
            dataManager.showToast(getString(R.string.correc_code_number));
            return;
        }

        if (isRequestUpdate) {
            return;
        }

        // The flag is set before the dialog and the request, so a second tap that arrives during
        // the request returns at the guard above.
        isRequestUpdate = true;
        showLoadingDialog();

        FormBody.Builder builder = new FormBody.Builder();

        if(languageId == 3) {
            builder.add("lang", "en");
        }

        builder.add("token", token);
        builder.add("phone", phoneNumber);
        builder.add("code", authCode);
        builder.add("mark", mark);

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phoneNumber);
        params.put("code", authCode);
        params.put("token", token);
        params.put("mark", mark);

        OkHttpUtils
                .getInstance()
                .post()
                .formMap(params)
                .setUrl("https://api.stayportal.example/user_update")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String s) {
                        isRequestUpdate = false;
                        cancelProgressDialog();
                        JSONObject jsonData = JSON.parseObject(s);
                        // getIntValue returns 0 when code is absent, so a reply without a code
                        // takes the failure branch.
                        int code = jsonData.getIntValue("code");
                        if (code == Constants.SUCCEED) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || isDestroyed())
                                return;

                            dataManager.showToast(getString(R.string.success_updata));
                            Intent intent = new Intent();
                            intent.putExtra("phone", phoneNumber);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || isDestroyed())
                                return;
                            dataManager.showToast(jsonData.getString("msg"));
                            // Only after the msg toast, and only while the activity is alive, does
                            // NEED_LOGIN trigger refreshToken.
                            if (code == Constants.NEED_LOGIN) {
                                refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        isRequestUpdate = false;
                        cancelProgressDialog();
                        super.onError(errorMsg);
                    }
                });
    }

    /**
     * First step of the reset path: checks the phone and code with the server, and only a SUCCEED
     * reply moves on to restPassword. The dialog stays up across both requests. Empty input or a
     * bad 0086-format number stops the method before the dialog is shown.
     */
    private void checkPhoneNumber() {

        final String phoneNumber = edInputPhoneNumber.getText().toString();
        final String authCode = edInputAuthCode.getText().toString();
        if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(phoneNumber)) {
            dataManager.showToast(getString(R.string.phone_not_null));
            return;
        }
        if (globalRoaming.equals("0086")) {
            if (!dataManager.isMobileNO(phoneNumber)) {
                dataManager.showToast(getString(R.string.correc_phone_number));
                return;
            }
        }
        showLoadingDialog();

        FormBody.Builder builder = new FormBody.Builder();

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phoneNumber);
        params.put("code", authCode);

        builder.add("phone", phoneNumber).add("code", authCode);

        if(languageId == 3) {
            builder.add("lang", "en");
        }

        // When mark is empty a toast is shown, but the request below is still sent, just without a
        // mark parameter.
        if (!TextUtils.isEmpty(mark)) {
            builder.add("mark", mark);
            params.put("mark", mark);
        } else {
            dataManager.showToast(getString(R.string.correc_code_number));
        }

        OkHttpUtils
                .getInstance()
                .post()
                .formMap(params)
                .setUrl("https://api.stayportal.example/user_phone_available")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String s) {
                        JSONObject jsonData = JSON.parseObject(s);
                        int code = jsonData.getInteger("code");
                        if (code == Constants.SUCCEED) {
                            // On success the loading dialog is left showing; restPassword
                            // dismisses it when its own request completes, or on its early returns
                            // on invalid passwords.
                            restPassword();
                        } else {
                            // A failed check shows the msg only when the activity is still alive
                            // on API 17 and later, and always dismisses the dialog.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                dataManager.showToast(jsonData.getString("msg"));
                            }
                            cancelProgressDialog();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        cancelProgressDialog();
                        super.onError(errorMsg);
                    }
                });
    }

    //密码忘记时重置密码
    private void restPassword() {
        // Second step of the reset path, reached only from checkPhoneNumber's success callback
        // while the loading dialog is still showing. Each local rejection therefore dismisses the
        // dialog before its toast. The request pairs the new password with mark so the server can
        // tie it to the verified code.
        final String setPassWord = setPassWordEt.getText().toString();
        String confirmPassWord = confirmPassWordEt.getText().toString();


        if (TextUtils.isEmpty(setPassWord) || TextUtils.isEmpty(setPassWordEt.getText().toString())) {
            cancelProgressDialog();
            dataManager.showToast(getString(R.string.password_not_null));
            return;
        }
        // Both fields must match exactly; comparison is case-sensitive String.equals.
        if (!confirmPassWordEt.getText().toString().equals(setPassWordEt.getText().toString())) {
            cancelProgressDialog();
            dataManager.showToast(getString(R.string.password_not_consistent));
            return;
        }

        // Accepted length is 6 to 32 characters inclusive: a 5-character password is rejected and
        // 6 passes, as does 32, while 33 is rejected.
        if (setPassWord.length() < 6 || setPassWord.length() > 32 || confirmPassWord.length() < 6 || confirmPassWord.length() > 32) {
            cancelProgressDialog();
            dataManager.showToast(getString(R.string.password_is_incorrect));
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, Object> params = new HashMap<>();
        params.put("pwd", setPassWord);
        params.put("mark", mark);
        builder.add("pwd", setPassWord).add("mark", mark);

        if(languageId == 3) {
            builder.add("lang", "en");
        }

        OkHttpUtils
                .getInstance()
                .post()
                .formMap(params)
                .setUrl("https://api.stayportal.example/user_rest_pwd")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String s) {
                        // The dialog opened by checkPhoneNumber is dismissed here on any reply,
                        // before the code is examined.
                        cancelProgressDialog();
                        JSONObject jsonData = JSON.parseObject(s);
                        int code = jsonData.getInteger("code");
                        if (code == Constants.SUCCEED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                dataManager.showToast(getString(R.string.Successful_modification));
                            }
                            // finish() runs on success even when the activity is already
                            // destroyed; only the toast is skipped.
                            finish();
                        } else {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || isDestroyed())
                                return;
                            dataManager.showToast(jsonData.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        cancelProgressDialog();
                        super.onError(errorMsg);
                    }
                });
    }

    // 倒计时处理
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the main thread because the Handler was built there with the no-argument
        // constructor. Each TIME_CHANGE message shows the remaining seconds and decrements
        // reSendTime while it is above zero. At zero it restores the send button and stops
        // TimeThread's inner loop.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_CHANGE:
                    if (reSendTime > 0) {
                        tvSendAuthCode.setClickable(false);
                        tvSendAuthCode.setText(reSendTime + getString(R.string.Seconds_after_retransmission));
                        reSendTime--;
                    } else {
                        tvSendAuthCode.setClickable(true);
                        tvSendAuthCode.setText(R.string.send_auth_code);
                        // Clearing the flag lets TimeThread's inner loop exit after its current
                        // sleep, so no more ticks are sent until the next successful send.
                        mTimeThread.setIsRunning(false);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ForgetPasswordActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the video and analytics page tracking pause here; the countdown thread keeps
        // ticking.
        mVideoView.pause();
        MobclickAgent.onPageEnd("ForgetPasswordActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting ends TimeThread's outer loop; see the catch in its run method for how the
        // flag survives the sleep exception.
        mTimeThread.interrupt();
    }

    @Override
    public void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingProgressDialog = new LoadingProgressDialog(ForgetPasswordActivity.this);
                loadingProgressDialog.show();
            }
        });
    }

    @Override
    public void cancelProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
                    loadingProgressDialog.dismiss();
                }
            }
        });
    }

    static {
        // Runs once when the class loads, turning on vector drawable loading from resources for
        // the compat library.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is read, so backing out of the country picker keeps the current label
        // and globalRoaming.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 666:
                    // With OK but no data the label falls back to +86 while globalRoaming keeps
                    // its previous value.
                    if (data != null) {
                        String country_code = data.getStringExtra("country_code");

                        // A returned code of 86 shows +86 here and sets globalRoaming to 0086 on
                        // the next line, which re-enables the mainland format check.
                        mTv_global.setText("+" + country_code);

                        globalRoaming = "00" + country_code;
                    } else {
                        mTv_global.setText("+86");
                    }
                    break;

            }
        }
    }

    /**
     * Binds mList to rows showing name(code). getView inflates a fresh row for every position and
     * ignores convertView. getItem returns null, so callers must index mList by position
     * themselves.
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
            convertView = LayoutInflater.from(ForgetPasswordActivity.this).inflate(R.layout.global_roaming_item, parent, false);
            TextView mTv = (TextView) convertView.findViewById(R.id.tv_Itemcontent);
            mTv.setText(mList.get(position).getName() + "(" + mList.get(position).getCode() + ")");
            return convertView;
        }
    }

    //验证码倒计时线程
    public class TimeThread extends Thread {
        /**
         * Volatile because the main thread writes it and TimeThread reads it in its loop.
         */
        private volatile boolean isRunning;

        public void setIsRunning(boolean isRunning) {
            this.isRunning = isRunning;
        }

        /**
         * Runs until interrupted (onDestroy): the outer loop keeps the thread alive while
         * isRunning is false, so a later successful send only flips the flag back on instead of
         * calling start() again, which would throw on a thread that was already started.
         */
        @Override
        public void run() {
            // Outer loop: while isRunning is false it keeps checking the interrupt flag without
            // sleeping; while true, the inner loop sends one tick per second.
            while (!isInterrupted()) {
                try {
                    while (isRunning) {
                        Thread.sleep(1000);
                        Message msg = new Message();
                        msg.what = TIME_CHANGE;
                        mHandler.sendMessage(msg);
                    }
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                    // Thread.sleep clears the interrupt status when it throws, so interrupt() sets
                    // it again; otherwise isInterrupted() would stay false and the outer loop
                    // would never end.
                    interrupt();
                }
            }
        }
    }
}
