/*
 * Runs phone-number sign-up inside the login/register activity: the user picks a dialing code,
 * asks for a verification code, then submits the code and a password. The requests run as a chain.
 * checkPhoneIsRepeat, on success, calls sendAuthCode, which stores the returned mark. The check
 * button calls checkPhoneNumber, which on success calls setPassword to register, which on success
 * calls toLogin to sign in and save session values. TimeThread posts a tick each second to
 * mHandler, which counts reSendTime down on the send button. The fields mark and globalRoaming
 * carry state from one request to the next, so a code must be requested before the check step can
 * send a mark.
 */
package com.solnelio.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.GlobalRoamingListEntity;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.CountryCodeSelectActivity;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.util.LogUtil;
import com.solnelio.util.Toast;
import com.solnelio.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import okhttp3.FormBody;
import okhttp3.Headers;

/**
 * The fragment is its own click listener, so one onClick serves the send button, the check button
 * and the country row, told apart by view id.
 */
public class RegisterFragmentByPhone extends BaseFragment implements View.OnClickListener {
    private LoginandRegisterActivity mActivity;
    private TextView tvSendAuthCode;
    /**
     * Seconds left before the code can be sent again. sendAuthCode resets it to 60 and each
     * handler tick lowers it by one, so the label reads 60, 59 … 1 before the button is enabled
     * again at 0.
     */
    private int reSendTime = 60;
    private static final int TIME_CHANGE = 0;
    private TextView tvCheckPhonenumber;
    private EditText edInputAuthCode, edInputPhoneNumber, edPassword, edConfirmPassword;
    /**
     * Value from the data object of the code request, sent back with the check and register
     * requests; it stays null until such a reply has been read.
     */
    private String mark;
    private TimeThread mTimeThread;
    private ImageView mImageView;
    private LinearLayout mLayout_globalRoaming;
    private ListView mListView;
    private TextView mTv_global;
    /**
     * The assignment shares the list object held by Constants; the adapter reads entries from it
     * by position.
     */
    private List<GlobalRoamingListEntity> mList = Constants.GLOBAL_ROAMING_LIST;
    private GlobalRoamingListAdapter mAdapter;
    /**
     * Dialing prefix with "00" in front. The default "0086" is the only value for which the number
     * format is checked on the device; onActivityResult changes it, e.g. code "44" becomes "0044".
     */
    private String globalRoaming = "0086";
    /**
     * LOGIN is the fragment tag that returnLoginFragment looks up and also uses when it adds a new
     * login fragment.
     */
    private static final String REGISTER = "register", LOGIN = "login_page";
    private boolean isGlobalExit = false;
    /**
     * Read from the "language_choice" preferences under "id", default 0; the value 3 makes the
     * request builders add lang=en.
     */
    private int languageid;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to LoginandRegisterActivity; any other host throws
        // ClassCastException here. Later calls such as isAgreeChecked and showLoadingDialog depend
        // on that type.
        mActivity = (LoginandRegisterActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_new_byphone, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view gets a fresh, unstarted thread; the first sendAuthCode starts it and
        // onDestroyView interrupts it.
        mTimeThread = new TimeThread();
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("language_choice", Context.MODE_PRIVATE);
        languageid = sharedPreferences.getInt("id", 0);
        mLayout_globalRoaming = view.findViewById(R.id.layout_globalRoaming);   //国家
        mLayout_globalRoaming.setOnClickListener(this);
        edInputPhoneNumber = view.findViewById(R.id.ed_input_phonenumber);  //手机号
        edInputAuthCode = view.findViewById(R.id.ed_register_input_auth_code);  //验证码
        edPassword = view.findViewById(R.id.ed_longin_input_password);  //密码
        edConfirmPassword = view.findViewById(R.id.ed_longin_confirm_password);     //确认密码
        tvSendAuthCode = view.findViewById(R.id.tv_send_auth_code); //发送验证码
        tvSendAuthCode.setOnClickListener(this);
        tvCheckPhonenumber = view.findViewById(R.id.tv_register_check_phone_number); //验证
        tvCheckPhonenumber.setOnClickListener(this);
        mImageView = view.findViewById(R.id.indicator); //右侧图片
        mTv_global = view.findViewById(R.id.tv_phoneCountry);   //国家
        mListView = view.findViewById(R.id.list_globalRoaming);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Interrupting ends the outer loop in run(); without it the thread would keep looping
        // after the view is gone.
        mTimeThread.interrupt();
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, including ids that fall to the default branch.
        UIUtil.hideKeyboard(mActivity);
        switch (v.getId()) {
            //发送验证码
            case R.id.tv_send_auth_code:
                // Sending a code starts with the duplicate-number check; sendAuthCode runs only
                // when that request succeeds.
                checkPhoneIsRepeat();
                break;
            //验证码可用
            case R.id.tv_register_check_phone_number:
                // The terms agreement is required only at this final step, not for sending a code.
                if (!mActivity.isAgreeChecked()) {  //判断是否同意使用条款和隐私协议
                    ToastUtils.showLongToast(R.string.agree_agreement_content_tip);
                } else {
                    checkPhoneNumber();
                }
                break;
            //国家
            case R.id.layout_globalRoaming:
                // 666 is the request code that onActivityResult matches to read the chosen
                // country.
                startActivityForResult(new Intent(getActivity(), CountryCodeSelectActivity.class), 666);
                break;
            default:
                break;
        }
    }


    /**
     * 验证手机号是否可用
     */
    private void checkPhoneNumber() {
        String phone = edInputPhoneNumber.getText().toString();
        String code = edInputAuthCode.getText().toString();
        // Either field empty gives the same "phone" toast, even when only the code is missing.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
            dataManager.showToast(getString(R.string.phone_not_null));
            return;
        }
        //如果是0086，那么校验手机号，其它国家不校验
        if ("0086".equals(globalRoaming)){
            if (!dataManager.isMobileNO(phone)) {
                dataManager.showToast(getString(R.string.correc_phone_number));
                return;
            }
        }
        // The dialog shown here stays up into setPassword on success; it is closed by the failure
        // branches here and there, or by the register reply.
        mActivity.showLoadingDialog();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("phone", phone).add("code", code);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        // mark is added only after a code request stored one; without it the toast is shown but
        // the request is still sent.
        if (!TextUtils.isEmpty(mark)) {
            builder.add("mark", mark);
            map.put("mark", mark);
        } else {
            dataManager.showToast(getString(R.string.get_the_code));
        }
        OkHttpUtils.getInstance().post().formMap(map).setUrl("https://api.villastay.example/user_phone_available")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject object = JSON.parseObject(response);
                        // getInteger gives an Integer, so a reply with no "code" field throws when
                        // unboxed to int.
                        int code = object.getInteger("code");
                        LogUtil.d("===获取验证码===" + object.toJSONString());
                        if (code == Constants.SUCCEED) {
                            // On success the dialog is left open and registration starts right
                            // away with the password fields.
                            setPassword();
                        } else  {
                            mActivity.cancelProgressDialog();
                            // 在API17及以上的版本中isDestroyed()才可以使用
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed()){
                                dataManager.showToast(getString(R.string.Validation_failure));
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A network failure closes the dialog before handing the message to the
                        // base listener.
                        mActivity.cancelProgressDialog();
                        super.onError(msg);
                    }
                });
    }

    /**
     * 设置密码
     */
    private void setPassword() {
        String pwd = edPassword.getText().toString();
        String confirmPwd = edConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(edPassword.getText().toString())) {
            mActivity.cancelProgressDialog();
            dataManager.showToast(getString(R.string.password_not_null));
            return;
        }

        // Equality is checked before length, so two different short passwords report a mismatch
        // rather than a length error.
        if (!edConfirmPassword.getText().toString().equals(edPassword.getText().toString())) {
            mActivity.cancelProgressDialog();
            dataManager.showToast(getString(R.string.password_not_consistent));
            return;
        }

        // Allowed length is 6 to 32 characters inclusive: 5 is rejected, 6 and 32 pass. Both texts
        // are equal by now, so they pass or fail together.
        if (pwd.length() < 6 || pwd.length() > 32 || confirmPwd.length() < 6 || confirmPwd.length() > 32) {
            mActivity.cancelProgressDialog();
            dataManager.showToast(getString(R.string.password_is_incorrect));
            return;
        }
        // type "0" and source "android" are fixed values. The phone is read from the field again,
        // so any edit made after the check step is what gets registered.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("pwd", pwd).add("type", "0").add("source", "android")
                .add("phone", edInputPhoneNumber.getText().toString()).add("mark", mark);
        Map map = new HashMap();
        map.put("pwd", pwd);
        map.put("type", "0");
        map.put("source", "android");
        map.put("phone", edInputPhoneNumber.getText().toString());
        map.put("mark", mark);
        OkHttpUtils.getInstance().post().formBody(builder.build()).setUrl("https://api.villastay.example/user_register")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog closes on any reply; the login in toLogin runs without it.
                        mActivity.cancelProgressDialog();
                        JSONObject object = JSON.parseObject(response);
                        Logger.e("====" + object.toJSONString());
                        int code = object.getInteger("code");
                        if (code == Constants.SUCCEED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed()) {
                                dataManager.showToast(getString(R.string.login_was_successful));
                            }
                            // A successful registration goes straight into login with the same
                            // phone and password.
                            toLogin();
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed()){
                            // On a failed registration the server's own "msg" text is shown.
                            dataManager.showToast(object.getString("msg"));
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        mActivity.cancelProgressDialog();
                        super.onError(msg);
                    }
                });
    }

    /**
     * 注册完成后直接调用登录接口，拿到登录数据
     */
    private void toLogin() {
        // The login uid is the phone text as typed, with the prefix sent apart as globalRoaming,
        // e.g. uid 13800000000 with 0086.
        String password = edPassword.getText().toString();
        String phone = edInputPhoneNumber.getText().toString();
        Map<String, Object> map = new HashMap();
        map.put("uid", phone);
        map.put("pwd", password);
        map.put("globalRoaming", globalRoaming);
        OkHttpUtils.getInstance().post().formMap(map).setUrl("https://api.villastay.example/user_login")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        // A reply without a code, or a missing data object or field, lands in the
                        // catch block, which shows the same "login failed" toast as a rejected login.
                        try {
                            JSONObject object = JSON.parseObject(response);
                            int code = object.getInteger("code");
                            LogUtil.d("====登录信息==" + code);
                            if (code == Constants.SUCCEED) {
                                // Each field is read from the data object; a missing data object
                                // throws and ends in the catch block.
                                JSONObject data = object.getJSONObject("data");
                                String id = data.getString("id");
                                String name = data.getString("name");
                                String tel = data.getString("phone");
                                String email = data.getString("email");
                                String birthday = data.getString("birthday");
                                String sex = data.getString("sex");
                                String token = data.getString("token");
                                String refresh_token = data.getString("refresh_token");
                                String expires = data.getString("time");
                                String imid = data.getString("imid");   //imuid
                                String nickName = data.getString("nickname"); //昵称
                                data.getString("openimuid");
                                data.getString("openimpassword");
                                String mage = data.getString("default_headerimg");
                                // The values are saved through dataManager and, below, copied into
                                // static Constants fields, where other screens can read the
                                // signed-in user.
                                dataManager.saveTempData("default_headerimg", mage);

                                Constants.USER_ID = id;
                                dataManager.saveTempData("imid", imid);
                                dataManager.saveTempData("nickName", nickName);
                                dataManager.saveTempData("id", id);
                                dataManager.saveTempData("name", name);
                                dataManager.saveTempData("phone", tel);
                                if (!TextUtils.isEmpty(globalRoaming)) {
                                    dataManager.saveTempData("globalRoaming", globalRoaming);
                                }
                                dataManager.saveTempData("sex", sex);
                                dataManager.saveTempData("token", token);
                                dataManager.saveTempData("refresh_token", refresh_token);
                                dataManager.saveTempData("email", email);
                                // The key is spelled "brithday", and anything reading the birthday
                                // must use that same key.
                                dataManager.saveTempData("brithday", birthday);
                                // The expiry value is saved next to the current time, so the two
                                // can be compared later; a null expiry is stored as the text
                                // "null".
                                dataManager.saveTempData("time", expires + "");
                                dataManager.saveTempData("currentTime", System.currentTimeMillis() + "");

                                Constants.HEAD_IMG_URL = mage;
                                Constants.SELF_ID = id;
                                Constants.SELF_NICK_NAME = nickName;
                                Constants.TOKEN = token;
                                Constants.NICK_NAME = nickName;
                                // These calls run only after every value is saved and the
                                // Constants fields are set. The broadcast action string must match
                                // whatever receivers are meant to reload on login.
                                mActivity.requestData();
                                Intent intent1 = new Intent("com.solnelio.com.reloadurl");
                                mActivity.sendBroadcast(intent1);
                                mActivity.upLoadLoginedDeviceToken();
                            } else {
                                // Failure toasts go through runOnUiThread so that they are made on
                                // the main thread, whichever thread delivers the callback.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed()){
                                            Toast.makeText(mActivity,getString(R.string.Login_failed), 1).show();
                                        }
                                    }
                                });
                                // The dialog is already closed by setPassword before this runs, so
                                // this close has nothing left to dismiss in that path.
                                mActivity.cancelProgressDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mActivity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // 在API17及以上的版本中isDestroyed()才可以使用
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed()){
                                                                Toast.makeText(mActivity,getString(R.string.Login_failed), 1).show();
                                                            }
                                                        }
                                                    }
                            );
                            mActivity.cancelProgressDialog();
                        }
                    }

                    @Override
                    public void onResponseHeader(Headers headers) {
                        // OkHttp's Headers.get returns the last Set-Cookie value, or null if there
                        // is none. The result is stored both in temp data and in Constants.
                        String sessionId = headers.get("Set-Cookie");
                        dataManager.saveTempData("sessionId", sessionId);
                        Constants.SESSION_ID = sessionId;
                    }

                    @Override
                    public void onError(String msg) {
                        // A network failure here shows the login-failed toast the same way the
                        // rejected and unreadable replies do.
                        super.onError(msg);
                        mActivity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // 在API17及以上的版本中isDestroyed()才可以使用
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed()){
                                                            Toast.makeText(mActivity,getString(R.string.Login_failed), 2).show();
                                                        }
                                                    }
                                                }
                        );
                        mActivity.cancelProgressDialog();
                    }
                });
    }

    /**
     * Shows the login fragment if one is already registered under LOGIN, otherwise adds a new one,
     * then hides this fragment. commitAllowingStateLoss lets the commit go through even after the
     * activity's state was saved.
     */
    private void returnLoginFragment() {
        FragmentTransaction manager = mActivity.getSupportFragmentManager().beginTransaction();
        Fragment loginFragment = mActivity.getSupportFragmentManager().findFragmentByTag(LOGIN);
        if (loginFragment != null) {
            manager.show(loginFragment);
        } else {
            manager.add(R.id.fragmentcontainer, new LoginFragment(), LOGIN);
        }
        manager.hide(this);
        manager.commitAllowingStateLoss();
    }

    /**
     * 检测手机号是否注册过
     */
    private void checkPhoneIsRepeat() {
        String phone = edInputPhoneNumber.getText().toString();
        // Only emptiness and the 0086 format are checked here; the terms agreement is not needed
        // to request a code.
        if (TextUtils.isEmpty(phone)) {
            dataManager.showToast(getString(R.string.phone_not_null));
            return;
        }
        //如果是0086，那么校验手机号，其它国家不校验
        if ("0086".equals(globalRoaming)) {
            if (!dataManager.isMobileNO(phone)) {
                dataManager.showToast(getString(R.string.correc_phone_number));
                return;
            }
        }

        mActivity.showLoadingDialog();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("phone", phone);
        // With languageid 3 the builder gets lang=en.
        if (languageid == 3) {
            builder.add("lang", "en");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        OkHttpUtils.getInstance().post().formMap(map).setUrl("https://api.villastay.example/phone_is_repeat")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog closes before sendAuthCode runs, and sendAuthCode does not
                        // open one of its own.
                        mActivity.cancelProgressDialog();
                        JSONObject object = JSON.parseObject(response);
                        int code = object.getInteger("code");
                        // The try covers only the branch on code. Parsing and reading "code"
                        // happen before it, so they can still throw.
                        try {
                            if (code == Constants.SUCCEED) {
                                sendAuthCode();
                            } else {
                                dataManager.showToast(object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        mActivity.cancelProgressDialog();
                        super.onError(msg);
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendAuthCode() {
        // The phone is read and checked again because this runs after the async duplicate check,
        // and the field may have been edited in between.
        String phone = edInputPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            dataManager.showToast(R.string.not_be_empty);
            return;
        }
        //如果是0086，那么校验手机号，其它国家不校验
        if ("0086".equals(globalRoaming)) {
            if (!dataManager.isMobileNO(phone)) {
                dataManager.showToast(R.string.correc_phone_number);
                return;
            }
        }
        // The countdown is reset and started before the request is sent, so the button stays
        // locked for 60 seconds even if the request fails.
        reSendTime = 60;
        // A thread that is alive is only re-armed. The first call starts it. After onDestroyView a
        // new view creates a fresh thread, so start() is called on that new thread.
        if (mTimeThread.isAlive()) {
            mTimeThread.setIsRunning(true);
        } else {
            mTimeThread.setIsRunning(true);
            mTimeThread.start();
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("phone", phone);
        builder.add("globalRoaming", globalRoaming);
        if (languageid == 3) {
            builder.add("lang", "en");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("globalRoaming", globalRoaming);
        OkHttpUtils.getInstance().post().formMap(map).setUrl("https://api.villastay.example/user_phone_verify").execute(
                new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject object = JSON.parseObject(response);
                        final int code = object.getInteger("code");
                        LogUtil.d("=====获取验证码===" + response.toString());
                        // A RESULT_CODE reply shows the server message and returns before data is
                        // read, so mark keeps its earlier value.
                        if (code == Constants.RESULT_CODE) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed()) {
                                dataManager.showToast(object.getString("msg"));
                            }
                            return;
                        } else {
                            JSONObject data = object.getJSONObject("data");
                            // For any other code, data.mark is stored in the field and in temp
                            // data before the success or failure toast is chosen.
                            mark = data.getString("mark");
                            dataManager.saveTempData("mark", mark);
                        }
                        try {
                            if (code == Constants.SUCCEED) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed()) {
                                    dataManager.showToast(getString(R.string.Send_success));
                                }
                            } else {   //发送验证码失败
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed()) {
                                    dataManager.showToast(getString(R.string.fail_in_send));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponseHeader(Headers headers) {
                        super.onResponseHeader(headers);
                        // Unlike toLogin, this handler stores the cookie only in
                        // Constants.SESSION_ID and not in temp data.
                        String session = headers.get("Set-Cookie");
                        Constants.SESSION_ID = session;
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }
        );
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment. Ticks
     * from TimeThread are handled there, and that is where the views are touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIME_CHANGE) {
                // Traced from 60: each tick shows the current number and then lowers it. After the
                // label shows 1 the value is 0, so the next tick enables the button, restores its
                // text and stops the ticks.
                if (reSendTime > 0) {
                    tvSendAuthCode.setClickable(false);
                    // isAdded guards getString, which needs an attached fragment. While the
                    // fragment is detached the value is not lowered, so the countdown pauses.
                    if(isAdded()){
                        tvSendAuthCode.setText(reSendTime + getString(R.string.Seconds_after_retransmission));
                        reSendTime = reSendTime - 1;
                    }
                } else {
                    tvSendAuthCode.setClickable(true);
                    tvSendAuthCode.setText(mActivity.getString(R.string.send_auth_code));
                    // Clearing the flag stops the ticks but keeps the thread alive for the next
                    // send.
                    mTimeThread.setIsRunning(false);
                }
            }
        }
    };

    /**
     * Countdown ticker for the resend button. The thread is started once and ends only when
     * interrupted (onDestroyView): run() loops until then, and isRunning only switches between
     * sleeping-and-posting and spinning idle. A
     * Thread can be started only once, so sendAuthCode() re-arms it through setIsRunning instead
     * of calling start() again.
     */
    public class TimeThread extends Thread {
        private volatile boolean isRunning;

        public void setIsRunning(boolean isRunng) {
            this.isRunning = isRunng;
        }

        @Override
        public void run() {
            // The outer loop keeps the thread alive after isRunning turns false, so the next
            // sendAuthCode() can resume ticks without start(). While isRunning is false this loop
            // spins without sleeping. The catch keeps an interrupt for the loop check.
            while (!isInterrupted()) {
                try {
                    // isRunning is written from the main thread and read here; it is volatile, so
                    // each change is seen here.
                    while (isRunning) {
                        // The sleep comes before the first post, so the first countdown label
                        // appears one second after the send.
                        Thread.sleep(1000);//线程暂停1秒，单位毫秒
                        Message message = new Message();
                        message.what = TIME_CHANGE;
                        // Each tick is a new Message with what = TIME_CHANGE, the only value
                        // handleMessage acts on.
                        mHandler.sendMessage(message);//发送消息
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    interrupt();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on any result that is not OK, so a cancel keeps the current label and
        // globalRoaming.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 666 matches the request made from the country row in onClick.
        if (requestCode == 666) {
            if (data != null) {
                String phoneCountry = data.getStringExtra("country_code");
                mTv_global.setText("+" + phoneCountry);
                // The country code gets "+" for the label and "00" for the request value; "86"
                // gives "+86" and "0086", which turns local format checks back on.
                globalRoaming = "00" + phoneCountry;
            } else {
                // With no data the label resets to +86, but globalRoaming keeps whatever value it
                // had before.
                mTv_global.setText("+86");
            }

        }
    }


    /**
     * Shows each entry from mList as "name(code)". getItem returns null and getView inflates a new
     * row on every call instead of reusing convertView.
     */
    class GlobalRoamingListAdapter extends BaseAdapter{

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
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            convertView = layoutInflater.inflate(R.layout.global_roaming_item, parent, false);
            TextView tv_Itemcontent = convertView.findViewById(R.id.tv_Itemcontent);
            tv_Itemcontent.setText(mList.get(position).getName()+"("+mList.get(position).getCode()+")");

            return convertView;
        }
    }
}
