package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solnelio.common.Constants;
import com.solnelio.dev.AppDriver;
import com.solnelio.ui.main.AdvertisementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J01: the privacy agreement gates the first start. */
@RunWith(RobolectricTestRunner.class)
public class J01AgreementTest extends AppTest {

    @Test
    public void cancelStoresNothingAcceptGoesOnAndIsRemembered() throws Exception {
        // first start: the dialog; cancel closes the app and stores nothing
        app = AppDriver.launch();
        // tv_ok is only found while the agreement dialog is up.
        assertNotNull("agreement dialog", app.find("tv_ok"));
        app.click("tv_cancel");
        // Cancel finishes the only screen, so there is no current activity.
        assertNull("the app closed", app.current());
        // The default is false, so false here means no flag was stored.
        assertFalse(prefs(Constants.spName).getBoolean("isShowAgreementDialog", false));
        assertTrue("nothing was requested", backend.log().isEmpty());

        // next start: the dialog again; accepting stores the flag and goes on to the splash
        app = AppDriver.launch();
        app.click("tv_ok");
        assertTrue(prefs(Constants.spName).getBoolean("isShowAgreementDialog", false));
        assertEquals(AdvertisementActivity.class, app.current().getClass());
        // The app is closed so the next launch is a fresh start that reads the stored flag.
        app.close();

        // a later start goes straight on, without the dialog
        app = AppDriver.launch();
        assertNull(app.find("tv_ok"));
        assertEquals(AdvertisementActivity.class, app.current().getClass());
    }
}
