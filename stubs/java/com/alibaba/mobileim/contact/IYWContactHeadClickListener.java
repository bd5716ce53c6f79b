/* Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): told when an avatar is tapped in the chat screens. */
package com.alibaba.mobileim.contact;

import androidx.fragment.app.Fragment;

import com.alibaba.mobileim.conversation.YWConversation;

public interface IYWContactHeadClickListener {
    void onUserHeadClick(Fragment fragment, YWConversation conversation, String userId, String appKey, boolean isConversationListPage);

    void onTribeHeadClick(Fragment fragment, YWConversation conversation, long tribeId);

    void onCustomHeadClick(Fragment fragment, YWConversation conversation);
}
