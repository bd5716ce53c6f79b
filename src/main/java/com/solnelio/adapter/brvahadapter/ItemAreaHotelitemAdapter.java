/*
 * Binds one place name per cell of a destination grid, shrinking the text for longer names.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.HotelAreaBean;

import java.util.List;

public class ItemAreaHotelitemAdapter extends BaseQuickAdapter<HotelAreaBean.DataBean.DestinationBean.ListBean, BaseViewHolder> {

    private Context context;

    public ItemAreaHotelitemAdapter(Context context, int layoutResId, @Nullable List<HotelAreaBean.DataBean.DestinationBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelAreaBean.DataBean.DestinationBean.ListBean item) {
        TextView tv_itemname=helper.getView(R.id.tv_item_hoterarea);
        // Requires a non-null name; a name of 5 or more characters, such as "ABCDE", gets 12sp
        // text, while one of 4 or fewer gets 14sp, set again on every bind so recycled cells
        // reset.
        if (item.getName().length()>4){
            tv_itemname.setTextSize(12);
        }else {
            tv_itemname.setTextSize(14);
        }
        tv_itemname.setText(item.getName());
    }
}
