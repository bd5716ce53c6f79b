/*
 * Builds a hotel detail screen from three independent network requests started in initData: hotel
 * details and reviews, coupons, and room types, which can arrive as several pages linked by a
 * next-page reference. Shared fields hold the booking criteria: dates, adults, rooms and children.
 * Changes made in the calendar or people pickers return through onActivityResult and trigger a
 * fresh room-type request, while a sequence counter discards answers to older requests. Two copies
 * of a three-tab strip are kept in sync with the scroll position, and tapping a tab scrolls to its
 * section. Collecting, sharing, map and dialog actions are all dispatched from a single click
 * handler.
 */
package com.solnelio.hotel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.CouponVillaBottomAdapter;
import com.solnelio.adapter.brvahadapter.CouponVillaDesDialogAdapter;
import com.solnelio.adapter.brvahadapter.GdsDiscountAdapter;
import com.solnelio.adapter.brvahadapter.HotelDetailAppraiseAdapter;
import com.solnelio.adapter.brvahadapter.HotelDetailCauseAdapter;
import com.solnelio.adapter.brvahadapter.HotelRoomAdapter;
import com.solnelio.adapter.brvahadapter.HotelServiceAdapter;
import com.solnelio.adapter.brvahadapter.HotelVipDesinfoAdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.CouponHomeBean;
import com.solnelio.model.HotelDetailInfoBean;
import com.solnelio.model.HotelRoomTypeBean;
import com.solnelio.model.ResultBean;
import com.solnelio.model.SharedInfoBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.dialog.ShowGoMapDialog;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.main.ShareActivity;
import com.solnelio.ui.villa.CalenderActivity;
import com.solnelio.ui.villa.VillaPhotoviewActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.DateUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.MD5;
import com.solnelio.util.MapUtils;
import com.solnelio.util.TabEntity;
import com.solnelio.util.Toast;
import com.solnelio.util.ToastUtils;
import com.solnelio.view.ExpandableTextView;
import com.solnelio.view.cameraview.ScreenUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The views are bound by ButterKnife in onCreate, so none of these fields can be used before that
 * bind call.
 */
public class HotelDetailActivity extends BaseActivity {
    @BindView(R.id.left_view)
    RelativeLayout leftView;
    @BindView(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.right_view)
    RelativeLayout rightView;
    @BindView(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @BindView(R.id.toobar_view)
    RelativeLayout toobarView;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.nestedScrollview)
    NestedScrollView nestedScrollview;
    @BindView(R.id.banner_hotel)
    Banner bannerHotel;
    @BindView(R.id.iv_tapcollecthotel)
    ImageView ivTapcollecthotel;
    @BindView(R.id.iv_tapsharehotel)
    ImageView ivTapsharehotel;
    @BindView(R.id.rl_bannerview)
    RelativeLayout rlBannerview;
    @BindView(R.id.tv_hotelname)
    TextView tvHotelname;
    @BindView(R.id.tv_hotel_address)
    TextView tvHotelAddress;
    @BindView(R.id.tv_hotelenname)
    TextView tvHotelenname;
    @BindView(R.id.iv_hotelbrand_img)
    ImageView ivHotelbrandImg;
    @BindView(R.id.tv_discount_one)
    TextView tvDiscountOne;
    @BindView(R.id.tv_discount_two)
    TextView tvDiscountTwo;
    @BindView(R.id.tv_discount_gdsone)
    TextView tvDiscountGdsone;
    @BindView(R.id.tv_discount_gdstwo)
    TextView tvDiscountGdstwo;
    @BindView(R.id.ll_discount_gds)
    LinearLayout llDiscountGds;
    @BindView(R.id.ll_coupon_info)
    LinearLayout llCouponInfo;
    @BindView(R.id.ll_discount_content)
    LinearLayout llDiscountContent;
    @BindView(R.id.tv_discount_info)
    TextView tvDiscountInfo;
    @BindView(R.id.tv_discount_descinfo)
    TextView tvDiscountDescinfo;
    @BindView(R.id.ll_tab_discount)
    LinearLayout llTabDiscount;
    @BindView(R.id.user_handimg)
    CircleImageView userHandimg;
    @BindView(R.id.tv_review_person)
    TextView tvReviewPerson;
    @BindView(R.id.tv_hot_reviewremark)
    TextView tvHotReviewremark;
    @BindView(R.id.tv_appraise)
    TextView tvAppraise;
    @BindView(R.id.ll_hot_review)
    LinearLayout llHotReview;
    @BindView(R.id.ll_select_date_detail)
    LinearLayout llSelectDateDetail;
    @BindView(R.id.ll_TapPeopleOption)
    LinearLayout llTapPeopleOption;
    @BindView(R.id.tv_detail_checkinTime)
    TextView tvDetailCheckinTime;
    @BindView(R.id.tv_detail_checkoutTime)
    TextView tvDetailCheckoutTime;
    @BindView(R.id.ll_tapcheckindate)
    RelativeLayout llTapcheckindate;
    @BindView(R.id.ll_tapcheckoutdate)
    RelativeLayout llTapcheckoutdate;
    @BindView(R.id.tv_checkTime)
    TextView tvCheckTime;
    @BindView(R.id.tv_peoplecount)
    TextView tvPeoplecount;
    @BindView(R.id.tv_roomcount)
    TextView tvRoomcount;
    @BindView(R.id.tab_hoteldetail)
    TabLayout tabHoteldetail;
    @BindView(R.id.recycle_roomtype)
    RecyclerView recycleRoomtype;
    @BindView(R.id.tvdmempty)
    TextView tvdmempty;
    @BindView(R.id.iv_dm_hotelroompic)
    ImageView ivDmHotelroompic;
    @BindView(R.id.tv_dm_roomtype)
    TextView tvDmRoomtype;
    @BindView(R.id.tv_dm_hasbf)
    TextView tvDmHasbf;
    @BindView(R.id.tv_dm_facility)
    TextView tvDmFacility;
    @BindView(R.id.tv_dm_startprice)
    TextView tvDmStartprice;
    @BindView(R.id.tv_dm_currency)
    TextView tvDmCurrency;
    @BindView(R.id.rl_dm_price)
    RelativeLayout rlDmPrice;
    @BindView(R.id.tv_dm_area)
    TextView tvDmArea;
    @BindView(R.id.tv_dm_origin)
    TextView tvDmOrigin;
    @BindView(R.id.tv_dm_bedtype)
    TextView tvDmBedtype;
    @BindView(R.id.tv_dm_checkpeople)
    TextView tvDmCheckpeople;
    @BindView(R.id.tv_dm_hotelchildrule)
    TextView tvDmHotelchildrule;
    @BindView(R.id.tv_dm_hotelcancelrule)
    TextView tvDmHotelcancelrule;
    @BindView(R.id.ll_dm_hander)
    LinearLayout llDmHander;
    @BindView(R.id.ll_hotel_br)
    LinearLayout llHotelBr;
    @BindView(R.id.ll_hd_hotelroomtype)
    LinearLayout llHdHotelroomtype;
    @BindView(R.id.tv_hotel_desinfo)
    ExpandableTextView tvHotelDesinfo;
    @BindView(R.id.tv_addressmark)
    TextView tvAddressmark;
    @BindView(R.id.iv_mapview)
    ImageView ivMapview;
    @BindView(R.id.recycle_service_hd)
    RecyclerView recycleServiceHd;
    @BindView(R.id.tv_hotel_mark)
    TextView tvHotelMark;
    @BindView(R.id.tv_hotelservicemark)
    TextView tvHotelservicemark;
    @BindView(R.id.tv_facilitymark)
    TextView tvFacilitymark;
    @BindView(R.id.ll_hd_hotelinfo)
    LinearLayout llHdHotelinfo;
    @BindView(R.id.recycle_clause)
    RecyclerView recycleClause;
    @BindView(R.id.ll_hotel_policy)
    LinearLayout llHotelPolicy;
    @BindView(R.id.tab_topcommontablayout)
    CommonTabLayout tabTopcommontablayout;
    @BindView(R.id.tab_commontablayout)
    CommonTabLayout tabCommontablayout;
    @BindView(R.id.recycle_userappraise)
    RecyclerView recycleUserappraise;
    @BindView(R.id.ll_hd_hotelappraise)
    LinearLayout llHdHotelappraise;
    @BindView(R.id.nestedScrollview_dm)
    NestedScrollView nestedScrollviewDm;
    @BindView(R.id.ll_coupon_des)
    LinearLayout llCouponDes;
    @BindView(R.id.recycle_spacialdiscount)
    RecyclerView recycleSpacialdiscount;
    @BindView(R.id.rl_detailmore)
    RelativeLayout rlDetailmore;
    @BindView(R.id.ll_no_rthotelinfo)
    LinearLayout llNoRthotelinfo;
    @BindView(R.id.rl_alert)
    RelativeLayout rlAlert;
    @BindView(R.id.ll_tapconsult)
    LinearLayout llTapconsult;
    @BindView(R.id.ll_tapcheckroom)
    LinearLayout llTapcheckroom;
    @BindView(R.id.ll_taptoapprise)
    LinearLayout llTaptoapprise;
    @BindView(R.id.tv_view_praise)
    TextView tvViewPraise;
    @BindView(R.id.tv_tap_lookallprice)
    TextView tvTapLookallprice;
    @BindView(R.id.tv_originalprice)
    TextView tvOriginalprice;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    /**
     * Created in initData and reused for every room-type refresh, because the adapter keeps
     * pointing at roomTypeBeanDatas, which is mutated in place.
     */
    private HotelRoomAdapter hotelRoomAdapter;
    private HotelVipDesinfoAdapter hotelVipDesinfoAdapter;
    private HotelDetailAppraiseAdapter hotelDetailAppraiseAdapter;
    private DataManager dataManager;
    /**
     * Mirrors status: true pairs with "1" and false with "2", as set in parseInfo and flipped
     * together in switchCollectHotel.
     */
    private boolean isCollect = false;
    /**
     * The titles are room types, hotel overview and hotel reviews. Their order fixes tab positions
     * 0, 1 and 2, which the tab listeners and refreshContent2NavigationFlag map to scroll
     * sections.
     */
    private String[] tabtitles = {"房型", "酒店概览", "酒店评价"};
    private String hotel_id;
    private boolean is_showmore = false;
    /**
     * Set to true by every scroll event and to false by any tab tap; refreshContent2NavigationFlag
     * only moves the tab highlight while it is true.
     */
    private boolean tagFlag = false;
    /**
     * Section index from the previous scroll event (0 to 3), compared against the new one to
     * detect a section change.
     */
    private int lastTagIndex = 0;
    //内容影响导航的标志
    private boolean content2NavigateFlagInnerLock = false;
    /**
     * Collect status string from the server, or null until the detail response arrives;
     * switchCollectHotel does nothing while it is null.
     */
    private String status;
    private ProgressDialog dialog;
    private HotelDetailInfoBean.DataBean infolBeanData;
    private List<HotelDetailInfoBean.ReviewBean> hoteldetailAppriseBeans = new ArrayList<>();
    private List<HotelRoomTypeBean.VipDesBean> hotelVipBeanDatas = new ArrayList<>();
    private HotelDetailInfoBean.DataBean.InfoBean infoBean;
    private String map_image;
    /**
     * Booking criteria sent with every room-type request and replaced by the people picker result;
     * both counts default to 1.
     */
    private int roomCount = 1;
    private int adultCount = 1;
    /**
     * These defaults only reach the date labels briefly, because initView overwrites both fields
     * with the values saved under "checkin" and "checkout".
     */
    private String checkinDate = DateUtil.getOneDayDate();
    private String checkoutDate = DateUtil.getThreeDayDate();
    /**
     * Child entries from the people picker, serialized to JSON with gson as the "child" form
     * field.
     */
    private ArrayList<String> kidsInfo = new ArrayList<>();
    private List<HotelRoomTypeBean.DataBean> roomTypeBeanDatas = new ArrayList<>();
    /**
     * One entry list backs both tab layouts, so the sticky top strip and the inline strip always
     * show the same three titles.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Discount entries from the detail response; they fill the two preview labels and the
     * bottom-sheet list in showGDSDiscountDialog.
     */
    private List<HotelDetailInfoBean.HotelDescountBean> hotelDescountInfoList;
    private SharedInfoBean shareInfo;
    /**
     * Request codes that route results in onActivityResult to sharing, the calendar and the people
     * picker.
     */
    private static final int SHARE_REQUEST_CODE = 1007;
    private static final int REQUEST_CODE_CALENDAR = 1112;
    private static final int REQUEST_CODE_COUNT = 1113;
    /**
     * Shares one progress dialog with the activity: it is shown when sharing starts and closed on
     * result, error or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            // isDestroyed exists only from API 17 upward, so on older devices the dialog is still
            // closed but no toast is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!isDestroyed())
                    Toast.makeText(HotelDetailActivity.this, getString(R.string.errcode_success), 1).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!isDestroyed())
                    Toast.makeText(HotelDetailActivity.this, getString(R.string.errcode_error), 1).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!isDestroyed())
                    Toast.makeText(HotelDetailActivity.this, getString(R.string.errcode_cancel), 1).show();
            }
        }
    };
    /**
     * Large-image URLs copied from the detail response in initBanner and passed whole to the photo
     * viewer when a banner slide is tapped.
     */
    private ArrayList<String> BigimageList = new ArrayList<>();
    private CouponHomeBean.DataBean couponhotelDetailBeanData;
    /**
     * Coupon list from the last coupon response; it is shared by the popup dialogs, the two
     * preview labels and the bottom coupon sheet.
     */
    private List<CouponHomeBean.ListBean> couponHotelDetailList;
    /**
     * Counts first-page room-type requests. Each callback compares its captured value with this
     * one, so only the latest search updates the list. For example, if the user changes dates
     * while request 1 is pending, the counter becomes 2 and the late answer for 1 is dropped.
     */
    private int roomTypeRequestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hoteldetial);
        //黄油刀控件绑定
        ButterKnife.bind(this);
        // This progress dialog is the one umShareListener shows and closes.
        dialog = new ProgressDialog(this);
        dataManager = DataManager.getInstance(this);
        // A persisted counter under "num" that goes up by one each time this screen is created.
        int num = dataManager.readNumberDate("num");
        num = num + 1;
        dataManager.saveNumberData("num", num);
        // The order matters: initData creates hotelRoomAdapter, which initListener then registers
        // on, so swapping those two calls would dereference a null adapter.
        initView();
        initData();
        initListener();
    }


    private void initView() {
        toolbarTitle.setText("");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Sizes are taken from the screen: a 1920 px tall screen gives the detail panel 1440 px
        // (3/4 of the height), and a 1080 px wide screen gives the banner 1080 / 1.6 = 675 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlDetailmore.getLayoutParams();
        layoutParams.height = screenHeight * 3 / 4;
        rlDetailmore.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerHotel.getLayoutParams();
        params.height = (int) (screenWidth / 1.6);
        bannerHotel.setLayoutParams(params);
        // Giving the banner focus at the top requests focus for the first view in the scroll view.
        bannerHotel.setFocusable(true);
        bannerHotel.setFocusableInTouchMode(true);
        bannerHotel.requestFocus();
        hotel_id = getIntent().getStringExtra("hotel_id");
        tvDetailCheckinTime.setText(checkinDate);
        tvDetailCheckoutTime.setText(checkoutDate);
        Glide.with(this).load(R.drawable.loadinglist).asGif().into(ivLoading);
        checkinDate = dataManager.readTempData("checkin");
        checkoutDate = dataManager.readTempData("checkout");
        // The night count shown is derived from the stored dates, for example 3 nights between
        // check-in and check-out three days apart.
        int days = DateUtil.countDaysbyStringDate(checkinDate, checkoutDate);
        tvCheckTime.setText("共" + days + "晚");
        tvDetailCheckinTime.setText(checkinDate);
        tvDetailCheckoutTime.setText(checkoutDate);
    }

    private void initData() {
        // All three requests run asynchronously. getRoomTypeInfo is called before hotelRoomAdapter
        // exists, but on that first call roomTypeBeanDatas is empty, so its notify branch is
        // skipped and the adapter is never touched.
        reqHotelDetailData();
        requestCouponInfo();
        getRoomTypeInfo();
        // One TabEntity per title, with zero icon resources.
        for (int i = 0; i < tabtitles.length; i++)
            mTabEntities.add(new TabEntity(tabtitles[i], 0, 0));
        tabTopcommontablayout.setTabData(mTabEntities);
        tabCommontablayout.setTabData(mTabEntities);
        recycleRoomtype.setLayoutManager(new LinearLayoutManager(this));
        hotelRoomAdapter = new HotelRoomAdapter(this, hotel_id, R.layout.item_hotelroom, roomTypeBeanDatas);
        recycleRoomtype.setAdapter(hotelRoomAdapter);
        recycleSpacialdiscount.setLayoutManager(new LinearLayoutManager(this));
        hotelVipDesinfoAdapter = new HotelVipDesinfoAdapter(this, R.layout.item_vipdes_layout, hotelVipBeanDatas);
        recycleSpacialdiscount.setAdapter(hotelVipDesinfoAdapter);
    }

    /**
     * 请求优惠信息
     */
    private void requestCouponInfo() {
        // product_type 2 is sent together with the hotel id; the token ties the coupon list to the
        // logged-in user.
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", hotel_id);
        map.put("product_type", 2);
        map.put("token", dataManager.getToken());
        LogUtil.d("====别墅详情优惠===上传参数==" + map.toString());
        OkHttpUtils.getInstance().post()
                .setUrl("https://api.travel-booking.example/coupon_popup_detail")
                .formMap(map)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String s) {
                        super.onResponse(s);
                        LogUtil.d("===别墅详情优惠===" + s.toString());
                        // The raw JSON is read first to check code and msg; the full bean is only
                        // deserialized on success.
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(s);
                        int code = jsonObject.get("code").getAsInt();
                        String msg = jsonObject.get("msg").getAsString();
                        if (code == Constants.SUCCEED) {
                            CouponHomeBean couponVillaBean = gson.fromJson(s, CouponHomeBean.class);
                            couponhotelDetailBeanData = couponVillaBean.getData();
                            couponHotelDetailList = couponhotelDetailBeanData.getList();
                            // Constants.isVillaCouponShow is a static flag set by either popup's
                            // close button, so after a close no popup appears on later visits
                            // while the process lives, although the inline coupon strip still
                            // refreshes.
                            if (!Constants.isVillaCouponShow) {
                                // Exactly one coupon uses the single-coupon layout. Two or more
                                // use the list layout.
                                if (couponHotelDetailList.size() == 1)
                                    showSingleCouponDialog();
                                else if (couponHotelDetailList.size() > 1) {
                                    showMoreCouponDialog();
                                }
                            }
                            // Runs after any popup decision, so the coupon strip reflects the list
                            // even when no popup is shown.
                            initCouponLinelayout(couponHotelDetailList);
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 初始化优惠刷新界面
     */
    private void initCouponLinelayout(List<CouponHomeBean.ListBean> couponVillaDetailList) {
        // With zero coupons the whole strip is hidden. One coupon fills only the first label and
        // hides the second. Two or more fill both labels from the first two use conditions and
        // ignore the rest.
        if (couponVillaDetailList.size() == 0) {
            llCouponInfo.setVisibility(View.GONE);
        } else {
            llCouponInfo.setVisibility(View.VISIBLE);
            if (couponVillaDetailList.size() == 1) {
                CouponHomeBean.ListBean listBean = couponVillaDetailList.get(0);
                tvDiscountOne.setText(listBean.getUse_condition());
                tvDiscountTwo.setVisibility(View.GONE);
            } else {
                CouponHomeBean.ListBean listBean1 = couponVillaDetailList.get(0);
                CouponHomeBean.ListBean listBean2 = couponVillaDetailList.get(1);

                tvDiscountOne.setText(listBean1.getUse_condition());
                tvDiscountTwo.setText(listBean2.getUse_condition());
            }
        }
    }

    private void showMoreCouponDialog() {
        // Popup used when two or more coupons are available: a total-value headline over a
        // scrolling list of coupons.
        View inflate = LayoutInflater.from(this).inflate(R.layout.coupondetail_dialog_more, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.appalertdialog);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(inflate);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        TextView tvInfo = inflate.findViewById(R.id.tv_coupon_info);
        LinearLayout llContent = inflate.findViewById(R.id.ll_content_coupon);
        // The headline reads as "you have <price> yuan of coupons unused", using the total price
        // from the response's data object.
        String price = couponhotelDetailBeanData.getPrice();
        String txtInfo = "你有" + price + "元优惠券未使用";
        tvInfo.setText(txtInfo);
        RecyclerView recycleVillaCouponInfo = inflate.findViewById(R.id.recycle_villamore_list);
        ImageView ivClose = inflate.findViewById(R.id.image_close);
        recycleVillaCouponInfo.setLayoutManager(new LinearLayoutManager(this));
        // The list height is capped. Each coupon gets 80 dp, so 2 coupons give 160 dp and 3 give
        // 240 dp, while 4 or more are fixed at 280 dp and the list scrolls.
        if (couponHotelDetailList.size() > 3) {
            ViewGroup.LayoutParams layoutParams = recycleVillaCouponInfo.getLayoutParams();
            layoutParams.height = dp2px(280);
            recycleVillaCouponInfo.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = recycleVillaCouponInfo.getLayoutParams();
            layoutParams.height = dp2px(couponHotelDetailList.size() * 80);
            recycleVillaCouponInfo.setLayoutParams(layoutParams);
        }
        CouponVillaDesDialogAdapter couponVillaBottomAdapter = new CouponVillaDesDialogAdapter(this, R.layout.item_couponvilladialog, couponHotelDetailList);
        recycleVillaCouponInfo.setAdapter(couponVillaBottomAdapter);
        // Closing through the icon also sets the global shown flag that suppresses the automatic
        // popup in requestCouponInfo.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Constants.isVillaCouponShow = true;
            }
        });
        // Showing a dialog on a finishing activity would fail, and the coupon response can arrive
        // after the user has left.
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Popup used when exactly one coupon is available; it shows only a styled headline with the
     * price.
     */
    private void showSingleCouponDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.coupondetail_dialog_single, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.appalertdialog);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(inflate);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        String price = couponhotelDetailBeanData.getPrice();
        // The spans use fixed offsets. With price "100", the text is you-have, then "¥100", then
        // the rest: chars 2 to 6 ("¥100") turn orange and chars 3 to 6 ("100") are drawn at double
        // size, so they line up exactly for a three-character price.
        SpannableString spannableString = new SpannableString("你有¥" + price + "酒店抵用券待使用");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8000")),
                2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(2), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvInfo = inflate.findViewById(R.id.tv_coupon_info);
        tvInfo.setText(spannableString);
        ImageView ivClose = inflate.findViewById(R.id.image_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Constants.isVillaCouponShow = true;
            }
        });
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    private void getRoomTypeInfo() {
        // The request signature is the MD5 digest of a fixed prefix followed by the check-in and
        // check-out strings, so it changes whenever the dates change.
        String timeDate = "GDS_SECRET_KEY" + checkinDate + checkoutDate;
        String key = MD5.getMessageDigest(timeDate);
        Map<String, Object> map = new HashMap<>();
        // The loading view is shown and all result areas are hidden until the first page answers.
        // A success response or a network error hides the loader again.
        llLoading.setVisibility(View.VISIBLE);
        recycleSpacialdiscount.setVisibility(View.GONE);
        recycleRoomtype.setVisibility(View.GONE);
        llNoRthotelinfo.setVisibility(View.GONE);
        // Children go to the server as a JSON array string rather than as separate fields.
        String kids_info = gson.toJson(kidsInfo);
        map.put("hotel_id", hotel_id);
        map.put("checkin", checkinDate);
        map.put("checkout", checkoutDate);
        map.put("adult", adultCount);
        map.put("child", kids_info);
        map.put("room", roomCount);
        map.put("secret", key);
        // Both the is_app and version fields go out with the first page and with every follow-up
        // page.
        map.put("is_app", 1);
        map.put("version",209);
        LogUtil.d("======房型上传参数==" + map.toString());
        // Old VIP entries are cleared before the new request; their adapter is only notified when
        // new VIP data arrives.
        if (hotelVipBeanDatas.size() > 0)
            hotelVipBeanDatas.clear();
        // The room list is cleared and the adapter notified right away, so stale rooms from the
        // previous criteria disappear while the loader is visible.
        if (roomTypeBeanDatas.size() > 0) {
            roomTypeBeanDatas.clear();
            hotelRoomAdapter.notifyDataSetChanged();
        }
        // The pre-increment reserves a new sequence number for this search; follow-up pages reuse
        // it through getNextRoomTypeInfo.
        final int seq = ++roomTypeRequestSeq;
        OkHttpUtils.getInstance()
                .post()
                .formMap(map)
                .setUrl("https://api.travel-booking.example/hotel_house_type_new")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String s) {
                        super.onResponse(s);
                        if (seq != roomTypeRequestSeq)
                            return;
                        try {
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(s);
                            int code = jsonObject.get("code").getAsInt();
                            String msg = jsonObject.get("msg").getAsString();
                            // A non-empty reference means the server has more room types for the
                            // same search, and it is fetched after this page is handled.
                            String nextResultReference = jsonObject.get("nextResultReference").getAsString();
                            if (code == Constants.SUCCEED) {
                                HotelRoomTypeBean hotelroomTypeBean = gson.fromJson(s, HotelRoomTypeBean.class);
                                List<HotelRoomTypeBean.DataBean> data = hotelroomTypeBean.getData();
                                List<HotelRoomTypeBean.VipDesBean> vip_desc = hotelroomTypeBean.getVip_desc();
                                // An empty first page shows the "no room info" view, but a
                                // follow-up page may still add rooms to the list afterwards.
                                if (data.size() == 0) {
                                    llLoading.setVisibility(View.GONE);
                                    llNoRthotelinfo.setVisibility(View.VISIBLE);
                                } else {
                                    llLoading.setVisibility(View.GONE);
                                    llNoRthotelinfo.setVisibility(View.GONE);
                                    recycleRoomtype.setVisibility(View.VISIBLE);
                                }
                                if (vip_desc.size() == 0) {
                                    recycleSpacialdiscount.setVisibility(View.GONE);
                                } else {
                                    recycleSpacialdiscount.setVisibility(View.VISIBLE);
                                    hotelVipBeanDatas.addAll(vip_desc);
                                    hotelVipDesinfoAdapter.notifyDataSetChanged();
                                }
                                // The first room type is marked open so the adapter shows it
                                // expanded; only the first page sets this flag.
                                roomTypeBeanDatas.addAll(data);
                                if (roomTypeBeanDatas.size() > 0) {
                                    roomTypeBeanDatas.get(0).setOpen(true);
                                }
                                hotelRoomAdapter.notifyDataSetChanged();
                            } else {
                                dataManager.showToast(msg);
                            }
                            // The next page is requested even when this page's code was not a
                            // success, provided the response still carries a reference.
                            if (!TextUtils.isEmpty(nextResultReference)) {
                                Logger.d("==========继续去请求=====" + nextResultReference);
                                getNextRoomTypeInfo(nextResultReference);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                        // A stale error is ignored as well, so it cannot hide the loader for a
                        // newer search.
                        if (seq != roomTypeRequestSeq)
                            return;
                        llLoading.setVisibility(View.GONE);
                        llNoRthotelinfo.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void getNextRoomTypeInfo(String next) {
        // The current sequence number is captured rather than incremented, so a chain of pages
        // stays valid until a new first-page search starts.
        final int seq = roomTypeRequestSeq;
        // The signature and criteria are rebuilt exactly as for the first page, plus the reference
        // that tells the server which page to send.
        String timeDate = "GDS_SECRET_KEY" + checkinDate + checkoutDate;
        String key = MD5.getMessageDigest(timeDate);
        Map<String, Object> map = new HashMap<>();
        map.put("nextResultReference", next);
        String kids_info = gson.toJson(kidsInfo);
        map.put("hotel_id", hotel_id);
        map.put("checkin", checkinDate);
        map.put("checkout", checkoutDate);
        map.put("adult", adultCount);
        map.put("child", kids_info);
        map.put("room", roomCount);
        map.put("secret", key);
        map.put("is_app", 1);
        map.put("version",209);
        LogUtil.d("===getNextRoomTypeInfo===房型上传参数==" + map.toString());
        OkHttpUtils.getInstance()
                .post()
                .formMap(map)
                .setUrl("https://api.travel-booking.example/hotel_house_type_new")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String s) {
                        super.onResponse(s);
                        if (seq != roomTypeRequestSeq)
                            return;
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(s);
                        int code = jsonObject.get("code").getAsInt();
                        String msg = jsonObject.get("msg").getAsString();
                        String nextResultReference = jsonObject.get("nextResultReference").getAsString();
                        if (code == Constants.SUCCEED) {
                            HotelRoomTypeBean hotelroomTypeBean = gson.fromJson(s, HotelRoomTypeBean.class);
                            List<HotelRoomTypeBean.DataBean> data = hotelroomTypeBean.getData();
                            String vip_desc = String.valueOf(hotelroomTypeBean.getVip_desc().size());
                            LogUtil.d("=========房型返回数据== 优惠数据大小===" + vip_desc);
                            // Rooms from follow-up pages are appended without notifying the
                            // adapter; the screen refreshes only after the last page arrives.
                            roomTypeBeanDatas.addAll(data);
                            // Pages chain recursively: each response with a reference triggers the
                            // next request, and the merge below runs once, when a page comes back
                            // without one.
                            if (!TextUtils.isEmpty(nextResultReference)) {
                                Logger.d("=====继续again数据======1");
                                getNextRoomTypeInfo(nextResultReference);
                            } else {
                                // The merge groups room types by English name. For each i, j walks
                                // down from the end to i+1, and any match has its rate list
                                // appended to i's and is removed. For example, [A, B, A2] with A
                                // and A2 sharing a name becomes [A, B], with A holding both lists.
                                // Walking j downwards keeps the indices still to be checked valid
                                // after each removal.
                                if (roomTypeBeanDatas.size() > 0) {
                                    for (int i = 0; i < roomTypeBeanDatas.size(); i++) {
                                        HotelRoomTypeBean.DataBean dataBean1 = roomTypeBeanDatas.get(i);
                                        for (int j = roomTypeBeanDatas.size() - 1; j > i; j--) {
                                            HotelRoomTypeBean.DataBean dataBean2 = roomTypeBeanDatas.get(j);
                                            if (dataBean1.getRoom_name_en().equals(dataBean2.getRoom_name_en())) {
                                                dataBean1.getList().addAll(dataBean2.getList());
                                                roomTypeBeanDatas.remove(j);
                                            }
                                        }
                                    }
                                    Logger.d("=====合并去重后的数据======" + JSON.toJSONString(roomTypeBeanDatas));
                                    hotelRoomAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            dataManager.showToast(msg);
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                    }
                });
    }

    private void reqHotelDetailData() {
        // The loading dialog is dismissed in both onResponse and onError, so it never stays up
        // after this request finishes.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", dataManager.getToken());
        map.put("id", hotel_id);
        LogUtil.d("==============" + map.toString());
        OkHttpUtils.getInstance().get()
                .setUrl("https://api.travel-booking.example/hotel_detail", map)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String s) {
                        super.onResponse(s);
                        cancelProgressDialog();
                        LogUtil.d("====酒店详情数据====" + s);
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(s);
                        int code = jsonObject.get("code").getAsInt();
                        String msg = jsonObject.get("msg").getAsString();
                        if (code == Constants.SUCCEED) {
                            HotelDetailInfoBean hotelDetailInfoBean = gson.fromJson(s, HotelDetailInfoBean.class);
                            infolBeanData = hotelDetailInfoBean.getData();
                            // infoBean must be assigned before initBanner and parseInfo, since
                            // both read it; the banner click and collect handlers rely on it later
                            // too.
                            infoBean = infolBeanData.getInfo();
                            shareInfo = infolBeanData.getShare_info();
                            map_image = infolBeanData.getMap_img();
                            hotelDescountInfoList = infolBeanData.getHotel_descount_info_list();
                            // The discount strip is shown only when the list has entries;
                            // addGdsDiscountView then fills its labels.
                            if (hotelDescountInfoList.size() > 0) {
                                llDiscountGds.setVisibility(View.VISIBLE);
                                addGdsDiscountView();
                            } else
                                llDiscountGds.setVisibility(View.GONE);

                            initBanner(infoBean.getImages());
                            parseInfo(infoBean);
                        } else {
                            dataManager.showToast(msg);
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                        cancelProgressDialog();
                    }
                });
    }

    /**
     * 添加gds优惠
     */
    private void addGdsDiscountView() {
        // Shows at most two discount names. One entry shows the first label and hides the second;
        // two or more show the first two names. An empty list changes nothing, though the caller
        // already hides the strip in that case.
        if (hotelDescountInfoList.size() == 1) {
            tvDiscountGdsone.setText(hotelDescountInfoList.get(0).getName());
            tvDiscountGdsone.setVisibility(View.VISIBLE);
            tvDiscountGdstwo.setVisibility(View.GONE);
        } else if (hotelDescountInfoList.size() >= 2) {
            tvDiscountGdsone.setText(hotelDescountInfoList.get(0).getName());
            tvDiscountGdstwo.setText(hotelDescountInfoList.get(1).getName());
            tvDiscountGdsone.setVisibility(View.VISIBLE);
            tvDiscountGdstwo.setVisibility(View.VISIBLE);
        }
    }

    private void parseInfo(HotelDetailInfoBean.DataBean.InfoBean infoBean) {
        toolbarTitle.setText(infoBean.getTitle());
        tvHotelname.setText(infoBean.getTitle());
        // Null address parts become empty strings. With parent "P", district "D", area "A" and
        // address "X", the label reads as address: "P DAX", with a space only after the parent
        // name.
        String parent_name = (infoBean.getParent_name() == null) ? "" : infoBean.getParent_name();
        String dname = (infoBean.getDname() == null) ? "" : infoBean.getDname();
        String area_name = (infoBean.getArea_name() == null) ? "" : infoBean.getArea_name();
        String address = (infoBean.getAddress() != null) ? infoBean.getAddress() : "";
        tvHotelAddress.setText("地址: " + parent_name + " " + dname + area_name + address);
        tvHotelenname.setText(infoBean.getTitle_en());
        Glide.with(this).load(infoBean.getLogo_pic()).crossFade().into(ivHotelbrandImg);
        status = infoBean.getStatus();
        // The status string is parsed as an integer; 1 means collected and drives both the icon
        // and isCollect, and any other number means not collected.
        if (Integer.valueOf(infoBean.getStatus()) == 1) {
            ivTapcollecthotel.setImageResource(R.drawable.collectsel);
            isCollect = true;
        } else {
            ivTapcollecthotel.setImageResource(R.drawable.collectnor);
            isCollect = false;
        }
        // Only the first promotion's tag and description are shown; an empty list hides the
        // promotion row.
        if (infoBean.getPromotion().size() != 0) {
            llTabDiscount.setVisibility(View.VISIBLE);
            HotelDetailInfoBean.DataBean.InfoBean.DiscountBean discountBean = infoBean.getPromotion().get(0);
            String tag = discountBean.getTag();
            tvDiscountInfo.setText(tag);
            tvDiscountDescinfo.setText(discountBean.getDesc());
        } else
            llTabDiscount.setVisibility(View.GONE);

        HotelDetailInfoBean.DataBean.HotReviewBean hot_review = infolBeanData.getHot_review();
        HotelDetailInfoBean.DataBean.ReviewListBean review_list = infolBeanData.getReview_list();
        if (hot_review == null)
            llHotReview.setVisibility(View.GONE);
        else {
            llHotReview.setVisibility(View.VISIBLE);
            tvHotReviewremark.setText(hot_review.getScore());
            // The reviewer count appears only when review_list exists, while the score, avatar and
            // text come from hot_review alone.
            if (review_list != null)
                tvReviewPerson.setText(review_list.getTotal() + "位用户真实点评");
            Glide.with(this).load(hot_review.getHeaderimg()).into(userHandimg);
            tvAppraise.setText(hot_review.getInfo());
        }
        String short_description = infoBean.getShort_description();
        tvHotelDesinfo.setText(short_description);
        // The map image is loaded as a bitmap so its size is known before display.
        Glide.with(this).load(map_image).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                int width = resource.getWidth();

                //获取图片的高度

                int height = resource.getHeight();

//获取屏幕宽度

                int screenWidth = ScreenUtil.getScreenWidth(HotelDetailActivity.this);

//图片宽度铺满屏幕，高度按原比例缩放

                ViewGroup.LayoutParams layoutparams = ivMapview.getLayoutParams();
                // The height keeps the image's aspect ratio at full screen width; a 600x400 image
                // on a 1080 px screen gets 1080 * 400 / 600 = 720 px.
                layoutparams.height = (screenWidth * height) / width;
                ivMapview.setLayoutParams(layoutparams);
                ivMapview.setImageBitmap(resource);
            }
        });

        List<HotelDetailInfoBean.DataBean.InfoBean.ServerBean> server = infoBean.getServer();
        recycleServiceHd.setLayoutManager(new LinearLayoutManager(this));
        HotelServiceAdapter hotelServiceAdapter = new HotelServiceAdapter(this, R.layout.item_hoteldetailservice, server);
        recycleServiceHd.setAdapter(hotelServiceAdapter);
        List<HotelDetailInfoBean.DataBean.ClauseBean> clause = infoBean.getClause();
        // An empty clause list hides the policy section, but the adapter is still attached.
        if (clause.size() == 0)
            llHotelPolicy.setVisibility(View.GONE);
        else
            llHotelPolicy.setVisibility(View.VISIBLE);
        recycleClause.setLayoutManager(new LinearLayoutManager(this));
        HotelDetailCauseAdapter hotelDetailCauseAdapter = new HotelDetailCauseAdapter(this, R.layout.item_hoteldetail_cause, clause);
        recycleClause.setAdapter(hotelDetailCauseAdapter);
        HotelDetailInfoBean.DataBean.EachScoreBean each_score = infolBeanData.getEach_score();
        tvHotelMark.setText(infolBeanData.getScore());
        tvFacilitymark.setText(each_score.getFacility_grade());
        tvHotelservicemark.setText(each_score.getService_grade());
        tvAddressmark.setText(each_score.getTransport_grade());
        // A missing review_list is treated as an empty list, so the code below never dereferences
        // null.
        List<HotelDetailInfoBean.ReviewBean> list = (review_list == null) ? new ArrayList<HotelDetailInfoBean.ReviewBean>() : review_list.getList();
        // At most three reviews are shown inline. For example, 5 reviews show the first 3 plus a
        // footer that opens the full comment list, while 2 reviews show both with no footer.
        if (list.size() > 3) {
            for (int i = 0; i < 3; i++)
                hoteldetailAppriseBeans.add(list.get(i));
        } else
            hoteldetailAppriseBeans.addAll(list);
        if (hoteldetailAppriseBeans.size() > 0) {
            llHdHotelappraise.setVisibility(View.VISIBLE);
            recycleUserappraise.setVisibility(View.VISIBLE);
            hotelDetailAppraiseAdapter = new HotelDetailAppraiseAdapter(this, R.layout.hoteldetailappraise, hoteldetailAppriseBeans);
            if (list.size() > 3)
                hotelDetailAppraiseAdapter.addFooterView(getFootView());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recycleUserappraise.setLayoutManager(layoutManager);
            recycleUserappraise.setAdapter(hotelDetailAppraiseAdapter);
        } else {
            recycleUserappraise.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the section's place in the layout, and its top is
            // still used as a scroll anchor by the tab logic.
            llHdHotelappraise.setVisibility(View.INVISIBLE);
        }
    }

    private View getFootView() {
        // Inflating against the list's parent gives the footer proper layout params without
        // attaching it; the adapter attaches it later.
        View footView = getLayoutInflater().inflate(R.layout.foot_view_hoteldetailappraise, (ViewGroup) recycleUserappraise.getParent(), false);
        TextView tvloadmore = footView.findViewById(R.id.tv_loadmore);
        tvloadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent moreAppraiseIntent = new Intent(HotelDetailActivity.this, HotelDetailCommentActivity.class);
                moreAppraiseIntent.putExtra("hotel_id", infoBean.getId());
                startActivity(moreAppraiseIntent);
            }
        });
        return footView;
    }

    private void initBanner(List<String> imgViews) {
        // Must be followed by start() at the end; the banner reads all these settings when it
        // starts.
        bannerHotel.setBannerStyle(2);
        bannerHotel.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        bannerHotel.setImages(imgViews);
        bannerHotel.setBannerAnimation(Transformer.Default);
        // The large-image list is separate from the banner's own image list; clicks pass this copy
        // with the tapped position.
        List<String> big_images = infoBean.getBig_images();
        Iterator<String> iterator = big_images.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            BigimageList.add(next);
        }
        // The banner auto-plays, moving to the next slide every 3000 ms.
        bannerHotel.setDelayTime(3000);
        bannerHotel.isAutoPlay(true);
        bannerHotel.setIndicatorGravity(6);
        bannerHotel.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                LogUtil.d("=====banner==点击了===" + position);
                Intent intent = new Intent(HotelDetailActivity.this, VillaPhotoviewActivity.class);
                intent.putExtra("id", infoBean.getId());
                intent.putStringArrayListExtra("bigImgList", BigimageList);
                intent.putExtra("position", position);
                intent.putExtra("type", 2);
                intent.putExtra("shareInfo", shareInfo);
                startActivity(intent);
            }
        });
        //banner设置方法全部调用完毕时最后调用
        bannerHotel.start();
    }

    private void initListener() {
        hotelRoomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A room with no images ignores every child click, and among child views only the
                // room image opens the photo viewer, starting at the first image.
                List<String> room_image = roomTypeBeanDatas.get(position).getRoom_image();
                if (room_image.size() == 0)
                    return;
                switch (view.getId()) {
                    case R.id.iv_ihr_roomimg:
                        Intent intent = new Intent(HotelDetailActivity.this, VillaPhotoviewActivity.class);
                        intent.putExtra("id", infoBean.getId());
                        intent.putStringArrayListExtra("bigImgList", (ArrayList<String>) room_image);
                        intent.putExtra("position", 0);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        break;
                }
            }
        });
        nestedScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The top tab strip acts as a sticky copy: it appears once the inline strip has
                // scrolled above the visible area and hides again when scrolling back.
                if (scrollY > tabCommontablayout.getTop())
                    tabTopcommontablayout.setVisibility(View.VISIBLE);
                else
                    tabTopcommontablayout.setVisibility(View.GONE);
            }
        });
        nestedScrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Every scroll event re-enables tab syncing, including scrolls started by a tab
                // tap, so the highlight follows the content once a new section is reached.
                tagFlag = true;
                // The scroll position is mapped to a section index: 2 between the info section
                // (less the tab height) and the reviews, 3 past the reviews' top, 1 between the
                // room types and the info section, and 0 otherwise.
                int i_flag = ((nestedScrollview.getScrollY() > (llHdHotelinfo.getTop() - tabCommontablayout.getHeight())) & (nestedScrollview.getScrollY() < llHdHotelappraise.getTop())) ? 1 : 0;
                if (i_flag != 0) {
                    refreshContent2NavigationFlag(2);
                } else {
                    if (nestedScrollview.getScrollY() > llHdHotelappraise.getTop()) {
                        refreshContent2NavigationFlag(3);
                    } else {
                        if ((nestedScrollview.getScrollY() > llHdHotelroomtype.getTop()) & (nestedScrollview.getScrollY() < llHdHotelinfo.getTop()))
                            refreshContent2NavigationFlag(1);
                        else
                            refreshContent2NavigationFlag(0);
                    }
                }
            }
        });

        // A tap turns syncing off, stops any fling, then smoothly scrolls so the chosen section
        // sits below the tab strip. The overview section uses a fixed 30 dp offset instead of the
        // strip's height.
        tabTopcommontablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tagFlag = false;
                if (position == 0) {
                    LogUtil.d("=000=====点击====llHdHotelroomtype.getTop()=" + llHdHotelroomtype.getTop());
                    nestedScrollview.fling(0);
                    nestedScrollview.smoothScrollTo(0, llHdHotelroomtype.getTop() - tabCommontablayout.getHeight());
                }
                if (position == 1) {
                    LogUtil.d("===111==点击=====llHdHotelinfo.getTop()=" + llHdHotelinfo.getTop());
                    nestedScrollview.fling(0);
                    nestedScrollview.smoothScrollTo(0, llHdHotelinfo.getTop() - AppUtil.dipToPixels(30));
                }
                if (position == 2) {
                    LogUtil.d("===222==点击=====llHdHotelappraise.getTop()=" + llHdHotelappraise.getTop());
                    nestedScrollview.fling(0);
                    nestedScrollview.smoothScrollTo(0, llHdHotelappraise.getTop() - tabCommontablayout.getHeight());
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Same behaviour as the top strip, but the offsets for the room and review sections use
        // the height of the other tab layout.
        tabCommontablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tagFlag = false;
                if (position == 0) {
                    nestedScrollview.fling(0);
                    nestedScrollview.smoothScrollTo(0, llHdHotelroomtype.getTop() - tabHoteldetail.getHeight());
                }
                if (position == 1) {
                    nestedScrollview.fling(0);
                    nestedScrollview.smoothScrollTo(0, llHdHotelinfo.getTop() - AppUtil.dipToPixels(30));
                }
                if (position == 2) {
                    nestedScrollview.fling(0);
                    nestedScrollview.smoothScrollTo(0, llHdHotelappraise.getTop() - tabHoteldetail.getHeight());
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Updates both tab strips at most once per section change. A new index clears the lock; the
     * first call then sets the lock and, only if tagFlag is true, moves the highlight. Further
     * events in the same section do nothing, so a change that lands while tagFlag is false is
     * skipped until the section changes again. Indices 0 and 1 both select the room tab.
     */
    private void refreshContent2NavigationFlag(int currentIndex) {
        if (lastTagIndex != currentIndex) {
            content2NavigateFlagInnerLock = false;
        }
        if (!content2NavigateFlagInnerLock) {
            content2NavigateFlagInnerLock = true;
            if (tagFlag) {
                LogUtil.d("==========当前模块位置===="+currentIndex);
                switch (currentIndex) {
                    case 0:
                    case 1:
                        tabTopcommontablayout.setCurrentTab(0);
                        tabCommontablayout.setCurrentTab(0);
                        break;
                    case 2:
                        tabTopcommontablayout.setCurrentTab(1);
                        tabCommontablayout.setCurrentTab(1);
                        break;
                    case 3:
                        tabTopcommontablayout.setCurrentTab(2);
                        tabCommontablayout.setCurrentTab(2);
                        break;
                }
            }
        }
        // Recorded on every call, whether or not a tab was moved, so the next call can detect a
        // change.
        lastTagIndex = currentIndex;
    }

    /**
     * ButterKnife routes each listed view's clicks to this handler, which switches on the clicked
     * view's id.
     */
    @OnClick({R.id.tv_tap_lookallprice, R.id.toolbar_left_iv, R.id.rl_alert, R.id.tv_view_praise, R.id.ll_taptoapprise
            , R.id.ll_tapcheckroom, R.id.ll_tapconsult, R.id.ll_tapcheckindate, R.id.ll_select_date_detail, R.id.ll_TapPeopleOption
            , R.id.ll_tapcheckoutdate, R.id.ll_discount_gds, R.id.ll_coupon_info, R.id.iv_tapsharehotel, R.id.iv_tapcollecthotel,R.id.iv_mapview
            , 2131297576})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.rl_alert:
                rlAlert.setVisibility(View.GONE);
                break;
            case R.id.tv_tap_lookallprice:
                // Dismisses the alert panel and jumps to the room list, using the same offset as
                // the inline tab strip's room tab.
                rlAlert.setVisibility(View.GONE);
                nestedScrollview.fling(0);
                nestedScrollview.smoothScrollTo(0, llHdHotelroomtype.getTop() - tabHoteldetail.getHeight());
                break;
            case R.id.tv_view_praise:
            case R.id.ll_taptoapprise:
                Intent moreAppraiseIntent = new Intent(HotelDetailActivity.this, HotelDetailCommentActivity.class);
                moreAppraiseIntent.putExtra("hotel_id", infoBean.getId());
                startActivity(moreAppraiseIntent);
                break;
            //滚动到房型
            case R.id.ll_tapcheckroom:
                nestedScrollview.fling(0);
                nestedScrollview.smoothScrollTo(0, llHdHotelroomtype.getTop() - tabCommontablayout.getHeight());
                break;
            //在线咨询
            case R.id.ll_tapconsult:
                jumpToWxChat();
                break;
            //选择日期
            case R.id.ll_select_date_detail:
            case R.id.ll_tapcheckindate:
            case R.id.ll_tapcheckoutdate:
                // All three date views open the same calendar with both current dates; the chosen
                // range comes back under REQUEST_CODE_CALENDAR.
                Intent intent = new Intent(this, CalenderActivity.class);
                intent.putExtra("startTime", checkinDate);
                //结束时间
                intent.putExtra("endTime", checkoutDate);
                startActivityForResult(intent, REQUEST_CODE_CALENDAR);
                break;
            //出行人选择
            case R.id.ll_TapPeopleOption:
                // Sends the current counts and child list so the picker opens with the current
                // selection; the result comes back under REQUEST_CODE_COUNT.
                Intent countIntent = new Intent(this, OptionPeopleActivity.class);
                countIntent.putExtra("adult_count", adultCount);
                countIntent.putStringArrayListExtra("child_count", kidsInfo);
                countIntent.putExtra("room_count", roomCount);
                startActivityForResult(countIntent, REQUEST_CODE_COUNT);
                break;
            case R.id.ll_coupon_info:
                MobclickAgent.onEvent(this, "HotelDetailCoupon");
                showCouponInfoDialog();
                break;
            case R.id.ll_discount_gds:
                showGDSDiscountDialog();
                break;
            //分享
            case R.id.iv_tapsharehotel:
                // The share screen only picks a target; the share itself is built in
                // onActivityResult from shareInfo.
                Intent shareIntent = new Intent(this, ShareActivity.class);
                startActivityForResult(shareIntent, SHARE_REQUEST_CODE);
                break;
            case R.id.iv_tapcollecthotel:
                // Login is checked through the stored "token" entry; without one the login screen
                // opens and no collect request is sent.
                boolean noToken = TextUtils.isEmpty(dataManager.readTempData("token"));
                if (noToken) {
                    Intent intentLogin = new Intent(this, LoginandRegisterActivity.class);
                    startActivity(intentLogin);
                    return;
                }
                switchCollectHotel();
                break;
            //查看地图
            case R.id.iv_mapview:
                // Both coordinates must be present; they are parsed as doubles only when the user
                // picks one of the two map options in the dialog.
                if(TextUtils.isEmpty(infoBean.getLatitude())||TextUtils.isEmpty(infoBean.getLongitude())) {
                    ToastUtils.showShortToast("坐标为空");
                    return;
                }
                // 显示选择地图类型弹窗
                ShowGoMapDialog showGoMapDialog = new ShowGoMapDialog();
                showGoMapDialog.setListener(new ShowGoMapDialog.Listener(){

                    @Override
                    public void openAmap() {
                        MapUtils.openGaodeMap(HotelDetailActivity.this, Double.parseDouble(infoBean.getLatitude()),
                                Double.parseDouble(infoBean.getLongitude()),infoBean.getTitle());
                    }

                    @Override
                    public void openBaidumap() {
                        MapUtils.openBaiduMap(HotelDetailActivity.this, Double.parseDouble(infoBean.getLatitude()),
                                Double.parseDouble(infoBean.getLongitude()),infoBean.getTitle());
                    }
                });
                showGoMapDialog.show(getSupportFragmentManager(), "ShowGoMapDialog");
                 break;
        }
    }

    /**
     * Bottom sheet listing every discount entry; its content height is 1.5 times the screen width,
     * for example 1620 px on a 1080 px wide screen.
     */
    private void showGDSDiscountDialog() {
        View inflate = View.inflate(this, R.layout.gdsdiscount_buttondialog_layout, null);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        LinearLayout llContent = inflate.findViewById(R.id.ll_gds_botton);
        RecyclerView recycleView = inflate.findViewById(R.id.recycle_gdsdescount);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        GdsDiscountAdapter gdsDiscountAdapter = new GdsDiscountAdapter(this, R.layout.item_gdsdiscont, hotelDescountInfoList);
        recycleView.setAdapter(gdsDiscountAdapter);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.height = screenWidth * 3 / 2;
        llContent.setLayoutParams(linearParams);
        // The dialog reference is final so the close listener can dismiss exactly this sheet.
        final Dialog dialog = DialogUIUtils.showCustomBottomAlert(this, inflate).show();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Bottom sheet listing all coupons from the last coupon response; its content height equals
     * the screen width.
     */
    private void showCouponInfoDialog() {
        View couponDialog = View.inflate(this, R.layout.couponinfo_buttondialog_layout, null);
        ImageView ivClose = couponDialog.findViewById(R.id.iv_close);
        RecyclerView recycleCouponDescount = couponDialog.findViewById(R.id.recycle_villacouponinfo);
        LinearLayout llCouponBotton = couponDialog.findViewById(R.id.ll_coupon_botton);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.height = screenWidth;
        llCouponBotton.setLayoutParams(linearParams);
        recycleCouponDescount.setLayoutManager(new LinearLayoutManager(this));
        CouponVillaBottomAdapter couponVillaBottomAdapter = new CouponVillaBottomAdapter(this, R.layout.item_couponvillabottom_layout, couponHotelDetailList);
        recycleCouponDescount.setAdapter(couponVillaBottomAdapter);
        final Dialog dialog = DialogUIUtils.showCustomBottomAlert(this, couponDialog).show();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the opposite of the current status: "2" becomes "1" (collect), and anything else
     * becomes "2".
     */
    private void switchCollectHotel() {
        String token = dataManager.getToken();
        String id = infoBean.getId();
        if (status == null)
            return;
        Map<String, Object> map = new HashMap<>();
        String newstatus = status.equals("2") ? "1" : "2";
        map.put("token", token);
        map.put("p_id", id);
        map.put("status", newstatus);
        map.put("type", "2");
        LogUtil.d("=======上传收藏参数==" + map.toString());
        OkHttpUtils.getInstance()
                .post()
                .formMap(map)
                .setUrl("https://api.travel-booking.example/hotel_collect")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String s) {
                        super.onResponse(s);
                        LogUtil.json(s);
                        ResultBean collectStatusResponse = gson.fromJson(s, ResultBean.class);
                        if (collectStatusResponse.getCode() == Constants.SUCCEED) {
                            dataManager.showToast(collectStatusResponse.getMsg());
                            // On success the icon, status and isCollect are flipped together so
                            // the next tap sends the reverse request; a NEED_LOGIN code opens the
                            // login screen instead.
                            if (isCollect) {
                                ivTapcollecthotel.setImageResource(R.drawable.collectnor);
                                status = "2";
                                isCollect = false;
                            } else {
                                ivTapcollecthotel.setImageResource(R.drawable.collectsel);
                                status = "1";
                                isCollect = true;
                            }
                        } else if (collectStatusResponse.getCode() == Constants.NEED_LOGIN) {
                            Intent intent = new Intent(HotelDetailActivity.this, LoginandRegisterActivity.class);
                            startActivity(intent);
                        } else {
                            dataManager.showToast(collectStatusResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an intent are ignored for all three request codes.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case SHARE_REQUEST_CODE:
                    int shareType = data.getIntExtra("shareType", -1);
                    // Sharing needs the share data from the detail response; before it arrives the
                    // chosen target is ignored.
                    if (shareInfo == null)
                        break;
                    UMImage shareImg = new UMImage(this, shareInfo.getImg());
                    UMWeb web = new UMWeb(shareInfo.getLink());
                    web.setDescription(shareInfo.getDesc());
                    web.setTitle(shareInfo.getTitle());
                    web.setThumb(shareImg);
                    // shareType 1 shares the web card to WEIXIN_CIRCLE, 2 sends a mini-program
                    // card to WEIXIN with a path carrying this hotel's id, and 3 shares the web
                    // card to SINA. Only the first two set Constants.WX_SHARE.
                    switch (shareType) {
                        case 1:
                            UMImage image = new UMImage(this, shareInfo.getImg());
                            Constants.WX_SHARE = true;
                            new ShareAction(this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(umShareListener)
                                    .withMedia(web).share();
                            break;
                        case 2:
                            UMImage thumb = new UMImage(this, shareInfo.getImg());
                            UMMin umMin = new UMMin(shareInfo.getLink());
                            umMin.setThumb(thumb);
                            umMin.setTitle(shareInfo.getTitle());
                            umMin.setDescription(shareInfo.getDesc());
                            umMin.setPath("pages/hotel/pages/hotelDetail/hotelDetail?id=" + infoBean.getId());
                            umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                            Constants.WX_SHARE = true;
                            new ShareAction(this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(umShareListener)
                                    .withMedia(umMin).share();
                            break;
                        case 3:
                            UMImage sinaImg = new UMImage(this, shareInfo.getImg());
                            new ShareAction(this)
                                    .setPlatform(SHARE_MEDIA.SINA)
                                    .setCallback(umShareListener)
                                    .withMedia(web).share();
                            break;
                    }
                    break;
                case REQUEST_CODE_CALENDAR:
                    String startTime = data.getStringExtra("start_time");
                    String endTime = data.getStringExtra("end_time");
                    // The dates are applied only when both are present and at least one differs
                    // from the current range, so picking the same range does not trigger a new
                    // request.
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime))
                        if (!startTime.equals(checkinDate) || !endTime.equals(checkoutDate)) {
                            // Both strings are parsed as yyyy-MM-dd before counting nights.
                            int days = DateUtil.countDays(DateUtil.stringToDate("yyyy-MM-dd", startTime), DateUtil.stringToDate("yyyy-MM-dd", endTime));
                            LogUtil.d("=========时长==" + endTime + days + endTime);
                            // A stay of 28 nights or more is rejected with a toast, leaving the
                            // dates and the room list unchanged; for example, 27 nights is
                            // accepted.
                            if (days >= 28) {
                                dataManager.showToast("入住时长最长不能超过28天");
                                return;
                            }
                            checkinDate = startTime;
                            checkoutDate = endTime;
                            tvCheckTime.setText("共" + days + "晚");
                            // The new dates are saved to temp storage, which initView reads on the
                            // next launch of this screen.
                            dataManager.saveTempData("checkin", checkinDate);
                            dataManager.saveTempData("checkout", checkoutDate);
                            tvDetailCheckinTime.setText(checkinDate);
                            tvDetailCheckoutTime.setText(checkoutDate);
                            getRoomTypeInfo();
                        }
                    break;
                case REQUEST_CODE_COUNT:
                    // Missing extras fall back to 1 room, 1 adult and 0 children; the new criteria
                    // take effect through a fresh room-type request.
                    roomCount = data.getIntExtra("roomcount", 1);
                    adultCount = data.getIntExtra("adultcount", 1);
                    int kidsCount = data.getIntExtra("kidscount", 0);
                    kidsInfo = data.getStringArrayListExtra("kids_info");
                    LogUtil.d("============" + roomCount + "===" + adultCount + "===" + kidsCount + "======" + kidsInfo.toString());
                    tvPeoplecount.setText(adultCount + "人");
                    tvRoomcount.setText(roomCount + "间");
                    getRoomTypeInfo();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HotelDetail");
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "HotelDetail");
        // Glide request control is only called on the main thread, pausing in onPause and resuming
        // here.
        if (Util.isOnMainThread())
            Glide.with(this).resumeRequests();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HotelDetail");
        MobclickAgent.onPause(this);
        if (Util.isOnMainThread()) {
            Glide.with(this).pauseRequests();
        }
        // The current criteria are posted as a sticky EventBus event, so subscribers registered
        // later still receive the last values. Rooms and adults are sent as strings, and the child
        // list is sent as the list object.
        Map<String, Object> map = new HashMap<>();
        map.put("chickin", checkinDate);
        map.put("chickout", checkoutDate);
        map.put("room", roomCount + "");
        map.put("adult", adultCount + "");
        String child = gson.toJson(kidsInfo);
        map.put("kidinfo", kidsInfo);
        EventBus.getDefault().postSticky(map);
        LogUtil.d("======发送数据==" + map.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Converts dp to pixels with the display density and truncates; at density 3, 280 dp becomes
     * 840 px.
     */
    private int dp2px(int dp) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
    }
}
