/* Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper, not served): the crop view of
 * CropImageActivity. It shows the image fitted into the view and over it the crop window, at first
 * the library's default: the image's bounds less 10% of its width and height on each side. A drag
 * inside the window moves it, a drag from near a corner or an edge (within 24dp) resizes it; it
 * stays inside the image and at least 42dp on each side. getCropRect() gives the window in the
 * image's own pixels. */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Takes its image in the constructor, unlike the library's view, which is built from a Context and
 * optional attributes and gets its image later through setImageBitmap or setImageUriAsync; it also
 * lacks the library's rotation, zoom and fixed aspect ratio.
 */
public class CropImageView extends View {

    private static final float INITIAL_PADDING_RATIO = 0.1f;
    private static final int NONE = 0;
    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 8;
    private static final int MOVE = 16;

    private final Bitmap bitmap;
    private final float density;
    private final RectF imageRect = new RectF();
    private final RectF window = new RectF();
    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int handle = NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        this.density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        float iw = bitmap.getWidth() * scale;
        float ih = bitmap.getHeight() * scale;
        imageRect.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
        window.set(imageRect);
        window.inset(iw * INITIAL_PADDING_RATIO, ih * INITIAL_PADDING_RATIO);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, imageRect, imagePaint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, window.top, paint);
        canvas.drawRect(imageRect.left, window.bottom, imageRect.right, imageRect.bottom, paint);
        canvas.drawRect(imageRect.left, window.top, window.left, window.bottom, paint);
        canvas.drawRect(window.right, window.top, imageRect.right, window.bottom, paint);
        // Only the window's border is drawn here, without the thicker corner marks that the
        // library draws by default.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xAAFFFFFF);
        paint.setStrokeWidth(3 * density);
        canvas.drawRect(window, paint);
        if (handle != NONE) {
            paint.setStrokeWidth(density);
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, paint);
                canvas.drawLine(window.left, y, window.right, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handle = handleAt(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return handle != NONE;
            case MotionEvent.ACTION_MOVE:
                if (handle != NONE) {
                    drag(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle = NONE;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    /** Which edges a touch here takes (a corner takes two), MOVE inside the window, else NONE. */
    private int handleAt(float x, float y) {
        float radius = 24 * density;
        boolean inRows = y > window.top - radius && y < window.bottom + radius;
        boolean inColumns = x > window.left - radius && x < window.right + radius;
        int edges = NONE;
        if (inRows && Math.abs(x - window.left) < radius) {
            edges |= LEFT;
        } else if (inRows && Math.abs(x - window.right) < radius) {
            edges |= RIGHT;
        }
        if (inColumns && Math.abs(y - window.top) < radius) {
            edges |= TOP;
        } else if (inColumns && Math.abs(y - window.bottom) < radius) {
            edges |= BOTTOM;
        }
        if (edges == NONE && window.contains(x, y)) {
            return MOVE;
        }
        return edges;
    }

    private void drag(float dx, float dy) {
        if (handle == MOVE) {
            dx = Math.max(imageRect.left - window.left, Math.min(imageRect.right - window.right, dx));
            dy = Math.max(imageRect.top - window.top, Math.min(imageRect.bottom - window.bottom, dy));
            window.offset(dx, dy);
            return;
        }
        float min = 42 * density;
        if ((handle & LEFT) != 0) {
            window.left = Math.max(imageRect.left, Math.min(window.right - min, window.left + dx));
        }
        if ((handle & RIGHT) != 0) {
            window.right = Math.min(imageRect.right, Math.max(window.left + min, window.right + dx));
        }
        if ((handle & TOP) != 0) {
            window.top = Math.max(imageRect.top, Math.min(window.bottom - min, window.top + dy));
        }
        if ((handle & BOTTOM) != 0) {
            window.bottom = Math.min(imageRect.bottom, Math.max(window.top + min, window.bottom + dy));
        }
    }

    /** The crop window in the image's pixels. */
    public Rect getCropRect() {
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((window.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((window.top - imageRect.top) * scale));
        int right = Math.min(bitmap.getWidth(), Math.round((window.right - imageRect.left) * scale));
        int bottom = Math.min(bitmap.getHeight(), Math.round((window.bottom - imageRect.top) * scale));
        return new Rect(left, top, right, bottom);
    }
}
