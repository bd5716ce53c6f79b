/*
 * Shows the details of a submitted consultation, one labelled row per intent extra, and offers
 * online chat or closing the screen. Each row is filled by show, which hides any row whose extra
 * is missing. Callers that send only some extras therefore get a page without blank rows.
 */
package com.solnelio.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;

/**
 * 咨询提交成功：显示刚提交的预订咨询（订单号、别墅、房型、人数、入离日期、联系人、电话、邮箱，
 * 下单页另传服务与价格），可转在线客服或关闭。
 */
public class ConsultSucceedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_succeed);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.consult_succeed_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        show(R.id.tv_consult_ordernum, "订单号: ", "orderNumber");
        show(R.id.tv_consult_villaname, "别墅: ", "villaName");
        show(R.id.tv_consult_roomtype, "房型: ", "roomType");
        show(R.id.tv_consult_people, "人数: ", "peopleNum");
        show(R.id.tv_consult_date, "入离日期: ", "inAndOutDate");
        // The service and price rows disappear for callers that do not send those extras.
        show(R.id.tv_consult_service, "服务: ", "service");
        show(R.id.tv_consult_price, "价格: ", "price");
        show(R.id.tv_consult_name, "联系人: ", "name");
        show(R.id.tv_consult_phone, "电话: ", "phoneNumber");
        show(R.id.tv_consult_email, "邮箱: ", "email");

        findViewById(R.id.tv_consult_online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToWxChat();
            }
        });
        findViewById(R.id.tv_consult_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Shows the extra under its label, or hides the row when the caller sent none. */
    private void show(int viewId, String label, String extra) {
        TextView textView = (TextView) findViewById(viewId);
        String value = getIntent().getStringExtra(extra);
        // For example, extra "orderNumber" set to "A1" shows "订单号: A1"; a null or empty extra
        // hides the row instead.
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(label + value);
        }
    }
}
