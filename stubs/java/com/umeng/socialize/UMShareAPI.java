/*
 * Stand-in for Umeng share (com.umeng.socialize, not served): the share service. isInstall answers
 * whether the platform's app (its package) is installed. A sign-in (getPlatformInfo; the app signs
 * in through Umeng only with Weibo) hands its request to the Weibo app's sign-in screen for a
 * result, as the SDK does, or, without Weibo on the phone, reports the SDK's not-installed error;
 * onActivityResult gives that app's answer to the listener: its uid and access token (under the
 * SDK's names, uid/id and access_token/accessToken) or a cancel.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** The action code the SDK gives a profile fetch. */
    private static final int ACTION_GET_PROFILE = 2;
    /** The request code of the Weibo SDK's sign-in (SSO) request. */
    private static final int WEIBO_SIGN_IN = 32973;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private UMShareConfig config = new UMShareConfig();
    /** The sign-in waiting for the Weibo app's answer. */
    private UMAuthListener signingIn;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
        // Stored only and never read here; the SDK applies these settings.
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (!isInstall(activity, platform)) {
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable(ShareAction.NOT_INSTALLED));
            return;
        }
        signingIn = listener;
        activity.startActivityForResult(new Intent().setClassName("com.sina.weibo", "com.sina.weibo.SSOActivity")
                .putExtra("packagename", activity.getPackageName()), WEIBO_SIGN_IN);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        // Only WeChat and Weibo are known here, so any other platform counts as not installed. The
        // SDK checks others as well.
        String app = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "com.tencent.mm"
                : platform == SHARE_MEDIA.SINA ? "com.sina.weibo" : null;
        try {
            return app != null && activity.getPackageManager().getPackageInfo(app, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMAuthListener listener = signingIn;
        if (requestCode != WEIBO_SIGN_IN || listener == null) {
            return;
        }
        signingIn = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel(SHARE_MEDIA.SINA, ACTION_GET_PROFILE);
            return;
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("uid", data.getStringExtra("uid"));
        answer.put("id", data.getStringExtra("uid"));
        answer.put("access_token", data.getStringExtra("access_token"));
        answer.put("accessToken", data.getStringExtra("access_token"));
        listener.onComplete(SHARE_MEDIA.SINA, ACTION_GET_PROFILE, answer);
    }

    /**
     * Saves nothing, so a sign-in pending while the activity is recreated is lost. The SDK keeps
     * it for restore.
     */
    public void onSaveInstanceState(Bundle outState) {
    }
}
