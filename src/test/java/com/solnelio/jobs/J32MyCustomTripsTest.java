/*
 * Runs the app under Robolectric against the local backend to check custom trip requests. One test
 * fills in and sends the custom trip form from the group list, then finds the request in the Me
 * tab's custom trips and on its detail screen. The other two tests seed a request straight into
 * the backend's store. They then open its detail screen, once with the backend stopped and once
 * while the backend's answer is held back. openAlicesRequests adds the stored request before it
 * starts the app, so the list loaded after login already holds it.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.example.sl_calender.view.CalendarTaps;
import com.solnelio.smallgroup.CustomMyListActivity;
import com.solnelio.smallgroup.GroupListActivity;
import com.solnelio.smallgroup.MyCustomDetailActivity;
import com.solnelio.smallgroup.SubmitSuccessActivity;
import com.solnelio.smallgroup.TravelCustomizeActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.villa.CalenderActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J32: a custom trip sent from the group list's footer (J31's form) is listed under the Me tab's
 * custom trips and shown in full. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class J32MyCustomTripsTest extends AppTest {

    @Test
    public void sentCustomTripIsListedAndShown() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");
        app.pick("main_common_tablayout", 0);
        app.click("iv_home_travel");
        await("the groups", () -> app.current() instanceof GroupListActivity && shows("巴厘岛5天4晚私享小团"));
        RecyclerView groups = (RecyclerView) app.find("recycleview_smallgrouplist");
        // The custom trip form is opened from the adapter's last position. Using getItemCount() -
        // 1 finds that row however many groups the backend returns.
        app.pick("recycleview_smallgrouplist", groups.getAdapter().getItemCount() - 1);
        await("the custom trip form", () -> app.current() instanceof TravelCustomizeActivity);

        app.type("et_help_city", "巴厘岛");
        app.type("et_start_city", "上海");
        app.click("ll_tap_selectdate");
        await("the calendar", () -> app.current() instanceof CalenderActivity);
        // The tenth day of next month is tapped, and the same day is formatted as yyyy-MM-dd so
        // the later waits can match it on the form and in the list. Locale.ROOT keeps the format
        // the same whatever the default locale is.
        CalendarTaps.tapNextMonthDay(app.current().getWindow().getDecorView(), 10);
        String start = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(CalendarTaps.nextMonth(10).getTime());
        await("the start date", () -> app.current() instanceof TravelCustomizeActivity && shows(start));
        app.click("ll_tap_people_number");
        app.click("android:id/button1"); // one adult
        app.type("et_user_name", "Alice Wang");
        app.type("et_linkphone", "13800000001");
        app.click("tv_submit_groupinfo");
        assertEquals("请先输入手机号并获取验证码", ShadowToast.getTextOfLatestToast()); // no code yet
        app.click("btn_send_smscode");
        // The code is read back from the backend's sms_codes list, so this wait ends only once the
        // send request has reached the backend.
        await("the code sent", () -> backend.store().list("sms_codes").size() > 0);
        app.type("et_authcode", codeSentTo("13800000001"));
        app.click("ll_tap_selectcontacttime");
        // This is position 2 of the contact time list. The detail screen's later wait for
        // 12:00-18:00 depends on this pick.
        app.pick("select_dialog_listview", 2);
        app.click("tv_submit_groupinfo");
        await("the request sent", () -> app.current() instanceof SubmitSuccessActivity && shows("已提交") && shows("返回首页"));

        app.click("tv_go_homeindex");
        await("the main screen", () -> app.current() instanceof MainActivity);
        // Tab 4 holds the custom_my row that is clicked next.
        app.pick("main_common_tablayout", 4);
        app.click("custom_my");
        await("my custom trips", () -> app.current() instanceof CustomMyListActivity
                && shows("定制行程：巴厘岛") && shows("出发城市: 上海") && shows("预计出发日期: " + start));
        app.pick("recycle_mycustom", 0);
        await("the request in full", () -> app.current() instanceof MyCustomDetailActivity
                && shows("1成人0小孩") && shows("Alice Wang") && shows("12:00-18:00") && shows("无"));
    }

    @Test
    public void requestOpenedWhileTheNetworkIsDownSaysSo() throws Exception {
        openAlicesRequests();
        backend.stop(); // the network is down
        app.pick("recycle_mycustom", 0);
        await("the error", () -> "网络错误，请检查网络".equals(app.lastToast()));
        // A single window means the loading dialog shown for the detail request was dismissed on
        // failure, leaving only the activity's own window.
        assertEquals("no loading dialog left", 1, app.windows().size());
    }

    @Test
    public void leavingBeforeTheRequestArrivesKeepsTheAppRunning() throws Exception {
        openAlicesRequests();
        // While this block holds the store's lock, the backend's answer waits. Both the row tap
        // and the toolbar's back button therefore run before the detail request is answered.
        synchronized (backend.store()) { // the backend is slow to answer
            app.pick("recycle_mycustom", 0);
            app.click("toolbar_left_iv");
        }
        // The logged request shows the answer was sent. The extra second lets the late answer
        // reach the screen that has already closed, and the app must still be on the list.
        await("the request answered", () -> backend.log().contains("POST /api/smallGroup/inquireInfo"));
        app.waitFor(1000, null);
        assertTrue(app.current() instanceof CustomMyListActivity);
    }

    /** Alice has one custom trip request; she logs in and opens her custom trips. */
    private void openAlicesRequests() throws Exception {
        // The request goes into the store before the app starts, so the list fetched after login
        // already contains it.
        backend.store().list("custom_requests").add(aliceRequest());
        startBehindAgreement();
        logIn("13800000001", "alice123");
        app.click("custom_my");
        await("my custom trips", () -> app.current() instanceof CustomMyListActivity && shows("定制行程：巴厘岛"));
    }

    private static JsonObject aliceRequest() {
        JsonObject request = new JsonObject();
        // Every field is added as a JSON string property, numbers included, and images is left
        // empty.
        for (String[] field : new String[][]{{"id", "701"}, {"uid", "1"}, {"title", "定制行程：巴厘岛"}, {"images", ""},
                {"start_city", "上海"}, {"start_date", "2027-03-01"}, {"adult", "1"}, {"child", "0"}, {"user_name", "Alice Wang"}}) {
            request.addProperty(field[0], field[1]);
        }
        return request;
    }

    private boolean shows(String text) {
        // Matches any part of the current screen's text, so a label followed by more text still
        // counts.
        return app.shownText().contains(text);
    }
}
