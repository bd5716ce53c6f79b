package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.MyCouponActivity;
import com.solnelio.ui.my.NewOrderInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J06: once the feed has loaded the counters, the home tab's message box tells of the newest
 *  unread order, else of usable score, else of new dynamics; a tap opens what it tells of. */
@RunWith(RobolectricTestRunner.class)
public class J06MessageBoxTest extends AppTest {

    @Test
    public void unreadOrderReminderOpensTheOrder() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");
        // The counters load only once the feed has been opened.
        countersLoad();
        await("the order reminder", () -> app.find("order_breathe_layout") != null && shows("您有待处理的订单"));
        app.click("order_breathe_layout");
        await("the order's details", () -> app.current() instanceof NewOrderInfoActivity
                && shows("订单号: SN20261210001") && shows("待付金额: ¥9600"));
        // The intent carries the order's id, not the order number shown on screen.
        assertEquals("9001", app.current().getIntent().getStringExtra("orderid"));
    }

    @Test
    public void scoreThenDynamicsRemindersAndNoneForAGuest() throws Exception {
        // a guest: the order counter asks for a login, so no reminder comes
        startBehindAgreement();
        countersLoad();
        await("the order counter", () -> backend.log().contains("GET /new_order_list"));
        // Two seconds allow any later request to arrive, so a missing score request means none was
        // made.
        app.waitFor(2000, null);
        assertFalse(backend.log().contains("GET /user_integral"));
        // No box of any kind appears for a guest.
        assertNull(app.find("msg_dialog_order"));
        assertNull(app.find("msg_dialog_score"));
        assertNull(app.find("msg_dialog_dynamic"));

        // Bob, with no orders but a usable score entry: the score reminder opens his coupons
        JsonObject score = new JsonObject();
        score.addProperty("id", "702");
        score.addProperty("uid", "2");
        score.addProperty("name", "注册奖励积分");
        score.addProperty("price", 100);
        score.addProperty("etime", "2027-06-30");
        // overdue 0 marks the entry as usable.
        score.addProperty("overdue", 0);
        backend.store().list("score").add(score);
        // Added before the restart, so the new start's score fetch sees it.
        app = app.restart();
        logIn("13800000002", "bob12345");
        countersLoad();
        await("the score reminder", () -> app.find("score_breathe_layout") != null && shows("您的积分即将失效"));
        // With no orders, the next reminder in turn is the score one.
        assertNull(app.find("msg_dialog_order"));
        app.click("score_breathe_layout");
        await("my coupons", () -> app.current() instanceof MyCouponActivity);
        app.back();

        // next start, the score read: the dynamics reminder opens the dynamics tab
        app = app.restart();
        countersLoad();
        await("the dynamics reminder", () -> app.find("dynamic_breathe_layout") != null && shows("您的动态收到了赞"));
        app.click("dynamic_breathe_layout");
        // Item 2 of the main pager is the dynamics tab.
        assertEquals(2, ((ViewPager) app.find("main_activity_view_pager")).getCurrentItem());
    }

    /** The user opens the dynamics tab (the feed then loads the counters) and goes back home. */
    private void countersLoad() throws Exception {
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("main_common_tablayout", 2);
        await("the feed", () -> backend.log().contains("POST /sns/main"));
        app.pick("main_common_tablayout", 0);
    }

    private boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
