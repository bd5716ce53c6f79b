/*
 * Turns touches on an ImageView into one transform built from two matrices: baseMatrix places the
 * image by scaleType, suppMatrix holds the user's zoom and pan, and drawMatrix is their product
 * pushed to the view. onTouch feeds every event to ScaleDragDetector, which reports pinch, drag
 * and fling back through OnGestureListener, and to a platform GestureDetector for taps and long
 * press. Each change to suppMatrix passes through checkMatrixBounds, which centers or clamps the
 * image and records scrollEdge for onDrag. Placement is rebuilt by update() or on layout when the
 * drawable or size changed, and that always resets the zoom.
 */
package com.solnelio.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.OverScroller;

import com.solnelio.photoview.gestures.GestureDetector;
import com.solnelio.photoview.gestures.OnGestureListener;

/**
 * 给 ImageView 加上手势缩放：双指缩放、拖动、惯性滑动、双击逐级放大（1x → 1.75x → 3x → 1x），
 * 单击回调 OnViewTapListener，长按回调 setOnLongClickListener 给出的监听器。
 * 图片在 ImageView 中按 ScaleType 摆放（ImageView 原来的 ScaleType，默认 FIT_CENTER），
 * 缩放平移叠加在其上（ImageView 改用 MATRIX 显示）。放大后拖到图片边缘时把横向滑动交还给父
 * View（如 HackyViewPager 翻页）。图片或 ImageView 大小变化后会重新摆放；也可调用 update()。
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Scales are relative to the placed image: MIN_SCALE is the placement itself, pinching in
     * stops once MAX_SCALE is reached, and ZOOM_DURATION is the animation length in milliseconds.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;
    private static final long ZOOM_DURATION = 200;

    /**
     * Values of scrollEdge, written by checkMatrixBounds and read by onDrag.
     */
    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    private final ImageView imageView;
    private final android.view.GestureDetector tapDetector;
    private final GestureDetector scaleDragDetector;

    /**
     * suppMatrix starts as identity, so before any gesture the draw matrix equals the placement.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * displayRect is reused by every getDisplayRect call, so a returned rectangle is overwritten
     * by the next call; copy it if it must be kept.
     */
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private OnViewTapListener viewTapListener;
    private View.OnLongClickListener longClickListener;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private boolean zoomEnabled = true;
    /**
     * Starts at EDGE_BOTH, so a drag before any bounds check may hand off to the parent.
     */
    private int scrollEdge = EDGE_BOTH;
    private FlingRunnable currentFlingRunnable;
    private ValueAnimator zoomAnimator;

    /**
     * Snapshot from the last placement, compared in onGlobalLayout.
     */
    private Drawable lastDrawable;
    private int lastViewWidth;
    private int lastViewHeight;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // setOnTouchListener replaces any earlier listener, and one set on the view later would
        // cut off all gestures here.
        imageView.setOnTouchListener(this);
        // The layout listener catches the view getting its size after construction, when the first
        // placement may have run at width zero.
        ViewTreeObserver observer = imageView.getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(this);
        }
        Context context = imageView.getContext();
        scaleDragDetector = new ScaleDragDetector(context);
        scaleDragDetector.setOnGestureListener(this);
        tapDetector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(PhotoViewAttacher.this.imageView);
                }
            }
        });
        tapDetector.setOnDoubleTapListener(new android.view.GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Steps by the current scale: 1.0 goes to 1.75, 1.75 to 3.0, 3.0 back to 1.0; a
                // pinched 2.2 goes to 3.0 and 0.9 to 1.75, focused on the tapped point.
                float scale = getScale();
                if (scale < MID_SCALE) {
                    animateScale(MID_SCALE, e.getX(), e.getY());
                } else if (scale < MAX_SCALE) {
                    animateScale(MAX_SCALE, e.getX(), e.getY());
                } else {
                    animateScale(MIN_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        // If the view has not been laid out, its width is 0, so this only records the snapshot and
        // the real placement comes from onGlobalLayout.
        update();
    }

    /** 单击图片时回调 */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Disabling clears zoom and pan but keeps the last placement; enabling rebuilds the placement
     * from the current drawable.
     */
    public void setZoomable(boolean zoomable) {
        this.zoomEnabled = zoomable;
        update();
    }

    /** 图片摆放方式；MATRIX 不能作为摆放方式，忽略 */
    void setScaleType(ScaleType type) {
        // The same type is skipped too, so repeated calls do not reset the user's zoom.
        if (type != null && type != ScaleType.MATRIX && type != scaleType) {
            scaleType = type;
            update();
        }
    }

    ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * 图片、ImageView 大小或其 ScaleType 改变后重新摆放图片，缩放复原。
     * A ScaleType set on the ImageView since becomes the placement.
     */
    public void update() {
        if (zoomEnabled) {
            // The view's type is read before it is forced to MATRIX, otherwise MATRIX would always
            // be read; a PhotoView is skipped because its getScaleType already reports this
            // placement.
            ScaleType viewType = imageView.getScaleType();
            if (viewType != ScaleType.MATRIX && !(imageView instanceof PhotoView)) {
                scaleType = viewType;
            }
            setImageViewScaleTypeMatrix();
            updateBaseMatrix(imageView.getDrawable());
        } else {
            resetMatrix();
        }
    }

    private void setImageViewScaleTypeMatrix() {
        // PhotoView's own setScaleType routes back to this attacher, which ignores MATRIX, so the
        // superclass setter is reached through setMatrixScaleType instead.
        if (imageView instanceof PhotoView) {
            ((PhotoView) imageView).setMatrixScaleType();
        } else if (imageView.getScaleType() != ScaleType.MATRIX) {
            imageView.setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (!zoomEnabled) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        // Layout runs often; rebuilding only when the drawable object or the size changed keeps
        // the user's zoom across ordinary layouts, but a new drawable object always resets it.
        if (drawable != lastDrawable || width != lastViewWidth || height != lastViewHeight) {
            updateBaseMatrix(drawable);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Returning false lets the view and its parent handle the event as usual.
        if (!zoomEnabled || imageView.getDrawable() == null) {
            return false;
        }
        boolean handled = false;
        ViewParent parent = v.getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keep the gesture here; onDrag hands it back at an edge.
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // A new touch stops an inertial slide that is still running.
                cancelFling();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 缩得比原图还小时弹回原大
                if (getScale() < MIN_SCALE) {
                    // getDisplayRect clamps first, so the bounce is focused on the center of the
                    // image as it sits in bounds.
                    RectF rect = getDisplayRect();
                    if (rect != null) {
                        animateScale(MIN_SCALE, rect.centerX(), rect.centerY());
                        handled = true;
                    }
                }
                break;
            default:
                break;
        }
        // Both detectors see every event; ScaleDragDetector returns true for each, so past the
        // guard above the touch is always consumed.
        if (scaleDragDetector.onTouchEvent(ev)) {
            handled = true;
        }
        if (tapDetector.onTouchEvent(ev)) {
            handled = true;
        }
        return handled;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // During a pinch, drag deltas are ignored so finger movement is not applied twice.
        if (scaleDragDetector.isScaling()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
        // At the image edge (or not zoomed) the parent may take over, e.g. to turn the page.
        ViewParent parent = imageView.getParent();
        // Example: after the image's left edge was pulled back to the view's left (EDGE_LEFT), a
        // finger moving right by 5 px gives dx 5, at least 1, so the parent may intercept; moving
        // left keeps the gesture here.
        if (parent != null && (scrollEdge == EDGE_BOTH
                || (scrollEdge == EDGE_LEFT && dx >= 1f)
                || (scrollEdge == EDGE_RIGHT && dx <= -1f))) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // A fresh runnable per fling, stopped by the next ACTION_DOWN; the velocities arrive
        // already negated by the detector.
        currentFlingRunnable = new FlingRunnable(imageView.getContext());
        currentFlingRunnable.fling(getImageViewWidth(), getImageViewHeight(), (int) velocityX, (int) velocityY);
        imageView.post(currentFlingRunnable);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Zooming in is allowed below 3.0 and zooming out above 0.75. The check uses the scale
        // before the step, so one step can pass a limit: 2.9 times 1.1 gives 3.19, after which
        // only shrinking is allowed.
        if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE * 0.75f || scaleFactor > 1f)) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkAndDisplayMatrix();
        }
    }

    /** 当前缩放倍数（相对摆放后的原图） */
    private float getScale() {
        // Length of the x column of suppMatrix; without rotation that equals its x scale, e.g.
        // 1.75 after a double tap from 1.0.
        suppMatrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    private void animateScale(final float target, final float focusX, final float focusY) {
        if (zoomAnimator != null) {
            // Canceling first keeps two animations from multiplying into each other.
            zoomAnimator.cancel();
        }
        zoomAnimator = ValueAnimator.ofFloat(getScale(), target);
        zoomAnimator.setDuration(ZOOM_DURATION);
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float current = getScale();
                if (current <= 0) {
                    return;
                }
                // The animator yields absolute scales, so each frame applies only the ratio to the
                // current one: from 1.0 toward 1.75, a value of 1.3 gives delta 1.3, then 1.6
                // gives 1.6 / 1.3, about 1.23. The guard above avoids dividing by zero.
                float delta = (Float) animation.getAnimatedValue() / current;
                suppMatrix.postScale(delta, delta, focusX, focusY);
                checkAndDisplayMatrix();
            }
        });
        zoomAnimator.start();
    }

    private void cancelFling() {
        if (currentFlingRunnable != null) {
            currentFlingRunnable.cancel();
            currentFlingRunnable = null;
        }
    }

    private Matrix getDrawMatrix() {
        // Base first, then supp, so zoom and pan act in view coordinates on the already placed
        // image.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private RectF getDisplayRect() {
        // Clamps suppMatrix before mapping, so callers get a rectangle already within bounds.
        checkMatrixBounds();
        return getDisplayRect(getDrawMatrix());
    }

    private RectF getDisplayRect(Matrix matrix) {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // Mapping the intrinsic bounds through the matrix gives where the image lies in the view.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    private void checkAndDisplayMatrix() {
        // The view gets a new matrix only when there is a drawable to bound.
        if (checkMatrixBounds()) {
            imageView.setImageMatrix(getDrawMatrix());
        }
    }

    /** 图片小于 View 时居中，大于 View 时不让边缘露出空白；记录横向到了哪一边 */
    private boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        final float height = rect.height(), width = rect.width();
        float deltaX = 0, deltaY = 0;

        final int viewHeight = getImageViewHeight();
        // An image no taller than the view is centered, e.g. view 1000, image 600 at top 50 moves
        // by 150 to top 200; a taller one is pulled up or down so no gap shows at top or bottom.
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }

        final int viewWidth = getImageViewWidth();
        // Horizontal works the same and also sets scrollEdge. An edge is recorded only when this
        // pass had to pull the image back, so an edge that exactly touches gives EDGE_NONE until
        // the next move crosses it.
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left;
            scrollEdge = EDGE_BOTH;
        } else if (rect.left > 0) {
            scrollEdge = EDGE_LEFT;
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            scrollEdge = EDGE_RIGHT;
        } else {
            scrollEdge = EDGE_NONE;
        }
        // The correction only goes into suppMatrix; showing it is left to the caller.
        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    private void resetMatrix() {
        // Drops all zoom and pan; the bounds check after it refreshes scrollEdge for the new
        // placement.
        suppMatrix.reset();
        imageView.setImageMatrix(getDrawMatrix());
        checkMatrixBounds();
    }

    private int getImageViewWidth() {
        // Content size without padding; zero or less before layout.
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int getImageViewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    /** 按 scaleType 把图片摆进 View，作为缩放的基准 */
    private void updateBaseMatrix(Drawable d) {
        // The snapshot is stored before any early return, so onGlobalLayout does not rebuild again
        // for the same state, including a null drawable.
        lastDrawable = d;
        lastViewWidth = imageView.getWidth();
        lastViewHeight = imageView.getHeight();
        baseMatrix.reset();
        if (d == null) {
            return;
        }
        final float viewWidth = getImageViewWidth();
        final float viewHeight = getImageViewHeight();
        final int drawableWidth = d.getIntrinsicWidth();
        final int drawableHeight = d.getIntrinsicHeight();
        // Until both view and drawable have positive sizes (before layout, or a drawable without
        // intrinsic size, which reports -1), the placement stays identity.
        if (viewWidth > 0 && viewHeight > 0 && drawableWidth > 0 && drawableHeight > 0) {
            final float widthScale = viewWidth / drawableWidth;
            final float heightScale = viewHeight / drawableHeight;
            if (scaleType == ScaleType.CENTER) {
                baseMatrix.postTranslate((viewWidth - drawableWidth) / 2F, (viewHeight - drawableHeight) / 2F);
            } else if (scaleType == ScaleType.CENTER_CROP) {
                // Example: a 1000×1000 drawable in a 1080×1920 view gives scales 1.08 and 1.92;
                // the larger fills the height and the 1920-wide image shifts left by 420.
                float scale = Math.max(widthScale, heightScale);
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F, (viewHeight - drawableHeight * scale) / 2F);
            } else if (scaleType == ScaleType.CENTER_INSIDE) {
                // Never enlarges: a 500×500 drawable in 1080×1920 keeps scale 1 and is moved to
                // (290, 710).
                float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F, (viewHeight - drawableHeight * scale) / 2F);
            } else {
                RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
                RectF dst = new RectF(0, 0, viewWidth, viewHeight);
                Matrix.ScaleToFit fit;
                if (scaleType == ScaleType.FIT_START) {
                    fit = Matrix.ScaleToFit.START;
                } else if (scaleType == ScaleType.FIT_END) {
                    fit = Matrix.ScaleToFit.END;
                } else if (scaleType == ScaleType.FIT_XY) {
                    fit = Matrix.ScaleToFit.FILL;
                } else {
                    // Any other type, including the default FIT_CENTER, scales to fit and centers.
                    fit = Matrix.ScaleToFit.CENTER;
                }
                baseMatrix.setRectToRect(src, dst, fit);
            }
        }
        // A rebuilt placement always discards the current zoom.
        resetMatrix();
    }

    /** 松手后的惯性滑动 */
    private class FlingRunnable implements Runnable {

        /**
         * Works in scroll coordinates, the distance scrolled into the image, so the image moves
         * opposite to the scroller.
         */
        private final OverScroller scroller;
        private int currentX, currentY;

        FlingRunnable(Context context) {
            scroller = new OverScroller(context);
        }

        void cancel() {
            scroller.forceFinished(true);
        }

        void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            final RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            // Example: an image 3000 wide in a 1080 view with left at -500 starts at 500 and may
            // scroll from 0 to 1920; an axis where the image fits gets min = max = start and does
            // not move.
            final int startX = Math.round(-rect.left);
            final int minX, maxX, minY, maxY;
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            } else {
                minX = maxX = startX;
            }
            final int startY = Math.round(-rect.top);
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            } else {
                minY = maxY = startY;
            }
            currentX = startX;
            currentY = startY;
            // The scroller is not started when both start positions equal their maximums, which
            // covers an image that fits the view on both axes.
            if (startX != maxX || startY != maxY) {
                scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
            }
        }

        @Override
        public void run() {
            // cancel() forces the scroller finished, which ends the loop here.
            if (scroller.isFinished()) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                final int newX = scroller.getCurrX();
                final int newY = scroller.getCurrY();
                // A growing scroll position moves the image left, hence old minus new; the matrix
                // is set directly, relying on the scroller's range instead of checkMatrixBounds.
                suppMatrix.postTranslate(currentX - newX, currentY - newY);
                imageView.setImageMatrix(getDrawMatrix());
                currentX = newX;
                currentY = newY;
                // Reposts itself each animation frame until the scroller stops.
                imageView.postOnAnimation(this);
            }
        }
    }

    /**
     * gestures.GestureDetector 的实现：双指缩放交给 ScaleGestureDetector，单指拖动超过 touch slop
     * 后逐次报告位移，松手时速度够快则报告惯性滑动（速度取反，与 FlingRunnable 的坐标方向一致）。
     */
    private static class ScaleDragDetector implements GestureDetector {

        private static final int INVALID_POINTER_ID = -1;

        private final ScaleGestureDetector scaleDetector;
        private final float touchSlop;
        private final float minimumVelocity;
        private OnGestureListener listener;
        private VelocityTracker velocityTracker;
        private boolean isDragging;
        private float lastTouchX;
        private float lastTouchY;
        private int activePointerId = INVALID_POINTER_ID;
        /**
         * Recomputed from activePointerId on every event, falling back to 0.
         */
        private int activePointerIndex = 0;

        ScaleDragDetector(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            minimumVelocity = configuration.getScaledMinimumFlingVelocity();
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float scaleFactor = detector.getScaleFactor();
                    // Returning false keeps the detector's previous span, so the next factor is
                    // measured from the last accepted step.
                    if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                        return false;
                    }
                    if (listener != null) {
                        listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                    }
                    return true;
                }
            });
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isScaling() {
            return scaleDetector.isInProgress();
        }

        private float getActiveX(MotionEvent ev) {
            try {
                // Falls back to the first pointer when the index is not valid for this event.
                return ev.getX(activePointerIndex);
            } catch (Exception e) {
                return ev.getX();
            }
        }

        private float getActiveY(MotionEvent ev) {
            try {
                return ev.getY(activePointerIndex);
            } catch (Exception e) {
                return ev.getY();
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The scale detector must see every event, including those ignored below, to track
            // both fingers.
            scaleDetector.onTouchEvent(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = ev.getPointerId(0);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    activePointerId = INVALID_POINTER_ID;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // 抬起的是当前跟踪的手指时，改跟踪另一根
                    int pointerIndex = ev.getActionIndex();
                    if (ev.getPointerId(pointerIndex) == activePointerId) {
                        // Example: with two fingers down and the tracked one at index 0 lifting,
                        // tracking moves to index 1 and the last position is reset there, so the
                        // next drag delta does not jump.
                        int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        activePointerId = ev.getPointerId(newPointerIndex);
                        lastTouchX = ev.getX(newPointerIndex);
                        lastTouchY = ev.getY(newPointerIndex);
                    }
                    break;
                default:
                    break;
            }
            // Computed after the first switch so a pointer change takes effect in this same event.
            int index = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
            activePointerIndex = index < 0 ? 0 : index;

            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                    lastTouchX = getActiveX(ev);
                    lastTouchY = getActiveY(ev);
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    final float x = getActiveX(ev);
                    final float y = getActiveY(ev);
                    final float dx = x - lastTouchX, dy = y - lastTouchY;
                    if (!isDragging) {
                        // lastTouch stays at the down point until dragging starts, so slop is
                        // measured from there and the first reported delta carries the whole
                        // distance, e.g. 10 px with a slop of 8.
                        isDragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                    }
                    if (isDragging) {
                        if (listener != null) {
                            listener.onDrag(dx, dy);
                        }
                        lastTouchX = x;
                        lastTouchY = y;
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(ev);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (isDragging && velocityTracker != null) {
                        lastTouchX = getActiveX(ev);
                        lastTouchY = getActiveY(ev);
                        velocityTracker.addMovement(ev);
                        // 1000 gives pixels per second; a fling is reported when either axis
                        // reaches the platform minimum fling velocity.
                        velocityTracker.computeCurrentVelocity(1000);
                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumVelocity && listener != null) {
                            listener.onFling(lastTouchX, lastTouchY, -vX, -vY);
                        }
                    }
                    // Recycled on every up and cancel so no tracker is left over between gestures.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                default:
                    break;
            }
            // Always true, so onTouch in the attacher treats each event as handled.
            return true;
        }
    }
}
