/* Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served): builds the menu items
 * of a row; SwipeMenuListView calls it once for each row view it creates. */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
