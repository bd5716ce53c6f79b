/*
 * Draws 27 index labels in equal slices of the padded height and maps a touch's y position to the
 * slice it falls in. Drawing and touch handling share the chosen index: drawing colours and bolds
 * that label. Touch handling fires the listener and updates the popup TextView only when the slice
 * changes. Lifting or cancelling the touch resets the index to -1 and hides the popup.
 */
package com.solnelio.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市/国家列表右侧的字母索引条：A-Z 和 #，手指按到哪个字母就回调哪个字母，
 * 并在 setTextView 给出的 TextView 中放大显示该字母，松手后隐藏。
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * -1 means no letter is pressed; otherwise it is an index into LETTERS.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float singleHeight = height / (float) LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#FF8000") : Color.parseColor("#757575"));
            paint.setFakeBoldText(i == choose);
            float centerY = getPaddingTop() + singleHeight * i + singleHeight / 2f;
            // Text is drawn from its baseline, so subtracting half of ascent plus descent centres
            // the glyph on centerY.
            canvas.drawText(LETTERS[i], x, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a padded height of 540px gives 20px per letter, so y=50 gives 2, which is "C".
        // Touches past the bottom or more than one slice above the top fall outside 0..26 and are
        // skipped, and a view with no height gives -1.
        final int c = height <= 0 ? -1
                : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Further moves inside the same slice do nothing, so the listener fires once for
                // each change of letter.
                if (c != choose && c >= 0 && c < LETTERS.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Returning true takes the whole gesture, so the moves and the final up or cancel still
        // arrive here after the finger leaves the bar.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
