package com.solnelio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataManager: the stored login session and the phone / e-mail checks of the login and order forms. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** A new process: the next getInstance builds a new DataManager over this test's application. */
    @Before
    public void startProcess() throws Exception {
        Field instance = DataManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theSessionOutlivesTheProcessUntilLogout() throws Exception {
        DataManager login = DataManager.getInstance(app);
        login.saveTempData("token", "tk-42");
        login.saveTempData("sessionId", "PHPSESSID=abc");
        login.saveTempData("nickName", "Ann");

        startProcess();
        DataManager next = DataManager.getInstance(app);
        next.init();
        assertEquals("tk-42", Constants.TOKEN);
        assertEquals("PHPSESSID=abc", Constants.SESSION_ID);
        assertEquals("Ann", Constants.NICK_NAME);

        next.clearKeyData("token");
        assertEquals("", next.getToken());
        assertEquals("PHPSESSID=abc", next.getSessionId());

        next.clearData();
        assertEquals("", next.getSessionId());
        assertNull(next.readTempData("nickName"));
        next.init();
        assertEquals("", Constants.SESSION_ID);
    }

    @Test
    public void phoneAndEmailChecksAcceptOnlyWellFormedInput() {
        DataManager dm = DataManager.getInstance(app);
        for (String ok : new String[]{"13812345678", "15900000000", "19912345678"}) {
            assertTrue(ok, dm.isMobileNO(ok));
        }
        for (String bad : new String[]{null, "", "12812345678", "1381234567", "138123456789", "+8613812345678",
                "1381234567a", "23812345678"}) {
            assertFalse(String.valueOf(bad), dm.isMobileNO(bad));
        }
        for (String ok : new String[]{"ann@example.com", "a.b+tag@mail.example.co.uk", "x_y-1@sub-domain.cn"}) {
            assertTrue(ok, dm.isEmail(ok));
        }
        for (String bad : new String[]{null, "", "ann@example", "ann@@example.com", "@example.com", "ann example@x.com",
                "ann@example.c", "ann@.com", "ann.example.com"}) {
            assertFalse(String.valueOf(bad), dm.isEmail(bad));
        }
    }
}
