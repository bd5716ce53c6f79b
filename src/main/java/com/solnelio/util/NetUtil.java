/*
 * Reports false for a null context or a missing ConnectivityManager. Otherwise it reports true
 * only when an active network exists and says it is connected.
 */
package com.solnelio.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state. */
public class NetUtil {

    /** Whether a network connection is up. */
    public static boolean checkNet(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // Null means there is no default network at all, for example in airplane mode.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
