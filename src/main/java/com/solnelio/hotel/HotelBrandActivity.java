/*
 * Lets the user pick hotel brands from a three-column grid and hands the result back through
 * EventBus. The brands come from the "brandinfo" intent extra, or, when that is null or empty,
 * from a network request whose results are appended later. Selection lives on each bean's own
 * selected flag: tapping an item flips it, the clear button clears every flag, and the confirm
 * button posts the whole list and closes the screen. After every change, initClear restyles the
 * clear control to show whether anything is selected. onCreate must bind views first, then build
 * the adapter in initView, then attach its click listener in initData.
 */
package com.solnelio.hotel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.Branddapter;
import com.solnelio.common.Constants;
import com.solnelio.model.AllBrandBean;
import com.solnelio.model.OptionHotelListBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HotelBrandActivity extends BaseActivity {
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.left_view)
    RelativeLayout leftView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.right_view)
    RelativeLayout rightView;
    @BindView(R.id.toobar_view)
    RelativeLayout toobarView;
    @BindView(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @BindView(R.id.recyclebrand)
    RecyclerView recyclebrand;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Backing list for the grid, handed to the adapter at construction; the code only changes it
     * in place, each time followed by an adapter notify call.
     */
    private List<OptionHotelListBean.DataBean.BrandsBean> brandBeanLists = new ArrayList<>();
    private Branddapter branddapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotelbrand);
        // Must run before initView, which reads the @BindView fields this fills.
        ButterKnife.bind(this);
        initView();
        // Runs after initView because it registers a listener on the adapter created there.
        initData();
    }

    private void initView() {
        toolbarTitle.setText("酒店品牌");
        Intent intent = getIntent();
        ArrayList<OptionHotelListBean.DataBean.BrandsBean> brandbeanarrays = intent.getParcelableArrayListExtra("brandinfo");
        // Empties the list so the extra or the download below starts from nothing.
        if (brandBeanLists.size() != 0) {
            brandBeanLists.clear();
        }
        // Brands passed in by the caller win; only a null or empty extra triggers the full
        // download.
        if (brandbeanarrays != null && brandbeanarrays.size() != 0) {
            brandBeanLists.addAll(brandbeanarrays);
        } else {
            //加载全部品牌
            getHotelBrands();
        }
        // Grid of three columns, so positions 0–2 form the first row, 3–5 the second, and so on.
        recyclebrand.setLayoutManager(new GridLayoutManager(this, 3));
        branddapter = new Branddapter(this, R.layout.item_hotrlbrand, brandBeanLists);
        recyclebrand.setAdapter(branddapter);

    }

    /**
     * Requests every brand with no parameters; the response is parsed once as a tree to read
     * "code", and again with gson into AllBrandBean on success. A non-success code and onError do
     * nothing beyond the base listener.
     */
    private void getHotelBrands() {
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.getInstance().get().setUrl("https://api.villa-booking.example/hotel_all_brand", params)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        JsonParser parser = new JsonParser();
                        JsonObject object = (JsonObject) parser.parse(response);
                        // JsonObject.get returns null for a missing key, so a response without
                        // "code" or "msg" throws here.
                        int code = object.get("code").getAsInt();
                        String msg = object.get("msg").getAsString();
                        if (code == Constants.SUCCEED) {
                            AllBrandBean alltBrandBean = gson.fromJson(response, AllBrandBean.class);
                            List<OptionHotelListBean.DataBean.BrandsBean> brands = alltBrandBean.getData();

                            // Appended rather than replacing the list; initView already emptied it
                            // before starting this request.
                            brandBeanLists.addAll(brands);
                            LogUtil.d("====所有品牌brandBeanLists===" + brands.size());
                            branddapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });
    }

    private void initData() {
        // A tap flips the tapped bean's selected flag (true becomes false and back), redraws only
        // that cell, then recomputes the clear control.
        branddapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OptionHotelListBean.DataBean.BrandsBean brandbean = brandBeanLists.get(position);
                if (brandbean.isSelected()) {
                    brandbean.setSelected(false);
                } else {
                    brandbean.setSelected(true);
                }
                branddapter.notifyItemChanged(position);
                initClear();

            }
        });
    }

    /**
     * Counts selected beans: zero gives grey text and the clearnor icon, any other count (for
     * example 2) gives orange text and the clear icon.
     */
    private void initClear() {
        List<OptionHotelListBean.DataBean.BrandsBean> selclear = new ArrayList<>();
        for (OptionHotelListBean.DataBean.BrandsBean brandsBean : brandBeanLists) {
            if (brandsBean.isSelected()) {
                selclear.add(brandsBean);
            }
        }
        if (selclear.size() == 0) {
            tvClear.setTextColor(Color.parseColor("#777777"));
            ivClear.setImageResource(R.drawable.clearnor);
        } else {
            tvClear.setTextColor(Color.parseColor("#ff8000"));
            ivClear.setImageResource(R.drawable.clear);
        }

    }

    /**
     * One handler for back, clear and confirm, told apart by view id.
     */
    @OnClick({R.id.toolbar_left_iv, R.id.ll_clear, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.ll_clear:
                clearSel();
                break;
            case R.id.tv_sure:
                submitSel();
                break;
        }
    }

    /**
     * Logs the selected names, then posts the entire list, not only the selected beans, so
     * subscribers must filter on isSelected themselves.
     */
    private void submitSel() {
        for (OptionHotelListBean.DataBean.BrandsBean brandsBean : brandBeanLists) {
            if (brandsBean.isSelected()) {
                LogUtil.d("===选中的====" + brandsBean.getName_cn());
            }
        }
        // The event holds this same list object, so subscribers read the beans whose flags were
        // set here.
        EventBus.getDefault().post(new BrandListEvent(brandBeanLists));
        finish();
    }

    /**
     * Unsets every flag, refreshes the whole grid since several cells may change, then lets
     * initClear turn the control grey.
     */
    private void clearSel() {
        for (OptionHotelListBean.DataBean.BrandsBean brandsBean : brandBeanLists) {
            if (brandsBean.isSelected()) {
                brandsBean.setSelected(false);
            }
        }
        branddapter.notifyDataSetChanged();
        initClear();
    }

    /**
     * Event carrying the brand list reference given to its constructor.
     */
    public class BrandListEvent {
        public List<OptionHotelListBean.DataBean.BrandsBean> brandsBeanList;

        public BrandListEvent(List<OptionHotelListBean.DataBean.BrandsBean> brands) {
            this.brandsBeanList = brands;
        }

    }
}
