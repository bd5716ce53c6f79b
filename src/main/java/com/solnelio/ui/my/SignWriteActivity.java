/*
 * Shows terms text in a WebView and returns either a plain acceptance or the path of a handwritten
 * signature image. The is_signature extra, stored in price, chooses both the page to load and what
 * the submit button does. For value 1, submit opens a bottom sheet with a LinePathView drawing
 * pad. The drawing is saved to an app-private file and returned as type 1 with its path. Any other
 * value returns type 0 at once. The home button logs an analytics event and closes the screen
 * without a result.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.view.LinePathView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

public class SignWriteActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_clause)
    WebView webClause;
    @BindView(R.id.ll_webview)
    LinearLayout llWebview;
    @BindView(R.id.tv_acceptclause)
    TextView tvAcceptclause;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.rl_submit)
    RelativeLayout rlSubmit;
    @BindView(R.id.iv_imgshow)
    ImageView ivImgshow;
    private BuildBean bottomAlert;
    /**
     * Holds the "is_signature" extra, or -1 when it is absent, so only the value 1 takes the
     * signature path.
     */
    private int price;
    /**
     * Reassigned each time showSign runs, so getSignPic always reads the pad currently on screen.
     */
    private LinePathView linePathView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signwrite);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        initView();
        initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes on the up button without calling setResult, after logging the "BACEndEvent"
        // analytics event.
        if (item.getItemId() == android.R.id.home) {
            MobclickAgent.onEvent(SignWriteActivity.this, "BACEndEvent");
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        tvTitle.setText("云栖免责声明");
        price = getIntent().getIntExtra("is_signature", -1);

    }

    private void initData() {

        // The settings are applied before loadUrl so the first page load uses them.
        WebSettings webSettings = webClause.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // A value of 1 loads the first page; -1 or any other value loads the second.
        if (price == 1) {
            webClause.loadUrl("http://m.villa-host.example/terms_and_conditions?f=APP");
        } else {
            webClause.loadUrl("https://api.villa-host.example/app/web/hotelRule");
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webClause.setWebViewClient(new WebViewClient());
    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Value 1 needs a drawn signature before finishing; otherwise the screen finishes
                // at once with type 0 and no image.
                if (price == 1) {
                    showSign();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("type", 0);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 弹出签名面板
     */
    private void showSign() {
        // Inflated with no parent, because the dialog supplies the container.
        View rootView = View.inflate(SignWriteActivity.this, R.layout.singn_view, null);
        bottomAlert = DialogUIUtils.showCustomBottomAlert(SignWriteActivity.this, rootView, false, true);
        bottomAlert.show();
        TextView tv_clear = (TextView) rootView.findViewById(R.id.tv_clear);
        TextView tv_ok = (TextView) rootView.findViewById(R.id.tv_ok);
        linePathView = (LinePathView) rootView.findViewById(R.id.paintview);
        linePathView.setBackColor(Color.WHITE);
        linePathView.setPaintWidth(5);
        linePathView.setPenColor(Color.BLACK);
        // Clear wipes the pad; the sheet stays open.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linePathView.clear();

            }
        });
        // Confirm only tries to save; getSignPic decides whether the sheet closes.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSignPic();

            }
        });
    }

    private void getSignPic() {
        // getTouched is false when nothing was drawn, so a toast is shown and the sheet stays
        // open.
        if (linePathView.getTouched()) {
            try {
                // The same fixed file name under getFilesDir is used every time, so each save
                // overwrites the previous signature.
                String signPath = new File(getFilesDir(), "qm.png").getAbsolutePath();
                linePathView.save(signPath, true, 10);
                LogUtil.d("========保存位置++++" + signPath);
                // The sheet is closed and the result returned only if the file exists after
                // saving; otherwise the screen stays as it is.
                if (fileIsExists(signPath)) {
                    DialogUIUtils.dismiss(bottomAlert);
                    Intent intent = new Intent();
                    intent.putExtra("type", 1);
                    intent.putExtra("sign", signPath);
                    setResult(RESULT_OK, intent);
                    finish();

                }
            } catch (IOException e) {
                // On a failed save the error is only printed, and the sheet stays open for another
                // try.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(SignWriteActivity.this, "您没有签名~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false when the file is missing or when the check itself throws, for example a
     * SecurityException, and true otherwise.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
