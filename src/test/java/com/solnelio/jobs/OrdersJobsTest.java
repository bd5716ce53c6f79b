package com.solnelio.jobs;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.solnelio.ui.my.NewOrderInfoActivity;
import com.solnelio.ui.my.PayActivity;

import org.robolectric.RuntimeEnvironment;

/** Base of the order, coupon and score job tests: Alice signed in, on the main screen's "me" tab. */
abstract class OrdersJobsTest extends AppTest {

    protected void signedInOnMeTab() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");
    }

    /** Alice's first order (SN20261210001), from its details to the payment screen. */
    protected void openPayment() throws Exception {
        signedInOnMeTab();
        app.click("layout_allOrder");
        await("all orders", () -> shows("订单号:SN20261210001"));
        app.pick("recycler_myorder", 0);
        // The details screen can be current before its pay button exists, so this waits for both.
        await("the order's details", () -> app.current() instanceof NewOrderInfoActivity && app.find("tv_order_pay") != null);
        app.click("tv_order_pay");
        await("the payment screen", () -> app.current() instanceof PayActivity
                && shows("SN20261210001") && shows("¥ 9600"));
    }

    protected boolean shows(String text) {
        return app.shownText().contains(text);
    }

    protected void assertNotShown(String text) {
        assertFalse(text + " is shown", shows(text));
    }

    /** Opens a screen the live UI no longer links to, with the extras its old callers put. */
    protected void open(Class<? extends Activity> screen, String... extras) throws Exception {
        // Android requires this flag when an activity is started from the application context, not
        // from an activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Extras are name and value pairs. A trailing name with no value is ignored.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        RuntimeEnvironment.getApplication().startActivity(intent);
        app.follow();
    }
}
