/*
 * Keeps two integer values inside a fixed range read from layout attributes and lets the user drag
 * a thumb for each along a horizontal track. Values and screen positions are converted both ways
 * through the track between trackLeft and trackRight. A touch picks the nearer thumb on down,
 * moves it on each move without letting it pass the other, and lets go on up. The listener gets
 * the selected pair on each real change while dragging, if that is turned on, and on each release.
 */
package com.solnelio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solnelio.R;

/**
 * 双滑块范围选择条（卧室数量等筛选）：在 absoluteMinValue..absoluteMaxValue（布局属性，整数，
 * 默认 0..10）之间选出最小值和最大值。两个滑块不能交叉，取值按整数对齐并限制在范围内；
 * 拖动时（setNotifyWhileDragging(true)）以及松手时通过监听器报告所选范围。
 */
public class RangeSeekBar<T extends Number> extends View {

    private final int absoluteMin;
    private final int absoluteMax;
    /**
     * trackTouch keeps absoluteMin <= selectedMin <= selectedMax <= absoluteMax.
     */
    private int selectedMin;
    private int selectedMax;

    private static final int NONE = 0, MIN_THUMB = 1, MAX_THUMB = 2;
    /**
     * Which thumb the current gesture moves; NONE between gestures and after a cancel.
     */
    private int pressedThumb = NONE;
    private boolean notifyWhileDragging;
    private OnRangeSeekBarChangeListener<T> listener;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float lineHeight;
    private final int activeColor = Color.parseColor("#FF8000");
    private final int inactiveColor = Color.parseColor("#E0E0E0");

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        int min = ta.getInt(R.styleable.RangeSeekBar_absoluteMinValue, 0);
        int max = ta.getInt(R.styleable.RangeSeekBar_absoluteMaxValue, 10);
        ta.recycle();
        // Reversed attribute values are swapped, so min 10 and max 0 give the range 0..10; the
        // selection starts as the whole range.
        absoluteMin = Math.min(min, max);
        absoluteMax = Math.max(min, max);
        selectedMin = absoluteMin;
        selectedMax = absoluteMax;

        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        lineHeight = 3 * density;
        thumbPaint.setColor(Color.WHITE);
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(Math.max(1f, density));
        thumbBorderPaint.setColor(activeColor);
    }

    public void setNotifyWhileDragging(boolean flag) {
        this.notifyWhileDragging = flag;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a width constraint the bar asks for 200 px; otherwise it takes the offered width
        // whatever the mode.
        int width = 200;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        // The natural height is one thumb diameter plus padding and 2 px, 74 px plus padding at
        // density 3; AT_MOST can shrink it and EXACTLY replaces it.
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom() + 2;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    private float trackLeft() {
        // The track is inset by the thumb radius, so a thumb at either end is drawn fully inside
        // the padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToScreen(int value) {
        if (absoluteMax == absoluteMin) {
            return trackLeft();
        }
        // With range 0..10 and a track from 36 to 1044, value 5 maps to 36 + 1008 * 0.5 = 540; an
        // empty range puts both thumbs at the left end.
        return trackLeft() + (trackRight() - trackLeft()) * (value - absoluteMin) / (float) (absoluteMax - absoluteMin);
    }

    /** 屏幕坐标换算成取值：对齐到整数并限制在范围内 */
    private int screenToValue(float x) {
        float width = trackRight() - trackLeft();
        // A view too narrow to hold the thumbs has no track, and any touch reads as the minimum.
        if (width <= 0) {
            return absoluteMin;
        }
        float normalized = Math.max(0f, Math.min(1f, (x - trackLeft()) / width));
        // Positions past the ends clamp to them, and the result is rounded to the nearest integer;
        // with range 0..10, a touch 34% along the track gives 3.
        return Math.round(absoluteMin + normalized * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track is centred vertically inside the padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        linePaint.setColor(inactiveColor);
        canvas.drawRect(trackLeft(), cy - lineHeight / 2, trackRight(), cy + lineHeight / 2, linePaint);
        float minX = valueToScreen(selectedMin);
        float maxX = valueToScreen(selectedMax);
        linePaint.setColor(activeColor);
        // The inactive colour spans the whole track, the active colour only the part between the
        // thumbs.
        canvas.drawRect(minX, cy - lineHeight / 2, maxX, cy + lineHeight / 2, linePaint);
        drawThumb(canvas, minX, cy);
        drawThumb(canvas, maxX, cy);
    }

    private void drawThumb(Canvas canvas, float x, float cy) {
        // The outline stroke is centred on the circle, so shrinking the radius by the full stroke
        // width keeps it within thumbRadius.
        canvas.drawCircle(x, cy, thumbRadius - thumbBorderPaint.getStrokeWidth(), thumbPaint);
        canvas.drawCircle(x, cy, thumbRadius - thumbBorderPaint.getStrokeWidth(), thumbBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar does not consume touches, so they reach the views behind it.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = nearestThumb(x);
                // Keeps a scrolling parent from taking over the gesture while a thumb moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                // On down the chosen thumb jumps to the touch point.
                trackTouch(x);
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != NONE) {
                    trackTouch(x);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressedThumb != NONE) {
                    trackTouch(x);
                }
                pressedThumb = NONE;
                setPressed(false);
                getParent().requestDisallowInterceptTouchEvent(false);
                // Release always reports the range, even unchanged; a cancel reports nothing but
                // keeps values already moved.
                notifyListener();
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = NONE;
                setPressed(false);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        invalidate();
        return true;
    }

    /** When both thumbs sit together, the side of the touch decides which one moves; at the top end it is the lower one. */
    private int nearestThumb(float x) {
        float minX = valueToScreen(selectedMin);
        float maxX = valueToScreen(selectedMax);
        if (selectedMin == selectedMax) {
            // With both thumbs on 4, a touch left of them moves the minimum and a touch at or
            // right of them the maximum.
            return (x < minX || selectedMax == absoluteMax) ? MIN_THUMB : MAX_THUMB;
        }
        // Otherwise the closer thumb moves, and a tie goes to the minimum.
        return Math.abs(x - minX) <= Math.abs(x - maxX) ? MIN_THUMB : MAX_THUMB;
    }

    private void trackTouch(float x) {
        int value = screenToValue(x);
        boolean changed = false;
        if (pressedThumb == MIN_THUMB) {
            // The moving thumb stops at the other: with selectedMax 6, dragging the minimum to 8
            // sets it to 6.
            int v = Math.min(value, selectedMax);
            changed = v != selectedMin;
            selectedMin = v;
        } else if (pressedThumb == MAX_THUMB) {
            int v = Math.max(value, selectedMin);
            changed = v != selectedMax;
            selectedMax = v;
        }
        // While dragging, the listener hears only real changes, so a slide within one integer step
        // stays silent.
        if (changed && notifyWhileDragging) {
            notifyListener();
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyListener() {
        if (listener != null) {
            // The values passed are Integer objects cast to T.
            listener.onRangeSeekBarValuesChanged(this, (T) Integer.valueOf(selectedMin), (T) Integer.valueOf(selectedMax));
        }
    }

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }
}
