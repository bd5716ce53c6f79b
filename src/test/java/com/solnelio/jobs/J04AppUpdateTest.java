package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.solnelio.ui.AndroidOPermissionActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.SeetingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

/** J04: a newer published version prompts on start; 立即更新 downloads the apk through Android's
 *  DownloadManager and, once downloaded, installs it after the install-unknown-apps permission. */
@RunWith(RobolectricTestRunner.class)
public class J04AppUpdateTest extends AppTest {

    private static final String APK_URL = "https://www.travel-app.example/uploads/download/app.apk";

    /** Robolectric keeps the install-unknown-apps switch across tests: off again for the next. */
    @After
    public void installingUnknownAppsOff() {
        // Without this reset, the next test would start with installing unknown apps already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
    }

    @Test
    public void newerVersionDownloadsAndInstallsTheUpdate() throws Exception {
        // Set before the start, so the start-up version check already sees the newer version.
        backend.store().object("app_version").addProperty("new_version", "1.1");
        startBehindAgreement();
        allFilesAccessOff();
        await("the update prompt", () -> app.current() instanceof MainActivity
                && shows("V1.1") && shows("修复已知问题，提升稳定性") && shows("立即更新"));

        // all-files access first: its explanation, then the system's page, then the runtime dialog
        app.click("ll_upnow");
        // This explanation appears only because all-files access was turned off above.
        await("the storage explanation", () -> shows("需要存储权限才能读取和保存文件，请在设置中开启"));
        // button1 is the dialog's positive button.
        app.click("android:id/button1");
        // One allow is for the all-files page and one for the runtime storage dialog. The download
        // is awaited only after both.
        app.allow();
        app.allow();
        await("the download", () -> shows("正在下载…"));
        DownloadManager.Request request = downloads().getRequest(0);
        assertEquals(APK_URL, shadowOf(request).getUri().toString());
        assertEquals("旅行助手", shadowOf(request).getTitle().toString());

        // the system's download service fetches the release and says it is done
        await("the install permission", () -> app.current() instanceof AndroidOPermissionActivity);

        // the user allows installing unknown apps: the apk goes to the package installer
        app.allow();
        // The last intent handed to another app is the install request.
        Intent install = app.handedOver().get(app.handedOver().size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk goes out through the app's FileProvider as a content URI, not as a file path.
        assertEquals("content://com.solnelio.fileprovider/files/Download/app_name.apk", install.getData().toString());
        // Installing is handed to the system, and the app stays on its main screen.
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void sameVersionPromptsNothingAndSettingsSaysSo() throws Exception {
        startBehindAgreement();
        await("the main screen and its popup check", () -> app.current() instanceof MainActivity
                && backend.log().contains("POST /coupon_popup_index"));
        // Same version: no prompt, even after the popup check has run.
        assertFalse(shows("立即更新"));

        // the manual check: Me → settings → 检查更新
        app.pick("main_common_tablayout", 4);
        app.click("img_setting");
        await("settings", () -> app.current() instanceof SeetingActivity && shows("检查更新"));
        app.click("layout_updates");
        await("the answer", () -> "已经是最新版本啦".equals(app.lastToast()));
        // No update button exists when there is nothing newer.
        assertNull(find("tv_update"));

        // once a newer version is out, the same check offers it and 更新 downloads it
        backend.store().object("app_version").addProperty("new_version", "1.1");
        app.click("layout_updates");
        await("the update prompt", () -> shows("发现新版本") && shows("更新"));
        // The dialog's button row takes more than half the window's width.
        assertTrue("as wide as the main screen's",
                app.find("ll_button").getWidth() > app.current().getWindow().getDecorView().getWidth() / 2);
        app.click("tv_update");
        await("the download", () -> shows("正在下载…") && downloads().getRequestCount() == 1);
        // The settings check downloads from another address and under another title than the
        // start-up prompt.
        assertEquals("https://www.company.example/uploads/download/app.apk",
                shadowOf(downloads().getRequest(0)).getUri().toString());
        assertEquals("示例应用", shadowOf(downloads().getRequest(0)).getTitle().toString());
    }

    /** As on a fresh device, the app has no all-files access (Robolectric's app ops allow every op). */
    private static void allFilesAccessOff() {
        Application app = RuntimeEnvironment.getApplication();
        // MODE_DEFAULT replaces Robolectric's allow-all, so the app finds no all-files grant.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
    }

    private static ShadowDownloadManager downloads() {
        // This is the shadow of the app's own DownloadManager, so the requests the app enqueues
        // can be read here.
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private Object find(String id) {
        return app.find(id);
    }

    private boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
