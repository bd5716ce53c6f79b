/*
 * Holds the app-wide IM kit in one eagerly created instance and wraps login, logout, the unread
 * count, opening the customer-service chat and registering a P2P push listener. Several methods
 * create the kit lazily with the user id they are given, but initYW always replaces it, so calling
 * initYW first ties the later calls to the logged-in account. Push-listener removal works only
 * through the core captured by an earlier successful registration. An RxBus is created on first
 * request and shared afterwards.
 */
package com.solnelio.util;

import android.content.Context;
import android.content.Intent;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.solnelio.NotificationInitSampleHelper;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;

public class LoginChatHelper {

    /**
     * Created when the class is initialized, so every getInstance call returns this same object.
     */
    private static LoginChatHelper instance = new LoginChatHelper();
    private YWIMKit mYWIMKit;
    private RxBus mRxBus;
    private YWIMCore mCore;
    private IYWP2PPushListener mPPushListener;
    YWConversation mConversation = null;

    public static LoginChatHelper getInstance() {
        return instance;
    }


    public RxBus getRxBus() {
        // Created on the first call; every later call returns the same bus.
        if (mRxBus == null) {
            mRxBus = new RxBus();
        }
        return mRxBus;
    }

    public YWIMKit getYWIMKit() {
        return mYWIMKit;
    }

    public void setYWIMKit(YWIMKit ywimkit) {
        mYWIMKit = ywimkit;
    }


    /**
     * Creates a kit for uid only if none exists yet, then logs out and reports the outcome through
     * the caller's callback.
     */
    public void loginOutOpenIM(String uid, String password, IWxCallback callback) {
        if (mYWIMKit == null) {
            mYWIMKit = YWAPI.getIMKitInstance(uid, Constants.ALIYW_APPKEY);
        }
        IYWLoginService loginService = mYWIMKit.getLoginService();
        loginService.logout(callback);
    }


    public void loginOutOpenIM(String uid, String password, final DataManager dataManager) {
        if (mYWIMKit == null) {
            mYWIMKit = YWAPI.getIMKitInstance(uid, Constants.ALIYW_APPKEY);
        }
        IYWLoginService loginService = mYWIMKit.getLoginService();
        // All three handlers are empty, so the logout result, success or error, is not reported
        // anywhere.
        loginService.logout(new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    public void initYW(String uid, String password, final DataManager dataManager) {
        // Replaces any kit created earlier by the lazy paths, so later calls use this account's
        // kit.
        mYWIMKit = YWAPI.getIMKitInstance(uid, Constants.ALIYW_APPKEY);
        IYWLoginService loginService = mYWIMKit.getLoginService();
        YWLoginParam loginParam = YWLoginParam.createLoginParam(uid, password);
        loginService.login(loginParam, new IWxCallback() {
            // Custom background notifications are bound only after a successful login; on error
            // nothing is bound and no retry happens here.
            @Override
            public void onSuccess(Object... objects) {
                //开启后台自定义消息通知。
                AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, NotificationInitSampleHelper.class);

            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }


    /**
     * Returns 0 when there is no kit, when the conversation comes back null, or when a
     * NullPointerException is thrown while reading it; otherwise it returns the customer-service
     * group's unread count.
     */
    public int getUnReadCount() {
        int count = 0;
        if (mYWIMKit != null) {
            YWConversationCreater conversationCreater = mYWIMKit.getConversationService().getConversationCreater();
            //先获取到接待组对应的接待组联系人
            EServiceContact contact = new EServiceContact("第六感咨询", Constants.ALIYW_GROUPID);
            try {
                // Creates the group conversation if it is missing, so the first call has that side
                // effect as well as reading the count.
                YWConversation mConversion = conversationCreater.createConversationIfNotExist(contact);
                if (mConversion != null) {
                    count = mConversion.getUnreadCount();
                }

            } catch (NullPointerException e) {

            }
        }
        return count;
    }

    /**
     * 打开聊天界面
     *
     * @param activity
     */
    public void openIm(Context activity, String userid) {
        // Uses the same service-group contact as getUnReadCount; if no kit exists yet, one is
        // created for userid without logging in.
        if (mYWIMKit == null) {
            mYWIMKit = YWAPI.getIMKitInstance(userid, Constants.ALIYW_APPKEY);
        }
        //先获取到接待组对应的接待组联系人
        EServiceContact contact = new EServiceContact("第六感咨询", Constants.ALIYW_GROUPID);
        Intent intent_im = mYWIMKit.getChattingActivityIntent(contact);
        activity.startActivity(intent_im);

    }


    /**
     * 注册消息列受监听器
     *
     * @param p2PPushListener
     */
    public void registerMessageListener(IYWP2PPushListener p2PPushListener) {
        // The listener is stored even when there is no kit, but it is added to the core only if
        // the kit exists at this call.
        mPPushListener = p2PPushListener;
        if (mYWIMKit == null) return;
        mCore = mYWIMKit.getIMCore();
        mCore.getConversationService().addP2PPushListener(mPPushListener);
    }

    public void unRegisterMessageListener() {
        // mCore is set only by a registration that found a kit; without that this call does
        // nothing.
        if (mCore != null) {
            mCore.getConversationService().removeP2PPushListener(mPPushListener);
        }
    }

    /**
     * Carries no data, and as a non-static inner class it needs a LoginChatHelper instance to be
     * created.
     */
    public class OpenImIsLoginEvent {
    }
}
