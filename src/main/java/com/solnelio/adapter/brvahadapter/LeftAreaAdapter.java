/*
 * Binds one entry of a left-hand selection column, drawing the selected entry with an accent
 * background, orange text and a visible indicator, and every other entry plain.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.SelectTextBean;

import java.util.List;

public class LeftAreaAdapter extends BaseQuickAdapter<SelectTextBean, BaseViewHolder> {

    private Context context;

    public LeftAreaAdapter(Context context, int layoutResId, @Nullable List<SelectTextBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectTextBean item) {
        helper.setText(R.id.tv_lefttitle, item.getText());
        TextView tv_lefttitle = helper.getView(R.id.tv_lefttitle);
        LinearLayout  ll_left_content=helper.getView(R.id.ll_left_content);
        TextView left_indicator=helper.getView(R.id.tv_indicator);
        boolean selected = item.isSelected();
        // Every visual property is set in both branches, so a recycled row never keeps the look of
        // its previous item.
        if (selected) {
            ll_left_content.setBackgroundResource(R.color.colorAccent);
            tv_lefttitle.setTextColor(Color.parseColor("#ff8000"));
            left_indicator.setVisibility(View.VISIBLE);
        } else {
            ll_left_content.setBackgroundResource(R.color.white);
            tv_lefttitle.setTextColor(Color.parseColor("#444444"));
            // INVISIBLE rather than GONE keeps the indicator's space in the layout for unselected
            // rows.
            left_indicator.setVisibility(View.INVISIBLE);
        }
    }
}
