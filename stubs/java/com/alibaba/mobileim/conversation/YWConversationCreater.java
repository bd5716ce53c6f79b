/* Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): opens conversations. */
package com.alibaba.mobileim.conversation;

public interface YWConversationCreater {
    YWConversation createConversationIfNotExist(EServiceContact contact);
}
