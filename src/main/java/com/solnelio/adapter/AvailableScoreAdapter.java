/*
 * Supplies rows for a list widget from CouponBean entries, each showing a yuan-prefixed price, a
 * title, an expiry date and a check box. The checked rows are kept as a list of row positions. The
 * caller can swap that list in or read it back, and tapping a check box adds or removes that row's
 * position in place. While the adapter is not marked usable, rows hide the check box and give the
 * price and date a fixed text color. Row views are recycled, and their child views are cached in a
 * holder stored as the view's tag.
 */
package com.solnelio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.model.CouponBean;

import java.util.ArrayList;
import java.util.List;

public class AvailableScoreAdapter extends BaseAdapter {
    public static final String TGA = "AvailableScoreAdapter";
    private List<CouponBean> list;
    private Context context;
    private int selectedCoupon = -1;
    /**
     * Positions are boxed Integers, so contains and indexOf match rows by value.
     */
    private ArrayList<Integer> selectedList = new ArrayList<>();
    /**
     * Starts false, so rows hide the check box until setCanUse(true) is called.
     */
    private boolean canUse = false;
    private OnCouponCheckChangedListener changeListener;

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public void setSelectedList(ArrayList<Integer> selectedList) {
        // Keeps the caller's list reference, so later check box taps change that same list.
        this.selectedList = selectedList;
    }

    public ArrayList<Integer> getSelectedList() {
        return selectedList;
    }

    public AvailableScoreAdapter(List<CouponBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public OnCouponCheckChangedListener getChangeListener() {
        return changeListener;
    }

    public void setChangeListener(OnCouponCheckChangedListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setSelectedCoupon(int selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CouponBean couponBean = list.get(position);


        ViewHolder holder;

        // A new row is inflated only when no recycled view is given; attachToRoot false keeps the
        // root's layout params without adding it to the parent.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_available_score, parent, false);
            holder.cbCheck = (CheckBox) convertView.findViewById(R.id.cbCheck);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.textView_price);
            holder.tvWay = (TextView) convertView.findViewById(R.id.tv_way);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvDate_title = (TextView) convertView.findViewById(R.id.tv_date_title);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();

        }

        // The disabled look is applied only while the adapter is not usable.
        if (!canUse) {
            holder.cbCheck.setVisibility(View.GONE);
            holder.tvPrice.setTextColor(Color.parseColor("#FF757575"));
            holder.tvDate.setTextColor(Color.parseColor("#FF757575"));
        }

        // The checked state is set on every bind because a recycled row still shows the state of
        // the position it held before.
        if (selectedList.contains(position)) {
            holder.cbCheck.setChecked(true);
        } else {
            holder.cbCheck.setChecked(false);
        }
        for (int i = 0; i < selectedList.size(); i++) {

        }
        // A fresh listener on each bind makes the captured position match the row now shown.
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // toggle this position in the selection
                if (selectedList.contains(position)) {
                    // indexOf is needed because remove(int) removes by index, not by value. For
                    // example, with [5, 2], tapping row 2 finds index 1 and leaves [5].
                    int index = selectedList.indexOf(position);

                    selectedList.remove(index);
                } else {
                    selectedList.add(position);
                }
                for (int i = 0; i < selectedList.size(); i++) {
                }

            }
        });

        holder.tvPrice.setText("¥" + couponBean.getPrice());
        holder.tvWay.setText(couponBean.getTitle());
        // The all-zero date string shows the forever text instead of a date; getUntil_date must
        // not be null because equals is called on it.
        holder.tvDate.setText(couponBean.getUntil_date().equals("0000-00-00") ? context.getString(R.string.forever) : couponBean.getUntil_date());

        return convertView;


    }

    private class ViewHolder {
        private TextView tvPrice;
        private TextView tvWay;
        private TextView tvDate;
        private TextView tvDate_title;
        private CheckBox cbCheck;

    }

    public interface OnCouponCheckChangedListener {
        void onCheckChanged(String selectedCoupon);
    }
}
