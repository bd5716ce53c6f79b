/*
 * Stand-in for Umeng share (com.umeng.socialize, not served): the share service. isInstall answers
 * whether the platform's app (its package) is installed; a platform sign-in (getPlatformInfo)
 * reports its failure through the listener. There are no pending flows for results to finish.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** The action code the SDK gives a profile fetch. */
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, new UnsupportedOperationException(
                "Signing in with " + platform + " is not available: this build has no share service"));
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String app = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "com.tencent.mm"
                : platform == SHARE_MEDIA.SINA ? "com.sina.weibo" : null;
        try {
            return app != null && activity.getPackageManager().getPackageInfo(app, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
