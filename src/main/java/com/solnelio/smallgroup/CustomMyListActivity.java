/*
 * Screen listing the user's custom requests. onCreate binds views, sets up a vertical RecyclerView
 * over the shared mycustomlists list, fetches one page from the server and wires item clicks. The
 * request posts the token, a pageindex taken from page, a page size of 10 and is_pc false. On a
 * success code the parsed items are appended to mycustomlists and the adapter is notified;
 * otherwise the empty-state layout is shown and the server message is toasted. Tapping a row opens
 * MyCustomDetailActivity with that row's id, and the left toolbar icon closes the screen.
 */
package com.solnelio.smallgroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.MyCustomListAdapter;
import com.solnelio.common.Constants;
import com.solnelio.model.MyCustomListBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomMyListActivity extends BaseActivity {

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
    @BindView(R.id.recycle_mycustom)
    RecyclerView recycleMycustom;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.no_order_info)
    TextView noOrderInfo;
    @BindView(R.id.ll_emptyorder)
    LinearLayout llEmptyorder;

    private MyCustomListAdapter myCustomListAdapter;
    /**
     * The adapter is given this same list, and responses append to it in place, so the adapter
     * must be notified after each change rather than handed a new list.
     */
    private List<MyCustomListBean.DataBean.ListBean> mycustomlists = new ArrayList<>();
    /**
     * Page number sent as pageindex in each request; it starts at 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycustomlist);
        // Binding must come before initView and initListener, because both of them dereference the
        // bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        // Must run after initView, because it registers on the adapter created there; the request
        // started by initData is asynchronous and does not block this call.
        initListener();
    }

    private void initView() {
        toolbarTitle.setText("我的定制");
        recycleMycustom.setLayoutManager(new LinearLayoutManager(this));
        myCustomListAdapter = new MyCustomListAdapter(this, R.layout.item_mycustomlist, mycustomlists);
        recycleMycustom.setAdapter(myCustomListAdapter);
    }

    private void initData() {
        reqMyCustomList();
    }

    private void reqMyCustomList() {
        // The loading dialog is dismissed in both onResponse and onError, so either outcome of the
        // request closes it.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("token", dataManager.getToken());
        map.put("pageindex", page);
        map.put("pagesize", 10);
        map.put("is_pc", false);
        OkHttpUtils
                .getInstance()
                .post()
                .setUrl("https://api.holiday.example/api/smallGroup/inquireList")
                .formMap(map)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        // The dialog is dismissed first, before any parsing or branching on the
                        // response.
                        cancelProgressDialog();
                        LogUtil.d("====w我的定制列表===" + response.toString());
                        // The raw text is parsed once to read code and msg generically, before
                        // deciding whether to map the whole body into MyCustomListBean.
                        JsonObject object = (JsonObject) new JsonParser().parse(response);
                        int code = object.get("code").getAsInt();
                        String msg = object.get("msg").getAsString();
                        // Only a code equal to Constants.SUCCEED counts as success; any other code
                        // shows the empty layout and toasts msg.
                        if (code == Constants.SUCCEED) {
                            MyCustomListBean customListBean = gson.fromJson(response, MyCustomListBean.class);
                            MyCustomListBean.DataBean data = customListBean.getData();
                            List<MyCustomListBean.DataBean.ListBean> list = data.getList();
                            int total_count = data.getTotal_count();
                            int total_pages = data.getTotal_pages();
                            // An empty page shows the empty-state layout but leaves any previously
                            // appended items in the list.
                            if (list.size() == 0) {
                                llEmptyorder.setVisibility(View.VISIBLE);
                            } else {
                                llEmptyorder.setVisibility(View.GONE);
                                // Items are appended rather than replaced: for example, two
                                // successful responses of 10 items each leave 20 rows.
                                mycustomlists.addAll(list);
                                myCustomListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            llEmptyorder.setVisibility(View.VISIBLE);
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(String response) {
                        super.onError(response);
                        cancelProgressDialog();
                    }
                });
    }

    private void initListener() {
        myCustomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mycustomlists directly, which holds because the adapter was
                // built over this same list.
                String id = mycustomlists.get(position).getId();
                Intent intent = new Intent(CustomMyListActivity.this,MyCustomDetailActivity.class);
                intent.putExtra("custom_id",id);
                startActivity(intent);
            }
        });
    }

    /**
     * Only the back icon has an action, which is to finish the activity.
     */
    @OnClick({R.id.toolbar_left_iv, R.id.right_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.right_view:
                break;
        }
    }
}
