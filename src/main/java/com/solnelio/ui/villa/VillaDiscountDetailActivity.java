/*
 * Lists a villa's discounts in a RecyclerView. onCreate takes an ArrayList of JSON strings from
 * the intent and parses each one with Gson into a VillaDiscountBean, keeping the same order. It
 * then logs the count and attaches an inner adapter that reads the activity's bean list directly.
 * Each row shows the discount info, a date range built from the start and end dates, and a memo.
 * Umeng page tracking wraps onResume and onPause.
 */
package com.solnelio.ui.villa;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solnelio.R;
import com.solnelio.model.VillaDiscountBean;
import com.solnelio.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 别墅 优惠详情 页面
 */
public class VillaDiscountDetailActivity extends AppCompatActivity {
    private ArrayList<String> villaDiscountStringList;
    /**
     * Filled once in onCreate before the adapter is attached. The adapter reads it by position, so
     * later changes would need a notify call before they show.
     */
    private List<VillaDiscountBean> villaDiscountBeanList = new ArrayList<>();
    private RecyclerView recyclerView;
    private DiscountDetailAdapter discountDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_villa_discount_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        villaDiscountStringList = getIntent().getStringArrayListExtra("discount_json_string");
        // With no extra, onCreate stops here, and the RecyclerView never gets a layout manager or
        // an adapter.
        if (null == villaDiscountStringList) return;

        for (int i = 0; i < villaDiscountStringList.size(); i++) {
            // A string that is not valid JSON for the bean makes fromJson throw a
            // JsonSyntaxException out of onCreate.
            VillaDiscountBean villaDiscountBean = new Gson().fromJson(villaDiscountStringList.get(i), VillaDiscountBean.class);
            villaDiscountBeanList.add(villaDiscountBean);

        }
        LogUtil.d("=========" + villaDiscountBeanList.size() + "===优惠信息===" + villaDiscountBeanList.toString());
        recyclerView = (RecyclerView) findViewById(R.id.villa_discount_detail_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        discountDetailAdapter = new DiscountDetailAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(discountDetailAdapter);

    }

    //pv start
    @Override
    protected void onResume() {
        super.onResume();
        //手动调用页面start
        MobclickAgent.onPageStart("VillaDiscountDetailActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //手动调用页面end
        MobclickAgent.onPageEnd("VillaDiscountDetailActivity");
        MobclickAgent.onPause(this);
    }

    //menu start
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to preview activity (if there is any)
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Declared as an inner, non-static class so it can use the outer bean list, getLayoutInflater
     * and getString directly.
     */
    class DiscountDetailAdapter extends RecyclerView.Adapter<DiscountDetailAdapter.DiscounHolder> {


        class DiscounHolder extends RecyclerView.ViewHolder {
            TextView discountInfoTv, discountTimeTv, tv_discount_desc;


            public DiscounHolder(View view) {
                super(view);
                discountInfoTv = view.findViewById(R.id.discount_info_tv);
                discountTimeTv = view.findViewById(R.id.discount_time_tv);
                tv_discount_desc = view.findViewById(R.id.tv_discount_desc);

            }
        }

        @Override
        public DiscounHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          // The cast requires the item layout's root to be a LinearLayout; any other root type
          // throws a ClassCastException.
          LinearLayout  itemView = (LinearLayout) getLayoutInflater().inflate(R.layout.item_villa_discount_detail, parent, false);
            return new DiscounHolder(itemView);
        }

        @Override
        public void onBindViewHolder(DiscounHolder holder, int position) {
            holder.discountInfoTv.setText(villaDiscountBeanList.get(position).getDiscount_info());
            // Start and end dates are joined with the adapter_order_to string, so a start of A and
            // an end of B give A, then the separator, then B.
            holder.discountTimeTv.setText(villaDiscountBeanList.get(position).getDiscount_start_date() +
                    getString(R.string.adapter_order_to)+villaDiscountBeanList.get(position).getDiscount_end_date());
            holder.tv_discount_desc.setText(villaDiscountBeanList.get(position).getMemo());
        }

        /**
         * The row count equals the parsed bean list size, so an empty extra list gives zero rows.
         */
        @Override
        public int getItemCount() {
            //list的长度
            return villaDiscountBeanList.size();
        }
    }

}
