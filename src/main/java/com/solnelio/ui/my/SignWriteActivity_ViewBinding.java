/*
 * Fills SignWriteActivity's view fields from a root view and clears them in unbind. The
 * constructor looks up each id and fails if a view is absent or of the wrong type. Only the submit
 * button gets a listener, which forwards debounced clicks to onViewClicked. That button is kept in
 * a field so unbind can detach its listener.
 */
package com.solnelio.ui.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelio.R;

public class SignWriteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the bindings as cleared.
   */
  private SignWriteActivity target;

  /**
   * Kept only so unbind can remove this listener.
   */
  private View btnSubmitClickView;

  public SignWriteActivity_ViewBinding(SignWriteActivity target) {
    // Uses the decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is by id, and the message string names the field or method that needed the view if
   * it is missing.
   */
  public SignWriteActivity_ViewBinding(final SignWriteActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webClause = Utils.findRequiredViewAsType(source, R.id.web_clause, "field 'webClause'", WebView.class);
    target.llWebview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llWebview'", LinearLayout.class);
    target.tvAcceptclause = Utils.findRequiredViewAsType(source, R.id.tv_acceptclause, "field 'tvAcceptclause'", TextView.class);
    // Found as a plain View first, because it both fills btnSubmit and gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    // Rapid repeat taps are filtered here before doClick, so onViewClicked runs once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rlSubmit'", RelativeLayout.class);
    target.ivImgshow = Utils.findRequiredViewAsType(source, R.id.iv_imgshow, "field 'ivImgshow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignWriteActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.webClause = null;
    target.llWebview = null;
    target.tvAcceptclause = null;
    target.btnSubmit = null;
    target.llSubmit = null;
    target.rlSubmit = null;
    target.ivImgshow = null;

    // Detaching the listener drops its reference to the activity.
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
