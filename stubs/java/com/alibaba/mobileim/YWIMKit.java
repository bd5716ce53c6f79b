/*
 * Stand-in for Alibaba IM (com.alibaba.mobileim, OpenIM/Baichuan; not served): one account's entry
 * to the chat service. No chat server can be reached here: login reports its failure through the
 * callback (logout succeeds, as no one is logged in), profile fetches fail the same way, and the
 * conversations hold no unread messages.
 */
package com.alibaba.mobileim;

import android.content.Intent;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;

import java.util.List;

public class YWIMKit {
    /** The error code given when the chat server cannot be reached. */
    private static final int SERVICE_UNAVAILABLE = -1;
    private static final String UNAVAILABLE = "the chat service is not available in this build";

    private final String userId;
    private final String appKey;
    private final YWIMCore core = new YWIMCore();
    private IYWContactHeadClickListener contactHeadClickListener;
    private IYWCrossContactProfileCallback crossContactProfileCallback;

    private final IYWLoginService loginService = new IYWLoginService() {
        @Override
        public void login(YWLoginParam param, IWxCallback callback) {
            if (callback != null) {
                callback.onError(SERVICE_UNAVAILABLE, UNAVAILABLE);
            }
        }

        @Override
        public void logout(IWxCallback callback) {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    };

    private final IYWContactService contactService = new IYWContactService() {
        @Override
        public void setContactHeadClickListener(IYWContactHeadClickListener listener) {
            contactHeadClickListener = listener;
        }

        @Override
        public void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback) {
            crossContactProfileCallback = callback;
        }

        @Override
        public void fetchUserProfile(List<String> userIds, String appKey, IWxCallback callback) {
            if (callback != null) {
                callback.onError(SERVICE_UNAVAILABLE, UNAVAILABLE);
            }
        }

        @Override
        public void notifyContactProfileUpdate(String userId, String appKey) {
        }
    };

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public YWIMCore getIMCore() {
        return core;
    }

    public IYWConversationService getConversationService() {
        return core.getConversationService();
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    /**
     * The real SDK answers with its own chat screen. There is none here: the intent names no
     * activity, so starting it fails with ActivityNotFoundException rather than open a chat that
     * cannot reach anyone.
     */
    public Intent getChattingActivityIntent(EServiceContact contact) {
        return new Intent();
    }
}
