/*
 * Displays option names, one per row, marking each selected option by text color; selection is
 * read from the item's own flag, so a change to that flag shows only once the row is bound again.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.SmallGroupListBean;

import java.util.List;

public class GroupOptionAdapter extends BaseQuickAdapter<SmallGroupListBean.DataBean.OptionBean, BaseViewHolder> {

    private  Context context;

    public GroupOptionAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<SmallGroupListBean.DataBean.OptionBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallGroupListBean.DataBean.OptionBean item) {
        helper.setText(R.id.tv_address_item, item.getName());
        TextView tv_address_item = helper.getView(R.id.tv_address_item);
        boolean isselected = item.isselected();
        // Both branches set a color so that a recycled row never keeps the highlight of an item it
        // showed before.
        if (isselected){
            tv_address_item.setTextColor(Color.parseColor("#ff8000"));
        }else{
            tv_address_item.setTextColor(Color.parseColor("#444444"));
        }
    }
}
