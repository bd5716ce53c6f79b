/*
 * Holds one static sharing helper bound to an Activity, built around Umeng share targets for
 * WeChat, WeChat Moments and Sina.
 */
package com.solnelio.util;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMWXHandler;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareUtil {
    public static ShareUtil instance = null;
    private static String TAG = "solneLio ShareUtil";
    private Activity activity;
    private ShareBoardlistener shareBoardlistener;
    private UMWXHandler wxHandler;
    private UMWXHandler wxCircleHandler;

    /**
     * Each call replaces the stored instance with a new one for the given activity, so references
     * obtained earlier keep their old activity.
     */
    public static ShareUtil getInstance(Activity activity) {
        if (instance != null) {
            instance = null;
        }
        instance = new ShareUtil(activity);
        return instance;
    }

    private ShareUtil(Activity activity) {
        this.activity = activity;

        SHARE_MEDIA weixin = SHARE_MEDIA.WEIXIN;
        SHARE_MEDIA weixincircle = SHARE_MEDIA.WEIXIN_CIRCLE;
        SHARE_MEDIA sina = SHARE_MEDIA.SINA;
    }
}
