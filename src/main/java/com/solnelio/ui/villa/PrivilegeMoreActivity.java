/*
 * Shows a pull-to-refresh list of discounted villas fetched page by page from a web API. onCreate
 * reads the stored language choice, builds the views and, when the network is up, requests page 1;
 * requestData appends each JSON page to privilegeList and then advances pageIndex. Pull-down
 * (onRefresh) resets paging and the flags so the next response replaces the list, while pull-up
 * (onLoadMore) asks for the next page only until isComplete is set. Both gestures wait two seconds
 * on mHandler before acting, and page views are reported to MobclickAgent analytics in onResume
 * and onPause.
 */
package com.solnelio.ui.villa;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnelio.R;
import com.solnelio.adapter.HandpickVillaPagerAdapter;
import com.solnelio.adapter.PrivilegeAdapter;
import com.solnelio.adapter.brvahadapter.PrivilegeMoreAdapter;
import com.solnelio.common.Const;
import com.solnelio.common.Constants;
import com.solnelio.http.HttpListener;
import com.solnelio.http.VolleyUtil;
import com.solnelio.model.VillaBean;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.DateUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.NetUtil;
import com.solnelio.util.Toast;
import com.solnelio.view.listview.RefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PrivilegeMoreActivity extends BaseActivity implements View.OnClickListener, Const, RefreshListView.IXListViewListener {

    /**
     * Page size used only to turn the returned total into a page count; it is not sent with the
     * request.
     */
    private static final int PAGE_NUM = 5;
    private RefreshListView privilege_listView;
    private ArrayList<VillaBean> privilegeList;
    private PrivilegeAdapter adapter;
    private int destinationId;
    private PrivilegeMoreAdapter pmAdapter;
    private boolean isLoad = false;
    /**
     * Set once the last page has arrived; onLoadMore then stops requesting, and only onRefresh
     * clears it.
     */
    private boolean isComplete = false;
    /**
     * Set by onRefresh so the next successful response clears the list before adding rows.
     */
    private boolean isRefresh = false;
    private Handler mHandler = new Handler();
    /**
     * Next page to request, counting from 1; incremented after each successful response.
     */
    private int pageIndex=1;
    private HandpickVillaPagerAdapter mAdapter;
    private int id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // read() runs before any request so that id already decides the lang parameter.
        read();
        setContentView(R.layout.activity_privilege_more);
        initTitle();
        tvTitle.setText(R.string.More_concessions);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PrivilegeMoreActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PrivilegeMoreActivity");
        MobclickAgent.onPause(this);
    }
    /**
     * Loads the saved language choice id, defaulting to 0 when none was stored.
     */
    private void read() {
        SharedPreferences read = getSharedPreferences("language_choice", MODE_PRIVATE);
        id = read.getInt("id", 0);
    }
    private void initView() {
        btnLeft.setOnClickListener(this);
        tvTitle.setText(R.string.More_concessions);
        privilege_listView = findViewById(R.id.privilege_list);
    }


    private void initData() {
        privilegeList = new ArrayList<>();
        adapter = new PrivilegeAdapter(this, privilegeList);
        // Pull-up loading stays off until the first response shows there is more than one page.
        privilege_listView.setPullLoadEnable(false);
        privilege_listView.setXListViewListener(this);
        privilege_listView.setAdapter(adapter);

        // Without a network only a toast is shown, and the list stays empty until a refresh
        // succeeds.
        if (NetUtil.checkNet(this)){
            privilege_listView.setRefreshTime(DateUtil.dateToString("HH:mm", new Date()));
            requestData();
        }else{
            dataManager.showToast(R.string.NoSignalException);
        }
    }

    private void requestData(){
        HashMap param=new HashMap();
        param.put("page", pageIndex+"");
        param.put("id", destinationId+"");
        // A stored language id of 3 adds lang=en; any other value sends no lang parameter.
        if (id == 3) {
            param.put("lang", "en");
        }
        VolleyUtil.getIntance().httpGet(this, "https://api.villas.example/discounts", param, new HttpListener() {
            @Override
            public void onResponseJson(JSONObject response) {
                super.onResponseJson(response);
                LogUtil.d("========更多优惠======"+response.toJSONString());
                // Only a code equal to Constants.SUCCEED counts as success; any other code shows
                // the server's msg text instead.
                if(response.getInteger("code").intValue() == Constants.SUCCEED){
                    JSONObject data=response.getJSONObject("data");
                    int total=data.getIntValue("total");
                    // Rounds total up to whole pages: total 12 gives 12/5 = 2 with remainder 2, so
                    // 3 pages; total 10 gives exactly 2; total 0 gives 0.
                    int totalPages=total%PAGE_NUM==0?total/PAGE_NUM:total/PAGE_NUM+1;
                    // When the page just fetched is the last one or beyond (for example pageIndex
                    // 3 of 3 pages), loading more is disabled until a refresh.
                    if(totalPages<=pageIndex){
                        isComplete=true;
                        privilege_listView.setPullLoadEnable(false);
                    }else{
                        privilege_listView.setPullLoadEnable(true);
                    }
                    onLoad();
                    // The list is cleared only here, after a success, so a refresh whose request
                    // fails keeps the old rows.
                    if (isRefresh){
                        privilegeList.clear();
                    }
                    // info holds the row array as a JSON string; an empty or missing value adds
                    // nothing but the page still advances.
                    if(!TextUtils.isEmpty(data.getString("info"))){
                        List<VillaBean> mlistArray=JSON.parseArray(data.getString("info"), VillaBean.class);
                        LogUtil.d("====更多优惠数据==="+mlistArray.toString());
                        privilegeList.addAll( mlistArray);
                    }
                    adapter.notifyDataSetChanged();
                    isLoad=false;
                    pageIndex++;
                    isRefresh=false;
                    if(total==0) {
                        // isDestroyed exists only from API 17, so older devices skip the
                        // empty-result toast; the check also keeps it from showing after the
                        // screen has closed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                            dataManager.showToast(R.string.No_pro);
                        }
                    }
                }else {
                    if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1&&  !isDestroyed()){
                        Toast.makeText(PrivilegeMoreActivity.this, response.getString("msg"), 1).show();
                    }
                }

            }

            @Override
            public void onError(String error) {
                // Errors go only to the listener base class; the list and paging state are left
                // unchanged.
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
        }
    }

    /**
     * Ends both the pull-down and pull-up indicators and stamps the refresh time as hours:minutes.
     */
    private void onLoad() {
        privilege_listView.stopRefresh();
        privilege_listView.stopLoadMore();
        privilege_listView.setRefreshTime(DateUtil.dateToString("HH:mm", new Date()));
    }

    @Override
    public void onRefresh() {
        // The two-second delay is posted to a Handler created with the activity, so the list is
        // touched from the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetUtil.checkNet(PrivilegeMoreActivity.this)){
                    isRefresh=true;
                    isComplete=false;
                    // Restarts from the first page; isComplete is reset here, and the next
                    // response sets load-more from the new total.
                    pageIndex=1;
                    onLoad();
                    requestData();
                }else{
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
                // A request is sent only when online, not already loading and not past the last
                // page; the indicator is stopped in every case.
                if (NetUtil.checkNet(PrivilegeMoreActivity.this)){
                    if(!isLoad) {
                        if (!isComplete) {
                            requestData();
                        }
                    }
                }else{
                    dataManager.showToast(R.string.NoSignalException);
                }
                onLoad();
            }
        }, 2000);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
