/* Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): a chat message; its sub type tells text, image, audio and so on apart. */
package com.alibaba.mobileim.conversation;

public interface YWMessage {
    int getSubType();
}
