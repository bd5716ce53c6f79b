/*
 * Covers the hotel detail page. A stay chosen in the calendar and guests chosen in the picker
 * change the listed rooms, the reviews open from the page, and a photo tap opens the photo viewer.
 * Other cases check that the picker remembers a child's age and that a signed-in user's collect
 * tap is stored for hotel 201. The last checks that five adults in one room get no room and that a
 * guest's collect tap leads to login.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.sl_calender.view.CalendarTaps;
import com.solnelio.backend.Store;
import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.hotel.HotelDetailCommentActivity;
import com.solnelio.hotel.OptionPeopleActivity;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.villa.CalenderActivity;
import com.solnelio.ui.villa.VillaPhotoviewActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J27: a hotel's rooms for the chosen stay and guests, its reviews and photos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class J27HotelDetailTest extends HotelJobsTest {

    @Test
    public void roomsForTwoNightsTwoRoomsAndAChildReviewsAndPhotos() throws Exception {
        startBehindAgreement();
        openBaliHotel();

        app.click("ll_select_date_detail");
        await("the calendar", () -> app.current() instanceof CalenderActivity);
        // Check-in on the 10th of next month and check-out on the 12th gives two nights that
        // always lie in the future.
        CalendarTaps.tapNextMonthDay(app.current().getWindow().getDecorView(), 10);
        CalendarTaps.tapNextMonthDay(app.current().getWindow().getDecorView(), 12);
        app.click("submit");
        // The expected check-in is built from the same date the tap used, formatted yyyy-MM-dd
        // with Locale.ROOT so it does not depend on the default locale.
        String checkin = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(CalendarTaps.nextMonth(10).getTime());
        await("the new stay", () -> app.current() instanceof HotelDetailActivity && shows(checkin) && shows("共2晚"));

        app.click("ll_TapPeopleOption");
        await("the guest picker", () -> app.current() instanceof OptionPeopleActivity);
        app.click("tv_roomadd");
        app.click("tv_adultadd");
        app.click("tv_kidsadd");
        // Position 5 of the age list is expected to read 5岁, as checked next.
        app.pick("recycle_optionage", 5);
        assertTrue("the child's age", shows("5岁"));
        app.click("tv_submit");
        // From one room and one adult, one added room and one added adult give 2间 and 2人.
        await("rooms for 2 rooms, 2 adults and a child", () -> app.current() instanceof HotelDetailActivity
                && shows("2间") && shows("2人") && shows("悬崖泳池别墅") && shows("含双早 可免费取消"));
        // The room query must have been sent again for the new guests.
        assertTrue(backend.log().contains("POST /hotel_house_type_new"));

        app.click("tv_view_praise");
        await("all reviews", () -> app.current() instanceof HotelDetailCommentActivity
                && shows("离机场稍远，其他都好。") && shows("Carol"));
        app.back();
        // The banner's first child holds the photo views, and child 0 of it is tapped.
        ViewGroup photos = (ViewGroup) ((ViewGroup) app.find("banner_hotel")).getChildAt(0);
        photos.getChildAt(0).performClick(); // a tap on the shown photo
        app.follow();
        await("the photos, loaded", () -> app.current() instanceof VillaPhotoviewActivity
                && app.windows().size() == 1); // its loading dialog closed
    }

    @Test
    public void guestPickerReopensWithTheChosenChildCounted() throws Exception {
        startBehindAgreement();
        openBaliHotel();
        app.click("ll_TapPeopleOption");
        await("the guest picker", () -> app.current() instanceof OptionPeopleActivity);
        app.click("tv_kidsadd");
        app.pick("recycle_optionage", 5);
        app.click("tv_submit");
        await("back on the hotel", () -> app.current() instanceof HotelDetailActivity);

        app.click("ll_TapPeopleOption");
        await("the guest picker with the child", () -> app.current() instanceof OptionPeopleActivity && shows("5岁"));
        // The child count comes back as 1 from the earlier choice.
        assertEquals("1", ((TextView) app.find("tv_kidscount")).getText().toString());
    }

    @Test
    public void signedInUserCollectsTheHotel() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");
        app.pick("main_common_tablayout", 0);
        openBaliHotel();
        app.click("image_close"); // the coupon reminder
        app.click("iv_tapcollecthotel");
        await("collected", () -> "收藏成功".equals(toast()));
        // Exactly one stored collection row must point at hotel 201.
        assertEquals(1, backend.store().where("collections", f -> Store.str(f, "p_id").equals("201")).size());
    }

    @Test
    public void tooManyGuestsForOneRoomFindNoRoomAndCollectingNeedsLogin() throws Exception {
        startBehindAgreement();
        openBaliHotel();
        app.click("ll_TapPeopleOption");
        // Starting from one adult, four taps give five adults in the one room.
        for (int i = 0; i < 4; i++) {
            app.click("tv_adultadd");
        }
        app.click("tv_submit");
        await("no room for 5 adults in 1 room", () -> shows("5人") && shows("所选日期和人数暂无可订房型"));
        assertFalse(shows("海景房"));
        // The room count stays at its starting value of 1间.
        assertEquals("1间", ((TextView) app.find("tv_roomcount")).getText().toString());

        app.click("iv_tapcollecthotel");
        await("the login screen", () -> app.current() instanceof LoginandRegisterActivity);
    }
}
