/*
 * Shows the details of one request whose id arrives as the "custom_id" intent extra, and fills the
 * screen from a server reply. onCreate inflates the layout, binds the view fields, and then calls
 * initView and initData in that order. initView sets the title and reads the id into custom_id,
 * and initData sends a single form POST only when that id exists. The callback checks the reply's
 * code and either passes its data object to parsedetailinfo, which fills the text views and loads
 * the image, or shows the server message as a toast.
 */
package com.solnelio.smallgroup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.MyCustomDetailBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class MyCustomDetailActivity extends BaseActivity {
    /**
     * Every annotated view field is written by the generated binding class inside
     * ButterKnife.bind, so each one is null until onCreate reaches that call.
     */
    @BindView(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_customimg)
    ImageView ivCustomimg;
    @BindView(R.id.tv_custom_title)
    TextView tvCustomTitle;
    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.tv_start_city)
    TextView tvStartCity;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_persion_count)
    TextView tvPersionCount;
    @BindView(R.id.tv_persion_name)
    TextView tvPersionName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_consult_time)
    TextView tvConsultTime;
    @BindView(R.id.tv_spacial_info)
    TextView tvSpacialInfo;
    @BindView(R.id.tv_couponinfo)
    TextView tvCouponinfo;
    @BindView(R.id.ll_coupon_des)
    LinearLayout llCouponDes;
    @BindView(R.id.nestscrollview)
    NestedScrollView nestscrollview;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.left_view)
    RelativeLayout leftView;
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
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;

    /**
     * Holds the id taken from the launching intent; it stays null when the extra is missing, and
     * then no request is sent.
     */
    private String custom_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_customdetail);
        // Must follow setContentView, because binding looks the ids up in the window's decor view
        // and fails on any required view that is not there yet.
        ButterKnife.bind(this);
        // initView runs first because it sets custom_id, which initData tests; the reverse order
        // would always skip the request.
        initView();
        initData();
    }

    private void initView() {
        toolbarTitle.setText("定制详情");
        custom_id = getIntent().getStringExtra("custom_id");

    }

    private void initData() {
        // Without an id nothing is requested, so the screen keeps its layout defaults and no
        // loading dialog is shown.
        if (custom_id != null) {
            reqCustomDetailInfo();
        }
    }

    private void reqCustomDetailInfo() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", custom_id);
        params.put("token", dataManager.getToken());
        // The form carries the id plus the session token; the loading dialog shown above is
        // dismissed in onResponse and in onError.
        OkHttpUtils.getInstance().post().setUrl("https://api.travel-app.example/api/smallGroup/inquireInfo").formMap(params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                cancelProgressDialog();
                LogUtil.d("=====定制想情==" + result.toString());
                // The reply is parsed once as a generic tree so code and msg can be read before
                // choosing a path, and both keys are read without a check, so every reply must
                // carry them.
                JsonObject resultObj = (JsonObject) new JsonParser().parse(result);
                int code = resultObj.get("code").getAsInt();
                String msg = resultObj.get("msg").getAsString();
                // On success the same text is mapped a second time, now onto MyCustomDetailBean,
                // and only its data part is used; any other code shows msg instead.
                if (code == Constants.SUCCEED) {
                    MyCustomDetailBean.DataBean dataBean = gson.fromJson(result, MyCustomDetailBean.class).getData();
                    parsedetailinfo(dataBean);
                } else {
                    dataManager.showToast(msg);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
                dataManager.showToast(getString(R.string.network_error));
            }
        });
    }

    private void parsedetailinfo(MyCustomDetailBean.DataBean dataBean) {
        // Glide is bound to this activity and refuses a load for a destroyed one, so no load is
        // started once the user has left the screen.
        if (isValidContextForGlide(this)) {
            Glide.with(this).load(dataBean.getImages()).asBitmap().into(ivCustomimg);
        }
        tvCustomTitle.setText(dataBean.getTitle());
        tvSubmitTime.setText(dataBean.getAddtime());
        tvStartCity.setText(dataBean.getStart_city());
        tvStartTime.setText(dataBean.getStart_date());
        // The two counts are joined with fixed labels in order, so 2 adults and 1 child give
        // "2成人1小孩".
        tvPersionCount.setText(dataBean.getAdult()+"成人"+dataBean.getChild()+"小孩");
        tvPersionName.setText(dataBean.getUser_name());
        tvPhoneNumber.setText(dataBean.getPhone());
        tvConsultTime.setText(dataBean.getCall_time());
        // TextUtils.isEmpty is true for both null and "", so either case shows the fixed
        // placeholder instead of a blank row.
        if (TextUtils.isEmpty(dataBean.getSpecial_require())) {
            tvSpacialInfo.setText("无");
        } else {
            tvSpacialInfo.setText(dataBean.getSpecial_require());
        }
        // The whole coupon row is hidden when the amount is null or empty; otherwise it is shown
        // with the amount after a yuan sign, so "10" ends as "¥10".
        if(TextUtils.isEmpty(dataBean.getCoupon_money())){
            llCouponDes.setVisibility(View.GONE);
        }else {
            llCouponDes.setVisibility(View.VISIBLE);
            tvCouponinfo.setText("线下支付可减¥"+dataBean.getCoupon_money());
        }

    }

    /**
     * The generated binding routes clicks on both listed ids here; the back icon closes the
     * activity.
     */
    @OnClick({R.id.toolbar_left_iv, R.id.tv_phone_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.tv_phone_number:
                break;
        }
    }
}
