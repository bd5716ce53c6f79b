/*
 * A ScrollView that passes each onScrollChanged call, with new and old positions, on to one
 * optional listener.
 */
package com.solnelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.solnelio.util.ScrollViewListener;

/**
 * 可监听滚动的 ScrollView：每次滚动位置变化都通知 ScrollViewListener。
 */
public class ObservableScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener runs after the superclass has handled the change; passing null to the
        // setter stops the notifications.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
