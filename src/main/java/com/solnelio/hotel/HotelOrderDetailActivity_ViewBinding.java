/*
 * Finds every view of the hotel order detail layout under a root view, stores each one in the
 * matching field of the activity, and routes clicks on three of them (the left toolbar icon, the
 * cancel-order text and the hotel info block) to the activity's onViewClicked. The constructor
 * does all the lookups and listener wiring in one pass. unbind undoes it by clearing every field,
 * detaching the three listeners and dropping the target. A binding can be unbound only once, and
 * only after it has been constructed.
 */
package com.solnelio.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelio.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep it and release all view references
 * through one unbind call.
 */
public class HotelOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind. The null value is how unbind detects
   * a second call.
   */
  private HotelOrderDetailActivity target;

  /**
   * Keeps its own handle on the clickable view because unbind nulls the activity's toolbarLeftIv
   * field before detaching the listener. Without this copy the listener could not be reached.
   */
  private View toolbarLeftIvView;

  private View tvTapCancelorderView;

  private View llHotelInfoView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view. Otherwise the required lookups below find nothing and throw.
   */
  public HotelOrderDetailActivity_ViewBinding(HotelOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired lookup throws an exception naming the field if the ID is missing under
   * source. castView and findRequiredViewAsType also throw if the view is not of the expected
   * class. A layout change that drops or retypes one of these IDs therefore fails here, not later
   * when the field is used.
   */
  public HotelOrderDetailActivity_ViewBinding(final HotelOrderDetailActivity target, View source) {
    this.target = target;

    // Reused for the three clickable views, which need both the typed field and the raw View for
    // the listener.
    View view;
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    // The description string names both the field and the method, so a missing view is reported
    // against both uses.
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    toolbarLeftIvView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // onViewClicked twice back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same handler and pass the view that was clicked. That
        // argument is the only way the handler can tell the toolbar icon, cancel text and hotel
        // info block apart.
        target.onViewClicked(clicked);
      }
    });
    // The remaining lookups up to tvCancelInfo only fill fields; none of these views gets a
    // listener.
    target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'leftView'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
    target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", RelativeLayout.class);
    target.toobarView = Utils.findRequiredViewAsType(source, R.id.toobar_view, "field 'toobarView'", RelativeLayout.class);
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", LinearLayout.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tvBookinfo = Utils.findRequiredViewAsType(source, R.id.tv_bookinfo, "field 'tvBookinfo'", TextView.class);
    target.tvHotelordernumber = Utils.findRequiredViewAsType(source, R.id.tv_hotelordernumber, "field 'tvHotelordernumber'", TextView.class);
    target.tvHotelorderdate = Utils.findRequiredViewAsType(source, R.id.tv_hotelorderdate, "field 'tvHotelorderdate'", TextView.class);
    target.tvCheckintime = Utils.findRequiredViewAsType(source, R.id.tv_checkintime, "field 'tvCheckintime'", TextView.class);
    target.tvDefftime = Utils.findRequiredViewAsType(source, R.id.tv_defftime, "field 'tvDefftime'", TextView.class);
    target.tvCheckouttime = Utils.findRequiredViewAsType(source, R.id.tv_checkouttime, "field 'tvCheckouttime'", TextView.class);
    target.tvDetailtimecheckin = Utils.findRequiredViewAsType(source, R.id.tv_detailtimecheckin, "field 'tvDetailtimecheckin'", TextView.class);
    target.tvDetailtimecheckout = Utils.findRequiredViewAsType(source, R.id.tv_detailtimecheckout, "field 'tvDetailtimecheckout'", TextView.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
    target.tvHotelRoomtype = Utils.findRequiredViewAsType(source, R.id.tv_hotel_roomtype, "field 'tvHotelRoomtype'", TextView.class);
    target.ivHotelRoomtypeimg = Utils.findRequiredViewAsType(source, R.id.iv_hotel_roomtypeimg, "field 'ivHotelRoomtypeimg'", ImageView.class);
    target.tvHoteladdress = Utils.findRequiredViewAsType(source, R.id.tv_hoteladdress, "field 'tvHoteladdress'", TextView.class);
    target.tvHotelConfirmnumber = Utils.findRequiredViewAsType(source, R.id.tv_hotel_confirmnumber, "field 'tvHotelConfirmnumber'", TextView.class);
    target.tvLinkphone = Utils.findRequiredViewAsType(source, R.id.tv_linkphone, "field 'tvLinkphone'", TextView.class);
    target.tvLinkemail = Utils.findRequiredViewAsType(source, R.id.tv_linkemail, "field 'tvLinkemail'", TextView.class);
    target.tvCheckinpersion1 = Utils.findRequiredViewAsType(source, R.id.tv_checkinpersion_1, "field 'tvCheckinpersion1'", TextView.class);
    target.tvCheckinpersion2 = Utils.findRequiredViewAsType(source, R.id.tv_checkinpersion_2, "field 'tvCheckinpersion2'", TextView.class);
    target.tvFreemoney = Utils.findRequiredViewAsType(source, R.id.tv_freemoney, "field 'tvFreemoney'", TextView.class);
    target.tvFaxmoney = Utils.findRequiredViewAsType(source, R.id.tv_faxmoney, "field 'tvFaxmoney'", TextView.class);
    target.tvTotalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tvTotalmoney'", TextView.class);
    target.tvAboutrmb = Utils.findRequiredViewAsType(source, R.id.tv_aboutrmb, "field 'tvAboutrmb'", TextView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.tvPaytypeDes = Utils.findRequiredViewAsType(source, R.id.tv_paytype_des, "field 'tvPaytypeDes'", TextView.class);
    target.tvCancelInfo = Utils.findRequiredViewAsType(source, R.id.tv_cancel_info, "field 'tvCancelInfo'", TextView.class);
    // Same pattern as the toolbar icon: the typed field is set and the raw view is kept so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_tap_cancelorder, "field 'tvTapCancelorder' and method 'onViewClicked'");
    target.tvTapCancelorder = Utils.castView(view, R.id.tv_tap_cancelorder, "field 'tvTapCancelorder'", TextView.class);
    tvTapCancelorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The scroll view, check-in rows, payment, coupon and room views below are plain field
    // bindings with no click handling.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.llCheckinInfo1 = Utils.findRequiredViewAsType(source, R.id.ll_checkin_info1, "field 'llCheckinInfo1'", LinearLayout.class);
    target.llCheckinInfo2 = Utils.findRequiredViewAsType(source, R.id.ll_checkin_info2, "field 'llCheckinInfo2'", LinearLayout.class);
    target.tvCheckinpersion3 = Utils.findRequiredViewAsType(source, R.id.tv_checkinpersion_3, "field 'tvCheckinpersion3'", TextView.class);
    target.llCheckinInfo3 = Utils.findRequiredViewAsType(source, R.id.ll_checkin_info3, "field 'llCheckinInfo3'", LinearLayout.class);
    target.tvCheckinpersion4 = Utils.findRequiredViewAsType(source, R.id.tv_checkinpersion_4, "field 'tvCheckinpersion4'", TextView.class);
    target.llCheckinInfo4 = Utils.findRequiredViewAsType(source, R.id.ll_checkin_info4, "field 'llCheckinInfo4'", LinearLayout.class);
    target.tvPaytypedes = Utils.findRequiredViewAsType(source, R.id.tv_paytypedes, "field 'tvPaytypedes'", TextView.class);
    target.llTaxFree = Utils.findRequiredViewAsType(source, R.id.ll_tax_free, "field 'llTaxFree'", LinearLayout.class);
    target.tvHotelphone = Utils.findRequiredViewAsType(source, R.id.tv_hotelphone, "field 'tvHotelphone'", TextView.class);
    // The hotel info block is a LinearLayout, yet it is made clickable here like the other two
    // views.
    view = Utils.findRequiredView(source, R.id.ll_hotel_info, "field 'llHotelInfo' and method 'onViewClicked'");
    target.llHotelInfo = Utils.castView(view, R.id.ll_hotel_info, "field 'llHotelInfo'", LinearLayout.class);
    llHotelInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCheckindetailDes = Utils.findRequiredViewAsType(source, R.id.tv_checkindetail_des, "field 'tvCheckindetailDes'", TextView.class);
    target.llCheckinInfodetail = Utils.findRequiredViewAsType(source, R.id.ll_checkin_infodetail, "field 'llCheckinInfodetail'", LinearLayout.class);
    target.llAboutRmbprice = Utils.findRequiredViewAsType(source, R.id.ll_about_rmbprice, "field 'llAboutRmbprice'", LinearLayout.class);
    target.tvCouponDes = Utils.findRequiredViewAsType(source, R.id.tv_coupon_des, "field 'tvCouponDes'", TextView.class);
    target.tvCouponDesinfo = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desinfo, "field 'tvCouponDesinfo'", TextView.class);
    target.llCouponDetailinfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_detailinfo, "field 'llCouponDetailinfo'", LinearLayout.class);
    target.tvRoomGdsMsg = Utils.findRequiredViewAsType(source, R.id.tv_room_gds_msg, "field 'tvRoomGdsMsg'", TextView.class);
    target.tvRoomMarriottSeniorDiscount = Utils.findRequiredViewAsType(source, R.id.tv_room_marriott_senior_discount, "field 'tvRoomMarriottSeniorDiscount'", TextView.class);
    target.tvRoomDescriptionRoom = Utils.findRequiredViewAsType(source, R.id.tv_room_description_room, "field 'tvRoomDescriptionRoom'", TextView.class);
    target.tvRoomRateDescription = Utils.findRequiredViewAsType(source, R.id.tv_room_rate_description, "field 'tvRoomRateDescription'", TextView.class);
    target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HotelOrderDetailActivity target = this.target;
    // A second unbind, or an unbind after a failed one, throws IllegalStateException with this
    // message instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds references into the
    // view hierarchy after unbinding.
    target.tvStatusBar = null;
    target.toolbarLeftIv = null;
    target.toolbarLeftTv = null;
    target.leftView = null;
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbarRightTv = null;
    target.rightView = null;
    target.toobarView = null;
    target.toolbarMain = null;
    target.llToolbar = null;
    target.tvBookinfo = null;
    target.tvHotelordernumber = null;
    target.tvHotelorderdate = null;
    target.tvCheckintime = null;
    target.tvDefftime = null;
    target.tvCheckouttime = null;
    target.tvDetailtimecheckin = null;
    target.tvDetailtimecheckout = null;
    target.tvHotelName = null;
    target.tvHotelRoomtype = null;
    target.ivHotelRoomtypeimg = null;
    target.tvHoteladdress = null;
    target.tvHotelConfirmnumber = null;
    target.tvLinkphone = null;
    target.tvLinkemail = null;
    target.tvCheckinpersion1 = null;
    target.tvCheckinpersion2 = null;
    target.tvFreemoney = null;
    target.tvFaxmoney = null;
    target.tvTotalmoney = null;
    target.tvAboutrmb = null;
    target.tvPaytype = null;
    target.tvPaytypeDes = null;
    target.tvCancelInfo = null;
    target.tvTapCancelorder = null;
    target.scrollview = null;
    target.llCheckinInfo1 = null;
    target.llCheckinInfo2 = null;
    target.tvCheckinpersion3 = null;
    target.llCheckinInfo3 = null;
    target.tvCheckinpersion4 = null;
    target.llCheckinInfo4 = null;
    target.tvPaytypedes = null;
    target.llTaxFree = null;
    target.tvHotelphone = null;
    target.llHotelInfo = null;
    target.tvCheckindetailDes = null;
    target.llCheckinInfodetail = null;
    target.llAboutRmbprice = null;
    target.tvCouponDes = null;
    target.tvCouponDesinfo = null;
    target.llCouponDetailinfo = null;
    target.tvRoomGdsMsg = null;
    target.tvRoomMarriottSeniorDiscount = null;
    target.tvRoomDescriptionRoom = null;
    target.tvRoomRateDescription = null;
    target.llRoomInfo = null;

    // The anonymous listeners capture the activity as target. Removing them drops the views' path
    // back to the activity, and nulling the saved views finishes the release.
    toolbarLeftIvView.setOnClickListener(null);
    toolbarLeftIvView = null;
    tvTapCancelorderView.setOnClickListener(null);
    tvTapCancelorderView = null;
    llHotelInfoView.setOnClickListener(null);
    llHotelInfoView = null;
  }
}
