/*
 * A swipe-menu list that ignores the height its parent offers and measures itself tall enough for
 * every row, leaving scrolling to the enclosing container.
 */
package com.solnelio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * 嵌在 ScrollView 中的侧滑菜单列表：测量时展开全部行，由外层 ScrollView 滚动。
 */
public class SwipeMenuListViewInScroll extends SwipeMenuListView {

    public SwipeMenuListViewInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is a huge height that still fits the size bits of a MeasureSpec,
        // whose top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
