package com.solnelio.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GetBuilder's response cache: replies kept as CacheBean rows in Realm and served from there. */
@RunWith(RobolectricTestRunner.class)
public class GetBuilderTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static Map<String, String> page(String n) {
        Map<String, String> params = new HashMap<>();
        params.put("page", n);
        return params;
    }

    private static final class Reply extends OkHttpListener {
        final String[] body = new String[1];

        @Override
        public void onResponse(String response) {
            body[0] = response;
        }
    }

    private static final class Cached extends LocalDataListener {
        final String[] body = new String[1];
        final JsonObject[] json = new JsonObject[1];

        @Override
        public void onResponse(String response) {
            body[0] = response;
        }

        @Override
        public void onResponseJson(JsonObject jsonObject) {
            json[0] = jsonObject;
        }
    }

    @Test
    public void aCachedReplyIsReadBackWithoutARequest() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.body = "{\"code\":1,\"data\":{\"title\":\"Hotel Tugu\"}}";
            Reply reply = new Reply();
            OkHttpUtils.getInstance().get().setUrl(server.url("/hotel_list"), page("1")).context(app)
                    .setCache(true).execute(reply);
            LocalServer.awaitOnMainLooper(reply.body);
            assertEquals(server.body, reply.body[0]);

            Cached cached = new Cached();
            OkHttpUtils.getInstance().get().setUrl(server.url("/hotel_list"), page("1")).context(app)
                    .readFromCache(cached);
            assertEquals(server.body, cached.body[0]);
            assertEquals("Hotel Tugu", cached.json[0].getAsJsonObject("data").get("title").getAsString());
            assertEquals(1, server.hits.get());
        }
    }

    @Test
    public void freshCacheIsServedAndAStaleOneIsFetchedAgainAndReplaced() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.body = "{\"v\":1}";
            Reply first = new Reply();
            OkHttpUtils.getInstance().get().setUrl(server.url("/recommend"), null).context(app)
                    .setCache(true).execute(first);
            LocalServer.awaitOnMainLooper(first.body);

            // Within persistTime: the stored reply, no request.
            Cached fresh = new Cached();
            Reply unused = new Reply();
            OkHttpUtils.getInstance().get().setUrl(server.url("/recommend"), null).context(app)
                    .setPersistTime(OkHttpBuilder.SIX_HOUR).setCache(true).formLocalThenInternet(fresh, unused);
            assertEquals("{\"v\":1}", fresh.body[0]);
            assertEquals(1, server.hits.get());

            // Older than persistTime: the network, and the row is updated rather than shadowed.
            server.body = "{\"v\":2}";
            Thread.sleep(20);
            Cached stale = new Cached();
            Reply refetched = new Reply();
            OkHttpUtils.getInstance().get().setUrl(server.url("/recommend"), null).context(app)
                    .setPersistTime(10).setCache(true).formLocalThenInternet(stale, refetched);
            LocalServer.awaitOnMainLooper(refetched.body);
            assertEquals("{\"v\":2}", refetched.body[0]);
            assertNull(stale.body[0]);
            assertEquals(2, server.hits.get());

            Cached again = new Cached();
            OkHttpUtils.getInstance().get().setUrl(server.url("/recommend"), null).context(app).readFromCache(again);
            assertEquals("{\"v\":2}", again.body[0]);

            // A query that was never stored is not served another's reply.
            Cached other = new Cached();
            OkHttpUtils.getInstance().get().setUrl(server.url("/recommend"), page("2")).context(app).readFromCache(other);
            assertNull(other.body[0]);
        }
    }
}
