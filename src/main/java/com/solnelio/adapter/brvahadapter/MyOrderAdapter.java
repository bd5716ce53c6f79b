/*
 * Binds a list of order records to list rows, choosing one of four row layouts from each record's
 * type code and filling in the order number, price, route, stay dates or guest list, a status
 * label and a pay button. The bind method branches on the row type. Each branch maps the record's
 * state code to a status label, then decides whether the pay button shows from the pay info,
 * state, price state and total price. A pay-button tap parses the record's pay-info JSON only at
 * that moment and stores the record's currency in a process-wide constant. It then starts either
 * the sub-order list screen or the payment screen with extras. A static helper snapshots and
 * restores the status label's look, so a reused row drops the previous record's cancelled styling.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.gson.Gson;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.OrderBean;
import com.solnelio.model.OrderInfoBean;
import com.solnelio.model.OrderListActivityConfBean;
import com.solnelio.ui.my.DivideOrderListActivity;
import com.solnelio.ui.my.MyPayActivity;
import com.solnelio.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over OrderBean rows held by BaseViewHolder. The rows are handed to the super
 * constructor. Each bind reads only the bound record and the context field.
 */
public class MyOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    private final DataManager dataManager;
    /**
     * Used to read string resources and as the starting context for the payment and sub-order list
     * screens.
     */
    private Context context;
    private int orderType;
    /**
     * Each sub-order tap overwrites this with the order object parsed by Gson. Only its oid is
     * read, right after parsing, so nothing carries over between taps.
     */
    private OrderInfoBean myOrderInfoBean;
    /**
     * View-type keys handed to the multi-type delegate. Hotel rows reuse the villa layout, so the
     * villa and hotel branches look up the same view ids.
     */
    private static final int AIRTICKET=0;//机票
    private static final int VILLAORDER=1;//别墅订单
    private static final int CUS_PRO=2;//定制产品
    private static final int HOTELORDER=3;//酒店

    /**
     * Needs the context before the delegate is registered, because rows bind only after this
     * constructor has set up the types and layouts.
     */
    public MyOrderAdapter(Context context, int orderType, List<OrderBean> orders) {
        super(orders);
        this.context = context;
        this.orderType = orderType;
        // Maps the string type code to a view type: "1" villa, "2" custom product, "3" air ticket,
        // "4" hotel. Any other code falls back to the villa row. getType() must not be null,
        // because equals is called on it.
        setMultiTypeDelegate(new MultiTypeDelegate<OrderBean>() {
            @Override
            protected int getItemType(OrderBean orderBean) {
                if (orderBean.getType().equals("1")) {
                    return VILLAORDER;
                }else if (orderBean.getType().equals("4")){
                    return HOTELORDER;
                }else if (orderBean.getType().equals("2")){
                    return CUS_PRO;
                }else if (orderBean.getType().equals("3")){
                    return AIRTICKET;
                }else {
                    return VILLAORDER;
                }
            }
        });
        // Every type the delegate can return gets a layout here. The villa and hotel types both
        // inflate item_order_villa, and the custom product has its own layout.
        getMultiTypeDelegate()
                .registerItemType(AIRTICKET, R.layout.item_order_airticket)
                .registerItemType(VILLAORDER,R.layout.item_order_villa)
                .registerItemType(HOTELORDER,R.layout.item_order_villa)
                .registerItemType(CUS_PRO,R.layout.item_order_cus_pro);
        dataManager = DataManager.getInstance(context);
    }

    /**
     * Runs for each bind, including a row view reused from an earlier record of the same type.
     * That is why each branch restores the label look first and sets visibility in both arms of
     * its checks.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // The switches and equals checks below are called on this string, so a null state throws
        // NullPointerException.
        String orderState = item.getState();
        // Looked up for every row but used only in the air-ticket and custom-product branches,
        // whose layouts both carry this id.
        TextView tv_airticket_payment = (TextView) helper.getView(R.id.tv_airticket_payment);
        switch (helper.getItemViewType()) {
            case AIRTICKET://机票订单
                // Registers these child ids with the adapter's child-click callback, so taps on
                // them reach whatever child-click listener the adapter's owner sets.
                helper.addOnClickListener(R.id.tv_airticket_consultonline)
                        .addOnClickListener(R.id.tv_airticket_payment)
                        .addOnClickListener(R.id.tv_airticket_appraise)
                        .addOnClickListener(R.id.tv_airticket_delete);
                // Price is the currency type followed by the preformatted total. For example,
                // currency type "$" and format "1,200.00" give "$1,200.00".
                helper.setText(R.id.tv_myorder_number,context.getResources().getString(R.string.adapter_order_Order_number) + item.getOrder_number())
                        .setText(R.id.tv_myorder_price,item.getCurrency_type()+item.getTotal_price_format());
                // Joins every leg as start ⇀ destination, one per line, with no trailing newline.
                // Legs A→B and B→C give "A ⇀ B\nB ⇀ C". An empty list gives an empty string, and a
                // null list leaves the route view as it was.
                List<OrderBean.VoyageInfoBean> voyage_info = item.getVoyage_info();
                if (voyage_info != null) {
                    StringBuffer voyageInfo = new StringBuffer();
                    for (int i = 0; i < voyage_info.size(); i++) {
                        OrderBean.VoyageInfoBean voyageInfoBean=voyage_info.get(i);
                        String start_city = voyageInfoBean.getStart_city();
                        String destination = voyageInfoBean.getDestination();
                        voyageInfo.append(start_city + " ⇀ " + destination);
                        if (i != voyage_info.size() - 1) {
                            voyageInfo.append("\n");
                        }
                    }
                    helper.setText(R.id.tv_airticket_start, voyageInfo);
                }
                TextView tv_myorder_state = (TextView) helper.getView(R.id.tv_myorder_state);
                ImageView iv_myorder_airticketimg = (ImageView) helper.getView(R.id.iv_myorder_airticketimg);
                // Restores the label colours, background and plane icon captured on this view's
                // first bind. Without this, a row that last showed a cancelled order would keep
                // the grey badge and icon set in case "5".
                resetStateLook(tv_myorder_state, iv_myorder_airticketimg);
                // Codes 0, 1, 2 and 8 all read as processing, and 4 and 7 both read as paid. Only
                // 5 (cancelled) changes colours and icon. A code not listed here leaves the label
                // text unchanged.
                switch (orderState) {
                    case "0":
                    case "1":
                    case "2":
                    case "8":
                        tv_myorder_state.setText("处理中");
                        break;
                    case "3":
                        tv_myorder_state.setText("待付款");
                        break;
                    case "4":
                        tv_myorder_state.setText("已付款");
                        break;
                    case "5":
                        tv_myorder_state.setText("已取消");
                        iv_myorder_airticketimg.setImageResource(R.drawable.airticketordered);
                        tv_myorder_state.setTextColor(Color.WHITE);
                        tv_myorder_state.setBackgroundResource(R.drawable.bg_shape_colorgray20);
                        break;
                    case "6":
                        tv_myorder_state.setText("其他");
                        break;
                    case "7":
                        tv_myorder_state.setText("已付款");
                        break;
                    case "9":
                        tv_myorder_state.setText("退款中");
                        break;
                    case "10":
                        tv_myorder_state.setText("已退款");
                        break;
                    case "13":
                        tv_myorder_state.setText("支付待确认");
                        break;
                }
                // The pay button shows only when pay info is non-empty, the state is 0, 1, 2, 3 or
                // 8, the price state is not "2" and the total parses above zero. For example,
                // state "3", price state "1" and total "0" prepare the button but hide it.
                // getPrice_state() must not be null, and getTotal_price() must parse as a float or
                // Float.valueOf throws.
                if (!TextUtils.isEmpty(item.getPay_info())) {
                    if (orderState.equals("0")||orderState.equals("1")||orderState.equals("2")||orderState.equals("3")||orderState.equals("8")) {
                        if (!item.getPrice_state().equals("2")) {
                            if (Float.valueOf(item.getTotal_price()) > 0) {
                                tv_airticket_payment.setVisibility(View.VISIBLE);
                            }else {
                                tv_airticket_payment.setVisibility(View.GONE);
                            }
                            // Text, colours and listener are set even when a zero total has just
                            // hidden the button.
                            tv_airticket_payment.setText(R.string.order_review_Pay_immediately);
                            tv_airticket_payment.setBackgroundResource(R.drawable.btn_orange);
                            tv_airticket_payment.setTextColor(Color.parseColor("#ffffff"));

                            // The pay info is parsed only when tapped, so a malformed string goes
                            // unnoticed until then. On a JSONException the trace is printed and no
                            // screen opens.
                            tv_airticket_payment.setOnClickListener(new View.OnClickListener() {
                                JSONArray bankJsonArray;
                                ArrayList<String> bank_info_list;
                                JSONObject payInfo;
                                JSONArray digital_currencyArray;

                                @Override
                                public void onClick(View view) {
                                    try {
                                        // Expected shape: element 0 is the order object, which
                                        // must hold a "digital_currency" array, and element 1 is
                                        // the bank array. A missing element or wrong element type
                                        // throws JSONException.
                                        JSONArray payInfoArray = new JSONArray(item.getPay_info());
                                        LogUtil.d("=====" + payInfoArray.toString());
                                        payInfo = payInfoArray.getJSONObject(0);
                                        LogUtil.d("====0000=" + payInfo.toString());
                                        bankJsonArray = payInfoArray.getJSONArray(1);
                                        int bank_counts = bankJsonArray.length();
                                        LogUtil.d("==1111===" + bankJsonArray.toString());
                                        bank_info_list = new ArrayList<>();
                                        // Each bank entry is passed on as its toString text, so a
                                        // JSON object entry travels as its JSON text and a plain
                                        // string entry as itself.
                                        for (int j = 0; j < bank_counts; j++) {
                                            Object object = bankJsonArray.get(j);
                                            bank_info_list.add(object.toString());
                                        }
                                        // getJSONArray throws when the key is missing or is not an
                                        // array. That ends the tap even on the sub-order path,
                                        // which never uses this list.
                                        digital_currencyArray = payInfo.getJSONArray("digital_currency");
                                        LogUtil.d("====digital_currency=" + digital_currencyArray.toString());
                                        int digital_currency_counts = digital_currencyArray.length();
                                        ArrayList<String> digital_currency_info_list = new ArrayList<>();
                                        for (int j = 0; j < digital_currency_counts; j++) {
                                            Object object = digital_currencyArray.get(j);
                                            digital_currency_info_list.add(object.toString());
                                        }
                                        LogUtil.d("=======银行信息===" + bank_info_list.toString());
                                        String type = item.getType();
                                        // The currency goes into a static field before either
                                        // screen starts. Any later pay tap in this adapter may
                                        // overwrite it.
                                        Constants.CURRENCY = item.getCurrency();
                                        // Type "1" with sub-orders opens the sub-order list, keyed
                                        // by the oid Gson reads from the order object. Type "1"
                                        // without sub-orders gets the payment screen with
                                        // hasSubOrder, the order JSON, both string lists and
                                        // pay_type 1.
                                        if (type.equals("1")) {//别墅
                                            if (item.getHasSubOrder()){
                                                Intent divideOrderList = new Intent(context, DivideOrderListActivity.class);
                                                Gson gson=new Gson();
                                                myOrderInfoBean = gson.fromJson(payInfo.toString(), OrderInfoBean.class);
                                                divideOrderList.putExtra("orderId",myOrderInfoBean.getOid());
                                                context.startActivity(divideOrderList);
                                            }else {
                                                Intent intent = new Intent(context, MyPayActivity.class);
                                                intent.putExtra("hasSubOrder",item.getHasSubOrder());
                                                intent.putExtra("order_info", payInfo.toString());
                                                intent.putStringArrayListExtra("bank_info", bank_info_list);
                                                intent.putStringArrayListExtra("digital_currency_info", digital_currency_info_list);
                                                intent.putExtra("pay_type", 1);
                                                LogUtil.d("=========传递的银行信息===" + bank_info_list.toString());
                                                context.startActivity(intent);
                                            }
                                        }else {
                                            // Any type other than "1" gets the same payment
                                            // extras, but with isVillaOrder set to true in place
                                            // of hasSubOrder.
                                            Intent intent = new Intent(context, MyPayActivity.class);
                                            intent.putExtra("isVillaOrder",true);
                                            intent.putExtra("order_info", payInfo.toString());
                                            intent.putStringArrayListExtra("bank_info", bank_info_list);
                                            intent.putStringArrayListExtra("digital_currency_info", digital_currency_info_list);
                                            intent.putExtra("pay_type", 1);
                                            LogUtil.d("=========传递的银行信息===" + bank_info_list.toString());
                                            context.startActivity(intent);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        } else {
                            // Price state "2" hides the button even when the pay info and state
                            // would allow payment.
                            tv_airticket_payment.setVisibility(View.GONE);
                        }

                    }else {
                        tv_airticket_payment.setVisibility(View.GONE);
                    }

                } else {
                    // With no pay info, a non-empty is_arrive decides visibility from the total
                    // alone. This branch changes only visibility, not the button's text, colours
                    // or listener.
                    if (!TextUtils.isEmpty(item.getIs_arrive())) {
                        if (Float.valueOf(item.getTotal_price()) > 0) {
                            tv_airticket_payment.setVisibility(View.VISIBLE);
                        }else {
                            tv_airticket_payment.setVisibility(View.GONE);
                        }
                        // Only type "1" with is_arrive "1" switches the label to to-be-traveling.
                        // Any other type replaces the label chosen by the switch above with
                        // completed.
                        String type = item.getType();
                        if (type.equals("1")) {
                        if (item.getIs_arrive().equals("1")) {
                            tv_myorder_state.setText(R.string.adapter_order_To_be_traveling);
                        }
                        } else {
                            tv_myorder_state.setText("已完成");
                        }
                    }else {
                        tv_airticket_payment.setVisibility(View.GONE);
                    }
                }

                break;
            // Villa rows, which also catch any unrecognised type code sent here by the delegate.
            case VILLAORDER://别墅订单

                LogUtil.d("======别墅条目信息====="+item.toString());
                // The pay button is not registered for child clicks; it gets its own listener
                // below when payable.
                helper.addOnClickListener(R.id.tv_villa_consultonline)
                        .addOnClickListener(R.id.tv_villa_appraise);
                ImageView iv_myorder_villaimg = (ImageView) helper.getView(R.id.iv_myorder_villaimg);
                // The icon is set directly before resetStateLook, which is given null so it
                // restores only the label. The cancelled case swaps the icon afterwards.
                iv_myorder_villaimg.setImageResource(R.drawable.villa_ordering);
                helper.setText(R.id.tv_myorder_number,context.getResources().getString(R.string.adapter_order_Order_number) + item.getOrder_number())
                        .setText(R.id.tv_myorder_price,item.getCurrency_type()+item.getTotal_price_format())
                        .setText(R.id.tv_myorder_villaname, item.getName())
                        .setText(R.id.tv_checkinTime, context.getString(R.string.gohome_time) + item.getStime())
                        .setText(R.id.tv_checkoutTime, context.getString(R.string.order_review_Check_Out) + item.getEtime());
                TextView tv_myorder_state_villa = (TextView) helper.getView(R.id.tv_myorder_state);
                resetStateLook(tv_myorder_state_villa, null);
                // Villa rows hide the order-time line that hotel rows show on the same layout.
                helper.getView(R.id.tv_bookpubtime).setVisibility(View.GONE);
                // Appends the guest count to the localized label with no separator beyond what the
                // label string holds.
                helper.setText(R.id.tv_bookvillades, context.getString(R.string.text_number_of_the_guest)+ ""+item.getPeople());
                // Same code-to-label mapping as the air-ticket row. Cancelled also swaps in the
                // cancelled villa icon and the grey badge.
                switch (orderState) {
                    case "0":case "1":case "2":case "8":
                        tv_myorder_state_villa.setText("处理中");
                        break;
                    case "3":
                        tv_myorder_state_villa.setText("待付款");
                        break;
                    case "4":
                        tv_myorder_state_villa.setText("已付款");
                        break;
                    case "5":
                        tv_myorder_state_villa.setText("已取消");
                        iv_myorder_villaimg.setImageResource(R.drawable.villa_ordered);
                        tv_myorder_state_villa.setTextColor(Color.WHITE);
                        tv_myorder_state_villa.setBackgroundResource(R.drawable.bg_shape_colorgray20);
                        break;
                    case "6":
                        tv_myorder_state_villa.setText("其他");
                        break;
                    case "7":
                        tv_myorder_state_villa.setText("已付款");
                        break;
                    case "9":
                        tv_myorder_state_villa.setText("退款中");
                        break;
                    case "10":
                        tv_myorder_state_villa.setText("已退款");
                        break;
                    case "13":
                        tv_myorder_state_villa.setText("支付待确认");
                        break;
                }


                // Two blocks decide the pay button in turn: first the activity config, then the
                // pay info. The second runs later, so wherever it applies, its visibility and
                // listener replace the first block's.
                View tv_villa_payment = helper.getView(R.id.tv_villa_payment);
                TextView tv_villa_appraise = helper.getView(R.id.tv_villa_appraise);
                OrderListActivityConfBean activityConf = item.getActivityConf();//活动订单额外信息存储
                // The activity block runs only when a config exists with a non-empty price state.
                // Visibility first follows the total, so a total of "0" hides the button whatever
                // the price state is.
                if (activityConf!=null && !TextUtils.isEmpty(activityConf.getPrice_state())){
                    tv_villa_payment.setVisibility(View.GONE);
                    if (Float.valueOf(item.getTotal_price()) > 0) {
                        tv_villa_payment.setVisibility(View.VISIBLE);
                    }else {
                        tv_villa_payment.setVisibility(View.GONE);
                    }
                    // Price state "1" makes the button a payable orange button with its own tap
                    // flow.
                    if (activityConf.getPrice_state().equals("1")){//可支付
                        ((TextView) tv_villa_payment).setText(R.string.order_review_Pay_immediately);
                        tv_villa_payment.setBackgroundResource(R.drawable.btn_orange);
                        ((TextView) tv_villa_payment).setTextColor(Color.parseColor("#ffffff"));
                        tv_villa_payment.setClickable(true);
                        tv_villa_payment.setOnClickListener(new View.OnClickListener() {
                            JSONArray bankJsonArray;
                            ArrayList<String> bank_info_list;
                            JSONObject payInfo;
                            @Override
                            public void onClick(View v) {
                                // Reads only the order object at element 0 and the bank array at
                                // element 1. Unlike the other pay taps, it needs no
                                // digital_currency key and sends no digital currency list.
                                JSONArray payInfoArray = null;
                                try {
                                    payInfoArray = new JSONArray(item.getPay_info());
                                    payInfo = payInfoArray.getJSONObject(0);
                                    bankJsonArray = payInfoArray.getJSONArray(1);
                                    int bank_counts = bankJsonArray.length();
                                    bank_info_list = new ArrayList<>();
                                    for (int j = 0; j < bank_counts; j++) {
                                        Object object = bankJsonArray.get(j);
                                        bank_info_list.add(object.toString());
                                    }
                                    // Sub-order records go to the sub-order list keyed by oid. The
                                    // currency constant is set only on the direct payment path.
                                    if (item.getHasSubOrder()){
                                        Intent divideOrderList = new Intent(context, DivideOrderListActivity.class);
                                        Gson gson=new Gson();
                                        myOrderInfoBean = gson.fromJson(payInfo.toString(), OrderInfoBean.class);
                                        divideOrderList.putExtra("orderId",myOrderInfoBean.getOid());
                                        context.startActivity(divideOrderList);
                                    }else {
                                        Constants.CURRENCY = item.getCurrency();
                                        Intent intent = new Intent(context, MyPayActivity.class);
                                        intent.putExtra("hasSubOrder",item.getHasSubOrder());
                                        intent.putExtra("order_info", payInfo.toString());
                                        intent.putStringArrayListExtra("bank_info", bank_info_list);
                                        intent.putExtra("pay_type", 1);
                                        context.startActivity(intent);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else if (activityConf.getPrice_state().equals("2")){//不能支付
                        tv_villa_payment.setVisibility(View.GONE);
                        ((TextView) tv_villa_payment).setText(activityConf.getBeginPayTime());
                        tv_villa_payment.setBackgroundResource(R.drawable.has_reviewed_bg);
                        ((TextView) tv_villa_payment).setTextColor(Color.parseColor("#ff8000"));
                        tv_villa_payment.setClickable(false);
                    }else {
                        tv_villa_payment.setVisibility(View.GONE);
                    }
                }else {
                    tv_villa_payment.setVisibility(View.GONE);
                }


                // Besides the state and price-state checks used on other rows, order_process must
                // be "1", and getOrder_process() must not be null. A positive total shows pay and
                // hides appraise. Empty pay info skips the block and leaves the activity block's
                // result in place.
                if (!TextUtils.isEmpty(item.getPay_info())) {
                    if (orderState.equals("0")||orderState.equals("1")||orderState.equals("2")||orderState.equals("3")||orderState.equals("8")) {
                        if (!item.getPrice_state().equals("2") && item.getOrder_process().equals("1")) {
                            if (Float.valueOf(item.getTotal_price()) > 0) {
                                tv_villa_payment.setVisibility(View.VISIBLE);
                                tv_villa_appraise.setVisibility(View.GONE);
                            }else {
                                tv_villa_payment.setVisibility(View.GONE);
                            }
                           ((TextView) tv_villa_payment).setText(R.string.order_review_Pay_immediately);
                            tv_villa_payment.setBackgroundResource(R.drawable.btn_orange);
                            ((TextView) tv_villa_payment).setTextColor(Color.parseColor("#ffffff"));

                            // Same tap flow as the air-ticket pay button. It replaces any listener
                            // the activity block set on this view.
                            tv_villa_payment.setOnClickListener(new View.OnClickListener() {
                                JSONArray bankJsonArray;
                                ArrayList<String> bank_info_list;
                                JSONObject payInfo;
                                JSONArray digital_currencyArray;

                                @Override
                                public void onClick(View view) {
                                    try {
                                        JSONArray payInfoArray = new JSONArray(item.getPay_info());
                                        LogUtil.d("=====" + payInfoArray.toString());
                                        payInfo = payInfoArray.getJSONObject(0);
                                        LogUtil.d("====0000=" + payInfo.toString());
                                        bankJsonArray = payInfoArray.getJSONArray(1);
                                        int bank_counts = bankJsonArray.length();
                                        LogUtil.d("==1111===" + bankJsonArray.toString());
                                        bank_info_list = new ArrayList<>();
                                        for (int j = 0; j < bank_counts; j++) {
                                            Object object = bankJsonArray.get(j);
                                            bank_info_list.add(object.toString());
                                        }
                                        digital_currencyArray = payInfo.getJSONArray("digital_currency");
                                        LogUtil.d("====digital_currency=" + digital_currencyArray.toString());
                                        int digital_currency_counts = digital_currencyArray.length();
                                        ArrayList<String> digital_currency_info_list = new ArrayList<>();
                                        for (int j = 0; j < digital_currency_counts; j++) {
                                            Object object = digital_currencyArray.get(j);
                                            digital_currency_info_list.add(object.toString());
                                        }
                                        LogUtil.d("=======银行信息===" + bank_info_list.toString());
                                        String type = item.getType();
                                        Constants.CURRENCY = item.getCurrency();
                                        // In villa rows the type is "1" or an unrecognised code;
                                        // the latter takes the else path with isVillaOrder.
                                        if (type.equals("1")) {//别墅
                                            if (item.getHasSubOrder()){
                                                Intent divideOrderList = new Intent(context, DivideOrderListActivity.class);
                                                Gson gson=new Gson();
                                                myOrderInfoBean = gson.fromJson(payInfo.toString(), OrderInfoBean.class);
                                                divideOrderList.putExtra("orderId",myOrderInfoBean.getOid());
                                                context.startActivity(divideOrderList);
                                            }else {
                                                Intent intent = new Intent(context, MyPayActivity.class);
                                                intent.putExtra("hasSubOrder",item.getHasSubOrder());
                                                intent.putExtra("order_info", payInfo.toString());
                                                intent.putStringArrayListExtra("bank_info", bank_info_list);
                                                intent.putStringArrayListExtra("digital_currency_info", digital_currency_info_list);
                                                intent.putExtra("pay_type", 1);
                                                LogUtil.d("=========传递的银行信息===" + bank_info_list.toString());
                                                context.startActivity(intent);
                                            }
                                        }else {
                                            Intent intent = new Intent(context, MyPayActivity.class);
                                            intent.putExtra("isVillaOrder",true);
                                            intent.putExtra("order_info", payInfo.toString());
                                            intent.putStringArrayListExtra("bank_info", bank_info_list);
                                            intent.putStringArrayListExtra("digital_currency_info", digital_currency_info_list);
                                            intent.putExtra("pay_type", 1);
                                            LogUtil.d("=========传递的银行信息===" + bank_info_list.toString());
                                            context.startActivity(intent);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        } else {
                            tv_villa_payment.setVisibility(View.GONE);
                        }

                    }else {
                        tv_villa_payment.setVisibility(View.GONE);
                    }

                }
                // A non-empty is_arrive lets order_process drive the label and appraise button. 2
                // means to be travelling, 3 means to evaluate with an orange clickable appraise
                // button, 4 means already evaluated with the button hidden, and anything else
                // hides it. With process 2, the appraise visibility set earlier is left untouched.
                if (!TextUtils.isEmpty(item.getIs_arrive())) {
                    if (item.getOrder_process().equals("2")) {//待出行
                        tv_myorder_state_villa.setText(R.string.adapter_order_To_be_traveling);

                    }else if (item.getOrder_process().equals("3")) {//待评价
                        tv_villa_appraise.setVisibility(View.VISIBLE);
                        tv_myorder_state_villa.setText(R.string.adapter_order_To_evaluate);
                        tv_villa_appraise.setText(R.string.adapter_order_To_evaluate);
                        tv_villa_appraise.setBackgroundResource(R.drawable.btn_orange);
                        tv_villa_appraise.setTextColor(Color.parseColor("#ffffff"));
                        tv_villa_appraise.setClickable(true);
                    } else if (item.getOrder_process().equals("4")) {//已评价
                        tv_myorder_state_villa.setText(R.string.adapter_order_Already_evaluated);
                        tv_villa_appraise.setVisibility(View.GONE);
                        tv_villa_appraise.setText(R.string.adapter_order_Already_evaluated);
                        tv_villa_appraise.setBackgroundResource(R.drawable.has_reviewed_bg);
                        tv_villa_appraise.setTextColor(Color.parseColor("#ffffff"));
                        tv_villa_appraise.setClickable(false);
                    } else if (item.getOrder_process().equals("0")) {
                        tv_villa_appraise.setVisibility(View.GONE);
                    }else {
                        tv_villa_appraise.setVisibility(View.GONE);
                    }
                } else {
                    tv_villa_appraise.setVisibility(View.GONE);
                }
                //退款状态
                OrderBean.RefundBean refund = item.getRefund();
                // The refund state runs last, so it overrides any label set above, and it must
                // parse as an integer or Integer.valueOf throws. -1 is failed, 0 is in progress,
                // and 1 and 2 are finished. Any other value keeps the earlier text, though the
                // label is made visible either way.
                if (refund != null&&refund.getState()!=null) {
                    Integer refund_state = Integer.valueOf(refund.getState());
                    tv_myorder_state_villa.setVisibility(View.VISIBLE);
                    switch (refund_state) {
                        case -1:tv_myorder_state_villa.setText(R.string.refund_fail);break;
                        case 0:tv_myorder_state_villa.setText(R.string.refund_ing);break;
                        case 2:case 1:tv_myorder_state_villa.setText(R.string.refund_finsh);break;
                    }
                }

                break;
            // Custom-product rows. Their pay button reuses the air-ticket pay id, looked up before
            // the switch.
            case CUS_PRO://定制产品
                // Only the consult id is registered for child clicks. The pay button gets its own
                // listener below when payable.
                helper.addOnClickListener(R.id.tv_airticket_consultonline);
                helper.setText(R.id.tv_myorder_number,context.getResources().getString(R.string.adapter_order_Order_number) + item.getOrder_number())
                        .setText(R.id.tv_myorder_price,item.getCurrency_type()+item.getTotal_price_format())
                        .setText(R.id.tv_cus_name, item.getName());
                // Each entry gets the custom-product prefix, and entries are joined by newlines
                // with none trailing. For example, ["2 adults", "1 child"] gives two lines. A null
                // list leaves the view as it was.
                List<String> people_arr = item.getPeople_arr();
                if (people_arr != null) {
                    StringBuffer voyageInfo = new StringBuffer();
                    for (int i = 0; i < people_arr.size(); i++) {
                        voyageInfo.append("定制产品: " + people_arr.get(i));
                        if (i != people_arr.size() - 1) {
                            voyageInfo.append("\n");
                        }
                    }
                    helper.setText(R.id.tv_custicketdes, voyageInfo);
                }

                TextView tv_cusmyorder_state = (TextView) helper.getView(R.id.tv_cusmyorder_state);
                ImageView iv_myorder_cusimg = (ImageView) helper.getView(R.id.iv_myorder_cusimg);
                // Restores the label and product icon, so the grey icon and badge from a cancelled
                // record do not linger on a reused row.
                resetStateLook(tv_cusmyorder_state, iv_myorder_cusimg);
                // Same code-to-label mapping as the other rows. Cancelled swaps in the grey
                // product icon.
                switch (orderState) {
                    case "0":case "1":case  "2":case "8":
                        tv_cusmyorder_state.setText("处理中");
                        break;
                    case "3":
                        tv_cusmyorder_state.setText("待付款");
                        break;
                    case "4":
                    case "7": tv_cusmyorder_state.setText("已付款");
                        break;
                    case "5":
                        tv_cusmyorder_state.setText("已取消");
                        tv_cusmyorder_state.setTextColor(Color.WHITE);
                        tv_cusmyorder_state.setBackgroundResource(R.drawable.bg_shape_colorgray20);
                        iv_myorder_cusimg.setImageResource(R.drawable.cus_pro_hui);
                        break;
                    case "6":tv_cusmyorder_state.setText("其他");
                        break;
                    case "9":tv_cusmyorder_state.setText("退款中");break;
                    case "10":tv_cusmyorder_state.setText("已退款");break;
                    case "13":tv_cusmyorder_state.setText("支付待确认");break;
                }

                // Same visibility rules as the air-ticket pay button, but the tap here always
                // opens the payment screen and never the sub-order list.
                if (!TextUtils.isEmpty(item.getPay_info())) {
                    if (orderState.equals("0") || orderState.equals("1") ||  orderState.equals("2")||orderState.equals("3")||  orderState.equals("8")) {
                        if (!item.getPrice_state().equals("2")) {
                            if (Float.valueOf(item.getTotal_price()) > 0) {
                                tv_airticket_payment.setVisibility(View.VISIBLE);
                            }else {
                                tv_airticket_payment.setVisibility(View.GONE);
                            }
                            tv_airticket_payment.setText(R.string.order_review_Pay_immediately);
                            tv_airticket_payment.setBackgroundResource(R.drawable.btn_orange);
                            tv_airticket_payment.setTextColor(Color.parseColor("#ffffff"));

                            tv_airticket_payment.setOnClickListener(new View.OnClickListener() {
                                JSONArray bankJsonArray;
                                ArrayList<String> bank_info_list;
                                JSONObject payInfo;
                                JSONArray digital_currencyArray;

                                @Override
                                public void onClick(View view) {
                                    try {
                                        JSONArray payInfoArray = new JSONArray(item.getPay_info());
                                        LogUtil.d("=====" + payInfoArray.toString());
                                        payInfo = payInfoArray.getJSONObject(0);
                                        LogUtil.d("====0000=" + payInfo.toString());
                                        bankJsonArray = payInfoArray.getJSONArray(1);
                                        int bank_counts = bankJsonArray.length();
                                        LogUtil.d("==1111===" + bankJsonArray.toString());
                                        bank_info_list = new ArrayList<>();
                                        for (int j = 0; j < bank_counts; j++) {
                                            Object object = bankJsonArray.get(j);
                                            bank_info_list.add(object.toString());
                                        }
                                        digital_currencyArray = payInfo.getJSONArray("digital_currency");
                                        LogUtil.d("====digital_currency=" + digital_currencyArray.toString());
                                        int digital_currency_counts = digital_currencyArray.length();
                                        ArrayList<String> digital_currency_info_list = new ArrayList<>();
                                        for (int j = 0; j < digital_currency_counts; j++) {
                                            Object object = digital_currencyArray.get(j);
                                            digital_currency_info_list.add(object.toString());
                                        }
                                        LogUtil.d("=======银行信息===" + bank_info_list.toString());
                                        // Sets the currency constant, then always sends
                                        // isVillaOrder true with the order JSON, bank and digital
                                        // currency lists and pay_type 1.
                                        Constants.CURRENCY = item.getCurrency();
                                        Intent intent = new Intent(context, MyPayActivity.class);
                                        intent.putExtra("isVillaOrder",true);
                                        intent.putExtra("order_info", payInfo.toString());
                                        intent.putStringArrayListExtra("bank_info", bank_info_list);
                                        intent.putStringArrayListExtra("digital_currency_info", digital_currency_info_list);
                                        intent.putExtra("pay_type", 1);
                                        LogUtil.d("=========传递的银行信息===" + bank_info_list.toString());
                                        context.startActivity(intent);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        } else {
                            tv_airticket_payment.setVisibility(View.GONE);
                        }

                    }else {
                        tv_airticket_payment.setVisibility(View.GONE);
                    }

                } else {
                    // With no pay info, a non-empty is_arrive shows the button when the total is
                    // positive, as in the air-ticket row.
                    if (!TextUtils.isEmpty(item.getIs_arrive())) {
                        if (Float.valueOf(item.getTotal_price()) > 0) {
                            tv_airticket_payment.setVisibility(View.VISIBLE);
                        }else {
                            tv_airticket_payment.setVisibility(View.GONE);
                        }
                        // Removes a listener an earlier bind of this view may have set, so the
                        // button shown here starts no payment when tapped.
                        tv_airticket_payment.setOnClickListener(null);
                        // Type "1" with is_arrive "1" reads as to be travelling, and any other
                        // type reads as completed.
                        if (item.getType().equals("1")) {
                            if (item.getIs_arrive().equals("1")) {
                                tv_cusmyorder_state.setText(R.string.adapter_order_To_be_traveling);
                            }
                        } else {
                            tv_cusmyorder_state.setText("已完成");
                        }
                    }else {
                        tv_airticket_payment.setVisibility(View.GONE);
                    }
                }
                break;
            // Hotel rows, bound on the shared villa layout.
            case HOTELORDER://酒店订单
                helper.addOnClickListener(R.id.tv_villa_consultonline)
                        .addOnClickListener(R.id.tv_villa_appraise);
                ImageView hotelImg = (ImageView) helper.getView(R.id.iv_myorder_villaimg);
                // The hotel icon is set before resetStateLook, which restores only the label
                // because it is given null.
                hotelImg.setImageResource(R.drawable.type_hotel);
                helper.setText(R.id.tv_myorder_number,context.getResources().getString(R.string.adapter_order_Order_number) + item.getOrder_number())
                        .setText(R.id.tv_myorder_price,item.getCurrency_type()+item.getTotal_price_format())
                        .setText(R.id.tv_myorder_villaname, item.getName())
                        .setText(R.id.tv_checkinTime, context.getString(R.string.gohome_time) + item.getStime())
                        .setText(R.id.tv_checkoutTime, context.getString(R.string.order_review_Check_Out) + item.getEtime());
                TextView hotel_state = (TextView) helper.getView(R.id.tv_myorder_state);
                resetStateLook(hotel_state, null);
                // For type "4" the label shows the server-supplied state text, and the layout's
                // order-time line is made visible with the add date, since villa rows hide it.
                if (item.getType().equals("4")) {
                    LogUtil.d("======酒店订单状态==="+item.getOrder_state());
                    hotel_state.setText(item.getOrder_state()); helper.getView(R.id.tv_bookpubtime).setVisibility(View.VISIBLE);
                    // Hotel rows use fixed "persons" and "order time" prefixes instead of the
                    // localized guest label.
                    helper.setText(R.id.tv_bookvillades, "人员: " + item.getPeople())
                            .setText(R.id.tv_bookpubtime, "下单时间: " + item.getAdd_date()
                            );
                    // Every listed code except "2" greys the label and swaps in the cancelled
                    // hotel icon. Code "2" uses the highlight colour. Other codes keep the server
                    // text with the layout's styling.
                    switch (orderState) {
                        case "0":case "1":case "3":case "6":case "7":
                            case "8":case "9":case "10":case "13":
                            hotel_state.setText(item.getOrder_state());
                            hotel_state.setTextColor(Color.WHITE);
                            hotel_state.setBackgroundResource(R.drawable.bg_shape_colorgray20);
                            hotelImg.setImageResource(R.drawable.type_hotel_cancel);
                            break;
                        case "2":
                            hotel_state.setText(item.getOrder_state());
                            hotel_state.setTextColor(Color.parseColor("#ff8000"));
                            hotel_state.setBackgroundResource(R.drawable.bg_shape_colormain20);
                            break;
                    }
                } else {
                    // Other types use the villa-style guest line and hide the order-time line.
                    helper.getView(R.id.tv_bookpubtime).setVisibility(View.GONE);
                    helper.setText(R.id.tv_bookvillades, context.getString(R.string.text_number_of_the_guest)+ ""+item.getPeople());

                }
                // Hotel rows never show the pay or appraise buttons; both are hidden at the end of
                // every hotel bind, whatever ran above.
                helper.getView(R.id.tv_villa_payment).setVisibility(View.GONE);
                helper.getView(R.id.tv_villa_appraise).setVisibility(View.GONE);
                break;
            // The delegate returns only the four registered types, so binds do not arrive here.
            default:
                break;
        }
    }

    // Keeps the state label's layout look on its first bind and puts it back on later binds (also
    // for the other order lists' badges).
    static void resetStateLook(TextView state, ImageView icon) {
        // On the first call for a view there is no tag yet. The current text colours, background
        // and icon drawable are stored, and nothing is changed. This captures the layout's own
        // look only if the first call comes before any styling, which holds at every call site
        // above.
        if (state.getTag(R.id.tv_myorder_state) == null) {
            // Slot 0 holds the text colour list, slot 1 the background and slot 2 the icon
            // drawable, or null when no icon is passed. R.id.tv_myorder_state serves only as the
            // tag key, so labels with other ids use it too.
            state.setTag(R.id.tv_myorder_state, new Object[]{state.getTextColors(), state.getBackground(), icon == null ? null : icon.getDrawable()});
            return;
        }
        // Later calls put those three values back, undoing the grey badge, the white or orange
        // text and any swapped icon from an earlier bind.
        Object[] look = (Object[]) state.getTag(R.id.tv_myorder_state);
        state.setTextColor((ColorStateList) look[0]);
        state.setBackgroundDrawable((Drawable) look[1]);
        // A null icon skips this step. If the first call stored null in slot 2 and a later call
        // passes an icon, that icon's image would be cleared, so each view should always be passed
        // the same icon argument.
        if (icon != null) {
            icon.setImageDrawable((Drawable) look[2]);
        }
    }
}
