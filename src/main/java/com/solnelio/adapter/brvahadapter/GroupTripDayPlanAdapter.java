/*
 * Binds one row per day of a group tour's itinerary: route name, short description and title, then
 * traffic, scenic spot, lodging and meal sections, each hidden when its list is empty. Traffic and
 * scenic spots get nested RecyclerViews whose ItemGroupFlightAdapter and
 * GroupItemScenicPortAdapter are created anew on every bind. A scenic spot click starts the spot
 * list with the group_id given at construction, a hotel name click opens a villa or hotel screen,
 * and the hotel image click is passed to the host's child-click listener.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.model.GroupDetailBean;
import com.solnelio.smallgroup.ScenicSpotListActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.LogUtil;

import java.util.List;

public class GroupTripDayPlanAdapter extends BaseQuickAdapter<GroupDetailBean.DataBean.BasicSetMealBean.ListBean, BaseViewHolder> {

    private  Context context;
    /**
     * Sent with every scenic spot intent so the spot list screen knows which group the spot
     * belongs to.
     */
    private String group_id;
    private List<GroupDetailBean.DataBean.BasicSetMealBean.ListBean> agedatas;
    public GroupTripDayPlanAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<GroupDetailBean.DataBean.BasicSetMealBean.ListBean> data,String group_id) {
        super(layoutResId, data);
        this.context = context;
        this.group_id = group_id;
        this.agedatas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailBean.DataBean.BasicSetMealBean.ListBean item) {


          helper.setText(R.id.tv_daynum, item.getRoute_name())
                .setText(R.id.tv_activity_des, item.getShort_description());

          TextView tv_dayplantitle = helper.getView(R.id.tv_dayplantitle);
          // Only the leading divider is colored through the font tag; the title keeps the view's
          // color.
          tv_dayplantitle.setText(Html.fromHtml("<font color='#ff8000'>丨 </font>" + item.getTitle()));

        /**
         * 交通
         */
        List<GroupDetailBean.DataBean.TrafficInfoBean> traffic_info = item.getTraffic_info();
        String flight_remark = item.getFlight_remark();
        LinearLayout ll_trip_airticket = helper.getView(R.id.ll_trip_airticket);
        // The section lists are sized without a null check, so the bean must supply an empty list
        // rather than null for each of them.
        if (traffic_info.size() == 0){
            ll_trip_airticket.setVisibility(View.GONE);
        }else{
            ll_trip_airticket.setVisibility(View.VISIBLE);
            RecyclerView recycle_tripplan_flight = helper.getView(R.id.recycle_tripplan_flight);
            helper.setText(R.id.tv_planflight_info, flight_remark);
            // A fresh layout manager and flight adapter are attached on every bind, replacing
            // whatever a recycled row held for another day.
            recycle_tripplan_flight.setLayoutManager(new LinearLayoutManager(context));
            ItemGroupFlightAdapter itemGroupFlightAdapter = new ItemGroupFlightAdapter(context, R.layout.item_groupflight_rec, traffic_info);
            recycle_tripplan_flight.setAdapter(itemGroupFlightAdapter);
        }

        /**
         * 景点列表
         */
        final List<GroupDetailBean.DataBean.BasicSetMealBean.ListBean.TripInfoBean> tripInfoBeanList = item.getTrip_info();
        LinearLayout ll_trip_scenicport = helper.getView(R.id.ll_trip_scenicport);
        if (tripInfoBeanList.size() == 0){
            ll_trip_scenicport.setVisibility(View.GONE);
        }else{
            ll_trip_scenicport.setVisibility(View.VISIBLE);
            RecyclerView recycle_scenicspot = helper.getView(R.id.recycle_scenicspot);
            recycle_scenicspot.setLayoutManager(new LinearLayoutManager(context));
            GroupItemScenicPortAdapter groupItemScenicPortAdapter = new GroupItemScenicPortAdapter(context, R.layout.groupitemscenicport, tripInfoBeanList);
            recycle_scenicspot.setAdapter(groupItemScenicPortAdapter);

            //recycleview点击事件
            groupItemScenicPortAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The click position indexes the same list the nested adapter was built from,
                    // so position i is spot i of this day, and its tid is sent as the scenic spot
                    // id.
                    GroupDetailBean.DataBean.BasicSetMealBean.ListBean.TripInfoBean TripInfoBean = tripInfoBeanList.get(position);
                    Intent intent = new Intent(context, ScenicSpotListActivity.class);
                    intent.putExtra("group_id", group_id);
                    intent.putExtra("scenicspot_id", TripInfoBean.getTid());
                    context.startActivity(intent);
                }
            });
        }

        /**
         * 酒店
         */
        final List<GroupDetailBean.DataBean.BasicSetMealBean.ListBean.LodgingInfoBean> lodging_info = item.getLodging_info();
        LinearLayout ll_trip_checkinhotel = helper.getView(R.id.ll_trip_checkinhotel);
        final TextView tv_chickinhotel_name = helper.getView(R.id.tv_chickinhotel_name);
        ImageView iv_chickinhotelimg = helper.getView(R.id.iv_chickinhotelimg);
        // The hotel image is registered for child clicks even when the lodging section is hidden;
        // the host's OnItemChildClickListener receives it with this row's position.
        helper.addOnClickListener(R.id.iv_chickinhotelimg);

        if (lodging_info.size() == 0){
            ll_trip_checkinhotel.setVisibility(View.GONE);
        }else{
            ll_trip_checkinhotel.setVisibility(View.VISIBLE);
            // Only the first lodging entry is shown; any further entries are not displayed.
            final GroupDetailBean.DataBean.BasicSetMealBean.ListBean.LodgingInfoBean lodgingInfoBean = lodging_info.get(0);
            ImageView iv_chickinhotelimg1 = helper.getView(R.id.iv_chickinhotelimg);
            ImageView iv_goHoteldetail = helper.getView(R.id.iv_goHoteldetail);
            Glide.with(context)
                    .load(lodgingInfoBean.getPic())
                    .asBitmap()
                    .into(iv_chickinhotelimg1);
            helper.setText(R.id.tv_chickinhotel_name, lodgingInfoBean.getLodging_place());

            // The detail arrow shows only when a product id is present and the product type parses
            // to a nonzero integer; a type of "0" hides it and a non-numeric type throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(lodgingInfoBean.getLoger_product_id()) && Integer.valueOf(lodgingInfoBean.getLoger_product_type())!=0){
                iv_goHoteldetail.setVisibility(View.VISIBLE);
            }else{
                iv_goHoteldetail.setVisibility(View.GONE);
            }
            // The listener captures this bind's lodging entry, and setting it on each bind
            // replaces the one left by an earlier item in a recycled row.
            tv_chickinhotel_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String loger_product_id = lodgingInfoBean.getLoger_product_id();
                    String loger_product_type = lodgingInfoBean.getLoger_product_type();
                    // The click acts only for a non-empty id that parses to nonzero; a non-numeric
                    // id throws NumberFormatException inside the click.
                    if (!TextUtils.isEmpty(loger_product_id) && Integer.valueOf(loger_product_id) !=0){
                        Intent intent = new Intent();
                        // Type "1" opens the villa screen with the id as an int extra and type "2"
                        // the hotel screen with it as a string; any other type leaves the intent
                        // without a target class.
                        if (loger_product_type.equals("1")){
                            intent.setClass(context, VillaDetailsActivity.class);
                            intent.putExtra("villaDetailsId", Integer.valueOf(loger_product_id));
                        }else if (loger_product_type.equals("2")){
                            intent.setClass(context, HotelDetailActivity.class);
                            intent.putExtra("hotel_id", loger_product_id);
                        }
                        // ActivityNotFoundException is caught so an intent that resolves to no
                        // activity does not end the click with a crash.
                        try{
                            context.startActivity(intent);
                        }catch (ActivityNotFoundException e){
                            String msg = e.getMessage();
                        }
                    }
                }
            });

        }

        //餐厅
        List<String> meal_info_arr = item.getMeal_info_arr();
        LinearLayout ll_trip_mean = helper.getView(R.id.ll_trip_mean);
        // A non-empty meal list is read at indexes 0 to 2 for breakfast, lunch and dinner; a
        // missing lunch or dinner entry is shown empty.
        if (meal_info_arr.size() == 0){
            ll_trip_mean.setVisibility(View.GONE);
        }else{
            ll_trip_mean.setVisibility(View.VISIBLE);
            // get(0) cannot fail here because the size check above has already ruled out an empty
            // list.
            helper.setText(R.id.tv_breakfast, "早餐: "+meal_info_arr.get(0))
                  .setText(R.id.tv_lunch, "午餐: "+(meal_info_arr.size() > 1 ? meal_info_arr.get(1) : ""))
                  .setText(R.id.tv_dinner, "晚餐: "+(meal_info_arr.size() > 2 ? meal_info_arr.get(2) : ""));
        }


        // These row and section positions and sizes go only to the debug log; during binding the
        // views may not be laid out yet, so they can read 0.
        int convertViewTopInListView = helper.getConvertView().getTop();
        LinearLayout ll_dayplancontent = helper.getView(R.id.ll_dayplancontent);
        LinearLayout ll_trip_activity = helper.getView(R.id.ll_trip_activity);
        LogUtil.d(ll_trip_activity.getTop()+"===="+ll_trip_activity.getHeight()+"================item的高度"+convertViewTopInListView+"====="+ helper.getConvertView().getHeight()+"=="+ helper.getConvertView().getScrollY());



    }
}
