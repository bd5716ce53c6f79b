/*
 * Registers a new account by email from inside the login/register activity, then signs the new
 * user in with the same credentials. A register click checks the agreement box and the fields,
 * then posts the form. On success it switches to the login fragment and calls toLogin, which
 * stores the returned profile in dataManager temp data and static Constants fields. A send-code
 * click posts the email and starts a countdown: TimeThread ticks once a second into mHandler,
 * which updates the button label and decrements the shared reSendTime until it reaches zero.
 * onAttach must set mActivity before any click, and the thread lives from onViewCreated until
 * onDestroyView interrupts it.
 */
package com.solnelio.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.util.AppUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.Toast;
import com.solnelio.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

public class RegisterFragmentByEmail extends BaseFragment implements View.OnClickListener {

    /**
     * Tag under which the login fragment is looked up or added in returnLoginFragment, so repeated
     * registrations reuse one instance.
     */
    private static final String LOGIN = "login_page";
    /**
     * The only message code TimeThread sends and mHandler handles.
     */
    private static final int TIME_CHANGE = 0;
    /**
     * Host activity, set in onAttach; attaching this fragment to any other activity type throws a
     * ClassCastException there.
     */
    private LoginandRegisterActivity mActivity;
    private EditText mEt_email;
    private EditText mEt_pwd;
    private EditText mEt_pwdConfirm;
    private TextView mTv_register;
    private EditText edInputAuthCode;
    private TextView tvSendAuthCode;
    /**
     * Seconds left on the resend countdown. It is reset to 60 on each send and decremented only by
     * mHandler.
     */
    private int reSendTime = 60;
    /**
     * A new thread is made each time the view is created, so a recreated view gets a fresh,
     * unstarted thread rather than the one interrupted in onDestroyView.
     */
    private TimeThread mTimeThread;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (LoginandRegisterActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_register_new_byemail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTimeThread = new TimeThread();
        mEt_email = view.findViewById(R.id.ed_login_intput_username);
        mEt_pwd = view.findViewById(R.id.ed_longin_input_password);
        mEt_pwdConfirm = view.findViewById(R.id.ed_longin_confirm_password);
        mTv_register = view.findViewById(R.id.tv_register_check_phone_number);
        edInputAuthCode = view.findViewById(R.id.ed_register_input_auth_code);
        tvSendAuthCode = view.findViewById(R.id.tv_send_auth_code);
        tvSendAuthCode.setOnClickListener(this);
        mTv_register.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Interrupting ends TimeThread's loop; the thread is not restarted for this view.
        mTimeThread.interrupt();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_check_phone_number:
                // The agreement check runs before field validation, so nothing else is checked or
                // sent until it is ticked.
                if (!mActivity.isAgreeChecked()) {
                    ToastUtils.showLongToast(R.string.agree_agreement_content_tip);
                    return;
                }
                AppUtil.hideInputKeyboard(mActivity);
                registerByEmail();
                break;
            case R.id.tv_send_auth_code:
                // Last case, so the missing break has no effect.
                sendAuthCode();
        }
    }

    private void registerByEmail() {
        String email = mEt_email.getText().toString();
        String password = mEt_pwd.getText().toString();
        String confirmPwd = mEt_pwdConfirm.getText().toString();
        // Only the auth code is trimmed; email and passwords are checked and sent exactly as
        // typed.
        String authCode = edInputAuthCode.getText().toString().trim();
        // Checks run in order and stop at the first failure, which sets an error on that field and
        // focuses it. For example, an empty password with a different confirm value shows only the
        // password error.
        if (TextUtils.isEmpty(email)) {
            mEt_email.setError(mActivity.getString(R.string.email_not_null));
            mEt_email.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mEt_pwd.setError(getString(R.string.password_not_null));
            mEt_pwd.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            mEt_pwdConfirm.setError(getString(R.string.password_not_null));
            mEt_pwdConfirm.requestFocus();
            return;
        }
        // Exact, case-sensitive comparison, so "abc" and "abc " count as different and block the
        // request.
        if (!password.equals(confirmPwd)) {
            mEt_pwdConfirm.setError(getString(R.string.password_not_consistent));
            mEt_pwdConfirm.requestFocus();
            return;
        }
        mActivity.showLoadingDialog();
        Map<String, Object> request = new HashMap<>();
        request.put("email", email);
        request.put("pwd", password);
        request.put("vcode", authCode);
        request.put("source", "android");
        OkHttpUtils.getInstance()
                .post()
                .formMap(request)
                .setUrl("https://api.travel-app.example/app/user/RegisterByEmail")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        // The dialog is closed before parsing, so it closes even if the reply
                        // cannot be parsed.
                        mActivity.cancelProgressDialog();
                        JSONObject jsonObject = JSON.parseObject(result);
                        int code = jsonObject.getInteger("code");
                        // On success the order is: toast, show the login fragment, then toLogin.
                        // toLogin sends a second request that rereads the credentials still in
                        // this fragment's fields.
                        if (code == Constants.SUCCEED) {
                            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so on older
                            // devices the toast is skipped rather than risk showing it on a dead
                            // activity.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed()) {
                                dataManager.showToast(getString(R.string.login_was_successful));
                            }
                            returnLoginFragment();
                            toLogin();
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed()) {
                                dataManager.showToast(jsonObject.getString("msg"));
                            }
                        }
                        // The parent listener's handling runs after the toast and fragment switch.
                        super.onResponse(result);
                    }

                    @Override
                    public void onError(String error) {
                        mActivity.cancelProgressDialog();
                        super.onError(error);
                    }
                });
    }

    /**
     * 登录
     */
    private void toLogin() {
        // The email the user typed is sent as the login uid, with the same password used for
        // registration.
        String uid = mEt_email.getText().toString();
        String pwd = mEt_pwd.getText().toString();
        mActivity.showLoadingDialog();
        Map<String, Object> request = new HashMap<>();
        request.put("uid", uid);
        request.put("pwd", pwd);
        request.put("globalRoaming", "");
        OkHttpUtils.getInstance()
                .post()
                .formMap(request)
                .setUrl("https://api.travel-app.example/user_login")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        // Anything thrown while reading the reply or its data object is caught
                        // and shown as a failed login, and the dialog is closed.
                        try {
                            JSONObject jsonObject = JSON.parseObject(result);
                            int code = jsonObject.getInteger("code");
                            // Only a success code reaches the data object; any other code shows
                            // the failure toast and closes the dialog.
                            if (code == Constants.SUCCEED) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                String id = object.getString("id");
                                String name = object.getString("name");
                                String phone = object.getString("phone");
                                String email = object.getString("email");
                                String birthday = object.getString("birthday");
                                String sex = object.getString("sex");
                                String token = object.getString("token");
                                String refreshToken = object.getString("refresh_token");
                                String loginTime = object.getString("time");
                                String nickName = object.getString("nickname");
                                // These two values are read, but their results are not kept.
                                object.getString("openimuid");
                                object.getString("openimpassword");
                                String defaultHeader = object.getString("default_headerimg");
                                String imid = object.getString("imid");
                                dataManager.saveTempData("default_headerimg", defaultHeader);
                                // Static Constants fields are set alongside the stored temp data,
                                // so code reading either source sees the new user.
                                Constants.HEAD_IMG_URL = defaultHeader;
                                Constants.USER_ID = id;
                                Constants.SELF_ID = id;
                                Constants.SELF_NICK_NAME = nickName;
                                dataManager.saveTempData("imid", imid);
                                dataManager.saveTempData("nickName", nickName);
                                dataManager.saveTempData("id", id);
                                dataManager.saveTempData("name", name);
                                dataManager.saveTempData("phone", phone);
                                dataManager.saveTempData("sex", sex);
                                dataManager.saveTempData("refresh_token", refreshToken);
                                dataManager.saveTempData("token", token);
                                dataManager.saveTempData("email", email);
                                // The key is spelled "brithday", so readers of this value must use
                                // the same spelling.
                                dataManager.saveTempData("brithday", birthday);
                                dataManager.saveTempData("time", loginTime);
                                // Stores the device clock in milliseconds as a string, next to the
                                // server-supplied "time".
                                dataManager.saveTempData("currentTime", System.currentTimeMillis() + "");
                                Constants.TOKEN = token;
                                Constants.NICK_NAME = nickName;
                                // After the user data is stored, the activity is told to reload
                                // and to send its follow-up requests. This branch does not close
                                // the dialog itself, unlike the failure and exception branches.
                                mActivity.sendBroadcast(new Intent("com.solnelio.com.reloadurl"));
                                mActivity.requestData();
                                mActivity.upLoadLoginedDeviceToken();
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed()) {
                                    Toast.makeText(mActivity, getString(R.string.Login_failed), 1).show();
                                }
                                mActivity.cancelProgressDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed()) {
                                Toast.makeText(mActivity, getString(R.string.Login_failed), 1).show();
                            }
                            mActivity.cancelProgressDialog();
                        }
                    }

                    @Override
                    public void onResponseHeader(Headers headers) {
                        // OkHttp's Headers.get returns the last Set-Cookie value, or null if there
                        // is none, and that value is stored unchanged in both places.
                        String set_cookie = headers.get("Set-Cookie");
                        dataManager.saveTempData("sessionId", set_cookie);
                        Constants.SESSION_ID = set_cookie;
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        // The toast is posted through runOnUiThread, while the dialog is closed
                        // directly from the calling thread.
                        mActivity.runOnUiThread(() -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed()) {
                                Toast.makeText(mActivity, getString(R.string.Login_failed), 2).show();
                            }
                        });
                        mActivity.cancelProgressDialog();
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendAuthCode() {
        String email = mEt_email.getText().toString();
        // With an empty email there is no countdown and no request.
        if (TextUtils.isEmpty(email)) {
            dataManager.showToast(R.string.email_not_null);
            return;
        } else {
            // The countdown starts before the request is sent and runs whatever the reply is.
            // Pressing again resets it to 60.
            reSendTime = 60;
            // The first press starts the thread. Later presses only resume ticking, because a
            // Thread cannot be started twice.
            if (mTimeThread.isAlive()) {
                mTimeThread.setIsRunning(true);
            } else {
                mTimeThread.setIsRunning(true);
                mTimeThread.start();
            }
        }
        Map<String, Object> request = new HashMap<>();
        request.put("username", email);
        OkHttpUtils.getInstance()
                .post()
                .formMap(request)
                .setUrl("https://api.travel-app.example/web/user/signupEmailCode")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String success) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(success);
                            // The status is read from "success", not "code". 0 shows the server's
                            // "message", SUCCEED shows a generic success toast, and any other
                            // value shows a send failure; the checks run in that order.
                            int code = jsonObject.getInteger("success");
                            LogUtil.d("=====获取验证码===" + success.toString());
                            if (code == 0) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed()) {
                                    dataManager.showToast(jsonObject.getString("message"));
                                }
                            } else if (code == Constants.SUCCEED) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed()) {
                                    dataManager.showToast(getString(R.string.Send_success));
                                }
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isDestroyed()) {
                                    dataManager.showToast(getString(R.string.fail_in_send));
                                }
                            }
                        } catch (Exception e) {
                            // Parse failures are only printed, with no toast.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponseHeader(Headers headers) {
                        super.onResponseHeader(headers);
                        // Only Constants.SESSION_ID is updated here; unlike toLogin, the cookie is
                        // not saved to temp data.
                        Constants.SESSION_ID = headers.get("Set-Cookie");
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * Shows the existing tagged login fragment or adds a new one to the container. This fragment
     * is hidden, not removed, so its view and countdown thread stay alive.
     */
    private void returnLoginFragment() {
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        Fragment loginFragment = mActivity.getSupportFragmentManager().findFragmentByTag(LOGIN);
        if (loginFragment != null) {
            transaction.show(loginFragment);
        } else {
            transaction.add(R.id.fragmentcontainer, new LoginFragment(), LOGIN);
        }
        transaction.hide(this);
        // Runs from a network callback, which may arrive after the activity saved its state.
        // Allowing state loss avoids an exception there, at the cost that the change may not
        // survive a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that builds the fragment, normally the main thread, where it may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_CHANGE:
                    // Worked example: after a send, ticks show "60…", "59…" down to "1…", each
                    // decrementing reSendTime. The next tick sees 0, restores the label and
                    // clickability, and pauses the thread. That is about 61 seconds in all.
                    if (reSendTime > 0) {
                        tvSendAuthCode.setClickable(false);
                        // While the fragment is not added, the label is left alone and the count
                        // does not advance, so the countdown effectively pauses.
                        if (isAdded()) {
                            tvSendAuthCode.setText(reSendTime + getString(R.string.Seconds_after_retransmission));
                            reSendTime--;
                        }
                    } else {
                        tvSendAuthCode.setClickable(true);
                        tvSendAuthCode.setText(mActivity.getString(R.string.send_auth_code));
                        // Ticking pauses, but the thread keeps looping so a later send can resume
                        // it.
                        mTimeThread.setIsRunning(false);
                    }
                    break;
            }
        }
    };

    public class TimeThread extends Thread {
        /**
         * Volatile because it is written from the UI thread and read by this thread's loop.
         */
        private volatile boolean isRunning;

        public void setIsRunning(boolean isRunning) {
            this.isRunning = isRunning;
        }

        @Override
        public void run() {
            // The thread is started only once per fragment view and then keeps looping until
            // interrupted (onDestroyView; the catch keeps the interrupt for the loop check);
            // sendAuthCode restarts a countdown by setting isRunning back to true instead of
            // starting a new thread, since a Thread cannot be started twice.
            while (!isInterrupted()) {
                try {
                    if (isRunning) {
                        // The sleep comes before the send, so the first tick reaches the handler
                        // one second after the countdown starts.
                        Thread.sleep(1000);
                        Message msg = new Message();
                        msg.what = TIME_CHANGE;
                        mHandler.sendMessage(msg);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    interrupt();
                }
            }
        }
    }
}
