/* Stand-in for XXPermissions (com.hjq.permissions, not served): checks and requests runtime
 * permissions. isGranted answers from the Context's real permission state; request() reports at
 * once when everything is granted, else asks the user through a headless fragment added to the
 * Activity and reports the answer: onGranted(granted, all) when any is granted, onDenied(denied,
 * never) when any is denied. With no permission named, the manifest's permissions are requested.
 * MANAGE_EXTERNAL_STORAGE is not a runtime permission: from Android 11 it is
 * Environment.isExternalStorageManager() and is asked for on the system's all-files-access
 * settings page; below 11 it stands for READ/WRITE_EXTERNAL_STORAGE. */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            if (!isGranted(context, name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * This stub does not check that each requested permission is declared in the manifest.
     * XXPermissions makes that check in debuggable builds and throws when a permission is missing.
     */
    public void request(OnPermissionCallback callback) {
        List<String> requested = permissions.isEmpty() ? manifestPermissions(activity) : permissions;
        if (isGranted(activity, requested.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(requested), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.requested = new ArrayList<>(requested);
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    private static boolean isGranted(Context context, String name) {
        if (MANAGE_EXTERNAL_STORAGE.equals(name)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }

    private static List<String> manifestPermissions(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return new ArrayList<>(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new ArrayList<>();
    }

    /** Asks for the missing permissions (the settings page first when all-files access is
     *  missing), reports to the callback and removes itself. */
    public static final class PermissionFragment extends Fragment {

        private static final int REQUEST_RUNTIME = 1025;
        private static final int REQUEST_ALL_FILES = 1026;

        List<String> requested;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Re-created by the system after the request's owner was gone.
                finish();
                return;
            }
            Activity activity = getActivity();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && requested.contains(MANAGE_EXTERNAL_STORAGE)
                    && !Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName()));
                if (intent.resolveActivity(activity.getPackageManager()) == null) {
                    intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                }
                startActivityForResult(intent, REQUEST_ALL_FILES);
            } else {
                requestRuntime();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_ALL_FILES) {
                requestRuntime();
            }
        }

        private void requestRuntime() {
            List<String> missing = new ArrayList<>();
            for (String name : requested) {
                if (MANAGE_EXTERNAL_STORAGE.equals(name)) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        missing.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else if (!isGranted(getActivity(), name)) {
                    missing.add(name);
                }
            }
            if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                report();
            } else {
                requestPermissions(missing.toArray(new String[0]), REQUEST_RUNTIME);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode == REQUEST_RUNTIME) {
                report();
            }
        }

        private void report() {
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String name : requested) {
                if (isGranted(activity, name)) {
                    granted.add(name);
                } else {
                    denied.add(name);
                    never |= Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !MANAGE_EXTERNAL_STORAGE.equals(name)
                            && !activity.shouldShowRequestPermissionRationale(name);
                }
            }
            OnPermissionCallback cb = callback;
            finish();
            if (!granted.isEmpty()) {
                cb.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                cb.onDenied(denied, never);
            }
        }

        private void finish() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
