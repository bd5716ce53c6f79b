/*
 * Connects ScenicSpotListActivity's fields to views found by id under a root view, and later
 * releases them. The constructor looks up each required view, casts it to the field's type and
 * stores it on the target. The two toolbar icons also get a listener that forwards clicks to
 * target.onViewClicked. unbind clears those fields and listeners and may be called only once; a
 * second call throws.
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

import com.solnelio.R;

public class ScenicSpotListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private ScenicSpotListActivity target;

  /**
   * Kept so unbind can detach the left icon's listener.
   */
  private View view7f090866;

  private View view7f09086a;

  public ScenicSpotListActivity_ViewBinding(ScenicSpotListActivity target) {
    // Searches the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ScenicSpotListActivity_ViewBinding(final ScenicSpotListActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    // Fetched as a plain View first so one reference serves both the cast into the field and the
    // listener below.
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    view7f090866 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is reset,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'leftView'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onViewClicked'");
    target.toolbarRightIv = Utils.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
    view7f09086a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", RelativeLayout.class);
    target.toobarView = Utils.findRequiredViewAsType(source, R.id.toobar_view, "field 'toobarView'", RelativeLayout.class);
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", LinearLayout.class);
    target.recycleScenicspot = Utils.findRequiredViewAsType(source, R.id.recycle_scenicspot, "field 'recycleScenicspot'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScenicSpotListActivity target = this.target;
    // Fails loudly on a second call instead of reaching the listener cleanup with references
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.recycleScenicspot = null;

    // Detaching listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through the views.
    view7f090866.setOnClickListener(null);
    view7f090866 = null;
    view7f09086a.setOnClickListener(null);
    view7f09086a = null;
  }
}
