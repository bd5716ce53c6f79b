/*
 * Renders a row of selectable day titles for a trip plan, styling each title by its selected flag
 * so the selected one shows white text on a filled background.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.SelectTextBean;

import java.util.List;

public class TripPlanTitleAdapter extends BaseQuickAdapter<SelectTextBean, BaseViewHolder> {


    private Context context;
    private List<SelectTextBean> agedatas;


    public TripPlanTitleAdapter(Context context, int layoutResId, List<SelectTextBean> data) {
        super(layoutResId, data);
        this.context = context;
        agedatas = data;


    }


    @Override
    protected void convert(BaseViewHolder helper, SelectTextBean item) {
        int position = helper.getPosition();



        helper.setText(R.id.tv_trip_daytitle,item.getText());
        TextView tv= helper.getView(R.id.tv_trip_daytitle);
        // Both branches set the text color and the background, so a recycled row never keeps the
        // look of a previously selected item.
        if(item.isSelected()){
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundResource(R.drawable.btn_long_click);
        }else {
            tv.setTextColor(Color.parseColor("#ff8000"));
            tv.setBackgroundResource(R.drawable.btn_bg_k_maincolor_r20);
        }

    }
}
