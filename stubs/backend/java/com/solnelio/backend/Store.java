/* Stand-in for the app backend's database (see Backend): an in-memory store seeded from
 * stubs/backend/data.json (destinations, themes, villas, hotels, groups, users, posts, comments,
 * coupons, score, orders ...), with the login sessions the backend hands out (token, refresh
 * token and session cookie per login). Backend calls it under its own lock. */
package com.solnelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {

    private final JsonObject data;
    /** token -> {user id, refresh token, session cookie id} */
    private final Map<String, String[]> sessions = new HashMap<>();
    private int issued;

    private Store(JsonObject data) {
        this.data = data;
    }

    public static Store seeded() {
        return new Store(read("data.json"));
    }

    /** A seed file of this package (com/solnelio/backend), as JSON. */
    static JsonObject read(String file) {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream(file), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read com/solnelio/backend/" + file, e);
        }
    }

    /** The named list's rows (live: adding to it stores). */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public synchronized JsonObject object(String name) {
        return data.has(name) && data.get(name).isJsonObject() ? data.getAsJsonObject(name) : null;
    }

    /** The rows of a list that the test accepts, in stored order. */
    public synchronized List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (test.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The first row whose field, as text, equals value; null if none. */
    public synchronized JsonObject find(String name, String field, String value) {
        List<JsonObject> rows = where(name, r -> value != null && value.equals(str(r, field)));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A field as text ("" when absent or null). */
    public static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ------------------------------------------------------------------ sessions

    /** Opens a session for the user: {token, refresh token, session cookie id}. */
    public synchronized String[] openSession(String userId) {
        issued++;
        String token = "tk-" + userId + "-" + issued;
        String refresh = "rf-" + userId + "-" + issued;
        String cookie = "ss-" + userId + "-" + issued;
        sessions.put(token, new String[]{userId, refresh, cookie});
        return new String[]{token, refresh, cookie};
    }

    /** The id of the user whose live session has this cookie id (kept across refreshes); null if none. */
    public synchronized String userOfCookie(String cookie) {
        for (String[] session : sessions.values()) {
            if (session[2].equals(cookie)) {
                return session[0];
            }
        }
        return null;
    }

    /** Ends the session of this token (logout): the token and its cookie stop working. */
    public synchronized boolean closeSession(String token) {
        return token != null && sessions.remove(token) != null;
    }

    /** The id of the user whose session this token is; null when it is none. */
    public synchronized String userOf(String token) {
        String[] session = token == null ? null : sessions.get(token);
        return session == null ? null : session[0];
    }

    /**
     * Exchanges a token for a new one when the refresh token is that session's; the old token
     * stops working. Null (nothing changes) otherwise.
     */
    public synchronized String refresh(String oldToken, String refreshToken) {
        String[] session = sessions.get(oldToken);
        if (session == null || !session[1].equals(refreshToken)) {
            return null;
        }
        sessions.remove(oldToken);
        issued++;
        String token = "tk-" + session[0] + "-" + issued;
        sessions.put(token, session);
        return token;
    }
}
