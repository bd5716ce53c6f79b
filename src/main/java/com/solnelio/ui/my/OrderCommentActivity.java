/*
 * Shows the order number, collects a comment and posts it as a form with the token, villa id,
 * order number and optional item id. submit() validates the text first and uses the isSubmitting
 * flag to keep one request in flight at a time. Both callbacks clear the flag and the loading
 * dialog, so a failed or rejected post can be retried.
 */
package com.solnelio.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.Urls;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单评价：为 extra "order_num" 的订单写别墅（extra "villa_id"）的评价；extra "i_id" 是订单项，
 * 有则一并提交。提交成功后以 RESULT_OK 关闭，列表据此刷新"已评价"。
 */
public class OrderCommentActivity extends BaseActivity {

    /**
     * The limit applies to the trimmed text in characters: 700 passes, while 701 is refused with a
     * toast.
     */
    private static final int MAX_TEXT_LENGTH = 700;

    private String orderNum;
    private String villaId;
    private String itemId;
    private EditText etComment;
    private boolean isSubmitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        // order_num and villa_id may be absent, in which case they go into the form map as null; a
        // missing or empty i_id is left out entirely.
        orderNum = getIntent().getStringExtra("order_num");
        villaId = getIntent().getStringExtra("villa_id");
        itemId = getIntent().getStringExtra("i_id");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.order_comment_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_ordernum)).setText(getString(R.string.adapter_order_Order_number)
                + (orderNum == null ? "" : orderNum));
        etComment = (EditText) findViewById(R.id.et_order_comment);
        findViewById(R.id.tv_order_comment_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // The text is trimmed first, so whitespace-only input counts as empty and the length limit
        // measures the trimmed text.
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(R.string.comment_not_null);
            return;
        }
        if (content.length() > MAX_TEXT_LENGTH) {
            ToastUtils.showShortToast(R.string.comment_destoolong);
            return;
        }
        // Checked after validation, so a second tap during a request is silently ignored, while
        // invalid text still shows its toast.
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("token", dataManager.readTempData("token"));
        // The comment is addressed to the villa id under the key "id" and tied to the order
        // through order_num.
        params.put("id", villaId);
        params.put("order_num", orderNum);
        if (!TextUtils.isEmpty(itemId)) {
            params.put("i_id", itemId);
        }
        params.put("content", content);
        OkHttpUtils.getInstance().post().setUrl(Urls.VIILA_COMMENTS_TEXT).formMap(params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                isSubmitting = false;
                cancelProgressDialog();
                JSONObject object = JSON.parseObject(response);
                Integer code = object.getInteger("code");
                // Only success closes the page with RESULT_OK; every other reply leaves the typed
                // text in place for another try.
                if (code != null && code == Constants.SUCCEED) {
                    ToastUtils.showShortToast(R.string.comment_commit_successful);
                    setResult(RESULT_OK);
                    finish();
                } else if (code != null && code == Constants.NEED_LOGIN) {
                    if (activityIsAlive(OrderCommentActivity.this)) {
                        refreshToken();
                    }
                } else {
                    ToastUtils.showShortToast(object.getString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                isSubmitting = false;
                cancelProgressDialog();
            }
        });
    }
}
