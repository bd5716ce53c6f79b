/*
 * A ViewPager that neither intercepts nor handles touches. Pages change only through code such as
 * setCurrentItem, while the page's children still receive their touch events.
 */
package com.solnelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能手势滑动的 ViewPager（首页底部 Tab 切换页面），只能用 setCurrentItem 切换。
 */
public class ViewPagerNoScroll extends ViewPager {

    public ViewPagerNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager never starts a drag or consumes a gesture.
        return false;
    }
}
