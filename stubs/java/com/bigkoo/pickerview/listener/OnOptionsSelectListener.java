/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served): told the picked indexes
 * of the (up to three) option columns when the user confirms an OptionsPickerView. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
