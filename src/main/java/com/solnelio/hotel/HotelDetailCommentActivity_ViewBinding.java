/*
 * Connects HotelDetailCommentActivity's fields and back-button handler to its layout. Each view is
 * found by id under the root and stored in its activity field. The back view also gets a listener
 * forwarding to onViewClicked. unbind nulls the fields, removes that listener, and may be called
 * only once.
 */
package com.solnelio.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnelio.R;

public class HotelDetailCommentActivity_ViewBinding implements Unbinder {
  private HotelDetailCommentActivity target;

  private View toolbarLeftIvView;

  public HotelDetailCommentActivity_ViewBinding(HotelDetailCommentActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HotelDetailCommentActivity_ViewBinding(
          final HotelDetailCommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    toolbarLeftIvView = view;
    // Debouncing listener drops a rapid repeat tap before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recycleHotelcommet = Utils.findRequiredViewAsType(source, R.id.recycle_hotelcommet, "field 'recycleHotelcommet'", RecyclerView.class);
    target.smartrefreshview = Utils.findRequiredViewAsType(source, R.id.smartrefreshview, "field 'smartrefreshview'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotelDetailCommentActivity target = this.target;
    if (target == null) {
      // Thrown on a second unbind, since the first one sets target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbarLeftIv = null;
    target.toolbarTitle = null;
    target.recycleHotelcommet = null;
    target.smartrefreshview = null;

    // Removing the listener means the back view no longer holds a reference to the activity.
    toolbarLeftIvView.setOnClickListener(null);
    toolbarLeftIvView = null;
  }
}
