package com.solnelio.jobs;

import com.solnelio.ui.my.AddPassengersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J50: frequent passengers lists the passengers stored for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class J50PassengersTest extends AppTest {

    @Test
    public void listsMyPassengers() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");

        app.click("airTicket");
        await("the passengers", () -> app.current() instanceof AddPassengersActivity
                && app.shownText().contains("王爱丽  WANG/AILI") && app.shownText().contains("E12345678"));
    }
}
