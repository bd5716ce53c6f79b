/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): picks a row type per item and a layout per row type. */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /** The row type of the item at position; used by BaseQuickAdapter. */
    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    /** The layout registered for viewType, 0 if none; used by BaseQuickAdapter. */
    public final int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
