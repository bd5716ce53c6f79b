/*
 * Slides visible children in from beyond the right screen edge one after another, each with a 500
 * ms decelerating animation that starts 200 ms after the one before.
 */
package com.solnelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

/**
 * 首页提醒框的容器（默认竖直排列）：startTranslateChild(count) 让前 count 个可见的子 View
 * 依次从右侧屏幕外平移进来。
 */
public class MyTranslateScroller extends LinearLayout {

    private static final long DURATION = 500;
    private static final long STAGGER = 200;

    public MyTranslateScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An orientation given in layout XML is kept; only without one does the container become
        // vertical.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public void startTranslateChild(int count) {
        int started = 0;
        // Hidden children are skipped and neither use up the count nor add to the stagger, so the
        // third visible child waits 400 ms.
        for (int i = 0; i < getChildCount() && started < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            // Start just past the right edge of the screen, then slide back to the laid-out place.
            int distance = getResources().getDisplayMetrics().widthPixels - child.getLeft() - getLeft();
            // With a 1080-pixel screen, the parent at 0 and the child at 40, the start offset is
            // 1040, but never less than the child's own width.
            child.setTranslationX(Math.max(distance, child.getWidth()));
            child.animate()
                    .translationX(0)
                    .setStartDelay(started * STAGGER)
                    .setDuration(DURATION)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
            started++;
        }
    }
}
