/*
 * Draws the options from android:entries in five equal slots, the selected one centred, larger and
 * orange, with grey neighbours. A touch either drags the row with the finger and on release
 * settles on the nearest item, or as a tap picks the item in the tapped slot; both end in select,
 * which clamps the index and notifies the listener only on a change. While a finger is down the
 * parent is asked not to intercept.
 */
package com.solnelio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 横向选择器：一行显示若干选项（布局属性 android:entries），选中项居中高亮，两侧各露出两项。
 * 左右拖动后停在最近的一项，点击某项即选中它；选中项变化时回调 OnItemSelected（下标从 0 起）。
 */
public class HorizontalPicker extends View {

    private static final int SIDE_ITEMS = 2;

    private CharSequence[] values = new CharSequence[0];
    private int selectedItem;
    /**
     * Positive after a drag to the right, which moves earlier items toward the centre; reset to 0
     * on up and on cancel.
     */
    private float scrollOffset; // 拖动中相对选中项的偏移（像素）
    private OnItemSelected onItemSelected;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private final float textSize;
    private float downX;
    private float lastX;
    private boolean dragging;

    public HorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = ta.getTextArray(0);
        ta.recycle();
        if (entries != null) {
            values = entries;
        }
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnItemSelectedListener(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    private float slotWidth() {
        // Two side items each way plus the selected one make five slots; a 500 px padded width
        // gives 100 px slots.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) (SIDE_ITEMS * 2 + 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height uses the larger selected text size so the highlighted label fits; the width takes
        // what the parent offers.
        paint.setTextSize(textSize * 1.2f);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int wanted = (int) (fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = slotWidth();
        if (slot <= 0) {
            return;
        }
        // Centre of the middle slot: left padding plus 2.5 slots, e.g. 250 px with 100 px slots
        // and no padding.
        float centerX = getPaddingLeft() + slot * (SIDE_ITEMS + 0.5f);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < values.length; i++) {
            float x = centerX + (i - selectedItem) * slot + scrollOffset;
            // Items more than a slot beyond either edge are skipped, since the list may hold more
            // than five entries.
            if (x < -slot || x > getWidth() + slot) {
                continue;
            }
            // No item is highlighted during a drag, because the item under the centre may not be
            // the selected one.
            boolean selected = i == selectedItem && !dragging;
            paint.setTextSize(selected ? textSize * 1.2f : textSize);
            paint.setColor(selected ? Color.parseColor("#FF8000") : Color.parseColor("#9E9E9E"));
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(values[i].toString(), x, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty picker takes no touches, so the gesture goes to its parent.
        if (!isEnabled() || values.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollOffset += event.getX() - lastX;
                    invalidate();
                }
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float slot = slotWidth();
                int target;
                if (dragging) {
                    // Each slot dragged moves the selection one item the other way, rounded: with
                    // 100 px slots a 160 px drag to the right gives round(1.6) = 2, two items
                    // earlier.
                    target = selectedItem - Math.round(scrollOffset / slot);
                } else {
                    // 点击：按点中的格子换算成相对选中项的位移
                    int column = (int) ((event.getX() - getPaddingLeft()) / slot);
                    // Columns run 0 to 4 from the left, so column 2 is the selected item; a tap at
                    // x = 420 with 100 px slots and no padding hits column 4, two items later.
                    target = selectedItem + column - SIDE_ITEMS;
                }
                dragging = false;
                scrollOffset = 0;
                select(target);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scrollOffset = 0;
                invalidate();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    private void select(int index) {
        // Targets past either end snap to the first or last item.
        int clamped = Math.max(0, Math.min(values.length - 1, index));
        boolean changed = clamped != selectedItem;
        selectedItem = clamped;
        invalidate();
        // Re-selecting the current item only redraws; the listener hears only of real changes.
        if (changed && onItemSelected != null) {
            onItemSelected.onItemSelected(selectedItem);
        }
    }

    public interface OnItemSelected {
        void onItemSelected(int index);
    }
}
