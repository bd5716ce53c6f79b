/*
 * Draws a grey pill track over its padded area, an orange pill from the left in proportion to a
 * 0-100 value, and the value as white text at the bar's end when it fits; setProgressValue clamps
 * the value and redraws.
 */
package com.solnelio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度条：圆角灰色底条上画出 0-100 的进度，并在进度末端显示百分比。
 */
public class GoodProgressView extends View {

    private int mProgress;
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public GoodProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.parseColor("#E0E0E0"));
        mProgressPaint.setColor(Color.parseColor("#FF8000"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
    }

    /**
     * @param progress 0-100；超出范围时取边界值
     */
    public void setProgressValue(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2f;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        if (mProgress > 0) {
            float end = left + (right - left) * mProgress / 100f;
            // Kept at least two radii wide so a small value still draws a full pill: on a 200 x 20
            // px track, 3% gives 6 px, widened to 20 px.
            mRect.set(left, top, Math.max(end, left + 2 * radius), bottom);
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
            mTextPaint.setTextSize((bottom - top) * 0.7f);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Ascent is negative, so subtracting the mean of ascent and descent centres the glyphs
            // vertically on the track.
            float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
            String text = mProgress + "%";
            // Drawn only when the text plus one radius fits inside the bar, right-aligned one
            // radius before the bar's end.
            if (mTextPaint.measureText(text) + radius < mRect.width()) {
                canvas.drawText(text, mRect.right - radius, baseline, mTextPaint);
            }
        }
    }
}
