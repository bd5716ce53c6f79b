/*
 * Stand-in for Umeng share (com.umeng.socialize, not served) and for the platform apps it hands a
 * share to, which these machines lack. share() keeps what the platform would post (platform,
 * title, text, link, image), prints it on stdout and answers as the platform app does: WeChat
 * (friends and Moments) returns to the app's WeChat callback activity (wxapi.WXEntryActivity)
 * with a successful SendMessageToWX response, sent the way WeChat sends it, and WXCallbackActivity
 * hands that answer to this share's listener; without WeChat on the phone (UMShareAPI.isInstall)
 * nothing is posted and the listener gets the SDK's not-installed error. The other platforms
 * report onStart and onResult straight away.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    /** The SDK's error for a platform whose app is not on the phone (UmengErrorCode.NotInstall). */
    static final String NOT_INSTALLED = "错误码：2008 错误信息：没有安装应用";
    /** What was shared, one line each, as printed. */
    private static final List<String> SHARED = new ArrayList<>();
    /** The WeChat share waiting for WeChat's answer. */
    private static ShareAction waiting;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private Object media;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        media = min;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public void share() {
        boolean wechat = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE;
        if (wechat && !UMShareAPI.get(activity).isInstall(activity, platform)) {
            if (callback != null) {
                callback.onStart(platform);
                callback.onError(platform, new Throwable(NOT_INSTALLED));
            }
            return;
        }
        String line = "share to " + platform + ": " + (media == null ? "" : media)
                + (text == null ? "" : " text=\"" + text + "\"");
        synchronized (SHARED) {
            SHARED.add(line);
        }
        System.out.println(line);
        if (callback != null) {
            callback.onStart(platform);
        }
        if (wechat) {
            waiting = this;
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.transaction = String.valueOf(System.currentTimeMillis());
            Bundle answer = new Bundle();
            resp.toBundle(answer);
            answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = activity.getPackageName();
            args.content = "weixin://sendresp?from=com.tencent.mm";
            args.bundle = answer;
            MMessageActV2.send(activity, args);
        } else if (callback != null) {
            callback.onResult(platform);
        }
    }

    /** The shares made so far, as printed. */
    public static List<String> shared() {
        synchronized (SHARED) {
            return new ArrayList<>(SHARED);
        }
    }

    /** WeChat's answer to the waiting share, handed on by WXCallbackActivity. */
    public static void answered(BaseResp resp) {
        ShareAction share = waiting;
        waiting = null;
        if (share == null || share.callback == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            share.callback.onResult(share.platform);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            share.callback.onCancel(share.platform);
        } else {
            share.callback.onError(share.platform, new IllegalStateException(resp.errStr));
        }
    }
}
