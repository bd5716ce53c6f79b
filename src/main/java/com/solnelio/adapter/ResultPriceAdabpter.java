/*
 * Shows bookable price options for a villa, one row per ResultPriceBean, with bedroom count,
 * nightly price, maximum guests, minimum stay, requested nights and total. Rows reuse a
 * ResultPriceViewHolder stored in the view's tag. The caller supplies the stay dates through
 * setTime and the villa through setVillaInfo. The reserve button reads these at click time,
 * compares the requested nights with the minimum stay, and either shows a toast or opens
 * MyOrderDetailActivity.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.common.DataManager;
import com.solnelio.model.ResultPriceBean;
import com.solnelio.ui.my.MyOrderDetailActivity;

import java.util.List;

public class ResultPriceAdabpter extends BaseAdapter {
    private Activity activity;
    private List<ResultPriceBean> resultPriceList;
    private static String TAG = "solnelio ResultPriceAdabpter";
    /**
     * Set by setTime and read only when reserve is tapped, so a later setTime still reaches the
     * intent; if never set, they go out as null.
     */
    private String start_time;
    private String end_time;
    private String villaName;
    private int villaId;
    /**
     * Overwritten on each getView, so it holds the last bound row, not the one tapped.
     */
    private ResultPriceBean bean;

    public ResultPriceAdabpter(List<ResultPriceBean> price_list, Activity act) {
        this.activity = act;
        this.resultPriceList = price_list;
    }

    public void setTime(String start_time, String end_time) {
        this.start_time = start_time;
        this.end_time = end_time;
    }

    /**
     * Replaces only the list reference; the rows change after the caller calls
     * notifyDataSetChanged.
     */
    public void setResultPriceList(List<ResultPriceBean> results) {
        this.resultPriceList = results;
    }

    /**
     * Shared by all rows, so every reserve intent carries this name and id; the id is 0 if this is
     * never called.
     */
    public void setVillaInfo(String villaName, int villaId) {
        this.villaName = villaName;
        this.villaId = villaId;
    }

    @Override
    public int getCount() {
        return resultPriceList == null ? 0 : resultPriceList.size();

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
        bean = resultPriceList.get(position);
        // the reserve button must act on its own row, not on the last bound one
        final ResultPriceBean itemBean = bean;

        ResultPriceViewHolder holder;
        // A new view has its children looked up once and stored as its tag; a recycled view gets
        // them back from the tag without another findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.villa_price_item, null);
            holder = new ResultPriceViewHolder();
            holder.tv_bedroomCount = (TextView) convertView.findViewById(R.id.tv_bedroomCount);
            holder.tv_perPrice = (TextView) convertView.findViewById(R.id.tv_perPrice);
            holder.tv_maxPerson = (TextView) convertView.findViewById(R.id.tv_maxPerson);
            holder.tv_minDays = (TextView) convertView.findViewById(R.id.tv_minDays);
            holder.tv_days = (TextView) convertView.findViewById(R.id.tv_days);
            holder.tv_newPrice = (TextView) convertView.findViewById(R.id.tv_newPrice);
            holder.btn_reserve = (TextView) convertView.findViewById(R.id.villa_reserve);
            convertView.setTag(holder);
        } else {
            holder = (ResultPriceViewHolder) convertView.getTag();
        }

        holder.tv_bedroomCount.setText(bean.getBedroom() + activity.getResources().getString(R.string.villa_map_bedroom));
        String ench_price = activity.getResources().getString(R.string.villadect_nights);
        holder.tv_perPrice.setText("￥" + bean.getPer_price() + ench_price);
        String max_person = activity.getString(R.string.max_person);
        // max_person, mini_stay and day_diff are format templates filled with the bean's values
        // through String.format.
        holder.tv_maxPerson.setText(String.format(max_person, bean.getMax_person()));

        String mini_stay = activity.getString(R.string.mini_stay);
        holder.tv_minDays.setText(String.format(mini_stay, bean.getMini_stay()));
        String day_diff = activity.getString(R.string.day_diff);
        holder.tv_days.setText(String.format(day_diff, bean.getDay_diff()));
        // The total has to parse as an integer: "0" shows the no_price text and "2400" shows
        // ￥2400; a null or non-numeric total throws NumberFormatException while binding.
        if (Integer.parseInt(bean.getTotal()) != 0) {
            holder.tv_newPrice.setText("￥" + bean.getTotal());
        } else {
            String no_price = activity.getResources().getString(R.string.no_price);
            holder.tv_newPrice.setText(no_price);
        }
        holder.btn_reserve.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String mini_staytime = itemBean.getMini_stay();
                String day_difftime = itemBean.getDay_diff();
                int mini_stay = 0;
                int day_difference = 0;
                // Empty values count as 0; non-numeric ones make Integer.valueOf throw.
                if (!TextUtils.isEmpty(mini_staytime)) {
                    mini_stay = Integer.valueOf(mini_staytime);
                }
                if (!TextUtils.isEmpty(day_difftime)) {
                    day_difference = Integer.valueOf(day_difftime);
                }
                // With mini_stay 3, a day_diff of 2 shows the toast, while 3 or more opens the
                // order screen.
                if (day_difference < mini_stay) {
                    String tips = activity.getString(R.string.selecttime_over_minihometime);
                    DataManager.getInstance(activity).showToast(tips);
                } else {
                    Intent intent = new Intent();
                    // The villa name and id come from setVillaInfo and the dates from setTime;
                    // bedroom and flag come from the tapped row.
                    intent.putExtra("villaName", villaName);
                    intent.putExtra("villaDetailsId", villaId);
                    intent.putExtra("bedroom", itemBean.getBedroom());
                    intent.putExtra("flag", itemBean.getFlag());
                    intent.putExtra("start_time", start_time);
                    intent.putExtra("end_time", end_time);
                    intent.setClass(activity, MyOrderDetailActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * An inner class caching one row's views; one instance lives in each row view's tag.
     */
    class ResultPriceViewHolder {
        TextView tv_bedroomCount;
        TextView tv_perPrice;
        TextView tv_maxPerson;
        TextView tv_minDays;
        TextView tv_days;
        TextView tv_newPrice;
        TextView btn_reserve;
    }

}
