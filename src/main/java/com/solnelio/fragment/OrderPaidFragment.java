/*
 * Shows the user's orders with state 3 as a paged, pull-to-refresh list inside
 * MyOrderListActivity. initView builds the adapter over neworderlist and starts a refresh, and
 * initListener wires the handlers. Refresh resets page to 1 and load more advances it, then both
 * call getOrerListInfo. Its callback replaces or extends the list, then toggles the empty view and
 * load more against the server's total page count. Tapping a row opens a detail screen chosen by
 * order type. The host activity must be a MyOrderListActivity, because onAttach casts the context
 * to it.
 */
package com.solnelio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.NewMyOrderListAdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.hotel.HotelOrderDetailActivity;
import com.solnelio.model.MyOrderListBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.ui.my.MyOrderListActivity;
import com.solnelio.ui.my.NewOrderInfoActivity;
import com.solnelio.util.RxBus;
import com.solnelio.view.listview.ListViewInScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The page cursor and the order list are shared by the refresh and load-more listeners and the
 * asynchronous network callback.
 */
public class OrderPaidFragment extends BaseFragment {

    MyOrderListActivity orderActivity ;
    private ListViewInScrollView listView;
    private RecyclerView orderRec;
    private RxBus rxBus;
    private CompositeSubscription subscription;
    private MyOrderListBean.DataBean.ListBean listBean;
    private SmartRefreshLayout refreshview;
    private NewMyOrderListAdapter newMyOrderListAdapter;
    /**
     * The page cursor is 1-based: refresh sets it to 1, load more increments it before the
     * request, and onError may step it back.
     */
    private int page  = 1;
    /**
     * The adapter is built over this same list object, so the callback must mutate it in place and
     * then call notifyDataSetChanged.
     */
    private List<MyOrderListBean.DataBean.ListBean> neworderlist =new ArrayList<>();
    private String str = "";
    private int count =0;
    private DataManager dataManager;
    private LinearLayout ll_emptyorder;
    //listview的空页面
    private TextView noOrderTv;
    private boolean isLoading = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException unless the host is a MyOrderListActivity. The
        // request code also relies on this type for getOrderType.
        orderActivity = (MyOrderListActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment,null,false);
        // The DataManager is created before the listeners so that getOrerListInfo can read the
        // token once a refresh starts.
        dataManager = DataManager.getInstance(orderActivity);
        initView(view);
        initData();
        initListener();
        return view;
    }

    /**
     * The request sends the current page, state 3, a limit of 20, the token and, when attached,
     * the host's order type. Results arrive asynchronously in the listener.
     */
    private void getOrerListInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("state", 3+ "");
        params.put("limit","20");
        params.put("token",dataManager.getToken());
        if (getActivity() != null) {
            params.put("order_type",((MyOrderListActivity)getActivity()).getOrderType()+"");
        }
        OkHttpUtils.getInstance().get().setUrl("https://api.villa-travel.example/api/neworder/complexOrder", params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                JsonParser parser = new JsonParser();
                JsonObject object = (JsonObject) parser.parse(response);
                int code = object.get("code").getAsInt();
                object.get("msg").getAsString();
                Logger.d("======订单数据==="+response.toString());
                // With a non-success code nothing in the list changes, and the page cursor keeps
                // the value load more gave it.
                if (code == Constants.SUCCEED) {
                    MyOrderListBean listBeans = new Gson().fromJson(response, MyOrderListBean.class);
                    MyOrderListBean.DataBean data = listBeans.getData();

                    // The current page is checked when the response arrives, so a response that
                    // lands after a refresh reset page to 1 clears the list before appending.
                    if (page == 1) {
                        neworderlist.clear();
                    }
                    neworderlist.addAll(data.getList());
                    newMyOrderListAdapter.notifyDataSetChanged();
                    // The empty-order layout is visible only when the list has no orders after
                    // this page is merged.
                    if (neworderlist != null && neworderlist.size() > 0) {
                        ll_emptyorder.setVisibility(View.GONE);
                    } else {
                        ll_emptyorder.setVisibility(View.VISIBLE);
                    }
                    // Load more is turned off on the last page. With totalPage 2, page 1 leaves it
                    // on and page 2 turns it off.
                    if (page == data.getTotalPage()) {
                        refreshview.setEnableLoadMore(false);
                    } else {
                        refreshview.setEnableLoadMore(true);
                    }

                }
            }

            @Override
            public void onError(String response) {
                super.onError(response);
                // On a network error the current page steps back by one if it is above 1. For
                // example, a failed load more of page 2 returns page to 1, so the next pull asks
                // for page 2 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void initListener() {
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getOrerListInfo();
                // The refresh header closes after a fixed 2000 ms delay, regardless of when or
                // whether the response arrives.
                refreshview.finishRefresh(2000);
            }
        });
        refreshview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is incremented before the request; a failed request rolls it back.
                page++;
                getOrerListInfo();
                // The load-more footer closes after 2000 ms, independent of the request result.
                refreshlayout.finishLoadMore(2000);
            }
        });
        newMyOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position maps straight into neworderlist because the adapter renders this
                // same list.
                final MyOrderListBean.DataBean.ListBean mList = neworderlist.get(position);
                String type = mList.getType();
                Intent mIntent = new Intent();
                // Type "4" goes to the hotel detail screen with the extra "orderId", and every
                // other type goes to NewOrderInfoActivity with "orderid". Each target reads its
                // own key spelling.
                if ("4".equalsIgnoreCase(type)) {
                    mIntent.setClass(getActivity(), HotelOrderDetailActivity.class);
                    mIntent.putExtra("orderId", mList.getOrder_id());
                } else {
                    mIntent.setClass(getActivity(), NewOrderInfoActivity.class);
                    mIntent.putExtra("orderid", mList.getOrder_id());
                }
                startActivity(mIntent);
            }
        });
        newMyOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tapped order is stored in listBean before the child view's id is checked.
                // Only the consult-online child has an action in this list.
                listBean = neworderlist.get(position);
                switch (view.getId()){
                    case R.id.tv_villa_consultonline:
                        jumpToWxChat();
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Each call replaces the CompositeSubscription with a new one subscribed to the host
     * activity's RxBus. onStop clears whatever subscription exists.
     */
    public void setRx() {
        rxBus = orderActivity.getRxBus();
        subscription = new CompositeSubscription();
        subscription.add(rxBus.toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof MyOrderListActivity.DataNotifyEvent) {
                }
            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The subscription is null until setRx has been called, hence the check.
        if (subscription != null) {
            subscription.clear();
        }
    }

    private void initView(View view) {
        listView = (ListViewInScrollView) view.findViewById(R.id.listviewNotPay);
        orderRec = (RecyclerView) view.findViewById(R.id.recycler_myorder);
        refreshview = view.findViewById(R.id.refreshview);
        // The adapter wraps neworderlist directly, so updates made in the response callback become
        // visible after notifyDataSetChanged.
        newMyOrderListAdapter = new NewMyOrderListAdapter(getActivity(), neworderlist);
        orderRec.setLayoutManager(new LinearLayoutManager(orderActivity));
        orderRec.setAdapter(newMyOrderListAdapter);

        //Smartrefreshlayout 的使用
        refreshview.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshview.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Auto load more is disabled, so later pages are fetched only through an explicit pull on
        // the footer.
        refreshview.setEnableAutoLoadMore(false);
        // This starts a refresh as soon as the view is built, so page 1 loads without user action.
        refreshview.autoRefresh();
        noOrderTv = (TextView) view.findViewById(R.id.no_order_info);
        ll_emptyorder = (LinearLayout) view.findViewById(R.id.ll_emptyorder);
    }

    private void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed here must match the one in onPause for the analytics session to
        // pair up.
        MobclickAgent.onPageStart("OrderPaidFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderPaidFragment");
    }
}
