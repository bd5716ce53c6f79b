package com.solnelio;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.util.DBManager;
import com.umeng.commonsdk.UMConfigure;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The application. onCreate only records itself and the app version; the database and the
 * third-party SDKs are set up by the init methods, which StartActivity calls only after the user
 * has accepted the privacy agreement.
 */
public class CommonApplication extends Application {

    private static final String DEFAULT_CHANNEL = "official";

    /**
     * Null until onCreate runs.
     */
    private static CommonApplication instance;

    /** Activities that registered themselves while alive (MainActivity, villa details). */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static CommonApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything started after onCreate can reach the application.
        instance = this;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionName may be null in the package info; callers always get a string.
            Constants.VersionName = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Kept empty if the app's own package cannot be looked up.
            Constants.VersionName = "";
        }
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            // Removing first keeps each activity listed once and also drops references that were
            // already collected.
            removeActivity(activity);
            activities.add(new WeakReference<>(activity));
        }
    }

    public void removeActivity(Activity activity) {
        // Removal goes through the iterator; removing from the list while looping would throw
        // ConcurrentModificationException.
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    /**
     * Sets the default Realm configuration that the response cache (OkHttpBuilder's CacheBean)
     * and the stored beans open with Realm.getDefaultInstance().
     */
    public void initDataBase() {
        // A builder with no settings uses Realm's default file name and schema version.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
        DBManager.initializeInstance(this); // the area database the invoice form's address picker reads
    }

    /**
     * Web pages open in the system WebView and crashes are not reported anywhere: neither the X5
     * core nor Bugly is part of this build, so there is nothing to start.
     */
    public void initX5AndBugly() {
    }

    /** The map screens create their MapView directly; the map library needs no global setup. */
    public void initBaiduMap() {
    }

    /**
     * Hands Umeng the install channel (manifest meta-data UMENG_CHANNEL, "official" when absent).
     * preInit only records the app key and channel; it collects and sends nothing.
     */
    public void initChannel() {
        UMConfigure.preInit(this, null, readChannel());
        // The push service's registration (no push SDK is part of this build) hands the install the
        // device token that the login and booking screens upload; an id of this install stands in.
        DataManager dataManager = DataManager.getInstance(this);
        // Generated only when no token is stored yet, so the install keeps the same id across
        // launches. It is a UUID without dashes: 32 hex characters.
        if (TextUtils.isEmpty(dataManager.readTempData("deviceToken"))) {
            dataManager.saveTempData("deviceToken", UUID.randomUUID().toString().replace("-", ""));
        }
    }

    private String readChannel() {
        try {
            // GET_META_DATA is needed for metaData to be filled in; without it the bundle is null.
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                String channel = meta.getString("UMENG_CHANNEL");
                // An empty or missing value falls back to the default channel.
                if (!TextUtils.isEmpty(channel)) {
                    return channel;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // fall through to the default channel
        }
        return DEFAULT_CHANNEL;
    }
}
