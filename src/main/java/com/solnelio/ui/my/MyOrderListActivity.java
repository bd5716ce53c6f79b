/*
 * Hosts the order tabs in a ViewPager and owns the order-type filter they share. The fragments are
 * created once and kept in pages, which the pager adapter serves by index, and titles runs
 * parallel to it. Tabs can read the current filter through getOrderType and get the event bus
 * through getRxBus. Choosing a filter sets orderType first, then pulls each created tab to refresh
 * and posts a DataNotifyEvent.
 */
package com.solnelio.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnelio.R;
import com.solnelio.fragment.AllOrderFragment;
import com.solnelio.fragment.OrderCommentFragment;
import com.solnelio.fragment.OrderInPayFragment;
import com.solnelio.fragment.OrderObligationFragment;
import com.solnelio.fragment.OrderPaidFragment;
import com.solnelio.model.OrderTypeBean;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.dialog.OrderTypeFilterDialog;
import com.solnelio.util.RxBus;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的订单：订单列表的各个标签页（全部、待付款、待出行、待评价、支付中），每页是一个按状态请求订单的
 * Fragment。Extra "to_page" (int, default 0) picks the first tab shown: 0 all, 1 to pay, 2 to
 * travel, 3 to review. The order-type filter (title bar) sets the type every tab sends as
 * order_type, then reloads the tabs.
 */
public class MyOrderListActivity extends BaseActivity {

    /** Event the order tabs listen for on this screen's bus. */
    public static class DataNotifyEvent {
    }

    private final RxBus rxBus = new RxBus();
    /** The order type the tabs send; 0 is all orders. */
    private int orderType = 0;
    /**
     * Passed to the filter dialog each time it opens; null until a type is chosen.
     */
    private OrderTypeBean selectedType;

    private ViewPager viewPager;
    /**
     * Index order must match titles and the to_page values.
     */
    private Fragment[] pages;
    private int[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.my_order_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView filter = (TextView) findViewById(R.id.tv_order_filter);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeFilter();
            }
        });

        // Tab order follows the user center's entries: to_page 1 pays, 2 travels, 3 reviews.
        pages = new Fragment[]{new AllOrderFragment(), new OrderObligationFragment(), new OrderPaidFragment(),
                new OrderCommentFragment(), new OrderInPayFragment()};
        titles = new int[]{R.string.All_orders, R.string.obligation, R.string.To_be_traveling,
                R.string.To_be_evaluated, R.string.order_tab_in_pay};
        viewPager = (ViewPager) findViewById(R.id.vp_order_list);
        // With the limit at the page count, no tab's view is destroyed by paging, so reloadTabs
        // finds a view for every tab that has been created.
        viewPager.setOffscreenPageLimit(pages.length);
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_order_list);
        // Tab labels come from getPageTitle, so they follow the titles array.
        tabLayout.setupWithViewPager(viewPager);

        int toPage = getIntent().getIntExtra("to_page", 0);
        // to_page 0 is already the first tab; 4 opens the in-pay tab, and values outside 1 to 4
        // are ignored without an error.
        if (toPage > 0 && toPage < pages.length) {
            viewPager.setCurrentItem(toPage, false);
        }
    }

    public RxBus getRxBus() {
        return rxBus;
    }

    public int getOrderType() {
        return orderType;
    }

    private void showTypeFilter() {
        new OrderTypeFilterDialog(selectedType).setListener(new OrderTypeFilterDialog.Listener() {
            @Override
            public void selectOrderType(OrderTypeBean typeBean) {
                selectedType = typeBean;
                // orderType changes before the reload, so tabs that refresh already read the new
                // value.
                orderType = typeBean.getType();
                reloadTabs();
            }
        }).show(getSupportFragmentManager(), "order_type_filter");
    }

    /** Pulls each created tab to refresh, so it asks for page 1 again with the new order type. */
    private void reloadTabs() {
        // Tabs with no view yet, or no refreshview in it, are skipped; the event below is sent
        // either way.
        for (Fragment page : pages) {
            View view = page.getView();
            if (view != null) {
                SmartRefreshLayout refresh = view.findViewById(R.id.refreshview);
                if (refresh != null) {
                    refresh.autoRefresh();
                }
            }
        }
        rxBus.send(new DataNotifyEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyOrderListActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyOrderListActivity");
        MobclickAgent.onPause(this);
    }

    private class OrderPagerAdapter extends FragmentPagerAdapter {

        OrderPagerAdapter(FragmentManager fm) {
            // Only the visible tab is moved to RESUMED; the others are held at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the same instance each time; FragmentPagerAdapter asks for it only when it
            // has no fragment for that position yet.
            return pages[position];
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titles[position]);
        }
    }
}
