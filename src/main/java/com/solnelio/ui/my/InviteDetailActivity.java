/*
 * A WebView screen whose title and page come from getPageTitle and getPageUrl. By default these
 * read the "rules_title" and "rules_url" extras; subclasses override them to show a fixed page.
 * onCreate turns on JavaScript and DOM storage, appends the app's user-agent suffix, and keeps
 * navigation inside the view. onDestroy detaches and destroys the WebView.
 */
package com.solnelio.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 规则说明页：标题取 "rules_title"，网页取 "rules_url"（活动规则、机票预订须知、乘机人填写说明）。
 * Links stay inside this page; back steps back through them before closing the screen.
 */
public class InviteDetailActivity extends BaseActivity {

    /**
     * This field is protected so subclasses can reach the view; it is null after onDestroy, which
     * onBackPressed checks for.
     */
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_detail);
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
        TextView tvRulesTitle = (TextView) findViewById(R.id.tv_title);
        // getPageTitle runs during onCreate, so an override must not depend on subclass state that
        // is set later.
        tvRulesTitle.setText(getPageTitle());

        webView = (WebView) findViewById(R.id.web_rules);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + Constants.USER_AGENT);
        // A plain WebViewClient makes links load in this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getPageUrl();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** The title shown above the page. */
    protected String getPageTitle() {
        return getIntent().getStringExtra("rules_title");
    }

    /** The page to load; nothing is loaded without one. */
    protected String getPageUrl() {
        return getIntent().getStringExtra("rules_url");
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the runtime class name, so each subclass is tracked as its own page.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is removed from its parent before destroy, so it is no longer attached
            // to the layout when it is torn down.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
