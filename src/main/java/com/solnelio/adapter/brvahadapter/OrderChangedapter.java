/*
 * Renders each change record as a named row that holds its own nested RecyclerView. That inner
 * list shows the record's change entries through a ChangeFlightinfoAdapter in a vertical
 * LinearLayoutManager.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.OrderChangeBean;

import java.util.List;

public class OrderChangedapter extends BaseQuickAdapter<OrderChangeBean, BaseViewHolder> {
    private Context context;

    public OrderChangedapter(Context context, int layoutResId,  List<OrderChangeBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderChangeBean item) {
        helper.setText(R.id.tv_change_name,item.getName());
      RecyclerView   loadDateRecycleview=helper.getView(R.id.change_userinfo_recycleview);
        // Each bind builds a new nested adapter and layout manager, so a recycled row is reset to
        // the current item's change list instead of keeping the previous one.
        ChangeFlightinfoAdapter changeFlightinfoAdapter=new ChangeFlightinfoAdapter(context,R.layout.item_ticket_flight_rec,item.getChangeList());
        loadDateRecycleview.setLayoutManager(new LinearLayoutManager(context));
        loadDateRecycleview.setAdapter(changeFlightinfoAdapter);

    }
}
