/*
 * Vertical scroll view that stops intercepting a gesture once it has moved mostly sideways beyond
 * the touch slop, leaving that drag to the child under the finger. It also tells its listener each
 * time scrolling reaches or leaves the bottom of its content; the bottom state starts false and is
 * reported only when it changes.
 */
package com.solnelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 不拦截横向滑动的 ScrollView：横向拖动留给子 View（如侧滑菜单列表），
 * 滚到底部或离开底部时通过 BooleanBottomListener 报告（用于加载下一页）。
 */
public class DisableHorizontalEventScroll extends ScrollView {

    private BooleanBottomListener listener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean horizontalDrag;
    private boolean atBottom;

    public DisableHorizontalEventScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(BooleanBottomListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Sideways must beat both the slop and the vertical distance: with an 8 px slop,
                // 12 px across and 5 px down counts as horizontal, while 12 px across and 15 px
                // down does not.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null && getChildCount() > 0) {
            View child = getChildAt(0);
            // True when the visible bottom edge, scroll offset plus height less bottom padding,
            // has reached the bottom of the single child.
            boolean isBottom = t + getHeight() - getPaddingBottom() >= child.getBottom();
            // Reported when it changes, so one arrival at the bottom asks for one page.
            if (isBottom != atBottom) {
                atBottom = isBottom;
                listener.isBottom(isBottom);
            }
        }
    }

    public interface BooleanBottomListener {
        void isBottom(boolean isBottom);
    }
}
