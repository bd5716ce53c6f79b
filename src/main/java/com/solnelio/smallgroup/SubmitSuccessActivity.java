/*
 * Shows a completion screen after a submission; it loads no data and only reacts to clicks. The
 * back icon closes the screen. The home link closes it, sends a broadcast with the
 * "com.solnelio.changetohandpick" action and starts MainActivity. The third row passes a fixed
 * account string to AppUtil.copyInfo.
 */
package com.solnelio.smallgroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.util.AppUtil;

public class SubmitSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.left_view)
    RelativeLayout leftView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.right_view)
    RelativeLayout rightView;
    @BindView(R.id.toobar_view)
    RelativeLayout toobarView;
    @BindView(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @BindView(R.id.tv_go_homeindex)
    TextView tvGoHomeindex;
    @BindView(R.id.rl_wechat_gzh)
    RelativeLayout rlWechatGzh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitsuccess);
        // Binding must precede initView, which sets the toolbar title.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        toolbarTitle.setText("提交完成");
    }

    private void initData() {

    }

    @OnClick({R.id.toolbar_left_iv, R.id.tv_go_homeindex, R.id.rl_wechat_gzh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.tv_go_homeindex:
                // finish only marks the activity to close, so the broadcast and the new activity
                // below still run.
                finish();
                // Carries no extras; receivers can act only on the action string.
                Intent intent_close = new Intent("com.solnelio.changetohandpick");
                sendBroadcast(intent_close);

                Intent intent_home = new Intent(this, MainActivity.class);
                startActivity(intent_home);
                break;
            case R.id.rl_wechat_gzh:
                // A fixed value, passed with this activity as the context.
                String officialaccounts = "demo-official-account";
                AppUtil.copyInfo(SubmitSuccessActivity.this, officialaccounts);
                break;
        }
    }
}
