/* Backend stand-in (see Backend): the login screens' paths (password and SMS login, registration by
 * phone or e-mail, password reset, WeChat or Weibo login with a phone bound afterwards, the
 * device-token upload, logout). It checks passwords against the Store's users, hands out a token (Store.openSession) and
 * a session cookie, and stands in for the SMS / e-mail gateway: each code it makes is printed on
 * stdout ("backend: code for ...") instead of being sent, and kept in the store's "sms_codes" list,
 * which the checks compare with. The WeChat side (the accounts WeChat knows and the auth codes it
 * hands out), the Weibo side (its accounts and their access tokens) and the bindings are seeded
 * from stubs/backend/Login.json. Test-side only. */
package com.solnelio.backend;

import static com.solnelio.backend.Backend.reply;
import static com.solnelio.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

final class LoginEndpoints {

    private static final int SUCCEED = 1;
    private static final int FAILED = 0;
    private static final int NEED_LOGIN = 3;
    /** user_login_other / user_bound_other: the third-party account has no phone bound yet. */
    private static final int NOT_BOUND = 2;

    private LoginEndpoints() {
    }

    static void addTo(Map<String, Backend.Handler> r) {
        JsonObject data = Store.read("Login.json");
        Random random = new Random();
        r.put("/user_login", LoginEndpoints::login);
        r.put("/send_token", (q, s) -> sendToken(data, random));
        r.put("/send_code", (q, s) -> sendCode(data, random, q, s));
        r.put("/dynamic_login", (q, s) -> smsLogin(q, s));
        r.put("/phone_is_repeat", LoginEndpoints::phoneIsNew);
        r.put("/user_phone_verify", (q, s) -> reply(SUCCEED, "ok", markOf(newCode(s, random, q.get("phone")))));
        r.put("/user_phone_available", LoginEndpoints::checkCode);
        r.put("/user_register", LoginEndpoints::registerByPhone);
        r.put("/user_rest_pwd", LoginEndpoints::resetPassword);
        r.put("/web/user/signupEmailCode", (q, s) -> emailCode(random, q, s));
        r.put("/app/user/RegisterByEmail", LoginEndpoints::registerByEmail);
        r.put("/update_device_token", LoginEndpoints::deviceToken);
        r.put("/user_loginout", LoginEndpoints::logout);
        r.put("/user_login_other", (q, s) -> loginOther(data, random, q, s));
        r.put("/user_bound_other", (q, s) -> bindOther(data, q, s));
        r.put("/user_register_other", (q, s) -> registerOther(data, q, s));
        Endpoints.ENCRYPTED.add("/send_token");
    }

    // ------------------------------------------------------------------ sessions and users

    /** The reply the login paths give (user_login's data): the user's fields, a new token and a
     *  session cookie for the request. */
    private static JsonObject loggedIn(Backend.Request q, Store s, JsonObject user) {
        String[] session = s.openSession(str(user, "id"));
        q.setCookie = "SOLSESSID=" + session[2] + "; path=/";
        JsonObject out = new JsonObject();
        out.addProperty("id", str(user, "id"));
        out.addProperty("name", str(user, "name"));
        out.addProperty("nickname", str(user, "nickname"));
        out.addProperty("phone", str(user, "phone"));
        out.addProperty("email", str(user, "email"));
        out.addProperty("birthday", str(user, "birthday"));
        out.addProperty("sex", str(user, "sex"));
        out.addProperty("default_headerimg", str(user, "headerimg"));
        out.addProperty("imid", "im" + str(user, "id"));
        out.addProperty("openimuid", "");
        out.addProperty("openimpassword", "");
        out.addProperty("token", session[0]);
        out.addProperty("refresh_token", session[1]);
        out.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000 + 7 * 24 * 3600));
        return out;
    }

    /** user_loginout(token): ends that session, so neither its token nor its cookie counts any more. */
    private static JsonObject logout(Backend.Request q, Store s) {
        return s.closeSession(q.get("token")) ? reply(SUCCEED, "退出成功", null) : reply(NEED_LOGIN, "请先登录", null);
    }

    /** The user of the request's session cookie (SOLSESSID, as handed out at login; it outlives the
     *  token refreshes of its session). */
    static String sessionUser(Backend.Request q, Store s) {
        return cookieId(q) == null ? null : s.userOfCookie(cookieId(q));
    }

    private static String cookieId(Backend.Request q) {
        String cookie = q.cookie == null ? "" : q.cookie;
        int at = cookie.indexOf("SOLSESSID=");
        return at < 0 ? null : cookie.substring(at + "SOLSESSID=".length()).split(";")[0].trim();
    }

    /** The third-party account to bind: the identify_key sent, else (LoginWeiboActivity hands on only
     *  the session) the one that user_login_other left pending on the request's session cookie. */
    private static String otherKey(Backend.Request q, Store s) {
        JsonObject pending = s.find("pending_other", "sid", cookieId(q));
        return q.get("identify_key").isEmpty() && pending != null ? str(pending, "identify_key") : q.get("identify_key");
    }

    private static JsonObject newUser(Store s, String phone, String email, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(100 + s.list("users").size()));
        user.addProperty("phone", phone);
        user.addProperty("email", email);
        user.addProperty("password", password);
        String handle = phone.isEmpty() ? email.split("@")[0] : phone.substring(Math.max(0, phone.length() - 4));
        user.addProperty("nickname", "用户" + handle);
        user.addProperty("name", "");
        user.addProperty("headerimg", "");
        s.list("users").add(user);
        return user;
    }

    // ------------------------------------------------------------------ codes (the SMS gateway)

    /** Makes a 6-digit code for a phone or e-mail address, prints it instead of sending it. */
    static JsonObject newCode(Store s, Random random, String to) {
        JsonObject row = new JsonObject();
        row.addProperty("to", to);
        row.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        row.addProperty("mark", "mk" + (1000 + s.list("sms_codes").size()));
        row.addProperty("verified", false);
        s.list("sms_codes").add(row);
        System.out.println("backend: code for " + to + ": " + str(row, "code") + " (stands in for the SMS / e-mail)");
        return row;
    }

    private static JsonObject markOf(JsonObject code) {
        JsonObject out = new JsonObject();
        out.addProperty("mark", str(code, "mark"));
        return out;
    }

    /** The latest code sent to this address (with this mark when one is given) if it is code. */
    static JsonObject matching(Store s, String to, String mark, String code) {
        JsonObject found = null;
        for (JsonObject row : s.where("sms_codes", r -> str(r, "to").equals(to))) {
            found = row;
        }
        if (found == null || (!mark.isEmpty() && !mark.equals(str(found, "mark"))) || !code.equals(str(found, "code"))) {
            return null;
        }
        return found;
    }

    /** The verified code row of this mark (user_phone_available passed), or null. */
    private static JsonObject verified(Store s, String mark) {
        JsonObject row = s.find("sms_codes", "mark", mark);
        return row != null && row.get("verified").getAsBoolean() ? row : null;
    }

    // ------------------------------------------------------------------ password login

    /** user_login(uid = phone or e-mail, pwd, globalRoaming). */
    private static JsonObject login(Backend.Request q, Store s) {
        String uid = q.get("uid");
        JsonObject user = uid.contains("@") ? s.find("users", "email", uid) : s.find("users", "phone", uid);
        if (user == null || !str(user, "password").equals(q.get("pwd"))) {
            return reply(FAILED, "账号或密码错误", null);
        }
        return reply(SUCCEED, "ok", loggedIn(q, s, user));
    }

    /** update_device_token(device_token, os): kept for the session's user. */
    private static JsonObject deviceToken(Backend.Request q, Store s) {
        JsonObject user = s.find("users", "id", sessionUser(q, s));
        if (user == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        user.addProperty("device_token", q.get("device_token"));
        user.addProperty("os", q.get("os"));
        return reply(SUCCEED, "ok", null);
    }

    // ------------------------------------------------------------------ SMS login

    /** send_token: a one-time token (data[0]) that send_code must bring back. */
    private static JsonObject sendToken(JsonObject data, Random random) {
        String token = "st" + Integer.toHexString(random.nextInt());
        if (!data.has("send_tokens")) {
            data.add("send_tokens", new JsonArray());
        }
        data.getAsJsonArray("send_tokens").add(token);
        JsonArray out = new JsonArray();
        out.add(token);
        return reply(SUCCEED, "ok", out);
    }

    /** send_code(phone, token, globalRoaming): a code for the phone when the token is one handed out. */
    private static JsonObject sendCode(JsonObject data, Random random, Backend.Request q, Store s) {
        JsonArray tokens = data.has("send_tokens") ? data.getAsJsonArray("send_tokens") : new JsonArray();
        for (int i = 0; i < tokens.size(); i++) {
            if (tokens.get(i).getAsString().equals(q.get("token"))) {
                tokens.remove(i);
                return reply(SUCCEED, "ok", markOf(newCode(s, random, q.get("phone"))));
            }
        }
        return reply(FAILED, "发送失败，请重试", null);
    }

    /** dynamic_login(phone, code, mark): logs in the phone's user (opening an account for a phone
     *  that has none); the user sits in data.data, the refresh token also in data. */
    private static JsonObject smsLogin(Backend.Request q, Store s) {
        String phone = q.get("phone");
        if (matching(s, phone, q.get("mark"), q.get("code")) == null) {
            return reply(FAILED, "验证码错误", null);
        }
        JsonObject user = s.find("users", "phone", phone);
        if (user == null) {
            user = newUser(s, phone, "", "");
        }
        JsonObject inner = loggedIn(q, s, user);
        JsonObject out = new JsonObject();
        out.add("data", inner);
        out.addProperty("refresh_token", str(inner, "refresh_token"));
        return reply(SUCCEED, "ok", out);
    }

    // ------------------------------------------------------------------ register, reset

    /** phone_is_repeat(phone): SUCCEED when no account has this phone yet. */
    private static JsonObject phoneIsNew(Backend.Request q, Store s) {
        if (s.find("users", "phone", q.get("phone")) != null) {
            return reply(FAILED, "该手机号已注册", null);
        }
        return reply(SUCCEED, "ok", null);
    }

    /** user_phone_available(phone, code, mark): the code is the one sent; its mark is then verified. */
    private static JsonObject checkCode(Backend.Request q, Store s) {
        JsonObject row = matching(s, q.get("phone"), q.get("mark"), q.get("code"));
        if (row == null) {
            return reply(FAILED, "验证码错误", null);
        }
        row.addProperty("verified", true);
        return reply(SUCCEED, "ok", null);
    }

    /** user_register(phone, pwd, mark, type, source): a new account for the verified phone. */
    private static JsonObject registerByPhone(Backend.Request q, Store s) {
        JsonObject row = verified(s, q.get("mark"));
        if (row == null || !str(row, "to").equals(q.get("phone"))) {
            return reply(FAILED, "请先验证手机号", null);
        }
        if (s.find("users", "phone", q.get("phone")) != null) {
            return reply(FAILED, "该手机号已注册", null);
        }
        newUser(s, q.get("phone"), "", q.get("pwd"));
        return reply(SUCCEED, "注册成功", null);
    }

    /** user_rest_pwd(pwd, mark): the new password of the verified phone's account. */
    private static JsonObject resetPassword(Backend.Request q, Store s) {
        JsonObject row = verified(s, q.get("mark"));
        if (row == null) {
            return reply(FAILED, "请先验证手机号", null);
        }
        JsonObject user = s.find("users", "phone", str(row, "to"));
        if (user == null) {
            return reply(FAILED, "该手机号未注册", null);
        }
        user.addProperty("password", q.get("pwd"));
        row.addProperty("verified", false);
        return reply(SUCCEED, "修改成功", null);
    }

    /** signupEmailCode(username): a code for an e-mail address no account has ({success, message}). */
    private static JsonObject emailCode(Random random, Backend.Request q, Store s) {
        JsonObject out = new JsonObject();
        String email = q.get("username");
        if (!email.contains("@") || s.find("users", "email", email) != null) {
            out.addProperty("success", FAILED);
            out.addProperty("message", email.contains("@") ? "该邮箱已注册" : "邮箱格式不正确");
            return out;
        }
        newCode(s, random, email);
        out.addProperty("success", SUCCEED);
        out.addProperty("message", "ok");
        return out;
    }

    /** RegisterByEmail(email, pwd, vcode, source). */
    private static JsonObject registerByEmail(Backend.Request q, Store s) {
        String email = q.get("email");
        if (matching(s, email, "", q.get("vcode")) == null) {
            return reply(FAILED, "验证码错误", null);
        }
        if (s.find("users", "email", email) != null) {
            return reply(FAILED, "该邮箱已注册", null);
        }
        newUser(s, "", email, q.get("pwd"));
        return reply(SUCCEED, "注册成功", null);
    }

    // ------------------------------------------------------------------ WeChat / Weibo

    private static JsonObject row(JsonObject data, String list, String field, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** user_login_other(type wx, code: WeChat's auth code; or type wb, wb_uid and wb_access_token:
     *  the Weibo account's uid and the token the Weibo app handed out): the bound account logs in
     *  (1); an account not bound yet gets an identify_key and a mark for LoginSmsActivity (2). */
    private static JsonObject loginOther(JsonObject data, Random random, Backend.Request q, Store s) {
        boolean weibo = "wb".equals(q.get("type"));
        JsonObject account = weibo ? row(data, "weibo_accounts", "uid", q.get("wb_uid"))
                : "wx".equals(q.get("type")) ? row(data, "wechat_accounts", "auth_code", q.get("code")) : null;
        if (account == null || weibo && !str(account, "access_token").equals(q.get("wb_access_token"))) {
            return reply(FAILED, "授权失败", null);
        }
        String key = q.get("type") + ":" + str(account, weibo ? "uid" : "openid");
        JsonObject binding = row(data, "bindings", "identify_key", key);
        if (binding != null) {
            return reply(SUCCEED, "ok", loggedIn(q, s, s.find("users", "id", str(binding, "uid"))));
        }
        JsonObject out = new JsonObject();
        out.addProperty("headerimg_url", str(account, "headimgurl"));
        out.addProperty("nickname_other", str(account, "nickname"));
        out.addProperty("identify_key", key);
        out.addProperty("mark", "ot" + Integer.toHexString(random.nextInt()));
        JsonObject pending = new JsonObject();
        pending.addProperty("sid", str(out, "mark"));
        pending.addProperty("identify_key", key);
        s.list("pending_other").add(pending);
        q.setCookie = "SOLSESSID=" + str(out, "mark") + "; path=/";
        return reply(NOT_BOUND, "ok", out);
    }

    /** user_bound_other(phone, phone_code, type, identify_key): binds the account to the phone's
     *  user (1); a phone with no account yet is kept as verified for user_register_other (2). */
    private static JsonObject bindOther(JsonObject data, Backend.Request q, Store s) {
        String key = otherKey(q, s);
        if (key.isEmpty() || row(data, "bindings", "identify_key", key) != null) {
            return reply(FAILED, "该账号已绑定", null);
        }
        JsonObject code = matching(s, q.get("phone"), "", q.get("phone_code"));
        if (code == null) {
            return reply(FAILED, "验证码错误", null);
        }
        JsonObject user = s.find("users", "phone", q.get("phone"));
        if (user == null) {
            code.addProperty("verified", true);
            code.addProperty("identify_key", key);
            return reply(NOT_BOUND, "该手机号未注册", null);
        }
        bind(data, key, str(user, "id"));
        return reply(SUCCEED, "绑定成功", loggedIn(q, s, user));
    }

    /** user_register_other(phone, identify_key, type, source): a new account for the phone that
     *  user_bound_other verified for this identify_key, bound to it. */
    private static JsonObject registerOther(JsonObject data, Backend.Request q, Store s) {
        String key = otherKey(q, s);
        JsonObject code = null;
        for (JsonObject r : s.where("sms_codes", r -> str(r, "to").equals(q.get("phone")) && key.equals(str(r, "identify_key")))) {
            code = r;
        }
        if (code == null || !code.get("verified").getAsBoolean() || s.find("users", "phone", q.get("phone")) != null) {
            return reply(FAILED, "请先验证手机号", null);
        }
        JsonObject user = newUser(s, q.get("phone"), "", "");
        JsonObject account = key.startsWith("wb:") ? row(data, "weibo_accounts", "uid", key.substring(3))
                : row(data, "wechat_accounts", "openid", key.substring(key.indexOf(':') + 1));
        if (account != null) {
            user.addProperty("nickname", str(account, "nickname"));
            user.addProperty("headerimg", str(account, "headimgurl"));
        }
        bind(data, key, str(user, "id"));
        return reply(SUCCEED, "绑定成功", loggedIn(q, s, user));
    }

    private static void bind(JsonObject data, String key, String uid) {
        JsonObject binding = new JsonObject();
        binding.addProperty("identify_key", key);
        binding.addProperty("uid", uid);
        data.getAsJsonArray("bindings").add(binding);
    }
}
