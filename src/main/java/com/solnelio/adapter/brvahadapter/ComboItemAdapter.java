/*
 * Lists combo packages by name with a per-set price.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.ComboModel;

import java.util.List;

public class ComboItemAdapter extends BaseQuickAdapter<ComboModel,BaseViewHolder> {
    private Context context;

    public ComboItemAdapter(Context context,int  layoutID, List<ComboModel> data) {
        super(layoutID, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComboModel item) {
        helper.setText(R.id.tv_comboname,item.getName());

        // The price sits between "¥ " and "/套", so 299 shows as "¥ 299/套", i.e. per set.
        helper.setText(R.id.tv_comboprice,"¥ "+item.getPrice()+"/套");
    }
}
