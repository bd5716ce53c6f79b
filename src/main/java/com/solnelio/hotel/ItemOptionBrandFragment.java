/*
 * Shows the hotel brand options passed to getInstance in a three-column grid, where tapping an
 * entry toggles its selected flag and redraws the grid. The grid is also redrawn when the fragment
 * is shown again after being hidden, and when a broadcast with action com.slandroid.refresh
 * arrives. The broadcast receiver is registered on the host activity in onCreate and unregistered
 * in onDestroy. onDestroyView releases the view binding.
 */
package com.solnelio.hotel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.Branddapter;
import com.solnelio.model.OptionHotelListBean;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.util.LogUtil;

import java.util.List;

public class ItemOptionBrandFragment extends BaseFragment {


    @BindView(R.id.recyclehomebrand)
    RecyclerView recyclehomebrand;

    /**
     * This is the list object handed to getInstance, and the same reference is handed to the
     * adapter. Selection toggles change the caller's beans directly.
     */
    private List<OptionHotelListBean.DataBean.BrandsBean> brandBeanList;
    private Branddapter branddapter;
    private MyRefreshReceiver myRefreshReceiver;
    Unbinder unbinder;

    /**
     * Sets the list directly on the field rather than through arguments. The list must be non-null
     * by the time onCreateView runs initView.
     */
    public static ItemOptionBrandFragment getInstance(List<OptionHotelListBean.DataBean.BrandsBean> brandBeanList) {
        ItemOptionBrandFragment itemBrandFragment = new ItemOptionBrandFragment();
        itemBrandFragment.brandBeanList = brandBeanList;
        return itemBrandFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created and registered in onCreate and unregistered in onDestroy, so the receiver lives
        // as long as the fragment, not its view.
        myRefreshReceiver = new MyRefreshReceiver();
        //动态注册
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.slandroid.refresh");
        // Registered on the activity context, so the matching unregisterReceiver in onDestroy must
        // also go through the activity.
        getActivity().registerReceiver(myRefreshReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(myRefreshReceiver);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_* attributes are not
        // applied against the container.
        View inflate = inflater.inflate(R.layout.fragment_homebrand, null);
        // The returned Unbinder is kept so onDestroyView can clear recyclehomebrand.
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d("======ItemOptionBrandFragment===========" + isVisibleToUser);
    }


    private void initView() {
        // Three columns per row, so for example seven brands take three rows, the last holding one
        // entry.
        recyclehomebrand.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        branddapter = new Branddapter(getActivity(), R.layout.item_hotrlbrand, brandBeanList);
        recyclehomebrand.setAdapter(branddapter);
        branddapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // 切换品牌选中状态
                if (brandBeanList.get(i).isSelected()) {
                    brandBeanList.get(i).setSelected(false);
                } else {
                    brandBeanList.get(i).setSelected(true);
                }
                // Redraws the whole grid rather than only position i.
                branddapter.notifyDataSetChanged();

            }
        });

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible triggers a redraw, so selection changes made to the
        // shared beans while hidden show up when the fragment returns.
        if (!hidden) {
            LogUtil.d("========itembrandoption===刷新哦");
            branddapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 自定义receiver
     */
    public class MyRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver registered without a handler runs onReceive on the main thread, which is
            // why it can notify the adapter directly.
            LogUtil.d("================接收到广播======");
            branddapter.notifyDataSetChanged();
        }
    }
}
