/* Stand-in for the app backend's feed handlers (see Backend, Endpoints): the nickname the feed
 * asks for (sns/setnickname), a post's comments (sns/getleavewordlist, deleting one's own with
 * sns/delleavemes), liking, reporting and deleting posts (sns/like, sns/report, sns/delmes),
 * publishing a post (sns/setmesnew: the text first, then each photo under the same key), the Qiniu
 * upload token for a video (upload_token_info), and the villa search and past stays a post links
 * to (search, history_complete_order). Posts, comments, users and orders are the Store's own
 * (data.json), so the feed (sns/main) lists what is posted here. Test-side only. */
package com.solnelio.backend;

import static com.solnelio.backend.Backend.reply;
import static com.solnelio.backend.Endpoints.needLogin;
import static com.solnelio.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class DynamicsEndpoints {

    private static final int SUCCEED = 1;
    private static final int FAILED = 0;
    private static final int NEED_LOGIN = 3;
    private static final int MAX_NICKNAME = 16;
    /** The Qiniu account the stand-in signs upload tokens for (its keys are the stand-in's own). */
    private static final String QINIU_ACCESS_KEY = "solnelio-standin";
    private static final String QINIU_SECRET_KEY = "solnelio-standin-secret";
    private static final String QINIU_BUCKET = "solnelio-sns-video";

    private DynamicsEndpoints() {
    }

    static void addTo(Map<String, Backend.Handler> r) {
        r.put("/sns/setnickname", DynamicsEndpoints::setNickname);
        r.put("/sns/getleavewordlist", DynamicsEndpoints::comments);
        r.put("/sns/delleavemes", DynamicsEndpoints::deleteComment);
        r.put("/sns/like", DynamicsEndpoints::like);
        r.put("/sns/report", DynamicsEndpoints::report);
        r.put("/sns/delmes", DynamicsEndpoints::deletePost);
        r.put("/sns/setmesnew", DynamicsEndpoints::publish);
        r.put("/upload_token_info", DynamicsEndpoints::uploadToken);
        r.put("/search", DynamicsEndpoints::search);
        r.put("/history_complete_order", DynamicsEndpoints::pastStays);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static JsonObject userInfo(Store s, String uid) {
        JsonObject u = s.find("users", "id", uid);
        JsonObject info = new JsonObject();
        info.addProperty("uid", uid);
        info.addProperty("nickname", str(u, "nickname"));
        info.addProperty("headerimg", str(u, "headerimg"));
        return info;
    }

    // ------------------------------------------------------------------ nickname

    /** Sets the signed-in user's feed name (nickname): not blank, at most 16 characters. */
    private static JsonObject setNickname(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        String name = q.get("nickname");
        if (name.trim().isEmpty() || name.length() > MAX_NICKNAME) {
            return reply(FAILED, "昵称不合法", null);
        }
        s.find("users", "id", uid).addProperty("nickname", name);
        return reply(SUCCEED, "设置成功", null);
    }

    // ------------------------------------------------------------------ comments

    /** A post's (m_id) comments, newest first (DynamicsCommentsList), is_self for the viewer. */
    private static JsonObject comments(Backend.Request q, Store s) {
        if (s.find("posts", "id", q.get("m_id")) == null) {
            return reply(FAILED, "动态不存在", null);
        }
        String viewer = s.userOf(q.get("token"));
        List<JsonObject> rows = s.where("comments", c -> str(c, "post_id").equals(q.get("m_id")));
        JsonArray list = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject c = rows.get(i);
            JsonObject word = new JsonObject();
            word.addProperty("id", str(c, "id"));
            word.addProperty("mes_content", str(c, "text"));
            word.addProperty("time", str(c, "time"));
            word.addProperty("is_self", str(c, "uid").equals(viewer) ? 1 : 0);
            word.add("user_info", userInfo(s, str(c, "uid")));
            if (str(c, "reply_uid").isEmpty()) {
                word.addProperty("replay_user_info", ""); // the app reads "" as no reply target
            } else {
                word.add("replay_user_info", userInfo(s, str(c, "reply_uid")));
            }
            list.add(word);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return reply(SUCCEED, "ok", data);
    }

    /** Deletes a comment (l_id) of the signed-in user. */
    private static JsonObject deleteComment(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        JsonObject c = s.find("comments", "id", q.get("l_id"));
        if (c == null || !str(c, "uid").equals(uid)) {
            return reply(FAILED, "只能删除自己的评论", null);
        }
        s.list("comments").remove(c);
        return reply(SUCCEED, "删除成功", null);
    }

    // ------------------------------------------------------------------ likes, reports, deletes

    /** Likes the post (id) for the signed-in user, or takes the like back when there is one. */
    private static JsonObject like(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        JsonObject p = s.find("posts", "id", q.get("id"));
        if (p == null) {
            return reply(FAILED, "动态不存在", null);
        }
        JsonArray likers = p.getAsJsonArray("like_uids");
        JsonPrimitive me = new JsonPrimitive(uid);
        if (!likers.remove(me)) {
            likers.add(me);
        }
        return reply(SUCCEED, "ok", null);
    }

    /** Keeps a report on a post (m_id): the reason's text comes as device_token, the reporter's
     * feed name as content. */
    private static JsonObject report(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        if (s.find("posts", "id", q.get("m_id")) == null || q.get("device_token").isEmpty()) {
            return reply(FAILED, "举报失败", null);
        }
        JsonObject r = new JsonObject();
        r.addProperty("post_id", q.get("m_id"));
        r.addProperty("uid", uid);
        r.addProperty("reason", q.get("device_token"));
        s.list("reports").add(r);
        return reply(SUCCEED, "举报成功", null);
    }

    /** Deletes a post (m_id) of the signed-in user, with its comments. */
    private static JsonObject deletePost(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        JsonObject p = s.find("posts", "id", q.get("m_id"));
        if (p == null || !str(p, "uid").equals(uid)) {
            return reply(FAILED, "只能删除自己的动态", null);
        }
        s.list("posts").remove(p);
        for (JsonObject c : s.where("comments", c -> str(c, "post_id").equals(str(p, "id")))) {
            s.list("comments").remove(c);
        }
        return reply(SUCCEED, "删除成功", null);
    }

    // ------------------------------------------------------------------ publishing

    /**
     * The text step (content, villa_id, img_len, type 3 or 6 for a hotel, share) creates the post
     * under its key; each photo step (key, imgdata: the picture's bytes in Base64, img_index) adds
     * one picture to the user's post with that key, keeping its pixel size. Both answer the post's
     * id and share info (SendDynamicResultBean).
     */
    private static JsonObject publish(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        if (q.params.containsKey("imgdata")) {
            return addPhoto(q, s, uid);
        }
        int images = q.getInt("img_len", 0);
        String villaId = q.get("villa_id").isEmpty() ? "0" : q.get("villa_id");
        if (q.get("content").trim().isEmpty() && images == 0) {
            return reply(FAILED, "请输入内容", null);
        }
        if (!villaId.equals("0") && s.find(q.get("type").equals("6") ? "hotels" : "villas", "id", villaId) == null) {
            return reply(FAILED, "关联的产品不存在", null);
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", String.valueOf(lastPostId(s) + 1));
        p.addProperty("uid", uid);
        p.addProperty("key", q.get("key"));
        p.addProperty("villa_id", Integer.parseInt(villaId));
        p.addProperty("type", "晒单");
        p.addProperty("time", now());
        p.add("like_uids", new JsonArray());
        p.addProperty("share_num", "0");
        p.addProperty("text", q.get("content"));
        p.addProperty("img_len", images);
        p.add("img", new JsonArray());
        p.add("img_sizes", new JsonArray());
        s.list("posts").add(p);
        return reply(SUCCEED, "发布成功", result(s, p));
    }

    private static int lastPostId(Store s) {
        int last = 0;
        for (JsonObject p : s.where("posts", p -> true)) {
            last = Math.max(last, Integer.parseInt(str(p, "id")));
        }
        return last;
    }

    private static JsonObject addPhoto(Backend.Request q, Store s, String uid) {
        List<JsonObject> mine = s.where("posts", p -> str(p, "uid").equals(uid) && !q.get("key").isEmpty()
                && str(p, "key").equals(q.get("key")));
        if (mine.isEmpty()) {
            return reply(FAILED, "动态不存在", null);
        }
        JsonObject p = mine.get(0);
        JsonArray img = p.getAsJsonArray("img");
        int index = q.getInt("img_index", -1);
        if (index != img.size() || index >= p.get("img_len").getAsInt()) {
            return reply(FAILED, "图片顺序有误", null);
        }
        BufferedImage picture = Backend.picture(Base64.getDecoder(), q.get("imgdata"));
        if (picture == null) {
            return reply(FAILED, "图片格式有误", null);
        }
        img.add(Backend.keepImage(s, "/post/" + str(p, "id") + "-" + (index + 1) + ".jpg", q.get("imgdata")));
        p.getAsJsonArray("img_sizes").add(picture.getWidth() + "x" + picture.getHeight());
        return reply(SUCCEED, "上传成功", result(s, p));
    }

    /** SendDynamicResultBean.DataBean: the post's id and what a share of it carries. */
    private static JsonObject result(Store s, JsonObject p) {
        JsonObject villa = s.find("villas", "id", str(p, "villa_id"));
        JsonArray img = p.getAsJsonArray("img");
        JsonObject share = new JsonObject();
        share.addProperty("title", villa == null ? "晒单分享" : str(villa, "title"));
        try {
            share.addProperty("desc", URLEncoder.encode(str(p, "text"), "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        share.addProperty("weibo", str(p, "text"));
        share.addProperty("share_img", villa != null ? str(villa, "img") : img.size() > 0 ? img.get(0).getAsString() : "");
        share.addProperty("share_url", "https://m.solnelio.example/sns/" + str(p, "id"));
        JsonObject data = new JsonObject();
        data.addProperty("id", str(p, "id"));
        data.add("share_info", share);
        return data;
    }

    /**
     * A Qiniu upload token for the signed-in user's video, as Qiniu's Auth.uploadToken makes it:
     * access key, the HMAC-SHA1 signature of the encoded put policy, the encoded put policy.
     */
    private static JsonObject uploadToken(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", QINIU_BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        policy.addProperty("endUser", uid);
        Base64.Encoder url = Base64.getUrlEncoder();
        String encoded = url.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        String sign;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(QINIU_SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            sign = url.encodeToString(mac.doFinal(encoded.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", QINIU_ACCESS_KEY + ":" + sign + ":" + encoded);
        return reply(SUCCEED, "ok", data);
    }

    // ------------------------------------------------------------------ linking a villa

    /** Villas (type 1) and destinations (type 2) whose name holds the words (resource). */
    private static JsonObject search(Backend.Request q, Store s) {
        String words = q.get("resource").trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        if (words.isEmpty()) {
            return reply(SUCCEED, "ok", found);
        }
        for (JsonObject v : s.where("villas", v -> str(v, "villa_name").toLowerCase(Locale.ROOT).contains(words))) {
            found.add(hit(Integer.parseInt(str(v, "id")), str(v, "villa_name"), 1));
        }
        for (JsonObject d : s.where("destinations", d -> str(d, "name").toLowerCase(Locale.ROOT).contains(words))) {
            found.add(hit(Integer.parseInt(str(d, "id")), str(d, "name"), 2));
        }
        return reply(SUCCEED, "ok", found);
    }

    private static JsonObject hit(int id, String name, int type) {
        JsonObject h = new JsonObject();
        h.addProperty("data_id", id);
        h.addProperty("keywords", name);
        h.addProperty("type", type);
        return h;
    }

    /** The villas of the signed-in user's orders whose stay is over (HasVillaBean), latest first. */
    private static JsonObject pastStays(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        String today = LocalDate.now().toString();
        List<JsonObject> orders = s.where("orders", o -> str(o, "uid").equals(uid) && str(o, "type").equals("villa")
                && !str(o, "etime").isEmpty() && str(o, "etime").compareTo(today) < 0);
        JsonArray stays = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject villa = s.find("villas", "id", str(orders.get(i), "p_id"));
            if (villa == null) {
                continue;
            }
            JsonObject stay = new JsonObject();
            stay.addProperty("product_id", str(villa, "id"));
            stay.addProperty("type", 1);
            stay.addProperty("name", str(villa, "villa_name"));
            stay.addProperty("dname", str(villa, "dname"));
            stay.addProperty("image", str(villa, "img"));
            stays.add(stay);
        }
        return reply(SUCCEED, "ok", stays);
    }
}
