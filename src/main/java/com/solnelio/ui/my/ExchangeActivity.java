/*
 * Redeems a coupon code. submit checks that the text field holds exactly six letters or digits,
 * then posts the code to the coupon_code endpoint, adding the stored token when there is one. On
 * success it opens MyCouponActivity and closes this screen. On failure it shows the server message
 * and refreshes the token when the server asks for login. isSubmit blocks repeat submissions while
 * a request is in flight, and mActivity is cleared in onDestroy so that a late success callback
 * skips its toast.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.FormBody;

/**
 * Description :兑换优惠券
 */
public class ExchangeActivity extends BaseActivity {
    private Button mButton_submit;
    private EditText mEditText_code;;
    /**
     * True from sending until either callback runs; while it is set, a tap on submit returns after
     * validation without sending.
     */
    private boolean isSubmit = false;
    /**
     * Refers to this activity while it lives; set to null in onDestroy and checked before the
     * success toast is shown.
     */
    private ExchangeActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        mActivity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        initView();
    }

    /**
     *初始化控件
     */
    private void initView() {
        mEditText_code = (EditText) findViewById(R.id.edt_exchange);
        mButton_submit = (Button) findViewById(R.id.btn_submit);
        mButton_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before validation, so it is also hidden when the input is
                // rejected.
                AppUtil.hideInputKeyboard(mActivity);
                submit();
            }
        });
    }

    private void submit() {
        String token = dataManager.readTempData("token");
        String code = mEditText_code.getText().toString();
        if (TextUtils.isEmpty(code)){
            mEditText_code.setError(getString(R.string.changecode_not_null));
            mEditText_code.requestFocus();
            return;
        }
        // Example: "AB12cd" passes, while "AB12c", "AB12cde" and "AB-12c" fail.
        if (!Pattern.compile("^[A-Za-z0-9]{6}$").matcher(code).matches()){
            mEditText_code.setError(getString(R.string.changcode_format_error));
            mEditText_code.requestFocus();
            return;
        }
        // The guard sits after validation, so invalid input still shows its error while a request
        // is pending.
        if (isSubmit) return;
        isSubmit = true;
        showLoadingDialog();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("code",code);
        Map<String,Object> params = new HashMap<>();
        params.put("code",code);
        // An empty or missing token is left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(token)) {
            builder.add("token", token);
            params.put("token",token);
        }
        OkHttpUtils.getInstance().post().setUrl("https://api.villa-travel.example/coupon_code").formMap(params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                // The flag and the dialog are reset before parsing, so a body that fails to parse
                // still frees the button.
                isSubmit = false;
                cancelProgressDialog();
                super.onResponse(response);
                JSONObject myCoupon = JSON.parseObject(response);
                // getInteger returns an Integer that is unboxed into int, so a body without "code"
                // throws here.
                int code = myCoupon.getInteger("code");
                if (code == Constants.SUCCEED){
                    if (mActivity != null){
                        Toast.makeText(mActivity,getString(R.string.change_success),1).show();
                    }
                    // Success opens the coupon list and removes this screen from the back stack.
                    startActivity(new Intent(ExchangeActivity.this,MyCouponActivity.class));
                    finish();
                }else {
                    // The error message and the token refresh both happen only when
                    // activityIsAlive returns true for this activity.
                    if (activityIsAlive(ExchangeActivity.this)){
                        Toast.makeText(mActivity, myCoupon.getString("msg"),1).show();
                        if (code == Constants.NEED_LOGIN) {
                            refreshToken();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                // A transport error clears the flag so the user can retry.
                isSubmit = false;
                cancelProgressDialog();
                super.onError(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing the reference lets the success callback skip its toast once the activity is
        // destroyed.
        mActivity = null;
        super.onDestroy();
    }
}
