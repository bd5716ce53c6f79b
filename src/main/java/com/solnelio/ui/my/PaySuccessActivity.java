package com.solnelio.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.Urls;
import com.solnelio.hotel.HotelOrderDetailActivity;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付/预订结果页。Extras: "type" (int) 1 after a payment step, 4 after a hotel booking was
 * placed; "ordernum" the order number to show; "order_id" is sent by the bank-transfer screen
 * (voucher submitted, still to be confirmed) and by the hotel booking. The page says what the
 * caller reports and shows the order's number (a hotel booking reports only its id: the number is
 * read from the hotel order); "查看订单" opens that order as its row in the order list does (a
 * hotel order its HotelOrderDetailActivity, others NewOrderInfoActivity), or the list when no
 * order id came.
 */
public class PaySuccessActivity extends BaseActivity {

    public static final int TYPE_PAY = 1;
    public static final int TYPE_HOTEL_BOOKED = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // A missing type is treated as a payment step.
        final int type = getIntent().getIntExtra("type", TYPE_PAY);
        String orderNum = getIntent().getStringExtra("ordernum");
        final String orderId = getIntent().getStringExtra("order_id");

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

        TextView tvResult = (TextView) findViewById(R.id.tv_pay_result);
        // A hotel booking wins even though it also carries order_id. Otherwise order_id alone
        // marks a submitted transfer voucher, and no order_id means paid.
        if (type == TYPE_HOTEL_BOOKED) {
            tvResult.setText(R.string.pay_result_booked);
        } else if (!TextUtils.isEmpty(orderId)) {
            tvResult.setText(R.string.pay_result_voucher_submitted);
        } else {
            tvResult.setText(R.string.pay_result_paid);
        }
        final TextView tvOrderNum = (TextView) findViewById(R.id.tv_ordernum);
        if (!TextUtils.isEmpty(orderNum)) {
            tvOrderNum.setText(getString(R.string.adapter_order_Order_number) + orderNum);
        } else if (type == TYPE_HOTEL_BOOKED && !TextUtils.isEmpty(orderId)) {
            Map<String, Object> params = new HashMap<>();
            params.put("token", dataManager.getToken());
            params.put("order_id", orderId);
            params.put("product_type", "2");
            OkHttpUtils.getInstance().post().setUrl(Urls.HOTEL_ORDER_DETAIL).formMap(params).execute(new OkHttpListener() {
                @Override
                public void onResponseJson(JsonObject json) {
                    super.onResponseJson(json);
                    // Only SUCCEED shows the line; other codes or a failed request leave it
                    // hidden.
                    if (json.get("code").getAsInt() == Constants.SUCCEED) {
                        tvOrderNum.setText(getString(R.string.adapter_order_Order_number)
                                + json.getAsJsonObject("data").get("order_number").getAsString());
                        tvOrderNum.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Hidden as soon as the request is started; only the callback above makes it visible.
            tvOrderNum.setVisibility(View.GONE);
        } else {
            tvOrderNum.setVisibility(View.GONE);
        }

        findViewById(R.id.tv_pay_result_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // No order id opens the order list's first page. The two detail screens expect
                // different extra keys: "orderId" for the hotel and "orderid" otherwise.
                if (TextUtils.isEmpty(orderId)) {
                    intent = new Intent(PaySuccessActivity.this, MyOrderListActivity.class);
                    intent.putExtra("to_page", 0);
                } else if (type == TYPE_HOTEL_BOOKED) {
                    intent = new Intent(PaySuccessActivity.this, HotelOrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                } else {
                    intent = new Intent(PaySuccessActivity.this, NewOrderInfoActivity.class);
                    intent.putExtra("orderid", orderId);
                }
                startActivity(intent);
                // This result page closes, so going back from the opened order does not return to
                // it.
                finish();
            }
        });
        findViewById(R.id.tv_pay_result_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
