package com.solnelio.ui.villa;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;

/**
 * 全景看房: shows a villa's panorama page, whose address VillaDetailsActivity passes as
 * "panorama".
 */
public class PanoramaActivity extends BaseActivity {

    private WebView panoramaWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panorama);
        initTitle();
        tvTitle.setText(R.string.panoramalist);
        String panorama = getIntent().getStringExtra("panorama");
        panoramaWebView = (WebView) findViewById(R.id.panorama_webview);
        WebSettings settings = panoramaWebView.getSettings();
        // Panorama pages draw the scene with script, so JavaScript and DOM storage are on.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links inside the panorama stay in this view instead of opening a browser.
        panoramaWebView.setWebViewClient(new WebViewClient());
        if (TextUtils.isEmpty(panorama)) {
            dataManager.showToast("暂无全景");
            panoramaWebView.setVisibility(View.GONE);
        } else {
            panoramaWebView.loadUrl(panorama);
        }
    }

    @Override
    protected void onDestroy() {
        panoramaWebView.destroy();
        super.onDestroy();
    }
}
