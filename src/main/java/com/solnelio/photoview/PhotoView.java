/*
 * Couples an AppCompatImageView with one PhotoViewAttacher built in its constructor: zoom, tap and
 * long-press setters forward to the attacher, and each image change calls update() so placement is
 * rebuilt and zoom resets. The scale type getter and setter read and write the attacher's
 * placement, while the view itself is kept on MATRIX through the superclass.
 */
package com.solnelio.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可手势缩放的 ImageView（大图浏览）：自带一个 PhotoViewAttacher，换图后自动重新摆放。
 * setScaleType 设置的是图片的摆放方式（默认 FIT_CENTER），实际显示始终用 MATRIX。
 */
public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher attacher;
    private ScaleType pendingScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    /**
     * Order matters: the superclass constructor may already have called setScaleType, so MATRIX is
     * forced only after it, then the attacher is built, then any pending placement is handed over.
     */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        attacher = new PhotoViewAttacher(this);
        if (pendingScaleType != null) {
            attacher.setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
    }

    /** Lets the attacher show the image through the matrix without changing the placement. */
    void setMatrixScaleType() {
        if (super.getScaleType() != ScaleType.MATRIX) {
            super.setScaleType(ScaleType.MATRIX);
        }
    }

    public void setZoomable(boolean zoomable) {
        attacher.setZoomable(zoomable);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        // Routed to the attacher's long-press detection because its touch listener consumes the
        // events the view's own long click would need.
        attacher.setOnLongClickListener(l);
    }

    @Override
    public ScaleType getScaleType() {
        return attacher != null ? attacher.getScaleType() : super.getScaleType();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The ImageView constructor applies android:scaleType before the attacher exists.
        if (attacher == null) {
            pendingScaleType = scaleType;
        } else {
            attacher.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The ImageView constructor can set an XML source before attacher is assigned, hence the
        // null check here and in the two methods below.
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }
}
