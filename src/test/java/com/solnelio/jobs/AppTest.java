package com.solnelio.jobs;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnelio.backend.Backend;
import com.solnelio.common.ApiHost;
import com.solnelio.dev.AppDriver;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the job tests: a fresh backend stand-in per test, the host setting pointing at it, and
 * the app started from its launcher activity, as a user starts it.
 */
public abstract class AppTest {

    protected Backend backend;
    protected AppDriver app;

    @Before
    public void startBackend() throws Exception {
        AppDriver.freshProcess();
        backend = Backend.start();
        System.setProperty(ApiHost.PROPERTY, backend.url());
    }

    @After
    public void stopBackend() {
        if (app != null) {
            app.close();
        }
        System.clearProperty(ApiHost.PROPERTY);
        backend.stop();
    }

    /** Starts the app and accepts the agreement the way a user does: a tap on its OK. */
    protected AppDriver startBehindAgreement() throws Exception {
        app = AppDriver.launch();
        app.click("tv_ok");
        return app;
    }

    /** Lets replies and timers run until done holds (at most 15 s); fails the test otherwise. */
    protected void await(String what, Callable<Boolean> done) throws Exception {
        if (!app.waitFor(15000, done)) {
            app.print(System.out);
            throw new AssertionError("timed out waiting for " + what + "; backend served " + backend.log());
        }
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
