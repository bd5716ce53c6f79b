/*
 * Adds no behavior of its own and only forwards the constructor, so all touch handling comes from
 * DisableHorizontalEventSwipeRefreshLayout.
 */
package com.solnelio.view.residemenu;

import android.content.Context;
import android.util.AttributeSet;

import com.solnelio.view.DisableHorizontalEventSwipeRefreshLayout;

/**
 * 首页精选的下拉刷新布局：与 DisableHorizontalEventSwipeRefreshLayout 相同，
 * 横向滑动（轮播图、横向目的地列表）不触发下拉刷新。
 */
public class MySwipeRefreshLayout extends DisableHorizontalEventSwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
