/*
 * Shows one order's summary screen. onCreate reads the "orderId" extra, binds the seven text views
 * and then calls requestData. That sends a GET with the value as "order_number", plus the stored
 * token when there is one. A successful reply with a data object is mapped to OrderBean and
 * written into the views by showOrder. A login-required code triggers refreshToken, and any other
 * reply shows the server message as a toast.
 */
package com.solnelio.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.Urls;
import com.solnelio.model.OrderBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.ToastUtils;

import java.util.HashMap;

/**
 * 酒店子订单概览（合并订单里的酒店项）：按 extra "orderId" 请求订单概览，显示名称、订单号、状态、
 * 入住离店日期、人数和金额。
 */
public class OrderReviewActivity extends BaseActivity {

    /**
     * Set once from the intent; if the extra is absent it stays null and is put into the request
     * map as is.
     */
    private String orderId;
    private TextView tvName, tvOrderNum, tvState, tvCheckIn, tvCheckOut, tvPeople, tvPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_review);
        orderId = getIntent().getStringExtra("orderId");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.order_review_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvName = (TextView) findViewById(R.id.tv_order_review_name);
        tvOrderNum = (TextView) findViewById(R.id.tv_ordernum);
        tvState = (TextView) findViewById(R.id.tv_order_state);
        tvCheckIn = (TextView) findViewById(R.id.tv_checkintime);
        tvCheckOut = (TextView) findViewById(R.id.tv_checkouttime);
        tvPeople = (TextView) findViewById(R.id.tv_order_review_people);
        tvPrice = (TextView) findViewById(R.id.tv_totalprice);
        // Runs after the views are bound, because the reply handler writes into them through
        // showOrder.
        requestData();
    }

    private void requestData() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("order_number", orderId);
        // The token is added only when non-empty, so a signed-out user still sends the request
        // with the order number alone.
        String token = dataManager.readTempData("token");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        OkHttpUtils.getInstance().get().setUrl(Urls.GET_ORDERREVIEW, params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // The dialog is dismissed before parsing, whatever the reply holds; onError does
                // the same for a failed call.
                cancelProgressDialog();
                JsonObject object = (JsonObject) new JsonParser().parse(response);
                int code = object.get("code").getAsInt();
                // A success code without a data object does not match here and falls through to
                // the last branch, which shows the "msg" toast.
                if (code == Constants.SUCCEED && object.has("data") && object.get("data").isJsonObject()) {
                    showOrder(gson.fromJson(object.get("data"), OrderBean.class));
                } else if (code == Constants.NEED_LOGIN) {
                    // refreshToken is skipped once the screen is gone, so a late reply does not
                    // act for a closed page.
                    if (activityIsAlive(OrderReviewActivity.this)) {
                        refreshToken();
                    }
                } else {
                    // With no "msg" field the toast text is the empty string.
                    ToastUtils.showShortToast(object.has("msg") ? object.get("msg").getAsString() : "");
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
            }
        });
    }

    /**
     * Each line is a label resource followed by the raw bean value; the price is currency, one
     * space, then the formatted total, so "EUR" and "120.00" show as "EUR 120.00".
     */
    private void showOrder(OrderBean order) {
        tvName.setText(order.getName());
        tvOrderNum.setText(getString(R.string.adapter_order_Order_number) + order.getOrder_number());
        tvState.setText(order.getOrder_state());
        tvCheckIn.setText(getString(R.string.gohome_time) + order.getStime());
        tvCheckOut.setText(getString(R.string.order_review_Check_Out) + order.getEtime());
        tvPeople.setText(getString(R.string.text_number_of_the_guest) + order.getPeople());
        tvPrice.setText(order.getCurrency_type() + " " + order.getTotal_price_format());
    }
}
