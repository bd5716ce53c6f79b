/* Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): a conversation with one contact. */
package com.alibaba.mobileim.conversation;

public abstract class YWConversation {
    public abstract int getUnreadCount();
}
