/*
 * Binds GroupFlightInfoFragment's three views by id, and unbind sets them back to null. unbind is
 * allowed once per binding.
 */
package com.solnelio.smallgroup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnelio.R;
import com.solnelio.view.AutofitViewPager;
import com.solnelio.view.WrapContentHeightViewPager;

public class GroupFlightInfoFragment_ViewBinding implements Unbinder {
  private GroupFlightInfoFragment target;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing from source or
   * the view has another type.
   */
  public GroupFlightInfoFragment_ViewBinding(GroupFlightInfoFragment target, View source) {
    this.target = target;

    target.tabFlight = Utils.findRequiredViewAsType(source, R.id.tab_flight, "field 'tabFlight'", SlidingTabLayout.class);
    target.viewpagerFlight = Utils.findRequiredViewAsType(source, R.id.viewpager_flight, "field 'viewpagerFlight'", WrapContentHeightViewPager.class);
    target.viewpagerAuto = Utils.findRequiredViewAsType(source, R.id.viewpager_auto, "field 'viewpagerAuto'", AutofitViewPager.class);
  }

  @Override
  public void unbind() {
    GroupFlightInfoFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabFlight = null;
    target.viewpagerFlight = null;
    target.viewpagerAuto = null;
  }
}
