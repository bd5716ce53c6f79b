/*
 * Lists the per-day rates of a villa price calculation, one row per date showing the date and that
 * day's rate prefixed with ¥.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.CalculateVillaPrice;

import java.util.List;

public class RoomFreeDesdapter extends BaseQuickAdapter<CalculateVillaPrice.DailyRateBean, BaseViewHolder> {
    private Context context;

    public RoomFreeDesdapter(Context context, int layoutResId, List<CalculateVillaPrice.DailyRateBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CalculateVillaPrice.DailyRateBean item) {
        // The rate is appended exactly as the model gives it, with no formatting, so a rate of
        // 1200 shows as "¥1200".
        holder.setText(R.id.tv_date, item.getDate())
                .setText(R.id.tv_pricedes, "¥" + item.getRate());
    }
}
