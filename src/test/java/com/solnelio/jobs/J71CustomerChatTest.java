package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solnelio.dev.Device;
import com.solnelio.ui.main.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J71: the customer-service chat goes to WeChat through the served OpenSDK: with WeChat on the
 * phone (as a device has it) the SDK opens WeChat and asks it, through WeChat's provider, for the
 * chat of the app's customer-service account; the consult tab and the Me tab both lead there.
 */
@RunWith(RobolectricTestRunner.class)
public class J71CustomerChatTest extends AppTest {

    /**
     * The request that Device.wechatRequests records for the chat. The consult tab and the Me tab
     * both send this same request.
     */
    private static final String CHAT = "/openCustomerServiceChat [YOUR_WECHAT_APP_ID, YOUR_WECHAT_CORP_ID,"
            + " https://work.weixin.qq.com/kfid/YOUR_KF_ID]";

    @Test
    public void chatOpensInWeChat() throws Exception {
        Device.install(Device.WECHAT);
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);

        app.pick("main_common_tablayout", 3);
        app.click("layout_call_online");
        // The recorded requests add up across taps, so after this first tap there is exactly one.
        assertEquals(Arrays.asList(CHAT), Device.wechatRequests());
        // The first intent handed over by the app opens WeChat's package.
        assertEquals(Device.WECHAT, app.handedOver().get(0).getComponent().getPackageName());

        // Tab 4 is the Me tab, as in MeJobsTest.
        app.pick("main_common_tablayout", 4);
        app.click("consult_css");
        assertEquals(Arrays.asList(CHAT, CHAT), Device.wechatRequests());
        // Even after handing over to WeChat, the app is still on its main screen.
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void withoutWeChatTheUserIsToldToInstallIt() throws Exception {
        // WeChat is not installed here, so the same tap only shows the install prompt and hands
        // over nothing.
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("main_common_tablayout", 3);
        app.click("layout_call_online");
        assertEquals("您没有安装微信客户端,请下载安装后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(app.handedOver().isEmpty());
    }
}
