/*
 * Connects PreSaleActivity's annotated view fields and click handler to the views of its layout.
 * The constructor looks up each view by id, stores it in the matching activity field and wires the
 * two clickable views to onViewClicked. unbind reverses this by clearing every field and detaching
 * both listeners. The binding keeps references to the target and the clickable views until unbind,
 * which may run only once.
 */
package com.solnelio.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnelio.R;

public class PreSaleActivity_ViewBinding implements Unbinder {
  private PreSaleActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's field has been nulled.
   */
  private View toolbarLeftIvView;
  private View vpPartentView;

  @UiThread
  public PreSaleActivity_ViewBinding(PreSaleActivity target) {
    // Searches the whole window from its decor view, so setContentView must already have run, as
    // it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreSaleActivity_ViewBinding(final PreSaleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the message names
    // the field so the mismatch is easy to find.
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    // Clickable views are fetched untyped first, so the same View can be cast for the field and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    toolbarLeftIvView = view;
    // Drops further clicks until the main thread has handled the current one, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.slidingtabPartentTitle = Utils.findRequiredViewAsType(source, R.id.slidingtab_partent_title, "field 'slidingtabPartentTitle'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.vp_partent, "field 'vpPartent' and method 'onViewClicked'");
    target.vpPartent = Utils.castView(view, R.id.vp_partent, "field 'vpPartent'", ViewPager.class);
    vpPartentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreSaleActivity target = this.target;
    // A second unbind throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer holds the activity.
    this.target = null;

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
    target.slidingtabPartentTitle = null;
    target.vpPartent = null;

    // Listeners are removed so these views stop calling into the activity after unbinding.
    toolbarLeftIvView.setOnClickListener(null);
    toolbarLeftIvView = null;
    vpPartentView.setOnClickListener(null);
    vpPartentView = null;
  }
}
