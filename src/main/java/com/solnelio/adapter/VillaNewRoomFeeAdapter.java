/*
 * Shows each day of a room's fee breakdown as a row with the date and that day's price.
 */
package com.solnelio.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.VillaNewRoomEveryDayFeeBean;

import java.util.List;

/**
 * 新房型的每日费用列表
 */

public class VillaNewRoomFeeAdapter extends BaseQuickAdapter<VillaNewRoomEveryDayFeeBean, BaseViewHolder> {

    public VillaNewRoomFeeAdapter(List<VillaNewRoomEveryDayFeeBean> data) {
        super(R.layout.item_viila_new_room_fee,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VillaNewRoomEveryDayFeeBean item) {
        // The price is prefixed with "¥" and shown unformatted, so a price of "850.00" appears as
        // "¥850.00".
        helper
                .setText(R.id.tv_date,item.getDate())
                .setText(R.id.tv_fee,"¥"+item.getPrice());
    }
}
