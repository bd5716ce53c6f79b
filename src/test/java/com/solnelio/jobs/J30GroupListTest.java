/*
 * Opens the small-group list from the home screen and narrows it with the area and sort pop-ups,
 * which share recycle_filter. Results are checked by shown text and by adapter counts, where the
 * adapter has one extra footer row that opens the custom trip form. The second test runs on a
 * short screen. It pulls the list up past its end to load the second page. It then counts
 * /api/smallGroup/list entries in the backend log to prove no request goes out after the last
 * page. The helpers all work on the app and backend fields inherited from AppTest.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnelio.R;
import com.solnelio.smallgroup.GroupListActivity;
import com.solnelio.smallgroup.TravelCustomizeActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J30: small groups filtered by area and sorted by price; a group opens its page, the footer the
 * custom trip form; the list pages on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class J30GroupListTest extends AppTest {

    @Test
    public void baliGroupsByPriceOpenTheirPageAndTheCustomTrip() throws Exception {
        openGroups();
        app.click("ll_area_option");
        await("the areas", () -> shows("全部目的地") && shows("Bali"));
        // Index 1 is Bali, as the tv_area check below confirms. Index 0 is the all-destinations
        // row.
        app.pick("recycle_filter", 1);
        await("Bali's groups", () -> shows("巴厘岛蜜月4天3晚") && !shows("北海道滑雪6天5晚"));
        app.click("ll_sort_option");
        app.pick("recycle_filter", 1);
        await("cheapest first", () -> firstGroup().contains("巴厘岛乌布文化6天5晚"));
        assertEquals("Bali", ((TextView) app.find("tv_area")).getText().toString());
        // Subtracting the footer row leaves 3 groups, at positions 0 to 2.
        assertEquals(3, list().getAdapter().getItemCount() - 1); // three groups and the footer

        app.pick("recycleview_smallgrouplist", 0);
        await("the group's page", () -> app.current() instanceof WebViewActivity);
        assertEquals(StringUtils.generateGroupDetailUrl("303"), app.current().getIntent().getStringExtra("banner_url"));
        app.back();
        // With groups at 0, 1 and 2, position 3 is the footer.
        app.pick("recycleview_smallgrouplist", 3);
        await("the custom trip form", () -> app.current() instanceof TravelCustomizeActivity && shows("私人定制"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // rows past the screen: the list scrolls
    public void listPagesOnUntilTheLastPage() throws Exception {
        openGroups();
        // The first page holds 10 groups, and the second page adds one for 11.
        assertEquals(10, list().getAdapter().getItemCount() - 1);
        pullUpAtTheEnd();
        await("the second page", () -> list().getAdapter().getItemCount() - 1 == 11);
        // The count is taken after the second page arrives, so the next pull must leave it
        // unchanged.
        int requests = requests();
        // waitFor with a null condition just waits the full time.
        app.waitFor(2000, null); // the footer closes
        pullUpAtTheEnd();
        app.waitFor(2000, null);
        assertEquals("nothing asked past the last page", requests, requests());
        assertTrue(shows("普罗旺斯薰衣草9天7晚"));
    }

    private void openGroups() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.click("iv_home_travel");
        await("the groups", () -> app.current() instanceof GroupListActivity && shows("巴厘岛5天4晚私享小团"));
    }

    /** A finger scrolls the list to its end and pulls it further up, as to load more. */
    private void pullUpAtTheEnd() throws Exception {
        // Scrolls to the last adapter position, the footer, so the pull starts at the list's end.
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        app.waitFor(300, null);
        View refresh = app.find("refreshview");
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // The finger starts 10 px above the refresh view's bottom.
        float y = refresh.getHeight() - 10;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Events are 16 ms apart. y drops 150 px per move, capped at three steps, so ACTION_UP
            // lands where the last move did: y, y-150, y-300, y-450, y-450.
            MotionEvent e = MotionEvent.obtain(t, t + 16 * i, actions[i], x, y - Math.min(i, 3) * 150, 0);
            refresh.dispatchTouchEvent(e);
            // The pooled event is handed back after dispatch.
            e.recycle();
        }
        app.follow();
    }

    private RecyclerView list() {
        return (RecyclerView) app.find("recycleview_smallgrouplist");
    }

    private String firstGroup() {
        // Row 0 may not be laid out yet. Returning "" keeps await polling instead of throwing.
        RecyclerView.ViewHolder row = list().findViewHolderForAdapterPosition(0);
        return row == null ? "" : ((TextView) row.itemView.findViewById(R.id.tv_group_name)).getText().toString();
    }

    private int requests() {
        int n = 0;
        for (String r : backend.log()) {
            // Each log line ending in the list endpoint counts as one request.
            n += r.endsWith("/api/smallGroup/list") ? 1 : 0;
        }
        return n;
    }

    private boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
