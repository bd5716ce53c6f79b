/*
 * Binds each hotel service category to a row: the category name goes in a text view and its
 * entries go in a nested three-column grid. The grid gets a new item adapter on every bind, so
 * recycled rows show only the current category's entries.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.HotelDetailInfoBean;

import java.util.List;

public class HotelServiceAdapter extends BaseQuickAdapter<HotelDetailInfoBean.DataBean.InfoBean.ServerBean, BaseViewHolder> {
    private Context context;

    public HotelServiceAdapter(Context context, int layoutResId, @Nullable List<HotelDetailInfoBean.DataBean.InfoBean.ServerBean> data) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, HotelDetailInfoBean.DataBean.InfoBean.ServerBean item) {
        helper.setText(R.id.tv_servicename, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recycle_item_hotelservice);

        List<HotelDetailInfoBean.DataBean.InfoBean.ServerBean.ListBean> list = item.getList();

        // With three columns, e.g. seven entries are laid out as rows of three, three and one.
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));

        HotelServiceItemAdapter hotelServiceItemAdapter = new HotelServiceItemAdapter(context,R.layout.item_hotelserviceitem,list);

        recyclerView.setAdapter(hotelServiceItemAdapter);
    }
}
