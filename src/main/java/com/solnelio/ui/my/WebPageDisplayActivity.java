/*
 * Shows a server-provided page. onCreate binds the bridge WebView in init, reads the webUrl extra
 * and loads it behind a loading dialog, which the WebView client dismisses when the page finishes.
 * An advertype of 1 marks an entry from the ad page, for which home and back relaunch MainActivity
 * instead of only finishing.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.solnelio.R;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.view.LoadingProgressDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 专门用来展示页面(后台写好的页面,供展示用)
 */
public class WebPageDisplayActivity extends AppCompatActivity {
    private BridgeWebView bwPageDetails;
    private LoadingProgressDialog loadingProgressDialog;
    private String url;

    /**
     * Holds 1 when opened from the ad page, otherwise -1 by default.
     */
    private int adver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page_display);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        init();
        url = getIntent().getStringExtra("webUrl");
        adver = getIntent().getIntExtra("advertype", -1);
        // Here only onPageFinished dismisses the dialog; there is no early dismissal by load
        // progress.
        showLoadingDialog();
        //加载需要显示的网页
        if (null != bwPageDetails) {
            bwPageDetails.setWebViewClient(new BridgeWebViewClient(bwPageDetails) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    cancelProgressDialog();
                }
            });
            bwPageDetails.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fixed page name must match the one passed to onPageEnd in onPause.
        MobclickAgent.onPageStart("WebPageDisplayActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WebPageDisplayActivity");
        MobclickAgent.onPause(this);
    }

    public void init() {
        bwPageDetails = (BridgeWebView) findViewById(R.id.bw_page_details);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // From the ad page, home opens MainActivity and the event is consumed. Otherwise
                // the screen finishes and the event still reaches super.
                if (adver == 1) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                    return true;
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingProgressDialog = new LoadingProgressDialog(WebPageDisplayActivity.this, true, true);
                loadingProgressDialog.show();
            }
        });
    }

    private void cancelProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null and isShowing checks make a repeated call do nothing.
                if (null != loadingProgressDialog && loadingProgressDialog.isShowing()) {
                    loadingProgressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from the ad page relaunches MainActivity and consumes the key; all other cases go
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && adver == 1) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
