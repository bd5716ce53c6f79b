package com.solnelio.jobs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solnelio.backend.Backend;
import com.solnelio.backend.Store;
import com.solnelio.common.ApiHost;
import com.solnelio.dev.AppDriver;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;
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

    /**
     * Logs in through the login screen as a user does, starting on the main screen: the Me tab,
     * its 登录 button, the phone-state permission dialog (when it comes up: 去设置, then the
     * system's Allow), phone and password typed, the agreement ticked, 登录. Returns once the
     * main screen is back on top and its Me tab shows the signed-in user; fails the test when the
     * login does not get there.
     */
    protected void logIn(String phone, String password) throws Exception {
        openLogin();
        app.type("ed_login_intput_username", phone);
        app.type("ed_longin_input_password", password);
        if (!((CheckBox) app.find("cb_agreement")).isChecked()) {
            app.click("cb_agreement");
        }
        app.click("tv_login_in");
        await("the Me tab of the signed-in user", () -> app.current() instanceof MainActivity
                && app.find("layout_withoutLogin") == null && app.find("nickName") != null
                && ((TextView) app.find("nickName")).length() > 0);
    }

    /**
     * From the main screen to the login screen as a user goes: the Me tab, its 登录 button, and
     * the phone-state permission dialog passed when it comes up (去设置, then the system's Allow).
     */
    protected void openLogin() throws Exception {
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("main_common_tablayout", 4);
        app.click("button_login");
        await("the login screen", () -> app.current() instanceof LoginandRegisterActivity);
        if (app.find("android:id/button1") != null) {
            app.click("android:id/button1");
            app.allow();
        }
    }

    /**
     * The code the backend's SMS / e-mail stand-in sent last to this phone or address (it prints
     * it instead of sending it): what the user reads in the message.
     */
    protected String codeSentTo(String to) {
        List<JsonObject> sent = backend.store().where("sms_codes", r -> Store.str(r, "to").equals(to));
        if (sent.isEmpty()) {
            throw new AssertionError("no code was sent to " + to + "; backend served " + backend.log());
        }
        return Store.str(sent.get(sent.size() - 1), "code");
    }

    /** Lets replies and timers run until done holds (at most 15 s); fails the test otherwise. */
    protected void await(String what, Callable<Boolean> done) throws Exception {
        if (!app.waitFor(15000, done)) {
            app.print(System.out);
            throw new AssertionError("timed out waiting for " + what + "; backend served " + backend.log());
        }
    }

    /** The phone typed into the screen's phone field and a code asked for it (发送成功). */
    protected void phoneCodeSent(String phone) throws Exception {
        app.type("ed_input_phonenumber", phone);
        app.click("tv_send_auth_code");
        await("the code sent", () -> "发送成功".equals(app.lastToast()));
    }

    /** Waits until no thread of that class (a screen's code countdown) runs any more. */
    protected void awaitCountdownEnded(Class<? extends Thread> countdown) throws Exception {
        await("the countdown thread ended", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(countdown::isInstance));
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The WeChat app's answer once its user agrees: the auth response sent to the app's
     *  WXEntryActivity the way WeChat sends it (its token, content, sdk version, package and the
     *  OpenSDK channel's checksum of them). */
    protected void weChatAnswers(SendAuth.Req request, String authCode) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = authCode;
        resp.state = request.state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        int sdkVersion = 638067200;
        Intent answer = new Intent().setClassName(RuntimeEnvironment.getApplication(), WXEntryActivity.class.getName())
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeEnvironment.getApplication().startActivity(answer);
        app.follow();
    }
}
