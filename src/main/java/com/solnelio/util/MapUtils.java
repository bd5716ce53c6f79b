/*
 * Builds a view URI in each map app's own scheme, pins the intent to that app's package and hands
 * it to a shared launcher. The launcher checks for a handler first and shows a toast when none is
 * found or the start fails.
 */
package com.solnelio.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a place in the Amap (Gaode) or Baidu Maps app. The coordinates are GCJ-02, the system
 * the app's map data uses. When the map app is not installed the user is told so.
 */
public class MapUtils {

    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    public static void openGaodeMap(Context context, double latitude, double longitude, String title) {
        // Title and package name are URI-encoded so spaces or "&" in them cannot break the query
        // string; a null title becomes empty.
        Uri uri = Uri.parse("androidamap://viewMap?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&poiname=" + Uri.encode(title == null ? "" : title)
                + "&lat=" + latitude + "&lon=" + longitude + "&dev=0");
        open(context, uri, AMAP_PACKAGE, "您没有安装高德地图");
    }

    public static void openBaiduMap(Context context, double latitude, double longitude, String title) {
        Uri uri = Uri.parse("baidumap://map/marker?location=" + latitude + "," + longitude
                + "&title=" + Uri.encode(title == null ? "" : title)
                + "&content=" + Uri.encode(title == null ? "" : title)
                + "&coord_type=gcj02&src=" + Uri.encode(context.getPackageName()));
        open(context, uri, BAIDU_PACKAGE, "您没有安装百度地图");
    }

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
     * startActivity throws. The catch covers a handler that disappears between the check and the
     * launch.
     */
    private static void open(Context context, Uri uri, String pkg, String notInstalled) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(pkg);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (!AppUtil.isIntentAvailable(context, intent)) {
            ToastUtils.showShortToast(notInstalled);
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortToast(notInstalled);
        }
    }
}
