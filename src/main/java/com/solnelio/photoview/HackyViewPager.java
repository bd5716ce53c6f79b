/*
 * Subclasses ViewPager only to guard onInterceptTouchEvent and onTouchEvent; paging itself is left
 * to the base class.
 */
package com.solnelio.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 放大图片用的 ViewPager：PhotoView 缩放时的多指事件会让 ViewPager 抛出
 * IllegalArgumentException（pointerIndex out of range），这里吞掉这类异常。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the event with the child, such as the PhotoView being
            // pinched.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Reported as unhandled, so only this event is lost.
            return false;
        }
    }
}
