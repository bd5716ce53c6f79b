/*
 * Binds each room-rate entry to a row that shows the room name and price (both fully underlined),
 * the maximum guests, the minimum nights and a booking button. The button's text and colour depend
 * on whether the stay length reaches the room's minimum stay. The stay length is computed from the
 * check-in and check-out strings held in DataManager temp data. Taps on the date, booking, name
 * and price views are registered as child clicks, so the hosting screen decides what each one
 * does.
 */
package com.solnelio.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.common.DataManager;
import com.solnelio.model.VillaNewRoomRateTimeDataBean;
import com.solnelio.util.DateUtil;
import com.solnelio.view.UnderLineOptions;
import com.solnelio.view.UnderlineTextView;

import java.util.List;

/**
 * 新房型列表的adapter 用来显示房间的列表
 */

public class VillaNewRoomDetailAdapter extends BaseQuickAdapter<VillaNewRoomRateTimeDataBean.DataBean, BaseViewHolder> {
    /**
     * Supplies the check-in and check-out dates that every row compares against its minimum stay.
     */
    private DataManager dataManager ;

    public VillaNewRoomDetailAdapter(List<VillaNewRoomRateTimeDataBean.DataBean> data) {
        super(R.layout.item_villa_new_room_detail,data);
        dataManager = DataManager.getInstance(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, VillaNewRoomRateTimeDataBean.DataBean item) {
        helper
                .addOnClickListener(R.id.tv_can_booking_date)
                .addOnClickListener(R.id.tv_booking_now)
                .addOnClickListener(R.id.tv_room_desc)
                .addOnClickListener(R.id.tv_price);

        // The dates are reread on every bind, so a rebound row reflects the latest stored dates.
        String checkin = dataManager.readTempData("checkin");
        String checkout = dataManager.readTempData("checkout");

        UnderlineTextView tv_room_desc = (UnderlineTextView) helper.getView(R.id.tv_room_desc);
        tv_room_desc.setText(item.getR_names_zh());
        // The underline runs from index 0 to the name's length, so it covers the whole name.
        UnderLineOptions roomDesc = new UnderLineOptions(0, item.getR_names_zh().length());
        tv_room_desc.setLine(roomDesc);


        UnderlineTextView tv_price = (UnderlineTextView) helper.getView(R.id.tv_price);
        tv_price.setText("¥" + item.getPrice());
        // The length is taken from the same "¥"+price text that is displayed, so the underline
        // includes the currency sign. For example, "¥1200" gives a span of 0 to 5.
        UnderLineOptions priceUnderline= new UnderLineOptions(0, ("¥" + item.getPrice()).length());
        tv_price.setLine(priceUnderline);



        //计算入住天数
        int countDays = DateUtil.countDaysbyStringDate(checkin, checkout);
        // An empty minimum stay leaves this at 0, and a zero minimum always leads to the
        // consultation button. Non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        int mi_stay=0;
        if (!TextUtils.isEmpty(item.getMini_stay())) {
            mi_stay = Integer.parseInt(item.getMini_stay());
        }
        // With a minimum of 3 nights, a 4-night stay shows Book immediately, while a 2-night stay
        // shows Submit consultation.
        if (mi_stay!=0 && countDays>=mi_stay) {
            helper.setText(R.id.tv_booking_now,R.string.Book_immediately);
            helper.setBackgroundRes(R.id.tv_booking_now, R.color.colorAccent);
        }else{
            helper.setText(R.id.tv_booking_now,R.string.Submit_consultation);
            helper.setBackgroundRes(R.id.tv_booking_now, R.color.color_consul);
        }


        // The guest count must be numeric text for Integer.parseInt. The minimum-nights label
        // shows 0 when no minimum is given.
        helper.setText(R.id.tv_max_person,mContext.getString(R.string.room_max_person_format,Integer.parseInt(item.getNumberOfGuests())))
        .setText(R.id.tv_mini_stay_night,mContext.getString(R.string.room_mini_stay_night_format,mi_stay ));
    }
}
