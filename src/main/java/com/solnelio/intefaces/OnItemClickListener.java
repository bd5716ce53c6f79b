/*
 * Two onItemClick overloads, position only or view plus position; implement both.
 */
package com.solnelio.intefaces;

import android.view.View;

/**
 * 关于recyclerlistview 的监听
 *
 */
public interface OnItemClickListener {
     void onItemClick(int position);

    void onItemClick(View view, int position);
}
