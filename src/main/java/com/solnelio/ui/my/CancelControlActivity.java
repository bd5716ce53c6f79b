/*
 * Shows a cancellation policy passed in the "cancelText" extra, rendered as HTML, under a fixed
 * title.
 */
package com.solnelio.ui.my;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;

/**
 * 取消政策：显示别墅详情或下单页传来的取消条款（extra "cancelText"，可为 HTML 片段）。
 */
public class CancelControlActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_control);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.cancel_control_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String cancelText = getIntent().getStringExtra("cancelText");
        TextView tvCancelText = (TextView) findViewById(R.id.tv_cancel_text);
        // A missing or empty extra shows an empty view, so Html.fromHtml is never called with
        // null.
        tvCancelText.setText(TextUtils.isEmpty(cancelText) ? "" : Html.fromHtml(cancelText));
    }
}
