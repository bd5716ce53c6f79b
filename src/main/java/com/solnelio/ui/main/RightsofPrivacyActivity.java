/*
 * First-run consent screen with an HTML-styled sentence and three tap targets. Tapping the
 * sentence opens a WebViewActivity. Agreeing starts several application services, stores a boot
 * flag and moves on to the welcome screen. Declining only closes the screen and stores nothing.
 */
package com.solnelio.ui.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelio.CommonApplication;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;

/**
 * 首次使用APP时的用户协议和隐私政策说明页
 */
@Deprecated
public class RightsofPrivacyActivity extends BaseActivity {


    /**
     * Html.fromHtml turns the font tags into coloured spans for the two titles; the whole
     * TextView, not each title, is what responds to a tap.
     */
    private String useclause = "请您在使用悦居前仔细阅读并同意<font color='#F57C00'>《悦居用户协议》</font>和<font color='#F57C00'>《隐私政策说明》</font>";
    @BindView(R.id.tv_prvite_rule)
    TextView tvPrviteRule;


    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.ll_oppose)
    LinearLayout llOppose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rights_privacy);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvPrviteRule.setText(Html.fromHtml(useclause));

    }


    @OnClick({R.id.tv_prvite_rule, R.id.ll_agree, R.id.ll_oppose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_prvite_rule:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("banner_url", "https://m.villa-service.example/agreement");
                startActivity(intent);
                break;
            case R.id.ll_agree://同意
                // The four application services are started in this fixed order, and only on this
                // tap, before the flag is written.
                CommonApplication.getInstance().initDataBase();
                CommonApplication.getInstance().initX5AndBugly();
                CommonApplication.getInstance().initBaiduMap();
                CommonApplication.getInstance().initChannel();
                LogUtil.d("====CommonApplication========initX5AndBugly==");
                SharedPreferences sp = getSharedPreferences(Constants.spName, MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                gotoActivity(WelcomeActivity.class);
                // commit writes the flag synchronously before finish; the decline path writes
                // nothing, so the flag is only ever set to true here.
                editor.putBoolean("bootFlag", true);
                editor.commit();
                finish();
                break;
            case R.id.ll_oppose:
                finish();
                break;
            default:

        }
    }
}
