/*
 * Binds month cells through BaseQuickAdapter. Each cell shows the bean's month number followed by
 * the month character, in black when isCanSelected is true and in light grey otherwise. The colour
 * is set on both branches, so a recycled cell never keeps the previous month's colour.
 */
package com.solnelio.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.YearMonthDateBean;

import java.util.List;

public class TravelMonthAdapter extends BaseQuickAdapter<YearMonthDateBean,BaseViewHolder> {

    public TravelMonthAdapter(List<YearMonthDateBean> list) {
        super(R.layout.item_travel_month, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, YearMonthDateBean data) {

        TextView textView = helper.getView(R.id.tv_month);
        textView.setText(data.getMonth()+"月");
        if (data.isCanSelected()){
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
        }else {
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.grey_300));
        }

    }

}
