/*
 * Binds one age option per row, showing its text with the "岁" suffix and coloring it by the bean's
 * selected flag.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.SelectTextBean;

import java.util.List;

public class KidsOptionAdapter extends BaseQuickAdapter<SelectTextBean, BaseViewHolder> {

    private Context context;

    public KidsOptionAdapter(Context context, int layoutResId, @Nullable List<SelectTextBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectTextBean item) {
        // The suffix is appended to whatever getText returns, so a text of "5" shows as "5岁".
        helper.setText(R.id.tv_address_item, item.getText() + "岁");
        TextView tv_kids_age = helper.getView(R.id.tv_address_item);
        boolean selected = item.isSelected();
        // Color follows only the bean's flag, so callers change isSelected and notify the adapter
        // to redraw.
        if (selected) {
            tv_kids_age.setTextColor(Color.parseColor("#ff8000"));
        } else {
            tv_kids_age.setTextColor(Color.parseColor("#444444"));
        }
    }
}
