package com.solnelio.jobs;

import android.widget.CheckBox;

import com.solnelio.common.Constants;
import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.hotel.SubmitHotelOrderActivity;
import com.solnelio.ui.my.PaySuccessActivity;
import com.solnelio.ui.my.SignWriteActivity;
import com.solnelio.hotel.SeachHotelAreaActivity;
import com.solnelio.ui.main.MainActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/** Base of the hotel job tests: the home tab's hotel search, as the user finds a hotel. */
abstract class HotelJobsTest extends AppTest {

    /** A new app process shows the coupon reminder again (the flag is static). */
    @Before
    public void couponReminderNotYetClosed() {
        // The flag is static, so it keeps its value between tests in one JVM. Resetting it lets
        // the coupon reminder that openBookingForm waits for show again.
        Constants.isVillaCouponShow = false;
    }

    /** Home hotel tab → destination field → keyword; the search screen with its results. */
    protected void searchHotels(String keyword) throws Exception {
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.click("tv_bookhotel");
        app.click("tv_areaorvillaname");
        // The keyword is typed only once the picker shows its hot destinations, so it goes into
        // the loaded screen.
        await("the destination picker", () -> app.current() instanceof SeachHotelAreaActivity && shows("热门目的地"));
        app.type("et_seachview", keyword);
    }

    /** The Bali hotel found by name and opened with the home tab's search button. */
    protected void openBaliHotel() throws Exception {
        searchHotels("Bali");
        await("the search results", () -> shows("阿雅娜度假酒店"));
        app.pick("recycleSeach", 1);
        await("the hotel picked on the home tab", () -> app.current() instanceof MainActivity && shows("阿雅娜度假酒店"));
        // Picking a result only fills the home tab's field. The search button then opens the
        // hotel.
        app.click("tv_toseach");
        await("the hotel's rooms", () -> app.current() instanceof HotelDetailActivity && shows("海景房"));
    }

    /** Alice signed in through the login screen, back on the home tab. */
    protected void aliceOnHomeTab() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");
        // Tab 0 is the home tab, where the hotel search starts.
        app.pick("main_common_tablayout", 0);
    }

    /** On the Bali hotel: 2 rooms for 2 adults and a child of 5, then the cancellable rate's booking form. */
    protected void openBookingForm() throws Exception {
        openBaliHotel();
        // The reminder appears because the flag was reset before the test. It is closed before the
        // guest options are opened.
        await("the reminder of Alice's coupons", () -> shows("你有450元优惠券未使用"));
        app.click("image_close");
        app.click("ll_TapPeopleOption");
        // Each add raises a count by one: 2 rooms and 2 adults, as the await below checks, and one
        // child whose age is picked from the list.
        app.click("tv_roomadd");
        app.click("tv_adultadd");
        app.click("tv_kidsadd");
        app.pick("recycle_optionage", 5);
        app.click("tv_submit");
        await("the rooms for the guests", () -> app.current() instanceof HotelDetailActivity && shows("2间") && shows("2人")
                && shows("含双早 可免费取消"));
        app.click("ll_roomtype_item"); // the last shown rate: breakfast, free cancellation
        await("the booking form", () -> app.current() instanceof SubmitHotelOrderActivity && shows("阿雅娜度假酒店")
                && shows("海景房") && shows("2晚2间房"));
    }

    /** Fills the form as Alice (guest, SMS code, card, terms) and submits it: the success screen. */
    protected void bookTheRoom() throws Exception {
        app.type("et_checkinfo_xing1", "Wang");
        app.type("et_checkinfo_ming1", "Alice");
        app.click("btn_send_smscode");
        // Waits until the backend has stored a code, so codeSentTo has one to read.
        await("the code sent", () -> backend.store().list("sms_codes").size() > 0);
        app.type("et_authcode", codeSentTo("13800000001"));
        await("the phone verified", () -> "验证成功".equals(toast()));
        app.click("ll_tap_selectvisatype");
        app.pick("options1", 0);
        app.click("btnSubmit");
        app.type("et_visa_number", "4111111111111111");
        app.click("ll_tap_selectvisadate");
        app.pick("year", 2);
        app.click("btnSubmit");
        app.click("tv_userclause");
        await("the terms", () -> app.current() instanceof SignWriteActivity);
        app.click("btn_submit");
        // Agreeing on the terms screen returns to the same form with the checkbox ticked.
        await("the terms agreed", () -> app.current() instanceof SubmitHotelOrderActivity && ((CheckBox) app.find("cb_userclause")).isChecked());
        app.click("tv_tap_gosubmit");
        await("the booking placed", () -> app.current() instanceof PaySuccessActivity && shows("HT"));
    }

    protected boolean shows(String text) {
        // This is a substring match anywhere in the shown text, so a shorter text also matches
        // longer labels that contain it.
        return app.shownText().contains(text);
    }

    protected static String toast() {
        // Only the latest toast is seen, so an earlier one is hidden by any toast shown after it.
        return ShadowToast.getTextOfLatestToast();
    }
}
