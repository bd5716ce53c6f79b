/* Stand-in for SmartRefreshLayout 1.x (not served): the pull-down header, a 60dp line of state text. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.SmartUtil;

public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setHeight(SmartUtil.dp2px(60));
        // The text never changes; the library's header updates it with each refresh state.
        setText("下拉可以刷新");
    }
}
