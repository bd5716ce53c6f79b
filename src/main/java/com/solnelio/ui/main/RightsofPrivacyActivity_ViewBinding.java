/*
 * Binds RightsofPrivacyActivity's three annotated views and routes a click on any of them to the
 * single onViewClicked handler, which tells them apart by view id. unbind clears the three fields,
 * removes the listeners and may be called only once.
 */
package com.solnelio.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelio.R;

public class RightsofPrivacyActivity_ViewBinding implements Unbinder {
  private RightsofPrivacyActivity target;

  /**
   * Kept separately so unbind can detach their listeners after the activity's fields have been
   * nulled.
   */
  private View tvPrviteRuleView;
  private View llAgreeView;
  private View llOpposeView;

  @UiThread
  public RightsofPrivacyActivity_ViewBinding(RightsofPrivacyActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RightsofPrivacyActivity_ViewBinding(final RightsofPrivacyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_prvite_rule, "field 'tvPrviteRule' and method 'onViewClicked'");
    target.tvPrviteRule = Utils.castView(view, R.id.tv_prvite_rule, "field 'tvPrviteRule'", TextView.class);
    tvPrviteRuleView = view;
    // Debounced, so a second tap before the main thread handles the first is dropped; a double tap
    // on agree, for example, does not start the services twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree, "field 'llAgree' and method 'onViewClicked'");
    target.llAgree = Utils.castView(view, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    llAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oppose, "field 'llOppose' and method 'onViewClicked'");
    target.llOppose = Utils.castView(view, R.id.ll_oppose, "field 'llOppose'", LinearLayout.class);
    llOpposeView = view;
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
    RightsofPrivacyActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrviteRule = null;
    target.llAgree = null;
    target.llOppose = null;

    // The cached views are still held for this step, so listeners can be detached even though the
    // fields above are already null.
    tvPrviteRuleView.setOnClickListener(null);
    tvPrviteRuleView = null;
    llAgreeView.setOnClickListener(null);
    llAgreeView = null;
    llOpposeView.setOnClickListener(null);
    llOpposeView = null;
  }
}
