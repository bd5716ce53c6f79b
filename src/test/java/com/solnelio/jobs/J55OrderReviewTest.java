/*
 * Follows a returning user from the Me tab's rate-us dialog to the orders waiting for review, then
 * to the villa stay's review form. After the submit, it checks the newest stored review's villa id
 * and text, and that the review has no score. It then walks back, checking that the stay refuses a
 * second review and that the to-review list is empty.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solnelio.backend.Store;
import com.solnelio.ui.my.MyOrderListActivity;
import com.solnelio.ui.my.NewOrderInfoActivity;
import com.solnelio.ui.my.NewOrderVillaHotelDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J55: the Me tab's rate-us dialog opens the orders to review; the order's villa stay takes a
 *  review, which the villa's reviews keep, and the order leaves 待评价. */
@RunWith(RobolectricTestRunner.class)
public class J55OrderReviewTest extends MeJobsTest {

    @Test
    public void reviewsTheOrderFromTheMeTab() throws Exception {
        aliceOpensTheAppAgain();
        await("the rate-us dialog", () -> app.find("iv_showimg") != null);
        app.click("iv_showimg");
        await("the orders to review", () -> app.current() instanceof MyOrderListActivity && shows("订单号:SN20261001003"));
        app.pick("recycler_myorder", 0);
        await("the order", () -> app.current() instanceof NewOrderInfoActivity && shows("Villa Andaman"));
        app.pick("rv_order_items", 0);
        await("the villa stay's review entry", () -> app.find("ll_go_comment") != null);

        app.click("ll_go_comment");
        app.type("et_order_comment", "海景很美，管家服务周到。");
        app.click("tv_order_comment_submit");
        await("the review sent", () -> "评论提交成功".equals(app.lastToast()));
        JsonArray reviews = backend.store().list("reviews");
        // The review just sent is taken as the last element, so any reviews already in the store
        // do not affect the check.
        JsonObject review = reviews.get(reviews.size() - 1).getAsJsonObject();
        assertEquals("Villa Andaman (104): 海景很美，管家服务周到。", "Villa Andaman (" + Store.str(review, "villa_id") + "): " + Store.str(review, "info"));
        // Only the key's presence is checked, so a score key with any value fails.
        assertFalse("a score the form never sent", review.has("score"));

        // the order is reviewed: its stay takes no second review, and 待评价 no longer lists it
        await("the reviewed order", () -> app.current() instanceof NewOrderInfoActivity && shows("已评价"));
        app.pick("rv_order_items", 0);
        await("the reviewed stay", () -> app.current() instanceof NewOrderVillaHotelDetailActivity && shows("已评价"));
        // Once reviewed, the stay's comment entry is absent from the view tree, so find returns
        // null.
        assertNull(app.find("ll_go_comment"));
        app.back();
        // Going back onto the order reloads it, and waiting for a single window means its loading
        // dialog has closed before the next back.
        await("the order, reloaded", () -> app.current() instanceof NewOrderInfoActivity && app.windows().size() == 1);
        app.back();
        // The two backs leave the order and then the order list, landing on the Me tab.
        app.back();
        await("the Me tab", () -> app.find("to_comment_layout") != null);
        app.click("to_comment_layout");
        await("nothing to review", () -> app.current() instanceof MyOrderListActivity && shows("暂无订单"));
        assertFalse(shows("SN20261001003"));
    }
}
