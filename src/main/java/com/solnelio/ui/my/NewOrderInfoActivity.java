/*
 * Reads the order id and an entry flag from the intent, binds five vertical lists to final
 * in-memory lists, and loads the order detail on every onResume. A successful reply goes to
 * showOrder. It fills the header texts and decides whether the refund line and the pay button
 * show. It then gathers every sub-order's flights, passengers, dmc entries and dmc tickets into
 * the shared lists and hides any section left empty. The toolbar arrow, and the back key when
 * advertype is 1, go through back(), which also starts the main screen for advert entries.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.NewOrderAdapter;
import com.solnelio.adapter.brvahadapter.NewOrderAirticketAdapter;
import com.solnelio.adapter.brvahadapter.NewOrderAirticketPassengerAdapter;
import com.solnelio.adapter.brvahadapter.NewOrderDmcAdapter;
import com.solnelio.adapter.brvahadapter.NewOrderDmcTicketInfoAdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.Urls;
import com.solnelio.model.NewOrderDetailInfiBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单详情：按 extra "orderid"（String，广告页传 int）请求订单，显示订单状态、金额和各个子订单；
 * 别墅/酒店子订单打开 NewOrderVillaHotelDetailActivity，机票与地接的行程、乘客、门票列在下方。
 * Opened from an advert (extra "advertype" 1), back returns to the main screen.
 */
public class NewOrderInfoActivity extends BaseActivity {

    /**
     * The main screen is named by a string and started with setClassName, so this class holds no
     * class reference to it.
     */
    private static final String MAIN_ACTIVITY = "com.solnelio.ui.main.MainActivity";

    private String orderId;
    private int advertype;
    /**
     * Null until the first successful load; the pay click checks it before reading the pay code.
     */
    private NewOrderDetailInfiBean.DataBean orderData;

    private TextView tvOrderState, tvOrderNum, tvOrderAddTime, tvContact;
    private TextView tvTotal, tvPaid, tvSurplus, tvRefund, tvPay;
    private View llFlights, llPassengers, llDmc, llDmcTickets;

    /**
     * These lists are final and refilled in place by showOrder, and the adapters were built from
     * them. The item click indexes items directly, so row i of the list is items.get(i).
     */
    private final List<NewOrderDetailInfiBean.DataBean.ItemListBean> items = new ArrayList<>();
    private final List<NewOrderDetailInfiBean.DataBean.ItemListBean.FlightListBean> flights = new ArrayList<>();
    private final List<NewOrderDetailInfiBean.DataBean.ItemListBean.PassengerListBean> passengers = new ArrayList<>();
    private final List<NewOrderDetailInfiBean.DataBean.ItemListBean.DmcListBean> dmcs = new ArrayList<>();
    private final List<NewOrderDetailInfiBean.DataBean.ItemListBean.DmcTicketListBean> dmcTickets = new ArrayList<>();
    private NewOrderAdapter itemAdapter;
    private NewOrderAirticketAdapter flightAdapter;
    private NewOrderAirticketPassengerAdapter passengerAdapter;
    private NewOrderDmcAdapter dmcAdapter;
    private NewOrderDmcTicketInfoAdapter dmcTicketAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_info);
        // A missing extra, or no extras at all, gives an empty id; String.valueOf turns an int
        // such as 1024 into "1024".
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("orderid");
        orderId = id == null ? "" : String.valueOf(id);
        // -1 when the extra is absent; only the value 1 changes how back behaves.
        advertype = getIntent().getIntExtra("advertype", -1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.order_info_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // No request is made here; the first load happens in onResume, which always follows
        // onCreate.
        initView();
    }

    private void initView() {
        tvOrderState = (TextView) findViewById(R.id.tv_order_state);
        tvOrderNum = (TextView) findViewById(R.id.tv_ordernum);
        tvOrderAddTime = (TextView) findViewById(R.id.tv_orderaddtime);
        tvContact = (TextView) findViewById(R.id.tv_order_contact);
        tvTotal = (TextView) findViewById(R.id.tv_order_total);
        tvPaid = (TextView) findViewById(R.id.tv_order_paid);
        tvSurplus = (TextView) findViewById(R.id.tv_order_surplus);
        tvRefund = (TextView) findViewById(R.id.tv_order_refund);
        tvPay = (TextView) findViewById(R.id.tv_order_pay);
        llFlights = findViewById(R.id.ll_order_flights);
        llPassengers = findViewById(R.id.ll_order_passengers);
        llDmc = findViewById(R.id.ll_order_dmc);
        llDmcTickets = findViewById(R.id.ll_order_dmctickets);

        itemAdapter = new NewOrderAdapter(this, items);
        setList(R.id.rv_order_items, itemAdapter);
        flightAdapter = new NewOrderAirticketAdapter(this, R.layout.item_neworder_flight, flights);
        setList(R.id.rv_order_flights, flightAdapter);
        passengerAdapter = new NewOrderAirticketPassengerAdapter(this, R.layout.item_neworder_passenger, passengers);
        setList(R.id.rv_order_passengers, passengerAdapter);
        dmcAdapter = new NewOrderDmcAdapter(this, R.layout.item_neworder_dmc, dmcs);
        setList(R.id.rv_order_dmc, dmcAdapter);
        dmcTicketAdapter = new NewOrderDmcTicketInfoAdapter(this, R.layout.item_neworder_dmcticket, dmcTickets);
        setList(R.id.rv_order_dmctickets, dmcTicketAdapter);

        // A tap opens a screen only for the sub-order types openItem accepts; taps on other types
        // do nothing.
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openItem(items.get(position));
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first reply there is no pay code, so the tap does nothing.
                if (orderData == null) {
                    return;
                }
                Intent intent = new Intent(NewOrderInfoActivity.this, PayActivity.class);
                // PayActivity gets the same id string this page loaded, plus the order's
                // pay_vcode.
                intent.putExtra("orderid", orderId);
                intent.putExtra("vcode", orderData.getPay_vcode());
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_order_consult).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToWxChat();
            }
        });
    }

    /**
     * Called once for each list from initView; the id must name a RecyclerView in
     * activity_new_order_info, or the cast throws.
     */
    private void setList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewOrderInfoActivity");
        MobclickAgent.onResume(this);
        // Reloaded on every return, so the state shown after a payment is the server's.
        requestOrderInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewOrderInfoActivity");
        MobclickAgent.onPause(this);
    }

    private void requestOrderInfo() {
        // The dialog opened here is closed in both onResponse and onError, so each request opens
        // and closes one dialog.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("token", dataManager.getToken());
        OkHttpUtils.getInstance().get().setUrl(Urls.GET_NEW_ORDERDETIALINFO, params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                JsonObject object = (JsonObject) new JsonParser().parse(response);
                // getAsInt requires the reply to carry a numeric "code".
                int code = object.get("code").getAsInt();
                if (code == Constants.SUCCEED) {
                    NewOrderDetailInfiBean bean = gson.fromJson(response, NewOrderDetailInfiBean.class);
                    // A success reply without data leaves the previous display and orderData
                    // unchanged.
                    if (bean.getData() != null) {
                        showOrder(bean.getData());
                    }
                } else if (code == Constants.NEED_LOGIN) {
                    if (activityIsAlive(NewOrderInfoActivity.this)) {
                        refreshToken();
                    }
                } else {
                    // An error reply without "msg" shows a toast with an empty string.
                    ToastUtils.showShortToast(object.has("msg") ? object.get("msg").getAsString() : "");
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
            }
        });
    }

    private void showOrder(NewOrderDetailInfiBean.DataBean data) {
        orderData = data;
        tvOrderState.setText(data.getOrder_state_text());
        tvOrderNum.setText("订单号: " + data.getOrder_num());
        tvOrderAddTime.setText("下单时间: " + data.getAddtime());
        tvContact.setText("联系人: " + data.getNickname() + "  " + data.getPhone() + "  " + data.getEmail());
        tvTotal.setText("订单总额: ¥" + data.getActual_account());
        tvPaid.setText("已付金额: ¥" + data.getPay_money());
        tvSurplus.setText("待付金额: ¥" + data.getSurplus_money());
        tvRefund.setText("退款金额: ¥" + data.getRefund_money());
        // isZero decides whether the refund line shows. "0.00" parses to 0 and hides it, and so
        // does an empty value, while "15" or a non-numeric string keeps it visible.
        tvRefund.setVisibility(isZero(data.getRefund_money()) ? View.GONE : View.VISIBLE);
        // Payable while the order carries a pay code and money is still owed.
        tvPay.setVisibility(!TextUtils.isEmpty(data.getPay_vcode()) && !isZero(data.getSurplus_money())
                ? View.VISIBLE : View.GONE);

        // All five lists are cleared before refilling, so a reload after payment replaces the
        // entries instead of appending to them.
        items.clear();
        flights.clear();
        passengers.clear();
        dmcs.clear();
        dmcTickets.clear();
        // Each sub-order adds its entries to the four detail lists in order. For example, one
        // sub-order with 2 flights and 3 passengers followed by one with 1 dmc entry gives
        // flights=2, passengers=3, dmcs=1, each in a single list.
        for (NewOrderDetailInfiBean.DataBean.ItemListBean item : data.getItem_list()) {
            items.add(item);
            flights.addAll(item.getFlight_list());
            passengers.addAll(item.getPassenger_list());
            dmcs.addAll(item.getDmc_list());
            dmcTickets.addAll(item.getDmc_ticket_list());
        }
        itemAdapter.notifyDataSetChanged();
        flightAdapter.notifyDataSetChanged();
        passengerAdapter.notifyDataSetChanged();
        dmcAdapter.notifyDataSetChanged();
        dmcTicketAdapter.notifyDataSetChanged();
        // Visibility follows the refilled lists, so a section disappears when a reload no longer
        // has entries for it.
        llFlights.setVisibility(flights.isEmpty() ? View.GONE : View.VISIBLE);
        llPassengers.setVisibility(passengers.isEmpty() ? View.GONE : View.VISIBLE);
        llDmc.setVisibility(dmcs.isEmpty() ? View.GONE : View.VISIBLE);
        llDmcTickets.setVisibility(dmcTickets.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Villa (1), hotel (2) and GDS hotel (3) items have their own detail screen. */
    private void openItem(NewOrderDetailInfiBean.DataBean.ItemListBean item) {
        String type = item.getType();
        // The type is compared as a string; any other value, including null, makes the tap do
        // nothing.
        if ("1".equals(type) || "2".equals(type) || "3".equals(type)) {
            Intent intent = new Intent(this, NewOrderVillaHotelDetailActivity.class);
            intent.putExtra("info", item);
            if (orderData != null) {
                intent.putExtra("name", orderData.getNickname());
                intent.putExtra("phone", orderData.getPhone());
                intent.putExtra("email", orderData.getEmail());
            }
            startActivity(intent);
        }
    }

    /**
     * Null or empty counts as zero. A value that fails to parse counts as non-zero, so it keeps
     * the refund line, or the pay button, visible.
     */
    private static boolean isZero(String money) {
        if (TextUtils.isEmpty(money)) {
            return true;
        }
        try {
            return Double.parseDouble(money) == 0d;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void back() {
        // Advert entries (advertype 1) start the main screen and then finish; every other entry
        // only finishes.
        if (advertype == 1) {
            startActivity(new Intent().setClassName(this, MAIN_ACTIVITY));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only an advert entry intercepts the back key; returning true keeps the default back
        // handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && advertype == 1) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
