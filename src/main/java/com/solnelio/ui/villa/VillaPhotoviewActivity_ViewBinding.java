/*
 * Connects VillaPhotoviewActivity's annotated view fields and click handler to the inflated
 * layout, and undoes that in unbind. The constructor looks up each view by id under a root view,
 * casts it to the field's type, and routes clicks on the download and share icons to
 * onViewClicked. unbind nulls the fields and detaches the listeners, and it may run only once.
 */
package com.solnelio.ui.villa;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelio.R;
import com.solnelio.photoview.HackyViewPager;

public class VillaPhotoviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private VillaPhotoviewActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View viewDownimg;

  private View viewShare;

  public VillaPhotoviewActivity_ViewBinding(VillaPhotoviewActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public VillaPhotoviewActivity_ViewBinding(final VillaPhotoviewActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from the layout or has a different view type; the
    // quoted text names the field in that error.
    target.largePhotoViewPage = Utils.findRequiredViewAsType(source, R.id.large_photo_viewPage, "field 'largePhotoViewPage'", HackyViewPager.class);
    target.tvCurrentpage = Utils.findRequiredViewAsType(source, R.id.tv_currentpage, "field 'tvCurrentpage'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_downimg, "field 'ivDownimg' and method 'onViewClicked'");
    target.ivDownimg = Utils.castView(view, R.id.iv_downimg, "field 'ivDownimg'", ImageView.class);
    viewDownimg = view;
    // DebouncingOnClickListener drops clicks that arrive immediately after another, so a double
    // tap triggers a single download or share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VillaPhotoviewActivity target = this.target;
    // Guards against a second unbind, since the fields and listeners have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.largePhotoViewPage = null;
    target.tvCurrentpage = null;
    target.frameLayout = null;
    target.ivDownimg = null;
    target.ivShare = null;

    viewDownimg.setOnClickListener(null);
    viewDownimg = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
