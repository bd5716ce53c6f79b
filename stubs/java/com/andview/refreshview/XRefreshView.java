/* Stand-in for XRefreshView (com.andview.refreshview, not served): a vertical LinearLayout around a
 * scrolling child. Pulling down while the child is at its top moves the child down (onHeaderMove);
 * releasing (onRelease) past the threshold starts a refresh (onRefresh) until stopRefresh(), which
 * records the refresh time. With pull-load enabled, pulling up at the child's bottom past the
 * threshold starts a load (onLoadMore(false)) until stopLoadMore(). No header/footer view is drawn:
 * the child stays moved while the refresh or load runs. */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);

        /** direction: the pull distance at release, above 0 when pulled down. */
        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    private final int touchSlop;
    private final int threshold;
    private XRefreshViewListener listener;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loadingMore;
    private long lastRefreshTime = -1;
    private float downY;
    private float downX;
    private boolean pulling;
    private float offset;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void restoreLastRefreshTime(long time) {
        // The time is only stored and given back by getLastRefreshTime, because this stub draws no
        // header; the library's header shows it as the last refresh time.
        lastRefreshTime = time;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            lastRefreshTime = System.currentTimeMillis();
            // The child jumps back to its place at once through setTranslationY, whereas the
            // library scrolls its header back with an animation.
            moveContent(0);
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            moveContent(0);
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void moveContent(float y) {
        offset = y;
        View child = content();
        if (child != null) {
            child.setTranslationY(y);
        }
    }

    /** A vertical drag down with the child at its top, or up at its bottom when loading is on. */
    private boolean startsPull(View child, MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
            return false;
        }
        return dy > 0 ? !child.canScrollVertically(-1) : pullLoadEnable && !child.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = content();
        if (child == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = startsPull(child, ev);
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loadingMore) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    pulling = content() != null && startsPull(content(), ev);
                    if (!pulling) {
                        return true;
                    }
                }
                float y = (ev.getY() - downY) / 2;
                if (y < 0 && !pullLoadEnable) {
                    y = 0;
                }
                moveContent(y);
                if (y > 0 && listener != null) {
                    listener.onHeaderMove(y / threshold, (int) y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                float pulled = offset;
                if (listener != null) {
                    listener.onRelease(pulled);
                }
                if (pulled >= threshold) {
                    refreshing = true;
                    moveContent(threshold);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (pulled <= -threshold && pullLoadEnable) {
                    loadingMore = true;
                    moveContent(-threshold);
                    if (listener != null) {
                        listener.onLoadMore(false);
                    }
                } else {
                    moveContent(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
