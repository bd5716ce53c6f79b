/*
 * Shows a scrolling list of scenic spots for one group, then scrolls so that a chosen spot sits at
 * the top. onCreate binds the views and calls initView, which reads the group_id and scenicspot_id
 * extras and attaches an adapter over allscenicspotlist. It then calls initData, which posts
 * group_id to the server. On a success code the handler appends the returned items to that same
 * list object, notifies the adapter and calls initListener, which finds the requested spot's index
 * and scrolls to it.
 */
package com.solnelio.smallgroup;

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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.ScenicSpotListAdapter;
import com.solnelio.common.Constants;
import com.solnelio.model.AllScenicSpotBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScenicSpotListActivity extends BaseActivity {

    @BindView(R.id.tv_status_bar)
    TextView            tvStatusBar;
    @BindView(R.id.toolbar_left_iv)
    ImageView           toolbarLeftIv;
    @BindView(R.id.toolbar_left_tv)
    TextView            toolbarLeftTv;
    @BindView(R.id.left_view)
    RelativeLayout      leftView;
    @BindView(R.id.toolbar_title)
    TextView            toolbarTitle;
    @BindView(R.id.toolbar_right_iv)
    ImageView           toolbarRightIv;
    @BindView(R.id.toolbar_right_tv)
    TextView            toolbarRightTv;
    @BindView(R.id.right_view)
    RelativeLayout      rightView;
    @BindView(R.id.toobar_view)
    RelativeLayout      toobarView;
    @BindView(R.id.toolbar_main)
    LinearLayout        toolbarMain;
    @BindView(R.id.recycle_scenicspot)
    RecyclerView        recycleScenicspot;

    /**
     * Created once in initView over allscenicspotlist and notified after each successful load.
     */
    private              ScenicSpotListAdapter scenicSpotListAdapter;
    /**
     * Read from the intent; null when the extra is absent, in which case no search runs and
     * position stays 0.
     */
    private String scenicspot_id;
    private String group_id;
    /**
     * Index scrolled to after loading; starting at 0 means an absent or unmatched scenicspot_id
     * scrolls to the first item.
     */
    private int position = 0;

    /**
     * The same list object is handed to the adapter and appended to by the response handler.
     */
    List<AllScenicSpotBean.DataBean> allscenicspotlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenicspotlist);
        // Binding must come before initView, which writes to toolbarTitle and recycleScenicspot.
        ButterKnife.bind(this);
        // initView runs first so group_id is read before the request uses it and the adapter
        // exists before the response notifies it.
        initView();
        initData();
    }

    /**
     * Compares every item's getTid with scenicspot_id without breaking, so the last match wins;
     * with ids [a, b, c] and "b" the result is 1.
     */
    private void initListener() {
        if (scenicspot_id != null) {
            for (int i = 0; i < allscenicspotlist.size(); i++) {
                if (allscenicspotlist.get(i).getTid().equals(scenicspot_id)) {
                    position = i;
                }
            }
        }
        LogUtil.d("========huadong===" + position);

        if (position != -1) {
            // scrollToPosition alone only brings the item into view somewhere on screen.
            recycleScenicspot.scrollToPosition(position);//滚动到指定的item
            // The cast holds because initView installs a LinearLayoutManager.
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recycleScenicspot.getLayoutManager();
            // An offset of 0 aligns the item's top with the list's top edge.
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    private void initView() {
        toolbarTitle.setText("景点介绍");
        group_id = getIntent().getStringExtra("group_id");
        scenicspot_id = getIntent().getStringExtra("scenicspot_id");
        recycleScenicspot.setLayoutManager(new LinearLayoutManager(this));
        scenicSpotListAdapter = new ScenicSpotListAdapter(ScenicSpotListActivity.this, R.layout.item_allscenicspot, allscenicspotlist);
        recycleScenicspot.setAdapter(scenicSpotListAdapter);
    }

    private void initData() {
        reqAllScenicSpot();
    }

    private void reqAllScenicSpot() {
        Map<String, Object> map = new HashMap<>();
        // Sent as a single form field; the value is null if the intent carried no group_id.
        map.put("group_id", group_id);
        OkHttpUtils.getInstance().post().setUrl("https://api.travel-host.example/small_group_scenic")
                .formMap(map)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        LogUtil.json(response);
                        // Parsed once only to read the code; the full object is built with gson
                        // only when the code is a success.
                        JsonObject allscenicspotjo = (JsonObject) new JsonParser().parse(response);
                        int allscenicspotCode = allscenicspotjo.get("code").getAsInt();
                        allscenicspotjo.get("msg").getAsString();
                        // Any other code leaves the list unchanged, so the first load then shows
                        // nothing.
                        if (allscenicspotCode == Constants.SUCCEED) {
                            AllScenicSpotBean allScenicSpotBean = gson.fromJson(response, AllScenicSpotBean.class);
                            List<AllScenicSpotBean.DataBean> data = allScenicSpotBean.getData();
                            // Appends rather than replaces, so items from each successful response
                            // follow those already present.
                            allscenicspotlist.addAll(data);
                            scenicSpotListAdapter.notifyDataSetChanged();
                            // Must run after the list is filled, since the index search reads its
                            // items.
                            initListener();
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }
                });
    }

    @OnClick({R.id.toolbar_left_iv, R.id.toolbar_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv://返回
                finish();
                break;
            // The right icon is bound for clicks but does nothing.
            case R.id.toolbar_right_iv:
                break;
        }
    }
}
