/*
 * Binds order rows of several kinds through BaseMultiItemQuickAdapter, which picks a layout from
 * each item's type. Types 0 to 3 share one layout, filled by convert1 with joined product names,
 * trip dates, price, state text and a pay button that appears only when a pay code exists. Type 4
 * has its own layout, filled by convert0 in the same way as MyHotelOrderListAdapter: order
 * details, people, order time and a state badge restyled by state code.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.MyOrderListBean;

import java.util.List;

/**
 * 我的订单适配器
 */

public class NewMyOrderListAdapter extends BaseMultiItemQuickAdapter<MyOrderListBean.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    public NewMyOrderListAdapter(Context context, List<MyOrderListBean.DataBean.ListBean> data) {
        super(data);
        this.context=context;
        // Types 0 to 3 share new_myorderlist, so their rows differ only in data. Type 4 gets
        // item_order_villa and its own binder.
        addItemType(0, R.layout.new_myorderlist);
        addItemType(1, R.layout.new_myorderlist);
        addItemType(2, R.layout.new_myorderlist);
        addItemType(3, R.layout.new_myorderlist);
        addItemType(4, R.layout.item_order_villa);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderListBean.DataBean.ListBean item) {
        // Dispatches on the holder's view type, which is the type the item reported when the row
        // was created. A type outside 0 to 4 binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                convert1(helper,item);
                break;
            case 1:
                convert1(helper,item);
                break;
            case 2:
                convert1(helper,item);
                break;
            case 3:
                convert1(helper,item);
                break;
            case 4:
                convert0(helper,item);
                break;
        }
    }

    private void convert1(BaseViewHolder helper, MyOrderListBean.DataBean.ListBean item) {
        List<MyOrderListBean.DataBean.ListBean.ProductInfoBean> product_info = item.getProduct_info();
        // Builds a list such as "A、B、" by appending each non-empty product name followed by 、.
        // Empty names are skipped.
        StringBuffer buffer = new StringBuffer();
        for (MyOrderListBean.DataBean.ListBean.ProductInfoBean productInfoBean : product_info) {
            String name = productInfoBean.getName();
            if (!TextUtils.isEmpty(name))
                buffer.append(name+"、");
        }

        // setGone takes a visibility flag, so false hides the date line. It is hidden only when
        // both dates are empty; if just one is present, the line still shows.
        if(TextUtils.isEmpty(item.getCheck_in())&&TextUtils.isEmpty(item.getCheck_out())){
            helper.setGone(R.id.tv_checkTime,false);
        }else{
            helper.setGone(R.id.tv_checkTime,true);
        }
        // substring cuts the trailing separator, so names "A" and "B" give "A、B、", shown as "A、B".
        // With no non-empty names the buffer stays empty and the fixed text "无" is shown instead.
        helper.setText(R.id.tv_myorder_number,context.getResources().getString(R.string.adapter_order_Order_number)+ item.getOrder_num())
                .setText(R.id.tv_myorder_name,  TextUtils.isEmpty(buffer)?"无": buffer.substring(0, buffer.length() - 1))
                .setText(R.id.tv_myorder_price, "CNY "+item.getTotal_price_format())
                .setText(R.id.tv_myorder_state,item.getOrder_state_text())
                .setText(R.id.tv_ordernum,"订单号:"+item.getOrder_num())
                .setText(R.id.tv_checkTime, "行程日期:" + item.getCheck_in() + "至" + item.getCheck_out())
                .setText(R.id.tv_bookpubtime,"下单时间:"+item.getAddtime());
        TextView tv_villa_payment = helper.getView(R.id.tv_villa_payment);
        // The payment button is registered for clicks even when it is hidden below; a gone view
        // receives no taps.
        helper.addOnClickListener(R.id.tv_villa_consultonline)
                .addOnClickListener(R.id.tv_villa_payment)
                .addOnClickListener(R.id.tv_villa_appraise);
        // Payment is offered only when the item carries a pay code. Both branches run so a
        // recycled row doesn't keep the previous item's visibility.
        if(TextUtils.isEmpty(item.getPay_vcode())){
            tv_villa_payment.setVisibility(View.GONE);
        }else{
            tv_villa_payment.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Reads order_num, check_in, check_out and addtime from this bean and puts a space between
     * currency and price; otherwise it follows the same steps as MyHotelOrderListAdapter.convert.
     */
    private void convert0(BaseViewHolder helper, MyOrderListBean.DataBean.ListBean item) {
        helper.addOnClickListener(R.id.tv_villa_consultonline).addOnClickListener(R.id.tv_villa_appraise);
        ImageView imageView = helper.getView(R.id.iv_myorder_villaimg);
        imageView.setImageResource(R.drawable.type_hotel);
        helper.setText(R.id.tv_myorder_number, context.getResources().getString(R.string.adapter_order_Order_number) + item.getOrder_num())
                .setText(R.id.tv_myorder_price, item.getCurrency_type()+" " + item.getTotal_price_format())
                .setText(R.id.tv_myorder_villaname, item.getName())
                .setText(R.id.tv_checkinTime, context.getString(R.string.gohome_time) + item.getCheck_in())
                .setText(R.id.tv_checkoutTime, context.getString(R.string.order_review_Check_Out) + item.getCheck_out())
                ;
        TextView tv = helper.getView(R.id.tv_myorder_state);
        tv.setText(item.getOrder_state_text());
        helper.getView(R.id.tv_bookpubtime).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_bookvillades, "人员: " + item.getPeople())
                .setText(R.id.tv_bookpubtime, "下单时间: " + item.getAddtime());
        // The reset runs after the state text is set and before the state switch, so the switch's
        // colours are the last ones applied.
        MyOrderAdapter.resetStateLook(tv, null);
        String state = item.getState();
        // Cancelled-style states get white text, a gray badge and the cancelled icon. State 2 gets
        // an orange badge. Other states keep the text set above and the layout's badge style.
        switch (state){
            case "0":
            case "1":
            case "3":
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
            case "13":
                tv.setText(item.getOrder_state_text());
                tv.setTextColor(-1);
                tv.setBackgroundResource(R.drawable.bg_shape_colorgray20);
                imageView.setImageResource(R.drawable.type_hotel_cancel);
                break;
            case "2":
                tv.setText(item.getOrder_state_text());
                tv.setTextColor(Color.parseColor("#ff8000"));
                tv.setBackgroundResource(R.drawable.bg_shape_colormain20);
                break;

        }

    }
}
