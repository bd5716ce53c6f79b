/*
 * Extends LinearSnapHelper so a horizontal LinearLayoutManager list settles with an item's left
 * edge at the padded start. findSnapView picks the child to align, and
 * calculateDistanceToFinalSnap gives the scroll that brings it there. Both fall back to the
 * parent's centre snapping when the gravity is not START or LEFT, or when the list does not scroll
 * horizontally. A horizontal OrientationHelper is cached between calls.
 */
package com.solnelio.util;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表滑动停止后让列表项对齐到起始边（Gravity.START）的 SnapHelper（首页目的地卡片）。
 * Any other gravity, or a vertical list, snaps to the centre as LinearSnapHelper does.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final int gravity;
    private OrientationHelper horizontalHelper;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    private boolean isStart() {
        return gravity == Gravity.START || gravity == Gravity.LEFT;
    }

    /**
     * The cached helper is rebuilt when it belongs to a different layout manager, so it never
     * measures against a stale one.
     */
    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (!isStart() || !layoutManager.canScrollHorizontally()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        OrientationHelper h = helper(layoutManager);
        // Only the x distance: the item's decorated start minus the start padding, so an item at
        // 40px with 16px padding scrolls 24px. The y distance stays 0.
        return new int[]{h.getDecoratedStart(targetView) - h.getStartAfterPadding(), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!isStart() || !(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        int first = lm.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        // At the end of the list the last item stays fully visible, so nothing snaps.
        if (lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
            return null;
        }
        View child = lm.findViewByPosition(first);
        if (child == null) {
            return null;
        }
        // The first item snaps if at least half of it is visible, otherwise the next one does.
        OrientationHelper h = helper(layoutManager);
        int visible = h.getDecoratedEnd(child) - h.getStartAfterPadding();
        // Example: a 200px card with 120px still showing past the padding snaps itself; with only
        // 80px showing, the next card snaps instead.
        if (visible > 0 && visible >= h.getDecoratedMeasurement(child) / 2) {
            return child;
        }
        return lm.findViewByPosition(first + 1);
    }
}
