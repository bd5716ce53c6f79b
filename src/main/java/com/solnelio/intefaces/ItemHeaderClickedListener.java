package com.solnelio.intefaces;

import android.view.View;

/**
 * pos picks the item and id the index inside it.
 */
public interface ItemHeaderClickedListener {
    /**
     *
     * @param v
     * @param pos 第几个item
     * @param id second title 下标
     */
    void onItemHeaderClick(View v, int pos, long id);
}
