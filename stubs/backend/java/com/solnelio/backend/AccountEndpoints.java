/* Backend stand-in (see Backend): the account screens' paths (profile and avatar, frequent
 * passengers, message center), with their own seed data read from stubs/backend/Account.json (a
 * test resource, as com/solnelio/backend/Account.json). Test-side only. */
package com.solnelio.backend;

import static com.solnelio.backend.Backend.reply;
import static com.solnelio.backend.Endpoints.needLogin;
import static com.solnelio.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.util.Base64;
import java.util.Map;

final class AccountEndpoints {

    private static final int SUCCEED = 1;
    private static final int NEED_LOGIN = 3;
    private static final int PAGE_SIZE = 10;
    private static final String[] PROFILE = {"post_province", "post_city", "post_area", "user_address"};
    private static final String[] PASSENGER = {"name", "first_name", "last_name", "sex", "birthdate",
            "nationality", "passport", "passport_expiry", "phone"};

    private AccountEndpoints() {
    }

    /** Adds the account paths to the routes, each over a fresh copy of Account.json. */
    static void addTo(Map<String, Backend.Handler> r) {
        JsonObject data = Store.read("Account.json");
        r.put("/user_info", (q, s) -> userInfo(data, q, s));
        r.put("/user_update", (q, s) -> userUpdate(data, q, s));
        r.put("/headupload", AccountEndpoints::avatar);
        r.put("/message_center", (q, s) -> messageCenter(data, q, s));
        r.put("/api/Airlineticket/PassportList", (q, s) -> passengers(data, q, s));
        r.put("/api/Airlineticket/AddUserInfo", (q, s) -> savePassenger(data, q, s, false));
        r.put("/api/Airlineticket/EditPassport", (q, s) -> savePassenger(data, q, s, true));
        r.put("/api/Airlineticket/DelPassport", (q, s) -> removePassenger(data, q, s));
        Endpoints.ENCRYPTED.add("/message_center");
    }

    private static JsonObject row(JsonObject data, String list, String field, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The profile (UserInfoBean): the user's row with its stored postal address. */
    private static JsonObject userInfo(JsonObject data, Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        JsonObject user = s.find("users", "id", uid);
        if (user == null) {
            return needLogin();
        }
        JsonObject out = new JsonObject();
        out.addProperty("username", str(user, "nickname"));
        for (String f : new String[]{"headerimg", "name", "phone", "email"}) {
            out.addProperty(f, str(user, f));
        }
        JsonObject profile = row(data, "profiles", "uid", uid);
        for (String f : PROFILE) {
            out.addProperty(f, str(profile, f));
        }
        return reply(SUCCEED, "ok", out);
    }

    /** Stores the posted profile fields (name, phone, email, address); a new phone sent with the
     *  mark of a code (ForgetPasswordActivity's phone update) needs the code sent to that phone. */
    private static JsonObject userUpdate(JsonObject data, Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        JsonObject user = s.find("users", "id", uid);
        if (user == null) {
            return needLogin();
        }
        if (q.params.containsKey("mark") && LoginEndpoints.matching(s, q.get("phone"), q.get("mark"), q.get("code")) == null) {
            return reply(Endpoints.FAILED, "验证码错误", null);
        }
        for (String f : new String[]{"name", "phone", "email"}) {
            if (q.params.containsKey(f)) {
                user.addProperty(f, q.get(f));
            }
        }
        JsonObject profile = row(data, "profiles", "uid", uid);
        if (profile == null) {
            profile = new JsonObject();
            profile.addProperty("uid", uid);
            data.getAsJsonArray("profiles").add(profile);
        }
        for (String f : PROFILE) {
            if (q.params.containsKey(f)) {
                profile.addProperty(f, q.get(f));
            }
        }
        return reply(SUCCEED, "修改成功", null);
    }

    /**
     * headupload(token, type, head: the picture in Base64): kept in "avatars" (its bytes for the
     * image host, Backend.keepImage) and made the user's headerimg, whose address the reply names.
     */
    private static JsonObject avatar(Backend.Request q, Store s) {
        JsonObject user = s.find("users", "id", s.userOf(q.get("token")));
        if (user == null) {
            return needLogin();
        }
        BufferedImage picture = Backend.picture(Base64.getMimeDecoder(), q.get("head"));
        if (picture == null) {
            return reply(Endpoints.FAILED, "图片格式有误", null);
        }
        String url = Backend.keepImage(s, "/avatar/" + str(user, "id") + "-" + (s.list("avatars").size() + 1) + "." + q.get("type"), q.get("head"));
        JsonObject row = new JsonObject();
        row.addProperty("uid", str(user, "id"));
        row.addProperty("headerimg", url);
        row.addProperty("size", picture.getWidth() + "x" + picture.getHeight());
        s.list("avatars").add(row);
        user.addProperty("headerimg", url);
        JsonObject out = new JsonObject();
        out.addProperty("headerimg", url);
        return reply(SUCCEED, "上传成功", out);
    }

    /** message_center(token, type, page): the user's messages of that type (UserMessageBean). */
    private static JsonObject messageCenter(JsonObject data, Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        JsonArray mine = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("message_center")) {
            JsonObject m = e.getAsJsonObject();
            if (uid.equals(str(m, "uid")) && q.get("type").equals(str(m, "type"))) {
                mine.add(m);
            }
        }
        int from = (Math.max(1, q.getInt("page", 1)) - 1) * PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(mine.size(), from + PAGE_SIZE); i++) {
            page.add(mine.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("mes", page);
        return reply(SUCCEED, "ok", out);
    }

    /** The user's frequent passengers (PassengersInfoBean list). */
    private static JsonObject passengers(JsonObject data, Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        JsonArray mine = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("passengers")) {
            if (uid.equals(str(e.getAsJsonObject(), "uid"))) {
                mine.add(e);
            }
        }
        return reply(SUCCEED, "ok", mine);
    }

    /** Adds a passenger, or (edit) changes the user's passenger of the posted id. */
    private static JsonObject savePassenger(JsonObject data, Backend.Request q, Store s, boolean edit) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        JsonObject p;
        if (edit) {
            p = row(data, "passengers", "id", q.get("id"));
            if (p == null || !uid.equals(str(p, "uid"))) {
                return reply(Endpoints.FAILED, "no such passenger", null);
            }
        } else {
            p = new JsonObject();
            p.addProperty("id", String.valueOf(600 + data.getAsJsonArray("passengers").size()));
            p.addProperty("uid", uid);
            data.getAsJsonArray("passengers").add(p);
        }
        for (String f : PASSENGER) {
            if (q.params.containsKey(f)) {
                p.addProperty(f, q.get(f));
            }
        }
        return reply(SUCCEED, "ok", null);
    }

    private static JsonObject removePassenger(JsonObject data, Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        JsonArray all = data.getAsJsonArray("passengers");
        for (int i = 0; i < all.size(); i++) {
            JsonObject p = all.get(i).getAsJsonObject();
            if (q.get("id").equals(str(p, "id")) && uid.equals(str(p, "uid"))) {
                all.remove(i);
                return reply(SUCCEED, "ok", null);
            }
        }
        return reply(Endpoints.FAILED, "no such passenger", null);
    }
}
