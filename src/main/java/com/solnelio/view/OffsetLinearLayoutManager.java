/*
 * Records the decorated height of each row it lays out or scrolls into view, keyed by adapter
 * position, and sums those heights to report the vertical scroll offset.
 */
package com.solnelio.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 能给出准确竖直滚动距离的 LinearLayoutManager：记下每个已布局行的高度，
 * computeVerticalScrollOffset 返回第一可见行之前各行高度之和加上它已滚出的部分，
 * 行高不一时也准确（默认实现只按平均行高估算）。
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    /**
     * Grows as rows are laid out; entries are overwritten but never removed.
     */
    private final Map<Integer, Integer> heights = new HashMap<>();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        recordHeights();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        // Heights are recorded after scrolling too, so rows a scroll brings in count in later
        // offsets.
        recordHeights();
        return scrolled;
    }

    private void recordHeights() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            heights.put(getPosition(child), getDecoratedMeasuredHeight(child));
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int first = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(first);
        if (firstView == null) {
            return 0;
        }
        // The first visible row's decorated top is negative by the amount already scrolled out, so
        // negating it and adding the top padding gives that part.
        int offset = -getDecoratedTop(firstView) + getPaddingTop();
        for (int i = 0; i < first; i++) {
            Integer h = heights.get(i);
            // Rows never laid out count at the first visible row's height; rows 0 to 2 recorded as
            // 100, 150 and 120, with row 3 first and its top at -30 and no padding, give 30 + 370
            // = 400.
            offset += h == null ? getDecoratedMeasuredHeight(firstView) : h;
        }
        return offset;
    }
}
