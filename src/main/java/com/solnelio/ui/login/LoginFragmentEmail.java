/*
 * Email and password login screen shown inside LoginandRegisterActivity. A tap on the login button
 * first checks the activity's agreement flag, then validates the input and posts it as a form to
 * the login endpoint. A successful reply is copied into dataManager temp storage and into static
 * Constants fields, and the activity is told to reload. The response header callback keeps the
 * Set-Cookie value as the session id. onAttach must run before any click, because every step uses
 * mActivity.
 */
package com.solnelio.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.util.Toast;
import com.solnelio.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Headers;

/**
 * 类说明：登陆页面邮箱登录
 */
public class LoginFragmentEmail extends BaseFragment implements View.OnClickListener {
    /**
     * Host activity, used for the agreement check, the loading dialog and the calls made after
     * login.
     */
    private LoginandRegisterActivity mActivity;
    private EditText mEt_email;
    private EditText mEt_pwd;
    private TextView mTv_login;
    private TextView mTv_forgetPwd;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching this fragment to any other activity type throws ClassCastException here.
        mActivity = (LoginandRegisterActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_login_email, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEt_email = (EditText) view.findViewById(R.id.ed_login_intput_username);
        mEt_pwd = (EditText) view.findViewById(R.id.ed_longin_input_password);
        mTv_login = (TextView) view.findViewById(R.id.tv_login_in);
        mTv_forgetPwd = (TextView) view.findViewById(R.id.btn_forget_pwd);
        mTv_forgetPwd.setOnClickListener(this);
        mTv_login.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = mActivity;
    }

    @Override
    public void onClick(View view) {
        // Only the two ids registered in onViewCreated reach this switch; any other id falls
        // through and does nothing.
        switch (view.getId()) {
            case R.id.btn_forget_pwd:
                openActivity(ForgetPasswordActivity.class);
                break;
            case R.id.tv_login_in:
                // This gate runs before loginData, so nothing is saved or sent while the agreement
                // is unchecked.
                if (!mActivity.isAgreeChecked()) {
                    ToastUtils.showLongToast(R.string.agree_agreement_content_tip);
                    return;
                }
                loginData();
                break;
        }
    }

    private void loginData() {
        final String email = mEt_email.getText().toString();
        String pwd = mEt_pwd.getText().toString();
        // These writes happen before validation, so even empty or badly formed values replace the
        // stored username and password.
        dataManager.saveTempData("username", email);
        dataManager.saveTempData("password", pwd);

        // The checks run in a fixed order: empty email, empty password, then email format. The
        // first failure marks its field, moves focus there and returns without sending a request.
        if (TextUtils.isEmpty(email)) {
            mEt_email.setError(getString(R.string.email_not_null));
            mEt_email.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            mEt_pwd.setError(getString(R.string.phonePw));
            mEt_pwd.requestFocus();
            return;
        }
        Pattern compile = Pattern.compile("[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?");
        if (!compile.matcher(email).matches()) {
            // A badly formed email reuses the empty-email message.
            mEt_email.setError(getString(R.string.email_not_null));
            mEt_email.requestFocus();
            return;
        }
        // The failure and error paths below dismiss this dialog through cancelProgressDialog.
        mActivity.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", email);
        params.put("pwd", pwd);
        // globalRoaming is always sent as an empty string on this screen.
        params.put("globalRoaming", "");
        OkHttpUtils.getInstance().post().formMap(params).setUrl("https://api.travel-service.example/user_login").execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    // Any exception thrown while parsing or reading fields, such as a missing code
                    // unboxed to int, lands in the catch block and is shown as a failed login.
                    int code = jsonObject.getInteger("code");

                    if (code == com.solnelio.common.Constants.SUCCEED) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String id = data.getString("id");
                        String username = data.getString("name");
                        String cellphone = data.getString("phone");
                        String email = data.getString("email");
                        String birthday = data.getString("birthday");
                        String gender = data.getString("sex");
                        String token = data.getString("token");
                        String refresh_token = data.getString("refresh_token");
                        String time = data.getString("time");
                        String nickName = data.getString("nickname");
                        data.getString("openimuid");
                        data.getString("openimpassword");
                        String headImgUrl = data.getString("default_headerimg");
                        String imIdentify = data.getString("imid");

                        dataManager.saveTempData("default_headerimg", headImgUrl);
                        // The static Constants fields let other code read the session without a
                        // lookup. The dataManager copies keep the same values in temp storage.
                        com.solnelio.common.Constants.HEAD_IMG_URL = headImgUrl;

                        com.solnelio.common.Constants.USER_ID = id;
                        com.solnelio.common.Constants.SELF_ID = id;
                        com.solnelio.common.Constants.SELF_NICK_NAME = nickName;

                        dataManager.saveTempData("imid", imIdentify);
                        dataManager.saveTempData("nickName", nickName);
                        dataManager.saveTempData("id", id);
                        dataManager.saveTempData("name", username);
                        dataManager.saveTempData("phone", cellphone);
                        dataManager.saveTempData("sex", gender);
                        dataManager.saveTempData("refresh_token", refresh_token);
                        dataManager.saveTempData("token", token);
                        dataManager.saveTempData("email", email);
                        dataManager.saveTempData("brithday", birthday);
                        dataManager.saveTempData("time", time);
                        // Records the wall-clock login time in milliseconds, stored as a string.
                        dataManager.saveTempData("currentTime", System.currentTimeMillis() + "");
                        com.solnelio.common.Constants.TOKEN = token;
                        com.solnelio.common.Constants.NICK_NAME = nickName;

                        // Observers are notified by this broadcast first. After that the activity
                        // reloads its data and uploads the device token, all on the response
                        // callback.
                        mActivity.sendBroadcast(new Intent("com.solnelio.com.reloadurl"));
                        mActivity.requestData();
                        // 上传登录设备信息
                        mActivity.upLoadLoginedDeviceToken();

                    } else {
                        // Activity.isDestroyed exists only from API 17, so older devices skip the
                        // toast rather than risk showing it on a dead activity.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (!mActivity.isDestroyed()) {
                                Toast.makeText(mActivity, getString(R.string.Login_failed), 1).show();
                            }
                        }
                        mActivity.cancelProgressDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!mActivity.isDestroyed()) {
                            Toast.makeText(mActivity, getString(R.string.Login_failed), 1).show();
                        }
                    }
                    mActivity.cancelProgressDialog();
                }
            }

            @Override
            public void onResponseHeader(Headers headers) {
                // OkHttp's Headers.get returns the last Set-Cookie value, or null if there is
                // none, and null is then stored as the session id.
                String string = headers.get("Set-Cookie");
                dataManager.saveTempData("sessionId", string);
                com.solnelio.common.Constants.SESSION_ID = string;
            }

            @Override
            public void onError(final String message) {
                super.onError(message);
                // The toast is posted to the UI thread because this callback may arrive on another
                // thread. The dialog dismissal below runs on the callback's own thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (!mActivity.isDestroyed()) {
                                Toast.makeText(mActivity, getString(R.string.Login_failed), 2).show();
                            }
                        }
                    }
                });
                mActivity.cancelProgressDialog();
            }
        });
    }

}
