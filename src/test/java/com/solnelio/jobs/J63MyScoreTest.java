package com.solnelio.jobs;

import com.solnelio.ui.my.MyScoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J63: my score lists the user's usable points (opened as its callers open it: no extras). */
@RunWith(RobolectricTestRunner.class)
public class J63MyScoreTest extends OrdersJobsTest {

    @Test
    public void listsTheUsersScore() throws Exception {
        signedInOnMeTab();
        // The screen is opened with no extras, and it must still list the usable points.
        open(MyScoreActivity.class);
        await("usable score", () -> app.current() instanceof MyScoreActivity
                && shows("注册奖励积分") && shows("¥200"));
    }
}
