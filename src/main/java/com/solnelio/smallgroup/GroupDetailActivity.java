/*
 * Shows the detail page for one small-group trip, reached with a "group_id" Intent extra, and lets
 * the user browse, share and book it. onCreate fires two independent POST requests: one for the
 * trip detail and one for coupons. The detail response fills the banner, the text, the scenic
 * spots, the day plan or hotel list, and the flight fragment. The scroll and tab listeners are
 * attached later, from onWindowFocusChanged, once views have real positions. Those listeners share
 * the measured section and day-row offsets to keep the two tab bars, the two day-title rows and
 * the scroll position in step.
 */
package com.solnelio.smallgroup;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.CouponVillaBottomAdapter;
import com.solnelio.adapter.brvahadapter.CouponVillaDesDialogAdapter;
import com.solnelio.adapter.brvahadapter.GroupTripDayPlanAdapter;
import com.solnelio.adapter.brvahadapter.NoteInfoAdapter;
import com.solnelio.adapter.brvahadapter.OtherHotGroupAdapter;
import com.solnelio.adapter.brvahadapter.StayInformationAdapter;
import com.solnelio.adapter.brvahadapter.TripPlanTitleAdapter;
import com.solnelio.common.Constants;
import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.model.CouponHomeBean;
import com.solnelio.model.GroupDetailBean;
import com.solnelio.model.SelectTextBean;
import com.solnelio.model.SharedInfoBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.main.ShareActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.ui.villa.VillaPhotoviewActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.TabEntity;
import com.solnelio.util.Toast;
import com.solnelio.util.ToastUtils;
import com.solnelio.view.ExpandableTextView;
import com.solnelio.view.OffsetLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds every view bound by ButterKnife in onCreate, plus the parsed response state; most fields
 * stay null or empty until the detail request succeeds.
 */
public class GroupDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @BindView(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @BindView(R.id.left_view)
    RelativeLayout leftView;
    @BindView(R.id.right_view)
    RelativeLayout rightView;
    @BindView(R.id.toobar_view)
    RelativeLayout toobarView;
    @BindView(R.id.banner_group)
    Banner bannerGroup;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_prigroup_desinfo)
    ExpandableTextView tvPrigroupDesinfo;
    @BindView(R.id.iv_ss1)
    ImageView ivSs1;
    @BindView(R.id.tv_ss1address)
    TextView tvSs1address;
    @BindView(R.id.tv_ss1des)
    TextView tvSs1des;
    @BindView(R.id.tv_splite)
    TextView tvSplite;
    @BindView(R.id.iv_ss2)
    ImageView ivSs2;
    @BindView(R.id.tv_ss2address)
    TextView tvSs2address;
    @BindView(R.id.tv_ss2des)
    TextView tvSs2des;
    @BindView(R.id.ll_scenic_spot1)
    LinearLayout llScenicSpot1;
    @BindView(R.id.ll_scenic_spot2)
    LinearLayout llScenicSpot2;
    @BindView(R.id.ll_scenic_spot_more)
    LinearLayout llScenicSpotMore;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.recycle_noteinfo)
    RecyclerView recycleNoteinfo;
    @BindView(R.id.tv_group_baseprice)
    TextView tvGroupBaseprice;
    @BindView(R.id.tv_booking_now)
    TextView tvBookingNow;
    @BindView(R.id.fl_prigroup_plancontent)
    FrameLayout flPrigroupPlancontent;
    @BindView(R.id.recycle_plandaytitle)
    RecyclerView recyclePlandaytitle;
    @BindView(R.id.web_viewinfo)
    BridgeWebView webViewinfo;
    /**
     * Coupon list from the coupon response; it drives the popup dialogs, the two discount labels
     * and the bottom coupon dialog, so those read it only after that response has arrived.
     */
    private List<CouponHomeBean.ListBean> coupongroupDetailList;
    private CouponHomeBean.DataBean coupongroupDetailBeanData;
    private String group_id;
    private FragmentManager fragmentManager;
    @BindView(R.id.tv_groupdays)
    TextView tvGroupdays;
    @BindView(R.id.tv_group_startdate)
    TextView tvGroupStartdate;
    @BindView(R.id.tv_group_price)
    TextView tvGroupPrice;
    @BindView(R.id.tv_group_address)
    TextView tvGroupAddress;
    @BindView(R.id.iv_groupshare)
    ImageView ivGroupshare;
    @BindView(R.id.ll_tap_message)
    LinearLayout llTapMessage;
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    private ProgressDialog dialog;
    @BindView(R.id.top_tab_commontab)
    CommonTabLayout topTabCommontab;
    @BindView(R.id.tab_commontab)
    CommonTabLayout tabCommontab;
    @BindView(R.id.ll_trip_content)
    RelativeLayout llTripContent;
    @BindView(R.id.recycle_dayplan)
    RecyclerView recycleDayplan;
    @BindView(R.id.ll_prigroup_plan)
    LinearLayout llPrigroupPlan;
    @BindView(R.id.group_info)
    LinearLayout groupInfo;
    @BindView(R.id.recycle_top_plandaytitle)
    RecyclerView recycleTopPlandaytitle;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.recycle_othregroup)
    RecyclerView recycleOthregroup;
    @BindView(R.id.ll_otherhotgroup)
    RelativeLayout llOtherhotgroup;
    @BindView(R.id.ll_privitegroup_trip)
    LinearLayout llPrivitegroupTrip;
    @BindView(R.id.ll_freedom_trip)
    LinearLayout llFreedomTrip;
    @BindView(R.id.ll_freedes)
    LinearLayout llFreedes;
    @BindView(R.id.ll_recommendhotel)
    LinearLayout llRecommendhotel;
    @BindView(R.id.recviewpager_chickinhotel)
    RecyclerViewPager recviewpagerChickinhotel;
    @BindView(R.id.fl_filght_content)
    FrameLayout flFilghtContent;
    @BindView(R.id.ll_filght)
    LinearLayout llFilght;
    @BindView(R.id.ll_tap_wechat)
    LinearLayout llTapWechat;
    @BindView(R.id.ll_coupon_info)
    LinearLayout llCouponInfo;
    @BindView(R.id.tv_discount_one)
    TextView tvDiscountOne;
    @BindView(R.id.tv_discount_two)
    TextView tvDiscountTwo;
    @BindView(R.id.ll_othergrouptitle)
    LinearLayout llOthergrouptitle;
    @BindView(R.id.ll_coupon_smgroup)
    LinearLayout llCouponSmgroup;
    @BindView(R.id.ll_coupon_des)
    LinearLayout llCouponDes;
    /**
     * Progress dialog and result toasts for shares started from onActivityResult. The same
     * ProgressDialog created in onCreate is shown on start and closed on every outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices skip the
            // toast rather than risk showing it on a destroyed activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                Toast.makeText(GroupDetailActivity.this, getString(R.string.errcode_success), android.widget.Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                Toast.makeText(GroupDetailActivity.this, getString(R.string.errcode_error), android.widget.Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                Toast.makeText(GroupDetailActivity.this, getString(R.string.errcode_cancel), android.widget.Toast.LENGTH_LONG).show();
            }
        }
    };
    private List<GroupDetailBean.DataBean.CheckinfoBean> stay_informationlist;
    private StayInformationAdapter stayInformationAdapter;
    private SharedInfoBean shareInfo;
    private List<GroupDetailBean.DataBean.BasicSetMealBean.ListBean> tripPlansList;
    private GroupTripDayPlanAdapter groupTripDayPlanAdapter;
    private ArrayList<SelectTextBean> triptitles;
    private TripPlanTitleAdapter tripPlanTitleAdapter;
    /**
     * Section index (1 to 4) passed to refreshContent2NavigationFlag on the previous scroll event,
     * used to detect when the visible section changes.
     */
    private int lastTagIndex = 0;
    /**
     * Set after the tabs have been updated for a section and cleared when the section index
     * changes, so repeated scroll events inside one section do not call setCurrentTab again.
     */
    private boolean content2NavigateFlagInnerLock = false;
    private GroupDetailBean.DataBean.InfoBean detailBeanDataInfo;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] tabfreetriptitles = {"行程特色", "航班参考", "费用说明"};
    private String[] tabpriGrouptriptitles = {"特色", "行程", "航班", "费用"};
    /**
     * Measured pixel height of each day row in recycleDayplan, in day order; filled by the global
     * layout listener and saved across instance-state restores.
     */
    private ArrayList<Integer> itemHightlist;
    /**
     * Cumulative scroll offset of the bottom of each day row, built by inititemlocation from
     * itemHightlist; entry minus height gives the row's top, which jumpItemLocation and
     * initTripPlan use.
     */
    private ArrayList<Integer> itemaddress;

    // Keeps the tab selection in step with the section currently scrolled into view
    private ViewTreeObserver.OnScrollChangedListener scrolllistener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Marks this movement as a scroll, which allows refreshContent2NavigationFlag to move
            // the tabs; the tab-select handlers clear it before they start their own smooth
            // scroll.
            tagFlag = true;
            int scrollY = scrollview.getScrollY();
            int tabHeight = tabCommontab.getHeight();
            // type is set only when the detail response is parsed, so scroll events before that do
            // nothing.
            if (type == null) {
                return;
            }
            // Private-group layout: section tops are the top of llTripContent plus the child's
            // top, minus the tab bar height so a section counts as reached when it sits under the
            // pinned tabs. Each start has a 100 px lead.
            if (type.equals("1")) {
                LogUtil.d(scrollY + "=======当前模块位置=特色=="
                        + (llTripContent.getTop() + llPrivitegroupTrip.getTop() - tabHeight) + "====行程="
                        + (llTripContent.getTop() + llPrigroupPlan.getTop() - tabHeight) + "======航班=="
                        + (llFilght.getTop() - tabHeight) + "=====费用=="
                        + (llFreedes.getTop() - tabHeight));
                // The plan range is tested before the feature range because the feature range's
                // upper bound also adds llPrivitegroupTrip's top. Example: tripContent 1000,
                // feature 0, plan 400, tab 100, flight 2500 gives plan for scrollY between 1200
                // and 2400.
                if ((scrollY > llTripContent.getTop() + llPrigroupPlan.getTop() - tabHeight - 100)
                        & (scrollY < llFilght.getTop() - tabHeight)) {
                    refreshContent2NavigationFlag(2);
                } else if ((scrollY > llFilght.getTop() - tabHeight - 100)
                        & (scrollY < llFreedes.getTop() - tabHeight)) {
                    refreshContent2NavigationFlag(3);
                } else if ((scrollY > llTripContent.getTop() + llPrivitegroupTrip.getTop() - tabHeight - 100)
                        & (scrollY < llTripContent.getTop() + llPrivitegroupTrip.getTop() + llPrigroupPlan.getTop() - tabHeight)) {
                    refreshContent2NavigationFlag(1);
                } else if (scrollY > llFreedes.getTop() - tabHeight - 100) {
                    refreshContent2NavigationFlag(4);
                }
            } else {
                LogUtil.d(scrollY + "=====当前模块位置==="
                        + (llTripContent.getTop() - tabHeight) + "====="
                        + (llFilght.getTop() - tabHeight) + "======"
                        + (llFreedes.getTop() - tabHeight));
                // Free-trip layout: three sections map to tab indices 0 to 2; the flight test
                // needs scrollY strictly above llFilght's top minus the tab height, with no lead.
                if ((scrollY > llFilght.getTop() - tabHeight)
                        & (scrollY < llFreedes.getTop() - tabHeight)) {
                    refreshContent2NavigationFlag(2);
                } else if (scrollY > llFreedes.getTop() - tabHeight - 100) {
                    refreshContent2NavigationFlag(3);
                } else if ((scrollY > llTripContent.getTop() - tabHeight)
                        & (scrollY < llFilght.getTop() - tabHeight)) {
                    refreshContent2NavigationFlag(1);
                }
            }
        }
    };
    /**
     * Trip kind from the detail response: "1" builds the four-tab private-group layout and "2" the
     * three-tab free-trip layout; null until the response arrives.
     */
    private String type;
    private String paddress;
    private String daddress;
    private String areaaddress;
    private List<GroupDetailBean.DataBean.OtherGroupBean> otherGroupBeanLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupdetail);
        ButterKnife.bind(this);
        triptitles = new ArrayList<>();
        itemHightlist = new ArrayList<>();
        itemaddress = new ArrayList<>();
        // Created here so the share listener, which shows and closes this dialog, always has an
        // instance.
        dialog = new ProgressDialog(GroupDetailActivity.this);
        initView();
        initData();
    }

    /**
     * Runs on every focus change, not once, so initListener must tolerate being called repeatedly.
     * Views have been laid out by the time the window gains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        initListener();
    }

    /**
     * True while scroll events may drive tab selection; see the scroll-changed listener and
     * refreshContent2NavigationFlag.
     */
    private boolean tagFlag = false;

    private void initView() {
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbarRightIv.setImageResource(R.drawable.detail_share);
        fragmentManager = getSupportFragmentManager();
        // May be null when the extra is missing; reqGroupInfo then sends no group_id, while the
        // coupon and booking paths pass it as is.
        group_id = getIntent().getStringExtra("group_id");

    }

    private void initData() {
        reqGroupInfo();
        requestCouponInfo();
    }

    /**
     * Asks the server for coupons for this product, with product_type 3, and on success may show a
     * one-time popup and always fills the discount strip.
     */
    private void requestCouponInfo() {
        Map<String, Object> post = new HashMap<>();
        post.put("product_id", group_id);
        post.put("product_type", 3);
        LogUtil.d("====别墅详情优惠===上传参数==" + post.toString());
        // The token is put into the map after the parameters are logged, so it never appears in
        // the debug log line above.
        post.put("token",dataManager.getToken());
        OkHttpUtils.getInstance().post().setUrl("https://api.villastay.example/coupon_popup_detail").formMap(post).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                LogUtil.d("===别墅详情优惠===" + response.toString());
                JsonParser parser = new JsonParser();
                JsonObject json = (JsonObject) parser.parse(response);
                int code = json.get("code").getAsInt();
                String msg = json.get("msg").getAsString();
                if (code == Constants.SUCCEED) {
                    CouponHomeBean couponHomePromotionBean = gson.fromJson(response, CouponHomeBean.class);
                    coupongroupDetailBeanData = couponHomePromotionBean.getData();
                    coupongroupDetailList = coupongroupDetailBeanData.getList();
                    // The popup appears only while the shared Constants flag is false; closing
                    // either popup through its close icon sets it true, so later detail pages stop
                    // showing it.
                    if (!Constants.isVillaCouponShow) {
                        // Exactly one coupon gets the single dialog; two or more get the list
                        // dialog, and none shows no popup.
                        if (coupongroupDetailList.size() == 1) {
                            showSingleCouponDialog();
                        } else if (coupongroupDetailList.size() > 1) {
                            showMoreCouponDialog();
                        }
                    }
                    initCouponLinelayout(coupongroupDetailList);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });

    }

    /**
     * Empty list hides the strip. One coupon shows only its use condition. Two or more show the
     * first two conditions, and any further coupons do not appear here.
     */
    private void initCouponLinelayout(List<CouponHomeBean.ListBean> coupongroupDetailList) {
        if (coupongroupDetailList.size() == 0) {
            llCouponInfo.setVisibility(View.GONE);
        } else {
            llCouponInfo.setVisibility(View.VISIBLE);
            if (coupongroupDetailList.size() == 1) {
                CouponHomeBean.ListBean listBean = coupongroupDetailList.get(0);
                tvDiscountOne.setText(listBean.getUse_condition());
                tvDiscountTwo.setVisibility(View.GONE);
            } else {
                CouponHomeBean.ListBean listBean = coupongroupDetailList.get(0);
                CouponHomeBean.ListBean listBean1 = coupongroupDetailList.get(1);
                tvDiscountOne.setText(listBean.getUse_condition());
                tvDiscountTwo.setText(listBean1.getUse_condition());
            }
        }
    }

    /**
     * Shows the multi-coupon popup with the total unused amount and a list of coupons, sized to
     * the coupon count.
     */
    private void showMoreCouponDialog() {
        View view = LayoutInflater.from(GroupDetailActivity.this).inflate(R.layout.coupondetail_dialog_more, null);
        AlertDialog alertDialog = new AlertDialog.Builder(GroupDetailActivity.this, R.style.appalertdialog).create();
        alertDialog.setView(view);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        TextView tvCouponInfo = view.findViewById(R.id.tv_coupon_info);
        LinearLayout llContentCoupon = view.findViewById(R.id.ll_content_coupon);
        String price = coupongroupDetailBeanData.getPrice();
        tvCouponInfo.setText("你有" + price + "元优惠券未使用");
        RecyclerView recycleVillamoreList = view.findViewById(R.id.recycle_villamore_list);
        ImageView imageClose = view.findViewById(R.id.image_close);
        recycleVillamoreList.setLayoutManager(new LinearLayoutManager(this));

        // At most three rows are shown without scrolling. Example: 2 coupons give a 160 dp list,
        // while 5 coupons are capped at 180 dp and the list scrolls.
        if (coupongroupDetailList.size() > 3) {
            ViewGroup.LayoutParams attributes = recycleVillamoreList.getLayoutParams();
            attributes.height = SmartUtil.dp2px(180);
            recycleVillamoreList.setLayoutParams(attributes);
        } else {
            ViewGroup.LayoutParams attributes = recycleVillamoreList.getLayoutParams();
            attributes.height = SmartUtil.dp2px(80 * coupongroupDetailList.size());
            recycleVillamoreList.setLayoutParams(attributes);
        }

        // The container grows by 80 dp per coupon on top of a 100 dp header area even when the
        // list is capped. Example: 5 coupons give 500 dp.
        ViewGroup.LayoutParams attributes = llContentCoupon.getLayoutParams();
        attributes.height = SmartUtil.dp2px(100 + (coupongroupDetailList.size() * 80));
        llContentCoupon.setLayoutParams(attributes);

        recycleVillamoreList.setAdapter(new CouponVillaDesDialogAdapter(GroupDetailActivity.this, R.layout.item_couponvilladialog, coupongroupDetailList));

        // Only the close icon sets the shared flag; a back press still cancels the dialog but
        // leaves the flag false, so the popup can appear again.
        imageClose.setOnClickListener(v ->
                {
                    alertDialog.dismiss();
                    Constants.isVillaCouponShow = true;
                }
        );
        // The response may arrive after the activity started finishing, and showing a dialog on a
        // finishing activity's window is avoided.
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Shows the popup for exactly one coupon, with part of the amount highlighted.
     */
    private void showSingleCouponDialog() {
        View view = LayoutInflater.from(GroupDetailActivity.this).inflate(R.layout.coupondetail_dialog_single, null);
        AlertDialog alertDialog = new AlertDialog.Builder(GroupDetailActivity.this, R.style.appalertdialog).create();
        alertDialog.setView(view);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);

        TextView tvCouponInfo = view.findViewById(R.id.tv_coupon_info);

        String price = coupongroupDetailBeanData.getPrice();

        String str = "你有¥" + price + "优惠券待使用";
        SpannableString ss = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff8000"));
        // Index 2 is the currency sign and the amount starts at index 3. Example: price "100"
        // gives a string where indices 2 to 5 are orange and the "100" at 3 to 5 is drawn at
        // double size.
        ss.setSpan(colorSpan, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2.0f);
        ss.setSpan(sizeSpan, 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvCouponInfo.setText(ss);
        ImageView imageClose = view.findViewById(R.id.image_close);
        imageClose.setOnClickListener(v ->
                {
                    alertDialog.dismiss();
                    Constants.isVillaCouponShow = true;
                }
        );
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Fetches the trip detail behind a loading dialog; parseInfo builds the whole page from a
     * successful response, and the server message is toasted otherwise.
     */
    private void reqGroupInfo() {
        showLoadingDialog();
        Map<String, Object> post = new HashMap<>();
        // With no id the request is still sent, with an empty form.
        if (group_id != null) {
            post.put("group_id", group_id);
        }
        LogUtil.d("============小团详情==上傳數據=====" + post.toString());
        OkHttpUtils.getInstance().post().setUrl("https://api.villastay.example/small_group_detail").formMap(post).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // The loading dialog is dismissed on both success and error, before the body is
                // parsed.
                cancelProgressDialog();
                LogUtil.d("============小团详情=======" + response.toString());
                JsonParser parser = new JsonParser();
                JsonObject json = (JsonObject) parser.parse(response);
                int code = json.get("code").getAsInt();
                String msg = json.get("msg").getAsString();
                // Any other code leaves the page unpopulated: type stays null, so the scroll
                // listeners keep returning early.
                if (code == Constants.SUCCEED) {
                    GroupDetailBean groupDetailBean = gson.fromJson(response, GroupDetailBean.class);
                    GroupDetailBean.DataBean data = groupDetailBean.getData();
                    parseInfo(data);
                } else {
                    ToastUtils.showShortToast(msg);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
            }
        });
    }

    /**
     * Fills every section from the response and records type, shareInfo and other groups for later
     * listeners; it must run on the UI thread, since it touches views directly.
     */
    private void parseInfo(GroupDetailBean.DataBean data) {
        detailBeanDataInfo = data.getInfo();

        List<GroupDetailBean.DataBean.FlightInfoBean> flight_info = data.getFlight_info();
        List<GroupDetailBean.DataBean.AllScenicSpotBean> all_scenic_spot = data.getAll_scenic_spot();
        GroupDetailBean.DataBean.BasicSetMealBean basic_set_meal = data.getBasic_set_meal();
        shareInfo = data.getShare_info();
        otherGroupBeanLists = data.getRecommend();

        toolbarTitle.setText(detailBeanDataInfo.getTitle());
        initBanner(detailBeanDataInfo.getImages());

        tvGroupdays.setText(detailBeanDataInfo.getStay_day() + "天" + detailBeanDataInfo.getStay_night() + "晚");
        tvGroupStartdate.setText(detailBeanDataInfo.getDuration());
        tvGroupPrice.setText(detailBeanDataInfo.getBase_price());

        // Each non-empty part gets a trailing space except the area. Example: parent "A", empty
        // dname and area "C" give "A C".
        paddress = TextUtils.isEmpty(detailBeanDataInfo.getParent_name()) ? "" : detailBeanDataInfo.getParent_name() + " ";
        daddress = TextUtils.isEmpty(detailBeanDataInfo.getDname()) ? "" : detailBeanDataInfo.getDname() + " ";
        areaaddress = TextUtils.isEmpty(detailBeanDataInfo.getArea_name()) ? "" : detailBeanDataInfo.getArea_name();
        tvGroupAddress.setText(paddress + daddress + areaaddress);

        List<GroupDetailBean.DataBean.InfoBean.PolicyNoteBean> policy_note = detailBeanDataInfo.getPolicy();

        recycleNoteinfo.setLayoutManager(new LinearLayoutManager(this));
        NoteInfoAdapter noteInfoAdapter = new NoteInfoAdapter(GroupDetailActivity.this, R.layout.item_noteinfo, policy_note);
        recycleNoteinfo.setAdapter(noteInfoAdapter);
        tvGroupBaseprice.setText(detailBeanDataInfo.getBase_price());

        //其它小团
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleOthregroup.setLayoutManager(linearLayoutManager);
        LogUtil.d("=======推荐小团====" + otherGroupBeanLists.size());
        OtherHotGroupAdapter hotGroupAdapter = new OtherHotGroupAdapter(GroupDetailActivity.this, R.layout.item_otherhotgroup, otherGroupBeanLists);
        recycleOthregroup.setAdapter(hotGroupAdapter);
        // Opens a fresh detail page for the tapped recommendation and finishes this one, so going
        // back does not return here.
        hotGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String group_id = otherGroupBeanLists.get(position).getId();
                Intent intent = new Intent(GroupDetailActivity.this, GroupDetailActivity.class);
                intent.putExtra("group_id", group_id);
                startActivity(intent);
                finish();
            }
        });

        //根据小团类型显示UI
        type = detailBeanDataInfo.getType();
        // The two branches fill the same mTabEntities list and hand it to both tab bars, so the
        // pinned copy and the inline bar always show the same titles.
        switch (type) {
            case "1":
                //私人小团
                for (int i = 0; i < tabpriGrouptriptitles.length; i++) {
                    mTabEntities.add(new TabEntity(tabpriGrouptriptitles[i], 0, 0));
                }
                tabCommontab.setTabData(mTabEntities);
                topTabCommontab.setTabData(mTabEntities);

                llFreedomTrip.setVisibility(View.GONE);
                llPrivitegroupTrip.setVisibility(View.VISIBLE);
                String text = "<font color='#d5a96d'>" + detailBeanDataInfo.getType_str() + "丨</font>"
                        + detailBeanDataInfo.getTitle();

                tvGroupName.setText(Html.fromHtml(text));
                tvPrigroupDesinfo.setText(detailBeanDataInfo.getBright_spot());
                // No spots hides the section; one shows the first card; two show both; three or
                // more show the first two plus the "more" row, which opens the full list.
                if (all_scenic_spot.size() == 0) {
                    llLocation.setVisibility(View.GONE);
                } else {
                    llLocation.setVisibility(View.VISIBLE);
                    if (all_scenic_spot.size() == 1) {
                        llScenicSpot1.setVisibility(View.VISIBLE);
                        llScenicSpot2.setVisibility(View.GONE);
                        llScenicSpotMore.setVisibility(View.GONE);
                        GroupDetailBean.DataBean.AllScenicSpotBean allScenicSpotBean1 = all_scenic_spot.get(0);
                        Glide.with(GroupDetailActivity.this).load(allScenicSpotBean1.getPic()).asBitmap().into(ivSs1);
                        tvSs1address.setText(allScenicSpotBean1.getName());
                        tvSs1des.setText(allScenicSpotBean1.getTravel_detail());
                    } else if (all_scenic_spot.size() == 2) {
                        llScenicSpot1.setVisibility(View.VISIBLE);
                        llScenicSpot2.setVisibility(View.VISIBLE);
                        llScenicSpotMore.setVisibility(View.GONE);
                        GroupDetailBean.DataBean.AllScenicSpotBean allScenicSpotBean1 = all_scenic_spot.get(0);
                        GroupDetailBean.DataBean.AllScenicSpotBean allScenicSpotBean2 = all_scenic_spot.get(1);
                        Glide.with(GroupDetailActivity.this).load(allScenicSpotBean1.getPic()).asBitmap().into(ivSs1);
                        tvSs1address.setText(allScenicSpotBean1.getName());
                        tvSs1des.setText(allScenicSpotBean1.getTravel_detail());
                        Glide.with(GroupDetailActivity.this).load(allScenicSpotBean2.getPic()).asBitmap().into(ivSs2);
                        tvSs2address.setText(allScenicSpotBean2.getName());
                        tvSs2des.setText(allScenicSpotBean2.getTravel_detail());
                    } else {
                        llScenicSpot1.setVisibility(View.VISIBLE);
                        llScenicSpot2.setVisibility(View.VISIBLE);
                        llScenicSpotMore.setVisibility(View.VISIBLE);
                        GroupDetailBean.DataBean.AllScenicSpotBean allScenicSpotBean1 = all_scenic_spot.get(0);
                        GroupDetailBean.DataBean.AllScenicSpotBean allScenicSpotBean2 = all_scenic_spot.get(1);
                        Glide.with(GroupDetailActivity.this).load(allScenicSpotBean1.getPic()).asBitmap().into(ivSs1);
                        tvSs1address.setText(allScenicSpotBean1.getName());
                        tvSs1des.setText(allScenicSpotBean1.getTravel_detail());
                        Glide.with(GroupDetailActivity.this).load(allScenicSpotBean2.getPic()).asBitmap().into(ivSs2);
                        tvSs2address.setText(allScenicSpotBean2.getName());
                        tvSs2des.setText(allScenicSpotBean2.getTravel_detail());
                    }
                }

                // Builds one title per day, "D1" to "Dn", with D1 selected; the list size also
                // tells the layout listener how many day rows to measure.
                tripPlansList = basic_set_meal.getList();
                for (int i = 0; i < tripPlansList.size(); i++) {
                    GroupDetailBean.DataBean.BasicSetMealBean.ListBean listBean = tripPlansList.get(i);
                    String route_name = listBean.getRoute_name();
                    if (i == 0) {
                        SelectTextBean textBean = new SelectTextBean("D1", true);
                        triptitles.add(textBean);
                    } else {
                        SelectTextBean textBean = new SelectTextBean("D" + (i + 1), false);
                        triptitles.add(textBean);
                    }
                }
                LinearLayoutManager manager1 = new LinearLayoutManager(this);
                manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclePlandaytitle.setLayoutManager(manager1);
                LinearLayoutManager manager2 = new LinearLayoutManager(this);
                manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycleTopPlandaytitle.setLayoutManager(manager2);

                tripPlanTitleAdapter = new TripPlanTitleAdapter(GroupDetailActivity.this, R.layout.item_tripplantitle, triptitles);
                recyclePlandaytitle.setAdapter(tripPlanTitleAdapter);
                // Both title rows share one adapter and one triptitles list, so a selection change
                // shows in the inline row and in the pinned row after one notifyDataSetChanged.
                recycleTopPlandaytitle.setAdapter(tripPlanTitleAdapter);


                // Day plans use OffsetLinearLayoutManager with smooth scrollbars; row heights are
                // measured later from its laid-out children.
                OffsetLinearLayoutManager offsetLinearLayoutManager = new OffsetLinearLayoutManager(this);
                offsetLinearLayoutManager.setSmoothScrollbarEnabled(true);

                recycleDayplan.setLayoutManager(offsetLinearLayoutManager);
                recycleDayplan.setHasFixedSize(true);
                recycleDayplan.setItemAnimator(new DefaultItemAnimator());
                groupTripDayPlanAdapter = new GroupTripDayPlanAdapter(GroupDetailActivity.this, R.layout.item_tripdayplanadapter, tripPlansList, group_id);
                recycleDayplan.setAdapter(groupTripDayPlanAdapter);
                groupTripDayPlanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        GroupDetailBean.DataBean.BasicSetMealBean.ListBean listBean = tripPlansList.get(position);
                        List<GroupDetailBean.DataBean.BasicSetMealBean.ListBean.LodgingInfoBean> lodging_info = listBean.getLodging_info();
                        // Only the first lodging entry's images are opened, and a day whose first
                        // lodging has no images ignores the tap.
                        List<String> images = lodging_info.get(0).getImages();
                        if (images.size() == 0) {
                            return;
                        }
                        switch (view.getId()) {
                            case R.id.iv_chickinhotelimg:
                                Intent intent = new Intent(GroupDetailActivity.this, VillaPhotoviewActivity.class);
                                intent.putExtra("id", detailBeanDataInfo.getId());
                                intent.putStringArrayListExtra("bigImgList", (ArrayList<String>) images);
                                intent.putExtra("position", 0);
                                intent.putExtra("type", 3);
                                startActivity(intent);
                                break;
                        }
                    }
                });
                // Tapping a day title selects only that day and scrolls the page to the top of its
                // row.
                tripPlanTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        for (int i = 0; i < triptitles.size(); i++) {
                            SelectTextBean textBean = triptitles.get(i);
                            if (position == i) {
                                textBean.setSelected(true);
                            } else {
                                textBean.setSelected(false);
                            }
                        }
                        tripPlanTitleAdapter.notifyDataSetChanged();
                        jumpItemLocation(position);
                    }
                });
                break;
            // Free-trip layout: the feature HTML goes into the WebView and recommended stays into
            // a horizontal pager; triptitles stays empty in this branch.
            case "2":
                //自由行小团
                for (int i = 0; i < tabfreetriptitles.length; i++) {
                    mTabEntities.add(new TabEntity(tabfreetriptitles[i], 0, 0));
                }
                tabCommontab.setTabData(mTabEntities);
                topTabCommontab.setTabData(mTabEntities);

                llFreedomTrip.setVisibility(View.VISIBLE);
                llPrivitegroupTrip.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(detailBeanDataInfo.getTitle())) {
                    tvGroupName.setVisibility(View.VISIBLE);
                    String grouptitle = "<font color='#ff8000'>" + detailBeanDataInfo.getType_str() + "丨</font>"
                            + detailBeanDataInfo.getTitle();
                    tvGroupName.setText(Html.fromHtml(grouptitle));
                } else {
                    tvGroupName.setVisibility(View.GONE);
                }
                load(detailBeanDataInfo.getTrip_feature());
                stay_informationlist = data.getStay_information();
                // The hotel section hides when the list is empty, but the adapter is still
                // attached so the pager is ready either way.
                if (stay_informationlist.size() == 0) {
                    llRecommendhotel.setVisibility(View.GONE);
                } else {
                    llRecommendhotel.setVisibility(View.VISIBLE);
                }
                LinearLayoutManager manager3 = new LinearLayoutManager(this);
                manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
                recviewpagerChickinhotel.setLayoutManager(manager3);
                stayInformationAdapter = new StayInformationAdapter(GroupDetailActivity.this, R.layout.item_stayinformation, stay_informationlist);
                recviewpagerChickinhotel.setAdapter(stayInformationAdapter);
                stayInformationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        GroupDetailBean.DataBean.CheckinfoBean checkinfoBean = stay_informationlist.get(position);
                        String productRime = checkinfoBean.getId();
                        int producr_type = checkinfoBean.getProduct_type();
                        //1别墅详情 2 酒店详情
                        Intent intent = new Intent();
                        // product_type 1 opens a villa with the id converted to an Integer, so a
                        // non-numeric id would throw; product_type 2 opens a hotel with the id as
                        // a String.
                        if (producr_type == 1) {
                            intent.setClass(GroupDetailActivity.this, VillaDetailsActivity.class);
                            intent.putExtra("villaDetailsId", Integer.valueOf(productRime));
                        } else if (producr_type == 2) {
                            intent.setClass(GroupDetailActivity.this, HotelDetailActivity.class);
                            intent.putExtra("hotel_id", productRime);
                        }
                        startActivity(intent);
                    }
                });
                break;
        }

        // The flight fragment is added after a network callback, which may come after
        // onSaveInstanceState, so the state-loss-tolerant commit is used.
        fragmentManager.beginTransaction().add(R.id.fl_filght_content, GroupFlightInfoFragment.getInstance(GroupDetailActivity.this, flight_info)).commitAllowingStateLoss();

    }

    /**
     * Scrolls to the top of a day row: its stored bottom minus its height. Example: with bottoms
     * 1800 and 2000 and heights 300 and 200, day 2 scrolls to 1800.
     */
    private void jumpItemLocation(int position) {
        // Stops any ongoing fling first, so the smooth scroll is not fought by leftover momentum.
        scrollview.fling(0);
        scrollview.smoothScrollTo(0, itemaddress.get(position) - itemHightlist.get(position));
    }

    /**
     * Renders the trip-feature HTML in the WebView with a script that stretches each image to full
     * width, and wires image taps back to native code.
     */
    private void load(String tripFeature) {
        LogUtil.d("========webview加载钱 ===" + tripFeature);
        WebSettings settings = webViewinfo.getSettings();
        settings.setJavaScriptEnabled(true);
        LogUtil.d("========webviewjiazai ===" + tripFeature);
        //@formatter:off
        String data="<script type='text/javascript'> \n" +
                "window.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');" +
                "for(var p in  "+"$img){" +
                "$img[p].style.width = '100%'; " +
                "$img[p].style.height ='auto'" +
                "}" +
                "}</script>";


        //@formatter:on
        final String webdetailContent = data + tripFeature;
        // A base URL is given so relative links and images in the HTML resolve against it instead
        // of an opaque data URL.
        webViewinfo.loadDataWithBaseURL("http://www.villastay.example", webdetailContent, "text/html", "UTF-8", null);
        // Exposes openImage to page scripts as window.imagelistener, which the script injected in
        // onPageFinished calls.
        webViewinfo.addJavascriptInterface(new MJavascriptInterface(this), "imagelistener");
        webViewinfo.setWebViewClient(new MyWebViewClient());

    }

    /**
     * Sets up the auto-playing photo banner and opens the full-screen viewer at the tapped photo.
     */
    private void initBanner(List<String> images) {
        //设置图片加载器
        List<String> bannerList = images;
        ArrayList<String> BigimageList = new ArrayList<>();
        bannerGroup.setBannerStyle(BannerConfig.NUM_INDICATOR);
        bannerGroup.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        bannerGroup.setImages(bannerList);
        bannerGroup.setBannerAnimation(Transformer.Default);
        // The viewer needs an ArrayList extra, so the URLs are copied into one.
        for (String bannerBigbean : bannerList) {
            BigimageList.add(bannerBigbean);
        }
        // Advances every 3000 ms, with a page-number indicator in the centre.
        bannerGroup.setDelayTime(3000);
        bannerGroup.isAutoPlay(true);
        bannerGroup.setIndicatorGravity(BannerConfig.CENTER);
        bannerGroup.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                LogUtil.d("=====banner==点击了===" + position);
                Intent intent = new Intent(GroupDetailActivity.this, VillaPhotoviewActivity.class);
                intent.putExtra("id", detailBeanDataInfo.getId());
                intent.putStringArrayListExtra("bigImgList", BigimageList);
                intent.putExtra("position", position);
                intent.putExtra("type", 3);
                intent.putExtra("shareInfo", shareInfo);
                startActivity(intent);

            }
        }).start();
    }


    /**
     * Saves the measured day-row heights and offsets so a recreated activity can jump between days
     * before the lists are remeasured.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putIntegerArrayList("itemHightlist", itemHightlist);
        outState.putIntegerArrayList("itemaddress", itemaddress);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored lists are used only if nothing has been measured yet, so fresh measurements win
        // over saved ones.
        if (itemHightlist.size() == 0) {
            itemHightlist = savedInstanceState.getIntegerArrayList("itemHightlist");
        }
        if (itemaddress.size() == 0) {
            itemaddress = savedInstanceState.getIntegerArrayList("itemaddress");
        }

    }

    /**
     * Wires scroll, layout and tab listeners. It runs on every window focus change, so it removes
     * or clears listeners before adding them, to avoid stacking duplicates.
     */
    private void initListener() {
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.d("=====位置=====" + scrollY + "==========old="+oldScrollY);
                // The pinned tab bar appears once the inline tab bar's top has scrolled above the
                // viewport top.
                int top = tabCommontab.getTop();
                if (scrollY > top) {
                    topTabCommontab.setVisibility(View.VISIBLE);
                } else {
                    topTabCommontab.setVisibility(View.GONE);
                }

                // In the private-group layout, the pinned day-title row shows only between the
                // start of the plan section and the flight section, and the highlighted day
                // follows the scroll.
                if ("1".equals(type)) {
                    boolean b = scrollY > llTripContent.getTop() + llPrivitegroupTrip.getTop() + llPrigroupPlan.getTop();
                    int filhgtTop = llFilght.getTop() - tabCommontab.getHeight();
                    LogUtil.d("===item==位置=====" + (llTripContent.getTop() + flPrigroupPlancontent.getTop() + llPrigroupPlan.getTop()));
                    boolean c = scrollY >= filhgtTop;
                    if (b & !c) {
                        recycleTopPlandaytitle.setVisibility(View.VISIBLE);
                    } else {
                        recycleTopPlandaytitle.setVisibility(View.GONE);
                    }
                    initTripPlan();
                }
            }
        });

        // Measures day rows after the next layout pass and removes itself right away, so it
        // measures only once per initListener call.
        scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LogUtil.d("==========item===recycleview===" + recycleDayplan.getHeight());
                if (itemHightlist.size() != 0) {
                    itemHightlist.clear();
                }
                // It reads one laid-out child per day title, in order, so it relies on every day
                // row being laid out when this runs. The free-trip layout has no titles and
                // records nothing.
                for (int i = 0; i < triptitles.size(); i++) {
                    View childAt = recycleDayplan.getChildAt(i);
                    int itemheight = childAt.getHeight();
                    itemHightlist.add(itemheight);
                }
                inititemlocation();
            }
        });
        // Removing before adding keeps exactly one copy of the shared scroll-changed listener,
        // however often focus changes.
        scrollview.getViewTreeObserver().removeOnScrollChangedListener(scrolllistener);
        scrollview.getViewTreeObserver().addOnScrollChangedListener(scrolllistener);
        // The pinned bar behaves the same as the inline bar below: it clears tagFlag, stops any
        // fling and smooth-scrolls so the chosen section's top sits just under the tab bar.
        topTabCommontab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tagFlag = false;
                // Private-group targets add llTripContent's top to the child's top, because those
                // children sit inside llTripContent.
                if (type.equals("1")) {
                    if (position == 0) {
                        int llHdHotelroomtype = llPrivitegroupTrip.getTop();
                        LogUtil.d("=======setOnTabSelectListener===llHdHotelroomtype.getTop()=" + llHdHotelroomtype);
                        scrollview.fling(0);
                        scrollview.smoothScrollTo(0, llPrivitegroupTrip.getTop() + llTripContent.getTop() - tabCommontab.getHeight());
                    }
                    if (position == 1) {
                        int llHdHotelrooterrice = llPrigroupPlan.getTop();
                        LogUtil.d("======setOnTabSelectListener====llHdHotelroomtype.getTop()=" + llHdHotelrooterrice);
                        scrollview.fling(0);
                        scrollview.smoothScrollTo(0, llPrivitegroupTrip.getTop() + llPrigroupPlan.getTop() + llTripContent.getTop() - tabCommontab.getHeight());
                    }
                    if (position == 2) {
                        int llHdHotelinfo = llFilght.getTop();
                        LogUtil.d("======setOnTabSelectListener====llHdHotelinfo.getTop()=" + llHdHotelinfo);
                        scrollview.fling(0);
                        scrollview.smoothScrollTo(0, llFilght.getTop() - tabCommontab.getHeight());
                    }
                    if (position == 3) {
                        int llHdHotelappraise = llFreedes.getTop();
                        LogUtil.d("=======setOnTabSelectListener===llHdHotelappraise.getTop()=" + llHdHotelappraise);
                        scrollview.fling(0);
                        scrollview.smoothScrollTo(0, llFreedes.getTop() - tabCommontab.getHeight());
                    }

                } else {
                    if (position == 0) {
                        int llHdHotelroomtype = llFreedomTrip.getTop();
                        LogUtil.d("========setOnTabSelectListener==llHdHotelroomtype.getTop()=" + llHdHotelroomtype);
                        scrollview.fling(0);
                        scrollview.smoothScrollTo(0, llTripContent.getTop() - tabCommontab.getHeight());
                    }
                    if (position == 1) {
                        int llHdHotelinfo = llFilght.getTop();
                        LogUtil.d("=======setOnTabSelectListener===llHdHotelinfo.getTop()=" + llHdHotelinfo);
                        scrollview.fling(0);
                        // The extra 10 px lands strictly past the flight threshold, which the
                        // free-trip scroll mapping needs in order to select the flight tab.
                        scrollview.smoothScrollTo(0, llFilght.getTop() - tabCommontab.getHeight() + 10);
                    }
                    if (position == 2) {
                        int llHdHotelappraise = llFreedes.getTop();
                        LogUtil.d("=======setOnTabSelectListener===llHdHotelappraise.getTop()=" + llHdHotelappraise);
                        scrollview.fling(0);
                        scrollview.smoothScrollTo(0, llFreedes.getTop() - tabCommontab.getHeight());
                    }

                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Inline tab bar, mirroring the pinned bar's handler so either bar scrolls to the same
        // places.
        tabCommontab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tagFlag = false;
                if (type.equals("1")) {
                    if (position == 0) {
                        int llHdHotelroomtype = llPrivitegroupTrip.getTop();
                        LogUtil.d("==========llHdHotelroomtype.getTop()=" + llHdHotelroomtype);
                        scrollview.fling(0);
                        scrollview.smoothScrollTo(0, llPrivitegroupTrip.getTop() + llTripContent.getTop() - tabCommontab.getHeight());
                    }
                    if (position == 1) {
                        int llHdHotelrooterrice = llPrigroupPlan.getTop();
                        LogUtil.d("==========llHdHotelroomtype.getTop()=" + llHdHotelrooterrice);
                        scrollview.fling(0);
                        scrollview.smoothScrollTo(0, llPrivitegroupTrip.getTop() + llPrigroupPlan.getTop() + llTripContent.getTop() - tabCommontab.getHeight());
                    }
                    if (position == 2) {
                        int llHdHotelinfo = llFilght.getTop();
                        LogUtil.d("==========llHdHotelinfo.getTop()=" + llHdHotelinfo);
                        scrollview.fling(0);
                        scrollview.smoothScrollTo(0, llFilght.getTop() - tabCommontab.getHeight());
                    }

                    if (position == 3) {
                        int llHdHotelappraise = llFreedes.getTop();
                        LogUtil.d("==========llHdHotelappraise.getTop()=" + llHdHotelappraise);
                        scrollview.fling(0);
                        scrollview.smoothScrollTo(0, llFreedes.getTop() - tabCommontab.getHeight());
                    }

                } else {
                    if (position == 0) {
                        int llHdHotelroomtype = llFreedomTrip.getTop();
                        LogUtil.d("==========llHdHotelroomtype.getTop()=" + llHdHotelroomtype);
                        scrollview.fling(0);
                        scrollview.smoothScrollTo(0, llTripContent.getTop() - tabCommontab.getHeight());
                    }
                    if (position == 1) {
                        int llHdHotelinfo = llFilght.getTop();
                        LogUtil.d("==========llHdHotelinfo.getTop()=" + llHdHotelinfo);
                        scrollview.fling(0);
                        scrollview.smoothScrollTo(0, llFilght.getTop() - tabCommontab.getHeight() + 10);
                    }
                    if (position == 2) {
                        int llHdHotelappraise = llFreedes.getTop();
                        LogUtil.d("==========llHdHotelappraise.getTop()=" + llHdHotelappraise);
                        scrollview.fling(0);
                        scrollview.smoothScrollTo(0, llFreedes.getTop() - tabCommontab.getHeight());
                    }

                }

            }

            @Override
            public void onTabReselect(int i) {
                LogUtil.d("============" + i);
            }
        });

        // Clearing first prevents repeated initListener calls from stacking sync listeners.
        recycleTopPlandaytitle.clearOnScrollListeners();
        recyclePlandaytitle.clearOnScrollListeners();
        recycleTopPlandaytitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Movement is forwarded only while this list is dragging or settling. The other
                // list moves through scrollBy and stays idle, so it does not send the movement
                // back.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    recyclePlandaytitle.scrollBy(dx, dy);
                }
            }

        });
        recyclePlandaytitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    recycleTopPlandaytitle.scrollBy(dx, dy);
                }
            }

        });
    }

    /**
     * Computes the bottom of each day row in scroll coordinates: the start is the plan list's top
     * minus two tab heights, then each height is added in turn. Example: start 1500 and heights
     * 300, 200 give 1800, 2000.
     */
    private void inititemlocation() {
        int hightstartAdress = llTripContent.getTop() + llPrivitegroupTrip.getTop() + llPrigroupPlan.getTop() + recycleDayplan.getTop() - tabCommontab.getHeight() - tabCommontab.getHeight();
        for (int i = 0; i < itemHightlist.size(); i++) {
            // It appends to itemaddress, whose entries line up with itemHightlist by index.
            hightstartAdress = hightstartAdress + itemHightlist.get(i);
            LogUtil.d("============item位置坐标======" + hightstartAdress);
            itemaddress.add(hightstartAdress);
        }
    }

    /**
     * Selects the day whose row contains the current scroll position and scrolls the pinned title
     * row to it.
     */
    private void initTripPlan() {
        int scrollY = scrollview.getScrollY();
        for (int i = 0; i < itemHightlist.size(); i++) {
            // Day i matches when scrollY is above its top minus 10 px and below its bottom.
            // Example: top 1500 and bottom 1800 match scrollY 1491 to 1799.
            boolean a = scrollY > itemaddress.get(i) - itemHightlist.get(i)-10;
            boolean b = scrollY < itemaddress.get(i);
            if (a & b) {
                LogUtil.d(i + "========生命周期====item位置坐标======" + scrollY + "=======" + String.valueOf(itemaddress.get(i)));
                for (int j = 0; j < triptitles.size(); j++) {
                    SelectTextBean textBean = triptitles.get(j);
                    if (j == i) {
                        textBean.setSelected(true);
                    } else {
                        textBean.setSelected(false);
                    }
                }
                tripPlanTitleAdapter.notifyDataSetChanged();
                // Only the pinned row is scrolled; the inline row keeps its own position.
                recycleTopPlandaytitle.scrollToPosition(i);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d("========生命周期====onDestroy======");

    }

    /**
     * Reports page start and session resume to the analytics SDK, with a matching end and pause in
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("========生命周期====onResume======");
        MobclickAgent.onPageStart("SmallGroupDetail");
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this,"SmallGroupDetail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d("========生命周期====onPause======");
        MobclickAgent.onPageEnd("SmallGroupDetail");
        MobclickAgent.onPause(this);
    }

    /**
     * Maps a section number from the scroll listener to a tab index (section n selects tab n-1,
     * and 0 acts like 1) on both bars at once, at most once per change of section.
     */
    private void refreshContent2NavigationFlag(int which) {
        LogUtil.d("==========当前位置====" + which + "====上一个位置lastTagIndex=" + lastTagIndex + "======tagFlag==" + tagFlag);
        // A new section clears the lock, so only the first event of each section reaches
        // setCurrentTab.
        if (lastTagIndex != which) {
            content2NavigateFlagInnerLock = false;
        }
        try {
            // The lock is taken even when tagFlag is false, so a section reached while tagFlag is
            // false does not update the tabs until the section changes again.
            if (!content2NavigateFlagInnerLock) {
                content2NavigateFlagInnerLock = true;
                if (tagFlag) {
                        LogUtil.d(type+"==========当前模块位置====" + which);
                    if (type.equals("1")) {
                        switch (which) {
                            // Case 0 falls through to case 1, so both select the first tab.
                            case 0:

                            case 1:
                                topTabCommontab.setCurrentTab(0);
                                tabCommontab.setCurrentTab(0);
                                break;
                            case 2:
                                topTabCommontab.setCurrentTab(1);
                                tabCommontab.setCurrentTab(1);
                                break;
                            case 3:
                                topTabCommontab.setCurrentTab(2);
                                tabCommontab.setCurrentTab(2);
                                break;
                            case 4:
                                topTabCommontab.setCurrentTab(3);
                                tabCommontab.setCurrentTab(3);
                                break;
                        }
                    } else {
                        switch (which) {
                            case 0:

                            case 1:
                                topTabCommontab.setCurrentTab(0);
                                tabCommontab.setCurrentTab(0);
                                break;
                            case 2:
                                topTabCommontab.setCurrentTab(1);
                                tabCommontab.setCurrentTab(1);
                                break;
                            case 3:
                                topTabCommontab.setCurrentTab(2);
                                tabCommontab.setCurrentTab(2);
                                break;
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        lastTagIndex = which;
    }

    /**
     * Dispatches all the click-bound views; sharing goes through ShareActivity and continues in
     * onActivityResult.
     */
    @OnClick({R.id.ll_tap_message, R.id.ll_scenic_spot_more, R.id.ll_tap_wechat, R.id.toolbar_left_iv, R.id.toolbar_right_iv, R.id.tv_booking_now, R.id.ll_coupon_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tap_message:
                //跳转微信聊天
                jumpToWxChat();
                break;
            case R.id.ll_scenic_spot_more:
                gotoAllscencicsPot();
                //跳转到全部景点
                break;
            case R.id.ll_tap_wechat:
                //显示微信号
                showWechatNumDialog();
                break;
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.toolbar_right_iv:
                // ShareActivity returns the chosen platform in a "shareType" extra, matched here
                // by SHARE_REQUEST_CODE.
                startActivityForResult(new Intent(this, ShareActivity.class), SHARE_REQUEST_CODE);
                break;
            case R.id.tv_booking_now:
                //预订小团
                Intent intent = new Intent(GroupDetailActivity.this, TravelCustomizeActivity.class);
                intent.putExtra("group_id", group_id);
                startActivity(intent);
                break;
            case R.id.ll_coupon_info:
                MobclickAgent.onEvent(this,"SmallGroupDetailCoupon");
                showCouponInfoDialog();
                break;
        }
    }

    /**
     * Shows a centred dialog with the contact number highlighted; tapping the dialog body copies
     * the number to the clipboard and closes it.
     */
    private void showWechatNumDialog() {
        View convertView = View.inflate(this, R.layout.show_copy_wechat_layout, null);
        LinearLayout llWecharDialog = convertView.findViewById(R.id.ll_wechatdialog);
        TextView wechatContent = convertView.findViewById(R.id.tv_wechatcontent);
        String content = "长按微信号<font color=#ff8000>12345678900</font>拷贝到微信中添加好友";
        wechatContent.setText(Html.fromHtml(content));
        final Dialog showDialog = DialogUIUtils.showCustomAlert(GroupDetailActivity.this, convertView, Gravity.CENTER).show();
        llWecharDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.copyInfo(GroupDetailActivity.this,"12345678900" );
                showDialog.dismiss();
            }
        });

    }

    /**
     * Bottom sheet listing every coupon from the last coupon response.
     */
    private void showCouponInfoDialog() {
        View convertView = View.inflate(this, R.layout.couponinfo_buttondialog_layout, null);
        ImageView iv_close = convertView.findViewById(R.id.iv_close);
        RecyclerView recycleVillacouponinfo = convertView.findViewById(R.id.recycle_villacouponinfo);
        LinearLayout llCouponBotton = convertView.findViewById(R.id.ll_coupon_botton);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The sheet's height is set to the screen width in pixels, which makes its size depend on
        // device width.
        contentParams.height = widthPixels;
        llCouponBotton.setLayoutParams(contentParams);

        recycleVillacouponinfo.setLayoutManager(new LinearLayoutManager(this));
        recycleVillacouponinfo.setAdapter(new CouponVillaBottomAdapter(GroupDetailActivity.this, R.layout.item_couponvillabottom_layout, coupongroupDetailList));

        Dialog showBottomDialog = DialogUIUtils.showCustomBottomAlert(GroupDetailActivity.this, convertView).show();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog.dismiss();
            }
        });

    }

    public void gotoAllscencicsPot() {
        Intent intent = new Intent(GroupDetailActivity.this, ScenicSpotListActivity.class);
        intent.putExtra("group_id", group_id);
        startActivity(intent);
    }


    /**
     * Request code that ties the ShareActivity result back to this screen.
     */
    private static final int SHARE_REQUEST_CODE = 1007;

    /**
     * Builds a web share from shareInfo once ShareActivity returns RESULT_OK. shareInfo comes from
     * the detail response, so this path relies on that response having loaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            if (requestCode == SHARE_REQUEST_CODE) {
                // A missing extra gives -1, which falls into the default case and shares nothing.
                int shareType = data.getIntExtra("shareType", -1);
                UMImage thumb = new UMImage(GroupDetailActivity.this, shareInfo.getImg());
                UMWeb web = new UMWeb(shareInfo.getLink());
                web.setDescription(shareInfo.getDesc());
                web.setTitle(shareInfo.getTitle());
                web.setThumb(thumb);

                // Cases 1 to 3 pick SHARE_MEDIA.WEIXIN_CIRCLE, WEIXIN and SINA. Only the first two
                // set Constants.WX_SHARE, which other code reads.
                switch (shareType) {
                    //微信朋友圈
                    case 1:
                        Constants.WX_SHARE = true;
                        new ShareAction(GroupDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                                .setCallback(umShareListener)//回调监听器
                                .withMedia(web)
                                .share();
                        break;
                    //微信
                    case 2:
                        Constants.WX_SHARE = true;
                        new ShareAction(GroupDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                                .setCallback(umShareListener)//回调监听器
                                .withMedia(web)
                                .share();
                        break;
                    //微博
                    case 3:
                        new ShareAction(GroupDetailActivity.this).setPlatform(SHARE_MEDIA.SINA)//传入平台
                                .setCallback(umShareListener)//回调监听器
                                .withMedia(web)
                                .share();
                        break;
                    default:
                        break;
                }


            }
        }


    }


    /**
     * Re-enables JavaScript at both ends of the page load, and injects the image-tap script once
     * the page has finished.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Injection must wait for page finish, because the img elements do not exist before
            // then.
            addImageClickListener(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Collects every img src into an array, then gives each image an onclick that passes its
         * own src and the full array to the native openImage.
         */
        private void addImageClickListener(WebView webView) {
            //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    " var array=new Array(); " +
                    " for(var j=0;j<objs.length;j++){" +
                    " array[j]=objs[j].src; " +
                    "}" +
                    "for(var i=0;i<objs.length;i++) " +
                    " {" +
                    "    objs[i].onclick=function()" +
                    "      {" +
                    "          window.imagelistener.openImage(this.src,array);" +
                    "      }" +
                    "  }" +
                    "})()");
        }
    }
    /**
     * JavaScript bridge registered as "imagelistener". The WebView calls its annotated method on a
     * background thread, not the main thread.
     */
    public class MJavascriptInterface {

        private Activity activity;

        public MJavascriptInterface(Activity activity) {
            this.activity = activity;
        }

        private ArrayList<String> list_imgs = new ArrayList<String>();
        /**
         * Position of the tapped image; it is kept between calls and overwritten only when a
         * matching src is found.
         */
        private int index = 0;

        /**
         * Rebuilds the image list from the page's array and opens the viewer at the tapped image,
         * with shareInfo attached as in the banner.
         */
        @JavascriptInterface
        public void openImage(final String img, final String array[]) {
            LogUtil.d("==========webviewimg="+img+"===="+array.length);
            list_imgs.clear();
            for (int j = 0; j < array.length; j++) {
                // With duplicate URLs the last match wins. Example: array [a, b, a] with img a
                // gives index 2.
                if (array[j].equals(img)) {
                    index = j;
                }
                list_imgs.add(array[j]);
            }
            Intent intent = new Intent(GroupDetailActivity.this, VillaPhotoviewActivity.class);
            intent.putExtra("id", detailBeanDataInfo.getId());
            intent.putStringArrayListExtra("bigImgList", list_imgs);
            intent.putExtra("position", index);
            intent.putExtra("type", 3);
            intent.putExtra("shareInfo", shareInfo);
            startActivity(intent);
            LogUtil.d("==========webviewimg=" + index + "====" + list_imgs.size());
        }
    }
}
