/*
 * Halves both fling velocities before passing them to RecyclerView's normal fling, so a hard swipe
 * travels about half as far.
 */
package com.solnelio.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 限制惯性滑动速度的 RecyclerView（首页横向目的地卡片）：快速甩动时速度减半，
 * 一次甩动只滑过几张卡片，便于 SnapHelper 对齐。
 */
public class SpeedRecyclerView extends RecyclerView {

    private static final float FLING_SCALE = 0.5f;

    public SpeedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The int cast truncates toward zero, so a velocity of 1501 becomes 750.
        return super.fling((int) (velocityX * FLING_SCALE), (int) (velocityY * FLING_SCALE));
    }
}
