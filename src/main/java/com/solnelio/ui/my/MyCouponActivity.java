/*
 * Lists the signed-in user's coupons in three tabs that share one RecyclerView. Each tab owns a
 * list and an adapter. Selecting a tab swaps the RecyclerView's adapter, shows or hides the empty
 * view from that tab's list, and posts a fresh request. The tab position plus one is both the type
 * sent to the server and the key that adapterOf and listOf use, so the TYPE_ constants must stay
 * in tab order. An answer fills the list of the type it was requested for, which may no longer be
 * the tab on screen.
 */
package com.solnelio.ui.my;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.MyCouponNOusableFragmentAdapter;
import com.solnelio.adapter.brvahadapter.MyCouponUsableFragmentAdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.Urls;
import com.solnelio.model.CouponHomeBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠券：三个标签（可使用、已使用、已过期）各请求一次优惠券列表（参数 type 1/2/3）；
 * 可使用的券带"立即使用"，跳到券指定的页面。
 */
public class MyCouponActivity extends BaseActivity {

    /**
     * Sent as the type parameter; tab positions 0, 1 and 2 map to 1, 2 and 3.
     */
    private static final int TYPE_USABLE = 1;
    private static final int TYPE_USED = 2;
    private static final int TYPE_EXPIRED = 3;

    /**
     * The adapters receive these list objects once, so responses clear and refill them in place
     * rather than assigning new lists.
     */
    private final List<CouponHomeBean.ListBean> usable = new ArrayList<>();
    private final List<CouponHomeBean.ListBean> used = new ArrayList<>();
    private final List<CouponHomeBean.ListBean> expired = new ArrayList<>();
    private MyCouponUsableFragmentAdapter usableAdapter;
    private MyCouponNOusableFragmentAdapter usedAdapter;
    private MyCouponNOusableFragmentAdapter expiredAdapter;

    private RecyclerView rvCoupons;
    private View emptyView;
    /**
     * The tab on screen; updateEmpty reads it, so a late answer for a tab the user has left cannot
     * hide or show the empty view of the visible one.
     */
    private int currentType = TYPE_USABLE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.my_coupon_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        usableAdapter = new MyCouponUsableFragmentAdapter(this, R.layout.item_my_coupon, usable);
        // The used and expired tabs use the same adapter class and differ only in the type passed
        // in.
        usedAdapter = new MyCouponNOusableFragmentAdapter(this, R.layout.item_my_coupon, used, TYPE_USED);
        expiredAdapter = new MyCouponNOusableFragmentAdapter(this, R.layout.item_my_coupon, expired, TYPE_EXPIRED);
        rvCoupons = (RecyclerView) findViewById(R.id.rv_my_coupon);
        rvCoupons.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findViewById(R.id.tv_my_coupon_empty);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_my_coupon);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.coupon_tab_usable));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.coupon_tab_used));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.coupon_tab_expired));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting a tab runs neither this method nor a reload.
                showType(tab.getPosition() + 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab is selected when it is added, before the listener exists, so the first
        // load is started here by hand.
        showType(TYPE_USABLE);
    }

    /**
     * The cached list of an earlier visit shows at once, then a request replaces it, so every tab
     * switch reaches the server again.
     */
    private void showType(int type) {
        currentType = type;
        rvCoupons.setAdapter(adapterOf(type));
        updateEmpty();
        requestCoupons(type);
    }

    /**
     * Any type other than 2 or 3 falls back to the usable tab; listOf uses the same mapping, so an
     * adapter and its list always pair up.
     */
    private RecyclerView.Adapter<?> adapterOf(int type) {
        return type == TYPE_USED ? usedAdapter : type == TYPE_EXPIRED ? expiredAdapter : usableAdapter;
    }

    private List<CouponHomeBean.ListBean> listOf(int type) {
        return type == TYPE_USED ? used : type == TYPE_EXPIRED ? expired : usable;
    }

    private void updateEmpty() {
        emptyView.setVisibility(listOf(currentType).isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * type is final because the callback uses it to choose which list to refill, whatever tab is
     * on screen by then.
     */
    private void requestCoupons(final int type) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("token", dataManager.getToken());
        OkHttpUtils.getInstance().post().setUrl(Urls.POST_MY_COUPONCENTER).formMap(params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                // The code is read from a generic JSON tree first; the response is mapped to
                // CouponHomeBean only on success.
                JsonObject object = (JsonObject) new JsonParser().parse(response);
                int code = object.get("code").getAsInt();
                if (code == Constants.SUCCEED) {
                    CouponHomeBean bean = gson.fromJson(response, CouponHomeBean.class);
                    List<CouponHomeBean.ListBean> list = listOf(type);
                    // Cleared first so a repeated request replaces rather than appends; when data
                    // is null the tab ends up empty.
                    list.clear();
                    if (bean.getData() != null) {
                        list.addAll(bean.getData().getList());
                    }
                    adapterOf(type).notifyDataSetChanged();
                    updateEmpty();
                } else if (code == Constants.NEED_LOGIN) {
                    if (activityIsAlive(MyCouponActivity.this)) {
                        // The list is left as it was and is not requested again here; a token
                        // refresh is asked for only while the screen is alive.
                        refreshToken();
                    }
                } else {
                    // An answer without msg shows an empty toast.
                    ToastUtils.showShortToast(object.has("msg") ? object.get("msg").getAsString() : "");
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // A network failure only closes the dialog; the list keeps its earlier contents.
                cancelProgressDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so they must change
        // together.
        MobclickAgent.onPageStart("MyCouponActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyCouponActivity");
        MobclickAgent.onPause(this);
    }
}
