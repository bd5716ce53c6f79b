package com.solnelio.jobs;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

/** Base of the order, coupon and score job tests: Alice signed in, on the main screen's "me" tab. */
abstract class OrdersJobsTest extends AppTest {

    protected void signedInOnMeTab() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");
    }

    protected boolean shows(String text) {
        return app.shownText().contains(text);
    }

    protected void assertNotShown(String text) {
        assertFalse(text + " is shown", shows(text));
    }

    /** Opens a screen the live UI no longer links to, with the extras its old callers put. */
    protected void open(Class<? extends Activity> screen, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        RuntimeEnvironment.getApplication().startActivity(intent);
        app.follow();
    }
}
