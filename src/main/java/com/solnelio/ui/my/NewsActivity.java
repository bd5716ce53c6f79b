package com.solnelio.ui.my;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 消息中心：承载 MessageCenterFragment（消息列表，上下拉加载下一页），并让它加载第一页。
 * The fragment calls back into this screen: refreshToken() when the server asks for a login and
 * finish() after opening a message's order or dynamic.
 */
public class NewsActivity extends BaseActivity {

    private static final String TAG_MESSAGE_CENTER = "message_center";
    /** The message category the list shows. */
    private static final int MESSAGE_TYPE = 1;

    private MessageCenterFragment messageCenterFragment;
    /**
     * Not saved with the instance state, so after recreation the first page is requested again for
     * the restored fragment. Within one instance the request is made only once, not on every
     * return through onStart.
     */
    private boolean firstPageRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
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

        // Reuse the fragment the manager restored after recreation. Adding a fresh one each time
        // would stack a second list in fl_news_content.
        messageCenterFragment = (MessageCenterFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_MESSAGE_CENTER);
        if (messageCenterFragment == null) {
            messageCenterFragment = MessageCenterFragment.newInstance(1);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_news_content, messageCenterFragment, TAG_MESSAGE_CENTER)
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's list exists once its view is created, which has happened by now.
        if (!firstPageRequested && messageCenterFragment.getView() != null) {
            firstPageRequested = true;
            messageCenterFragment.restartFragment(MESSAGE_TYPE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd must use the same page name so each visit's time is counted.
        MobclickAgent.onPageStart("NewsActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewsActivity");
        MobclickAgent.onPause(this);
    }
}
