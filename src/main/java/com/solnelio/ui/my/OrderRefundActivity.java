/*
 * Collects a refund request for one order and submits it. onCreate takes the order number and
 * amount from the intent and sets up the toolbar, then initView shows the amount and preselects a
 * default reason button. The radio group listener enables the free-text reason only for the other
 * option. requestRefund takes either that text or the checked button's label, blocks double
 * submits with isSubmit, and sends the order, reason, remarks, amount and token; on success the
 * activity returns RESULT_OK and finishes.
 */
package com.solnelio.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/*
 *  退款，输入原因、备注，提交
 */
public class OrderRefundActivity extends BaseActivity {

    private RadioGroup mRadioGroup;
    private RadioButton mRadioButton;
    private EditText mEt_otherReason;
    private EditText mEt_remarks;
    private TextView mTv_orderAmount;
    private Button mBt_submit;

    /**
     * Filled from intent extras in onCreate; mAmount is shown in the amount label and sent back
     * unchanged as the amount parameter.
     */
    private String mOrder_number = "";
    private String mAmount = "";
    /**
     * Label of the checked reason, or the typed text when the other option is active; it starts as
     * the preselected button's label.
     */
    private String mReason;

    /**
     * True while a request is in flight; onResponse and onError both reset it so the button works
     * again.
     */
    private boolean isSubmit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        mOrder_number = intent.getStringExtra("order_number");
        mAmount = intent.getStringExtra("amount");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // The navigation icon gets its own listener that closes the screen, so no
        // onOptionsItemSelected handling is needed for it.
        toolbar.setNavigationIcon(R.drawable.back);
        //Toolbar的事件监听
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderRefundActivity.this.finish();
            }
        });

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        initView();

    }

    private void initView() {
        mRadioGroup = findViewById(R.id.radioGroup_refundReason);
        mEt_otherReason = findViewById(R.id.et_refundReason_other);
        mEt_remarks = findViewById(R.id.et_remarks);
        mTv_orderAmount = findViewById(R.id.tv_orderAmount);
        mBt_submit = findViewById(R.id.btn_submit);

        // The default reason is read and checked before the change listener is attached, so
        // setChecked does not fire it and mReason is set here directly.
        mRadioButton = (RadioButton) findViewById(R.id.rb_travelChange);
        mReason = mRadioButton.getText().toString();
        mRadioButton.setChecked(true);
        mTv_orderAmount.setText("¥" + mAmount);

        mBt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRefund();
            }
        });

        //获取RadioGroup中选中的RadioButton
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mRadioButton = (RadioButton) findViewById(checkedId);
                // Clickable doubles as the flag that the other reason is active: requestRefund
                // checks isClickable to decide where the reason comes from.
                if (checkedId == R.id.rb_other) {
                    //如果选择其他需输入原因
                    mEt_otherReason.setFocusable(true);
                    mEt_otherReason.setClickable(true);
                    mEt_otherReason.setFocusableInTouchMode(true);
                } else {
                    mEt_otherReason.setFocusable(false);
                    mEt_otherReason.setClickable(false);
                    mEt_otherReason.setFocusableInTouchMode(false);
                    // Clears any empty-reason error left on the text field when switching back to
                    // a fixed reason.
                    mEt_otherReason.setError(null);
                    mReason = mRadioButton.getText().toString();
                }
            }
        });

    }

    private void requestRefund(){
        String token = dataManager.readTempData("token");

        // With the other option active the typed text replaces mReason, so an empty field fails
        // the check below and shows the error on that field.
        if (mEt_otherReason.isClickable()){
            mReason = mEt_otherReason.getText().toString();
        }
        if (TextUtils.isEmpty(mReason)){
            mEt_otherReason.setError(getString(R.string.input_result));
            mEt_otherReason.requestFocus();
            return;
        }

        // Validation runs before this guard, so input errors still show while a request is
        // pending.
        if (isSubmit) {
            return;
        }
        isSubmit = true;
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("order_number", mOrder_number);
        params.put("reason",mReason);
        params.put("memo",mEt_remarks.getText().toString());
        params.put("amount",mAmount);

        // The token is only sent when it is non-empty.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        OkHttpUtils.getInstance().get().setUrl("https://api.villastay.example/app/order/refund", params)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        isSubmit = false;
                        cancelProgressDialog();
                        JSONObject jsonObject = JSON.parseObject(result);
                        int code = jsonObject.getInteger("code");
                        // On success the caller receives RESULT_OK. Any other code shows a toast,
                        // and refreshes the token on NEED_LOGIN, only on API 17 and above and
                        // while the activity is not destroyed, since isDestroyed exists only from
                        // that level.
                        if (code == Constants.SUCCEED) {
                            setResult(Activity.RESULT_OK);
                            OrderRefundActivity.this.finish();
                        } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && !OrderRefundActivity.this.isDestroyed()) {
                            dataManager.showToast(getString(R.string.fail_handleandtry));
                            if (code == Constants.NEED_LOGIN) {
                                refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // On a network error the flag and the dialog are reset so the user can
                        // submit again.
                        super.onError(error);
                        isSubmit = false;
                        cancelProgressDialog();
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("OrderRefundActivity");
        MobclickAgent.onResume(this);   // 基础指标统计，不能遗漏
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("OrderRefundActivity");
        MobclickAgent.onPause(this);
    }
}
