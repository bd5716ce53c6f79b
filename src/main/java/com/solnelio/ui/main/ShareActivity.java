/*
 * A share-target picker that hands its choice back to the caller. Tapping any of the three share
 * options or the cover view stores a code in SHARE_TYPE, returns it as the "shareType" extra with
 * RESULT_OK, and finishes. The status bar is set up before the layout is inflated.
 */
package com.solnelio.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Codes returned in the "shareType" extra. COVER is returned when coverView is tapped rather
     * than a share option.
     */
    public static final int COVER = 0;
    public static final int MOMENT = 1;
    public static final int WECHAT = 2;
    public static final int BLOG = 3;

    /**
     * 分享类型
     */
    public int SHARE_TYPE = -1;
    private SystemBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();//沉浸式状态栏
        setContentView(R.layout.activity_share);
        initView();
    }

    private View mCoverView;
    private LinearLayout mLayout_moment;
    private LinearLayout mLayout_weChat;
    private LinearLayout mLayout_blog;

    private void initView() {
        mCoverView = findViewById(R.id.coverView);
        mLayout_moment = (LinearLayout) findViewById(R.id.layout_share_moment);
        mLayout_weChat = (LinearLayout) findViewById(R.id.layout_share_weChat);
        mLayout_blog = (LinearLayout) findViewById(R.id.layout_share_weibo);

        /**
         * 添加点击事件
         */
        mCoverView.setOnClickListener(this);
        mLayout_moment.setOnClickListener(this);
        mLayout_weChat.setOnClickListener(this);
        mLayout_blog.setOnClickListener(this);

        // Any non-null value hides the blog option, even an empty string. INVISIBLE keeps its
        // layout space, so the other options do not shift.
        if (getIntent().getStringExtra("no_weibo") != null) {
            mLayout_blog.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only these four views are given this listener, so every click sets one of the codes. The
        // initial -1 is never returned.
        switch (view.getId()) {
            case R.id.layout_share_moment:
                SHARE_TYPE = MOMENT;
                break;
            case R.id.layout_share_weChat:
                SHARE_TYPE = WECHAT;
                break;
            case R.id.layout_share_weibo:
                SHARE_TYPE = BLOG;
                break;
            case R.id.coverView:
                SHARE_TYPE = COVER;
                break;
        }
        // The result is RESULT_OK even for COVER, so the caller has to tell a dismissal apart by
        // the shareType value.
        Intent intent = new Intent();
        intent.putExtra("shareType", SHARE_TYPE);//传回shareType值，onActivityResult接收
        setResult(RESULT_OK, intent);//传回数据，onActivityResult接收
        finish();
    }

    /**
     * 设置状态栏颜色
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏， 必须在setContentViex之前要设置，才能生效。
            setTranslucentStatus(true);
        }
        // The tint manager is set up on every SDK level; only the translucent-status call is
        // limited to KitKat and above.
        tintManager = new SystemBarTintManager(this);
        //激活状态栏
        tintManager.setStatusBarTintEnabled(true);
        //设置透明色
        tintManager.setStatusBarTintResource(R.color.transparent);
        //设置透明度。
        tintManager.setStatusBarAlpha(1);
    }

}
