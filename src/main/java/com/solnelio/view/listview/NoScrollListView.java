/*
 * Adds nothing to ListViewInScrollView and inherits its expand-to-all-rows measuring under another
 * name.
 */
package com.solnelio.view.listview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动的 ListView，与 ListViewInScrollView 相同：展开全部行。
 */
public class NoScrollListView extends ListViewInScrollView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
