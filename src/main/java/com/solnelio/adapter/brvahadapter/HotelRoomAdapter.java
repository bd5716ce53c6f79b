/*
 * Binds one room type per row on a hotel page. The row shows a cover image with a photo count,
 * name, average price and currency, optional area and bed-type labels, a preferential badge, and a
 * collapsible nested list of the room's rate plans. Tapping the row body opens or closes that
 * nested list. Tapping a rate plan starts the order screen with this hotel's id and the plan's
 * breakfast, rate-plan type and guarantee type, or opens the login screen when the stored token is
 * empty. The hotel id and the DataManager are set once in the constructor and shared by all rows.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.common.DataManager;
import com.solnelio.hotel.SubmitHotelOrderActivity;
import com.solnelio.model.HotelRoomTypeBean;
import com.solnelio.ui.login.LoginandRegisterActivity;

import java.util.List;

public class HotelRoomAdapter extends BaseQuickAdapter<HotelRoomTypeBean.DataBean, BaseViewHolder> {
    private Context context;
    private boolean isShowItem=false;
    /**
     * Obtained once from the context; it is used here to read the login token and to show a toast.
     */
    private final DataManager dataManager;
    /**
     * The hotel id passed to every order screen started from any row.
     */
    private String hotelid;
    public HotelRoomAdapter(Context context,String hotelid, int layoutResId, @Nullable List<HotelRoomTypeBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.hotelid=hotelid;
        dataManager = DataManager.getInstance(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelRoomTypeBean.DataBean item) {
        // Registers the cover image as a child view, so an item-child-click listener set on this
        // adapter receives taps on it.
        helper.addOnClickListener(R.id.iv_ihr_roomimg);
        //解析图片
        List<String> roomimg = item.getRoom_thumbnail_image();
        ImageView iv = helper.getView(R.id.iv_ihr_roomimg);
        // With no thumbnails, the default room image is shown and the count label is hidden;
        // otherwise the first thumbnail is loaded and the label shows the count, e.g. three images
        // give "3图".
        if (roomimg.size()==0){
            Glide.with(context).load(item.getDefault_room_image()).into(iv);
            helper.setVisible(R.id.tv_smallimgs,false);
        }else {
            helper.setVisible(R.id.tv_smallimgs,true);
            String s = roomimg.get(0);
            helper.setText(R.id.tv_smallimgs,roomimg.size()+"图");
            Glide.with(context).load(s).into(iv);
        }

        // The currency text is prefixed with "均" in front of the value from getMin_avg_base.
        helper.setText(R.id.tv_itr_roomname, item.getRoom_name())//房型名称
                .setText(R.id.tv_ihr_nowprice, item.getMin_avg_base())//价格
                .setText(R.id.tv_ihr_currency,"均"+item.getCurrency());//货币单位

        TextView tv_area=helper.getView(R.id.tv_sql);//房间面积

        TextView tv_bedtype=helper.getView(R.id.tv_bed_type);//床型
        // Area and bed type are each hidden when blank after trim and shown with their text
        // otherwise; both branches set visibility because rows are recycled.
        if (TextUtils.isEmpty(item.getRoom_acreage().trim())) {
            tv_area.setVisibility(View.GONE);
        } else {
            tv_area.setVisibility(View.VISIBLE);
            tv_area.setText(item.getRoom_acreage());
        }
        //床型
        if (TextUtils.isEmpty(item.getBedtype().trim())) {
            tv_bedtype.setVisibility(View.GONE);
        } else {
            tv_bedtype.setVisibility(View.VISIBLE);
            String bedtype = item.getBedtype();
            tv_bedtype.setText(bedtype);
        }


        TextView tv_vipdes= helper.getView(R.id.tv_vipdesin);

        // The badge shows only when the flag equals the string "1"; any other value, including an
        // empty string, hides it.
        if (item.getIs_preferential().equals("1")){
            tv_vipdes.setVisibility(View.VISIBLE);
        }else {
            tv_vipdes.setVisibility(View.GONE);
        }

        RecyclerView recycle_ihr_roomitm=helper.getView(R.id.recycle_ihr_roomitem);

        LinearLayout ll_show_moreroom=helper.getView(R.id.ll_show_moreroom);
        LinearLayout ll_item_roomtype_content=helper.getView(R.id.ll_item_roomtype_content);
        ImageView iv_showitems=helper.getView(R.id.iv_showitemimg);

        // isShowItem is a single field shared by every row, so a tap reads the row's own list
        // visibility instead. The tap also changes only the views, not item.isOpen(), so a
        // rebind restores the state from the bean.
        if (item.isOpen()){
            iv_showitems.setImageResource(R.drawable.up);
            recycle_ihr_roomitm.setVisibility(View.VISIBLE);
            isShowItem=false;
        }else {
            iv_showitems.setImageResource(R.drawable.down);
            recycle_ihr_roomitm.setVisibility(View.GONE);
            isShowItem=true;
        }

        // The listener captures this bind's views and flips both the list visibility and the arrow
        // icon; e.g. a collapsed row becomes expanded and shows the up arrow.
        ll_item_roomtype_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recycle_ihr_roomitm.getVisibility() != View.VISIBLE){
                    iv_showitems.setImageResource(R.drawable.up);
                    recycle_ihr_roomitm.setVisibility(View.VISIBLE);
                    isShowItem=false;
                }else {
                    iv_showitems.setImageResource(R.drawable.down);
                    recycle_ihr_roomitm.setVisibility(View.GONE);
                    isShowItem=true;
                }
            }
        });


        // A fresh layout manager and nested adapter are set on every bind, so the list always
        // shows the current item's rate plans.
        recycle_ihr_roomitm.setLayoutManager(new LinearLayoutManager(context));



        ItemRoomtypeAdapter roomtypeAdapter = new ItemRoomtypeAdapter(context, R.layout.rec_itemroomtype,item.getList());


        recycle_ihr_roomitm.setAdapter(roomtypeAdapter);

        // Only taps on ll_roomtype_item are handled; the position indexes item.getList(), the same
        // list given to the nested adapter.
        roomtypeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_roomtype_item:
                        HotelRoomTypeBean.DataBean.ListBean listBean = item.getList().get(position);
                        Intent intent = new Intent(context, SubmitHotelOrderActivity.class);
                        intent.putExtra("hotel_id", hotelid);
                        intent.putExtra("is_breakfast",listBean.getIs_breakfast());
                        intent.putExtra("rateplantype",listBean.getRatePlanType());
                        intent.putExtra("guaranteetype",listBean.getGuaranteeType());
                        // The intent is built first but started only when the token is non-empty;
                        // otherwise a toast asks the user to log in, the login screen opens
                        // instead, and the chosen plan is not carried over to it.
                        if (dataManager.getToken().isEmpty()) {
                            dataManager.showToast("登录后才能预订");
                            Intent loginintent = new Intent(context, LoginandRegisterActivity.class);
                            context.startActivity(loginintent);
                        } else {
                            context.startActivity(intent);
                        }
                        break;
                }
            }
        });
    }
}
