/*
 * A single callback that receives the clicked View and its position index.
 */
package com.solnelio.intefaces;

import android.view.View;

public interface ItemClickedListener {
    void onItemClick(View v, int pos);
}
