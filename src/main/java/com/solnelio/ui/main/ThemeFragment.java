/*
 * A home tab that lists themes fetched from the server. The saved language id is read when the
 * view is created. The public fillData builds a new list and adapter, wires the listeners, and
 * requests data when the network is up; offline, it hides the list after 1.5 seconds and shows a
 * toast. requestData parses the response's "data" array into ThemeBean items and appends them.
 * After a pull-to-refresh, responses clear the list first. Tapping a row opens VillaListActivity
 * for that theme, and tapping the error text runs fillData again.
 */
package com.solnelio.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.solnelio.R;
import com.solnelio.adapter.ThemeAdapter;
import com.solnelio.common.Const;
import com.solnelio.http.HttpListener;
import com.solnelio.http.VolleyUtil;
import com.solnelio.model.ThemeBean;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.ui.villa.VillaListActivity;
import com.solnelio.util.DateUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.NetUtil;
import com.solnelio.view.listview.RefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 首页主题页面
 */
public class ThemeFragment extends BaseFragment implements View.OnClickListener, Const, RefreshListView.IXListViewListener {

    private MainActivity mActivity;
    private RefreshListView theme_listview;
    private ThemeAdapter adapter;
    private List<ThemeBean> themeList;
    private TextView mTv_error;
    /**
     * Set only by onRefresh and never cleared. Once true, every later response replaces the list
     * instead of appending to it.
     */
    private boolean isRefresh = false;
    /**
     * Language choice from "language_choice". Only 3 changes the request, adding lang=en.
     */
    private int id;
    private Handler mHandler = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not MainActivity.
        this.mActivity = (MainActivity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_theme, null);
        //语言
        SharedPreferences sName = mActivity.getSharedPreferences("language_choice", Context.MODE_PRIVATE);
        id = sName.getInt("id", 0);

        findView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void findView(View view) {
        theme_listview = (RefreshListView) view.findViewById(R.id.theme_list);
        mTv_error = (TextView) view.findViewById(R.id.text_error);
        mTv_error.setOnClickListener(this);
    }

    public void fillData() {
        // A new list is made on each call and wrapped by a new adapter, so the response handler
        // and the adapter share the same instance.
        themeList = new ArrayList<ThemeBean>();
        // This is null if fillData runs before onCreateView. Then only the empty list is created
        // and no request is made.
        if (theme_listview != null) {
            adapter = new ThemeAdapter(mActivity, themeList);
            // Paging is off, matching the empty onLoadMore. The list only refreshes in full.
            theme_listview.setPullLoadEnable(false);
            theme_listview.setXListViewListener(this);
            theme_listview.setOnItemClickListener(itemListener);
            theme_listview.setFooterViewInvisible(false);
            theme_listview.setAdapter(adapter);
            if (NetUtil.checkNet(mActivity)) {
                theme_listview.setVisibility(View.VISIBLE);
                theme_listview.setRefreshTime(DateUtil.dateToString("HH:mm", new Date()));
                requestData();
            } else {
                theme_listview.setVisibility(View.VISIBLE);
                // The list is shown first and hidden 1500 ms later. dataManager is inherited,
                // since this class does not declare it.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        theme_listview.setVisibility(View.GONE);
                        dataManager.showToast(R.string.NoSignalException);
                    }
                }, 1500);
            }
        }
    }

    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        if (id == 3) {
            map.put("lang", "en");
        }
        VolleyUtil.getIntance().httpGet(mActivity, "https://api.app.example/theme_list", map, new HttpListener() {
            @Override
            public void onResponseJson(JSONObject jsonObject) {
                super.onResponseJson(jsonObject);
                LogUtil.d("=========首页主题===数据列表"+jsonObject.toString());
                // Called first so the refresh indicator stops even when the body is empty or
                // cannot be parsed.
                onLoad();
                if (isRefresh) {
                    themeList.clear();
                    adapter.notifyDataSetChanged();
                }
                try {
                    // Both a missing key, where getString returns null, and the literal text
                    // "null" are skipped.
                    if (jsonObject.getString("data") != null && !jsonObject.getString("data").equals("null")) {
                        List<ThemeBean> list = JSON.parseArray(jsonObject.getString("data"), ThemeBean.class);
                        if (list != null) {
                            themeList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged. After a refresh the list stays cleared.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // An error only stops the indicators; the current items stay in place.
                onLoad();
            }
        }, false);
    }

    private void onLoad() {
        if (theme_listview != null) {
            theme_listview.stopRefresh();
            theme_listview.stopLoadMore();
            theme_listview.setRefreshTime(DateUtil.dateToString("HH:mm", new Date()));
        }
    }


    /**
     * 列表项点击，列表头部占第0个位置，因此数据下标为position - 1
     */
    AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the list header. Position n maps to themeList index n - 1, so tapping
            // position 1 opens the first theme.
            if (position <= 0){
                return;
            }
            ThemeBean bean = themeList.get(position - 1);
            Intent intent = new Intent(mActivity, VillaListActivity.class);
            intent.putExtra("themeId", bean.getId());
            startActivity(intent);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_error:
                // Retry rebuilds the list and adapter from scratch through fillData.
                fillData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The network check and the request run 1000 ms after the pull. An offline check shows a
        // toast and leaves isRefresh as it was.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetUtil.checkNet(mActivity)) {
                    isRefresh = true;
                    requestData();
                } else {
                    dataManager.showToast(R.string.NoSignalException);
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this tab as its own page to analytics, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("ThemeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ThemeFragment");
    }
}
