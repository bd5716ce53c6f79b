/*
 * Draws a dashed underline under one character range, on top of the normal text. setLine stores
 * the range and requests a redraw. onDraw clamps the range to the current text, finds the layout
 * lines it spans, and draws one segment per line in the current text color.
 */
package com.solnelio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字下方画虚线（可点击提示），范围由 UnderLineOptions 指定，跨行时每行各画一段。
 */
public class UnderlineTextView extends AppCompatTextView {

    private UnderLineOptions line;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        // The stroke is one density unit but never thinner than one pixel, and the dashes are 3
        // units on and 2 off.
        linePaint.setStrokeWidth(Math.max(1f, density));
        linePaint.setPathEffect(new DashPathEffect(new float[]{3 * density, 2 * density}, 0));
    }

    public void setLine(UnderLineOptions line) {
        this.line = line;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (line == null || layout == null) {
            return;
        }
        int length = getText().length();
        int start = Math.max(0, Math.min(line.getStart(), length));
        // With text length 5, a range of 3 to 10 becomes 3 to 5, and a reversed range of 4 to 2
        // becomes 4 to 4, which draws nothing.
        int end = Math.max(start, Math.min(line.getEnd(), length));
        if (start == end) {
            return;
        }
        linePaint.setColor(getCurrentTextColor());
        float offset = linePaint.getStrokeWidth() * 2;
        int firstLine = layout.getLineForOffset(start);
        int lastLine = layout.getLineForOffset(end);
        for (int i = firstLine; i <= lastLine; i++) {
            int lineStart = Math.max(start, layout.getLineStart(i));
            int lineEnd = Math.min(end, layout.getLineEnd(i));
            float x1 = layout.getPrimaryHorizontal(lineStart);
            // If the range reaches the end of this line, the segment extends to the line's right
            // edge.
            float x2 = lineEnd >= layout.getLineEnd(i) ? layout.getLineRight(i) : layout.getPrimaryHorizontal(lineEnd);
            // Layout coordinates exclude padding, so the padding offsets are added.
            float y = layout.getLineBaseline(i) + offset + getTotalPaddingTop();
            canvas.drawLine(x1 + getTotalPaddingLeft(), y, x2 + getTotalPaddingLeft(), y, linePaint);
        }
    }
}
