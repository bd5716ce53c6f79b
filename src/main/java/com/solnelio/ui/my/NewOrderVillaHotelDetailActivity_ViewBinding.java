/*
 * Connects a NewOrderVillaHotelDetailActivity to the views of its layout through ButterKnife's
 * Utils helpers. The constructor looks up each required view by resource id, casts it to the
 * field's widget type and stores it in the activity, then attaches debounced click listeners to
 * btnLeft and llGoComment that forward to the activity's onViewClicked. unbind reverses this by
 * nulling each field the constructor filled and detaching both listeners. Binding must happen
 * after the activity's content view is set, and unbind works only once per binding.
 */
package com.solnelio.ui.my;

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

public class NewOrderVillaHotelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private NewOrderVillaHotelDetailActivity target;

  /**
   * Raw reference to the btnLeft view, kept so unbind can remove its click listener after
   * target.btnLeft has already been nulled.
   */
  private View btnLeftView;

  /**
   * Raw reference to the llGoComment view, kept for the same listener removal in unbind.
   */
  private View llGoCommentView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity
   * hierarchy; calling this before the layout is set makes the first required lookup throw.
   */
  public NewOrderVillaHotelDetailActivity_ViewBinding(NewOrderVillaHotelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so lookups are limited to views under source.
   */
  public NewOrderVillaHotelDetailActivity_ViewBinding(NewOrderVillaHotelDetailActivity target,
      View source) {
    // Stored before any lookup so unbind has the activity to clear even though it reads only this
    // field.
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the id is absent under source; the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so the layout must keep btnLeft as a
    // TextView or subclass.
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", TextView.class);
    // Stored separately from the cast field because unbind nulls target.btnLeft before it detaches
    // the listener.
    btnLeftView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners and
    // re-enables it with a posted runnable, so a rapid double tap on either bound view reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, so onViewClicked can tell btnLeft from llGoComment
        // by its id.
        target.onViewClicked(clicked);
      }
    });
    // Each lookup below combines find and cast; a missing id or a mismatched widget class throws
    // at bind time, so renaming an id or changing a widget type in the layout breaks binding here
    // rather than later in the activity.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.tvcount = Utils.findRequiredViewAsType(source, R.id.tvcount, "field 'tvcount'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivImageRight = Utils.findRequiredViewAsType(source, R.id.ivImageRight, "field 'ivImageRight'", ImageView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvOrderaddtime = Utils.findRequiredViewAsType(source, R.id.tv_orderaddtime, "field 'tvOrderaddtime'", TextView.class);
    target.tvCheckintime = Utils.findRequiredViewAsType(source, R.id.tv_checkintime, "field 'tvCheckintime'", TextView.class);
    target.tvDefftime = Utils.findRequiredViewAsType(source, R.id.tv_defftime, "field 'tvDefftime'", TextView.class);
    target.tvCheckouttime = Utils.findRequiredViewAsType(source, R.id.tv_checkouttime, "field 'tvCheckouttime'", TextView.class);
    target.tvDetailtimecheckin = Utils.findRequiredViewAsType(source, R.id.tv_detailtimecheckin, "field 'tvDetailtimecheckin'", TextView.class);
    target.tvDetailtimecheckout = Utils.findRequiredViewAsType(source, R.id.tv_detailtimecheckout, "field 'tvDetailtimecheckout'", TextView.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
    target.tvHotelRoomtype = Utils.findRequiredViewAsType(source, R.id.tv_hotel_roomtype, "field 'tvHotelRoomtype'", TextView.class);
    target.ivHotelRoomtypeimg = Utils.findRequiredViewAsType(source, R.id.iv_hotel_roomtypeimg, "field 'ivHotelRoomtypeimg'", ImageView.class);
    target.tvHoteladdress = Utils.findRequiredViewAsType(source, R.id.tv_hoteladdress, "field 'tvHoteladdress'", TextView.class);
    target.llHotelInfo = Utils.findRequiredViewAsType(source, R.id.ll_hotel_info, "field 'llHotelInfo'", LinearLayout.class);
    target.tvHotelConfirmnumber = Utils.findRequiredViewAsType(source, R.id.tv_hotel_confirmnumber, "field 'tvHotelConfirmnumber'", TextView.class);
    target.tvCheckinpersion1 = Utils.findRequiredViewAsType(source, R.id.tv_checkinpersion_1, "field 'tvCheckinpersion1'", TextView.class);
    target.llCheckinInfo1 = Utils.findRequiredViewAsType(source, R.id.ll_checkin_info1, "field 'llCheckinInfo1'", LinearLayout.class);
    target.tvLinkphone = Utils.findRequiredViewAsType(source, R.id.tv_linkphone, "field 'tvLinkphone'", TextView.class);
    target.tvLinkemail = Utils.findRequiredViewAsType(source, R.id.tv_linkemail, "field 'tvLinkemail'", TextView.class);
    target.llCheckinfo = Utils.findRequiredViewAsType(source, R.id.ll_checkinfo, "field 'llCheckinfo'", LinearLayout.class);
    target.tvFreemoney = Utils.findRequiredViewAsType(source, R.id.tv_freemoney, "field 'tvFreemoney'", TextView.class);
    target.tvFaxmoney = Utils.findRequiredViewAsType(source, R.id.tv_faxmoney, "field 'tvFaxmoney'", TextView.class);
    target.llTaxFree = Utils.findRequiredViewAsType(source, R.id.ll_tax_free, "field 'llTaxFree'", LinearLayout.class);
    target.llFreedetails = Utils.findRequiredViewAsType(source, R.id.ll_freedetails, "field 'llFreedetails'", LinearLayout.class);
    target.tvPaytypeDes = Utils.findRequiredViewAsType(source, R.id.tv_paytype_des, "field 'tvPaytypeDes'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_payType, "field 'llPayType'", LinearLayout.class);
    target.tvCancelInfo = Utils.findRequiredViewAsType(source, R.id.tv_cancel_info, "field 'tvCancelInfo'", TextView.class);
    target.llCancelView = Utils.findRequiredViewAsType(source, R.id.ll_cancel_view, "field 'llCancelView'", LinearLayout.class);
    target.tvBillheader = Utils.findRequiredViewAsType(source, R.id.tv_billheader, "field 'tvBillheader'", TextView.class);
    target.tvBilldes = Utils.findRequiredViewAsType(source, R.id.tv_billdes, "field 'tvBilldes'", TextView.class);
    target.tvBillpresion = Utils.findRequiredViewAsType(source, R.id.tv_billpresion, "field 'tvBillpresion'", TextView.class);
    target.tvBillpostaddress = Utils.findRequiredViewAsType(source, R.id.tv_billpostaddress, "field 'tvBillpostaddress'", TextView.class);
    target.tvBillremark = Utils.findRequiredViewAsType(source, R.id.tv_billremark, "field 'tvBillremark'", TextView.class);
    target.llBillinfo = Utils.findRequiredViewAsType(source, R.id.ll_billinfo, "field 'llBillinfo'", LinearLayout.class);
    // Bound as the androidx NestedScrollView, so the layout element must be that class or a
    // subclass.
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'nestedScrollview'", NestedScrollView.class);
    target.tvServicemoney = Utils.findRequiredViewAsType(source, R.id.tv_servicemoney, "field 'tvServicemoney'", TextView.class);
    target.llServiceFree = Utils.findRequiredViewAsType(source, R.id.ll_service_free, "field 'llServiceFree'", LinearLayout.class);
    target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tvTotalprice'", TextView.class);
    target.llTotalprice = Utils.findRequiredViewAsType(source, R.id.ll_totalprice, "field 'llTotalprice'", LinearLayout.class);
    target.tvIsairportservice = Utils.findRequiredViewAsType(source, R.id.tv_isairportservice, "field 'tvIsairportservice'", TextView.class);
    target.llAirportView = Utils.findRequiredViewAsType(source, R.id.ll_airport_view, "field 'llAirportView'", LinearLayout.class);
    target.tvFreesericeListdes = Utils.findRequiredViewAsType(source, R.id.tv_freeserice_listdes, "field 'tvFreesericeListdes'", TextView.class);
    target.llFreeservicelistView = Utils.findRequiredViewAsType(source, R.id.ll_freeservicelist_view, "field 'llFreeservicelistView'", LinearLayout.class);
    target.tvFeesericeListdes = Utils.findRequiredViewAsType(source, R.id.tv_feeserice_listdes, "field 'tvFeesericeListdes'", TextView.class);
    target.llFeeservicelistView = Utils.findRequiredViewAsType(source, R.id.ll_feeservicelist_view, "field 'llFeeservicelistView'", LinearLayout.class);
    target.tvAirportdes = Utils.findRequiredViewAsType(source, R.id.tv_airportdes, "field 'tvAirportdes'", TextView.class);
    target.tvAirportprice = Utils.findRequiredViewAsType(source, R.id.tv_airportprice, "field 'tvAirportprice'", TextView.class);
    target.llAirportserviceeInfo = Utils.findRequiredViewAsType(source, R.id.ll_airportservicee_info, "field 'llAirportserviceeInfo'", LinearLayout.class);
    target.tvIscancel = Utils.findRequiredViewAsType(source, R.id.tv_iscancel, "field 'tvIscancel'", TextView.class);
    target.llCancelcauseView = Utils.findRequiredViewAsType(source, R.id.ll_cancelcause_view, "field 'llCancelcauseView'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llEmal = Utils.findRequiredViewAsType(source, R.id.ll_emal, "field 'llEmal'", LinearLayout.class);
    // Second click target, bound the same way as btnLeft: required lookup, cast to LinearLayout,
    // raw view kept, debounced listener forwarding to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_go_comment, "field 'llGoComment' and method 'onViewClicked'");
    // castView fails here if ll_go_comment is not a LinearLayout.
    target.llGoComment = Utils.castView(view, R.id.ll_go_comment, "field 'llGoComment'", LinearLayout.class);
    llGoCommentView = view;
    // Shares the static debounce flag with the btnLeft listener, so a tap on one briefly blocks a
    // tap on the other.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Remaining lookups follow the click binding; their order only matters in that an earlier
    // failure stops later fields from being set.
    target.llCheckDateinfo = Utils.findRequiredViewAsType(source, R.id.ll_check_dateinfo, "field 'llCheckDateinfo'", LinearLayout.class);
    target.tvContaner = Utils.findRequiredViewAsType(source, R.id.tv_contaner, "field 'tvContaner'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.llComboinfo = Utils.findRequiredViewAsType(source, R.id.ll_comboinfo, "field 'llComboinfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied into a local first so this.target can be cleared before the fields are nulled through
    // the local.
    NewOrderVillaHotelDetailActivity target = this.target;
    // A second unbind call, or one after a failed clear, finds target null and throws instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that even if a later step fails, the binding is already marked as released.
    this.target = null;

    // Fields are nulled in the same order they were bound; any activity code touching these views
    // after unbind will see null.
    target.btnLeft = null;
    target.ivImage = null;
    target.titleImage = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.layoutTitle = null;
    target.tvcount = null;
    target.tvRight = null;
    target.ivImageRight = null;
    target.commonTitle = null;
    target.llTitleBar = null;
    target.tvOrderState = null;
    target.tvOrdernum = null;
    target.tvOrderaddtime = null;
    target.tvCheckintime = null;
    target.tvDefftime = null;
    target.tvCheckouttime = null;
    target.tvDetailtimecheckin = null;
    target.tvDetailtimecheckout = null;
    target.tvHotelName = null;
    target.tvHotelRoomtype = null;
    target.ivHotelRoomtypeimg = null;
    target.tvHoteladdress = null;
    target.llHotelInfo = null;
    target.tvHotelConfirmnumber = null;
    target.tvCheckinpersion1 = null;
    target.llCheckinInfo1 = null;
    target.tvLinkphone = null;
    target.tvLinkemail = null;
    target.llCheckinfo = null;
    target.tvFreemoney = null;
    target.tvFaxmoney = null;
    target.llTaxFree = null;
    target.llFreedetails = null;
    target.tvPaytypeDes = null;
    target.llPayType = null;
    target.tvCancelInfo = null;
    target.llCancelView = null;
    target.tvBillheader = null;
    target.tvBilldes = null;
    target.tvBillpresion = null;
    target.tvBillpostaddress = null;
    target.tvBillremark = null;
    target.llBillinfo = null;
    target.nestedScrollview = null;
    target.tvServicemoney = null;
    target.llServiceFree = null;
    target.tvTotalprice = null;
    target.llTotalprice = null;
    target.tvIsairportservice = null;
    target.llAirportView = null;
    target.tvFreesericeListdes = null;
    target.llFreeservicelistView = null;
    target.tvFeesericeListdes = null;
    target.llFeeservicelistView = null;
    target.tvAirportdes = null;
    target.tvAirportprice = null;
    target.llAirportserviceeInfo = null;
    target.tvIscancel = null;
    target.llCancelcauseView = null;
    target.llPhone = null;
    target.llEmal = null;
    target.llGoComment = null;
    target.llCheckDateinfo = null;
    target.tvContaner = null;
    target.tvRule = null;
    target.tvBack = null;
    target.llComboinfo = null;

    // Listeners are removed through the kept raw views because target.btnLeft and
    // target.llGoComment are already null at this point.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    // Detaching the listener drops its reference to the binding's target, so the view no longer
    // keeps the activity reachable.
    llGoCommentView.setOnClickListener(null);
    llGoCommentView = null;
  }
}
