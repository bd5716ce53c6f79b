/*
 * Lists selectable address options and highlights the entry whose item is marked selected.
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

public class AddressOptionAdapter extends BaseQuickAdapter<SelectTextBean,BaseViewHolder> {
    private Context context;

    public AddressOptionAdapter(Context context,int  layoutID, List<SelectTextBean> data) {
        super(layoutID, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectTextBean item) {

        helper.setText(R.id.tv_address_item,item.getText());
        TextView tv_address_item = (TextView) helper.getView(R.id.tv_address_item);
        // A selected item is drawn in orange and any other in dark grey. Both branches set the
        // colour because a recycled row would otherwise keep the colour of its previous item.
        if (item.isSelected()) {
            tv_address_item.setTextColor(Color.parseColor("#ff8000"));
        } else {
            tv_address_item.setTextColor(Color.parseColor("#444444"));
        }


    }
}
