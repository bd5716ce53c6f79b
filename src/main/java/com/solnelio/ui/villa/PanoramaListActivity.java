/*
 * Shows a paged, pull-to-refresh list of villa entries fetched over HTTP, and opens a detail
 * screen when one is tapped. onCreate reads a saved language id, builds the list and adapter, then
 * requests page 1 if the network is up. Each successful response appends parsed VillaBean items to
 * privilegeList, which the adapter shares, and advances pageIndex. A refresh resets pageIndex to 1
 * and sets isRefresh, so the next response clears the list first. Both pull callbacks wait two
 * seconds before acting, and isComplete stops further page loads once the last page has arrived.
 */
package com.solnelio.ui.villa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnelio.R;
import com.solnelio.adapter.VillaAdapter;
import com.solnelio.common.Const;
import com.solnelio.common.Constants;
import com.solnelio.http.HttpListener;
import com.solnelio.http.VolleyUtil;
import com.solnelio.model.VillaBean;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.DateUtil;
import com.solnelio.util.NetUtil;
import com.solnelio.util.Toast;
import com.solnelio.view.listview.RefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PanoramaListActivity extends BaseActivity implements View.OnClickListener, Const, RefreshListView.IXListViewListener {

    /**
     * Language choice read from preferences. It is 0 when none was saved, and only the value 3
     * changes the request.
     */
    private int id;
    private RefreshListView privilege_listView;
    private ArrayList<VillaBean> privilegeList;
    private VillaAdapter adapter;
    private boolean isLoad = false;
    /**
     * Set when the page just received is the last one. It blocks onLoadMore requests until a
     * refresh clears it.
     */
    private boolean isComplete = false;
    /**
     * Tells the next successful response to replace the list rather than extend it.
     */
    private boolean isRefresh = false;
    private Handler mHandler = new Handler();
    /**
     * Next page number to request. It starts at 1 and increases after each successful response.
     */
    private int pageIndex = 1;
    private int destinationId;
    private static final int PAGE_NUM = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // read must run before initData, because requestData uses id to decide whether to add the
        // language parameter.
        read();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privilege_more);

        initTitle();
        initView();
        initData();
    }

    // 友盟统计
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PanoramaListActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PanoramaListActivity");
        MobclickAgent.onPause(this);
    }

    private void read() {
        SharedPreferences sp = getSharedPreferences("language_choice", MODE_PRIVATE);
        id = sp.getInt("id", 0);
    }


    private void initView() {
        btnLeft.setOnClickListener(this);
        tvTitle.setText(getString(R.string.panoramalist));
        privilege_listView = (RefreshListView) findViewById(R.id.privilege_list);
        privilege_listView.setOnItemClickListener(itemListener);

    }

    private void initData() {
        privilegeList = new ArrayList<VillaBean>();
        // The adapter holds this same list object, so later additions only need
        // notifyDataSetChanged to appear.
        adapter = new VillaAdapter(PanoramaListActivity.this, privilegeList, 102);
        // Load-more stays off until a response shows that more pages exist.
        privilege_listView.setPullLoadEnable(false);
        privilege_listView.setXListViewListener(this);									// 设置刷新回调，回调接口由自己定制
        privilege_listView.setAdapter(adapter);
        if (NetUtil.checkNet(this)) {
            privilege_listView.setRefreshTime(DateUtil.dateToString("HH:mm",
                    new Date()));
            requestData();
        } else {
            dataManager.showToast(R.string.NoSignalException);
        }
    }

    /**
     * 全景列表的请求
     */
    private void requestData() {
        Map<String, String> params = new HashMap<String,String>();
        params.put("page", pageIndex + "");
        // Only language id 3 sends lang=en; any other id sends the page number alone.
        if(id == 3){
            params.put("lang", "en");
        }

        VolleyUtil.getIntance().httpGet(this, "https://api.villa-host.example/panoramalist", params, new HttpListener(){
            @Override
            public void onResponseJson(JSONObject json) {
                super.onResponseJson(json);
                if(json.getInteger("code") == Constants.SUCCEED){
                    JSONObject data = json.getJSONObject("data");
                    int total = data.getIntValue("total");// 获取总数
                    int num;
                    // Rounds the page count up. A total of 12 with PAGE_NUM 5 gives 12/5 = 2 plus
                    // 1, so num = 3, while a total of 10 gives exactly 2.
                    if(total%PAGE_NUM == 0){
                        num = total/PAGE_NUM;
                    }else {
                        num = total/PAGE_NUM+1;
                    }

                    // With num 3, the response for page 3 marks the list complete and hides
                    // load-more. A total of 0 gives num 0, so the first page already counts as
                    // complete.
                    if(num <= pageIndex) {
                        isComplete = true;
                        privilege_listView.setPullLoadEnable(false);
                    }else {
                        privilege_listView.setPullLoadEnable(true);
                    }

                    onLoad();
                    // Clearing waits for the response, so the old rows stay visible while a
                    // refresh request is in flight.
                    if (isRefresh) {
                        privilegeList.clear();
                    }
                    // An empty or absent villa_list adds nothing, but pageIndex still advances
                    // below.
                    if(!TextUtils.isEmpty(data.getString("villa_list"))){
                        List<VillaBean> villabeans = JSON.parseArray(data.getString("villa_list"),VillaBean.class);
                        privilegeList.addAll(villabeans);
                    }
                    adapter.notifyDataSetChanged();
                    isLoad = false;
                    pageIndex++;

                    isRefresh = false;
                    // isDestroyed exists only from API 17 on, hence the version check. On older
                    // devices the empty-list toast is not shown.
                    if(total == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if(!isDestroyed()) {
                            dataManager.showToast(R.string.No_pro);
                        }
                    }
                }else {
                    // Non-success codes show the server's msg text under the same version and
                    // destroyed checks.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if(!isDestroyed()) {
                            Toast.makeText(PanoramaListActivity.this, json.getString("msg"), 1).show();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        },false);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            default:
                break;
        }
    }

    private void onLoad() {
        privilege_listView.stopRefresh();
        privilege_listView.stopLoadMore();
        privilege_listView.setRefreshTime(DateUtil.dateToString("HH:mm",
                new Date()));
    }

    /**
     * 拉取条目的点击
     */
    AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {





        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position is shifted down by one before indexing privilegeList, so the first data
            // row is expected at position 1.
            VillaBean data = privilegeList.get(position - 1);
            Intent intent = new Intent(PanoramaListActivity.this,
                    VillaDetailsActivity.class);
            // 传递的是别墅详情的id
            intent.putExtra("villaDetailsId", data.getId());
            intent.putExtra("villaDeatailsName", data.getTitle());
            startActivity(intent);
        }
    };

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetUtil.checkNet(PanoramaListActivity.this)) {
                    isRefresh = true;
                    // Resetting pageIndex and isComplete restarts paging from the first page.
                    // onLoad ends the refresh indicator before the request is sent.
                    pageIndex = 1;
                    isComplete = false;
                    onLoad();
                    requestData();
                } else {
                    dataManager.showToast(R.string.NoSignalException);
                }
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetUtil.checkNet(PanoramaListActivity.this)) {
                    // A new page is requested only when no load is marked in progress and the last
                    // page has not yet arrived.
                    if (!isLoad) {
                        if (!isComplete) {
                            requestData();
                        }
                    }
                } else {
                    dataManager.showToast(R.string.NoSignalException);
                }
                // onLoad runs whether or not a request was made, so the load-more indicator stops
                // after the delay even with no network or a complete list.
                onLoad();
            }
        }, 2000);
    }


}
