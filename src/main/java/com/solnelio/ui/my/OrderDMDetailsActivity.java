/*
 * Takes the order number from the intent, binds three lists (costs, cars, tickets) to final lists,
 * and reloads the detail on every onResume. requestData posts the token as a form and puts the
 * order number in the query string. A success reply with non-empty data is parsed into
 * OrderDMDetailBean and passed to showDetail. showDetail refills the lists in place and hides the
 * car and ticket sections when they are empty. A row's refund link sends that row's amount and the
 * order number to OrderRefundActivity.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.ChartbusAdapter;
import com.solnelio.adapter.brvahadapter.Costdapter;
import com.solnelio.adapter.brvahadapter.CssAdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.Urls;
import com.solnelio.model.OrderDMDetailBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地接订单详情：按 extra "orderId"（订单号）请求地接订单，列出费用明细、包车和门票；
 * 包车或门票的"退订"打开 OrderRefundActivity 退这一项的金额。
 */
public class OrderDMDetailsActivity extends BaseActivity {

    /**
     * Used both as the order_number query parameter and as the order_number extra for the refund
     * screen.
     */
    private String orderId;
    private TextView tvOrderNum;
    private View llCars, llTickets;

    /**
     * Final and refilled in place by showDetail; the child-click handlers index cars and tickets
     * by adapter position.
     */
    private final List<OrderDMDetailBean.DetailsOfCostBean> costs = new ArrayList<>();
    private final List<OrderDMDetailBean.DataListBean.CarListBean> cars = new ArrayList<>();
    private final List<OrderDMDetailBean.DataListBean.TicketListBean> tickets = new ArrayList<>();
    private Costdapter costAdapter;
    private ChartbusAdapter carAdapter;
    private CssAdapter ticketAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_dm_details);
        orderId = getIntent().getStringExtra("orderId");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.order_dm_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvOrderNum = (TextView) findViewById(R.id.tv_ordernum);
        // Shown straight from the intent before any reply arrives; a missing extra displays as
        // empty.
        tvOrderNum.setText("订单号: " + (orderId == null ? "" : orderId));
        llCars = findViewById(R.id.ll_dm_cars);
        llTickets = findViewById(R.id.ll_dm_tickets);

        costAdapter = new Costdapter(this, R.layout.item_order_dm_cost, costs);
        setList(R.id.rv_dm_cost, costAdapter);
        carAdapter = new ChartbusAdapter(this, R.layout.item_order_dm_car, cars);
        setList(R.id.rv_dm_cars, carAdapter);
        ticketAdapter = new CssAdapter(this, R.layout.item_order_dm_ticket, tickets);
        setList(R.id.rv_dm_tickets, ticketAdapter);

        // Only the refund view in a row starts a refund; taps on any other child view are ignored
        // here.
        carAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_dm_chartbusrefund) {
                    refund(cars.get(position).getAmount());
                }
            }
        });
        ticketAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_dm_cssrefund) {
                    refund(tickets.get(position).getAmount());
                }
            }
        });
    }

    private void setList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        // This is also the first load, because onCreate starts no request.
        super.onResume();
        // Reloaded on every return, so a refund filed in between shows its new state.
        requestData();
    }

    private void requestData() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        String token = dataManager.readTempData("token");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        // The order number travels in the URL and the token in the POST form.
        OkHttpUtils.getInstance().post().setUrl(Urls.DETAIL_ORDER_DM + "?order_number=" + orderId).formMap(params)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        cancelProgressDialog();
                        JSONObject json = JSON.parseObject(response);
                        Integer code = json.getInteger("code");
                        // Success needs both the code and a non-empty data string. A success reply
                        // with empty data, or a reply without a code, falls to the last branch and
                        // toasts its msg.
                        if (code != null && code == Constants.SUCCEED && !TextUtils.isEmpty(json.getString("data"))) {
                            showDetail(JSON.parseObject(json.getString("data"), OrderDMDetailBean.class));
                        } else if (code != null && code == Constants.NEED_LOGIN) {
                            if (activityIsAlive(OrderDMDetailsActivity.this)) {
                                refreshToken();
                            }
                        } else {
                            ToastUtils.showShortToast(json.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        cancelProgressDialog();
                    }
                });
    }

    private void showDetail(OrderDMDetailBean detail) {
        costs.clear();
        cars.clear();
        tickets.clear();
        // Each list is checked for null separately, so a reply that lacks one of them just leaves
        // that list empty.
        if (detail.getDetails_of_cost() != null) {
            costs.addAll(detail.getDetails_of_cost());
        }
        OrderDMDetailBean.DataListBean lists = detail.getData_list();
        if (lists != null) {
            if (lists.getCar_list() != null) {
                cars.addAll(lists.getCar_list());
            }
            if (lists.getTicket_list() != null) {
                tickets.addAll(lists.getTicket_list());
            }
        }
        costAdapter.notifyDataSetChanged();
        carAdapter.notifyDataSetChanged();
        ticketAdapter.notifyDataSetChanged();
        // The cost list has no section toggle and stays shown even when empty; only the car and
        // ticket sections are hidden.
        llCars.setVisibility(cars.isEmpty() ? View.GONE : View.VISIBLE);
        llTickets.setVisibility(tickets.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The row's amount string is passed unchanged; for example, a car row with amount "300" opens
     * a refund of 300 on this order.
     */
    private void refund(String amount) {
        Intent intent = new Intent(this, OrderRefundActivity.class);
        intent.putExtra("order_number", orderId);
        intent.putExtra("amount", amount);
        startActivity(intent);
    }
}
