/*
 * Binds each guest-count string into a row through BaseQuickAdapter, which supplies the layout and
 * view lookup.
 */
package com.solnelio.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;

import java.util.List;

public class ChooseGuestCountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChooseGuestCountAdapter(List<String> data) {
        super(R.layout.item_choose_guest_count, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // For example, the item "4" is shown as 4人.
        helper.setText(R.id.tv_guest_count, item + "人");
    }
}
