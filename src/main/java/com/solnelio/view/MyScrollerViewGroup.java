/*
 * A plain RelativeLayout used as one reminder box; it adds only the constructor used when
 * inflating from layout.
 */
package com.solnelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 首页右侧的一条提醒框（订单预警、积分失效、日记点赞）。由 MyTranslateScroller 从屏幕右侧平移进来，
 * 关闭时由调用方缩回并隐藏。
 */
public class MyScrollerViewGroup extends RelativeLayout {

    public MyScrollerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
