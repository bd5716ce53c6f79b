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

        // the seeded one, saved as it stands
        app.click("tv_passenger_edit");
        app.click("btn_submit");
        await("the list again", () -> app.current() instanceof AddPassengersActivity);
        // a new passenger, with the pickers' dates and a country from the list (row 1: 中国)
        app.click("btn_add_passenger");
        app.type("et_userName", "李雷");
        app.type("et_firstName", "LI");
        app.type("et_lastName", "LEI");
        app.type("et_idNumber", "G87654321");
        app.click("button_male");
        app.click("layout_bornDate");
        // btnSubmit confirms the date picker with its preset date, so no date is typed. The same
        // applies to the expiry date below.
        app.click("btnSubmit");
        app.click("layout_country");
        app.pick("listView_country", 1);
        app.click("layout_idLastDate");
        app.click("btnSubmit");
        app.click("btn_submit");
        // A new row has the same format as the seeded one: Chinese name, two spaces, then
        // first/last in Latin letters.
        await("the new passenger", () -> app.current() instanceof AddPassengersActivity && app.shownText().contains("李雷  LI/LEI"));
    }
}
