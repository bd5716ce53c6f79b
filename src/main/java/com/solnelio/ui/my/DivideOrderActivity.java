/*
 * Lets the user split an unpaid order by entering an amount to split off. onCreate reads "orderId"
 * and "vcode" and calls requestPayInfo, which stores payInfo and shows the order number and
 * remaining amount. Submit does nothing until payInfo is set. checkMoney validates the amount
 * against MIN_DIVIDE_MONEY and the remaining amount; divideOrder then posts it, and on success
 * opens DivideOrderListActivity with the same two extras and closes this screen.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.Urls;
import com.solnelio.model.PayInfoModel;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 订单拆分：未拆分过的订单（extras "orderId"、"vcode"）在这里输入要拆出的金额（整数，不少于5000，
 * 不超过待付金额），提交后进入子单列表 DivideOrderListActivity 逐个支付。
 */
public class DivideOrderActivity extends BaseActivity {

    /**
     * This is the lower bound for the split amount, in the same unit as the surplus money the
     * server returns.
     */
    private static final int MIN_DIVIDE_MONEY = 5000;
    /** The pay-info reply's code for an order that is already paid in full. */
    private static final int CODE_PAID = 5;

    private String orderId;
    private String vcode;
    /**
     * This stays null until the pay-info reply succeeds; the submit handler and checkMoney depend
     * on it being set.
     */
    private PayInfoModel.DataBean payInfo;
    private TextView tvOrderNum, tvSurplus;
    private EditText etMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divide_order);
        orderId = getIntent().getStringExtra("orderId");
        vcode = getIntent().getStringExtra("vcode");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.divide_order_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvOrderNum = (TextView) findViewById(R.id.tv_ordernum);
        tvSurplus = (TextView) findViewById(R.id.tv_totalmoney);
        etMoney = (EditText) findViewById(R.id.et_divide_money);
        findViewById(R.id.tv_divide_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.hideInputKeyboard(DivideOrderActivity.this);
                // Without payInfo there is no upper bound to check against, so a tap before a
                // successful reply only hides the keyboard.
                if (payInfo != null && checkMoney()) {
                    divideOrder(etMoney.getText().toString().trim());
                }
            }
        });
        requestPayInfo();
    }

    /** Loads the order's number and the amount still to pay, which bounds the split. */
    private void requestPayInfo() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("vcode", vcode);
        params.put("token", dataManager.getToken());
        OkHttpUtils.getInstance().get().setUrl(Urls.GET_NEW_ORDERPAYINFO, params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                // The reply is parsed twice: once as a tree to read the code and message, and
                // again into PayInfoModel on success.
                JsonObject object = (JsonObject) new JsonParser().parse(response);
                int code = object.get("code").getAsInt();
                if (code == Constants.SUCCEED) {
                    payInfo = gson.fromJson(response, PayInfoModel.class).getData();
                    tvOrderNum.setText("订单号: " + payInfo.getOrder_num());
                    tvSurplus.setText("你有" + payInfo.getSurplus_money() + "元可进行拆分");
                } else if (code == Constants.NEED_LOGIN) {
                    if (activityIsAlive(DivideOrderActivity.this)) {
                        refreshToken();
                    }
                } else if (code == CODE_PAID) {
                    ToastUtils.showShortToast(object.get("msg").getAsString());
                    finish();
                } else {
                    ToastUtils.showShortToast(object.get("msg").getAsString());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
            }
        });
    }

    private boolean checkMoney() {
        String money = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            etMoney.setError(getString(R.string.edit_bank_limint));
            etMoney.requestFocus();
            return false;
        }
        // Only whole numbers without a leading zero pass: "5000" passes, while "05000", "5000.5"
        // and "-1" fail.
        if (!Pattern.matches("^([1-9][0-9]*)$", money)) {
            etMoney.setError(getString(R.string.bankcard_noformat));
            etMoney.requestFocus();
            return false;
        }
        long num = Long.parseLong(money);
        if (num < MIN_DIVIDE_MONEY) {
            etMoney.setError("输入限额不得小于" + MIN_DIVIDE_MONEY);
            etMoney.requestFocus();
            return false;
        }
        // For example, with a surplus of "12000.00", an input of 15000 fails and 12000 passes. A
        // null or unparsable surplus becomes Double.MAX_VALUE, so only the lower bound applies.
        double surplus;
        try {
            surplus = Double.parseDouble(payInfo.getSurplus_money());
        } catch (RuntimeException e) {
            surplus = Double.MAX_VALUE;
        }
        // The long is compared as a double, so a fractional surplus such as "5000.50" allows at
        // most 5000.
        if (num > surplus) {
            etMoney.setError("拆分金额不能超过" + payInfo.getSurplus_money() + "元");
            etMoney.requestFocus();
            return false;
        }
        return true;
    }

    private void divideOrder(String money) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("vcode", vcode);
        // The amount is sent as the same trimmed text that checkMoney accepted.
        params.put("money", money);
        params.put("token", dataManager.getToken());
        OkHttpUtils.getInstance().post().setUrl(Urls.DIVIDE_ORDER).formMap(params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                JsonObject object = (JsonObject) new JsonParser().parse(response);
                int code = object.get("code").getAsInt();
                if (code == Constants.SUCCEED) {
                    Intent intent = new Intent(DivideOrderActivity.this, DivideOrderListActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("vcode", vcode);
                    startActivity(intent);
                    // This screen is finished after the list starts, so going back from the list
                    // skips the split form.
                    finish();
                } else if (code == Constants.NEED_LOGIN) {
                    if (activityIsAlive(DivideOrderActivity.this)) {
                        refreshToken();
                    }
                } else {
                    ToastUtils.showShortToast(object.get("msg").getAsString());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
            }
        });
    }
}
