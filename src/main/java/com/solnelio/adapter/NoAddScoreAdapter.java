/*
 * ListView adapter over CouponBean rows, each showing a checkbox, price, title and expiry date,
 * with at most one row selected at a time. The selection is held in selectedCoupon as a list
 * index, with -1 meaning none. getView draws each row and checks the box of the selected index.
 * The checkbox click handler toggles the selection and, when moving it from one row to another,
 * tells mOnCouponCheckChangedListener the index being left. Callers read the result through
 * getSelectedCoupon.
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

public class NoAddScoreAdapter extends BaseAdapter {
    public static final String TGA = "NoAddScoreAdapter";

    private List<CouponBean> list;
    private Context context;
    private OnCouponCheckChangedListener mOnCouponCheckChangedListener;
    private OnCouponCheckChangedListener changeListener;

    /**
     * Index into list of the selected coupon, or -1 when nothing is selected.
     */
    private int selectedCoupon = -1;
    /**
     * getSelectedList hands out this same list object, so callers see and change the adapter's own
     * list.
     */
    private ArrayList<Integer> selectenodAddList = new ArrayList<>();

    public void setOnCouponCheckChangedListener(final OnCouponCheckChangedListener mOnCouponCheckChangedListener) {
        this.mOnCouponCheckChangedListener = mOnCouponCheckChangedListener;
    }

    private boolean canUse = false;
    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public ArrayList<Integer> getSelectedList() {
        return selectenodAddList;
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

    public int getSelectedCoupon() {
        return selectedCoupon;
    }

    public NoAddScoreAdapter(List<CouponBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    public interface OnCouponCheckChangedListener {
        void onCheckChanged(int position);
    }

    public static class ViewHolder {
        public CheckBox cbCheck;
        private TextView tvPrice, tvWay, tvDate,tvDate_title; //金额 方式 有效期

    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * A single holder field is reassigned on every getView call and is used only within that call.
     */
    ViewHolder holder = null;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CouponBean bean = list.get(position);
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_available_score,  parent, false);
            holder.cbCheck = (CheckBox) convertView.findViewById(R.id.cbCheck);

            holder.tvPrice = (TextView) convertView.findViewById(R.id.textView_price);
            holder.tvWay = (TextView) convertView.findViewById(R.id.tv_way);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvDate_title = (TextView) convertView.findViewById(R.id.tv_date_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With canUse false the checkbox is hidden and price and date use grey text.
        if (!canUse) {
            holder.cbCheck.setVisibility(View.GONE);
            holder.tvPrice.setTextColor(Color.parseColor("#FF757575"));
            holder.tvDate.setTextColor(Color.parseColor("#FF757575"));
        }
        // The checkbox is set on every bind, so a recycled row never keeps the checked state of a
        // row it showed before.
        if (selectedCoupon == position ) {
            holder.cbCheck.setChecked(true);
        } else {
            holder.cbCheck.setChecked(false);
        }
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: selectedCoupon is 2. A tap on row 2 clears it to -1 without calling the
                // listener. A tap on row 5 calls onCheckChanged(2) and then sets selectedCoupon to
                // 5. Only rows drawn after this tap show the new checked state.
                if (selectedCoupon == position) {
                    selectedCoupon = -1;
                } else {
                    if (selectedCoupon >= 0) {
                        mOnCouponCheckChangedListener.onCheckChanged(selectedCoupon);
                    }
                    selectedCoupon = position;
                }
            }
        });
        holder.tvPrice.setText("¥" + bean.getPrice());
        holder.tvWay.setText(bean.getTitle());
        // A date of "0000-00-00" is shown as the R.string.forever text; any other date is shown as
        // given.
        holder.tvDate.setText(bean.getUntil_date().equals("0000-00-00") ? context.getResources().getString(R.string.forever)
                : bean.getUntil_date());

        return convertView;
    }
}
