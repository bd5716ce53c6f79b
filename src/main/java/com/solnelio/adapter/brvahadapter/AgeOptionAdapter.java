/*
 * Lists one row per child, with a numbered label and the child's age from the item string.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;

import java.util.List;

public class AgeOptionAdapter extends BaseQuickAdapter<String ,BaseViewHolder> {
    private Context context;
    private List<String> agedatas;

    public AgeOptionAdapter(Context context,int  layoutID, List<String> data) {
        super(layoutID, data);
        this.context=context;
        this.agedatas=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The number comes from the row position plus one, not from the item, so the first row
        // reads child 1. The age is suffixed with the years unit.
        helper.setText(R.id.tv_childname,"儿童"+(helper.getPosition()+1));
        helper.setText(R.id.tv_childage,item+"岁");
    }
}
