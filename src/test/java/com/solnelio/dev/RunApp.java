package com.solnelio.dev;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solnelio.backend.Backend;
import com.solnelio.common.ApiHost;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app outside of `mvn test`: the backend stand-in on a free local port, the host
 * setting pointing at it, then the manifest's launcher activity in Robolectric. Prints the screen
 * and reads commands from stdin until "quit" or end of input:
 * click ID | clickin ID TEXT | tap TEXT | type ID [TEXT] | pick ID N | swipe ID N [B] | drag ID X0 Y0 X1 Y1 | back | allow | gallery FILE | weibo UID TOKEN | weibo cancel | link URI |
 * restart | wait [SECONDS] | print | png FILE | quit.
 * Robolectric builds its sandbox only from a JUnit runner, so this runs one JUnit "test".
 */
public final class RunApp {

    /**
     * Runs Session as a single JUnit test, since Robolectric builds its sandbox only under a JUnit
     * runner. Failure traces go to stderr, and the exit code is 0 only when that test passed.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics here, so ShadowFileImageDecoder's picker chooses Robolectric's native image
     * decoder for this session.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {

        @Test
        public void run() throws Exception {
            Backend backend = Backend.start();
            // Set before the app launches, so every request the app builds goes to this session's
            // backend.
            System.setProperty(ApiHost.PROPERTY, backend.url());
            System.out.println("backend stand-in at " + backend.url());
            // A comma-separated list; blank entries are skipped, and without the property nothing
            // is installed.
            for (String other : System.getProperty("solnelio.apps", "").split(",")) {
                if (!other.trim().isEmpty()) {
                    Device.install(other.trim()); // other apps of the phone, e.g. com.autonavi.minimap
                }
            }
            // the phone's gallery holds a few photos and a short video, as a phone does
            Device.addPhoto("IMG_20261201_101500.jpg", 1200, 900, 0x3A7BD5);
            Device.addPhoto("IMG_20261201_101620.jpg", 900, 1200, 0x2E9E5B);
            Device.addVideo("VID_20261201_102000.mp4", 8000);
            // The finally block stops the backend and clears the property even when launch or a
            // command throws.
            try {
                AppDriver app = AppDriver.launch();
                app.print(System.out);
                System.out.println("commands: click ID | clickin ID TEXT | tap TEXT | type ID [TEXT] | pick ID N | swipe ID N [B] | drag ID X0 Y0 X1 Y1 | back | allow | gallery FILE | weibo UID TOKEN | weibo cancel | link URI | restart | wait [SECONDS] | print | png FILE | quit");
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null; ) {
                    // Split into at most three parts: the command, its first argument, and the
                    // rest of the line kept whole, so TEXT may hold spaces. A blank line gives
                    // [""], which falls through every branch and prints nothing.
                    String[] cmd = line.trim().split("\\s+", 3);
                    System.out.println("> " + line.trim());
                    try {
                        if (cmd[0].equals("quit")) {
                            break;
                        } else if (cmd[0].equals("print")) {
                            app.print(System.out);
                        } else if (cmd[0].equals("wait")) {
                            // real time for replies; the app's clock runs 4x as fast (timers)
                            app.waitFor(1000L * (cmd.length > 1 ? Integer.parseInt(cmd[1]) : 8), null);
                        } else if (cmd[0].equals("click") && cmd.length == 2) {
                            app.click(cmd[1]);
                        } else if (cmd[0].equals("clickin") && cmd.length == 3) {
                            app.clickIn(cmd[2], cmd[1]); // the part with this id in the row that shows the text
                        } else if (cmd[0].equals("tap") && cmd.length >= 2) {
                            // substring(4) drops "tap" and its separator, so TEXT of any number of
                            // words passes as typed.
                            app.tap(line.trim().substring(4).trim());
                        } else if (cmd[0].equals("type") && cmd.length >= 2) {
                            app.type(cmd[1], cmd.length == 3 ? cmd[2] : ""); // without TEXT: the field cleared
                        } else if (cmd[0].equals("pick") && cmd.length == 3) {
                            app.pick(cmd[1], Integer.parseInt(cmd[2]));
                        } else if (cmd[0].equals("swipe") && cmd.length == 3) {
                            String[] rowAndButton = cmd[2].split("\\s+");
                            // B defaults to 0 when only the row is given.
                            app.swipeRow(cmd[1], Integer.parseInt(rowAndButton[0]),
                                    rowAndButton.length > 1 ? Integer.parseInt(rowAndButton[1]) : 0);
                        } else if (cmd[0].equals("drag") && cmd.length == 3) {
                            // from (X0, Y0) to (X1, Y1), as fractions of the view's width and height
                            String[] at = cmd[2].split("\\s+");
                            app.drag(cmd[1], Float.parseFloat(at[0]), Float.parseFloat(at[1]), Float.parseFloat(at[2]), Float.parseFloat(at[3]));
                        } else if (cmd[0].equals("allow")) {
                            app.allow();
                        } else if (cmd[0].equals("gallery") && cmd.length >= 2) {
                            // the gallery app picks this image file for the request handed over to it last
                            List<Intent> asked = app.handedOver();
                            if (asked.isEmpty()) {
                                throw new IllegalArgumentException("nothing was handed over to the gallery");
                            }
                            // substring(8) drops "gallery" and its separator, so the path may hold
                            // spaces. A relative path resolves against the working directory.
                            Uri picked = Uri.fromFile(new File(line.trim().substring(8).trim()).getAbsoluteFile());
                            // The last intent handed over is answered, whatever app it was meant
                            // for.
                            app.answer(asked.get(asked.size() - 1), Activity.RESULT_OK, new Intent().setData(picked));
                        } else if (cmd[0].equals("weibo") && (cmd.length == 3 || cmd.length == 2 && cmd[1].equals("cancel"))) {
                            // the Weibo app answers the sign-in request handed over to it last: its user (account UID) agrees, or cancels
                            Intent asked = null;
                            // Keeps the last intent addressed to the Weibo package. Intents
                            // without an explicit component are passed over.
                            for (Intent sent : app.handedOver()) {
                                asked = sent.getComponent() != null && sent.getComponent().getPackageName().equals(Device.WEIBO) ? sent : asked;
                            }
                            if (asked == null) {
                                throw new IllegalArgumentException("nothing was handed over to Weibo");
                            }
                            // "weibo UID TOKEN" answers RESULT_OK with Device's sign-in data;
                            // "weibo cancel" answers RESULT_CANCELED with no data.
                            app.answer(asked, cmd.length == 3 ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                                    cmd.length == 3 ? Device.weiboAnswer(cmd[1], cmd[2]) : null);
                        } else if (cmd[0].equals("link") && cmd.length == 2) {
                            app.link(cmd[1]); // another app opens the main screen with this link
                        } else if (cmd[0].equals("restart")) {
                            // the app closed and opened again in a new process; what it stored stays
                            app = app.restart();
                        } else if (cmd[0].equals("back")) {
                            app.back();
                        } else if (cmd[0].equals("png") && cmd.length == 2) {
                            app.png(cmd[1]);
                        } else if (!cmd[0].isEmpty()) {
                            System.out.println("? " + line);
                        }
                    } catch (IllegalArgumentException e) {
                        System.out.println(e.getMessage());
                    }
                    // Printed after every line, unknown commands included. Once no activity is
                    // current, the loop ends.
                    System.out.println("(on " + (app.current() == null ? "nothing" : app.current().getClass().getSimpleName()) + ")");
                    if (app.current() == null) {
                        System.out.println("(the app has closed)");
                        break;
                    }
                }
            } finally {
                // The backend stops first, then the host setting is cleared.
                backend.stop();
                System.clearProperty(ApiHost.PROPERTY);
            }
        }
    }
}
