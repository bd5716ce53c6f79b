/* Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): the chat screen's hold-to-talk button. */
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class RecordButton extends Button {
    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
