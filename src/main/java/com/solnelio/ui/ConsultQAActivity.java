/*
 * Shows one consultation question and its answer in two text views. The text comes from the
 * launching intent or, when only an index is passed, from two parallel string-array resources.
 * onCreate does all the work. onResume and onPause only report the page start and end to the
 * analytics agent under TAG, and the home button closes the page.
 */
package com.solnelio.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 咨询问答：显示一个常见问题和它的解答。咨询页传入"title"和"content"；
 * 旧的咨询页只传"item_id"（问题在consult_simple_problems_title中的位置），此时从资源中取问题和解答。
 */
public class ConsultQAActivity extends BaseActivity {
    private static final String TAG = "ConsultQAActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_qa);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.consult_qa_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        int itemId = getIntent().getIntExtra("item_id", -1);
        // The resource lookup runs only when no title was passed and item_id is non-negative, so a
        // passed title wins even if item_id is also set.
        if (TextUtils.isEmpty(title) && itemId >= 0) {
            String[] problems = getResources().getStringArray(R.array.consult_simple_problems_title);
            String[] answers = getResources().getStringArray(R.array.consult_simple_problems_content);
            // Each array is bounds-checked on its own. With item_id 5, four questions and six
            // answers, the passed (possibly null) title is kept but answer 5 is still shown.
            if (itemId < problems.length) {
                title = problems[itemId];
            }
            if (itemId < answers.length) {
                content = answers[itemId];
            }
        }
        ((TextView) findViewById(R.id.tv_consult_question)).setText(title);
        ((TextView) findViewById(R.id.tv_consult_answer)).setText(content);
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
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
