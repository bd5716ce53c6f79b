/*
 * SMS code login: the user enters a phone number, requests a code, then logs in with phone, code
 * and the mark returned when the code was sent. Requesting a code starts a countdown on the send
 * button, then chains two posts: send_token, whose token feeds send_code. LoginTimeThread posts
 * roughly one tick per second to mHandler, which relabels and locks the button until the count
 * reaches zero. The country picker sets globalRoaming, which decides whether the mainland number
 * check applies and is sent with send_code. A successful login stores the nested user record in
 * dataManager and Constants and then hands off to the host activity.
 */
package com.solnelio.ui.login;

import android.app.Activity;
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
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
 * 短信登陆
 */

public class LoginFragmentSms extends BaseFragment implements View.OnClickListener {

    /**
     * The message id that mHandler reacts to; LoginTimeThread sends every tick with this value.
     */
    private static final int TIME_CHANGE = 0;
    private EditText mEt_phoneNumber;
    private EditText mEt_authCode;
    private TextView mTv_login;
    private LoginandRegisterActivity mActivity;
    private TextView sendAuthCode;
    /**
     * Countdown thread, recreated in onViewCreated and interrupted in onDestroyView.
     */
    private LoginTimeThread mTimeThread;

    private LinearLayout mLayout_phoneCountry; //选择国家
    private ListView mListView;//国家列表
    private TextView mTv_global;
    /**
     * Set from a successful send_code reply. loginSms sends it only when it is non-null, that is,
     * after a code was sent from this fragment instance.
     */
    private String mark;
    private ImageView mImageView;
    private List<GlobalRoamingListEntity> mList = Constants.GLOBAL_ROAMING_LIST;//国家地区集合
    private boolean isGlobalExit = false;

    /**
     * Country prefix in "00" form. Only the value "0086" triggers the isMobileNO check in
     * sendAuthCode.
     */
    private String globalRoaming = "0086"; //标记地区代码
    /**
     * Seconds left before the send button unlocks. sendAuthCode resets it to 60, and each handled
     * tick shows it and then decrements it.
     */
    private int reSendTime = 60;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a LoginandRegisterActivity or this cast throws ClassCastException.
        mActivity = (LoginandRegisterActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_phone_sms, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One thread for each view creation. It is started on the first send and stopped with the
        // view; later sends only set its flag again.
        mTimeThread = new LoginTimeThread();
        mLayout_phoneCountry = (LinearLayout) view.findViewById(R.id.layout_globalRoaming);
        mEt_phoneNumber = (EditText) view.findViewById(R.id.ed_login_intput_username);
        mEt_authCode = (EditText) view.findViewById(R.id.ed_longin_input_auth);
        mTv_login = (TextView) view.findViewById(R.id.tv_login_in);
        sendAuthCode = (TextView) view.findViewById(R.id.btn_sendAuthCode);
        mListView = (ListView) view.findViewById(R.id.list_globalRoaming);
        mTv_global = (TextView) view.findViewById(R.id.tv_phoneCountry);
        mLayout_phoneCountry.setOnClickListener(this);
        mTv_login.setOnClickListener(this);
        sendAuthCode.setOnClickListener(this);
        // Both the country layout and its label open the picker.
        mTv_global.setOnClickListener(this);

        mImageView = (ImageView) view.findViewById(R.id.indicator);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Interrupting ends the run loop, so no further ticks reach mHandler after the view is
        // gone.
        mTimeThread.interrupt();
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden for every click, before the id dispatch.
        UIUtil.hideKeyboard(mActivity);
        switch (v.getId()) {
            case R.id.tv_login_in:
                // Without the agreement tick on the host activity, a toast is shown and no request
                // is made.
                if (!mActivity.isAgreeChecked()){
                    ToastUtils.showLongToast(R.string.agree_agreement_content_tip);
                    return;
                }
                loginSms();
                break;
            case R.id.btn_sendAuthCode:
                sendAuthCode();
                break;
            case R.id.layout_globalRoaming:
            case R.id.tv_phoneCountry:
                Intent intent = new Intent(getActivity(), CountryCodeSelectActivity.class);
                // The request code 666 must match the check in onActivityResult.
                startActivityForResult(intent, 666);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on any result that is not OK, so a cancel keeps the current label and
        // globalRoaming.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // For example, a returned "1" gives the label "+1" and globalRoaming "001".
        if (requestCode == 666) {
            if (data != null) {
                String countryCode = data.getStringExtra("country_code");
                mTv_global.setText("+" + countryCode);
                globalRoaming = "00" + countryCode;
            } else {
                // Only the label is reset here; globalRoaming is left as it was.
                mTv_global.setText("+86");
            }
        }
    }

    private void loginSms() {
        final String phone = mEt_phoneNumber.getText().toString();
        String authCode = mEt_authCode.getText().toString();
        // Both fields must be non-empty; otherwise a single toast covers both instead of a
        // per-field error.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(authCode)) {
            // The loading dialog opens here; the RESULT_CODE branch and onError close it.
            mActivity.showLoadingDialog();
            Map<String, Object> formValue = new HashMap<>();
            formValue.put("code", authCode); //短信验证码
            formValue.put("phone", phone);
            // The mark is omitted from the form until send_code has returned one.
            if (mark != null) {
                formValue.put("mark", mark);
            }
            LogUtil.d("=====验证码登录+++");
            OkHttpUtils
                    .getInstance()
                    .post()
                    .formMap(formValue)
                    .setUrl("https://api.app.example/dynamic_login")
                    .execute(new OkHttpListener() {
                        @Override
                        public void onResponseHeader(Headers headers) {
                            // OkHttp's Headers.get returns the last Set-Cookie value or null. It
                            // becomes the session id in both the temp store and Constants.
                            String cookie = headers.get("Set-Cookie");
                            dataManager.saveTempData("sessionId", cookie);
                            Constants.SESSION_ID = cookie;
                            LogUtil.d("========sessionId=");
                        }

                        @Override
                        public void onResponse(String result) {
                            LogUtil.d("====验证码登录==");
                            JSONObject jsonObject = JSON.parseObject(result);
                            int code = jsonObject.getInteger("code");
                            // Constants.RESULT_CODE marks a wrong phone or code. The toast is
                            // posted to the UI thread through runOnUiThread, and the dialog is
                            // cancelled.
                            if (code == Constants.RESULT_CODE) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dataManager.showToast(getString(R.string.phone_0r_code_error));
                                    }
                                });
                                mActivity.cancelProgressDialog();
                            }
                            // A separate check, not an else, so each reply is tested against both
                            // codes.
                            if (code == Constants.SUCCEED) {
                                // The user record is nested one level deeper than in the password
                                // login: data.data holds id, name, token and the rest.
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                JSONObject object = dataObject.getJSONObject("data");
                                String id = object.getString("id");
                                String name = object.getString("name");
                                String phone = object.getString("phone");
                                String email = object.getString("email");
                                String birthday = object.getString("birthday");
                                String sex = object.getString("sex");
                                String token = object.getString("token");
                                // refresh_token is read from the outer data object, unlike every
                                // other field, which comes from the inner one.
                                String refresh_token = dataObject.getString("refresh_token");
                                String time = object.getString("time");
                                String imid = object.getString("imid");
                                String nickName = object.getString("nickname");
                                object.getString("openimuid");
                                object.getString("openimpassword");

                                String headerimg = object.getString("default_headerimg");
                                dataManager.saveTempData("default_headerimg", headerimg);
                                Constants.HEAD_IMG_URL = headerimg;
                                Constants.SELF_ID = id;
                                Constants.SELF_NICK_NAME = nickName;
                                dataManager.saveTempData("imid", imid);
                                dataManager.saveTempData("nickName", nickName);


                                dataManager.saveTempData("id", id);
                                dataManager.saveTempData("name", name);
                                dataManager.saveTempData("phone", phone);
                                // The prefix is saved only when non-empty, as in the password
                                // login.
                                if (!TextUtils.isEmpty(globalRoaming)) {
                                    dataManager.saveTempData("globalRoaming", globalRoaming);
                                }

                                dataManager.saveTempData("sex", sex);
                                dataManager.saveTempData("token", token);
                                dataManager.saveTempData("refresh_token", refresh_token);
                                dataManager.saveTempData("email", email);
                                // The key is spelled "brithday", and readers must use that exact
                                // key.
                                dataManager.saveTempData("brithday", birthday);
                                // Stored as-is, so a missing time is passed on as null rather than
                                // the text "null".
                                dataManager.saveTempData("time", time);
                                dataManager.saveTempData("currentTime", System.currentTimeMillis() + "");


                                Constants.TOKEN = token;
                                Constants.NICK_NAME = nickName;

                                // Runs only after all session values are stored, so these calls
                                // see the new token and id.
                                mActivity.requestData();
                                mActivity.sendBroadcast(new Intent("com.solnelio.com.reloadurl"));
                                mActivity.upLoadLoginedDeviceToken();


                            }
                        }

                        @Override
                        public void onError(String e) {
                            super.onError(e);
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Activity.isDestroyed exists only from API 17. Below that, or
                                    // once the activity is destroyed, the error toast is skipped
                                    // but the dialog is still cancelled.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                            &&
                                            !mActivity.isDestroyed()) {
                                        Toast.makeText(mActivity, getString(R.string.phone_0r_code_error),
                                                2).show();
                                    }

                                }
                            });
                            mActivity.cancelProgressDialog();
                        }
                    });

        } else {
            dataManager.showToast(getString(R.string.phone_and_code));
        }


    }

    /**
     * 获取短信验证码
     */
    private void sendAuthCode() {


        final String phone = mEt_phoneNumber.getText().toString();

        if (TextUtils.isEmpty(phone)) {

            dataManager.showToast(getString(R.string.not_be_empty));
        } else {


            // For the default prefix "0086", the number must also pass dataManager.isMobileNO.
            // Other prefixes skip the format check.
            if ("0086".equals(globalRoaming) && !dataManager.isMobileNO(phone)) {
                dataManager.showToast(getString(R.string.correc_phone_number));
            } else {
                // The countdown restarts at 60 and starts running before either request, so it
                // continues whether or not the code is actually sent.
                reSendTime = 60;
                // A Thread can only be started once. The first send starts it, and later sends
                // with the thread still alive only set the flag.
                if (mTimeThread.isAlive()) {
                    mTimeThread.setIsRunning(true);
                } else {
                    mTimeThread.setIsRunning(true);
                    mTimeThread.start();
                }


                // First request: send_token with no form body. Its reply carries the token that
                // send_code needs.
                OkHttpUtils.getInstance()
                        .post()
                        .setUrl("https://api.app.example/send_token")
                        .activity(mActivity)
                        .setEncrypted(true)
                        .execute(new OkHttpListener() {
                            @Override
                            public void onResponse(String result) {
                                super.onResponse(result);
                                LogUtil.d("======获取验证码==" + result.toString());
                                JSONObject jsonObject1 = JSON.parseObject(result);
                                if (jsonObject1.getInteger("code").intValue() == Constants.SUCCEED) {
                                    JSONArray jsonArray = jsonObject1.getJSONArray("data");
                                    // The first element of the "data" array is taken as the token
                                    // for the send_code request.
                                    String token = jsonArray.getString(0);

                                    new HashMap<>();
                                    new FormBody.Builder().add("phone", phone).add("token", token)
                                            .add("globalRoaming", globalRoaming);
                                    // Form for send_code: phone, the token just received and the
                                    // current globalRoaming.
                                    Map<String, Object> map = new HashMap<>();
                                    /**
                                     * 给body添加参数
                                     * 仅仅和FormBody.Builder().add方法一样
                                     */
                                    map.put("phone", phone);
                                    map.put("token", token);

                                    map.put("globalRoaming", globalRoaming);


                                    OkHttpUtils.getInstance()
                                            .post()
                                            .formMap(map)
                                            .setUrl("https://api.app.example/send_code")
                                            .execute(new OkHttpListener() {
                                                @Override
                                                public void onResponse(String result) {
                                                    JSONObject jsonObject = JSON.parseObject(result);
                                                    if (jsonObject.getInteger("code").intValue() == Constants.SUCCEED) {

                                                        JSONObject dataObject = jsonObject.getJSONObject("data");
                                                        // The mark is kept in the field, which loginSms
                                                        // sends, and also in the temp store.
                                                        mark = dataObject.getString("mark");

                                                        dataManager.saveTempData("mark", mark);
                                                        // The success toast needs API 17 or higher and a
                                                        // live activity, the same guard as the login error
                                                        // toast.
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                                                &&
                                                                !mActivity.isDestroyed()) {

                                                            dataManager.showToast(getString(R.string.Send_success));

                                                        }

                                                    } else {
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                                                &&
                                                                !mActivity.isDestroyed()) {

                                                            // On a non-success code the server's "msg" text is
                                                            // shown as-is, under the same API and activity
                                                            // guard.
                                                            dataManager.showToast(jsonObject.getString("msg"));

                                                        }

                                                    }
                                                }

                                                @Override
                                                public void onError(String e) {
                                                    super.onError(e);

                                                }
                                            });

                                }

                            }

                            @Override
                            public void onError(String e) {
                                // Beyond the superclass call, a failure of either request shows
                                // nothing, and the countdown started earlier keeps running.
                                super.onError(e);

                            }
                        });


            }
        }


    }

    /**
     * Adapter over mList that shows each entry as name(code), like the one in the password login
     * fragment.
     */
    class GlobalRoamingListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object is returned; a caller needs the position together with mList.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call; convertView is not reused.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.global_roaming_item, parent, false);
            TextView tv = (TextView) convertView.findViewById(R.id.tv_Itemcontent);
            tv.setText(mList.get(position).getName() + "(" + mList.get(position).getCode() + ")");
            return convertView;
        }
    }

    /**
     * Once started it loops until interrupted (onDestroyView). While isRunning is true it sends a
     * tick about once a second; while false it spins with no sleep.
     */
    public class LoginTimeThread extends Thread {
        /**
         * Set from the main thread and read in this loop; volatile, so the loop sees each change.
         */
        private volatile boolean isRunning;

        /**
         * Called from the main thread, by sendAuthCode to start the countdown and by mHandler to
         * stop it.
         */
        public void setIsRunning(boolean isRunning) {
            this.isRunning = isRunning;
        }

        @Override
        public void run() {
            while (!isInterrupted()) {
                try {
                    if (isRunning) {
                        // The sleep comes before the message, so the first tick arrives about one
                        // second after the flag is set.
                        Thread.sleep(1000);
                        Message message = new Message();
                        message.what = TIME_CHANGE;
                        // A fresh Message per tick, with what set to TIME_CHANGE so mHandler's
                        // switch matches it.
                        mHandler.sendMessage(message);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // kept for the loop check
                    interrupt();
                }


            }
        }
    }

    /**
     * A Handler built without a Looper binds to the Looper of the thread constructing the
     * fragment, so handleMessage runs there and can touch the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_CHANGE:
                    // Trace: starting from 60, the ticks show 60, 59 … 1 while decrementing. The
                    // tick after the one that shows 1 finds 0, unlocks the button and stops the
                    // thread's flag, about 61 ticks in all.
                    if (reSendTime > 0) {
                        sendAuthCode.setClickable(false);
                        // While the fragment is not added, a tick neither changes the label nor
                        // decrements, so the count pauses. The button is still made unclickable.
                        if (isAdded()) {
                            sendAuthCode.setText(reSendTime + getString(R.string.Seconds_after_retransmission));
                            reSendTime--;
                        }
                    } else {
                        if (isAdded()) {
                            sendAuthCode.setClickable(true);
                            sendAuthCode.setText(getString(R.string.send_auth_code));
                        }

                        // Only the flag is cleared; the thread stays alive for the next send.
                        mTimeThread.setIsRunning(false);

                    }
                    break;

            }
        }
    };
}
