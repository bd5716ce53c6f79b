/*
 * Runs phone-number registration in a login host activity through a chain of form POSTs. Tapping
 * send-code calls checkPhoneIsRepeat; on success it calls sendAuthCode, which starts a resend
 * countdown and stores the server's mark. Tapping the check button calls checkPhoneNumber, which
 * sends phone, code and mark; on success it calls setPassword, and a successful register returns
 * to the login fragment. A background TimeThread posts a message every second to mHandler, which
 * counts reSendTime down on the send button. A country list sets the dialling prefix sent with the
 * code request.
 */
package com.solnelio.ui.login;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.GlobalRoamingListEntity;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;

/**
 * 注册页面
 */

public class RegisterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Seconds left before the code can be resent; set back to 60 on each send and decremented by
     * mHandler.
     */
    private int reSendTime = 60;
    private ImageView backIv;
    private EditText edInputPhoneNumber;
    private EditText edInputAuthCode;
    private EditText edPassword;
    private EditText edConfirmPassword;
    private TextView tvCheckPhonenumber;
    private TextView tvSendAuthCode;
    private TimeThread mTimeThread;
    /**
     * Token from the user_phone_verify response; checkPhoneNumber sends it back, so a code must be
     * requested before the check.
     */
    private String mark;
    private LoginandRegisterActivity mActivity;
    private ListView mListView;
    private RelativeLayout mLayout_globalRoaming;
    private GlobalRoamingListAdapter mAdapter;
    private List<GlobalRoamingListEntity> mList = Constants.GLOBAL_ROAMING_LIST;
    private TextView mTv_global;
    /**
     * Dialling prefix sent as globalRoaming; it stays "0086" until a country row is picked while
     * the list is open.
     */
    private String globalRoaming = "0086";
    /**
     * True while the country list is shown; the layout click toggles it and the row click reads
     * it.
     */
    private boolean isGlobalExit = false;
    /**
     * Read from shared preferences in onCreateView; each request adds lang=en only when it is 3.
     */
    private int languageid;
    private static final String LOGIN = "login_page";
    private static final String REGISTER = "register";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a LoginandRegisterActivity, or this cast throws ClassCastException; the
        // dialogs, fragment manager and string lookups all go through mActivity.
        mActivity = (LoginandRegisterActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        if (mActivity != null) {
            // Reads key "id" from the "language_choice" preferences, defaulting to 0 when unset;
            // onAttach runs before this, so mActivity is normally set.
            languageid = mActivity.getSharedPreferences("language_choice", 0).getInt("id", 0);
        }
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void initView(View view) {

        // The thread is created here but only started on the first code request, so the countdown
        // does not run before then.
        mTimeThread = new TimeThread();
        mListView = (ListView) view.findViewById(R.id.list_globalRoaming);
        mTv_global = (TextView) view.findViewById(R.id.tv_phoneCountry);
        mAdapter = new GlobalRoamingListAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label changes on every row tap, but the prefix and list visibility change
                // only when the list was marked open.
                mTv_global.setText("+" + mList.get(position).getCode());
                if (isGlobalExit) {
                    mListView.setVisibility(View.GONE);
                    // Appending "" turns the code into a string; a code of 86 gives "86".
                    globalRoaming = mList.get(position).getCode() + "";
                    isGlobalExit = false;

                }
            }
        });

        mLayout_globalRoaming = (RelativeLayout) view.findViewById(R.id.register_phoneCountry_layout);
        mLayout_globalRoaming.setOnClickListener(this);

        edInputAuthCode = (EditText) view.findViewById(R.id.ed_register_input_auth_code);
        edInputPhoneNumber = (EditText) view.findViewById(R.id.ed_input_phonenumber);
        tvCheckPhonenumber = (TextView) view.findViewById(R.id.tv_register_check_phone_number);
        tvSendAuthCode = (TextView) view.findViewById(R.id.tv_send_auth_code);

        tvCheckPhonenumber.setOnClickListener(this);
        tvSendAuthCode.setOnClickListener(this);
        backIv = (ImageView) view.findViewById(R.id.register_back_tv);
        backIv.setOnClickListener(this);
        edPassword = (EditText) view.findViewById(R.id.ed_longin_input_password);
        edConfirmPassword = (EditText) view.findViewById(R.id.ed_longin_confirm_password);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Page start and end are reported to analytics under the name passed here, as a pair
        // across resume and pause.
        MobclickAgent.onPageEnd("LoginFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Interrupting ends the TimeThread loop, so no more countdown messages are posted after
        // the view is gone.
        mTimeThread.interrupt();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_phoneCountry_layout:
                // The same tap opens the list when closed and closes it when open, keeping
                // isGlobalExit in step with visibility.
                if (!isGlobalExit) {
                    mListView.setVisibility(View.VISIBLE);
                    isGlobalExit = true;
                } else {
                    mListView.setVisibility(View.GONE);
                    isGlobalExit = false;
                }
                break;
            case R.id.tv_send_auth_code:
                // The send button does not request a code directly; it first asks the server
                // whether the number is already registered.
                checkPhoneIsRepeat();
                break;
            case R.id.tv_register_check_phone_number:
                checkPhoneNumber();
                break;
            case R.id.register_back_tv:
                returnLoginFragment();
                break;
        }
    }

    private void checkPhoneIsRepeat() {

        String phoneNumber = edInputPhoneNumber.getText().toString();
        // Empty or malformed numbers return before any request, so the loading dialog is never
        // shown for them.
        if (TextUtils.isEmpty(phoneNumber)) {
            dataManager.showToast(getString(R.string.phone_not_null));
            return;
        } else if (!dataManager.isMobileNO(phoneNumber)) {
            dataManager.showToast(getString(R.string.correc_phone_number));
            return;
        }
        mActivity.showLoadingDialog();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("phone", phoneNumber);

        if (languageid == 3) {
            builder.add("lang", "en");
        }
        OkHttpUtils.getInstance()
                .post().formBody(builder.build())
                .setUrl("https://api.villastay.example/phone_is_repeat")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed before sendAuthCode runs, since that request shows
                        // none.
                        mActivity.cancelProgressDialog();
                        JSONObject object = JSON.parseObject(response);
                        int code = object.getInteger("code");
                        try {
                            // Only a SUCCEED code moves on to requesting an SMS code; any other
                            // code shows the server's msg text.
                            if(code ==Constants.SUCCEED){
                                sendAuthCode();
                            }else {
                                // Activity.isDestroyed exists only from API 17; below it the toast
                                // is always skipped, and from 17 on it is shown only while the
                                // activity is alive.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {


                                } else {
                                    dataManager.showToast(object.getString("msg"));
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(String error) {
                        mActivity.cancelProgressDialog();
                        super.onError(error);
                    }
                });
    }

    private void sendAuthCode() {
        String phoneNumber = edInputPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            dataManager.showToast(R.string.not_be_empty);
            return;
        } else if (!dataManager.isMobileNO(phoneNumber)) {
            dataManager.showToast(R.string.correc_phone_number);
            return;
        }
        // Restart the countdown at 60. A live thread is just resumed, because a Java Thread can be
        // started only once.
        reSendTime = 60;
        if (mTimeThread.isAlive()) {
            mTimeThread.setIsRunning(true);
        } else {
            mTimeThread.setIsRunning(true);
            mTimeThread.start();
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("phone", phoneNumber);
        // The chosen country prefix goes only with the code request; the other requests send the
        // phone number without it.
        builder.add("globalRoaming", globalRoaming);
        if (languageid == 3) {
            builder.add("lang", "en");
        }
        OkHttpUtils.getInstance()
                .post().formBody(builder.build())
                .setUrl("https://api.villastay.example/user_phone_verify")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject object = JSON.parseObject(response);
                        int code = object.getInteger("code");
                        // RESULT_CODE shows the server's msg and skips reading data, so mark keeps
                        // its previous value.
                        if (code == Constants.RESULT_CODE) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {


                            } else {
                                dataManager.showToast(object.getString("msg"));
                            }
                        } else {
                            // Any other code is expected to carry a data object with a mark, which
                            // is kept in the field and in temp data before the result toast.
                            JSONObject temp = object.getJSONObject("data");
                            mark = temp.getString("mark");
                            dataManager.saveTempData("mark", mark);
                            try {
                                if (code==Constants.SUCCEED) {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {


                                    } else {
                                        dataManager.showToast(getString(R.string.Send_success));
                                    }
                                } else {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {


                                    } else {
                                        dataManager.showToast(getString(R.string.fail_in_send));
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onResponseHeader(Headers responseHeaders) {
                        super.onResponseHeader(responseHeaders);
                        // Headers.get returns the last Set-Cookie value or null when absent; it
                        // replaces Constants.SESSION_ID, which is shared across the app.
                        String sessionId = responseHeaders.get("Set-Cookie");
                        Constants.SESSION_ID = sessionId;
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });
    }

    private void checkPhoneNumber() {
        String phoneNumber = edInputPhoneNumber.getText().toString();
        String authCode = edInputAuthCode.getText().toString();
        // Either field empty stops here with the phone-not-null toast.
        if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(phoneNumber)) {
            dataManager.showToast(getString(R.string.phone_not_null));
            return;
        }
        if (!dataManager.isMobileNO(phoneNumber)) {
            dataManager.showToast(getString(R.string.correc_phone_number));
            return;
        }
        mActivity.showLoadingDialog();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("phone", phoneNumber)
                .add("code", authCode);
        // A missing mark shows a prompt to request a code, but the request below is still sent,
        // without a mark field.
        if (!TextUtils.isEmpty(mark)) {
            builder.add("mark", mark);
        } else {
            dataManager.showToast(getString(R.string.get_the_code));
        }
        OkHttpUtils.getInstance()
                .post().formBody(builder.build())
                .setUrl("https://api.villastay.example/user_phone_available")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject object = JSON.parseObject(response);
                        int code = object.getInteger("code");
                        // On success the loading dialog stays open into setPassword, which closes
                        // it on each of its exit paths.
                        if (code == Constants.SUCCEED) {
                            setPassword();
                        } else {
                            mActivity.cancelProgressDialog();
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {


                            } else {
                                dataManager.showToast(getString(R.string.Validation_failure));
                            }

                        }
                    }

                    @Override
                    public void onError(String error) {
                        mActivity.cancelProgressDialog();
                        super.onError(error);
                    }
                });
    }

    private void setPassword() {

        String password = edPassword.getText().toString();
        String comfirmpassword = edConfirmPassword.getText().toString();
        // Each failed check closes the dialog left open by checkPhoneNumber before showing its
        // toast.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(edPassword.getText().toString())) {
            mActivity.cancelProgressDialog();
            dataManager.showToast(getString(R.string.password_not_null));
            return;
        }
        // The confirm field must match the password exactly, compared as strings with no trimming.
        if (!edConfirmPassword.getText().toString().equals(edPassword.getText().toString())) {
            mActivity.cancelProgressDialog();
            dataManager.showToast(getString(R.string.password_not_consistent));
            return;
        }
        // Lengths must fall between 6 and 32 inclusive; for example, a 5-character password stops
        // here after passing the match check.
        if (password.length() < 6 || password.length() > 32 || comfirmpassword.length() < 6 || comfirmpassword.length() > 32) {
            mActivity.cancelProgressDialog();
            dataManager.showToast(getString(R.string.password_is_incorrect));
            return;
        }

        FormBody.Builder builder = new FormBody.Builder();
        // The register body carries no phone number; it sends pwd with type 0 and source android.
        builder.add("pwd", password)
                .add("type", "0")
                .add("source", "android");

        OkHttpUtils.getInstance()
                .post().formBody(builder.build())
                .setUrl("https://api.villastay.example/user_register")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        mActivity.cancelProgressDialog();
                        JSONObject object = JSON.parseObject(response);
                        int code = object.getInteger("code");
                        if (code == Constants.SUCCEED) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {


                            } else {
                                dataManager.showToast(getString(R.string.login_was_successful));
                            }
                            // After a successful register the form is hidden and the login
                            // fragment shown, whether or not the toast was displayed.
                            returnLoginFragment();
                        } else {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {


                            } else {
                                dataManager.showToast(getString(R.string.login_has_failed));
                            }


                        }
                    }

                    @Override
                    public void onError(String error) {
                        mActivity.cancelProgressDialog();
                        super.onError(error);
                    }
                });
    }

    private void returnLoginFragment() {
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        // Reuses the login fragment by its tag if the manager still holds it, otherwise adds a new
        // one under that tag, so repeated returns do not stack copies.
        Fragment loginFragment = mActivity.getSupportFragmentManager().findFragmentByTag(LOGIN);
        if (loginFragment != null) {
            transaction.show(loginFragment);

        } else {
            transaction.add(R.id.fragmentcontainer, new LoginFragment(), LOGIN);
        }
        transaction.hide(this);
        // Allowing state loss lets the switch commit even when called from a network callback
        // after the activity has saved its state.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Backs the country ListView directly from mList, one row per entry in list order.
     */
    class GlobalRoamingListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read from mList by position in the click listener, so nothing here depends
            // on getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.global_roaming_item, parent, false);
            TextView textView = (TextView) view.findViewById(R.id.tv_Itemcontent);
            // Shows name and prefix; an entry with code 86 displays as its name followed by (+86).
            textView.setText(mList.get(position).getName() + "(+" + mList.get(position).getCode() + ")");
            return view;
        }
    }


    private static final int TIME_CHANGE = 0;

    /**
     * Runs on the thread that created the fragment, so countdown updates from TimeThread reach the
     * button through these messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_CHANGE:
                    // Each tick shows the current value and then decrements it: starting at 60,
                    // the first tick after one second shows 60, and the 61st tick, with the value
                    // at 0, restores the button.
                    if (reSendTime > 0) {
                        tvSendAuthCode.setClickable(false);
                        // The text and the decrement are skipped while the fragment is detached,
                        // so the count pauses instead of running past a missing context.
                        if (isAdded()) {
                            tvSendAuthCode.setText(reSendTime + getString(R.string.Seconds_after_retransmission));
                            reSendTime--;
                        }


                    } else {
                        tvSendAuthCode.setClickable(true);
                        tvSendAuthCode.setText(mActivity.getString(R.string.send_auth_code));
                        // Pausing the thread stops the ticks until the next sendAuthCode sets it
                        // running again.
                        mTimeThread.setIsRunning(false);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    public class TimeThread extends Thread {
        /**
         * Volatile so that changes made on the main thread are seen by the loop without locking.
         */
        private volatile boolean isRunning;

        public void setIsRunning(boolean running) {
            this.isRunning = running;
        }

        @Override
        public void run() {
            // Ends once interrupted (onDestroyView); the catch keeps the interrupt for the loop check.
            while (!isInterrupted()) {
                if (isRunning) {
                    try {
                        Thread.sleep(1000);
                        Message msg = new Message();
                        msg.what = TIME_CHANGE;
                        mHandler.sendMessage(msg);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Thread.sleep clears the interrupt flag when it throws, so it is set
                        // again here to let the loop condition end the thread.
                        interrupt();
                    }
                }

            }
        }
    }
}
