/*
 * Sends a villa inquiry for one night. openInquiry logs Alice in, picks check-in three days ahead
 * and check-out four days ahead, then taps the first rate row's booking button. The other tests
 * cover a missing phone, the backend stopping during the submit, and a guest's code countdown
 * ending when the form closes. termsSignedForAlice fills the form and signs the terms that the
 * first tv_pay_content tap brings up, so the next tap sends the inquiry.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.sl_calender.view.CalendarTaps;
import com.solnelio.ui.my.ConsultSucceedActivity;
import com.solnelio.ui.my.MyOrderConsultSubmitActivity;
import com.solnelio.ui.my.SignWriteActivity;
import com.solnelio.ui.villa.CalenderActivity;
import com.solnelio.ui.villa.VillaNewRoomBookActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J22: one night is below Villa Samsara's two-night minimum, so Alice sends an inquiry instead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp") // a tall screen: this month and the next laid out
public class J22VillaInquiryTest extends VillaJobsTest {

    @Test
    public void anInquiryForOneNight() throws Exception {
        openInquiry();
        // The header pairs the one night picked in the calendar with Samsara's four bedrooms.
        assertTrue(shows("Villa Samsara") && shows("1晚4卧"));
        termsSignedForAlice();
        // This is the second tap on tv_pay_content, and with the terms already signed it submits
        // the inquiry.
        app.click("tv_pay_content");
        await("the inquiry sent", () -> app.current() instanceof ConsultSucceedActivity && shows("联系人: Alice Wang"));
        // The first stored inquiry is the one just sent, since each test starts with a fresh
        // backend holding none.
        String number = backend.store().list("inquiries").get(0).getAsJsonObject().get("order_number").getAsString();
        assertTrue(shows("订单号: " + number));
    }

    @Test
    public void noPhoneNoInquiry() throws Exception {
        openInquiry();
        app.type("etAppointName", "Alice Wang");
        // An empty phone while the name and e-mail are filled makes the phone check the one that
        // fails.
        app.type("etAppointPhone", "");
        app.type("etEmail", "alice@solnelio.example");
        app.click("tv_pay_content");
        assertEquals("请填写手机号码", app.lastToast());
        assertFalse(backend.log().contains("POST /add_simple_inquire"));
    }

    @Test
    public void submittingWhileTheNetworkIsDownClosesTheLoadingDialog() throws Exception {
        openInquiry();
        termsSignedForAlice();
        // Stopping the backend after the terms are signed makes the submit request fail. The wait
        // then requires the loading dialog to close, leaving only the activity's window.
        backend.stop(); // the network is down
        app.click("tv_pay_content");
        await("the loading dialog closed", () -> app.windows().size() == 1);
    }

    @Test
    public void aGuestLeavingAfterACodeEndsItsCountdown() throws Exception {
        openSamsarasPackage();
        orderWithoutLogin(); // no room picked: an inquiry
        await("the inquiry form", () -> app.current() instanceof MyOrderConsultSubmitActivity);
        app.type("etAppointPhone", ALICE);
        app.click("register_get_code_tv");
        await("the code sent", () -> "发送成功".equals(app.lastToast()));
        app.back();
        // Waits until no instance of the inquiry form's TimeThread is alive any more.
        awaitCountdownEnded(MyOrderConsultSubmitActivity.TimeThread.class);
    }

    /** Logged in: Villa Samsara's rooms for one night, in three days; its rate's 提交咨询. */
    private void openInquiry() throws Exception {
        startBehindAgreement();
        logIn(ALICE, ALICE_PASSWORD);
        openSamsara();
        app.click("villa_detail_order_textview");
        await("the room types", () -> app.current() instanceof VillaNewRoomBookActivity);
        app.click("date_in");
        await("the calendar", () -> app.current() instanceof CalenderActivity);
        // Check-in three days from today and check-out four days from today: one night, below the
        // two-night minimum, so the rate offers 提交咨询.
        tapDay(3);
        tapDay(4);
        app.click("submit");
        await("one night's rate", () -> app.current() instanceof VillaNewRoomBookActivity && shows("共1晚")
                && app.find("recycle_detail") != null && shows("提交咨询"));
        // Taps tv_booking_now inside the first rate row, which for one night is the 提交咨询 the wait
        // above required.
        tapIn("recycle_detail", 0, "tv_booking_now");
        await("the inquiry form", () -> app.current() instanceof MyOrderConsultSubmitActivity);
    }

    /** Alice's name, phone and e-mail typed; 提交咨询 shows the terms first, which she signs. */
    private void termsSignedForAlice() throws Exception {
        app.type("etAppointName", "Alice Wang");
        app.type("etAppointPhone", ALICE);
        app.type("etEmail", "alice@solnelio.example");
        app.click("tv_pay_content");
        await("the terms", () -> app.current() instanceof SignWriteActivity);
        app.click("btn_submit");
        await("back on the inquiry", () -> app.current() instanceof MyOrderConsultSubmitActivity);
    }

    private void tapDay(int inDays) {
        // Today plus inDays in the default time zone. Calendar.add rolls the month and year over,
        // so the 30th of a 30-day month plus 3 is the 3rd of the next month.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, inDays);
        CalendarTaps.tapDay(app.current().getWindow().getDecorView(), day);
    }
}
