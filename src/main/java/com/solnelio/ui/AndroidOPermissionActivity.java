/*
 * Hands the install-unknown-apps result back through a static callback: the caller stores its
 * listener in sListener before starting this activity. report then takes the listener, clears the
 * field, calls it once and finishes.
 */
package com.solnelio.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.AppDownloadManager;

/**
 * Android 8.0 安装未知应用授权：AppDownloadManager先设置sListener再启动本页，
 * 本页打开系统的"安装未知应用"设置，用户返回后按是否已获得授权回调permissionSuccess或permissionFail，然后关闭。
 */
public class AndroidOPermissionActivity extends BaseActivity {
    private static final int INSTALL_PACKAGES_REQUEST_CODE = 10086;

    /**
     * Holds one waiting caller at a time and is nulled on every report, so a listener is never
     * called twice.
     */
    public static AppDownloadManager.AndroidOInstallPermissionListener sListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // 设置页返回前本页被重建，结果仍由onActivityResult处理
            return;
        }
        // Before Android O there is no per-app switch to request, so the permission counts as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || getPackageManager().canRequestPackageInstalls()) {
            report(true);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + getPackageName()));
        try {
            startActivityForResult(intent, INSTALL_PACKAGES_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // A device without that settings screen reports failure at once instead of leaving the
            // caller waiting.
            report(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INSTALL_PACKAGES_REQUEST_CODE) {
            // The result code is ignored and the permission is queried again, since the user
            // toggles it and then presses Back.
            report(getPackageManager().canRequestPackageInstalls());
        }
    }

    private void report(boolean granted) {
        AppDownloadManager.AndroidOInstallPermissionListener listener = sListener;
        sListener = null;
        if (listener != null) {
            if (granted) {
                listener.permissionSuccess();
            } else {
                listener.permissionFail();
            }
        }
        finish();
    }
}
