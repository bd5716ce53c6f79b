/*
 * Binds each destination group as a section with an optional title, an optional grid of
 * recent-history entries and a three-column grid of its places, each grid served by its own nested
 * adapter. Title taps and place picks are reported through the default EventBus. A picked place is
 * also appended to a history list persisted in the "history" store under "historyarea". Every bind
 * reloads that list into the shared historyaddress field, so click handlers from any row append to
 * whatever the most recent bind loaded. Tapping a history entry instead opens a screen chosen by
 * its fromType and areaType.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.EventModel.FinishEvent;
import com.solnelio.R;
import com.solnelio.common.DataManager;
import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.hotel.HotelListActivity;
import com.solnelio.model.HotelAreaBean;
import com.solnelio.model.HotelAreaEventBean;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.ui.villa.DestinationDetailsListActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.SPUtils;
import com.solnelio.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ItemAreaHotelAdapter extends BaseQuickAdapter<HotelAreaBean.DataBean.DestinationBean, BaseViewHolder> {

    private Context context;
    private List<HotelAreaEventBean> historylist;//最近浏览记录

    /**
     * A null historylist hides the history section in every row; type is stamped as fromType on
     * every event and history entry this adapter creates.
     */
    public ItemAreaHotelAdapter(Context context, int layoutResId, @Nullable List<HotelAreaBean.DataBean.DestinationBean> data, List<HotelAreaEventBean> historylist,int type) {
        super(layoutResId, data);
        this.context = context;
        this.historylist = historylist;
        this.type = type;
    }

    /**
     * Working copy of the persisted history, replaced on each bind and on clear; appends go to
     * whichever instance the field holds at click time.
     */
    private List<HotelAreaEventBean> historyaddress = new ArrayList<>();
    /**
     * When true, section titles become tappable and post an area event; changed through
     * setTapTitle.
     */
    private boolean isTap=false;

    /**
     * Rebinds every row so the new title-click state reaches views already on screen.
     */
    public void setTapTitle(boolean isTap) {
        this.isTap = isTap;
        notifyDataSetChanged();
    }
    private int type;
    /**
     * Requires a non-null title; a title made only of whitespace hides the header row.
     */
    @Override
    protected void convert(BaseViewHolder helper, final HotelAreaBean.DataBean.DestinationBean item) {
        final List<HotelAreaBean.DataBean.DestinationBean.ListBean> itemList = item.getList();
        final String title = item.getTitle();
        LinearLayout ll_item_title=helper.getView(R.id.ll_item_title);
        final LinearLayout ll_history_area=helper.getView(R.id.ll_history_area);
        final TextView tv_clearhistory=helper.getView(R.id.tv_clearhistory);
        if (TextUtils.isEmpty(title.trim())) {
            ll_item_title.setVisibility(View.GONE);
        } else {
            ll_item_title.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_title, title);
        }
        // When isTap is false, any listener from an earlier bind of a recycled view is removed.
        if (isTap){
            helper.getView(R.id.tv_item_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a non-empty did other than "0" produces an event; otherwise the tap
                    // does nothing.
                    if (!StringUtils.isEmpty(item.getDid())) {
                        if (!"0".equals(item.getDid())){
                            HotelAreaEventBean hotelAreaBean=new HotelAreaEventBean();
                            hotelAreaBean.setFromType(type);
                            hotelAreaBean.setAreaId(item.getDid());
                            hotelAreaBean.setAreaName(item.getTitle());
                            // Title taps are reported with area type "2", the same type recorded
                            // for place picks below.
                            hotelAreaBean.setAreaType("2");
                            EventBus.getDefault().post(hotelAreaBean);
                        }
                    }
                }
            });
        } else {
            helper.getView(R.id.tv_item_title).setOnClickListener(null);
        }
        // Reloaded on every bind so a save or clear done since the last bind is seen; a missing
        // key falls back to an empty list.
        historyaddress = (List<HotelAreaEventBean>) SPUtils.getInstance(context, "history").getObjectFromShare("historyarea");
        if (historyaddress == null) {
            historyaddress = new ArrayList<>();
        }
        if (historylist!=null){
            ll_history_area.setVisibility(View.VISIBLE);
            RecyclerView recycle_item_hotelarea=helper.getView(R.id.recycle_history_hotelarea);
            // A new three-column layout manager and adapter are created on every bind, replacing
            // whatever the recycled view held.
            recycle_item_hotelarea.setLayoutManager(new GridLayoutManager(context, 3));
            ItemAreaHistoryHotelitemAdapter hotelareaitemAdapter = new ItemAreaHistoryHotelitemAdapter(context, R.layout.itemhotelareaitem_layout, historylist);
            recycle_item_hotelarea.setAdapter(hotelareaitemAdapter);
            hotelareaitemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    // position indexes historylist directly, so that list must not change between
                    // bind and click.
                    HotelAreaEventBean historyAreaBean=historylist.get(position);
                    int fromtype=historyAreaBean.getFromType();
                    LogUtil.d("=========历史记录===="+historyAreaBean.toString());
                    // Caps growth: at 6 or more entries the oldest (index 0) is dropped before
                    // appending, so a list of 6 stays at 6, while lists of 0 to 5 grow by one.
                    if (historyaddress.size() > 5) {
                        historyaddress.remove(0);
                        historyaddress.add(historyAreaBean);
                    } else {
                        historyaddress.add(historyAreaBean);
                    }
                    SPUtils.getInstance(context, "history").saveObjectToShare("historyarea", historyaddress);
                    // fromtype 1 routes to hotel screens, 2 to villa or destination screens, and
                    // any other value to cruise web pages.
                    if (fromtype==1){
                        if (historyAreaBean.getAreaType().equals("4")){
                            Intent hotel_detail_activity=new Intent(context, HotelDetailActivity.class);
                            hotel_detail_activity.putExtra("hotel_id",historyAreaBean.getAreaId());
                            context.startActivity(hotel_detail_activity);
                            // FinishEvent is posted only on this hotel-detail path, not on the
                            // area-list path below.
                            EventBus.getDefault().post(new FinishEvent());
                        }else {
                            Intent area_intent = new Intent();
                            area_intent.setClass(context, HotelListActivity.class);
                            area_intent.putExtra("area_id", historyAreaBean.getAreaId());
                            context.startActivity(area_intent);
                        }
                    }else if (fromtype==2){
                        if (historyAreaBean.getAreaType().equals("1")){
                            Intent intent = new Intent(context, VillaDetailsActivity.class);
                            // Integer.valueOf needs the stored area id to be a decimal integer
                            // string, otherwise a NumberFormatException is thrown inside the
                            // click.
                            intent.putExtra("villaDetailsId",Integer.valueOf(historyAreaBean.getAreaId()));
                            context.startActivity(intent);
                        }else {
                            Intent destination_intent = new Intent();
                            destination_intent.setClass(context, DestinationDetailsListActivity.class);
                            destination_intent.putExtra("destinationId",Integer.valueOf(historyAreaBean.getAreaId()));
                            destination_intent.putExtra("showType",2);
                            context.startActivity(destination_intent);
                        }
                    }else {
                        // Area type "7" opens the villa page, types 11 to 14 open a cruise detail
                        // page, and anything else opens a cruise list page built from the area id.
                        if (historyAreaBean.getAreaType().equals("7")){
                            Intent intent_villa = new Intent();
                            intent_villa.setClass(context,VillaDetailsActivity.class);
                            intent_villa.putExtra("villaDetailsId",Integer.valueOf(historyAreaBean.getAreaId()));
                            context.startActivity(intent_villa);
                        }else if(historyAreaBean.getAreaType().equals("11")
                                ||historyAreaBean.getAreaType().equals("13")||historyAreaBean.getAreaType().equals("12")
                                ||historyAreaBean.getAreaType().equals("14")){
                            // The saved travel date is passed into the URL builder, and the result
                            // goes to the web view as banner_url with sharing turned on.
                            String cruise_date = DataManager.getInstance(mContext).readTempData("cruise_travel_date");
                            String cruise_line_url = StringUtils.generateCruiseDetailUrl(historyAreaBean.getAreaType(),historyAreaBean.getAreaId(),cruise_date);
                            Intent intent = new Intent();
                            intent.setClass(mContext, WebViewActivity.class);
                            intent.putExtra("banner_url",cruise_line_url);
                            intent.putExtra("is_show_share",true);
                            mContext.startActivity(intent);
                        }else {
                            String cruise_date = DataManager.getInstance(mContext).readTempData("cruise_travel_date");
                            String cruise_list_url  = StringUtils.generateCruiseListUrl(historyAreaBean.getAreaId(),"",cruise_date);
                            Intent intent = new Intent();
                            intent.setClass(mContext, com.solnelio.ui.main.WebViewActivity.class);
                            intent.putExtra("is_show_share",true);
                            intent.putExtra("banner_url",cruise_list_url);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
            // Clearing hides only this row's history container; a later rebind shows it again
            // while historylist is non-null, since that list is not emptied.
            tv_clearhistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_history_area.setVisibility(View.GONE);
                    // Clears every key in the "history" store, not only "historyarea", and
                    // empties the in-memory list.
                    SPUtils.getInstance(context,"history").clear();
                    historyaddress = new ArrayList<>();
                }
            });
        }else {
            ll_history_area.setVisibility(View.GONE);
        }
        // The places grid is built on every bind, whatever happened to the history section.
        RecyclerView recycle_item_hotelarea=helper.getView(R.id.recycle_item_hotelarea);
        recycle_item_hotelarea.setLayoutManager(new GridLayoutManager(context, 3));
        ItemAreaHotelitemAdapter hotelareaitemAdapter = new ItemAreaHotelitemAdapter(context, R.layout.itemhotelareaitem_layout, itemList);
        recycle_item_hotelarea.setAdapter(hotelareaitemAdapter);
        hotelareaitemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // itemList is captured from this bind's item, so position indexes that group's
                // places.
                HotelAreaBean.DataBean.DestinationBean.ListBean listBean = itemList.get(position);
                // The picked bean is changed in place, so the fromType tag stays on the shared
                // data object after the event is posted.
                listBean.setFromType(type);
                // Same cap as for history taps; each pick is stored as a new entry with area type
                // "2", so repeated picks of one place become separate entries.
                if (historyaddress.size() > 5) {
                    historyaddress.remove(0);
                    HotelAreaEventBean historyAreaBean = new HotelAreaEventBean(listBean.getName(), listBean.getId(),"2",type);
                    historyaddress.add(historyAreaBean);
                } else {
                    HotelAreaEventBean historyAreaBean = new HotelAreaEventBean(listBean.getName(), listBean.getId(),"2",type);
                    historyaddress.add(historyAreaBean);
                }
                SPUtils.getInstance(context, "history").saveObjectToShare("historyarea", historyaddress);
                EventBus.getDefault().post(listBean);
            }
        });
    }
}
