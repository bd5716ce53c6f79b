package com.solnelio.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;

/**
 * 支付/预订结果页。Extras: "type" (int) 1 after a payment step, 4 after a hotel booking was
 * placed; "ordernum" the order number to show; "order_id" is sent by the bank-transfer screen
 * (voucher submitted, still to be confirmed) and by the hotel booking. The page only says what the
 * caller reports; "查看订单" opens the order list.
 */
public class PaySuccessActivity extends BaseActivity {

    public static final int TYPE_PAY = 1;
    public static final int TYPE_HOTEL_BOOKED = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        int type = getIntent().getIntExtra("type", TYPE_PAY);
        String orderNum = getIntent().getStringExtra("ordernum");
        String orderId = getIntent().getStringExtra("order_id");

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
        if (type == TYPE_HOTEL_BOOKED) {
            tvResult.setText(R.string.pay_result_booked);
        } else if (!TextUtils.isEmpty(orderId)) {
            tvResult.setText(R.string.pay_result_voucher_submitted);
        } else {
            tvResult.setText(R.string.pay_result_paid);
        }
        TextView tvOrderNum = (TextView) findViewById(R.id.tv_ordernum);
        if (TextUtils.isEmpty(orderNum)) {
            tvOrderNum.setVisibility(View.GONE);
        } else {
            tvOrderNum.setText(getString(R.string.adapter_order_Order_number) + orderNum);
        }

        findViewById(R.id.tv_pay_result_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaySuccessActivity.this, MyOrderListActivity.class);
                intent.putExtra("to_page", 0);
                startActivity(intent);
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
