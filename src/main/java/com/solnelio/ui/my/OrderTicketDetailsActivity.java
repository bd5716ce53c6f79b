/*
 * Shows the details of one flight-ticket order, whose number arrives in the "orderId" intent
 * extra. Each time the screen resumes, requestData posts the saved token to the order-detail
 * endpoint. On a success code the "data" field is parsed into an OrderFlyDetailBean, and parseInfo
 * fills the header texts, fee lines, pay button, status icon, ticket list and change list from it.
 * The activity owns ticketLists and orderchanges and hands the same instances to their adapters,
 * so refreshes clear and refill them in place before notifying. The pay button reuses the stored
 * bean's pay_info to open MyPayActivity, and the inner TicketInfoAdapter builds nested flight and
 * passenger lists for each ticket.
 */
package com.solnelio.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.alertview.AlertView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.FlightListAdapter;
import com.solnelio.adapter.brvahadapter.OrderChangedapter;
import com.solnelio.adapter.brvahadapter.PassnagerAdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.OrderChangeBean;
import com.solnelio.model.OrderFlyDetailBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.Screen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Holds order state between the network callback and the click handlers; flyDetailBean stays null
 * until the first successful detail response.
 */
public class OrderTicketDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.order_airticket_status_iv)
    ImageView orderAirticketStatusIv;
    @BindView(R.id.order_airticket_status_tv)
    TextView orderAirticketStatusTv;
    @BindView(R.id.order_process_tv)
    TextView orderProcessTv;
    @BindView(R.id.tv_Name)
    TextView tvName;
    @BindView(R.id.tv_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.root_recycleview)
    RecyclerView rootRecycleview;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.order_airticket_fee)
    TextView orderAirticketFee;
    @BindView(R.id.order_airticket_fee_layout)
    LinearLayout orderAirticketFeeLayout;
    @BindView(R.id.order_airticket_fee_total)
    TextView orderAirticketFeeTotal;
    @BindView(R.id.order_airticket_fee_total_layout)
    RelativeLayout orderAirticketFeeTotalLayout;
    @BindView(R.id.change_recycleview)
    RecyclerView changeRecycleview;
    @BindView(R.id.ll_changeorders)
    LinearLayout llChangeorders;
    /**
     * Created in initview over ticketLists; parseInfo notifies it after refilling that list.
     */
    private TicketInfoAdapter ticketInfoAdapter;
    protected DataManager dataManager;
    private String orderId;
    /**
     * Last successfully parsed order, replaced on every successful requestData; read by the pay
     * click to get pay_info.
     */
    private OrderFlyDetailBean flyDetailBean;
    /**
     * The same list instance is passed to TicketInfoAdapter, so it must be changed with
     * clear/addAll rather than reassigned, or the adapter would keep rendering the old list.
     */
    List<OrderFlyDetailBean.CodeListBean> ticketLists = new ArrayList<>();
    private OrderChangedapter changedapter;
    /**
     * One OrderChangeBean per key of the order's changeList object, filled by parseChange and
     * rendered by changedapter.
     */
    List<OrderChangeBean> orderchanges = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderticketdetails);
        // Binding must come before initview, which uses the bound RecyclerViews, and before
        // initListener, which uses the bound toolbar field.
        ButterKnife.bind(this);
        // This local toolbar shadows the bound field but is the same view; the title is blanked,
        // and setSupportActionBar must run before getSupportActionBar can return the bar used on
        // the next lines.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        dataManager=DataManager.getInstance(this);
        Screen.initScreen(this);
        // orderId goes into the detail request query and is forwarded to OrderProcessActivity
        // under the different key "order_id".
        orderId=getIntent().getStringExtra("orderId");



        // Adapters are created here, in onCreate, so they exist before onResume starts the first
        // request whose callback notifies them.
        initview();
        initdata();
        initListener();
    }

    private void initview(){
        ticketInfoAdapter=new TicketInfoAdapter(this,R.layout.item_orderticketdetail_info,ticketLists);
        rootRecycleview.setLayoutManager(new LinearLayoutManager(this));
        rootRecycleview.setAdapter(ticketInfoAdapter);

        changedapter=new OrderChangedapter(this,R.layout.item_orderticketdet_changeinfo,orderchanges);
        changeRecycleview.setLayoutManager(new LinearLayoutManager(this));
        changeRecycleview.setAdapter(changedapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes status and pay visibility after returning from
        // screens such as MyPayActivity or OrderProcessActivity.
        requestData();
    }

    private void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the loading dialog, posts the token as a form field with the order number in the
     * query, and on success hands the parsed bean to parseInfo, which closes the dialog; every
     * other outcome closes it here.
     */
    private void requestData() {
        showLoadingDialog();
        Map<String, Object> maps = new HashMap<>();
        // The token is only sent when one is stored, so a logged-out user still makes the request
        // and receives the server's error code.
        if (dataManager.readTempData("token")!= null) {
            maps.put("token", dataManager.readTempData("token"));
        }
        OkHttpUtils.getInstance().post().setUrl("https://api.travelorders.example/order_detail_fl?order_number="+orderId).formMap(maps).execute (new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);


                LogUtil.d("======="+"机票详情=="+response);


                JSONObject json = JSON.parseObject(response);
                Integer status = json.getInteger("code");
                // Success needs both the SUCCEED code and a non-empty "data" string; a success
                // code with empty data falls into the error branch and shows the server's msg.
                if (status == Constants.SUCCEED && !TextUtils.isEmpty(json.getString("data"))) {
                    flyDetailBean= JSON.parseObject(json.getString("data"),OrderFlyDetailBean.class);
                    parseInfo(flyDetailBean);
                } else {
                    cancelProgressDialog();
                    // isDestroyed exists only from API 17, so on older devices a failed response
                    // shows no toast and never triggers refreshToken.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!isDestroyed()) {
                            dataManager.showToast(json.getString("msg"));
                            if (status == Constants.NEED_LOGIN) {
                                refreshToken();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Network errors only close the dialog; the screen keeps whatever was last
                // displayed.
                super.onError(error);
                cancelProgressDialog();
            }
        });
    }

    /**
     * Copies the bean into the views, decides pay-button visibility, refreshes both lists and
     * picks the status icon; it closes the loading dialog only after all of that.
     */
    private void parseInfo(OrderFlyDetailBean data){

        LogUtil.d("==="+"机票详情==="+data.toString());

        tvOrdernum.setText(data.getOrder_number());
        tvName.setText(data.getUsername());
        tvPhone.setText(data.getPhone());
        tvEmail.setText(data.getEmail());
        // Built as currency + ticket amount + "(" + ticket count + counter suffix + ")"; for
        // example currency "USD", amount "120" and count "2" give "USD120(2", then the suffix and
        // ")".
        orderAirticketFee.setText(data.getCurrency_type()+data.getTicketAmount()+"("+data.getTicketTotal()+"张)");
        orderAirticketFeeTotal.setText(data.getCurrency_type()+data.getAll_rate_format());

        // Integer.parseInt throws NumberFormatException for a null or non-numeric state, so state
        // must be a plain integer string.
        int state = Integer.parseInt(data.getState());
        String pay_info = data.getPay_info();
        // Payment is offered only when pay_info exists, state is 0, 1, 2, 3 or 8, and all_rate
        // parses above zero; state "3" with all_rate "0" hides the button, while state "3" with
        // "15.5" shows it.
        if (pay_info!=null && (state==0 || state==1 || state==2 || state==3 || state==8)){

            if (Float.valueOf(data.getAll_rate())>0f ){
                tvPay.setVisibility(View.VISIBLE);
            }else{
                tvPay.setVisibility(View.GONE);
            }

        }else {
            tvPay.setVisibility(View.GONE);
        }

        // Refilled in place so the adapter, which holds this same list, sees the new tickets.
        ticketLists.clear();
        ticketLists.addAll(data.getCodeList());
        ticketInfoAdapter.notifyDataSetChanged();

        LogUtil.d("====改签信息=="+data.getChangeList());

        parseChange(data.getChangeList());



        //设置机票状态
        orderAirticketStatusTv.setText(data.getOrder_state());
        // Compares the raw state string, so "9" and "13" get the in-progress icon without allowing
        // payment, "4" and "7" get the paid icon, and every unlisted value such as "5" falls to
        // the cancelled icon.
        switch (data.getState()){
            case "0":
            case "1":
            case "2":
            case "8":
            case "9":
            case "13":
                orderAirticketStatusIv.setImageResource(R.drawable.order_review_handings);
                break;
            case "3":
                orderAirticketStatusIv.setImageResource(R.drawable.order_review_waitpay);
                break;
            case "4":
            case "7":
                orderAirticketStatusIv.setImageResource(R.drawable.order_review_haspay);
                break;
            default:
                orderAirticketStatusIv.setImageResource(R.drawable.order_review_cancel);
                break;
        }
        //请求数据结束，关闭ProgressDialog对话框
        cancelProgressDialog();
    }

    private void initdata(){

    }

    /**
     * Expects changeList to be a JSON object whose values are arrays. Each key becomes one
     * OrderChangeBean holding that array's entries as ChangeInfoBean objects, and a null or empty
     * string hides the change section.
     */
    private void parseChange(String json){
        // Cleared first so a reload never appends to the previous response's entries.
        orderchanges.clear();

        LogUtil.d("===="+"changeList源数据=="+json);

        if (!TextUtils.isEmpty(json)){
            llChangeorders.setVisibility(View.VISIBLE);
            JSONObject jsonObject=JSON.parseObject(json);

            // each key maps to a JSON array of change entries
            for (String key : jsonObject.keySet()) {
                List<OrderChangeBean.ChangeInfoBean> aa=new ArrayList<>();
                // Each value is re-read as a string and parsed again as an array, so a value that
                // is not an array cannot be handled here.
                String data = jsonObject.getString(key);
                JSONArray array=JSON.parseArray(data);

                LogUtil.d("========"+"改签数据=="+"key="+key+"value==="+data);

                for (int i = 0; i < array.size(); i++) {
                    // Each fastjson element is turned back into JSON text and mapped with Gson
                    // into ChangeInfoBean.
                    aa.add(new Gson().fromJson(array.get(i).toString(), OrderChangeBean.ChangeInfoBean.class));
                }

                orderchanges.add(new OrderChangeBean(key,aa));
            }
            changedapter.notifyDataSetChanged();
        }else {
            llChangeorders.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog still open from a pending request so it does not outlive the window.
        cancelProgressDialog();
    }

    /**
     * Routes the process link, the pay button and the fab to one handler; the fab has no case, so
     * clicking it does nothing.
     */
    @OnClick({R.id.order_process_tv, R.id.tv_pay,R.id.fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_process_tv:
                Intent intent=new Intent(this,OrderProcessActivity.class);
                intent.putExtra("order_id",orderId);
                startActivity(intent);
                break;
            case R.id.tv_pay:


                    // tv_pay is only made visible in parseInfo, on a path where pay_info was
                    // non-null, so this reads the order loaded by the last successful request.
                    String bill = flyDetailBean.getPay_info();

                    try {
                        // pay_info: [order info object, bank info array]
                        org.json.JSONArray jsonArray=new org.json.JSONArray(bill);
                        // getJSONObject and getJSONArray throw JSONException if pay_info does not
                        // have this two-element shape; the catch below then skips opening the pay
                        // screen.
                        org.json.JSONObject data = jsonArray.getJSONObject(0);
                        org.json.JSONArray bank_info = jsonArray.getJSONArray(1);

                        ArrayList<String> bank_infolist = new ArrayList<>();
                        // Entries are stringified so they can travel as a String ArrayList extra;
                        // the receiver must parse each one again.
                        for (int i=0;i<bank_info.length();i++){
                            bank_infolist.add(bank_info.get(i).toString());
                        }


                        // "digital_currency" must exist as an array inside the order info object;
                        // if it is missing, the JSONException stops the whole pay flow.
                        org.json.JSONArray digital_currency = data.getJSONArray("digital_currency");
                        LogUtil.d("===="+"digital_currency="+digital_currency.toString());
                        ArrayList<String> digital_currencyinfolist = new ArrayList<>();
                        for (int i=0;i<digital_currency.length();i++){
                            digital_currencyinfolist.add(digital_currency.get(i).toString());
                        }

                        // The flag, order info text, both string lists and pay_type 1 are the
                        // extras MyPayActivity receives for this payment.
                        Intent gotopay=new Intent(this,MyPayActivity.class);
                        gotopay.putExtra("isVillaOrder",true);
                        gotopay.putExtra("order_info",data.toString());
                        gotopay.putStringArrayListExtra("bank_info",bank_infolist);
                        gotopay.putStringArrayListExtra("digital_currency_info",digital_currencyinfolist);
                        gotopay.putExtra("pay_type",1);
                        startActivity(gotopay);
                    } catch (JSONException e) {
                        // Parse failures are only printed; the user gets no message and stays on
                        // this screen.
                        e.printStackTrace();
                    }


                break;
        }
    }





    /**
     * A non-static inner class, so its callbacks can call the activity's showLoadingDialog,
     * requestData, isDestroyed and refreshToken, and read orderId.
     */
    public class TicketInfoAdapter extends BaseQuickAdapter<OrderFlyDetailBean.CodeListBean, BaseViewHolder> {
        private Context context;
        private final DataManager dataManager;
        private AlertView alertView;

        public TicketInfoAdapter(Context context, final int layoutResId, List<OrderFlyDetailBean.CodeListBean> data) {
            super(layoutResId, data);
            this.context = context;
            dataManager = DataManager.getInstance(context);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderFlyDetailBean.CodeListBean item) {
            final List<OrderFlyDetailBean.CodeListBean.FlightInfoBean> flightInfolist=item.getFlightInfo();
            final List<OrderFlyDetailBean.CodeListBean.PassengerInfoBean> passengerInfolist=item.getPassengerInfo();
            RecyclerView flightRecyclerview = helper.getView(R.id.flight_recycleview);
            RecyclerView passengerRecyclerview = helper.getView(R.id.passenger_recycleview);

            FlightListAdapter changedapter=new FlightListAdapter(context, R.layout.item_ticket_flight_rec,flightInfolist);
            flightRecyclerview.setLayoutManager(new LinearLayoutManager(context));
            flightRecyclerview.setAdapter(changedapter);

            // Hides the passenger block for a ticket with no passengers; the list itself must be
            // non-null, since size() is called on it.
            if(passengerInfolist.size()==0) {
                helper.getView(R.id.ll_passenger).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.ll_passenger).setVisibility(View.VISIBLE);
            }

            final PassnagerAdapter passnagerAdapter=new PassnagerAdapter(context, R.layout.item_ticket_passnager_rec,passengerInfolist);
            passengerRecyclerview.setLayoutManager(new LinearLayoutManager(context));
            passengerRecyclerview.setAdapter(passnagerAdapter);
            // Only the tv_money child is handled; it opens a cancelable alert with a single
            // acknowledge button whose click does nothing.
            passnagerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    OrderFlyDetailBean.CodeListBean.PassengerInfoBean gotoRefundPsg = passengerInfolist.get(position);

                    switch (view.getId()){
                        case R.id.tv_money:
                            alertView = new AlertView("重要提示", "机票价格会根据航空公司价格有所浮动，付款前请联系客服确认", "知道了", null, null, OrderTicketDetailsActivity.this, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                            }
                        });
                            alertView.setCancelable(true).show();

                            break;
                    }

                }
            });
        }

        /**
         * Posts a refund for one passenger ticket, putting the order number, a type object such as
         * {"AIRTICKET":"55"} for id "55", the amount and a fixed reason in the query. On success
         * it reloads the order through requestData.
         */
        private void gotoRefund(OrderFlyDetailBean.CodeListBean.PassengerInfoBean gotoRefundPsg) {
            showLoadingDialog();
            final String token = dataManager.readTempData("token");

            Map<String, Object> maps = new HashMap<>();
            if (!TextUtils.isEmpty(token)) {
                maps.put("token", token);
            }
            String productid = gotoRefundPsg.getId();

            JSONObject ticketID=new JSONObject();
            ticketID.put("AIRTICKET",gotoRefundPsg.getId());

            String json=ticketID.toString();
            LogUtil.d("====="+"生成的json数据"+json);

            OkHttpUtils.getInstance().post().setUrl("https://api.travelorders.example/api/order/refund"+"?order_number="+orderId+"&type="+json+
                    "&amount="+gotoRefundPsg.getAmount()+"&reason="+"机票退款").formMap(maps)
                    .execute(new OkHttpListener() {
                @Override
                public void onResponse(String str) {
                    super.onResponse(str);

                    // The dialog closes as soon as any response arrives; requestData then opens
                    // its own dialog on success.
                    cancelProgressDialog();
                    LogUtil.d("========"+"退款=="+str);

                    JSONObject json = JSON.parseObject(str);
                    int status = json.getInteger("code");
                    if (status == Constants.SUCCEED) {
                        requestData();
                    } else {
                        // Same error handling as requestData: toast and token refresh only on API
                        // 17 and above and while the activity is alive.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (!isDestroyed()) {
                                dataManager.showToast(json.getString("msg"));
                                if (status == Constants.NEED_LOGIN) {
                                    refreshToken();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    cancelProgressDialog();
                }
            });
        }

        /**
         * Posts the passenger id as "ids" to the change-info endpoint with the token as a form
         * field, and on a success code reloads the order details through requestData.
         */
        private void gotoChange(OrderFlyDetailBean.CodeListBean.PassengerInfoBean gotoRefundPsg) {
            showLoadingDialog();
            final String token = dataManager.readTempData("token");

            Map<String, Object> maps = new HashMap<>();
            if (!TextUtils.isEmpty(token)) {
                maps.put("token", token);
            }

            OkHttpUtils.getInstance().post().setUrl("https://api.travelorders.example/api/order/changeinfo"+"?ids="+gotoRefundPsg.getId()).formMap(maps)
                    .execute(new OkHttpListener() {
                @Override
                public void onResponse(String str) {
                    super.onResponse(str);
                    LogUtil.d("========"+"改签信息"+str);

                    cancelProgressDialog();
                    JSONObject json = JSON.parseObject(str);
                    int status = json.getInteger("code");
                    if (status == Constants.SUCCEED) {
                        requestData();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (!isDestroyed()) {
                                dataManager.showToast(json.getString("msg"));
                                if (status == Constants.NEED_LOGIN) {
                                    refreshToken();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    cancelProgressDialog();
                }
            });
        }

    }

}
