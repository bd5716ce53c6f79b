/*
 * Shows the web page named by the "banner_url" extra in a WebView, with a toolbar title that
 * follows the page's own title and a progress bar that hides once loading reaches 100. http and
 * https links stay in the WebView, and any other scheme is handed to an installed app. When
 * "is_show_share" is true, the share icon opens ShareActivity for a result, and the shareType it
 * returns picks the Umeng platform that shares the current page. Page views are reported to Umeng
 * analytics between onResume and onPause, and the WebView is detached and destroyed before the
 * base teardown runs.
 */
package com.solnelio.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.Toast;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 通用网页：加载"banner_url"指定的H5页面（活动、协议、隐私政策、小团/邮轮详情、钱包等），
 * 标题取自网页；"is_show_share"为true时在标题栏显示分享按钮，分享当前网页。
 */
public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";
    //分享activity跳转
    private static final int SHARE_REQUEST_CODE = 1006;

    private WebView webView;
    private ProgressBar progressBar;
    private ImageView ivShare;
    private String url;
    private String pageTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar starts with an empty title so that only a title received from the page is
        // ever shown.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.web_progress);
        ivShare = (ImageView) findViewById(R.id.iv_web_share);

        // The url may be null or empty; then nothing is loaded, and sharing falls back to this
        // same value.
        url = getIntent().getStringExtra("banner_url");
        boolean showShare = getIntent().getBooleanExtra("is_show_share", false);
        ivShare.setVisibility(showShare ? View.VISIBLE : View.GONE);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WebViewActivity.this, ShareActivity.class);
                // The result arrives in onActivityResult under SHARE_REQUEST_CODE, which is where
                // the share is actually sent.
                startActivityForResult(intent, SHARE_REQUEST_CODE);
            }
        });

        // JavaScript and DOM storage are switched on for the H5 pages, and Constants.USER_AGENT is
        // appended to the default user agent rather than replacing it.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //设置标记
        webSettings.setUserAgentString(webSettings.getUserAgentString() + Constants.USER_AGENT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Returning false lets the WebView load web links itself.
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    return false;
                }
                // tel:, mailto:, weixin: 等交给系统中能处理的应用
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                if (AppUtil.isIntentAvailable(WebViewActivity.this, intent)) {
                    startActivity(intent);
                }
                // Returns true even when no app handles the link, so the WebView never tries to
                // load a scheme it cannot open.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar is hidden, and any later progress below 100, such as a new page,
                // shows it again.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title is ignored, so the last non-empty title stays on the toolbar and
                // in pageTitle, which is reused as the share title and description.
                if (!TextUtils.isEmpty(title)) {
                    pageTitle = title;
                    getSupportActionBar().setTitle(title);
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported under TAG, paired with onPause so each visit is counted
        // once.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //网页能后退时先后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history and only closes the screen when the history
        // has nothing left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SHARE_REQUEST_CODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        SHARE_MEDIA platform;
        // 1 朋友圈 2 微信好友 3 微博
        switch (data.getIntExtra("shareType", -1)) {
            case 1:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                Constants.WX_SHARE = true;
                break;
            case 2:
                platform = SHARE_MEDIA.WEIXIN;
                Constants.WX_SHARE = true;
                break;
            case 3:
                platform = SHARE_MEDIA.SINA;
                break;
            default:
                return;
        }
        // Prefers the page currently shown, for example after in-page navigation, and falls back
        // to the starting url when the WebView reports no URL.
        String link = TextUtils.isEmpty(webView.getUrl()) ? url : webView.getUrl();
        UMWeb web = new UMWeb(link);
        web.setTitle(pageTitle);
        web.setDescription(pageTitle);
        new ShareAction(this).setPlatform(platform).setCallback(umShareListener).withMedia(web).share();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The share result can arrive after the screen has been destroyed, so no toast is
            // shown in that case.
            if (!isDestroyed()) {
                Toast.makeText(WebViewActivity.this, platform + getString(R.string.errcode_success), 1).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (!isDestroyed()) {
                Toast.makeText(WebViewActivity.this, platform + getString(R.string.errcode_error), 1).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (!isDestroyed()) {
                Toast.makeText(WebViewActivity.this, platform + getString(R.string.errcode_cancel), 1).show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is removed from its parent and its chrome client is cleared before
            // destroy(), so that no progress or title callbacks reach views that are going away.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.destroy();
        }
        super.onDestroy();
    }
}
