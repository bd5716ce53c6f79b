/*
 * Shows a web page whose address arrives in the launching intent's "share_order" extra, with a
 * loading dialog that opens when the load starts and closes when the WebViewClient reports the
 * page finished. Tapping tv_the_sun checks for a token in DataManager's temp data. With no token
 * it shows a Snackbar whose action opens LoginandRegisterActivity; with one it opens
 * SendDynamicsActivity. onResume and onPause pair the analytics page start and end calls under the
 * same TAG.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.solnelio.R;
import com.solnelio.common.DataManager;
import com.solnelio.model.DynamicsListBean;
import com.solnelio.ui.SendDynamicsActivity;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.view.LoadingProgressDialog;
import com.umeng.analytics.MobclickAgent;

public class ScoreIntroductionActivity extends AppCompatActivity{

    /**
     * Simple class name, used as the analytics page key so that onPageStart and onPageEnd report
     * the same page.
     */
    private String TAG = ScoreIntroductionActivity.class.getSimpleName();
    FloatingActionButton fab;
    private TextView layout_coupon;
    private WebView webCoupon;
    private TextView tv_the_sun;
    private String token;
    private DynamicsListBean.DataEntity.SnsEntity snsEntity;
    private DataManager dateManager;
    private String sessionId;
    private LoadingProgressDialog loadingProgressDialog;
    private String snsOrder;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_introduction);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // Fetched before init() runs, because the tap handler set up there reads temp data through
        // this manager.
        dateManager = DataManager.getInstance(this);

        token = dateManager.getToken();
        // Must be read before init(), which passes it straight to the WebView as the address to
        // load.
        snsOrder = getIntent().getStringExtra("share_order");
        init();

	}

    @Override
    protected void onResume() {
        super.onResume();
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
        }
        return super.onOptionsItemSelected(item);
    }

    public void  init(){

         webCoupon = (WebView) findViewById(R.id.web_coupon);
        // When the layout has no web_coupon view, nothing is loaded and no loading dialog is ever
        // shown.
        if (null != webCoupon) {
            webCoupon.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Closes the dialog that loadUrl opened, once the page has finished loading.
                    cancelProgressDialog();
                }
            });
            loadUrl(snsOrder);
        }

        tv_the_sun = (TextView) findViewById(R.id.tv_the_sun);
        tv_the_sun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fab serves only as the anchor view for the login Snackbar.
                checkTokenAnd(fab);
            }
        });

    }
    private void checkTokenAnd(View view) {
        // Read at tap time rather than taken from the token field filled in onCreate, so a login
        // made after this screen opened is seen; this local shadows that field.
        String token = dateManager.readTempData("token");
        if (TextUtils.isEmpty(token)) {
            Snackbar.make(view, R.string.please_login, Snackbar.LENGTH_LONG).setAction(R.string.login_page, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ScoreIntroductionActivity.this, LoginandRegisterActivity.class);
                    intent.putExtra("type", 5);
                    startActivity(intent);

                }
            }).show();

        } else {
            startActivity(new Intent(ScoreIntroductionActivity.this, SendDynamicsActivity.class));
        }


    }
    /**
     * Starts the load and then shows the loading dialog; both are skipped when the WebView was not
     * found.
     */
    public void loadUrl(String string) {
        if(webCoupon!=null){
            webCoupon.loadUrl(string);
            showLoadingDialog();
        }
    }

    /**
     * Builds a new dialog on every call and keeps only the newest in the field, so
     * cancelProgressDialog can close only the most recent one.
     */
    private void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingProgressDialog = new LoadingProgressDialog(ScoreIntroductionActivity.this, true, true);
                loadingProgressDialog.show();
            }
        });
    }
    /**
     * The null and isShowing checks make this a no-op before any dialog exists or after it was
     * already dismissed, so a repeated finish callback does nothing.
     */
    private void cancelProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingProgressDialog != null) {
                    if (loadingProgressDialog.isShowing()) {
                        loadingProgressDialog.dismiss();
                    }
                }
            }
        });
    }
}
