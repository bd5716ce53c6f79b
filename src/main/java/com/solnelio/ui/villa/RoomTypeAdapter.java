/*
 * Binds one row per room price option of a villa into a RecyclerView and tracks which single row
 * is selected. Each bind fills bedroom count, nightly price, capacity, minimum stay and total from
 * a ResultPriceBean, sizes the row by whether it has a memo, and highlights the row whose position
 * equals selectItem. Tapping another row stores its position, reports it through
 * RoomItemSelectedListener and rebinds every row so the highlight moves. The owning activity
 * supplies the inflater, dimensions and colors used on each bind.
 */
package com.solnelio.ui.villa;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnelio.R;
import com.solnelio.model.ResultPriceBean;

import java.util.List;

class RoomTypeAdapter extends RecyclerView.Adapter<RoomTypeAdapter.RoomTypeHolder> {
    //记录当前选中项的位置
    private int selectItem = 0;
    /**
     * Source rows; a null list is allowed and shows zero items.
     */
    private List<ResultPriceBean> resultPriceList;
    private VillaDetailsActivity villaDetailsActivity;
    /**
     * Overwritten on every bind, so it only reflects the row currently being bound.
     */
    private ResultPriceBean bean;
    private RoomItemSelectedListener roomItemSelectedListener;
    private String start_time, end_time, villaName;
    private int villaId;

    //定义接口
    interface RoomItemSelectedListener {
        void OnRoomItemSelected(int position);
    }

    /**
     * The activity supplies the layout inflater and resources used by every bind.
     */
    public RoomTypeAdapter(List<ResultPriceBean> resultPriceList, VillaDetailsActivity villaDetailsActivity) {
        this.resultPriceList = resultPriceList;
        this.villaDetailsActivity = villaDetailsActivity;
    }

    public void setTime(String start_time, String end_time) {
        this.start_time = start_time;
        this.end_time = end_time;
    }

    public void setResultPriceList(List<ResultPriceBean> resultPriceList) {
        this.resultPriceList = resultPriceList;
    }

    public void setVillaInfo(String villaName, int villaId) {
        this.villaId = villaId;
        this.villaName = villaName;
    }

    public void setRoomItemSelectedListener(RoomItemSelectedListener listener) {
        roomItemSelectedListener = listener;
    }

    @Override
    public RoomTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = villaDetailsActivity.getLayoutInflater();
        // The row layout's root must be a LinearLayout or the cast fails; passing false leaves
        // attaching to the RecyclerView.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.room_type_item, parent, false);
        RoomTypeHolder holder = new RoomTypeHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RoomTypeHolder holder, final int position) {
        bean = resultPriceList.get(position);
        String minDay = bean.getMini_stay();
        holder.tv_bedroomCount.setText(bean.getBedroom() + "卧室");
        holder.tv_perPrice.setText("￥" + bean.getPer_price() + "/晚");
        holder.tv_maxPerson.setText("最多入住" + bean.getMax_person() + "人");
        // A missing or empty minimum stay shows a placeholder text instead of a number.
        if (TextUtils.isEmpty(minDay)){
            holder.tv_minDays.setText("暂无信息");
        }else{
            holder.tv_minDays.setText("最少入住" + bean.getMini_stay() + "天");
        }

        holder.tv_days.setText(bean.getDay_diff() + "晚总共");
        // Rows without a memo hide the memo area and use the shorter content height, rows with one
        // use the taller item height; both branches set the height because holders are reused.
        if (TextUtils.isEmpty(bean.getMemo())) {
            holder.memoLayout.setVisibility(View.GONE);
            holder.roomTypeItemLayout.getLayoutParams().height = (int) villaDetailsActivity.getResources().getDimension(R.dimen.room_type_content_height);
        } else {
            holder.memoLayout.setVisibility(View.VISIBLE);
            holder.memoTv.setText(bean.getMemo());
            holder.roomTypeItemLayout.getLayoutParams().height = (int) villaDetailsActivity.getResources().getDimension(R.dimen.room_type_item_height);
        }
        int discount=0;
        // Anything other than a parsable integer, including null, leaves discount at 0, so the row
        // is treated as not discounted.
        try{
            discount=Integer.parseInt(bean.getIs_discount());
        } catch (Exception e) {}

        int oldPrice=0;
        // A missing or non-numeric old price counts as 0, so no struck-through price is shown.
        double listedOldPrice=0;
        try{
            listedOldPrice=Double.parseDouble(bean.getOld_price());
        } catch (Exception e) {}
        // The struck-through old price appears only when is_discount is exactly 1 and the old
        // price parses to non-zero: is_discount "1" with old_price "880" shows it, "1" with "0"
        // hides it.
        if(discount==1  &&  listedOldPrice!=0){
            holder.tv_oldPrice.setVisibility(View.VISIBLE);
            // setFlags replaces the paint flags outright, leaving only strike-through and
            // anti-aliasing on.
            holder.tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            holder.tv_oldPrice.setText("￥" + bean.getOld_price());
        }else{
            holder.tv_oldPrice.setVisibility(View.GONE);
        }
        // oldPrice receives the parsed total here; a total that is not a whole number, such as
        // "1200.5", fails to parse and stays 0, so the consult-service text is shown.
        try{
            oldPrice=Integer.parseInt(bean.getTotal());
        } catch (Exception e) {

        }
        if(oldPrice!=0){
            holder.tv_newPrice.setText("￥" + bean.getTotal());
        }else{
            holder.tv_newPrice.setText("价格详情请咨询客服");
        }

        // Only the row at selectItem gets the selected background; the others are reset explicitly
        // because recycled holders may still carry it.
        if (position == selectItem) {
            holder.roomTypeItemLayout.setBackgroundResource(R.drawable.villa_bottom_item_selected);
        } else {
            holder.roomTypeItemLayout.setBackgroundColor(villaDetailsActivity.getResources().getColor(R.color.background_material_light));
        }
        // Every bind reports the current selection, so the listener is called repeatedly with the
        // same position and must be set before the first bind.
        roomItemSelectedListener.OnRoomItemSelected(selectItem);
        holder.roomTypeItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected row does nothing; otherwise the whole list is
                // rebound so the previous row loses its highlight.
                if (selectItem != position) {
                    selectItem = position;
                    roomItemSelectedListener.OnRoomItemSelected(selectItem);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return resultPriceList == null ? 0 : resultPriceList.size();
    }

    class RoomTypeHolder extends RecyclerView.ViewHolder {
        RelativeLayout roomTypeItemLayout;
        TextView tv_bedroomCount, tv_perPrice, tv_maxPerson, tv_minDays, tv_days, tv_newPrice, tv_oldPrice, memoTv;
        LinearLayout memoLayout;

        public RoomTypeHolder(View itemView) {
            super(itemView);
            roomTypeItemLayout = itemView.findViewById(R.id.room_type_layout);
            tv_bedroomCount = itemView.findViewById(R.id.tv_bedroomCount);
            tv_perPrice = itemView.findViewById(R.id.tv_perPrice);
            tv_maxPerson = itemView.findViewById(R.id.tv_maxPerson);
            tv_minDays = itemView.findViewById(R.id.tv_minDays);
            tv_days = itemView.findViewById(R.id.tv_days);
            tv_newPrice = itemView.findViewById(R.id.tv_newPrice);
            tv_oldPrice = itemView.findViewById(R.id.tv_oldPrice);
            memoTv = itemView.findViewById(R.id.room_type_memo_tv);
            memoLayout = itemView.findViewById(R.id.room_type_memo_layout);
        }
    }
}
