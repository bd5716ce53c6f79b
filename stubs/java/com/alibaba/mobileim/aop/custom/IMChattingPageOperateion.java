/* Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): the base of the app's chat-screen behaviour customization; each method's default is the SDK's own behaviour. */
package com.alibaba.mobileim.aop.custom;

import androidx.fragment.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public class IMChattingPageOperateion {
    private final Pointcut pointcut;

    public IMChattingPageOperateion(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    /** True when the app handled the link; false lets the chat screen open it. */
    public boolean onUrlClick(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
        return false;
    }

    /** A message sent as soon as the chat opens, or null for none. */
    public String messageToSendWhenOpenChatting(Fragment fragment, YWConversation conversation) {
        return null;
    }
}
