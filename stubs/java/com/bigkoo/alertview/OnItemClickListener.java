/* Stand-in for AlertView (com.bigkoo.alertview, not served): told which button of an AlertView was
 * tapped; position counts the destructive buttons from 0, then the other buttons. */
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
