/*
 * Shows a two-tab coupon picker and hands the chosen coupons back to the activity that launched
 * it. initView reads booking details from the launching Intent and packs them into one Paraags;
 * which fields it fills depends on product_type. It then gives that same object to two
 * UsableCouponFragment pages, mode 1 and mode 2, shown through a ViewPager and a SlidingTabLayout.
 * A fragment reports its selection through setData, which overwrites the activity's selection
 * fields. Tapping the confirm view copies those fields into a RESULT_OK Intent.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing FragmentACallBack is what lets both pages push their selection into this activity
 * through setData.
 */
public class SelectCouponActivity extends BaseActivity implements UsableCouponFragment.FragmentACallBack {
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
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.tab_coupon_use)
    SlidingTabLayout tabCouponUse;
    @BindView(R.id.vp_coupon)
    ViewPager vpCoupon;
    @BindView(R.id.ll_ok)
    LinearLayout llOk;
    private MyPagerAdapter mAdapter;

    /**
     * Tab labels, taken by index in getPageTitle, so the array's length and order must match
     * mFagments: index 0 is the mode 1 page and index 1 is the mode 2 page.
     */
    private String[] mTitles = {"可用优惠券", "不可用优惠券"};
    private ArrayList<Fragment> mFagments = new ArrayList<>();
    /**
     * Replaced as a whole on every setData call and returned under the "selectcoupon" key.
     */
    private ArrayList<String> selectcoupon = new ArrayList<>();//选择的优惠卷
    private String starttime, endtime, rid, select_couponid, product_id, RatePlanType;
    /**
     * This default is replaced in initView by the "coupon_type" extra; the other three defaults
     * below are returned unchanged if no page calls setData before confirm.
     */
    private String coupon_type = "0";//选择的优惠卷类型
    private String coupon_money = "0";//选择优惠卷的金额
    private String returnmoney = "0";//选择优惠卷返回的金额
    private String discount_type = "";//选择优惠卷折扣类型
    private int adult_num, kids_num, villa_id,product_type;
    /**
     * Both pages share this one instance; it stays null when product_type is outside 1 to 3.
     */
    private Paraags paraags;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcoupon);
        // Views must be bound before initView, which writes to toolbarTitle and vpCoupon.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        toolbarTitle.setText("选择优惠券");
        starttime = getIntent().getStringExtra("starttime");
        endtime = getIntent().getStringExtra("endtime");
        rid = getIntent().getStringExtra("rid");
        select_couponid = getIntent().getStringExtra("select_couponid");
        coupon_type = getIntent().getStringExtra("coupon_type");
        villa_id = getIntent().getIntExtra("villa_id", 0);
        adult_num = getIntent().getIntExtra("adult_num", 0);
        kids_num = getIntent().getIntExtra("kids_num", 0);
        // The default is 1, so an Intent without "product_type" takes the first branch below.
        product_type=getIntent().getIntExtra("product_type",1);
        RatePlanType=getIntent().getStringExtra("RatePlanType");
        product_id=getIntent().getStringExtra("product_id");
        // Type 1 sends rid and the villa id as text (for example 12 becomes "12") in the villaid
        // slot, and leaves room and RatePlanType null.
        if (product_type==1){
            paraags=new Paraags(starttime, endtime, rid, select_couponid,coupon_type,null,null,product_type,villa_id+"",adult_num,kids_num);
        }else if (product_type==2){
            // Type 2 puts product_id in the villaid slot, sets room to "1", passes RatePlanType
            // and leaves rid null.
            paraags = new Paraags(starttime, endtime, null, select_couponid, coupon_type, "1", RatePlanType,product_type, product_id,adult_num, kids_num);
        }else if (product_type == 3) {
            // Type 3 sends only the coupon selection, its type and product_id; the dates are null
            // and both guest counts are 0.
            paraags=new Paraags(null, null, null, select_couponid,coupon_type,null,null,product_type,product_id,0,0);
        }

        // Builds page 0 with mode 1 and page 1 with mode 2, both given this activity as callback
        // and the same paraags.
        for (int i = 0; i < mTitles.length; i++) {
            if (i == 0) {
                mFagments.add(UsableCouponFragment.getInstance(SelectCouponActivity.this, 1, paraags));
                continue;
            } else if (i == 1) {
                mFagments.add(UsableCouponFragment.getInstance(SelectCouponActivity.this, 2, paraags));
            }
        }
        // The adapter reads mFagments, so the list must be filled before setAdapter.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpCoupon.setAdapter(mAdapter);
        // Attached after the adapter is set, so the tab layout can take its labels from
        // getPageTitle.
        tabCouponUse.setViewPager(vpCoupon);

    }



    private void initData() {
        // Only logs the token held by the inherited dataManager.
        LogUtil.d("========token====" + dataManager.getToken());

    }

    /**
     * The last call wins, whichever tab it comes from: the list and the four values are replaced,
     * not merged.
     */
    @Override
    public void setData(List<String> list, String coupon_type, String coupon_money, String returnmoney, String discount_type) {
        if (selectcoupon.size() != 0) {
            selectcoupon.clear();
        }
        selectcoupon.addAll(list);
        this.coupon_type = coupon_type;
        this.coupon_money = coupon_money;
        this.discount_type = discount_type;
        this.returnmoney = returnmoney;
        for (String str : selectcoupon) {

            LogUtil.d("=======fragment====activity===" + str);
        }
    }

    /**
     * A Serializable set of request values handed to each coupon page. Each String getter returns
     * "" in place of null, so readers never see null text. The int getters return the stored value
     * unchanged.
     */
    public static class Paraags implements Serializable {
        private static final long serialVersionUID = 1L;
        private String starting;
        private String endtime;
        private String rid;
        private String select_couponid;
        private String couponid_type;
        private String room;
        private String RatePlanType;
        private int product_type;
        private String villaid;
        private int adultnum, kidsnum;

        /**
         * The arguments are positional: the 6th fills room and the 7th fills RatePlanType, which
         * the callers in initView rely on.
         */
        public Paraags(String starting, String endtime, String rid, String select_couponid, String couponid_type, String room, String RatePlanType, int product_type, String villaid, int adultnum, int kidsnum) {
            this.starting = starting;
            this.endtime = endtime;
            this.rid = rid;
            this.select_couponid = select_couponid;
            this.couponid_type = couponid_type;
            this.room = room;
            this.RatePlanType = RatePlanType;
            this.product_type = product_type;
            this.villaid = villaid;
            this.adultnum = adultnum;
            this.kidsnum = kidsnum;
        }

        public String getStarting() {
            return starting == null ? "" : starting;
        }

        public void setStarting(String starting) {
            this.starting = starting;
        }

        public String getEndtime() {
            return endtime == null ? "" : endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getRid() {
            return rid == null ? "" : rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getSelect_couponid() {
            return select_couponid == null ? "" : select_couponid;
        }

        public void setSelect_couponid(String select_couponid) {
            this.select_couponid = select_couponid;
        }

        public String getCouponid_type() {
            return couponid_type == null ? "" : couponid_type;
        }

        public void setCouponid_type(String couponid_type) {
            this.couponid_type = couponid_type;
        }

        public String getRoom() {
            return room == null ? "" : room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getRatePlanType() {
            return RatePlanType == null ? "" : RatePlanType;
        }

        public void setRatePlanType(String ratePlanType) {
            RatePlanType = ratePlanType;
        }

        public int getProduct_type() {
            return product_type;
        }

        public void setProduct_type(int product_type) {
            this.product_type = product_type;
        }

        public String getVillaid() {
            return villaid == null ? "" : villaid;
        }

        public void setVillaid(String villaid) {
            this.villaid = villaid;
        }

        public int getAdultnum() {
            return adultnum;
        }

        public void setAdultnum(int adultnum) {
            this.adultnum = adultnum;
        }

        public int getKidsnum() {
            return kidsnum;
        }

        public void setKidsnum(int kidsnum) {
            this.kidsnum = kidsnum;
        }
    }

    /**
     * Count, pages and titles all come from the outer lists, matched by position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }
    }

    /**
     * The back icon closes the screen without calling setResult, so the caller gets no coupon
     * data. ll_ok returns the current selection.
     */
    @OnClick({R.id.toolbar_left_iv, R.id.ll_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.ll_ok:
                Intent intent = new Intent();
                // The caller reads the refund amount under "return_money", not under the field's
                // name.
                intent.putStringArrayListExtra("selectcoupon", selectcoupon);
                intent.putExtra("coupon_type", coupon_type);
                intent.putExtra("coupon_money", coupon_money);
                intent.putExtra("return_money", returnmoney);
                intent.putExtra("discount_type", discount_type);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
