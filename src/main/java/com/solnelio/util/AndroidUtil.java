package com.solnelio.util;

import android.app.ActivityManager;
import android.app.Activity;
import android.content.Context;

import java.util.List;

/** Process-level helpers. */
public class AndroidUtil {

    /**
     * Leaves the app: finishes the calling activity and removes every task of the app, so no
     * screen of it stays in the back stack. The process itself is left to the system.
     */
    public static void exitApp(Context context) {
        // Only an Activity can be finished directly; for any other context just the tasks are
        // removed.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        // getAppTasks lists only this app's own tasks, so other apps are untouched.
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks != null) {
            for (ActivityManager.AppTask task : tasks) {
                task.finishAndRemoveTask();
            }
        }
    }
}
