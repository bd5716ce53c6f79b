/* Stand-in for SmartRefreshLayout 1.x (not served): the refresh layout as its listeners see it. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the load-more state after delayed ms. */
    void finishLoadMore(int delayed);
}
