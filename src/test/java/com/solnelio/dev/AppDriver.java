package com.solnelio.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solnelio.common.ApiHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app as a user would, inside a Robolectric test: starts the manifest's launcher
 * activity, follows the activities the app starts and finishes, finds views by id name in every
 * window (activities and dialogs, topmost first), and lets replies and timers run. Used by the
 * job tests and by {@link RunApp}.
 */
public final class AppDriver {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The system's permission request that is up (its intent), with the activity that asked. */
    private Intent permissionRequest;
    private Activity permissionAsker;
    /** The system settings page that is up where the user switches an access on (its intent), with the activity that asked. */
    private Intent settingsPage;
    private Activity settingsAsker;
    private int toastsPrinted;
    private final List<Intent> handedOver = new ArrayList<>();

    /** The driver of the app that runs now, and the activity it is starting (created, started, resumed). */
    private static AppDriver running;
    private static Activity starting;

    /**
     * The activity whose code runs now, for ShadowReceiverContext: the one being started, else the
     * one on top; null when no driver runs the app.
     */
    static Activity activeActivity() {
        return starting != null ? starting : running == null ? null : running.current();
    }

    /** Starts the launcher activity of the manifest, as the home screen would. */
    public static AppDriver launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        main.setClassName(app, found.get(0).activityInfo.name);
        // as on a device, there is shared storage (Environment.isExternalStorageManager reads its first volume)
        ShadowEnvironment.addExternalDir("storage");
        AppDriver driver = new AppDriver();
        running = driver;
        driver.start(main);
        driver.follow();
        return driver;
    }

    /**
     * Robolectric keeps one sandbox (and so the app's static state) for all tests: this clears
     * what a new app process would start without (the DataManager singleton bound to an old
     * Application, the in-memory Realm files, the session copied into Constants, the area codes
     * loaded into it, the time of the last click that AppUtil's double-click check keeps, the event bus, shared
     * storage's place and FileProvider's roots).
     */
    public static void freshProcess() throws Exception {
        setStatic("com.solnelio.common.DataManager", "instance", null);
        setStatic("com.solnelio.util.DBManager", "instance", null);
        Field stores = Class.forName("io.realm.Realm").getDeclaredField("STORES");
        stores.setAccessible(true);
        ((java.util.Map<?, ?>) stores.get(null)).clear();
        for (String name : new String[]{"TOKEN", "SESSION_ID", "DEVICE_TOKEN"}) {
            setStatic("com.solnelio.common.Constants", name, "");
        }
        setStatic("com.solnelio.common.Constants", "IS_REFRESH", false);
        setStatic("com.solnelio.util.AppUtil", "lastClickTime", 0L);
        setStatic("com.solnelio.util.RxBus", "defaultInstance", null); // no subscribers of old screens
        ((java.util.List<?>) Class.forName("com.solnelio.common.Constants").getField("GLOBAL_ROAMING_LIST").get(null)).clear();
        // Constants' folders were fixed on shared storage when the first run loaded it: the device's
        // shared storage stays there, and FileProvider forgets the roots it read from an old run
        File folder = new File((String) Class.forName("com.solnelio.common.Constants").getField("FILE_DIR").get(null));
        ShadowEnvironment.setExternalStorageDirectory(folder.getParentFile().getParentFile().toPath());
        setStatic("androidx.core.content.FileProvider", "sCache", new java.util.HashMap<>());
    }

    private static void setStatic(String type, String name, Object value) throws Exception {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * The user closes the app and starts it again from the launcher, as a new process: what it
     * stored (its preferences, the backend's data) stays.
     */
    public AppDriver restart() throws Exception {
        close();
        freshProcess();
        return launch();
    }

    /** Ends every activity of this run, top first. */
    public void close() {
        int last = stack.size() - 1;
        for (int i = last; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.remove(i);
            if (i == last && !c.get().isFinishing()) {
                c.pause().stop(); // the top one is the only one still resumed
            }
            c.destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The classes of the open activities, bottom first. */
    public List<Class<?>> activities() {
        List<Class<?>> types = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            types.add(c.get().getClass());
        }
        return types;
    }

    /** The activity on top, or null once the app has closed. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void start(Intent intent) throws Exception {
        Activity top = current();
        if (top != null && !top.isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        starting = controller.get();
        try {
            stack.add(controller.setup());
        } finally {
            starting = null;
        }
    }

    /** Starts what the app asked to start and drops what it finished. */
    public void follow() throws Exception {
        for (int round = 0; round < 20; round++) {
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    permissionRequest = next;
                    permissionAsker = current();
                    System.out.println("(system dialog: allow " + String.join(", ", next.getStringArrayExtra(
                            PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + "? `allow` answers it)");
                    continue;
                }
                if (next.getComponent() == null
                        || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    handedOver.add(next);
                    if (Arrays.asList(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION,
                            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).contains(next.getAction())) {
                        settingsPage = next;
                        settingsAsker = current();
                        System.out.println("(system settings page: " + next.getAction() + "; `allow` switches it on and comes back)");
                        continue;
                    }
                    System.out.println("(not handled here: " + next.toUri(0) + ")");
                    continue;
                }
                start(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    stack.remove(i);
                    boolean wasTop = i == stack.size();
                    if (wasTop) {
                        c.pause().stop();
                    }
                    c.destroy();
                    if (wasTop && !stack.isEmpty()) {
                        deliverResult(c.get(), stack.get(stack.size() - 1).get());
                        stack.get(stack.size() - 1).restart().start().resume();
                    }
                    changed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (!changed) {
                return;
            }
        }
    }

    /** Hands a finished screen's result to the screen below when that one started it for a result. */
    private static void deliverResult(Activity finished, Activity caller) {
        try {
            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        } catch (NullPointerException e) {
            if (e.getMessage() == null || !e.getMessage().startsWith("No intent matches")) {
                throw e;
            }
            // started with startActivity: there is no result to hand back
        }
    }

    /**
     * Lets pending replies and timers run: real time passes for the network, the main looper's
     * clock moves on in 100 ms steps. Stops early when done answers true; never longer than
     * realMillis.
     */
    public boolean waitFor(long realMillis, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + realMillis;
        while (System.currentTimeMillis() < end) {
            follow();
            if (done != null && Boolean.TRUE.equals(done.call())) {
                return true;
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            frame();
            downloads();
        }
        follow();
        return done != null && Boolean.TRUE.equals(done.call());
    }

    /**
     * The system's download service, for each download the app asked DownloadManager for: fetches
     * the file from the backend stand-in (the URL's path, as ApiHost sends the app's requests),
     * writes it where the request says, marks the download successful (failed when the fetch
     * fails) and sends the download-complete broadcast.
     */
    private void downloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        for (long id = 0, seen = 0; seen < manager.getRequestCount(); id++) {
            DownloadManager.Request request = manager.getRequest(id);
            if (request == null) {
                continue; // removed
            }
            seen++;
            ShadowDownloadManager.ShadowRequest download = shadowOf(request);
            if (download.getStatus() == DownloadManager.STATUS_SUCCESSFUL || download.getStatus() == DownloadManager.STATUS_FAILED) {
                continue;
            }
            File file = new File(download.getDestination().getPath());
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(ApiHost.route(download.getUri().toString())).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                download.setTotalSize(file.length());
                download.setBytesSoFar(file.length());
                download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (IOException e) {
                download.setStatus(DownloadManager.STATUS_FAILED);
            }
            System.out.println("(download service: " + download.getUri() + " -> " + file + ", "
                    + (download.getStatus() == DownloadManager.STATUS_SUCCESSFUL ? file.length() + " bytes)" : "failed)"));
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id).setPackage(app.getPackageName()));
            follow();
        }
    }

    /**
     * What a drawn frame does for scrolling views: each window's views step their running scroll
     * (a pager's smooth scroll to a picked tab moves on only while frames are drawn), and an
     * image's cross-fade (a TransitionDrawable: Glide's from its placeholder) runs from its first frame.
     */
    private void frame() {
        for (View root : windows()) {
            computeScrolls(root);
        }
    }

    private static void computeScrolls(View view) {
        view.computeScroll();
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof TransitionDrawable) {
            ((ImageView) view).getDrawable().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                computeScrolls(group.getChildAt(i));
            }
        }
    }

    /**
     * The roots of the windows of the activity on top, topmost last: its own window, then its
     * dialogs and popups in the order they were shown.
     */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        Activity top = current();
        List<View> all = new ArrayList<>();
        if (top == null) {
            return all;
        }
        View decor = top.getWindow().getDecorView();
        all.add(decor);
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View v : new ArrayList<>((List<View>) views.get(instance))) {
                if (v != decor && v.getVisibility() == View.VISIBLE && v.isAttachedToWindow()
                        && owner(v.getContext()) == top) {
                    all.add(v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return all;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The first shown view with this id name, looking at the topmost window first. */
    public View find(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            return null;
        }
        return topmost(view -> view.getId() == id);
    }

    /** The first shown view that matches, looking at the topmost window first. */
    private View topmost(Predicate<View> match) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = shown(roots.get(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The last-drawn shown view in this tree that matches (the view itself first). */
    private static View shown(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE || !onScreen(view)) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = shown(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Predicate<View> withText(String text) {
        return view -> view instanceof TextView && text.contentEquals(((TextView) view).getText());
    }

    /**
     * False for a view that lies left or right of its parent's visible part, e.g. a pager page
     * that is not the current one. Content below the fold counts as shown: it scrolls into view.
     */
    private static boolean onScreen(View view) {
        if (!(view.getParent() instanceof ViewGroup) || view.getWidth() == 0) {
            return true;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        int left = parent.getScrollX();
        return view.getRight() > left && view.getLeft() < left + parent.getWidth();
    }

    private View need(String idName) {
        View view = find(idName);
        if (view == null) {
            throw new IllegalArgumentException("no shown view with id " + idName);
        }
        return view;
    }

    public void click(String idName) throws Exception {
        need(idName).performClick();
        follow();
    }

    /** Taps the shown view with this text, topmost window first (a label or button without an id). */
    public void tap(String text) throws Exception {
        View found = topmost(withText(text));
        if (found == null) {
            throw new IllegalArgumentException("no shown view with text " + text);
        }
        if (found.getParent() instanceof AdapterView && !found.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) found.getParent(); // a list's row: the list's item tap
            int at = list.getPositionForView(found);
            list.performItemClick(found, at, list.getItemIdAtPosition(at));
        } else {
            found.performClick();
        }
        follow();
    }

    /**
     * The part with this id of the list row (or other group) that shows this text: the nearest
     * shown view with the id around the text, within its row, e.g. the comment button of one post;
     * null if none.
     */
    public View partIn(String text, String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            for (View v = shown(roots.get(i), withText(text)); v != null; v = (View) v.getParent()) {
                View part = shown(v, view -> view.getId() == id);
                if (part != null) {
                    return part;
                }
                if (!(v.getParent() instanceof View) || v.getParent() instanceof AdapterView
                        || v.getParent() instanceof RecyclerView) {
                    break; // not beyond the row
                }
            }
        }
        return null;
    }

    /** Taps the part with this id of the row that shows this text (see partIn). */
    public void clickIn(String text, String idName) throws Exception {
        View part = partIn(text, idName);
        if (part == null) {
            throw new IllegalArgumentException("no shown view with id " + idName + " around the text " + text);
        }
        part.performClick();
        follow();
    }

    /** Types into the shown text field with this id, or with this hint (a field without id, as in a dialog). */
    public void type(String idName, String text) throws Exception {
        View view = find(idName);
        if (view == null) {
            view = topmost(field -> field instanceof TextView && ((TextView) field).getHint() != null
                    && idName.contentEquals(((TextView) field).getHint()));
        }
        if (view == null) {
            throw new IllegalArgumentException("no shown view with id or hint " + idName);
        }
        if (!(view instanceof TextView)) {
            throw new IllegalArgumentException(idName + " is no text field");
        }
        view.requestFocus();
        ((TextView) view).setText(text);
        follow();
    }

    /**
     * Taps row n (from 0) of a list (AdapterView or RecyclerView; a row that listens only on one
     * of its parts gets the tap there), turns a wheel (NumberPicker) to its value n, taps page n of
     * a pager (turned to it, as by swipes), or taps child n of another view group (looking through
     * single-child wrappers, e.g. the tabs of a tab bar; an item that listens only on one of its
     * parts gets the tap there).
     */
    public void pick(String idName, int n) throws Exception {
        pick(need(idName), idName, n);
    }

    /** Picks row n of the list with this id in the row (or other group) that shows this text (see partIn). */
    public void pickIn(String text, String idName, int n) throws Exception {
        View list = partIn(text, idName);
        if (list == null) {
            throw new IllegalArgumentException("no shown view with id " + idName + " around the text " + text);
        }
        pick(list, idName, n);
    }

    private void pick(View view, String idName, int n) throws Exception {
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            View row = list.getChildAt(n - list.getFirstVisiblePosition());
            if (row != null && row.hasOnClickListeners()) {
                row.performClick(); // a row with its own listener takes the tap, as on a device
            } else if (row != null && list.getOnItemClickListener() == null && firstTappable(row) != null) {
                firstTappable(row).performClick(); // a row that listens only on one of its parts
            } else {
                list.performItemClick(row, n, list.getAdapter().getItemId(n));
            }
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            list.scrollToPosition(n);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
            if (holder == null) {
                throw new IllegalArgumentException(idName + " has no row " + n);
            }
            View row = holder.itemView;
            View part = row.hasOnClickListeners() ? row : firstTappable(row);
            (part == null ? row : part).performClick();
        } else if (view instanceof NumberPicker) {
            // a wheel turned to its value n (from 0), telling its listener as a finger's turn does
            NumberPicker wheel = (NumberPicker) view;
            Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            turn.setAccessible(true);
            turn.invoke(wheel, wheel.getMinValue() + n, true);
        } else if (view instanceof ViewPager) {
            // page n: the pager turned to it (as by swipes), then the page tapped
            ViewPager pager = (ViewPager) view;
            pager.setCurrentItem(n, false);
            shadowOf(Looper.getMainLooper()).idle();
            Method info = ViewPager.class.getDeclaredMethod("infoForChild", View.class);
            info.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                Object page = info.invoke(pager, pager.getChildAt(i));
                Field position = page == null ? null : page.getClass().getDeclaredField("position");
                if (position != null) {
                    position.setAccessible(true);
                }
                if (position != null && n == position.getInt(page)) {
                    View part = pager.getChildAt(i).hasOnClickListeners() ? pager.getChildAt(i) : firstTappable(pager.getChildAt(i));
                    (part == null ? pager.getChildAt(i) : part).performClick();
                    break;
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            while (group.getChildCount() == 1 && group.getChildAt(0) instanceof ViewGroup) {
                group = (ViewGroup) group.getChildAt(0);
            }
            if (n < 0 || n >= group.getChildCount()) {
                throw new IllegalArgumentException(idName + " has no item " + n);
            }
            View item = group.getChildAt(n);
            View part = item.hasOnClickListeners() ? item : firstTappable(item);
            (part == null ? item : part).performClick();
        } else {
            throw new IllegalArgumentException(idName + " is no list");
        }
        follow();
    }

    /**
     * Answers the system's permission dialog that is up (the app asked through
     * requestPermissions) the way a user who taps "Allow" does: the permissions are granted and
     * the app gets the result. With no such dialog up but a system settings page the app opened
     * to have an access switched on, the user switches it on there and comes back.
     */
    public void allow() throws Exception {
        follow(); // the request may still be on its way (a fragment's transaction)
        if (permissionRequest == null && settingsPage != null) {
            switchOn();
            return;
        }
        if (permissionRequest == null) {
            throw new IllegalArgumentException("no permission request is up");
        }
        String[] names = permissionRequest.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        Intent request = permissionRequest;
        permissionRequest = null;
        shadowOf(permissionAsker).receiveResult(request, Activity.RESULT_OK, answer);
        follow();
    }

    /**
     * The user on the system settings page the app opened: switches the access on (all-files
     * access, or installing unknown apps) and goes back, so the app gets the page's result.
     */
    private void switchOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent page = settingsPage;
        settingsPage = null;
        if (Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(page.getAction())) {
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        } else {
            shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                    app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        }
        shadowOf(settingsAsker).receiveResult(page, Activity.RESULT_OK, null);
        follow();
    }

    /**
     * Another app opens the main screen with a link, as an app that knows the screen does: an
     * explicit ACTION_VIEW Intent with the link's Uri (the manifest names no scheme for it).
     * Android lets another app's Intent in only to an exported screen.
     */
    public void link(String uri) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName main = new ComponentName(app, "com.solnelio.ui.main.MainActivity");
        if (!app.getPackageManager().getActivityInfo(main, 0).exported) {
            throw new IllegalArgumentException("Permission Denial: " + main.getClassName() + " is not exported");
        }
        app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setComponent(main)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        follow();
    }

    /** What the app started that this app does not handle (another app's screen, the dialer ...), oldest first. */
    public List<Intent> handedOver() {
        return handedOver;
    }

    /**
     * The other app's answer to a request handed over to it for a result (the gallery's picked
     * image ...): the screen on top, which asked, gets it as from that app.
     */
    public void answer(Intent request, int resultCode, Intent data) throws Exception {
        shadowOf(current()).receiveResult(request, resultCode, data);
        follow();
    }

    /** The text of the toast shown last (toasts are no windows here), null when none was. */
    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first view in the row that takes taps (a row that listens only on one of its parts). */
    private static View firstTappable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstTappable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A finger drag across the shown view with this id, from one point to another given as
     * fractions of its width and height (0 to 1), in small steps: a swipe, or a stroke of a pen.
     */
    public void drag(String idName, float fromX, float fromY, float toX, float toY) throws Exception {
        View view = need(idName);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x0 = at[0] + fromX * view.getWidth();
        float y0 = at[1] + fromY * view.getHeight();
        float x1 = at[0] + toX * view.getWidth();
        float y1 = at[1] + toY * view.getHeight();
        long down = SystemClock.uptimeMillis();
        int steps = 10;
        for (int step = 0; step <= steps + 1; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(step, steps) / (float) steps;
            MotionEvent event = MotionEvent.obtain(down, down + 16L * step, action, x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        follow();
    }

    /**
     * Swipes row n (from 0) of a list to the left, as a finger does, and taps button b (from 0)
     * of what the swipe reveals (the row's swipe menu, e.g. its delete button).
     */
    public void swipeRow(String idName, int n, int b) throws Exception {
        View view = need(idName);
        if (!(view instanceof AdapterView)) {
            throw new IllegalArgumentException(idName + " is no list");
        }
        AdapterView<?> list = (AdapterView<?>) view;
        View row = list.getChildAt(n - list.getFirstVisiblePosition());
        if (row == null) {
            throw new IllegalArgumentException(idName + " has no row " + n);
        }
        float y = (row.getTop() + row.getHeight() / 2f) / list.getHeight();
        drag(idName, 0.9f, y, 0.1f, y);
        List<View> revealed = new ArrayList<>();
        tappables(row, revealed);
        if (b < 0 || b >= revealed.size()) {
            throw new IllegalArgumentException("the swipe revealed no button " + b + " in row " + n + " of " + idName);
        }
        revealed.get(b).performClick();
        follow();
    }

    private static void tappables(View view, List<View> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners()) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tappables(group.getChildAt(i), into);
            }
        }
    }

    /** The back key, to the topmost window. */
    public void back() throws Exception {
        List<View> roots = windows();
        if (roots.isEmpty()) {
            return;
        }
        View target = roots.get(roots.size() - 1);
        long now = SystemClock.uptimeMillis();
        target.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        target.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        follow();
    }

    /** The system re-creates the top activity (a rotation): it saves its state and comes back from it. */
    public void recreate() throws Exception {
        stack.get(stack.size() - 1).recreate();
        follow();
    }

    /** All texts shown on screen, for checks. */
    public String shownText() {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) {
            texts(root, out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || !onScreen(view)) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * The texts of the shown views that have a size inside their window: a view of no width or
     * height, or one lying outside its parent's area, hides what it holds (content below the fold
     * still counts: it scrolls into view).
     */
    public String sizedText() {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) {
            sizedTexts(root, out);
        }
        return out.toString();
    }

    private static void sizedTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || !onScreen(view) || view.getWidth() == 0
                || view.getHeight() == 0 || !insideParent(view)) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                sizedTexts(group.getChildAt(i), out);
            }
        }
    }

    private static boolean insideParent(View view) {
        if (!(view.getParent() instanceof ViewGroup)) {
            return true;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        int top = parent.getScrollY();
        return view.getBottom() > top && view.getTop() < top + parent.getHeight();
    }

    /** Prints every window's view tree: class, id, text (a web view's URL), visibility. Hidden subtrees are cut. */
    public void print(PrintStream out) {
        Activity top = current();
        out.println("== " + (top == null ? "(no activity)" : top.getClass().getName()));
        for (View root : windows()) {
            dump(out, root, "");
        }
        if (ShadowToast.shownToastCount() > toastsPrinted) {
            toastsPrinted = ShadowToast.shownToastCount();
            out.println("toast \"" + lastToast() + "\"");
        }
        if (permissionRequest != null) {
            out.println("(system dialog: permission request; `allow` answers it)");
        } else if (settingsPage != null) {
            out.println("(system settings page: " + settingsPage.getAction() + "; `allow` switches it on)");
        }
    }

    private static void dump(PrintStream out, View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(idName(view));
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            line.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
        }
        if (view instanceof WebView) {
            line.append(" url=").append(((WebView) view).getUrl()); // the page it loads (nothing is drawn here)
        }
        boolean hidden = view.getVisibility() != View.VISIBLE;
        if (hidden) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        } else if (!onScreen(view)) {
            line.append(" (off screen)");
            hidden = true;
        }
        out.println(line);
        if (!hidden && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(out, group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "0x" + Integer.toHexString(view.getId());
        }
    }

    /** Renders the topmost window to a PNG file. */
    public void png(String file) throws Exception {
        List<View> roots = windows();
        if (roots.isEmpty()) {
            throw new IllegalArgumentException("no screen");
        }
        View root = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : roots) {
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen (" + root.getWidth() + "x" + root.getHeight() + ") -> " + file);
    }
}
