/*
 * Shows the signed-in user's orders with state 1 as a paged list inside a pull-to-refresh layout
 * hosted by MyOrderListActivity. initView builds the adapter over neworderlist and starts a
 * refresh, and initListener wires the handlers. Pull-to-refresh resets page to 1 and load more
 * advances it, then both call getOrerListInfo. Its callback clears the list for page 1, appends
 * the page's orders, and switches load more and the empty view on or off. Tapping a row opens a
 * detail screen chosen by order type, and the payment button opens the pay screen.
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
import com.solnelio.ui.my.PayActivity;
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
 * The page cursor and the order list are shared state, read and written by the refresh and
 * load-more listeners and by the network callback.
 */
public class OrderObligationFragment extends BaseFragment {

    private ListViewInScrollView listView;
    private RecyclerView orderRec;

    private RxBus rxBus;
    private CompositeSubscription subscription;
    private MyOrderListBean.DataBean.ListBean listBean;
    private SmartRefreshLayout refreshview;

    /**
     * The adapter is built over this exact list object, and the callback clears and appends to it
     * in place before calling notifyDataSetChanged, so assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<MyOrderListBean.DataBean.ListBean> neworderlist =new ArrayList<>();
    private NewMyOrderListAdapter newMyOrderListAdapter;
    private LinearLayout ll_emptyorder;
    private DataManager dataManager;
    private MyOrderListActivity orderActivity;
    /**
     * The page cursor starts at 1. Refresh sets it to 1, load more adds one before sending, and a
     * failed load more steps it back.
     */
    private int page = 1;
    private String str = "";
    private int count =0;
    // listview的空页面
    private TextView noOrderTv;
    private boolean isLoading = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MyOrderListActivity, or this cast throws ClassCastException. The
        // request code casts getActivity() the same way.
        orderActivity = (MyOrderListActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment,null,false);
        // The DataManager is set before the listeners are wired so that getOrerListInfo can read
        // the token on the first refresh.
        dataManager= DataManager.getInstance(orderActivity);
        initView(view);
        initData();
        initListener();


        return view;
    }

    /**
     * The query sends the current page, state 1, 20 items per page, the token and, when attached,
     * the host's order type. The response is handled asynchronously in the listener below.
     */
    private void getOrerListInfo() {

        Map<String, String> params = new HashMap<>();
        // The page is captured at send time so the callbacks can tell whether it changed
        // meanwhile. For example, a load more sends page 3 and fails while page is still 3, so
        // page returns to 2. If a refresh has already reset page to 1, then page != requestPage
        // and nothing is rolled back.
        final int requestPage = page;
        params.put("page", page + "");
        params.put("state", 1+ "");
        params.put("limit","20");
        params.put("token",dataManager.getToken());
        if (getActivity() != null) {
            // When the fragment is detached, no order_type parameter is sent at all.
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
                // Only a success code replaces or extends the list. Any other code falls to the
                // rollback branch below.
                if (code == Constants.SUCCEED) {
                    MyOrderListBean listBeans = new Gson().fromJson(response, MyOrderListBean.class);
                    MyOrderListBean.DataBean data = listBeans.getData();

                    // This reads the current page, not requestPage, so any response that arrives
                    // while page is 1 replaces the list and any other response appends.
                    if (page == 1) {
                        neworderlist.clear();
                    }

                    neworderlist.addAll(data.getList());
                    newMyOrderListAdapter.notifyDataSetChanged();
                    // Load more stays available until the current page reaches the server's total.
                    // With totalPage 3, pages 1 and 2 enable it and page 3 disables it.
                    if (page == data.getTotalPage()) {
                        refreshview.setEnableLoadMore(false);
                    } else {
                        refreshview.setEnableLoadMore(true);
                    }



                    // The empty-order layout is shown only when the combined list holds no orders
                    // after the update.
                    if (neworderlist != null && neworderlist.size() > 0) {
                        ll_emptyorder.setVisibility(View.GONE);
                    } else {
                        ll_emptyorder.setVisibility(View.VISIBLE);
                    }

                } else if (requestPage > 1 && page == requestPage) {
                    page--;
                }
            }

            @Override
            public void onError(String response) {
                super.onError(response);
                // A failed refresh of page 1 is not rolled back. The page only steps back when it
                // is still the page this request sent.
                if (requestPage > 1 && page == requestPage) {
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
                // The header is closed after a fixed 2000 ms delay, whether or not the response
                // has arrived by then.
                refreshview.finishRefresh(2000);
            }
        });
        refreshview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page moves forward before the request is sent. A failed request moves it
                // back, so the next load more asks for the same page again.
                page++;
                getOrerListInfo();
                // The footer is likewise closed after 2000 ms, independent of the request's
                // outcome.
                refreshlayout.finishLoadMore(2000);
            }
        });
        newMyOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes neworderlist directly, which matches the rows because the
                // adapter displays this same list.
                final MyOrderListBean.DataBean.ListBean mList = neworderlist.get(position);
                String type = mList.getType();
                Intent mIntent = new Intent();
                // Type "4" opens the hotel detail screen with the extra key "orderId". Every other
                // type opens NewOrderInfoActivity with "orderid", so the key casing must match
                // whichever screen receives it.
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
                // The tapped order is kept in the listBean field so the branches below can read
                // its id and pay code.
                listBean = neworderlist.get(position);
                switch (view.getId()){
                    case R.id.tv_villa_consultonline:
                        jumpToWxChat();
                        break;
                    case R.id.tv_villa_payment:
                        // 跳转至支付界面
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        // The pay screen receives the order id and the order's pay_vcode as the
                        // extras "orderid" and "vcode".
                        intent.putExtra("orderid",listBean.getOrder_id());
                        intent.putExtra("vcode",listBean.getPay_vcode());
                        getActivity().startActivity(intent);
                        break;
                    default:
                }
            }
        });

    }

    /**
     * Each call takes the host activity's RxBus and creates a new CompositeSubscription holding
     * one subscriber. onStop clears it.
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
        // The null check is needed because the subscription exists only after setRx has run at
        // least once.
        if (subscription != null) {
            subscription.clear();
        }
    }

    private void initView(View view) {

        listView = (ListViewInScrollView) view.findViewById(R.id.listviewNotPay);
        orderRec = (RecyclerView) view.findViewById(R.id.recycler_myorder);
        refreshview = view.findViewById(R.id.refreshview);
        // The adapter is given neworderlist itself, not a copy. This is what lets the callback's
        // clear and addAll show up after notifyDataSetChanged.
        newMyOrderListAdapter = new NewMyOrderListAdapter(getActivity(), neworderlist);
        orderRec.setLayoutManager(new LinearLayoutManager(orderActivity));
        orderRec.setAdapter(newMyOrderListAdapter);

        //Smartrefreshlayout 的使用

        refreshview.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshview.setRefreshFooter(new ClassicsFooter(getActivity()));
        // With auto load more off, the next page is fetched only when the user pulls up on the
        // footer.
        refreshview.setEnableAutoLoadMore(false);
        // Starting a refresh here means the list loads page 1 on first display without a user
        // gesture.
        refreshview.autoRefresh();
        noOrderTv = (TextView) view.findViewById(R.id.no_order_info);
        ll_emptyorder = (LinearLayout) view.findViewById(R.id.ll_emptyorder);
    }

    private void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking starts here and ends in onPause under the same page name, so the
        // two names must stay identical.
        MobclickAgent.onPageStart("OrderObligationFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderObligationFragment");
    }
}
