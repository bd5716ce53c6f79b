package com.solnelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 竖直翻页的 ViewPager（区域选择页右侧内容，配合竖直 TabLayout）：
 * 页面上下排列，上下滑动翻页。Touch coordinates are swapped so ViewPager's horizontal paging
 * follows vertical drags, and each page is moved from its horizontal slot to a vertical one.
 */
public class VerticalPager extends ViewPager {

    public VerticalPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // The transformer cancels ViewPager's own sideways shift of each page and moves
                // the page down by the same fraction of its height. Position 1 therefore sits one
                // full page height below the current page.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Maps a point proportionally from one axis to the other, e.g. width 400 and height 800 turn y
     * 400 into x 200. Applying it twice gives back the original point.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Before layout the size is 0, so the event passes through unchanged rather than dividing
        // by zero.
        if (width == 0 || height == 0) {
            return ev;
        }
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev); // give the children the original coordinates
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
