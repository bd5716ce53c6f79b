/*
 * Looks up the fragment's two RecyclerViews by id in the inflated view and assigns them to its
 * fields; unbind() nulls them again.
 */
package com.solnelio.smallgroup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelio.R;

public class GroupPriTripPlanFragment_ViewBinding implements Unbinder {
  private GroupPriTripPlanFragment target;

  public GroupPriTripPlanFragment_ViewBinding(GroupPriTripPlanFragment target, View source) {
    this.target = target;

    target.recyclePlandaytitle = Utils.findRequiredViewAsType(source, R.id.recycle_plandaytitle, "field 'recyclePlandaytitle'", RecyclerView.class);
    target.recycleDayplan = Utils.findRequiredViewAsType(source, R.id.recycle_dayplan, "field 'recycleDayplan'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupPriTripPlanFragment target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclePlandaytitle = null;
    target.recycleDayplan = null;
  }
}
