/*
 * Customizes the IM SDK chat page through its page-operation hook. A tapped link opens in
 * WebViewActivity, with the URL passed under the "banner_url" extra. When a chat opens, a villa
 * URL kept in temporary data is sent once, but only if the chat was opened from a villa page for a
 * different villa.
 */
package com.solnelio.util;

import android.content.Intent;
import androidx.fragment.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.solnelio.common.DataManager;
import com.solnelio.ui.main.WebViewActivity;

/**
 * 自定义聊天页面的操作：链接点击时用WebViewActivity打开，打开聊天时可自动发送别墅链接
 */
public class ChattingCustomAdviceHelper extends IMChattingPageOperateion {


    public ChattingCustomAdviceHelper(Pointcut pointcut) {
        super(pointcut);

    }

    /**
     * @param fragment
     * @param ywMessage
     * @param link_url  链接
     * @param conversation
     * @return
     */
    @Override
    public boolean onUrlClick(Fragment fragment, YWMessage ywMessage, String link_url, YWConversation conversation) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), WebViewActivity.class);
        // WebViewActivity reads the page address from this extra key, so the key must match what
        // that activity looks up.
        intent.putExtra("banner_url",link_url);
        fragment.startActivity(intent);
        return false;
    }

    @Override
    public String messageToSendWhenOpenChatting(Fragment fragment, YWConversation ywConversation) {
        DataManager dataManager = DataManager.getInstance(fragment.getContext());
        // Both temporary flags must be set before the chat opens. The URL is sent only when the
        // chat came from the villa page and "isSameVilla" is false; otherwise the SDK default
        // applies.
        if (dataManager.readBooleanTempData("openImFromVD") && !dataManager.readBooleanTempData("isSameVilla")) {
            String villaUrl=dataManager.readTempData("villaUrl");
            // Clearing the flag makes the send one-shot, so reopening the chat without the villa
            // page setting it again falls through to the default message.
            dataManager.saveBooleanTempData("openImFromVD",false);
            return villaUrl;
        }
        return super.messageToSendWhenOpenChatting(fragment, ywConversation);
    }

}
