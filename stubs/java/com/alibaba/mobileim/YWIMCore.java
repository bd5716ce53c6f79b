/* Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): the messaging core of a YWIMKit. There is no chat server here: every conversation holds no unread message and no message is ever pushed. */
package com.alibaba.mobileim;

import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationCreater;

import java.util.ArrayList;
import java.util.List;

public class YWIMCore {
    private final List<IYWP2PPushListener> pushListeners = new ArrayList<>();

    private final IYWConversationService conversationService = new IYWConversationService() {
        @Override
        public YWConversationCreater getConversationCreater() {
            return new YWConversationCreater() {
                @Override
                public YWConversation createConversationIfNotExist(EServiceContact contact) {
                    return new YWConversation() {
                        @Override
                        public int getUnreadCount() {
                            return 0;
                        }
                    };
                }
            };
        }

        @Override
        public void addP2PPushListener(IYWP2PPushListener listener) {
            pushListeners.add(listener);
        }

        @Override
        public void removeP2PPushListener(IYWP2PPushListener listener) {
            pushListeners.remove(listener);
        }
    };

    YWIMCore() {
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }
}
