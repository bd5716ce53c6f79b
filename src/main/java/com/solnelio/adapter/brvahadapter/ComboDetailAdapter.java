/*
 * Lists combo packages with name, validity range and price.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.ComboModel;

import java.util.List;

public class ComboDetailAdapter extends BaseQuickAdapter<ComboModel,BaseViewHolder> {
    private Context context;

    public ComboDetailAdapter(Context context,int  layoutID, List<ComboModel> data) {
        super(layoutID, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComboModel item) {
        helper.setText(R.id.tv_combotitle_item,item.getName());

        // The start and end dates are joined by a slash into a single range string.
        helper.setText(R.id.tv_date_item,item.getSdate()+"/"+item.getEdate());
        helper.setText(R.id.tv_price,"¥"+item.getPrice());

    }
}
