/*
 * Shows the signed-in user's orders as a paged list with pull-to-refresh and load-more. Pages come
 * over HTTP, using the token from DataManager and the order type read from the hosting
 * MyOrderListActivity. The field page is shared by the refresh and load-more listeners and by the
 * response callbacks, which roll it back when a later page fails. The adapter draws from the same
 * neworderlist instance that the click listeners index. initView must run before initListener,
 * because it creates the adapter and refresh layout the listeners are attached to.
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

import androidx.annotation.NonNull;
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

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class AllOrderFragment extends BaseFragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private TextView tvPay;
    private NewMyOrderListAdapter newMyOrderListAdapter;
    private ListViewInScrollView listView;
    /**
     * Row whose child view was clicked last; set in the child-click listener before the payment
     * extras are read from it.
     */
    private MyOrderListBean.DataBean.ListBean listBean;
    private RecyclerView orderRec;
    private SmartRefreshLayout refreshview;
    private TextView noOrderTv;
    private LinearLayout ll_emptyorder;

    /**
     * Backing list handed to the adapter in initView and passed again to setNewData, so adapter
     * positions line up with indices into this list in both click listeners.
     */
    private List<MyOrderListBean.DataBean.ListBean> neworderlist = new ArrayList<>();
    private String mParam1;
    private String mParam2;
    /**
     * 1-based page index sent as the "page" parameter. Refresh sets it to 1 and load-more
     * increments it before requesting; a failed or non-success later page steps it back.
     */
    private int page = 1;
    private String str = "";
    private int count = 0;
    private boolean isLoading = false;
    MyOrderListActivity orderActivity;
    private DataManager dataManager;


    private RxBus rxBus;
    private CompositeSubscription subscription;


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a MyOrderListActivity;
        // getOrerListInfo and setRx depend on that host.
        orderActivity = (MyOrderListActivity) activity;
    }

    public static AllOrderFragment newInstance(String param1, String param2) {
        AllOrderFragment fragment = new AllOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment, null, false);
        // Uses the activity captured in onAttach, which has already run by the time the view is
        // created.
        dataManager = DataManager.getInstance(orderActivity);
        orderActivity = (MyOrderListActivity) getActivity();
        // initListener dereferences the adapter and refresh layout created here, so this call must
        // come first.
        initView(view);
        initData();
        initListener();
        return view;
    }

    /**
     * 获取新数据接口返回数据
     */
    private void getOrerListInfo() {
        // Requests 20 orders per page; order_type is added only while attached, since it is read
        // from the host activity.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", page + "");
        paramsMap.put("token", dataManager.getToken());
        paramsMap.put("limit", "20");
        if (getActivity() != null) {
            paramsMap.put("order_type", ((MyOrderListActivity) getActivity()).getOrderType() + "");
        }
        Logger.d("======列表数据===" + paramsMap.toString());

        OkHttpUtils.getInstance()
                .get()
                .setUrl("https://api.villas.example/api/neworder/complexOrder", paramsMap)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        JsonObject object = (JsonObject) new JsonParser().parse(response);
                        int code = object.get("code").getAsInt();
                        String msg = object.get("msg").getAsString();
                        Logger.d("======订单数据===" + response.toString());
                        if (code == Constants.SUCCEED) {
                            MyOrderListBean bean = new Gson().fromJson(response, MyOrderListBean.class);
                            MyOrderListBean.DataBean data = bean.getData();
                            // Page 1 replaces the list and later pages append. For example,
                            // refresh then one load-more gives up to 40 rows.
                            if (page == 1) {
                                neworderlist.clear();
                            }
                            neworderlist.addAll(data.getList());
                            // Passes the same list instance the adapter already holds, then forces
                            // a full redraw.
                            newMyOrderListAdapter.setNewData(neworderlist);
                            newMyOrderListAdapter.notifyDataSetChanged();

                            // The empty-order layout is shown only when no rows have been loaded
                            // at all, not when a later page comes back empty.
                            if (neworderlist == null || neworderlist.size() <= 0) {
                                ll_emptyorder.setVisibility(View.VISIBLE);
                            } else {
                                ll_emptyorder.setVisibility(View.GONE);

                            }
                            // Load-more turns off only when the current page equals totalPage.
                            // With totalPage 3, pages 1 and 2 keep it on and page 3 turns it off.
                            if (page == data.getTotalPage()) {
                                refreshview.setEnableLoadMore(false);
                            }else {
                                refreshview.setEnableLoadMore(true);
                            }
                        } else if (page > 1) {
                            // A non-success code on a later page undoes the increment, so the next
                            // load-more asks for the same page again. For example, failing page 3
                            // resets page to 2, and the next pull requests page 3.
                            page = page - 1;
                        }
                    }

                    @Override
                    public void onError(String response) {
                        super.onError(response);
                        // Errors close the dialog and step a load-more page counter back by one;
                        // the list and load-more state stay as they were.
                        if (page > 1) {
                            page = page - 1;
                        }
                        cancelProgressDialog();
                    }
                });
    }


    private void initData() {

    }

    private void initListener() {
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response clear the list instead of appending.
                page = 1;
                getOrerListInfo();
                // Ends the header animation after 2000 ms whether or not the response has arrived.
                refreshview.finishRefresh(2000);
            }
        });
        refreshview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the callbacks see the page being fetched.
                page = page + 1;
                getOrerListInfo();
                refreshview.finishLoadMore(2000);
            }
        });
        newMyOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyOrderListBean.DataBean.ListBean bean = neworderlist.get(position);
                String type = bean.getType();
                Intent intent = new Intent();
                // Type "4" opens the hotel detail with extra key "orderId"; every other type opens
                // NewOrderInfoActivity with the lowercase key "orderid", so each receiver expects
                // its own spelling.
                if ("4".equalsIgnoreCase(type)) {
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
                listBean = neworderlist.get(position);
                switch (view.getId()) {
                    // Calls jumpToWxChat for the online-consult button.
                    case R.id.tv_villa_consultonline://在线咨询
                        jumpToWxChat();
                        break;

                    case R.id.tv_villa_payment://付款
                        // Payment needs both the order id and the pay vcode from the clicked row.
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("orderid", listBean.getOrder_id());
                        intent.putExtra("vcode", listBean.getPay_vcode());
                        getActivity().startActivity(intent);
                        break;

                }
            }
        });

    }




    /**
     * Subscribes to the host activity's RxBus, so it needs orderActivity set. The subscription is
     * collected into a CompositeSubscription that onStop clears.
     */
    public void setRx() {
        rxBus = orderActivity.getRxBus();
        subscription = new CompositeSubscription();
        Subscription rxSubscription = rxBus.toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof MyOrderListActivity.DataNotifyEvent) {

                        }
                    }
                });
        subscription.add(rxSubscription);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Null until setRx has run, hence the check.
        if (subscription != null) {
            subscription.clear();
        }
    }

    private void initView(View view) {
        listView = view.findViewById(R.id.listviewNotPay);
        orderRec = view.findViewById(R.id.recycler_myorder);
        refreshview = view.findViewById(R.id.refreshview);
        newMyOrderListAdapter = new NewMyOrderListAdapter(getActivity(), neworderlist);
        orderRec.setLayoutManager(new LinearLayoutManager(orderActivity));
        orderRec.setAdapter(newMyOrderListAdapter);

        noOrderTv = view.findViewById(R.id.no_order_info);
        ll_emptyorder = view.findViewById(R.id.ll_emptyorder);
        refreshview.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshview.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Load-more happens only on an explicit pull-up, not automatically when the list end is
        // reached.
        refreshview.setEnableAutoLoadMore(false);
        // Starts a refresh; the first page load comes from this refresh reaching the
        // OnRefreshListener installed in initListener.
        refreshview.autoRefresh();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking, paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("AllOrderFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AllOrderFragment");
    }


}
