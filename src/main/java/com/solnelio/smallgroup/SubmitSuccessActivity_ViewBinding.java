/*
 * Connects SubmitSuccessActivity's fields to views found by id under a root view and clears them
 * again on unbind. Each required view is looked up and cast to its field's type. The back icon,
 * the home link and the third row also receive listeners that forward clicks to
 * target.onViewClicked, so that one method handles all three by switching on the view id. unbind
 * nulls every field, detaches those three listeners and throws if called twice.
 */
package com.solnelio.smallgroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelio.R;

public class SubmitSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check there relies on it being cleared first.
   */
  private SubmitSuccessActivity target;

  /**
   * This and the next two fields keep the clickable views so unbind can remove their listeners.
   */
  private View view7f090866;

  private View view7f090769;

  private View view7f0909f8;

  public SubmitSuccessActivity_ViewBinding(SubmitSuccessActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitSuccessActivity_ViewBinding(final SubmitSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    view7f090866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'leftView'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Bound without a listener, unlike on the scenic spot screen, because the activity's click
    // handler does not list the right icon.
    target.toolbarRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
    target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", RelativeLayout.class);
    target.toobarView = Utils.findRequiredViewAsType(source, R.id.toobar_view, "field 'toobarView'", RelativeLayout.class);
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", LinearLayout.class);
    // Looked up as a plain View first so the same reference is stored in the field and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_go_homeindex, "field 'tvGoHomeindex' and method 'onViewClicked'");
    target.tvGoHomeindex = Utils.castView(view, R.id.tv_go_homeindex, "field 'tvGoHomeindex'", TextView.class);
    view7f0909f8 = view;
    // Each debouncing listener drops a repeat click that comes before the previous one resets, so
    // one tap on the home link finishes the screen and starts MainActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat_gzh, "field 'rlWechatGzh' and method 'onViewClicked'");
    target.rlWechatGzh = Utils.castView(view, R.id.rl_wechat_gzh, "field 'rlWechatGzh'", RelativeLayout.class);
    view7f090769 = view;
    // Forwards to the same onViewClicked, which tells this row apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitSuccessActivity target = this.target;
    // A second call throws here rather than failing on the nulled view references below.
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
    target.tvGoHomeindex = null;
    target.rlWechatGzh = null;

    // Removing the listeners drops the captured target from the views, so the cleared activity is
    // no longer reachable through them.
    view7f090866.setOnClickListener(null);
    view7f090866 = null;
    view7f0909f8.setOnClickListener(null);
    view7f0909f8 = null;
    view7f090769.setOnClickListener(null);
    view7f090769 = null;
  }
}
