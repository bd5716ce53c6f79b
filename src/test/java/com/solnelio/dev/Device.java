package com.solnelio.dev;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;

/**
 * The other apps of a phone that the app hands over to, registered with Robolectric's package
 * manager as a device has them (these machines have none): the AMap and Baidu Map apps (they open
 * androidamap: and baidumap: links), the dialer (tel: numbers) and WeChat (signed with Tencent's
 * certificate, which the WeChat SDK checks, with its launcher screen, its pay screen that its
 * manifest's meta-data names for the SDK, and the content provider through which the SDK asks it
 * to open a customer-service chat) and Weibo (with its sign-in screen, to which Umeng hands a
 * Weibo sign-in; weiboAnswer is its answer). What WeChat is asked is kept
 * and printed. Also what the phone's camera shoots, saved to its gallery (MediaStore: addPhoto,
 * addVideo). Used by the job tests and
 * by RunApp (-Dsolnelio.apps=package,...).
 */
public final class Device {

    public static final String WECHAT = "com.tencent.mm";
    public static final String WEIBO = "com.sina.weibo";
    public static final String AMAP = "com.autonavi.minimap";
    public static final String BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String DIALER = "com.android.dialer";

    /** WeChat's screen that takes a payment request. */
    private static final String WECHAT_PAY = "com.tencent.mm.plugin.base.stub.WXPayEntryActivity";

    /** WeChat's signing certificate, as the WeChat SDK compares it. */
    private static final String WECHAT_CERT =
            "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504" +
            "061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31" +
            "353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e" +
            "79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f752052657365617263" +
            "6820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e17" +
            "0d3131303131393134333933325a170d3431303131313134333933325a3081b9310b3009060355040613023836" +
            "31123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e313530330603" +
            "55040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d" +
            "69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e64" +
            "20446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a" +
            "864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2" +
            "072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdc" +
            "acc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a" +
            "8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c" +
            "42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f48" +
            "1aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e" +
            "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private static final List<String> WECHAT_REQUESTS = new ArrayList<>();

    private Device() {
    }

    /** Installs one of the apps above. */
    public static void install(String app) {
        switch (app) {
            case WECHAT:
                PackageInfo wechat = add(WECHAT, "com.tencent.mm.ui.LauncherUI", Intent.ACTION_MAIN, null);
                wechat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
                wechat.applicationInfo.metaData = new Bundle();
                wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", WECHAT_PAY);
                // The pay screen gets no intent filter, so it is reached only by its explicit
                // class name, the one the metaData above names.
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName(WECHAT, WECHAT_PAY));
                synchronized (WECHAT_REQUESTS) {
                    // Each install starts with an empty request list, so requests from an earlier
                    // test don't carry over.
                    WECHAT_REQUESTS.clear();
                }
                Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
                break;
            case WEIBO:
                add(WEIBO, "com.sina.weibo.SplashActivity", Intent.ACTION_MAIN, null);
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName(WEIBO, "com.sina.weibo.SSOActivity"));
                break;
            case AMAP:
                add(AMAP, "com.autonavi.map.activity.NewMapActivity", Intent.ACTION_VIEW, "androidamap");
                break;
            case BAIDU_MAP:
                add(BAIDU_MAP, "com.baidu.baidumaps.WelcomeScreen", Intent.ACTION_VIEW, "baidumap");
                break;
            case DIALER:
                add(DIALER, "com.android.dialer.DialtactsActivity", Intent.ACTION_DIAL, "tel");
                break;
            default:
                // Only the five package constants above are accepted.
                throw new IllegalArgumentException("no such app here: " + app);
        }
    }

    /** What the app asked WeChat through its provider: "path [arguments]", oldest first. */
    public static List<String> wechatRequests() {
        // A copy is taken under the lock, so callers can read it while the provider keeps adding.
        synchronized (WECHAT_REQUESTS) {
            return new ArrayList<>(WECHAT_REQUESTS);
        }
    }

    /** Weibo's answer to a sign-in request once its user (this account) agrees: the account's uid and access token. */
    public static Intent weiboAnswer(String uid, String accessToken) {
        return new Intent().putExtra("uid", uid).putExtra("access_token", accessToken);
    }

    private static PackageInfo add(String app, String screen, String action, String scheme) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = app;
        pm.installPackage(info);
        ComponentName component = new ComponentName(app, screen);
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        // A null scheme makes a launcher entry (MAIN + LAUNCHER). Otherwise the screen answers
        // links of that scheme, and DEFAULT is what lets startActivity resolve an implicit intent
        // to it.
        if (scheme == null) {
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
        } else {
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(scheme);
        }
        pm.addIntentFilterForActivity(component, filter);
        // Returns the package info the manager serves, not the local one. Later edits such as
        // signatures and metaData then show in what the package manager reports.
        return pm.getInternalMutablePackageInfo(app);
    }

    /**
     * A photo as the camera saves it: a JPEG of that size (in the given colour, with a white
     * stripe across its upper half) added to MediaStore under DCIM/Camera. Returns its file.
     */
    public static File addPhoto(String name, int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // The colour is 0xRRGGBB; the image has no alpha, so any high byte has no effect.
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, width, height);
        g.setColor(java.awt.Color.WHITE);
        // The stripe starts a quarter of the way down and is an eighth of the height tall. With
        // height 800 it covers rows 200 to 299; heights under 8 give no stripe.
        g.fillRect(0, height / 4, width, height / 8);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        return save(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name, "image/jpeg", jpeg.toByteArray());
    }

    /** A video as the camera saves it to MediaStore under DCIM/Camera; it plays for the given
     * milliseconds (Robolectric's media player is told its length). Returns its file. */
    public static File addVideo(String name, int millis) throws IOException {
        // Only the first bytes of an MP4 header are written. The play length comes from the media
        // info below, not from these bytes.
        File file = save(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, name, "video/mp4",
                new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // Media info is keyed by this absolute path, so the player must be given the same path
        // string to report the length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(millis, 0));
        return file;
    }

    /** How many files the camera saved: each one is a second newer than the one before. */
    private static int saved;

    private static File save(Uri table, String name, String type, byte[] bytes) throws IOException {
        // Registers the Gallery only when the MediaStore authority doesn't already resolve to one.
        // A new Gallery brings a new, empty FakeMediaProvider, so re-registering on every save
        // would drop the files saved before.
        if (!(ShadowContentResolver.getProvider(table) instanceof Gallery)) {
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        }
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.MIME_TYPE, type);
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        // Adding one second per saved file keeps DATE_ADDED in call order even within the same
        // second. If the clock reads 1000 s, the first file gets 1000, the next 1001, and so on.
        row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000 + saved++); // newest last
        Uri uri = resolver.insert(table, row);
        // The same row is applied again so that its DATE_ADDED, not the stamped one, is what
        // queries see.
        resolver.update(uri, row, null, null); // the fake stamps its own DATE_ADDED on insert
        // The row must exist before its content can be opened for writing.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(bytes);
        }
        // DATA holds the path where the fake stored the bytes. The row was just inserted, so
        // moveToFirst is expected to find it.
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            return new File(c.getString(0));
        }
    }

    /**
     * MediaStore: Robolectric's media provider, whose image and video collections list only
     * images and only videos (mime type), as a phone's do (the fake lists every file in both).
     */
    public static final class Gallery extends ContentProvider {
        private final ContentProvider files = new FakeMediaProvider();

        @Override
        public boolean onCreate() {
            // The wrapped provider is never registered itself, so attachInfo gives it this context
            // and runs its onCreate.
            files.attachInfo(getContext(), new ProviderInfo());
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> segments = uri.getPathSegments();
            // Only collection URIs are filtered. external/images/media splits into three segments;
            // an item URI such as external/images/media/5 has four and passes through unchanged.
            if (segments.size() == 3 && (segments.get(1).equals("images") || segments.get(1).equals("video"))) {
                String kind = segments.get(1).equals("images") ? "image/%" : "video/%";
                // The caller's selection is parenthesised so that an OR inside it cannot escape
                // the added AND. A null or empty selection leaves only the mime-type clause.
                selection = (selection == null || selection.isEmpty() ? "" : "(" + selection + ") AND ")
                        + MediaStore.MediaColumns.MIME_TYPE + " LIKE ?";
                // args may be null. It is copied into a growable list because Arrays.asList is
                // fixed-size. The pattern goes last to match the trailing "?".
                List<String> all = new ArrayList<>(args == null ? new ArrayList<String>() : Arrays.asList(args));
                all.add(kind);
                args = all.toArray(new String[0]);
            }
            return files.query(uri, projection, selection, args, order);
        }

        @Override
        public String getType(Uri uri) {
            return files.getType(uri);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return files.insert(uri, values);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return files.delete(uri, selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return files.update(uri, values, selection, args);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return files.openFile(uri, mode);
        }
    }

    /** WeChat's side of the SDK's provider calls: keeps and prints what it is asked. */
    public static final class WeChatProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // With no selection arguments Arrays.toString gives "null", so such a request reads
            // "path null".
            String request = uri.getPath() + " " + Arrays.toString(args);
            synchronized (WECHAT_REQUESTS) {
                WECHAT_REQUESTS.add(request);
            }
            System.out.println("WeChat asked: " + request);
            // A null cursor means the SDK gets no result back.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
