/*
 * Lays out its children as a LinearLayout, then strokes a light-grey rounded outline over its full
 * bounds, with a 4 dp corner radius and a line at least 1 px wide.
 */
package com.solnelio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 日历外框：竖直排列子 View，并在四周画一圈圆角细线框。
 */
public class CalenderOutlineLayout extends LinearLayout {

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;

    public CalenderOutlineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(Math.max(1f, density));
        outlinePaint.setColor(Color.parseColor("#E0E0E0"));
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A stroke is centred on its path, so the rectangle is inset by half the stroke width to
        // keep the line inside the view; at density 3 the 3 px line is inset 1.5 px.
        float half = outlinePaint.getStrokeWidth() / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(rect, radius, radius, outlinePaint);
    }
}
