/*
 * Connects GroupDetailActivity to its layout. The constructor finds each view by resource id,
 * casts it to the field's type and stores it on the activity. For seven of those views it also
 * installs a debounced click listener that forwards to the activity's single onViewClicked(View),
 * and it keeps those seven views in fields of its own. unbind reverses this: it clears the
 * activity's view fields and detaches the seven listeners. It can run only once per binding,
 * because it nulls target first and a second call throws.
 */
package com.solnelio.smallgroup;

import android.view.View;
import android.widget.FrameLayout;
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
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.solnelio.R;
import com.solnelio.view.ExpandableTextView;
import com.youth.banner.Banner;

/**
 * One instance serves one binding of one activity, and its target field doubles as the "still
 * bound" flag.
 */
public class GroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards.
   */
  private GroupDetailActivity target;

  /**
   * Each of these seven fields holds a view that received a click listener, so unbind can call
   * setOnClickListener(null) on exactly those views and no others.
   */
  private View toolbarLeftIvView;
  private View toolbarRightIvView;
  private View llTapMessageView;
  private View tvBookingNowView;
  private View llScenicSpotMoreView;
  private View llCouponInfoView;
  private View llTapWechatView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups below find nothing and throw.
   */
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written. The first id missing from source, or the first view of the
   * wrong class, throws an IllegalStateException whose message names the field from its
   * description string. Fields assigned before that point stay filled and later ones stay
   * untouched.
   */
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step. It is used wherever the
    // view needs no listener.
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    // Reused for each clickable view. The view is first looked up untyped so the same reference
    // can be cast for the field, kept for unbind and given a listener.
    View view;
    // The description names both the field and the method, so an error for a missing id reports
    // both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    toolbarLeftIvView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later pass
    // of the main thread. A quick double tap therefore normally reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view holds a reference to the activity
        // until unbind removes the listener. The clicked view is passed through, which is how the
        // single onViewClicked tells the seven sources apart.
        target.onViewClicked(p0);
      }
    });
    target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'leftView'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Same steps as the left toolbar icon: untyped lookup, cast for the field, keep for unbind,
    // attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onViewClicked'");
    target.toolbarRightIv = Utils.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
    toolbarRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", RelativeLayout.class);
    target.toobarView = Utils.findRequiredViewAsType(source, R.id.toobar_view, "field 'toobarView'", RelativeLayout.class);
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", LinearLayout.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.bannerGroup = Utils.findRequiredViewAsType(source, R.id.banner_group, "field 'bannerGroup'", Banner.class);
    target.ivGroupshare = Utils.findRequiredViewAsType(source, R.id.iv_groupshare, "field 'ivGroupshare'", ImageView.class);
    target.tvGroupAddress = Utils.findRequiredViewAsType(source, R.id.tv_group_address, "field 'tvGroupAddress'", TextView.class);
    target.tvGroupdays = Utils.findRequiredViewAsType(source, R.id.tv_groupdays, "field 'tvGroupdays'", TextView.class);
    target.tvGroupStartdate = Utils.findRequiredViewAsType(source, R.id.tv_group_startdate, "field 'tvGroupStartdate'", TextView.class);
    target.tvGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'tvGroupPrice'", TextView.class);
    target.groupInfo = Utils.findRequiredViewAsType(source, R.id.group_info, "field 'groupInfo'", LinearLayout.class);
    target.tabCommontab = Utils.findRequiredViewAsType(source, R.id.tab_commontab, "field 'tabCommontab'", CommonTabLayout.class);
    target.webViewinfo = Utils.findRequiredViewAsType(source, R.id.web_viewinfo, "field 'webViewinfo'", BridgeWebView.class);
    target.recviewpagerChickinhotel = Utils.findRequiredViewAsType(source, R.id.recviewpager_chickinhotel, "field 'recviewpagerChickinhotel'", RecyclerViewPager.class);
    target.llFreedomTrip = Utils.findRequiredViewAsType(source, R.id.ll_freedom_trip, "field 'llFreedomTrip'", LinearLayout.class);
    // The cast is to the project's own ExpandableTextView, so the layout must declare that exact
    // class (or a subclass) at this id.
    target.tvPrigroupDesinfo = Utils.findRequiredViewAsType(source, R.id.tv_prigroup_desinfo, "field 'tvPrigroupDesinfo'", ExpandableTextView.class);
    target.ivSs1 = Utils.findRequiredViewAsType(source, R.id.iv_ss1, "field 'ivSs1'", ImageView.class);
    target.tvSs1address = Utils.findRequiredViewAsType(source, R.id.tv_ss1address, "field 'tvSs1address'", TextView.class);
    target.tvSs1des = Utils.findRequiredViewAsType(source, R.id.tv_ss1des, "field 'tvSs1des'", TextView.class);
    target.llScenicSpot1 = Utils.findRequiredViewAsType(source, R.id.ll_scenic_spot1, "field 'llScenicSpot1'", LinearLayout.class);
    target.ivSs2 = Utils.findRequiredViewAsType(source, R.id.iv_ss2, "field 'ivSs2'", ImageView.class);
    target.tvSs2address = Utils.findRequiredViewAsType(source, R.id.tv_ss2address, "field 'tvSs2address'", TextView.class);
    target.tvSs2des = Utils.findRequiredViewAsType(source, R.id.tv_ss2des, "field 'tvSs2des'", TextView.class);
    target.llScenicSpot2 = Utils.findRequiredViewAsType(source, R.id.ll_scenic_spot2, "field 'llScenicSpot2'", LinearLayout.class);
    target.flPrigroupPlancontent = Utils.findRequiredViewAsType(source, R.id.fl_prigroup_plancontent, "field 'flPrigroupPlancontent'", FrameLayout.class);
    target.llPrigroupPlan = Utils.findRequiredViewAsType(source, R.id.ll_prigroup_plan, "field 'llPrigroupPlan'", LinearLayout.class);
    target.llPrivitegroupTrip = Utils.findRequiredViewAsType(source, R.id.ll_privitegroup_trip, "field 'llPrivitegroupTrip'", LinearLayout.class);
    target.llTripContent = Utils.findRequiredViewAsType(source, R.id.ll_trip_content, "field 'llTripContent'", RelativeLayout.class);
    target.flFilghtContent = Utils.findRequiredViewAsType(source, R.id.fl_filght_content, "field 'flFilghtContent'", FrameLayout.class);
    target.llFilght = Utils.findRequiredViewAsType(source, R.id.ll_filght, "field 'llFilght'", LinearLayout.class);
    target.tvGroupBaseprice = Utils.findRequiredViewAsType(source, R.id.tv_group_baseprice, "field 'tvGroupBaseprice'", TextView.class);
    target.llFreedes = Utils.findRequiredViewAsType(source, R.id.ll_freedes, "field 'llFreedes'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    // Clickable views are bound in among the plain ones, in field order. The order only decides
    // which missing or mistyped view is reported first.
    view = Utils.findRequiredView(source, R.id.ll_tap_message, "field 'llTapMessage' and method 'onViewClicked'");
    target.llTapMessage = Utils.castView(view, R.id.ll_tap_message, "field 'llTapMessage'", LinearLayout.class);
    llTapMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Another forwarding listener; clicks here reach the same onViewClicked as the toolbar icons.
    view = Utils.findRequiredView(source, R.id.tv_booking_now, "field 'tvBookingNow' and method 'onViewClicked'");
    target.tvBookingNow = Utils.castView(view, R.id.tv_booking_now, "field 'tvBookingNow'", TextView.class);
    tvBookingNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept in llScenicSpotMoreView so its listener can be detached during unbind.
    view = Utils.findRequiredView(source, R.id.ll_scenic_spot_more, "field 'llScenicSpotMore' and method 'onViewClicked'");
    target.llScenicSpotMore = Utils.castView(view, R.id.ll_scenic_spot_more, "field 'llScenicSpotMore'", LinearLayout.class);
    llScenicSpotMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleNoteinfo = Utils.findRequiredViewAsType(source, R.id.recycle_noteinfo, "field 'recycleNoteinfo'", RecyclerView.class);
    target.topTabCommontab = Utils.findRequiredViewAsType(source, R.id.top_tab_commontab, "field 'topTabCommontab'", CommonTabLayout.class);
    target.tvSplite = Utils.findRequiredViewAsType(source, R.id.tv_splite, "field 'tvSplite'", TextView.class);
    target.llRecommendhotel = Utils.findRequiredViewAsType(source, R.id.ll_recommendhotel, "field 'llRecommendhotel'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.recycleTopPlandaytitle = Utils.findRequiredViewAsType(source, R.id.recycle_top_plandaytitle, "field 'recycleTopPlandaytitle'", RecyclerView.class);
    target.recyclePlandaytitle = Utils.findRequiredViewAsType(source, R.id.recycle_plandaytitle, "field 'recyclePlandaytitle'", RecyclerView.class);
    target.recycleDayplan = Utils.findRequiredViewAsType(source, R.id.recycle_dayplan, "field 'recycleDayplan'", RecyclerView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.recycleOthregroup = Utils.findRequiredViewAsType(source, R.id.recycle_othregroup, "field 'recycleOthregroup'", RecyclerView.class);
    target.tvDiscountOne = Utils.findRequiredViewAsType(source, R.id.tv_discount_one, "field 'tvDiscountOne'", TextView.class);
    target.tvDiscountTwo = Utils.findRequiredViewAsType(source, R.id.tv_discount_two, "field 'tvDiscountTwo'", TextView.class);
    target.llCouponDes = Utils.findRequiredViewAsType(source, R.id.ll_coupon_des, "field 'llCouponDes'", LinearLayout.class);
    // Same untyped-lookup, cast, keep and listen sequence, here for the coupon info row.
    view = Utils.findRequiredView(source, R.id.ll_coupon_info, "field 'llCouponInfo' and method 'onViewClicked'");
    target.llCouponInfo = Utils.castView(view, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
    llCouponInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCouponSmgroup = Utils.findRequiredViewAsType(source, R.id.ll_coupon_smgroup, "field 'llCouponSmgroup'", LinearLayout.class);
    target.llOthergrouptitle = Utils.findRequiredViewAsType(source, R.id.ll_othergrouptitle, "field 'llOthergrouptitle'", LinearLayout.class);
    target.llOtherhotgroup = Utils.findRequiredViewAsType(source, R.id.ll_otherhotgroup, "field 'llOtherhotgroup'", RelativeLayout.class);
    // Last of the seven clickable views. Its saved reference is the final one unbind clears.
    view = Utils.findRequiredView(source, R.id.ll_tap_wechat, "field 'llTapWechat' and method 'onViewClicked'");
    target.llTapWechat = Utils.castView(view, R.id.ll_tap_wechat, "field 'llTapWechat'", LinearLayout.class);
    llTapWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled right away while the activity's fields are
    // still reachable for clearing.
    GroupDetailActivity target = this.target;
    // Calling unbind twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other step, so a repeat call fails at the check above even if a later step
    // throws.
    this.target = null;

    // After this block, any activity code that touches these fields sees null instead of a view.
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
    target.bannerGroup = null;
    target.ivGroupshare = null;
    target.tvGroupAddress = null;
    target.tvGroupdays = null;
    target.tvGroupStartdate = null;
    target.tvGroupPrice = null;
    target.groupInfo = null;
    target.tabCommontab = null;
    target.webViewinfo = null;
    target.recviewpagerChickinhotel = null;
    target.llFreedomTrip = null;
    target.tvPrigroupDesinfo = null;
    target.ivSs1 = null;
    target.tvSs1address = null;
    target.tvSs1des = null;
    target.llScenicSpot1 = null;
    target.ivSs2 = null;
    target.tvSs2address = null;
    target.tvSs2des = null;
    target.llScenicSpot2 = null;
    target.flPrigroupPlancontent = null;
    target.llPrigroupPlan = null;
    target.llPrivitegroupTrip = null;
    target.llTripContent = null;
    target.flFilghtContent = null;
    target.llFilght = null;
    target.tvGroupBaseprice = null;
    target.llFreedes = null;
    target.scrollview = null;
    target.llTapMessage = null;
    target.tvBookingNow = null;
    target.llScenicSpotMore = null;
    target.recycleNoteinfo = null;
    target.topTabCommontab = null;
    target.tvSplite = null;
    target.llRecommendhotel = null;
    target.llLocation = null;
    target.recycleTopPlandaytitle = null;
    target.recyclePlandaytitle = null;
    target.recycleDayplan = null;
    target.tvGroupName = null;
    target.recycleOthregroup = null;
    target.tvDiscountOne = null;
    target.tvDiscountTwo = null;
    target.llCouponDes = null;
    target.llCouponInfo = null;
    target.llCouponSmgroup = null;
    target.llOthergrouptitle = null;
    target.llOtherhotgroup = null;
    target.llTapWechat = null;

    // Only the seven stored views lose their listeners. Each removal drops that listener's
    // captured reference to the activity, and each stored view field is then nulled.
    toolbarLeftIvView.setOnClickListener(null);
    toolbarLeftIvView = null;
    toolbarRightIvView.setOnClickListener(null);
    toolbarRightIvView = null;
    llTapMessageView.setOnClickListener(null);
    llTapMessageView = null;
    tvBookingNowView.setOnClickListener(null);
    tvBookingNowView = null;
    llScenicSpotMoreView.setOnClickListener(null);
    llScenicSpotMoreView = null;
    llCouponInfoView.setOnClickListener(null);
    llCouponInfoView = null;
    llTapWechatView.setOnClickListener(null);
    llTapWechatView = null;
  }
}
