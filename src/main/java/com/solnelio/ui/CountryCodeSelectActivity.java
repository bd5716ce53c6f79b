/*
 * Lets the user pick a dialing code from a list fetched from the server when the page opens.
 * requestCodes fills the shared codeList that the adapter was built around, sorts it by group
 * index and calls showList. The item click listener reads the same list by position and hands the
 * chosen code back through setResult before finishing. Every request outcome, failures included,
 * ends in showList, so the loading dialog is gone and the empty hint matches the list.
 */
package com.solnelio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnelio.R;
import com.solnelio.adapter.CodeCelectAdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.Urls;
import com.solnelio.model.CodeModel;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择手机号的国家/地区区号。列表来自区号接口（COUNTRY_CODE，data为{index,name,code}数组），按index分组显示；
 * 点击后以"country_code"返回不带前缀的区号（如"86"），调用方显示为"+86"、提交为"0086"。
 */
public class CountryCodeSelectActivity extends BaseActivity {
    private static final String TAG = "CountryCodeSelectActivity";

    /**
     * Owned by this activity and given to the adapter by reference. It is changed in place and not
     * reassigned, so notifyDataSetChanged is enough to refresh the view.
     */
    private List<CodeModel> codeList = new ArrayList<>();
    private CodeCelectAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code_select);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.country_code_select_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        tvEmpty = (TextView) findViewById(R.id.tv_country_code_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_country_code);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CodeCelectAdapter(codeList, R.layout.item_country_code);
        adapter.setOnMyItemClickListener(new CodeCelectAdapter.OnMyItemClickListener() {
            @Override
            public void myClick(View v, int position) {
                String code = codeList.get(position).getCode();
                // Strips one leading plus sign, so "+86" and "86" both come back as "86". Codes
                // here are non-empty because empty ones were filtered out while parsing.
                if (code.startsWith("+")) {
                    code = code.substring(1);
                }
                Intent intent = new Intent();
                intent.putExtra("country_code", code);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void mLongClick(View v, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        requestCodes();
    }

    private void requestCodes() {
        showLoadingDialog();
        OkHttpUtils.getInstance().get().setUrl(Urls.COUNTRY_CODE, null).execute(new OkHttpListener() {
            @Override
            public void onResponseJson(JsonObject json) {
                super.onResponseJson(json);
                cancelProgressDialog();
                // A missing body, a missing code field or a non-success code leaves the current
                // list as it is. The server message is toasted only when one is present and not
                // JSON null.
                if (json == null || !json.has("code") || json.get("code").getAsInt() != Constants.SUCCEED) {
                    if (json != null && json.has("msg") && !json.get("msg").isJsonNull()) {
                        dataManager.showToast(json.get("msg").getAsString());
                    }
                    showList();
                    return;
                }
                // Cleared only after the success check, so each successful response replaces the
                // whole list instead of appending to it.
                codeList.clear();
                JsonElement data = json.get("data");
                if (data != null && data.isJsonArray()) {
                    JsonArray array = data.getAsJsonArray();
                    for (JsonElement element : array) {
                        CodeModel model = gson.fromJson(element, CodeModel.class);
                        // Entries without a code are dropped because the click handler calls
                        // startsWith on the code. Entries without an index get "#", so the
                        // comparator never compares a null.
                        if (model != null && !TextUtils.isEmpty(model.getCode())) {
                            if (model.getIndex() == null) {
                                // "#" sorts before letters in String.compareTo, so codes with no
                                // index come first, as in "#" < "A" < "Z".
                                model.setIndex("#");
                            }
                            codeList.add(model);
                        }
                    }
                }
                // 同一字母的区号须连在一起，分组标题才正确
                Collections.sort(codeList, new Comparator<CodeModel>() {
                    @Override
                    public int compare(CodeModel a, CodeModel b) {
                        // Collections.sort is stable, so codes with the same index keep the order
                        // the server sent them in.
                        return a.getIndex().compareTo(b.getIndex());
                    }
                });
                showList();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
                dataManager.showToast(getString(R.string.network_error));
                showList();
            }
        });
    }

    /**
     * Called on both the success and the failure paths. The empty hint shows whenever codeList has
     * no entries after the update.
     */
    private void showList() {
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(codeList.isEmpty() ? View.VISIBLE : View.GONE);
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
