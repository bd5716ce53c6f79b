/*
 * Connects the list screen's views to the activity's fields and routes its clickable views to one
 * click handler. The constructor looks up each view by id in the given root, casts it to the
 * field's type and stores it on the activity. For seven of the views it also installs a click
 * listener and keeps the view in a field of its own. unbind() reverses all of this: it nulls the
 * activity's view fields and detaches those listeners, so the activity is no longer reachable
 * through the view tree. The first call to unbind() succeeds, and any later call throws.
 */
package com.solnelio.smallgroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnelio.R;

public class GroupListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(), so a null value here means the bindings are
   * already gone.
   */
  private GroupListActivity target;

  /**
   * This and the six fields below each hold a view that got a click listener, so unbind() can
   * remove that listener later without looking the view up again.
   */
  private View toolbarLeftIvClickView;

  private View llAreaOptionClickView;

  private View llSortOptionClickView;

  private View rlBgClickView;

  private View llProductclassifyOptionClickView;

  private View llTripDateOptionClickView;

  private View llSeachHotelClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set; otherwise the required lookups below fail.
   */
  public GroupListActivity_ViewBinding(GroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from source or has the wrong view type. Binding then
   * stops partway, and the fields already assigned keep their views.
   */
  public GroupListActivity_ViewBinding(final GroupListActivity target, View source) {
    this.target = target;

    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    View view;
    // Clickable views are fetched as a plain View first, so the same reference can be cast into
    // the field and also receive the listener. The longer description names both uses in any error
    // message.
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    // Kept for unbind(); the cast field on the activity is nulled there before the listeners are
    // removed.
    toolbarLeftIvClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same activity method and passes itself in, so the handler
        // gets the view that was clicked.
        target.onViewClicked(p0);
      }
    });
    target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'leftView'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
    target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", RelativeLayout.class);
    target.toobarView = Utils.findRequiredViewAsType(source, R.id.toobar_view, "field 'toobarView'", RelativeLayout.class);
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", LinearLayout.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.recycleviewSmallgrouplist = Utils.findRequiredViewAsType(source, R.id.recycleview_smallgrouplist, "field 'recycleviewSmallgrouplist'", RecyclerView.class);
    target.ivArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'ivArea'", ImageView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // Same find, cast, keep and listen sequence as the toolbar icon, here for the area option.
    view = Utils.findRequiredView(source, R.id.ll_area_option, "field 'llAreaOption' and method 'onViewClicked'");
    target.llAreaOption = Utils.castView(view, R.id.ll_area_option, "field 'llAreaOption'", LinearLayout.class);
    llAreaOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOption = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'ivOption'", ImageView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tvOption'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort_option, "field 'llSortOption' and method 'onViewClicked'");
    target.llSortOption = Utils.castView(view, R.id.ll_sort_option, "field 'llSortOption'", LinearLayout.class);
    llSortOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'llOption'", LinearLayout.class);
    // The background layout is clickable too and goes to the same handler as the option bars.
    view = Utils.findRequiredView(source, R.id.rl_bg, "field 'rlBg' and method 'onViewClicked'");
    target.rlBg = Utils.castView(view, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    rlBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout is only stored; it gets no listener here.
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SmartRefreshLayout.class);
    target.ivUsercenterTicket = Utils.findRequiredViewAsType(source, R.id.iv_usercenter_ticket, "field 'ivUsercenterTicket'", ImageView.class);
    target.titleTicket = Utils.findRequiredViewAsType(source, R.id.title_ticket, "field 'titleTicket'", TextView.class);
    target.ivProductclassify = Utils.findRequiredViewAsType(source, R.id.iv_productclassify, "field 'ivProductclassify'", ImageView.class);
    target.tvProductclassify = Utils.findRequiredViewAsType(source, R.id.tv_productclassify, "field 'tvProductclassify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_productclassify_option, "field 'llProductclassifyOption' and method 'onViewClicked'");
    target.llProductclassifyOption = Utils.castView(view, R.id.ll_productclassify_option, "field 'llProductclassifyOption'", LinearLayout.class);
    llProductclassifyOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTripDate = Utils.findRequiredViewAsType(source, R.id.iv_trip_date, "field 'ivTripDate'", ImageView.class);
    target.tvTripDate = Utils.findRequiredViewAsType(source, R.id.tv_trip_date, "field 'tvTripDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_trip_date_option, "field 'llTripDateOption' and method 'onViewClicked'");
    target.llTripDateOption = Utils.castView(view, R.id.ll_trip_date_option, "field 'llTripDateOption'", LinearLayout.class);
    llTripDateOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSeachtext = Utils.findRequiredViewAsType(source, R.id.tv_seachtext, "field 'tvSeachtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_seach_hotel, "field 'llSeachHotel' and method 'onViewClicked'");
    target.llSeachHotel = Utils.castView(view, R.id.ll_seach_hotel, "field 'llSeachHotel'", LinearLayout.class);
    llSeachHotelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Last lookup; reaching this line means every required view was found with the expected type.
    target.recycleFilter = Utils.findRequiredViewAsType(source, R.id.recycle_filter, "field 'recycleFilter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupListActivity target = this.target;
    // A second call finds target already null and fails, not returning silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call even though the rest of this method
    // still uses the local copy.
    this.target = null;

    // Each field set in the constructor is nulled so the activity no longer holds views after
    // unbinding.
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
    target.recycleviewSmallgrouplist = null;
    target.ivArea = null;
    target.tvArea = null;
    target.llAreaOption = null;
    target.ivOption = null;
    target.tvOption = null;
    target.llSortOption = null;
    target.llOption = null;
    target.rlBg = null;
    target.refreshview = null;
    target.ivUsercenterTicket = null;
    target.titleTicket = null;
    target.ivProductclassify = null;
    target.tvProductclassify = null;
    target.llProductclassifyOption = null;
    target.ivTripDate = null;
    target.tvTripDate = null;
    target.llTripDateOption = null;
    target.tvSeachtext = null;
    target.llSeachHotel = null;
    target.llContent = null;
    target.recycleFilter = null;

    // The listeners capture the activity, so leaving them attached would keep it reachable through
    // these views; each of the seven saved views is detached and then forgotten.
    toolbarLeftIvClickView.setOnClickListener(null);
    toolbarLeftIvClickView = null;
    llAreaOptionClickView.setOnClickListener(null);
    llAreaOptionClickView = null;
    llSortOptionClickView.setOnClickListener(null);
    llSortOptionClickView = null;
    rlBgClickView.setOnClickListener(null);
    rlBgClickView = null;
    llProductclassifyOptionClickView.setOnClickListener(null);
    llProductclassifyOptionClickView = null;
    llTripDateOptionClickView.setOnClickListener(null);
    llTripDateOptionClickView = null;
    llSeachHotelClickView.setOnClickListener(null);
    llSeachHotelClickView = null;
  }
}
