/*
 * Connects the map activity's title and subtitle text views, toolbar, map view and floating button
 * to that activity's fields, and clears them again on unbind. The one-argument constructor binds
 * against the window's decor view, so the activity's content view must already be set. Each lookup
 * uses Butter Knife's findRequiredViewAsType, which fails when an id is absent or has another
 * type.
 */
package com.solnelio.ui.villa;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solnelio.R;

public class VillaDetailBaiDuMapActivity_ViewBinding implements Unbinder {
  private VillaDetailBaiDuMapActivity target;

  public VillaDetailBaiDuMapActivity_ViewBinding(VillaDetailBaiDuMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VillaDetailBaiDuMapActivity_ViewBinding(VillaDetailBaiDuMapActivity target, View source) {
    this.target = target;

    target.toolbarTitleMap = Utils.findRequiredViewAsType(source, R.id.toolbar_title_map, "field 'toolbarTitleMap'", TextView.class);
    target.toolbarSubtitleMap = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_map, "field 'toolbarSubtitleMap'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    VillaDetailBaiDuMapActivity target = this.target;
    // unbind may run only once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleMap = null;
    target.toolbarSubtitleMap = null;
    target.toolbar = null;
    target.mapview = null;
    target.fab = null;
  }
}
