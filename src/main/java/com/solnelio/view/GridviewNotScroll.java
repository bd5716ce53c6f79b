/*
 * Adds nothing to GridViewInScrollView, so it likewise measures to the full height of all its
 * rows.
 */
package com.solnelio.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动的 GridView（目的地城市网格），与 GridViewInScrollView 相同：展开全部行。
 */
public class GridviewNotScroll extends GridViewInScrollView {

    public GridviewNotScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
