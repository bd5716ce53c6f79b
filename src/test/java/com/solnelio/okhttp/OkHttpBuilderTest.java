package com.solnelio.okhttp;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.solnelio.util.Encryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** OkHttpBuilder.dealWithResponse: bodies of requests built with setEncrypted(true) are decrypted. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpBuilderTest {

    @Test
    public void anEncryptedReplyReachesTheListenerAsItsJson() throws Exception {
        // 16 bytes exactly (no padding block) and a longer one with multi-byte characters.
        String[] replies = {"{\"code\":1234567}", "{\"code\":1,\"data\":{\"title\":\"巴厘岛乌布别墅\",\"price\":\"￥880\"}}"};
        try (LocalServer server = new LocalServer()) {
            for (String json : replies) {
                server.body = Encryption.encrypt(json);
                final String[] body = new String[1];
                final JsonObject[] parsed = new JsonObject[1];
                OkHttpUtils.getInstance().get().setUrl(server.url("/villa_detail"), null).setEncrypted(true)
                        .execute(new OkHttpListener() {
                            @Override
                            public void onResponse(String response) {
                                body[0] = response;
                            }

                            @Override
                            public void onResponseJson(JsonObject jsonObject) {
                                parsed[0] = jsonObject;
                            }
                        });
                LocalServer.awaitOnMainLooper(parsed);
                assertEquals(json, body[0]);
                assertEquals(json, parsed[0].toString());
            }
        }
    }
}
