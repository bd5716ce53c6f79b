/*
 * Records finger strokes as a signature and keeps them in an off-screen ARGB bitmap the size of
 * the view. onSizeChanged creates that bitmap and its canvas. onTouchEvent builds the stroke in
 * progress as a smoothed Path and commits it to the bitmap when the finger lifts. onDraw paints
 * the bitmap with the live path on top. clear, setBackColor and save all work on the same bitmap,
 * so before the first non-zero size pass save writes nothing and the background fill waits for
 * onSizeChanged.
 */
package com.solnelio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名板：手指轨迹画在一张与 View 同大小的位图上，clear 清空，save 存为 PNG。
 */
public class LinePathView extends View {

    /**
     * cacheBitmap holds every finished stroke and cacheCanvas draws into it; both stay null until
     * the view has a non-zero size.
     */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int backColor = Color.TRANSPARENT;
    /**
     * Previous touch point, used as the control point of the next curve segment.
     */
    private float lastX;
    private float lastY;
    /** 是否已经签名 */
    private boolean isTouched = false;

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(10);
        paint.setColor(Color.BLACK);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size keeps the previous bitmap instead of passing zero to createBitmap, which
        // rejects it.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = cacheBitmap;
        cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        // The new bitmap is filled with the background first and the old one is copied over its
        // top-left corner, so strokes survive a resize and are cut off when the view shrinks.
        cacheCanvas.drawColor(backColor);
        if (old != null) {
            cacheCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move ends the curve at the midpoint between the previous and current touch,
                // with the previous touch as control point, which rounds off corners; from (0,0)
                // to (10,4) the segment ends at (5,2).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                // Only a move marks the pad as signed, so a tap without movement leaves getTouched
                // false.
                isTouched = true;
                break;
            case MotionEvent.ACTION_UP:
                // Release closes the gap from the last midpoint to the finger, commits the stroke
                // to the bitmap and empties the path, so from then on onDraw shows the stroke from
                // the bitmap.
                path.lineTo(x, y);
                if (cacheCanvas != null) {
                    cacheCanvas.drawPath(path, paint);
                }
                path.reset();
                break;
        }
        invalidate();
        return true;
    }

    /** 清除签名 */
    public void clear() {
        path.reset();
        if (cacheCanvas != null) {
            // Erasing to transparent first is needed because drawColor blends over existing
            // pixels, so a translucent background on its own would leave old strokes visible.
            cacheBitmap.eraseColor(Color.TRANSPARENT);
            cacheCanvas.drawColor(backColor);
        }
        isTouched = false;
        invalidate();
    }

    public boolean getTouched() {
        return isTouched;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
        // Refilling after the user has drawn would paint over the strokes, so the new colour then
        // only shows after the next clear or resize.
        if (cacheCanvas != null && !isTouched) {
            cacheCanvas.drawColor(backColor);
        }
        invalidate();
    }

    public void setPaintWidth(int width) {
        // Zero or negative widths fall back to 10 pixels; strokes already committed to the bitmap
        // keep their width.
        paint.setStrokeWidth(width > 0 ? width : 10);
    }

    public void setPenColor(int color) {
        paint.setColor(color);
    }

    /**
     * 保存签名为 PNG
     *
     * @param path       文件路径
     * @param clearBlank 是否裁掉四周空白
     * @param blank      裁剪后保留的边距（像素）
     */
    public void save(String path, boolean clearBlank, int blank) throws IOException {
        if (cacheBitmap == null) {
            return;
        }
        Bitmap bitmap = cacheBitmap;
        if (clearBlank) {
            // Cropping compares pixels against the background colour most recently set.
            bitmap = clearBlank(bitmap, blank);
        }
        FileOutputStream out = new FileOutputStream(path);
        try {
            // PNG is lossless, so the quality value has no effect; the finally block closes the
            // file even if compression throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /** 裁掉与背景色相同的四周空白，保留 blank 像素的边距 */
    private Bitmap clearBlank(Bitmap bp, int blank) {
        int width = bp.getWidth();
        int height = bp.getHeight();
        int[] pixels = new int[width * height];
        bp.getPixels(pixels, 0, width, 0, 0, width, height);
        int top = -1, bottom = -1, left = -1, right = -1;
        // Rows are scanned top to bottom, so the first ink pixel fixes top and the last fixes
        // bottom, while left and right take the smallest and largest ink column.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (pixels[y * width + x] != backColor) {
                    if (top < 0) top = y;
                    bottom = y;
                    if (left < 0 || x < left) left = x;
                    if (x > right) right = x;
                }
            }
        }
        // When no pixel differs from the background, the bitmap is returned uncropped.
        if (top < 0) {
            return bp;
        }
        // The margin is clamped to the bitmap: with width 100, ink from column 5 to 95 and blank
        // 10, left becomes 0 and right 99.
        left = Math.max(0, left - blank);
        top = Math.max(0, top - blank);
        right = Math.min(width - 1, right + blank);
        bottom = Math.min(height - 1, bottom + blank);
        // Bounds are inclusive, hence the plus one in width and height.
        return Bitmap.createBitmap(bp, left, top, right - left + 1, bottom - top + 1);
    }
}
