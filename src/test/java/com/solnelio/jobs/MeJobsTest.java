package com.solnelio.jobs;

import com.solnelio.dev.AppDriver;
import com.solnelio.ui.main.MainActivity;

/** Base of the Me tab's job tests: Alice signed in, and the app opened again. */
abstract class MeJobsTest extends OrdersJobsTest {

    /**
     * Alice logs in through the Me tab, then closes the app and opens it again (a new process;
     * her login stays stored), and opens the Me tab: the order counters are fetched on the first
     * visit of the Me tab in a process.
     */
    protected void aliceOpensTheAppAgain() throws Exception {
        signedInOnMeTab();
        app.close();
        // The relaunch runs in a new process, with Alice's login still stored.
        AppDriver.freshProcess();
        app = AppDriver.launch();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("main_common_tablayout", 4);
        // The name alone is not enough: "2张" only appears once the order counters, fetched on the
        // process's first Me tab visit, have arrived.
        await("Alice's Me tab", () -> shows("Alice") && shows("2张"));
    }
}
