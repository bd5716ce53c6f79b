/*
 * Binds each previously chosen area to a row showing its name followed by a label built by
 * StringUtils from where the choice came from, with a smaller font for longer text.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.HotelAreaEventBean;
import com.solnelio.util.StringUtils;

import java.util.List;

public class ItemAreaHistoryHotelitemAdapter extends BaseQuickAdapter<HotelAreaEventBean,BaseViewHolder> {
   private Context context;
    public ItemAreaHistoryHotelitemAdapter(Context context, int layoutResId, @Nullable List<HotelAreaEventBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelAreaEventBean item) {
        TextView tv_areaname = helper.getView(R.id.tv_item_hoterarea);
        // The joined length picks the font size: a two-character name plus a three-character label
        // gives five characters and size 12, while four or fewer characters stay at 14;
        // setTextSize(float) takes these values in sp.
        String fromType=item.getAreaName()+ StringUtils.formatHistoryType(item.getFromType());
        // 长名称用小号字体
        if (fromType.length() > 4){
           tv_areaname.setTextSize(12);
        }else {
            tv_areaname.setTextSize(14);
        }
        tv_areaname.setText(fromType);
    }
}
