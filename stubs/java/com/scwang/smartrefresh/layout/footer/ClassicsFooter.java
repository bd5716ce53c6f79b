/* Stand-in for SmartRefreshLayout 1.x (not served): the pull-up footer, a 60dp line of state text. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.SmartUtil;

public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setHeight(SmartUtil.dp2px(60));
        // The text never changes; the library's footer updates it with each load state.
        setText("上拉加载更多");
    }
}
