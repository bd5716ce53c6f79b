/*
 * Shows a paged, pull-to-refresh list of orders requested with state 2 from the complex-order
 * endpoint, inside MyOrderListActivity. initView wires the RecyclerView to neworderlist and calls
 * autoRefresh, and the refresh and load-more listeners set page and call getOrerListInfo. Each
 * successful reply clears the shared list for page 1 or appends to it, then toggles the empty view
 * and load-more from totalPage. Row taps open a detail screen chosen by order type, and an RxBus
 * subscription added in setRx is cleared in onStop.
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

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class OrderInPayFragment extends BaseFragment {
    private DataManager dataManager;
    /**
     * Set from the context in onAttach and read by onCreateView, initView and setRx, so it is null
     * before attachment.
     */
    MyOrderListActivity orderActivity;
    private RxBus rxBus;
    private CompositeSubscription subscription;
    private ListViewInScrollView listView;

    private SmartRefreshLayout refreshview;
    private RecyclerView orderRec;
    private NewMyOrderListAdapter newMyOrderListAdapter;

    /**
     * The list the adapter renders and the tap handlers read by position; it is only cleared and
     * added to, never reassigned.
     */
    private List<MyOrderListBean.DataBean.ListBean> neworderlist = new ArrayList<>();
    private String defaultText = "";
    private int count = 0;
    private boolean isLoading = false;
    /**
     * 1-based page number sent with each request; 1 on refresh, plus one on load-more, minus one
     * when a later page fails.
     */
    private int page = 1;

    private MyOrderListBean.DataBean.ListBean listBean; //当前操作的item
    private TextView noOrderTv;//无订单提示
    private LinearLayout ll_emptyorder;//无订单空状态
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a MyOrderListActivity.
        orderActivity = (MyOrderListActivity) context;
     }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes of order_fragment are
        // ignored.
        View view = inflater.inflate(R.layout.order_fragment, null, false);
        // Set before initView, whose autoRefresh leads to a request that needs the token.
        dataManager = DataManager.getInstance(orderActivity);
        initView(view);
        initData();
        // Needs the refresh layout and adapter that initView has just created.
        initListener();
         return view;
     }

    private void getOrerListInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // State 2, and no limit is sent, so the page size is up to the server.
        params.put("state", "2");
        params.put("token", dataManager.getToken());
        // order_type comes from the host activity and is left out while the fragment has none.
        if (getActivity() != null){
            int orderType = ((MyOrderListActivity)getActivity()).getOrderType();
            params.put("order_type",orderType+"");
        }
        OkHttpUtils
                .getInstance()
                .get()
                .setUrl("https://api.villatrips.example/api/neworder/complexOrder", params)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        JsonParser parser = new JsonParser();
                        // A reply that is not a JSON object, or lacks code or msg, throws before
                        // the list is touched.
                        JsonObject resultobject = (JsonObject) parser.parse(response);
                        int code = resultobject.get("code").getAsInt();
                        String msg = resultobject.get("msg").getAsString();
                        Logger.d("======订单数据===" + response.toString());
                        if (code == Constants.SUCCEED) {
                            MyOrderListBean.DataBean bean = new Gson().fromJson(response, MyOrderListBean.class).getData();
                            // Uses page as it is when the reply arrives: 1 replaces the list, any
                            // higher page appends.
                            if (page == 1){
                                neworderlist.clear();
                            }
                            neworderlist.addAll(bean.getList());
                            newMyOrderListAdapter.notifyDataSetChanged();
                            // The list is never null, so only its size picks between hiding and
                            // showing the empty state.
                            if (neworderlist != null && neworderlist.size() > 0) {
                                ll_emptyorder.setVisibility(View.GONE);
                            } else {
                                ll_emptyorder.setVisibility(View.VISIBLE);
                            }
                            // Load-more turns off only when page equals totalPage, e.g. page 2 of
                            // 2; for every other pair it is turned on.
                            if (page == bean.getTotalPage()) {
                                refreshview.setEnableLoadMore(false);
                            }else {
                                refreshview.setEnableLoadMore(true);
                            }
                        }
                     }

                    @Override
                    public void onError(String response) {
                        super.onError(response);
                        // Uses page as it stands when the error arrives: if it is above 1 it drops
                        // by one, e.g. a failed load of page 3 leaves page at 2.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    private void initListener() {
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page to 1 first makes the reply handler clear the list rather than
                // append.
                page = 1;
                getOrerListInfo();
                // The header is closed after 2000 ms, independent of when the request finishes.
                refreshview.finishRefresh(2000);
            }
        });

        refreshview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; rolled back in onError.
                page++;
                getOrerListInfo();
                refreshLayout.finishLoadMore(2000);
            }
        });

        newMyOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position maps straight into neworderlist because the adapter displays that list.
                MyOrderListBean.DataBean.ListBean bean = neworderlist.get(position);
                String type = bean.getType();
                Intent intent = new Intent();
                // Type "4" goes to HotelOrderDetailActivity under key orderId, and all others go
                // to NewOrderInfoActivity under key orderid; the keys differ only in case.
                if ("4".equalsIgnoreCase(type)) {//跳转酒店订单详情
                    intent.setClass(getActivity(), HotelOrderDetailActivity.class);
                    intent.putExtra("orderId", bean.getOrder_id());
                } else {
                    intent.setClass(getActivity(), NewOrderInfoActivity.class);
                    intent.putExtra("orderid", bean.getOrder_id());
                }
                startActivity(intent);
            }
        });

        newMyOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded for every child click before the view id is checked; only the consult
                // view then calls jumpToWxChat.
                listBean = neworderlist.get(position);
                if (view.getId() == R.id.tv_villa_consultonline) {//咨询
                    jumpToWxChat();
                }
            }
        });
    }

    /**
     * 需要在Fragment被Add（onAttach）后才能执行的Rx逻辑
     */
    public void setRx() {
        rxBus = orderActivity.getRxBus();
        // Each call makes a fresh composite that onStop clears, so a new setRx call is needed to
        // resubscribe after a stop.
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
        // subscription stays null until setRx is called.
        if (subscription != null) {
            // clear unsubscribes the added subscriptions but leaves the composite usable.
            subscription.clear();
        }
    }

    private void initData() {

    }

    private void initView(View view) {
        listView = (ListViewInScrollView) view.findViewById(R.id.listviewNotPay);
        orderRec = (RecyclerView) view.findViewById(R.id.recycler_myorder);
        refreshview = view.findViewById(R.id.refreshview);
        // Built over neworderlist, so list changes followed by notifyDataSetChanged are enough to
        // redraw.
        newMyOrderListAdapter = new NewMyOrderListAdapter(getActivity(), neworderlist);
        orderRec.setLayoutManager(new LinearLayoutManager(orderActivity));
        orderRec.setAdapter(newMyOrderListAdapter);
        refreshview.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshview.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Load-more waits for a user pull-up instead of firing when the list end scrolls into
        // view.
        refreshview.setEnableAutoLoadMore(false);
        // Triggers the refresh listener, which sets page to 1 and fetches the first page.
        refreshview.autoRefresh();

        noOrderTv = view.findViewById(R.id.no_order_info);
        ll_emptyorder = view.findViewById(R.id.ll_emptyorder);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same name to time the visible period for
        // analytics.
        MobclickAgent.onPageStart("OrderInPayFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderInPayFragment");

    }
}
