/* Backend stand-in (see Backend): the share callback. sns/sharesucc records a post shared by a
 * signed-in user: the share is kept in the "shares" list and counted on the post, whose share
 * count the feed shows. Test-side only. */
package com.solnelio.backend;

import static com.solnelio.backend.Backend.reply;
import static com.solnelio.backend.Store.str;

import com.google.gson.JsonObject;

import java.util.Map;

final class ShareEndpoints {

    private static final int SUCCEED = 1;
    private static final int FAILED = 0;
    private static final int NEED_LOGIN = 3;
    /** The share types the app sends: 1 WeChat, 2 Weibo, 3 Moments, 4 others. */
    private static final String TYPES = "1234";

    private ShareEndpoints() {
    }

    static void addTo(Map<String, Backend.Handler> r) {
        r.put("/sns/sharesucc", ShareEndpoints::shared);
    }

    /** A post shared (id, type): counted on the post and kept in the "shares" list. */
    private static JsonObject shared(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        JsonObject post = s.find("posts", "id", q.get("id"));
        String type = q.get("type");
        if (post == null || type.length() != 1 || !TYPES.contains(type)) {
            return reply(FAILED, "分享的动态不存在", null);
        }
        post.addProperty("share_num", String.valueOf(Integer.parseInt("0" + str(post, "share_num")) + 1));
        JsonObject share = new JsonObject();
        share.addProperty("post_id", q.get("id"));
        share.addProperty("uid", uid);
        share.addProperty("type", type);
        s.list("shares").add(share);
        return reply(SUCCEED, "ok", null);
    }
}
