/*
 * Connects the layout of HotelDetailActivity to its fields and click handler through the
 * ButterKnife runtime. The constructor finds each view by resource id under a root view, checks
 * and casts it to the field's type and stores it in the activity. For the clickable views it also
 * keeps the view here and wires a debounced listener that forwards the tapped view to
 * target.onViewClicked. unbind undoes both halves: it nulls every activity field, then removes
 * each listener it installed. Construct the binding once the layout is in place, and unbind it at
 * most once.
 */
package com.solnelio.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.solnelio.R;
import com.solnelio.view.ExpandableTextView;
import com.youth.banner.Banner;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the @BindView fields of HotelDetailActivity and sends the clicks of its @OnClick list to
 * onViewClicked, in the form of the bindings that ship.
 */
public class HotelDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set by the constructor and cleared by unbind, which uses the
   * null value to refuse a second call.
   */
  private HotelDetailActivity target;

  /**
   * Each clickable view is kept here as well as in the activity, so unbind can still remove its
   * listener after the activity's field has been nulled.
   */
  private View viewTvTapLookallprice;

  private View viewToolbarLeftIv;

  private View viewRlAlert;

  private View viewTvViewPraise;

  private View viewLlTaptoapprise;

  private View viewLlTapcheckroom;

  private View viewLlTapconsult;

  private View viewLlTapcheckindate;

  private View viewLlSelectDateDetail;

  private View viewLlTapPeopleOption;

  private View viewLlTapcheckoutdate;

  private View viewLlDiscountGds;

  private View viewLlCouponInfo;

  private View viewIvTapsharehotel;

  private View viewIvTapcollecthotel;

  private View viewIvMapview;

  /**
   * Holds the one clickable view that has no activity field, only the click forwarding. This field
   * is its only reference for removing the listener later.
   */
  private View view7f090528;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found. The content view must already be set, or the required lookups below throw.
   */
  public HotelDetailActivity_ViewBinding(HotelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that contains the activity's layout. Every lookup is required: a
   * missing id, or a view of another class, throws IllegalStateException at once, and the message
   * carries the quoted field and method names.
   */
  public HotelDetailActivity_ViewBinding(final HotelDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast for the field, kept in a binding field,
    // then given its listener.
    View view;
    // findRequiredViewAsType finds and casts in one call. It is used for the views that only need
    // a field.
    target.leftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'leftView'", RelativeLayout.class);
    // The description names both the field and the click method, so a failure message says which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    // The cast is separate from the find because the untyped view is also stored and given a
    // listener below.
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    // Kept so unbind can reach this view; each clickable view below follows the same four steps.
    viewToolbarLeftIv = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous tap's handling has
    // let the main thread move on. Its enable flag is shared by all such listeners, so two quick
    // taps on different views here deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seventeen listeners in this class forward to the same onViewClicked with the tapped
        // view, so that method must tell the views apart by their id.
        target.onViewClicked(clickedView);
      }
    });
    // The toolbar views from here to tvStatusBar are fields only. Of the toolbar, only the left
    // icon forwards taps.
    target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
    target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", RelativeLayout.class);
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", LinearLayout.class);
    target.toobarView = Utils.findRequiredViewAsType(source, R.id.toobar_view, "field 'toobarView'", RelativeLayout.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'nestedScrollview'", NestedScrollView.class);
    // bannerHotel must be a Banner from the com.youth.banner library; a plain view with this id
    // fails the cast.
    target.bannerHotel = Utils.findRequiredViewAsType(source, R.id.banner_hotel, "field 'bannerHotel'", Banner.class);
    // The collect and share icons both forward taps, and onViewClicked receives the ImageView
    // itself.
    view = Utils.findRequiredView(source, R.id.iv_tapcollecthotel, "field 'ivTapcollecthotel' and method 'onViewClicked'");
    target.ivTapcollecthotel = Utils.castView(view, R.id.iv_tapcollecthotel, "field 'ivTapcollecthotel'", ImageView.class);
    viewIvTapcollecthotel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tapsharehotel, "field 'ivTapsharehotel' and method 'onViewClicked'");
    target.ivTapsharehotel = Utils.castView(view, R.id.iv_tapsharehotel, "field 'ivTapsharehotel'", ImageView.class);
    viewIvTapsharehotel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlBannerview = Utils.findRequiredViewAsType(source, R.id.rl_bannerview, "field 'rlBannerview'", RelativeLayout.class);
    target.tvHotelname = Utils.findRequiredViewAsType(source, R.id.tv_hotelname, "field 'tvHotelname'", TextView.class);
    target.tvHotelAddress = Utils.findRequiredViewAsType(source, R.id.tv_hotel_address, "field 'tvHotelAddress'", TextView.class);
    target.tvHotelenname = Utils.findRequiredViewAsType(source, R.id.tv_hotelenname, "field 'tvHotelenname'", TextView.class);
    target.ivHotelbrandImg = Utils.findRequiredViewAsType(source, R.id.iv_hotelbrand_img, "field 'ivHotelbrandImg'", ImageView.class);
    target.tvDiscountOne = Utils.findRequiredViewAsType(source, R.id.tv_discount_one, "field 'tvDiscountOne'", TextView.class);
    target.tvDiscountTwo = Utils.findRequiredViewAsType(source, R.id.tv_discount_two, "field 'tvDiscountTwo'", TextView.class);
    target.tvDiscountGdsone = Utils.findRequiredViewAsType(source, R.id.tv_discount_gdsone, "field 'tvDiscountGdsone'", TextView.class);
    target.tvDiscountGdstwo = Utils.findRequiredViewAsType(source, R.id.tv_discount_gdstwo, "field 'tvDiscountGdstwo'", TextView.class);
    // llDiscountGds and llCouponInfo are the two tappable rows among the discount views. The
    // discount text views around them are bound without listeners.
    view = Utils.findRequiredView(source, R.id.ll_discount_gds, "field 'llDiscountGds' and method 'onViewClicked'");
    target.llDiscountGds = Utils.castView(view, R.id.ll_discount_gds, "field 'llDiscountGds'", LinearLayout.class);
    viewLlDiscountGds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon_info, "field 'llCouponInfo' and method 'onViewClicked'");
    target.llCouponInfo = Utils.castView(view, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
    viewLlCouponInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The views from llDiscountContent to llTabDiscount get fields only, with no listener.
    target.llDiscountContent = Utils.findRequiredViewAsType(source, R.id.ll_discount_content, "field 'llDiscountContent'", LinearLayout.class);
    target.tvDiscountInfo = Utils.findRequiredViewAsType(source, R.id.tv_discount_info, "field 'tvDiscountInfo'", TextView.class);
    target.tvDiscountDescinfo = Utils.findRequiredViewAsType(source, R.id.tv_discount_descinfo, "field 'tvDiscountDescinfo'", TextView.class);
    target.llTabDiscount = Utils.findRequiredViewAsType(source, R.id.ll_tab_discount, "field 'llTabDiscount'", LinearLayout.class);
    // userHandimg must be a CircleImageView from the hdodenhof library, the only view bound to
    // that class here.
    target.userHandimg = Utils.findRequiredViewAsType(source, R.id.user_handimg, "field 'userHandimg'", CircleImageView.class);
    target.tvReviewPerson = Utils.findRequiredViewAsType(source, R.id.tv_review_person, "field 'tvReviewPerson'", TextView.class);
    target.tvHotReviewremark = Utils.findRequiredViewAsType(source, R.id.tv_hot_reviewremark, "field 'tvHotReviewremark'", TextView.class);
    target.tvAppraise = Utils.findRequiredViewAsType(source, R.id.tv_appraise, "field 'tvAppraise'", TextView.class);
    target.llHotReview = Utils.findRequiredViewAsType(source, R.id.ll_hot_review, "field 'llHotReview'", LinearLayout.class);
    // Four views in this stretch forward taps: llSelectDateDetail, llTapPeopleOption,
    // llTapcheckindate and llTapcheckoutdate. The time and count text views between them are
    // fields only.
    view = Utils.findRequiredView(source, R.id.ll_select_date_detail, "field 'llSelectDateDetail' and method 'onViewClicked'");
    target.llSelectDateDetail = Utils.castView(view, R.id.ll_select_date_detail, "field 'llSelectDateDetail'", LinearLayout.class);
    viewLlSelectDateDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_TapPeopleOption, "field 'llTapPeopleOption' and method 'onViewClicked'");
    target.llTapPeopleOption = Utils.castView(view, R.id.ll_TapPeopleOption, "field 'llTapPeopleOption'", LinearLayout.class);
    viewLlTapPeopleOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The check-in and check-out time views get no listener.
    target.tvDetailCheckinTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_checkinTime, "field 'tvDetailCheckinTime'", TextView.class);
    target.tvDetailCheckoutTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_checkoutTime, "field 'tvDetailCheckoutTime'", TextView.class);
    // The cast follows the layout, not the prefix: llTapcheckindate and llTapcheckoutdate are
    // RelativeLayouts, so the activity's fields must be declared with a type that a RelativeLayout
    // fits.
    view = Utils.findRequiredView(source, R.id.ll_tapcheckindate, "field 'llTapcheckindate' and method 'onViewClicked'");
    target.llTapcheckindate = Utils.castView(view, R.id.ll_tapcheckindate, "field 'llTapcheckindate'", RelativeLayout.class);
    viewLlTapcheckindate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tapcheckoutdate, "field 'llTapcheckoutdate' and method 'onViewClicked'");
    target.llTapcheckoutdate = Utils.castView(view, R.id.ll_tapcheckoutdate, "field 'llTapcheckoutdate'", RelativeLayout.class);
    viewLlTapcheckoutdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_checkTime, "field 'tvCheckTime'", TextView.class);
    target.tvPeoplecount = Utils.findRequiredViewAsType(source, R.id.tv_peoplecount, "field 'tvPeoplecount'", TextView.class);
    target.tvRoomcount = Utils.findRequiredViewAsType(source, R.id.tv_roomcount, "field 'tvRoomcount'", TextView.class);
    // tabHoteldetail is a Material TabLayout, while the two tab bars bound further down are
    // CommonTabLayout from the flyco library. These are distinct classes, and each field must
    // match its own.
    target.tabHoteldetail = Utils.findRequiredViewAsType(source, R.id.tab_hoteldetail, "field 'tabHoteldetail'", TabLayout.class);
    // Each RecyclerView is only found here; this binding sets no adapter or layout manager on it.
    target.recycleRoomtype = Utils.findRequiredViewAsType(source, R.id.recycle_roomtype, "field 'recycleRoomtype'", RecyclerView.class);
    target.tvdmempty = Utils.findRequiredViewAsType(source, R.id.tvdmempty, "field 'tvdmempty'", TextView.class);
    // The views prefixed Dm, down to llDmHander, are all plain fields; none of them forwards taps.
    target.ivDmHotelroompic = Utils.findRequiredViewAsType(source, R.id.iv_dm_hotelroompic, "field 'ivDmHotelroompic'", ImageView.class);
    target.tvDmRoomtype = Utils.findRequiredViewAsType(source, R.id.tv_dm_roomtype, "field 'tvDmRoomtype'", TextView.class);
    target.tvDmHasbf = Utils.findRequiredViewAsType(source, R.id.tv_dm_hasbf, "field 'tvDmHasbf'", TextView.class);
    target.tvDmFacility = Utils.findRequiredViewAsType(source, R.id.tv_dm_facility, "field 'tvDmFacility'", TextView.class);
    target.tvDmStartprice = Utils.findRequiredViewAsType(source, R.id.tv_dm_startprice, "field 'tvDmStartprice'", TextView.class);
    target.tvDmCurrency = Utils.findRequiredViewAsType(source, R.id.tv_dm_currency, "field 'tvDmCurrency'", TextView.class);
    target.rlDmPrice = Utils.findRequiredViewAsType(source, R.id.rl_dm_price, "field 'rlDmPrice'", RelativeLayout.class);
    target.tvDmArea = Utils.findRequiredViewAsType(source, R.id.tv_dm_area, "field 'tvDmArea'", TextView.class);
    target.tvDmOrigin = Utils.findRequiredViewAsType(source, R.id.tv_dm_origin, "field 'tvDmOrigin'", TextView.class);
    target.tvDmBedtype = Utils.findRequiredViewAsType(source, R.id.tv_dm_bedtype, "field 'tvDmBedtype'", TextView.class);
    target.tvDmCheckpeople = Utils.findRequiredViewAsType(source, R.id.tv_dm_checkpeople, "field 'tvDmCheckpeople'", TextView.class);
    target.tvDmHotelchildrule = Utils.findRequiredViewAsType(source, R.id.tv_dm_hotelchildrule, "field 'tvDmHotelchildrule'", TextView.class);
    target.tvDmHotelcancelrule = Utils.findRequiredViewAsType(source, R.id.tv_dm_hotelcancelrule, "field 'tvDmHotelcancelrule'", TextView.class);
    target.llDmHander = Utils.findRequiredViewAsType(source, R.id.ll_dm_hander, "field 'llDmHander'", LinearLayout.class);
    target.llHotelBr = Utils.findRequiredViewAsType(source, R.id.ll_hotel_br, "field 'llHotelBr'", LinearLayout.class);
    target.llHdHotelroomtype = Utils.findRequiredViewAsType(source, R.id.ll_hd_hotelroomtype, "field 'llHdHotelroomtype'", LinearLayout.class);
    // tvHotelDesinfo must be the app's own ExpandableTextView, so the layout has to use that class
    // for this id.
    target.tvHotelDesinfo = Utils.findRequiredViewAsType(source, R.id.tv_hotel_desinfo, "field 'tvHotelDesinfo'", ExpandableTextView.class);
    target.tvAddressmark = Utils.findRequiredViewAsType(source, R.id.tv_addressmark, "field 'tvAddressmark'", TextView.class);
    // ivMapview is the only view from tvAddressmark to llHdHotelinfo that forwards taps.
    view = Utils.findRequiredView(source, R.id.iv_mapview, "field 'ivMapview' and method 'onViewClicked'");
    target.ivMapview = Utils.castView(view, R.id.iv_mapview, "field 'ivMapview'", ImageView.class);
    viewIvMapview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recycleServiceHd = Utils.findRequiredViewAsType(source, R.id.recycle_service_hd, "field 'recycleServiceHd'", RecyclerView.class);
    target.tvHotelMark = Utils.findRequiredViewAsType(source, R.id.tv_hotel_mark, "field 'tvHotelMark'", TextView.class);
    target.tvHotelservicemark = Utils.findRequiredViewAsType(source, R.id.tv_hotelservicemark, "field 'tvHotelservicemark'", TextView.class);
    target.tvFacilitymark = Utils.findRequiredViewAsType(source, R.id.tv_facilitymark, "field 'tvFacilitymark'", TextView.class);
    target.llHdHotelinfo = Utils.findRequiredViewAsType(source, R.id.ll_hd_hotelinfo, "field 'llHdHotelinfo'", LinearLayout.class);
    target.recycleClause = Utils.findRequiredViewAsType(source, R.id.recycle_clause, "field 'recycleClause'", RecyclerView.class);
    target.llHotelPolicy = Utils.findRequiredViewAsType(source, R.id.ll_hotel_policy, "field 'llHotelPolicy'", LinearLayout.class);
    // Both CommonTabLayout bars are bound, but neither gets a listener from this binding.
    target.tabTopcommontablayout = Utils.findRequiredViewAsType(source, R.id.tab_topcommontablayout, "field 'tabTopcommontablayout'", CommonTabLayout.class);
    target.tabCommontablayout = Utils.findRequiredViewAsType(source, R.id.tab_commontablayout, "field 'tabCommontablayout'", CommonTabLayout.class);
    target.recycleUserappraise = Utils.findRequiredViewAsType(source, R.id.recycle_userappraise, "field 'recycleUserappraise'", RecyclerView.class);
    target.llHdHotelappraise = Utils.findRequiredViewAsType(source, R.id.ll_hd_hotelappraise, "field 'llHdHotelappraise'", LinearLayout.class);
    // nestedScrollviewDm is a second NestedScrollView, separate from nestedScrollview near the
    // top, and each field gets its own view.
    target.nestedScrollviewDm = Utils.findRequiredViewAsType(source, R.id.nestedScrollview_dm, "field 'nestedScrollviewDm'", NestedScrollView.class);
    target.llCouponDes = Utils.findRequiredViewAsType(source, R.id.ll_coupon_des, "field 'llCouponDes'", LinearLayout.class);
    target.recycleSpacialdiscount = Utils.findRequiredViewAsType(source, R.id.recycle_spacialdiscount, "field 'recycleSpacialdiscount'", RecyclerView.class);
    target.rlDetailmore = Utils.findRequiredViewAsType(source, R.id.rl_detailmore, "field 'rlDetailmore'", RelativeLayout.class);
    target.llNoRthotelinfo = Utils.findRequiredViewAsType(source, R.id.ll_no_rthotelinfo, "field 'llNoRthotelinfo'", LinearLayout.class);
    // rlAlert, llTapconsult, llTapcheckroom, llTaptoapprise, tvViewPraise and tvTapLookallprice
    // all forward taps. unbind clears their listeners in another order, which makes no difference
    // because each listener is independent.
    view = Utils.findRequiredView(source, R.id.rl_alert, "field 'rlAlert' and method 'onViewClicked'");
    target.rlAlert = Utils.castView(view, R.id.rl_alert, "field 'rlAlert'", RelativeLayout.class);
    viewRlAlert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tapconsult, "field 'llTapconsult' and method 'onViewClicked'");
    target.llTapconsult = Utils.castView(view, R.id.ll_tapconsult, "field 'llTapconsult'", LinearLayout.class);
    viewLlTapconsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tapcheckroom, "field 'llTapcheckroom' and method 'onViewClicked'");
    target.llTapcheckroom = Utils.castView(view, R.id.ll_tapcheckroom, "field 'llTapcheckroom'", LinearLayout.class);
    viewLlTapcheckroom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_taptoapprise, "field 'llTaptoapprise' and method 'onViewClicked'");
    target.llTaptoapprise = Utils.castView(view, R.id.ll_taptoapprise, "field 'llTaptoapprise'", LinearLayout.class);
    viewLlTaptoapprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_praise, "field 'tvViewPraise' and method 'onViewClicked'");
    target.tvViewPraise = Utils.castView(view, R.id.tv_view_praise, "field 'tvViewPraise'", TextView.class);
    viewTvViewPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvTapLookallprice is the last view with a field to forward taps; the field-less clickable
    // view follows after the loading views.
    view = Utils.findRequiredView(source, R.id.tv_tap_lookallprice, "field 'tvTapLookallprice' and method 'onViewClicked'");
    target.tvTapLookallprice = Utils.castView(view, R.id.tv_tap_lookallprice, "field 'tvTapLookallprice'", TextView.class);
    viewTvTapLookallprice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The original price text and the two loading views are fields only, with no listeners.
    target.tvOriginalprice = Utils.findRequiredViewAsType(source, R.id.tv_originalprice, "field 'tvOriginalprice'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    // This view is looked up by a numeric resource id and has no field in the activity. It is
    // still required for its click, so the layout must contain it or binding throws.
    view = Utils.findRequiredView(source, 2131297576, "method 'onViewClicked'");
    // Stored only here, which is the only way unbind can reach it.
    view7f090528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases the activity's views and listeners. Afterwards every field the constructor set on the
   * activity is null.
   */
  @Override
  public void unbind() {
    HotelDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even if a later step throws, another call reports
    // the bindings as already cleared.
    this.target = null;

    // Nulls every field set in the constructor, so the activity stops holding its views. Code in
    // the activity must not use these fields after this point.
    target.leftView = null;
    target.toolbarLeftIv = null;
    target.toolbarLeftTv = null;
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbarRightTv = null;
    target.rightView = null;
    target.toolbarMain = null;
    target.toobarView = null;
    target.llToolbar = null;
    target.tvStatusBar = null;
    target.nestedScrollview = null;
    target.bannerHotel = null;
    target.ivTapcollecthotel = null;
    target.ivTapsharehotel = null;
    target.rlBannerview = null;
    target.tvHotelname = null;
    target.tvHotelAddress = null;
    target.tvHotelenname = null;
    target.ivHotelbrandImg = null;
    target.tvDiscountOne = null;
    target.tvDiscountTwo = null;
    target.tvDiscountGdsone = null;
    target.tvDiscountGdstwo = null;
    target.llDiscountGds = null;
    target.llCouponInfo = null;
    target.llDiscountContent = null;
    target.tvDiscountInfo = null;
    target.tvDiscountDescinfo = null;
    target.llTabDiscount = null;
    target.userHandimg = null;
    target.tvReviewPerson = null;
    target.tvHotReviewremark = null;
    target.tvAppraise = null;
    target.llHotReview = null;
    target.llSelectDateDetail = null;
    target.llTapPeopleOption = null;
    target.tvDetailCheckinTime = null;
    target.tvDetailCheckoutTime = null;
    target.llTapcheckindate = null;
    target.llTapcheckoutdate = null;
    target.tvCheckTime = null;
    target.tvPeoplecount = null;
    target.tvRoomcount = null;
    target.tabHoteldetail = null;
    target.recycleRoomtype = null;
    target.tvdmempty = null;
    target.ivDmHotelroompic = null;
    target.tvDmRoomtype = null;
    target.tvDmHasbf = null;
    target.tvDmFacility = null;
    target.tvDmStartprice = null;
    target.tvDmCurrency = null;
    target.rlDmPrice = null;
    target.tvDmArea = null;
    target.tvDmOrigin = null;
    target.tvDmBedtype = null;
    target.tvDmCheckpeople = null;
    target.tvDmHotelchildrule = null;
    target.tvDmHotelcancelrule = null;
    target.llDmHander = null;
    target.llHotelBr = null;
    target.llHdHotelroomtype = null;
    target.tvHotelDesinfo = null;
    target.tvAddressmark = null;
    target.ivMapview = null;
    target.recycleServiceHd = null;
    target.tvHotelMark = null;
    target.tvHotelservicemark = null;
    target.tvFacilitymark = null;
    target.llHdHotelinfo = null;
    target.recycleClause = null;
    target.llHotelPolicy = null;
    target.tabTopcommontablayout = null;
    target.tabCommontablayout = null;
    target.recycleUserappraise = null;
    target.llHdHotelappraise = null;
    target.nestedScrollviewDm = null;
    target.llCouponDes = null;
    target.recycleSpacialdiscount = null;
    target.rlDetailmore = null;
    target.llNoRthotelinfo = null;
    target.rlAlert = null;
    target.llTapconsult = null;
    target.llTapcheckroom = null;
    target.llTaptoapprise = null;
    target.tvViewPraise = null;
    target.tvTapLookallprice = null;
    target.tvOriginalprice = null;
    target.llLoading = null;
    target.ivLoading = null;

    // Each listener holds the activity. Clearing it stops a view that outlives this binding from
    // calling onViewClicked or keeping the activity reachable.
    viewTvTapLookallprice.setOnClickListener(null);
    viewTvTapLookallprice = null;
    viewToolbarLeftIv.setOnClickListener(null);
    viewToolbarLeftIv = null;
    viewRlAlert.setOnClickListener(null);
    viewRlAlert = null;
    viewTvViewPraise.setOnClickListener(null);
    viewTvViewPraise = null;
    viewLlTaptoapprise.setOnClickListener(null);
    viewLlTaptoapprise = null;
    viewLlTapcheckroom.setOnClickListener(null);
    viewLlTapcheckroom = null;
    viewLlTapconsult.setOnClickListener(null);
    viewLlTapconsult = null;
    viewLlTapcheckindate.setOnClickListener(null);
    viewLlTapcheckindate = null;
    viewLlSelectDateDetail.setOnClickListener(null);
    viewLlSelectDateDetail = null;
    viewLlTapPeopleOption.setOnClickListener(null);
    viewLlTapPeopleOption = null;
    viewLlTapcheckoutdate.setOnClickListener(null);
    viewLlTapcheckoutdate = null;
    viewLlDiscountGds.setOnClickListener(null);
    viewLlDiscountGds = null;
    viewLlCouponInfo.setOnClickListener(null);
    viewLlCouponInfo = null;
    viewIvTapsharehotel.setOnClickListener(null);
    viewIvTapsharehotel = null;
    viewIvTapcollecthotel.setOnClickListener(null);
    viewIvTapcollecthotel = null;
    viewIvMapview.setOnClickListener(null);
    viewIvMapview = null;
    // The field-less view is cleared last, through the binding's own reference, since the activity
    // never held it.
    view7f090528.setOnClickListener(null);
    view7f090528 = null;
  }
}
