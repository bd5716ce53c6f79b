/*
 * Builds each room-type row of the villa details screen as a ListView adapter, showing bedroom
 * count, nightly or combo price, capacity, minimum stay, memo, discount, fee breakdown and a
 * book-or-enquire button. The list, stay dates, villa info and isSpice flag come from outside.
 * setResultPriceList, setVillaTypeInfo, setSelect and setCleanState refresh the list; setTime and
 * setVillaInfo do not. selectItem marks the outlined row and changes through setSelect,
 * setCleanState or a tap on a row's button, which also reports the position to
 * roomItemSelectedListener.
 */
package com.solnelio.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.ResultPriceBean;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.DateUtil;
import com.solnelio.util.StringUtils;

import java.math.BigDecimal;
import java.util.List;

/***************
 *房型适配器
 ****************/
public class ListRoomTypeAdapter extends BaseAdapter {

    private List<ResultPriceBean> resultPriceList;
    private VillaDetailsActivity villaDetailsActivity;
    /**
     * -1 means no row is selected, so no row gets the outline.
     */
    private int selectItem = -1;
    /**
     * Holds the bean of the row bound last; every getView call overwrites it.
     */
    private ResultPriceBean bean ;
    private String start_time ;
    private String end_time;
    private String villaName ;
    private int villaId;
    /**
     * Only the value "1" makes non-combo rows show the minimum stay as the night count and a total
     * rebuilt from it; null or any other value uses the bean's own day difference and total.
     */
    private String isSpice;

    public ListRoomTypeAdapter(List<ResultPriceBean> resultBean, VillaDetailsActivity villaDetailsActivity){
        this.resultPriceList = resultBean;
        this.villaDetailsActivity = villaDetailsActivity;
    }

    /**
     * Read by DateUtil.getDayOffset in getView to choose the button text; no refresh is triggered,
     * so the dates must be set before rows bind.
     */
    public void setTime(String start_time, String end_time) {
        this.start_time = start_time;
        this.end_time = end_time;
    }

    public void setResultPriceList(List<ResultPriceBean> resultPriceList) {
        this.resultPriceList = resultPriceList;
        notifyDataSetChanged();
    }

    public void setVillaInfo(String villaName, int villaId) {
        this.villaId = villaId;
        this.villaName = villaName;
    }

    public void setVillaTypeInfo(String isspice) {
        this.isSpice = isspice;
        notifyDataSetChanged();
    }


    public void setCleanState() {
        this.selectItem = -1;
        notifyDataSetChanged();
    }

    public void setSelect(int currentPosition) {
        this.selectItem = currentPosition;
        notifyDataSetChanged();
    }

    public RoomItemSelectedListener roomItemSelectedListener;

    public void setRoomItemSelectedListener(RoomItemSelectedListener roomItemSelectedListener) {
        this.roomItemSelectedListener = roomItemSelectedListener;
    }


    @Override
    public int getCount() {
        // A null list reports zero rows.
        return resultPriceList == null?0:resultPriceList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultPriceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RoomTypeHolder holder;
        // The holder is created once per inflated view and kept in its tag, so findViewById runs
        // only for new views.
        if(convertView==null){
            convertView =  villaDetailsActivity.getLayoutInflater().inflate(R.layout.room_type_item, null);
            holder = new RoomTypeHolder(convertView);
            convertView.setTag(holder);

        }else{
            holder = (RoomTypeHolder) convertView.getTag();
        }
        bean = resultPriceList.get(position);
        Logger.d(isSpice+ "===bean  tostring===" + bean.toString());

        holder.tv_bedroomCount.setText(bean.getBedroom()+villaDetailsActivity.getResources().getString(R.string.villa_map_bedroom));
        String perPrice = bean.getPer_price();
        // An empty or "0" per-night price shows the No_price text; combo rows (ismeal 1) show the
        // price per set, others per night.
        if (!TextUtils.isEmpty(perPrice)&&!"0".equals(perPrice)){
            if(bean.getIsmeal()==1){
                holder.tv_perPrice.setText("￥" + bean.getPer_price()+"/套");
            }else{
                holder.tv_perPrice.setText("￥" + bean.getPer_price() + villaDetailsActivity.getResources().getString(R.string.One_night));
            }
        } else {
            holder.tv_perPrice.setText(villaDetailsActivity.getResources().getString(R.string.No_price));
        }
        holder.tv_maxPerson.setText(villaDetailsActivity.getResources().getString(R.string.up_to) + bean.getMax_person() + villaDetailsActivity.getResources().getString(R.string.peoples));

        if( bean.getMini_stay() != null){
            // Word order follows the activity's languageid: 0 or 1 put the label before the
            // number, 2 puts the number first, and any other id falls back to Constants.Language;
            // if that is not 0 either, the view keeps the text from its previous binding.
            if(villaDetailsActivity.languageid==1||villaDetailsActivity.languageid==0){
                holder.tv_minDays.setText(villaDetailsActivity.getResources().getString(R.string.nights_min) + bean.getMini_stay() + villaDetailsActivity.getResources().getString(R.string.tday));
            }else if(villaDetailsActivity.languageid==2){
                holder.tv_minDays.setText(bean.getMini_stay() + villaDetailsActivity.getResources().getString(R.string.nights_min));
            }else if(Constants.Language==0){
                holder.tv_minDays.setText(villaDetailsActivity.getResources().getString(R.string.nights_min) + bean.getMini_stay()+villaDetailsActivity.getString(R.string.tday));
            }
        } else {
            holder.tv_minDays.setText("暂无信息");
        }
        //备注
        if (TextUtils.isEmpty(bean.getMemo())){
            holder.memoLayout.setVisibility(View.GONE);
        }else {
            holder.memoLayout.setVisibility(View.VISIBLE);
            holder.memoTv.setText(bean.getMemo());
        }

        //折扣
        int is_discount = 0;
        // A missing or non-numeric is_discount stays 0, so no struck-through price is shown.
        try {
            is_discount = Integer.parseInt(bean.getIs_discount());
        }catch (Exception e){}
        // E.g. is_discount "1", old price "800" and total "650" show ¥800 struck through; an old
        // price equal to the total hides it.
        if(is_discount == 1 && !"0".equals(bean.getOld_price()) && !bean.getOld_price().equals(bean.getTotal())) {
            holder.tv_oldPrice.setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag, so anti-aliasing is set together with
            // strike-through to keep the text smooth.
            holder.tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG); //中划线
            holder.tv_oldPrice.setText("￥" + bean.getOld_price());
        } else {
            holder.tv_oldPrice.setVisibility(View.GONE);
        }

        String total = bean.getTotal();
        // In this branch the night count shown is the minimum stay rather than the day difference,
        // and the total is rebuilt from it.
        if(!StringUtils.isEmpty(this.isSpice) && this.isSpice.equals("1") && bean.getIsmeal()!=1){
            holder.tv_days.setText(bean.getMini_stay()+villaDetailsActivity.getResources().getString(R.string.nights));
            //重新计算价格
            String price = "0";
            if(!StringUtils.isEmpty(bean.getPer_price())){
                price = bean.getPer_price();
            }
            price = StringUtils.replace(",","",price);
            if(StringUtils.isEmpty(price)){
                price = "0";
            }
            if(StringUtils.isEmpty(bean.getMini_stay())){
                //没有返回最少入住时间的情况
                bean.setMini_stay("1");
            }
            // Decimal arithmetic keeps a decimal price or stay, and a large product, exact.
            total = new BigDecimal(bean.getMini_stay()).multiply(new BigDecimal(price)).stripTrailingZeros().toPlainString();
        }else{
            holder.tv_days.setText(bean.getDay_diff()+villaDetailsActivity.getResources().getString(R.string.nights));
        }
        //价格
        if(!TextUtils.isEmpty(total) && !"0".equals(total)){
            holder.tv_newPrice.setText("￥" + total);
        }else{
            holder.tv_newPrice.setText(villaDetailsActivity.getResources().getString(R.string.customer_service));
        }

        // Both branches set the background because a recycled view may still carry the outline.
        if(position == selectItem){
            holder.roomTypeItemLayout.setBackgroundResource(R.drawable.primary_rect_outline);
        }else{
            holder.roomTypeItemLayout.setBackgroundColor(villaDetailsActivity.getResources().getColor(R.color.white));
        }

        //费用详情
        if(bean.getTax().equals("0") && bean.getService_fee().equals("0")){
            holder.ll_freedetails.setVisibility(View.GONE);
        }else{
            if(bean.getTax().equals("0.0") && bean.getService_fee().equals("0.0")){
                holder.ll_freedetails.setVisibility(View.GONE);
            }else{
                if(bean.getIsmeal()==1){
                    holder.ll_freedetails.setVisibility(View.GONE);
                }else{
                    holder.ll_freedetails.setVisibility(View.VISIBLE);
                }
            }
        }

        //税费
        if(bean.getTax().equals("0")){
            holder.ll_taxfree.setVisibility(View.GONE);
        }else{
            if(bean.getTax().equals("0.0")){
                holder.ll_taxfree.setVisibility(View.GONE);
            }else{
                holder.ll_taxfree.setVisibility(View.VISIBLE);
            }
        }
        holder.tv_taxfree.setText("￥" + bean.getTax());

        //服务费
        if(bean.getService_fee().equals("0")){
            holder.ll_servicefree.setVisibility(View.GONE);
        }else{
            if(bean.getService_fee().equals("0.0")){
                holder.ll_servicefree.setVisibility(View.GONE);
            }else{
                holder.ll_servicefree.setVisibility(View.VISIBLE);
            }
        }
        holder.tv_servicefree.setText("￥" + bean.getService_fee());

        //折扣
        if(bean.getDiscount().equals("0")){
            holder.ll_discountfree.setVisibility(View.GONE);
        }else{
            if(bean.getDiscount().equals("0.0")){
                holder.ll_discountfree.setVisibility(View.GONE);
            }else{
                holder.ll_discountfree.setVisibility(View.VISIBLE);
            }
        }
        // Combo rows hide the night count, minimum stay, total block and divider; the else branch
        // restores them because a recycled view may come from a combo row.
        if(bean.getIsmeal()==1){
            //combo
            holder.ll_combotag.setVisibility(View.VISIBLE);
            holder.tv_days.setVisibility(View.GONE);
            holder.tv_minDays.setVisibility(View.GONE);
            holder.ll_total_price.setVisibility(View.GONE);
            holder.view_line_sp.setVisibility(View.GONE);
        } else {
            holder.ll_combotag.setVisibility(View.GONE);
            holder.tv_days.setVisibility(View.VISIBLE);
            holder.tv_minDays.setVisibility(View.VISIBLE);
            holder.ll_total_price.setVisibility(View.VISIBLE);
            holder.view_line_sp.setVisibility(View.VISIBLE);
        }
        // E.g. a discount of "50" shows as -￥50.
        holder.tv_discountfree.setText("-￥" + bean.getDiscount());

        String mini_stay = bean.getMini_stay();
        if(!TextUtils.isEmpty(mini_stay)){
            // Integer.valueOf throws NumberFormatException on a mini stay that is not a whole
            // number, such as "2.5".
            int minDays=  Integer.valueOf(mini_stay);
            int orderDays = DateUtil.getDayOffset(start_time,end_time);


            // Uses the bean's own total, not the one rebuilt above; booking shows only for a
            // non-zero total and a stay of at least one day and not shorter than the minimum, e.g.
            // minimum 3 with a 2-day stay shows the enquiry label.
            if(bean.getTotal()==null||bean.getTotal().equals("0")||(orderDays==0)||(orderDays<minDays)) {
                holder.tv_selected.setText("提交咨询");
            }else{
                holder.tv_selected.setText("立即预订");
            }

        }else{
            holder.tv_selected.setText("提交咨询");
        }

        holder.tv_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the selected row only reports it again; tapping another row moves the
                // selection and redraws so the outline follows. The listener must be set before
                // any tap.
                if(selectItem == position) {
                    roomItemSelectedListener.OnRoomItemSelected(selectItem);
                }else{
                    selectItem = position;
                    roomItemSelectedListener.OnRoomItemSelected(selectItem);
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    class RoomTypeHolder{
        TextView tv_bedroomCount;   //卧室
        TextView tv_perPrice;       //日均价格
        TextView tv_maxPerson;      //最大入住人数
        TextView tv_minDays;        //最少入住天数
        TextView tv_days;           //总天数
        TextView tv_newPrice;       //当前价格
        TextView tv_oldPrice;       //原价格
        //备注信息
        LinearLayout memoLayout;
        TextView memoTv;

        LinearLayout ll_freedetails;       //服务费、税费
        LinearLayout ll_taxfree;
        LinearLayout ll_servicefree;
        LinearLayout ll_discountfree;
        LinearLayout ll_combotag;           //combo标签
        LinearLayout ll_total_price;        //总价标签
        TextView tv_taxfree;
        TextView tv_servicefree;
        TextView tv_discountfree;
        RelativeLayout roomTypeItemLayout;    //房型页布局
        TextView tv_selected;               //立即预订、提交咨询
        View view_line_sp;                 //竖线美化

        public RoomTypeHolder(View view){
            roomTypeItemLayout  = view.findViewById(R.id.room_type_layout);
            tv_bedroomCount     = view.findViewById(R.id.tv_bedroomCount);
            tv_perPrice         = view.findViewById(R.id.tv_perPrice);
            tv_maxPerson        = view.findViewById(R.id.tv_maxPerson);
            tv_minDays          = view.findViewById(R.id.tv_minDays);
            tv_days             = view.findViewById(R.id.tv_days);
            tv_newPrice         = view.findViewById(R.id.tv_newPrice);
            tv_oldPrice         = view.findViewById(R.id.tv_oldPrice);

            memoTv              = view.findViewById(R.id.room_type_memo_tv);
            memoLayout          = view.findViewById(R.id.room_type_memo_layout);

            ll_freedetails      = view.findViewById(R.id.ll_freedetails);
            ll_taxfree          = view.findViewById(R.id.ll_taxfree);
            ll_servicefree      = view.findViewById(R.id.ll_servicefree);
            ll_discountfree     = view.findViewById(R.id.ll_discountfree);
            ll_combotag         = view.findViewById(R.id.ll_combo);
            ll_total_price      = view.findViewById(R.id.ll_total_price);
            tv_taxfree          = view.findViewById(R.id.tv_taxfree);
            tv_servicefree      = view.findViewById(R.id.tv_servicefree);
            tv_discountfree     = view.findViewById(R.id.tv_discountfree);
            tv_selected         = view.findViewById(R.id.tv_selected);
            view_line_sp             = view.findViewById(R.id.view_line_sp);
        }
    }

    /**
     * Receives the tapped row's position from its book-or-enquire button.
     */
    public interface RoomItemSelectedListener{
        void OnRoomItemSelected(int currentPosition);
    }


}
