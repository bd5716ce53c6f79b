/*
 * Binds order-list rows in one of two layouts: a row whose OrderBean holds more than one sub-order
 * uses the merged layout, and any other row uses the single-order layout. For single orders,
 * convert decides which of the pay button, the activity button and the refund label to show, from
 * payInfo, state, total price, is_arrive, is_reviews, the activity config and the refund state;
 * checks that run later hide buttons that earlier checks made visible. A pay click parses payInfo,
 * sets the shared Constants.CURRENCY and starts either the sub-order list or the payment screen.
 * Merged rows fill a nested MergeListAdapter and open a detail screen chosen by each sub-order's
 * type.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.gson.Gson;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.OrderBean;
import com.solnelio.model.OrderInfoBean;
import com.solnelio.model.OrderListActivityConfBean;
import com.solnelio.ui.my.DivideOrderListActivity;
import com.solnelio.ui.my.MyPayActivity;
import com.solnelio.ui.my.OrderDMDetailsActivity;
import com.solnelio.ui.my.OrderReviewActivity;
import com.solnelio.ui.my.OrderTicketDetailsActivity;
import com.solnelio.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 备注:我的订单
 */
public class MultOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    /**
     * NO_MERGE and MERGE are the view-type keys that the delegate returns and that convert
     * switches on; each one is registered to its own layout in the constructor.
     */
    private static final int NO_MERGE = 0;
    /**
     * Overwritten by every click that opens the sub-order list; it holds the order info parsed
     * from the first payInfo element, and only its oid is read.
     */
    private OrderInfoBean myOrderInfoBean;
    /**
     * One flag for the whole adapter, set by whichever merged row was toggled last, so it does not
     * describe any particular row.
     */
    boolean is_open = false;
    private Context context;
    private static final int MERGE = 1;
    private int itemtype;
    private int orderType;

    /**
     * dataList must not be null, because its toString is logged right after super.
     */
    public MultOrderAdapter(final Context context,int orderType,List<OrderBean> dataList) {
        super(dataList);
        this.context = context;
        this.orderType = orderType;
        LogUtil.d("===="+"列表数据"+"===="+dataList.toString());
        //多于一个子订单的为合并订单
        setMultiTypeDelegate(new MultiTypeDelegate<OrderBean>() {
            @Override
            protected int getItemType(OrderBean entity) {
                // A null list, or one with zero or one entries, gives NO_MERGE; for example, a
                // list of 2 sub-orders gives MERGE.
                if (entity.getList()!=null && entity.getList().size()>1){
                        return MERGE;
            }else{
                return NO_MERGE;
            }
            }
        });
        //指定对应的子项的条目布局
        getMultiTypeDelegate().registerItemType(NO_MERGE, R.layout.adapter_order)
                .registerItemType(MERGE, R.layout.adapter_order_megre);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        LogUtil.d("===="+"item数据"+"===="+item.toString());
        // The view type comes from the delegate, so it always matches the layout this holder was
        // inflated with.
        int itemtype=helper.getItemViewType();
        switch (itemtype){
            case NO_MERGE:
                // These ids are registered with the adapter's child-click mechanism, so clicks on
                // them are also reported to any OnItemChildClickListener set on the adapter.
                helper.addOnClickListener(R.id.cb_selected).addOnClickListener(R.id.img_activity_icon)
                       .addOnClickListener(R.id.btn_pay_atonce)
                       .addOnClickListener(R.id.btn_pay_activity);
                final CheckBox checkBox=helper.getView(R.id.cb_selected);
                // The checkbox is always hidden, but its checked state is still bound to and
                // written back into the bean.
                checkBox.setVisibility(View.GONE);
                //1.准备的预处理的订单数据
                String state = item.getState();//显示订单支付状态的标识
                helper.setText(R.id.tv_order_number, context.getResources().getString(R.string.adapter_order_Order_number)+ item.getOrder_number())
                        .setText(R.id.order_villaName,item.getName())
                        .setText(R.id.order_persons, item.getPeople())
                        .setText(R.id.total_price,item.getCurrency_type()+item.getTotal_price_format() )
                        .setText(R.id.order_time,item.getStime()+" "+ context.getResources().getString(R.string.adapter_order_to)+" "+item.getEtime());
                checkBox.setChecked(item.ischecked());
                helper.setOnCheckedChangeListener(R.id.cb_selected, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Keeps the bean's selection flag in step with the box, so rebinding this
                        // item restores the same checked state.
                        item.setIschecked(isChecked);
                    }
                });
                //1.1 配置活动信息
                OrderListActivityConfBean activityConf = item.getActivityConf();

                //设置活动图标，如果有跳转地址则显示，否则不显示
                ImageView activity_icon = helper.getView(R.id.img_activity_icon);
                // The icon shows only when there is an activity config with a non-null jump URL;
                // in every other case it is set to GONE, so a recycled row never keeps another
                // order's icon.
                if (activityConf!=null){
                    if (activityConf.getJumpUrl()!=null) {
                        activity_icon.setVisibility(View.VISIBLE);
                        //加载图标
                        Glide.with(context).load(activityConf.getIcon()).into(activity_icon);
                    }else{
                        activity_icon.setVisibility(View.GONE);
                    }
                }else{
                    activity_icon.setVisibility(View.GONE);
                }
                //1.是否入住完
                String is_arrive = item.getIs_arrive();
                //2.是否已点评
                int is_reviews = item.getIs_reviews();
                //3.支付跳转路径
                String pay_url = item.getPay_url();
                //4.订单号
                final String order_number = item.getOrder_number();
                //5.P_id
                final String p_id = item.getP_id();
                //6.支付信息
                final String payInfo = item.getPay_info();
                //7.订单状态
                final String order_state = item.getOrder_state();
                //8.是否是数字货币
                int is_digital = item.getIs_digital();
                // Only is_digital == 1 shows the pay_status label, and that label is not
                // clickable; any other value hides it.
                if (is_digital == 1) {//是数字货币 支持数字货币支付
                    helper.getView(R.id.pay_status).setVisibility(View.VISIBLE);
                    helper.getView(R.id.pay_status).setClickable(false);
                } else {
                    helper.getView(R.id.pay_status).setVisibility(View.GONE);
                }

                //根据订单状态，判断是否显示支付按钮
                final TextView btn_pay_atonce = helper.getView(R.id.btn_pay_atonce);
                //有支付信息
                if (!TextUtils.isEmpty(payInfo)){
                    // The pay path needs a non-empty payInfo and a state of "0", "1", "2", "3" or
                    // "8". state must not be null here, because equals is called on it.
                    if (state.equals("0") || state.equals("1") || state.equals("2") || state.equals("3") || state.equals("8")) {
                        //价格状态：0、不显示；1、显示原价和支付按钮；2、显示重新开启预订时间
                        if (!item.getPrice_state().equals("2")){//不是显示重新开启预订时间
                            // getTotal_price must parse as a float: "0" or "0.00" hides the
                            // button, while "120.5" shows it. A null or non-numeric value throws
                            // at bind time.
                            if (Float.valueOf(item.getTotal_price()) > 0) {
                                btn_pay_atonce.setVisibility(View.VISIBLE);
                            } else {
                                btn_pay_atonce.setVisibility(View.GONE);
                            }
                            // Text, background and color are set again on every bind, because a
                            // recycled holder may still show a review badge from another order.
                            btn_pay_atonce.setText(R.string.order_review_Pay_immediately);
                            btn_pay_atonce.setBackgroundResource(R.drawable.btn_orange);
                            btn_pay_atonce.setTextColor(Color.parseColor("#ffffff"));
                            btn_pay_atonce.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // payInfo is the final local captured at bind time. It must be
                                    // a JSON array: index 0 is the order-info object holding a
                                    // "digital_currency" array, and index 1 is the bank array. A
                                    // missing index or key throws JSONException, which is only
                                    // printed, so no screen opens.
                                    try {
                                        JSONArray nowJsonArry=new JSONArray(payInfo);
                                        LogUtil.d("====="+nowJsonArry.toString());
                                        JSONObject json0=nowJsonArry.getJSONObject(0);
                                        LogUtil.d("====0000="+json0.toString());
                                        JSONArray bank_info=nowJsonArry.getJSONArray(1);
                                        LogUtil.d("==1111==="+bank_info.toString());
                                        //银行信息
                                        ArrayList<String> bank_list=new ArrayList<String>();
                                        // Each bank entry is turned into a string, so object
                                        // entries are passed on as their JSON text.
                                        for(int j = 0 ; j <bank_info.length() ; j++) {
                                            bank_list.add(bank_info.get(j).toString());
                                        }
                                        JSONArray digital_currency=json0.getJSONArray("digital_currency");
                                        LogUtil.d("====digital_currency="+digital_currency.toString());
                                        //数字货币
                                        ArrayList<String> digital_list=new ArrayList<String>();
                                        for(int j = 0 ; j <digital_currency.length() ; j++) {
                                            digital_list.add(digital_currency.get(j).toString());
                                        }
                                        LogUtil.d("======="+"银行信息"+"==="+bank_list.toString());
                                        String type = item.getType();
                                        // A static field read by other screens; it is set before
                                        // any activity starts, so the next screen sees this
                                        // order's currency.
                                        Constants.CURRENCY = item.getCurrency();
                                        // Type "1" means hotel. A hotel with sub-orders opens
                                        // DivideOrderListActivity, passing only the oid parsed
                                        // from json0 with Gson. A hotel without sub-orders opens
                                        // MyPayActivity with the raw order JSON, the bank and
                                        // digital-currency lists, and pay_type 1.
                                        if(type.equals("1")){
                                            if (item.getHasSubOrder()){//有子订单
                                                Intent intent=new Intent(context, DivideOrderListActivity.class);
                                                Gson gson=new Gson();
                                                myOrderInfoBean = gson.fromJson(json0.toString(), OrderInfoBean.class);
                                                intent.putExtra("orderId",myOrderInfoBean.getOid());
                                                context.startActivity(intent);
                                            }else {
                                                Intent intent=new Intent(context, MyPayActivity.class);
                                                intent.putExtra("hasSubOrder",item.getHasSubOrder());
                                                intent.putExtra("order_info",json0.toString());
                                                intent.putStringArrayListExtra("bank_info",bank_list);
                                                intent.putStringArrayListExtra("digital_currency_info",digital_list);
                                                intent.putExtra("pay_type",1);
                                                LogUtil.d("=========传递的银行信息==="+bank_list);
                                                context.startActivity(intent);
                                            }
                                        }else {//别墅的支付
                                            // Every type other than "1" (villa) comes here; it is
                                            // flagged with isVillaOrder instead of hasSubOrder,
                                            // but gets the same extras.
                                            Intent intent=new Intent(context, MyPayActivity.class);
                                            intent.putExtra("isVillaOrder",true);
                                            intent.putExtra("order_info",json0.toString());
                                            intent.putStringArrayListExtra("bank_info",bank_list);
                                            intent.putStringArrayListExtra("digital_currency_info",digital_list);
                                            intent.putExtra("pay_type",1);
                                            LogUtil.d("=========传递的银行信息==="+bank_list);
                                            context.startActivity(intent);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }else {//显示重新开启预订时间
                            // A price state of "2" means the screen shows a time when booking
                            // reopens instead of a price, so there is nothing to pay yet.
                            btn_pay_atonce.setVisibility(View.GONE);
                        }
                    }else {//其他状态不显示支付
                        btn_pay_atonce.setVisibility(View.GONE);
                    }
                }else {
                    //is_arrive  是否入住完成   is_reviews 是否已点评
                    //item.getType() =1酒店   2别墅
                    if (!TextUtils.isEmpty(is_arrive)){
                        //1:判断显示还是隐藏
                        if (Float.valueOf(item.getTotal_price())>0){
                            // Without payInfo, the same button becomes a status badge when
                            // is_arrive is set. Its visibility still follows the total price, so a
                            // zero-price order hides the badge entirely.
                            btn_pay_atonce.setVisibility(View.VISIBLE);
                        }else{
                            btn_pay_atonce.setVisibility(View.GONE);
                        }
                        //2：显示不同的状态
                        if (item.getType().equals("1")) {
                            // For hotels, is_arrive "1" shows the to-be-traveling badge. Any other
                            // non-empty value counts as a finished stay, and is_reviews then picks
                            // a clickable review button (1) or the reviewed badge.
                            if (is_arrive.equals("1")) {//已入住：待出行
                                btn_pay_atonce.setText(R.string.adapter_order_To_be_traveling);
                                btn_pay_atonce.setBackgroundResource(R.drawable.has_reviewed_bg);
                                btn_pay_atonce.setTextColor(Color.parseColor("#ff8000"));
                                btn_pay_atonce.setClickable(false);
                            } else {
                                if (is_reviews==1){//待点评
                                    btn_pay_atonce.setText(R.string.adapter_order_To_evaluate);//"去点评")
                                    btn_pay_atonce.setBackgroundResource(R.drawable.btn_orange);
                                    btn_pay_atonce.setTextColor(Color.parseColor("#ffffff"));
                                    btn_pay_atonce.setClickable(true);
                                }else{//已点评
                                    btn_pay_atonce.setText(R.string.adapter_order_Already_evaluated);//"已点评"
                                    btn_pay_atonce.setBackgroundResource(R.drawable.has_reviewed_bg);
                                    btn_pay_atonce.setTextColor(Color.parseColor("#ff8000"));
                                    btn_pay_atonce.setClickable(false);
                                }
                            }
                        }else{//别墅订单,全设置成已完成
                            // A villa order shows the completed badge whatever is_reviews says.
                            btn_pay_atonce.setText("已完成");
                            btn_pay_atonce.setBackgroundResource(R.drawable.has_reviewed_bg);
                            btn_pay_atonce.setTextColor(Color.parseColor("#ffffff"));
                            btn_pay_atonce.setClickable(false);
                        }
                    }else {
                        // The button is hidden when there is neither pay info nor an arrival flag.
                        btn_pay_atonce.setVisibility(View.GONE);
                    }
                }
                //活动按钮的状态显示
                final TextView btn_pay_activity = helper.getView(R.id.btn_pay_activity);
                // The activity button takes precedence. Whenever the activity has a price state,
                // the regular pay button is hidden, whatever the blocks above decided.
                if (activityConf==null || TextUtils.isEmpty(activityConf.getPrice_state())){
                    //没有活动价格状态则不显示活动按钮
                    btn_pay_activity.setVisibility(View.GONE);
                }else {
                    //1.先隐藏原价+支付按钮
                    btn_pay_atonce.setVisibility(View.GONE);
                    // The activity button follows the same zero-price rule as the regular button.
                    if (Float.valueOf(item.getTotal_price())>0){
                        btn_pay_activity.setVisibility(View.VISIBLE);
                    }else{
                        //原价为0 不显示支付按钮
                        btn_pay_activity.setVisibility(View.GONE);
                    }
                    //2.显示活动按钮和点击事件
                    if (activityConf.getPrice_state().equals("1")) {//将马上付款 按钮的状态换成一样,和点击事件
                        // Price state "1" gives the activity button the regular pay button's look,
                        // and a click path of the same shape.
                        btn_pay_activity.setText(R.string.order_review_Pay_immediately);
                        btn_pay_activity.setBackgroundResource(R.drawable.btn_orange);
                        btn_pay_activity.setTextColor(Color.parseColor("#ffffff"));
                        btn_pay_activity.setClickable(true);
                        btn_pay_activity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike the regular pay click, this path passes no
                                // digital-currency list, and it sets Constants.CURRENCY only in
                                // the branches that open MyPayActivity.
                                try {
                                    JSONArray nowJsonArry=new JSONArray(payInfo);
                                    JSONObject json0=nowJsonArry.getJSONObject(0);
                                    JSONArray bank_info=nowJsonArry.getJSONArray(1);
                                    //存入银行信息
                                    ArrayList<String> bank_list=new ArrayList<String>();
                                    for(int j = 0 ; j <bank_info.length() ; j++) {
                                        bank_list.add(bank_info.get(j).toString());
                                    }
                                    // The hotel-versus-villa split and the extras passed match the
                                    // regular pay click above.
                                    if (item.getType().equals("1")){//type=1表示酒店，2表示别墅
                                        if (item.getHasSubOrder()){//有子订单
                                            Intent intent=new Intent(context, DivideOrderListActivity.class);
                                            Gson gson=new Gson();
                                            myOrderInfoBean = gson.fromJson(json0.toString(), OrderInfoBean.class);
                                            intent.putExtra("orderId",myOrderInfoBean.getOid());
                                            context.startActivity(intent);
                                        }else {//没有子订单
                                            Constants.CURRENCY = item.getCurrency();
                                            Intent intent=new Intent(context, MyPayActivity.class);
                                            intent.putExtra("hasSubOrder",item.getHasSubOrder());
                                            intent.putExtra("order_info",json0.toString());
                                            intent.putStringArrayListExtra("bank_info",bank_list);
                                            //活动的支付标识pay_type=1
                                            intent.putExtra("pay_type",1);
                                            context.startActivity(intent);
                                        }
                                    }else {//别墅
                                        Constants.CURRENCY = item.getCurrency();
                                        Intent intent=new Intent(context, MyPayActivity.class);
                                        intent.putExtra("isVillaOrder",true);
                                        intent.putExtra("order_info",json0.toString());
                                        intent.putStringArrayListExtra("bank_info",bank_list);
                                        //活动的支付标识pay_type=1
                                        intent.putExtra("pay_type",1);
                                        LogUtil.d("=========传递的银行信息==="+bank_list);
                                        context.startActivity(intent);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else if (activityConf.getPrice_state().equals("2")){//显示开启付款时间
                        btn_pay_activity.setVisibility(View.GONE);
                        btn_pay_activity.setText(activityConf.getBeginPayTime());//设置显示时间
                        btn_pay_activity.setBackgroundResource(R.drawable.has_reviewed_bg);
                        btn_pay_activity.setTextColor(Color.parseColor("#ff8000"));
                        btn_pay_activity.setClickable(false);
                    }else {
                        // Any price state other than "1" or "2" leaves the activity button hidden.
                        btn_pay_activity.setVisibility(View.GONE);
                    }
                }

                //订单状态的显示和设置
                final OrderBean.RefundBean refund = item.getRefund();
                //显示退款的日志信息《0申请中 1已退款 2.预约成功 -1预约失败》
                TextView pay_tuikuan_state = helper.getView(R.id.pay_tuikuan_state);
                // This runs last, so a refund overrides both pay buttons. Any non-null refund
                // state hides them and shows the label instead. The state must be a numeric
                // string, or Integer.valueOf throws.
                if (refund!=null && refund.getState()!=null){
                    Integer refund_state= Integer.valueOf(refund.getState());
                    pay_tuikuan_state.setVisibility(View.VISIBLE);
                    //设置为隐藏
                    btn_pay_activity.setVisibility(View.GONE);
                    btn_pay_atonce.setVisibility(View.GONE);
                    // States 1 and 2 share the same finished text. A number outside -1 to 2 makes
                    // the label visible without setting its text.
                    switch (refund_state){
                        case -1://预约失败
                            pay_tuikuan_state.setText(R.string.refund_fail);
                            break;
                        case 0://申请中
                            pay_tuikuan_state.setText(R.string.refund_ing);
                            break;
                        case 1://已退款
                            pay_tuikuan_state.setText(R.string.refund_finsh);
                            break;
                        case 2://预约成功
                            pay_tuikuan_state.setText(R.string.refund_finsh);
                            break;
                    }
                }else{
                    pay_tuikuan_state.setVisibility(View.GONE);
                }

                break;
            case MERGE:
                //绑定数据

                //获取所有子订单
                helper.addOnClickListener(R.id.ll_merge_order);

                // A MERGE row always has at least two sub-orders (see getItemType). The merge
                // number and review flag are therefore read from the first one.
                final List<OrderBean.VillaListInfo> itemList = item.getList();
                final RecyclerView mergeitemrecycleview = helper.getView(R.id.megre_recycle);
                // Each bind collapses the nested list and resets the toggle text and arrows, so a
                // recycled row never shows another order's expanded state.
                mergeitemrecycleview.setVisibility(View.GONE);
                helper.setText(R.id.tv_isshow_suborder,"展开");
                helper.getView(R.id.iv_isshow_suborder_down).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_isshow_suborder_up).setVisibility(View.GONE);

                //根据是否是展开，确定是show还是gone
                helper.getView(R.id.ll_merge_order).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expanded state lives only in the RecyclerView's visibility, not in the
                        // bean, so the next rebind collapses the row again.
                        if (mergeitemrecycleview.getVisibility()==View.VISIBLE){
                            //隐藏
                            mergeitemrecycleview.setVisibility(View.GONE);
                            helper.setText(R.id.tv_isshow_suborder,"展开");
                            helper.getView(R.id.iv_isshow_suborder_down).setVisibility(View.VISIBLE);
                            helper.getView(R.id.iv_isshow_suborder_up).setVisibility(View.GONE);
                            is_open=false;
                        }else{
                            //显示
                            mergeitemrecycleview.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_isshow_suborder,"折叠");
                            helper.getView(R.id.iv_isshow_suborder_down).setVisibility(View.GONE);
                            helper.getView(R.id.iv_isshow_suborder_up).setVisibility(View.VISIBLE);
                            is_open=true;
                        }
                    }
                });
                //设置总价和合并单号
                helper.setText(R.id.tv_recpro_num,context.getString(R.string.recpro_number)+itemList.get(0).getMerge_no())
                        .setText(R.id.total_price_merge,item.getMergePrice());


                // A new nested adapter and layout manager are created on every bind, so each row
                // lists exactly its own sub-orders.
                MergeListAdapter mergeListAdapter = new MergeListAdapter(context, R.layout.item_adapter_megre,
                        itemList);
                mergeitemrecycleview.setLayoutManager(new LinearLayoutManager(context));
                mergeitemrecycleview.setAdapter(mergeListAdapter);

                mergeListAdapter.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        // The sub-order type picks the screen: "1" opens OrderReviewActivity, "2"
                        // opens OrderDMDetailsActivity, and "3" opens OrderTicketDetailsActivity,
                        // each passed i_id as orderId. Any other type starts nothing, and a null
                        // type throws in the string switch.
                        OrderBean.VillaListInfo villaListInfo = itemList.get(position);
                        String type = villaListInfo.getType(); //订单类型 1酒店 OrderReviewActivity；2地面住宿 OrderDMDetailsActivity；3门票 OrderTicketDetailsActivity
                        String i_id = villaListInfo.getI_id();
                        Intent intent=new Intent();
                        switch (type){
                            case "1":
                                //酒店
                                intent.setClass(context,OrderReviewActivity.class);
                                intent.putExtra("orderId",i_id);
                                context.startActivity(intent);
                                break;
                            case "2":
                                //地面住宿
                                intent.setClass(context,OrderDMDetailsActivity.class);
                                intent.putExtra("orderId",i_id);
                                context.startActivity(intent);
                                break;
                            case "3":
                                //门票
                                intent.setClass(context,OrderTicketDetailsActivity.class);
                                intent.putExtra("orderId",i_id);
                                context.startActivity(intent);
                                break;
                        }
                    }
                });
                //按钮状态显示/**订单状态 ******1 待确认 * 2 已确认 * 3 待入住* 4 已入住*9 退款中 * 10 已取消 */
                TextView btn_pay_merge = helper.getView(R.id.btn_pay_merge);
                state = item.getState();
                // Only states 4, 9 and 10 set text. Any other state shows none, and a null state
                // throws.
                btn_pay_merge.setText("");
                switch (state){
                    // For state "4", the first sub-order's is_reviews decides the text: 1 gives
                    // the completed text, and any other value gives the to-be-traveling text.
                    case "4"://已入住
                        //判断子订单信息，显示不同的信息
                        if (itemList.get(0).getIs_reviews()==1){//是否已点评 1是
                            btn_pay_merge.setText("已完成");
                        }else {
                            btn_pay_merge.setText("待出行");

                        }
                        break;
                    case "9"://退款中
                        btn_pay_merge.setText("退款中");
                        break;
                    case "10"://已取消
                        // State "10" is labeled cancelled in the comment above, but the text shown
                        // is the refunded text.
                        btn_pay_merge.setText("已退款");
                        break;
                }
                break;
            default:
                break;
        }
    }
}
