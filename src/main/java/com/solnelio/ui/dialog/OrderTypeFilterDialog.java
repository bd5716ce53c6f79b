/*
 * Presents a full-width bottom sheet of order-type filters in a three-column grid and reports the
 * tapped type through Listener. generateTypeList creates the fixed entries afresh on every
 * onCreateView, and the passed-in selection is then marked by its integer type code before the
 * adapter shows the list. Touching outside cancels the dialog without a callback, while the back
 * key is still consumed.
 */
package com.solnelio.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelio.R;
import com.solnelio.adapter.OrderTypeFilterAdapter;
import com.solnelio.model.OrderTypeBean;

import java.util.ArrayList;

public class OrderTypeFilterDialog extends DialogFragment {

    private View rootView;
    private Listener listener;
    /**
     * Set by the constructor and replaced on a tap; it is read for marking only when the view is
     * built.
     */
    private OrderTypeBean selectOrderTypeBean;

    private RecyclerView recyclerView;

    public OrderTypeFilterDialog() {
    }

    public OrderTypeFilterDialog(OrderTypeBean selectOrderTypeBean) {
        this.selectOrderTypeBean = selectOrderTypeBean;
    }

    public OrderTypeFilterDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity and full screen width make the dialog sit as a sheet along the lower
        // edge, with 0.7 dimming behind it.
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.7f;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the dialog is cancellable, a touch outside dismisses it without calling the
        // listener; the key listener below still swallows back.
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_order_type_filter, container, false);
        }
        recyclerView = rootView.findViewById(R.id.recycle_view);
        ArrayList<OrderTypeBean>  orderTypeList = generateTypeList();

        // Matching is by int type, not by object identity, so a bean from an earlier showing still
        // works. Without a selection, type 0 keeps the default mark set in generateTypeList. If
        // the code is absent from the list, no entry is marked.
        if(selectOrderTypeBean != null){
            for(OrderTypeBean typeBean : orderTypeList){
                if(typeBean.getType() == selectOrderTypeBean.getType()){
                    typeBean.setSelected(true);
                }else{
                    typeBean.setSelected(false);
                }
            }
        }

        final OrderTypeFilterAdapter orderTypeFilterAdapter = new OrderTypeFilterAdapter(orderTypeList);
        orderTypeFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener receives the bean from this dialog's own generated list, and the
                // selected flags are not moved before dismissal.
                OrderTypeBean bean = (OrderTypeBean) adapter.getItem(position);
                if(bean == null) return;
                selectOrderTypeBean = bean;
                if(listener != null){
                    listener.selectOrderType(selectOrderTypeBean);
                }
                dismissAllowingStateLoss();
            }
        });
        GridLayoutManager orderTypeLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(orderTypeLayoutManager);
        recyclerView.setAdapter(orderTypeFilterAdapter);
        return rootView;
    }

    /**
     * Display order differs from type codes: the codes appear as 0, 1, 2, 3, 6, 4, 5, 8, 7, so
     * code 6 is fifth and code 7 is last. Each call returns new beans, with only the code 0 entry
     * preselected.
     */
    private ArrayList<OrderTypeBean>  generateTypeList(){
        ArrayList<OrderTypeBean> list = new ArrayList<>();
        OrderTypeBean type1 = new OrderTypeBean();
        type1.setTypeName("全部订单");
        type1.setType(0);
        type1.setSelected(true);
        OrderTypeBean type2 = new OrderTypeBean();
        type2.setTypeName("别墅订单");
        type2.setType(1);
        OrderTypeBean type3 = new OrderTypeBean();
        type3.setTypeName("合约酒店");
        type3.setType(2);
        OrderTypeBean type4 = new OrderTypeBean();
        type4.setTypeName("实时酒店");
        type4.setType(3);
        OrderTypeBean type9 = new OrderTypeBean();
        type9.setTypeName("小团订单");
        type9.setType(6);
        OrderTypeBean type5 = new OrderTypeBean();
        type5.setTypeName("机票订单");
        type5.setType(4);
        OrderTypeBean type6 = new OrderTypeBean();
        type6.setTypeName("地接订单");
        type6.setType(5);
        OrderTypeBean type8 = new OrderTypeBean();
        type8.setTypeName("邮轮订单");
        type8.setType(8);
        OrderTypeBean type7 = new OrderTypeBean();
        type7.setTypeName("其他订单");
        type7.setType(7);
        list.add(type1);
        list.add(type2);
        list.add(type3);
        list.add(type4);
        list.add(type9);
        list.add(type5);
        list.add(type6);
        list.add(type8);
        list.add(type7);
        return  list;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits with commitAllowingStateLoss, so show can be called after the host has saved its
        // state.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public interface Listener {
        void selectOrderType(OrderTypeBean typeBean);
    }
}
