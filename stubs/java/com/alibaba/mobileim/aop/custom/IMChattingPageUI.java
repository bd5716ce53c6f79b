/* Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): the base of the app's chat-screen look customization; each method's default is the SDK's own look. */
package com.alibaba.mobileim.aop.custom;

import android.graphics.Canvas;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;

public class IMChattingPageUI {
    private final Pointcut pointcut;

    public IMChattingPageUI(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    /** A colour resource id for the message text, or 0 for the SDK's own colour. */
    public int getCustomTextColor(YWConversation conversation, boolean isSelf, int type) {
        return 0;
    }

    /** A drawable resource id for the message bubble, or -1 for the SDK's own bubble. */
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean isSelf) {
        return -1;
    }

    public boolean isNeedRoundRectHead() {
        return false;
    }

    /** Lets the app restyle the hold-to-talk button; by default it is left as it is. */
    public void onCustomDrawRecordButton(Canvas canvas, RecordButton recordButton) {
    }
}
