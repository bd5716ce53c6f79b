/* Stand-in for SmartRefreshLayout 1.x (not served): a layout around one content child. Pulling the content down
 * past the header height (or autoRefresh()) starts a refresh; pulling it up at its end past the footer height (or,
 * with auto load-more on, scrolling to its end) starts a load-more. Each calls its listener once, and the state
 * lasts until finishRefresh/finishLoadMore, whose int is a delay in ms. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Lays out one content child between a ClassicsHeader above and a ClassicsFooter below, shifted by
 * offset, and turns vertical drags at the content's ends into a refresh or a load-more that lasts
 * until the matching finish call. Every change of offset takes effect at once on the next layout,
 * unlike the library, which animates the header and footer in and out.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private int state = IDLE;
    /** How far the content is moved: > 0 shows the header, < 0 the footer. */
    private int offset;
    private final int touchSlop;
    private float downY;
    private int dragDirection;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = content();
            if (enableAutoLoadMore && content != null && content.canScrollVertically(-1)
                    && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only ClassicsHeader and ClassicsFooter children are taken as header and footer here,
            // unlike the library, which takes any child that implements its RefreshHeader or
            // RefreshFooter interface.
            if (child instanceof ClassicsHeader && child != header) {
                setRefreshHeader((ClassicsHeader) child);
                i = -1;
            } else if (child instanceof ClassicsFooter && child != footer) {
                setRefreshFooter((ClassicsFooter) child);
                i = -1;
            }
        }
    }

    /** The content: the first child that is not the header or footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /**
     * Accepts only a ClassicsHeader, where the library's setRefreshHeader accepts any
     * RefreshHeader.
     */
    public void setRefreshHeader(ClassicsHeader newHeader) {
        if (header != null) {
            removeView(header);
        }
        header = newHeader;
        if (header.getParent() == null) {
            addView(header);
        }
    }

    public void setRefreshFooter(ClassicsFooter newFooter) {
        if (footer != null) {
            removeView(footer);
        }
        footer = newFooter;
        if (footer.getParent() == null) {
            addView(footer);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** When on, reaching the end of the content starts a load-more without a pull. */
    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    /** Starts a refresh on the next main-loop turn, so a listener set right after this call still gets it. */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    public void finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING) {
                    state = IDLE;
                    header.setText("刷新完成");
                    moveTo(0);
                }
            }
        }, Math.max(0, delayed));
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == LOADING) {
                    state = IDLE;
                    footer.setText("上拉加载更多");
                    moveTo(0);
                }
            }
        }, Math.max(0, delayed));
    }

    private void startRefresh() {
        if (state != IDLE) {
            return;
        }
        state = REFRESHING;
        header.setText("正在刷新...");
        moveTo(header.getHeight() > 0 ? header.getHeight() : header.getMeasuredHeight());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (state != IDLE || !enableLoadMore || loadMoreListener == null) {
            return;
        }
        state = LOADING;
        footer.setText("正在加载...");
        moveTo(-(footer.getHeight() > 0 ? footer.getHeight() : footer.getMeasuredHeight()));
        loadMoreListener.onLoadMore(this);
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                if (dragDirection == 0 && state == IDLE && content != null) {
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop && !content.canScrollVertically(-1)) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null
                            && !content.canScrollVertically(1)) {
                        dragDirection = -1;
                    }
                }
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    return onInterceptTouchEvent(ev);
                }
                int pull = (int) ((ev.getY() - downY) / 2);
                if (dragDirection > 0) {
                    pull = Math.max(0, Math.min(pull, 2 * header.getHeight()));
                    header.setText(pull >= header.getHeight() ? "释放立即刷新" : "下拉可以刷新");
                } else {
                    pull = Math.min(0, Math.max(pull, -2 * footer.getHeight()));
                    footer.setText(-pull >= footer.getHeight() ? "释放立即加载" : "上拉加载更多");
                }
                moveTo(pull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                dragDirection = 0;
                if (direction > 0 && offset >= header.getHeight()) {
                    startRefresh();
                } else if (direction < 0 && -offset >= footer.getHeight()) {
                    startLoadMore();
                } else if (state == IDLE) {
                    moveTo(0);
                }
                return direction != 0;
            default:
                return dragDirection != 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int exactWidth = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        View content = content();
        if (content != null) {
            content.measure(exactWidth, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(exactWidth, free);
        footer.measure(exactWidth, free);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int top = getPaddingTop() + offset;
        int bottom = b - t - getPaddingBottom() + offset;
        View content = content();
        if (content != null) {
            content.layout(left, top, right, bottom);
        }
        header.layout(left, top - header.getMeasuredHeight(), right, top);
        footer.layout(left, bottom, right, bottom + footer.getMeasuredHeight());
    }
}
