/*
 * Callback for scroll changes: implementers receive four int positions through onScrollChanged.
 */
package com.solnelio.util;

public interface ScrollViewListener {
	void onScrollChanged(int l, int t, int oldl, int oldt);
}
