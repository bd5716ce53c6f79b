/*
 * Binds three views of TestActivity's layout into its tvText, jzvdplaye and vdvView fields with
 * ButterKnife, and clears them again on unbind.
 */
package com.solnelio.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.solnelio.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.jzvdplaye = Utils.findRequiredViewAsType(source, R.id.jzvdplaye, "field 'jzvdplaye'", JZVideoPlayerStandard.class);
    target.vdvView = Utils.findRequiredViewAsType(source, R.id.vdv_view, "field 'vdvView'", VideoView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.jzvdplaye = null;
    target.vdvView = null;
  }
}
