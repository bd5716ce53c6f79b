/*
 * Password login for a phone number: the user enters phone and password, may pick a country prefix
 * in a separate picker activity, and the three values are posted to the login endpoint. A picked
 * code is shown as "+code" on the label and kept with a "00" prefix in globalRoaming, which goes
 * into the request and is saved on success. A successful reply is unpacked into the dataManager
 * temporary store and into static fields of Constants. After that, the host activity loads data, a
 * reload broadcast is sent and the device token is uploaded. The host, captured in onAttach, also
 * supplies the loading dialog and the agreement check.
 */
package com.solnelio.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.alibaba.fastjson.JSONObject;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.GlobalRoamingListEntity;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.CountryCodeSelectActivity;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.ui.login.ForgetPasswordActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import okhttp3.Headers;

public class LoginFragmentPhone extends BaseFragment implements View.OnClickListener{


    private EditText mEt_phoneNumber;
    private EditText mEt_passWord;
    private TextView mTv_login;
    /**
     * Host activity, set in onAttach and used for the dialog, the agreement check and the
     * follow-up calls after a login.
     */
    private LoginandRegisterActivity mActivity;
    private TextView mTv_forgetPw;

    private LinearLayout mLayout_globalRoaming; //选择国家
    private ListView mListView;//国家列表
    private TextView mTv_global;
    private ImageView mImageView;

    /**
     * Refers to the static list in Constants rather than a copy, so the adapter shows whatever
     * that list holds when rows are drawn.
     */
    private List<GlobalRoamingListEntity> mList = Constants.GLOBAL_ROAMING_LIST;//国家地区集合
    private boolean isGlobalExit = false;

    /**
     * Prefix sent with the login request. It is "0086" until the picker returns a code, after
     * which it is "00" plus that code.
     */
    private String globalRoaming = "0086"; //标记地区代码

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be hosted by a LoginandRegisterActivity; any other
        // host throws ClassCastException here.
        mActivity = (LoginandRegisterActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_login_phone, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up once the view exists. All three click targets share onClick below,
        // which dispatches on the view id.
        mLayout_globalRoaming = (LinearLayout) view.findViewById(R.id.layout_globalRoaming);
        mEt_phoneNumber = (EditText) view.findViewById(R.id.ed_login_intput_username);
        mEt_passWord = (EditText) view.findViewById(R.id.ed_longin_input_password);
        mTv_login = (TextView) view.findViewById(R.id.tv_login_in);
        mTv_forgetPw = (TextView) view.findViewById(R.id.btn_forget_pwd);
        mTv_global = (TextView) view.findViewById(R.id.tv_phoneCountry);
        mLayout_globalRoaming.setOnClickListener(this);
        mTv_login.setOnClickListener(this);
        mTv_forgetPw.setOnClickListener(this);

        mImageView = (ImageView) view.findViewById(R.id.indicator);


    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, before the id is even checked.
        UIUtil.hideKeyboard(mActivity);
        switch (v.getId()) {
            case R.id.tv_login_in:
                // Login is refused with a toast until the agreement box on the host activity is
                // ticked; loginData is not reached.
                if (!mActivity.isAgreeChecked()){
                    ToastUtils.showLongToast(R.string.agree_agreement_content_tip);
                    return;
                }
                loginData();
                break;
            case R.id.btn_forget_pwd:
                openActivity(ForgetPasswordActivity.class);
                break;
            case R.id.layout_globalRoaming:
                // The request code 666 must match the check in onActivityResult, or the picked
                // country is ignored.
                Intent intent = new Intent(getActivity(),CountryCodeSelectActivity.class);
                startActivityForResult(intent,666);

                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns on any result that is not OK, so a cancelled pick keeps the current label and
        // prefix.
        if (resultCode != Activity.RESULT_OK){
            return;
        }


        // For example, a picker result of "44" sets the label to "+44" and globalRoaming to
        // "0044".
        if (requestCode == 666){
            if (data!=null){
                String countryCode = data.getStringExtra("country_code");
                mTv_global.setText("+"+countryCode);
                globalRoaming = "00"+countryCode;

            }else {
                // Only the label resets here; globalRoaming keeps whatever value it had, so an OK
                // result without data after choosing another country leaves the label and the
                // sent prefix out of step.
                mTv_global.setText("+86");
            }

        }


    }

    private void loginData() {
        String username = mEt_phoneNumber.getText().toString();

        String pwd = mEt_passWord.getText().toString();
        // The username is written to the temp store before any check, so even an empty entry
        // replaces the stored value.
        dataManager.saveTempData("username",username);
        // Only the first empty field gets an error and focus. If both are empty, the password
        // error appears only after the phone number is filled in.
        if (TextUtils.isEmpty(username) ) {
            mEt_phoneNumber.setError(getString(R.string.phoneNumber));
            mEt_phoneNumber.requestFocus();
        }else if(TextUtils.isEmpty(pwd)) {
            mEt_passWord.setError(getString(R.string.phonePw));
            mEt_passWord.requestFocus();
        }else{
            // The loading dialog opens before the request; the failure branch, the catch block and
            // onError each close it.
            mActivity.showLoadingDialog();
            Map<String,Object> map = new HashMap<>();
            map.put("uid",username);
            map.put("pwd",pwd);
            map.put("globalRoaming",globalRoaming);

            OkHttpUtils.getInstance()
                    .post()
                    .formMap(map)
                    .setUrl("https://api.app.example/user_login")
                    .execute(new OkHttpListener() {
                        @Override
                        public void onResponse(String response) {
                            LogUtil.d("====登录信息==");
                            try {
                                JSONObject jsonObject = JSON.parseObject(response);
                                // getInteger returns an Integer, so a reply without "code" throws
                                // NullPointerException when unboxing; the catch below then shows
                                // the failure toast and closes the dialog.
                                int code = jsonObject.getInteger("code");
                                // On success every user field is read from the "data" object, and
                                // a missing key yields null from getString.
                                if (code == Constants.SUCCEED) {
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    String id = dataObject.getString("id");
                                    String name = dataObject.getString("name");
                                    String phone = dataObject.getString("phone");
                                    String email = dataObject.getString("email");
                                    String birthday = dataObject.getString("birthday");
                                    String sex = dataObject.getString("sex");
                                    String token = dataObject.getString("token");
                                    String refresh_token = dataObject.getString("refresh_token");
                                    String time = dataObject.getString("time");
                                    String imid = dataObject.getString("imid");
                                    String nickName = dataObject.getString("nickname");
                                    dataObject.getString("openimuid");
                                    dataObject.getString("openimpassword");
                                    String headerimg = dataObject.getString("default_headerimg");

                                    dataManager.saveTempData("default_headerimg",headerimg);

                                    // Values go to two places: the dataManager temp store and
                                    // static fields of Constants that other code reads directly.
                                    Constants.USER_ID = id;
                                    dataManager.saveTempData("imid", imid);
                                    dataManager.saveTempData("nickName",nickName);



                                    dataManager.saveTempData("id", id);
                                    dataManager.saveTempData("name", name);
                                    dataManager.saveTempData("phone", phone);
                                    // The prefix is stored only when non-empty.
                                    if (!TextUtils.isEmpty(globalRoaming)){
                                        dataManager.saveTempData("globalRoaming",globalRoaming);
                                    }

                                    dataManager.saveTempData("sex", sex);
                                    dataManager.saveTempData("token", token);
                                    dataManager.saveTempData("refresh_token", refresh_token);
                                    dataManager.saveTempData("email", email);
                                    // The birthday is stored under the key "brithday", so readers
                                    // must use that exact spelling.
                                    dataManager.saveTempData("brithday", birthday);

                                    // Concatenating with "" turns a missing time into the text
                                    // "null" instead of a null value.
                                    dataManager.saveTempData("time",time+"");
                                    // Records the device's own clock in milliseconds at login,
                                    // next to the server-supplied time.
                                    dataManager.saveTempData("currentTime",System.currentTimeMillis()+"");
                                    Constants.HEAD_IMG_URL = headerimg;
                                    Constants.SELF_ID = id;
                                    Constants.SELF_NICK_NAME = nickName;
                                    Constants.TOKEN = token;
                                    Constants.NICK_NAME = nickName;

                                    // These three calls run only after all values above are
                                    // stored, so anything they read from Constants or the temp
                                    // store already holds the new session.
                                    mActivity.requestData();
                                    mActivity.sendBroadcast(new Intent("com.solnelio.com.reloadurl"));
                                    mActivity.upLoadLoginedDeviceToken();
                                } else {
                                    // Any code other than Constants.SUCCEED counts as a failed
                                    // login: a toast is shown and the dialog closes.
                                    ToastUtils.showLongToast(getString(R.string.Login_failed));
                                    mActivity.cancelProgressDialog();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showLongToast(getString(R.string.Login_failed));
                                mActivity.cancelProgressDialog();
                            }
                        }

                        @Override
                        public void onResponseHeader(Headers headers) {
                            // OkHttp's Headers.get returns the last Set-Cookie value, or null when
                            // there is none. That string is kept both in the temp store and in
                            // Constants.SESSION_ID.
                            String cookie = headers.get("Set-Cookie");
                            dataManager.saveTempData("sessionId", cookie);
                            Constants.SESSION_ID = cookie;
                        }

                        @Override
                        public void onError(String e) {
                            super.onError(e);
                            // A transport failure gets the same toast and dialog close as a
                            // rejected login.
                            ToastUtils.showLongToast(getString(R.string.Login_failed));
                            mActivity.cancelProgressDialog();
                        }
                    });
        }
    }


    /**
     * Adapter over mList that shows each entry as name(code).
     */
    class GlobalRoamingListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object is returned, so a caller needs the position together with mList to
            // find an entry.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is not reused.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.global_roaming_item,parent,false);
           TextView tv = (TextView) convertView.findViewById(R.id.tv_Itemcontent);
           tv.setText(mList.get(position).getName()+"("+mList.get(position).getCode()+")");
            return convertView;
        }
    }

}
