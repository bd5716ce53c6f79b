/*
 * Pre-sale package list screen. onCreate requests the list from a server once; on a successful
 * reply it puts two PrePartentFragment pages into a ViewPager under a SlidingTabLayout. A loading
 * dialog is shown before the request and closed in both the response and the error callback. Page
 * titles come from a fixed two-entry array matched to the pages by index, so the order in which
 * fragments are added decides each page's title.
 */
package com.solnelio.ui.main;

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

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.logger.Logger;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.PreSaleModel;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreSaleActivity extends BaseActivity {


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
    @BindView(R.id.slidingtab_partent_title)
    SlidingTabLayout slidingtabPartentTitle;
    @BindView(R.id.vp_partent)
    ViewPager vpPartent;

    /**
     * The pager has no adapter until a successful reply fills this list, so it shows nothing while
     * loading or after a failure.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Read by getPageTitle by position; its two entries must stay in the same order as the two add
     * calls in onResponse.
     */
    private final String[] mTitles = {
            "国内", "国外"
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presale);
        // Binding must come before initView, which writes to toolbarTitle.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        toolbarTitle.setText("预售套餐列表");

    }

    private void initData() {
        showLoadingDialog();
        // Left empty, so the list request carries no extra parameters.
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().get().setUrl("https://api.villa-service.example/special_list",map).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // The dialog is dismissed before parsing, so an empty or unparseable body, success
                // and failure all close it.
                cancelProgressDialog();
                PreSaleModel preSaleModel;
                try {
                    preSaleModel = JSONObject.parseObject(response, PreSaleModel.class);
                } catch (Exception e) {
                    preSaleModel = null;
                }
                // An unparseable body is handled like a null result: the method returns, leaving
                // the screen empty, and shows no message.
                if (preSaleModel == null) {
                    return;
                }
                Logger.d("========预处理======="+preSaleModel.toString());
                // Any code other than Constants.SUCCEED shows the server's message as a toast and
                // builds no pages.
                if (preSaleModel.getCode() == Constants.SUCCEED) {
                    PreSaleModel.DataBean dataBean=preSaleModel.getData();
                    List<PreSaleModel.PreParentBean> chinaList=dataBean.getChina();//国内
                    List<PreSaleModel.PreParentBean> abroadList=dataBean.getNo_china();//国外
                    // Index 0 gets the first title and index 1 the second. A null list is passed
                    // through as is; PrePartentFragment then shows no tabs.
                    mFragments.add(PrePartentFragment.getInstance(chinaList));
                    mFragments.add(PrePartentFragment.getInstance(abroadList));
                    // The activity's own fragment manager is used because these pages belong
                    // directly to the activity.
                    mAdapter=new MyPagerAdapter(getSupportFragmentManager());
                    vpPartent.setAdapter(mAdapter);
                    slidingtabPartentTitle.setViewPager(vpPartent);


                } else {
                    ToastUtils.showShortToast(preSaleModel.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // This method only closes the dialog on failure; it builds no pages and shows no
                // message itself.
                cancelProgressDialog();
            }
        });
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // position stays at 0 or 1 as long as mFragments holds just the two pages added in
            // onResponse.
            return mTitles[position];

        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

    @OnClick({R.id.toolbar_left_iv, R.id.vp_partent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.vp_partent:
                break;
        }
    }

    private void initListener() {

    }
}
