/*
 * Shows a paged, pull-to-refresh list of orders requested with state 4 from the complex-order
 * endpoint, hosted by MyOrderListActivity. onCreateView builds the RecyclerView and
 * SmartRefreshLayout and calls autoRefresh. The refresh listener resets page to 1 and calls
 * getOrerListInfo, and load-more advances page and calls it again. The response handler clears
 * neworderlist on page 1, appends on later pages and notifies the adapter, which was built over
 * that same list. Row taps open a detail screen chosen by the order's type, and setRx adds an
 * RxBus subscription that onStop clears.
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

public class OrderCommentFragment extends BaseFragment {

    private DataManager dataManager;
    /**
     * Assigned in onAttach and used by onCreateView, initView and setRx, so none of them may run
     * before the fragment is attached.
     */
    MyOrderListActivity orderActivity;
    private RxBus rxBus;
    private CompositeSubscription subscription;
    private ListViewInScrollView listView;

    private SmartRefreshLayout refreshview;
    private RecyclerView orderRec;
    private NewMyOrderListAdapter newMyOrderListAdapter;

    /**
     * The one list the adapter was created with and the click handlers index into; it is changed
     * in place, never replaced.
     */
    private List<MyOrderListBean.DataBean.ListBean> neworderlist = new ArrayList<>();
    private String defaultText = "";
    private int count = 0;
    private boolean isLoading = false;
    /**
     * 1-based page to request next; refresh sets it to 1, load-more raises it, and a failed later
     * page lowers it again.
     */
    private int page = 1;

    private MyOrderListBean.DataBean.ListBean listBean; //当前操作的item
    private TextView noOrderTv;//无订单提示
    private LinearLayout ll_emptyorder;//无订单空状态
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        orderActivity = (MyOrderListActivity) context;
     }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the root of order_fragment are not
        // applied.
        View view = inflater.inflate(R.layout.order_fragment, null, false);
        // Must be set before initView, because its autoRefresh leads to getOrerListInfo, which
        // reads the token from dataManager.
        dataManager = DataManager.getInstance(orderActivity);
        initView(view);
        initData();
        // Runs after initView because it attaches listeners to refreshview and
        // newMyOrderListAdapter, which initView creates.
        initListener();
         return view;
     }

    private void getOrerListInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // Captures the page this request is for, since page can change before the reply arrives;
        // onError compares the two.
        final int requestPage = page;
        // State 4 with a limit of 20 rows per page.
        params.put("state", "4");
        params.put("limit", "20");
        params.put("token", dataManager.getToken());
        // order_type is sent only while the fragment has an activity; otherwise the parameter is
        // left out.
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
                        // A reply that is not a JSON object throws here, and a missing code or msg
                        // field throws on the next two lines, so the list is left untouched.
                        JsonObject resultobject = (JsonObject) parser.parse(response);
                        int code = resultobject.get("code").getAsInt();
                        String msg = resultobject.get("msg").getAsString();
                        Logger.d("======订单数据===" + response.toString());
                        if (code == Constants.SUCCEED) {
                            MyOrderListBean.DataBean bean = new Gson().fromJson(response, MyOrderListBean.class).getData();
                            // Reads page at reply time, not requestPage: page 1 replaces the list
                            // and any later page is appended to it.
                            if (page == 1){
                                neworderlist.clear();
                            }
                            neworderlist.addAll(bean.getList());
                            newMyOrderListAdapter.notifyDataSetChanged();
                            // neworderlist is never null, so only the size decides whether the
                            // empty-state layout shows.
                            if (neworderlist != null && neworderlist.size() > 0) {
                                ll_emptyorder.setVisibility(View.GONE);
                            } else {
                                ll_emptyorder.setVisibility(View.VISIBLE);
                            }
                            // Load-more is switched off once the current page equals totalPage,
                            // e.g. after page 3 of 3; for any other value, including totalPage 0,
                            // it stays on.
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
                        // Rolls back only a later page whose request is still the current one: if
                        // loading page 3 fails, page goes back to 2. If a refresh already reset
                        // page to 1, 1 differs from 3, so page is left alone.
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                    }
                });
    }

    private void initListener() {
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so the reply handler clears the list instead of
                // appending.
                page = 1;
                getOrerListInfo();
                // Closes the header after a fixed 2000 ms delay, whether or not the request has
                // answered by then.
                refreshview.finishRefresh(2000);
            }
        });

        refreshview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and rolled back if the request fails, so
                // the next load-more asks for the same page again.
                page++;
                getOrerListInfo();
                refreshLayout.finishLoadMore(2000);
            }
        });

        newMyOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes neworderlist directly, because the adapter shows that same
                // list.
                MyOrderListBean.DataBean.ListBean bean = neworderlist.get(position);
                String type = bean.getType();
                Intent intent = new Intent();
                // Type "4" opens HotelOrderDetailActivity and every other type opens
                // NewOrderInfoActivity. The id goes under differently cased keys, orderId and
                // orderid, so each key has to stay as it is.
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
                // Stores the tapped row for any child view before the id check, so listBean
                // reflects the last child click even when it was not the consult view.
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
        // A new composite each call; onStop clears it, so a later setRx call is needed to
        // subscribe again.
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
        // Null until setRx has run.
        if (subscription != null) {
            // clear unsubscribes everything added so far and keeps the composite usable.
            subscription.clear();
        }
    }

    private void initData() {

    }

    private void initView(View view) {
        listView = (ListViewInScrollView) view.findViewById(R.id.listviewNotPay);
        orderRec = (RecyclerView) view.findViewById(R.id.recycler_myorder);
        refreshview = view.findViewById(R.id.refreshview);
        // The adapter gets neworderlist itself, so the reply handler only has to notify it after
        // changing the list.
        newMyOrderListAdapter = new NewMyOrderListAdapter(getActivity(), neworderlist);
        orderRec.setLayoutManager(new LinearLayoutManager(orderActivity));
        orderRec.setAdapter(newMyOrderListAdapter);
        refreshview.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshview.setRefreshFooter(new ClassicsFooter(getActivity()));
        // With auto load-more off, the next page is requested only when the user pulls up.
        refreshview.setEnableAutoLoadMore(false);
        // Starts the first load by firing the refresh listener, which sets page to 1.
        refreshview.autoRefresh();

        noOrderTv = view.findViewById(R.id.no_order_info);
        ll_emptyorder = view.findViewById(R.id.ll_emptyorder);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the analytics time covers
        // exactly the visible span.
        MobclickAgent.onPageStart("OrderCommentFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderCommentFragment");

    }
}
