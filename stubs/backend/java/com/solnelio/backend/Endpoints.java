/* Stand-in for the app backend's API handlers (see Backend): path -> handler, each answering the
 * JSON shape the app's code parses (its beans: ADBean, VillaMostHandpickBean, VillaBean,
 * NationListBean, AllCityListBean, ThemeBean, DynamicsListBean, OrderListBean, ...) with the codes
 * it checks (Constants.SUCCEED = 1, NEED_LOGIN = 3). This part: the launcher flow (StartActivity,
 * AdvertisementActivity, MainActivity) and the five main tabs. */
package com.solnelio.backend;

import static com.solnelio.backend.Backend.reply;
import static com.solnelio.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Endpoints {

    static final int SUCCEED = 1;
    static final int FAILED = 0;
    static final int NEED_LOGIN = 3;
    static final int PAGE_SIZE = 10;
    static final String POPUP_PROPERTY = "solnelio.backend.popup";

    /** Paths whose replies the app reads with setEncrypted(true). */
    static final Set<String> ENCRYPTED = new HashSet<>(Arrays.asList("/message_main"));

    static Map<String, Backend.Handler> routes() {
        Map<String, Backend.Handler> r = new LinkedHashMap<>();
        // launcher flow
        r.put("/getstartinfo", (q, s) -> reply(SUCCEED, "ok", s.object("start_ad")));
        r.put("/refreshToken", Endpoints::refreshToken);
        r.put("/coupon_popup_index", Endpoints::couponPopup);
        r.put("/get_popup", Endpoints::popup);
        // home tab
        r.put("/main", Endpoints::home);
        r.put("/app/main/mostPopularList", Endpoints::mostPopularList);
        r.put("/app/main/mostPopularData", Endpoints::mostPopularData);
        // destinations tab
        r.put("/is_earn_bonus", Endpoints::bonusActivity);
        r.put("/destination_list_nation", Endpoints::nations);
        r.put("/recommend", Endpoints::hotCities);
        r.put("/destination_list_city", Endpoints::cities);
        r.put("/theme_list", Endpoints::themes);
        // dynamics tab
        r.put("/sns/main", Endpoints::posts);
        r.put("/sns/sns_user_center", Endpoints::userPosts);
        // me tab (and the dynamics tab's order and score checks)
        r.put("/message_main", Endpoints::messages);
        r.put("/new_order_list", Endpoints::orders);
        r.put("/user_integral", Endpoints::score);
        r.put("/coupon_my_wallet", Endpoints::wallet);
        r.put("/order_is_evaluate", Endpoints::toReview);
        return r;
    }

    // ------------------------------------------------------------------ helpers

    static JsonObject needLogin() {
        return reply(NEED_LOGIN, "请先登录", null);
    }

    static JsonArray array(List<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        for (JsonElement e : rows) {
            a.add(e);
        }
        return a;
    }

    /** Rows of page n (from 1) of the given size. */
    private static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? Collections.<T>emptyList() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ launcher flow

    /** refreshToken(old_token, refresh_token): a new token for a live session, else a failure. */
    private static JsonObject refreshToken(Backend.Request q, Store s) {
        String token = s.refresh(q.get("old_token"), q.get("refresh_token"));
        if (token == null) {
            return reply(NEED_LOGIN, "登录已过期，请重新登录", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return reply(SUCCEED, "ok", data);
    }

    /**
     * The popup (ADBean.DataBean) placed at show_position / place_position, code 0 when none. The
     * system property solnelio.backend.popup (TYPE:TARGET, e.g. 2:101), when set, places one ad of
     * that jump type and target on the home screen (show_position 4, place_position 1).
     */
    private static JsonObject popup(Backend.Request q, Store s) {
        List<JsonObject> popups = s.where("popups", p -> true);
        String[] named = System.getProperty(POPUP_PROPERTY, "").split(":", 2);
        if (!named[0].trim().isEmpty()) {
            JsonObject ad = new JsonObject();
            for (String[] f : new String[][]{{"id", "0"}, {"show_position", "4"}, {"place_position", "1"}, {"title", "广告"},
                    {"images", "android.resource://com.solnelio/drawable/loading_pic_default"}, {"type", named[0].trim()},
                    {"action", named.length > 1 ? named[1] : ""}, {"is_login", "0"}}) {
                ad.addProperty(f[0], f[1]);
            }
            popups.add(0, ad);
        }
        for (JsonObject p : popups) {
            if (str(p, "show_position").equals(q.get("show_position")) && str(p, "place_position").equals(q.get("place_position"))) {
                return reply(SUCCEED, "ok", p);
            }
        }
        return reply(FAILED, "no popup", null);
    }

    /**
     * The home popup: an ad placed there (code 1), else the signed-in user's usable coupons
     * (code 2, CouponHomeBean), else nothing (code 0).
     */
    private static JsonObject couponPopup(Backend.Request q, Store s) {
        JsonObject ad = popup(q, s);
        if (ad.get("code").getAsInt() == SUCCEED) {
            return ad;
        }
        String uid = s.userOf(q.get("token"));
        List<JsonObject> usable = uid == null ? Collections.<JsonObject>emptyList() : s.where("coupons",
                c -> str(c, "uid").equals(uid) && !c.get("used").getAsBoolean() && !c.get("expired").getAsBoolean());
        if (usable.isEmpty()) {
            return reply(FAILED, "no popup", null);
        }
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        int total = 0;
        for (JsonObject c : usable) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(c, "id"));
            row.addProperty("name", str(c, "name"));
            row.addProperty("price", str(c, "price"));
            row.addProperty("min_price", str(c, "min_price"));
            row.addProperty("use_condition", "满" + str(c, "min_price")); // the popup adds 可用
            row.addProperty("endtime", str(c, "etime"));
            row.addProperty("deadline", str(c, "etime"));
            row.addProperty("use", 0);
            row.addProperty("jump_type", "4");
            row.addProperty("jump_object", "");
            list.add(row);
            total += c.get("price").getAsInt();
        }
        data.addProperty("price", String.valueOf(total));
        data.addProperty("jump_type", "1"); // its details: the wallet page
        data.addProperty("jump_object", "https://m.solnelio.example/wallet");
        data.addProperty("is_login", 1);
        data.add("list", list);
        return reply(2, "coupons", data);
    }

    // ------------------------------------------------------------------ home tab

    private static int villaCount(Store s, String desId) {
        return s.where("villas", v -> str(v, "des_id").equals(desId)).size();
    }

    /** The home page (HandpicFragmentNew.parseData): every section from the store. */
    private static JsonObject home(Backend.Request q, Store s) {
        JsonObject data = new JsonObject();
        data.add("invite", new JsonObject());
        data.add("params", s.object("home_params")); // register_rank: the new user's coupon amount
        data.add("travel", s.list("travel_stories"));
        data.add("banner_list", s.list("banners"));
        JsonArray destinations = new JsonArray();
        for (JsonObject d : s.where("destinations", d -> d.get("hot").getAsBoolean())) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Integer.parseInt(str(d, "id")));
            row.addProperty("name", str(d, "name"));
            row.addProperty("img", str(d, "img"));
            row.addProperty("count", villaCount(s, str(d, "id")));
            destinations.add(row);
        }
        data.add("destinations_list", destinations);
        data.add("timeprime_list", array(s.where("villas", v -> v.get("timeprime").getAsBoolean())));
        data.add("hot_hotel", array(s.where("hotels", h -> h.get("hot").getAsBoolean())));
        data.add("private_group", s.list("groups"));
        JsonArray reviews = new JsonArray();
        for (JsonObject p : s.where("posts", p -> true)) {
            JsonObject author = s.find("users", "id", str(p, "uid"));
            JsonObject villa = s.find("villas", "id", str(p, "villa_id"));
            JsonObject row = new JsonObject();
            row.addProperty("comment_id", str(p, "id"));
            row.addProperty("user_name", str(author, "nickname"));
            row.addProperty("user_headerimg", str(author, "headerimg"));
            row.addProperty("villa_title", str(villa, "title"));
            row.addProperty("villa_des", str(villa, "dname"));
            row.addProperty("content", str(p, "text"));
            row.add("imgs", p.get("img"));
            reviews.add(row);
        }
        data.add("comment_list", reviews);
        data.add("travel_list", s.list("travel_stories"));
        return reply(SUCCEED, "ok", data);
    }

    private static boolean inModule(JsonObject villa, String module) {
        return villa.has(module) && villa.get(module).getAsBoolean();
    }

    /** The destination tabs of the "handpicked", "best sellers" and "hotels" sections. */
    private static JsonObject mostPopularList(Backend.Request q, Store s) {
        JsonObject data = new JsonObject();
        String[][] sections = {{"handpick_list", "handpick"}, {"bestsells_list", "bestsell"}, {"hotel_list", "hotel"}};
        for (String[] section : sections) {
            Set<String> desIds = new LinkedHashSet<>();
            if (section[1].equals("hotel")) {
                for (JsonObject h : s.where("hotels", h -> true)) {
                    desIds.add(str(h, "des_id"));
                }
            } else {
                for (JsonObject v : s.where("villas", v -> inModule(v, section[1]))) {
                    desIds.add(str(v, "des_id"));
                }
            }
            JsonArray tabs = new JsonArray();
            for (String id : desIds) {
                JsonObject tab = new JsonObject();
                tab.addProperty("des_id", id);
                tab.addProperty("des_name", str(s.find("destinations", "id", id), "name"));
                tab.addProperty("module", section[1]);
                tabs.add(tab);
            }
            data.add(section[0], tabs);
        }
        return reply(SUCCEED, "ok", data);
    }

    /** The villas (or hotels, as VillaBean rows) of one destination in one section. */
    private static JsonObject mostPopularData(Backend.Request q, Store s) {
        String desId = q.get("des_id");
        String module = q.get("module");
        if (module.equals("hotel")) {
            JsonArray rows = new JsonArray();
            for (JsonObject h : s.where("hotels", h -> str(h, "des_id").equals(desId))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Integer.parseInt(str(h, "id")));
                for (String f : new String[]{"title", "img", "parent_name", "dname", "area_name"}) {
                    row.addProperty(f, str(h, f));
                }
                row.addProperty("villa_name", str(h, "title"));
                row.addProperty("count_price", str(h, "current_price"));
                row.addProperty("discount", str(h, "discount_info"));
                row.addProperty("been_format", "0"); // the store keeps no stays for hotels
                rows.add(row);
            }
            return reply(SUCCEED, "ok", rows);
        }
        return reply(SUCCEED, "ok", array(s.where("villas",
                v -> str(v, "des_id").equals(desId) && inModule(v, module))));
    }

    // ------------------------------------------------------------------ destinations tab

    /** The "help me" bonus activity: only for a signed-in user, and only when one is running. */
    private static JsonObject bonusActivity(Backend.Request q, Store s) {
        JsonObject activity = s.object("bonus_activity");
        if (activity == null || s.userOf(q.get("token")) == null) {
            return reply(FAILED, "no activity", null);
        }
        return reply(SUCCEED, "ok", activity);
    }

    private static JsonObject nations(Backend.Request q, Store s) {
        JsonArray rows = new JsonArray();
        for (JsonObject n : s.where("nations", n -> true)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(n, "id"));
            row.addProperty("name", str(n, "name"));
            rows.add(row);
        }
        return reply(SUCCEED, "ok", rows);
    }

    private static JsonObject city(Store s, JsonObject d) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(d, "id"));
        row.addProperty("name", str(d, "name"));
        row.addProperty("villa_count", String.valueOf(villaCount(s, str(d, "id"))));
        row.addProperty("img", str(d, "img"));
        return row;
    }

    private static JsonObject hotCities(Backend.Request q, Store s) {
        JsonArray rows = new JsonArray();
        for (JsonObject d : s.where("destinations", d -> d.get("hot").getAsBoolean())) {
            rows.add(city(s, d));
        }
        return reply(SUCCEED, "ok", rows);
    }

    /** Every nation with its cities (AllCityListBean). */
    private static JsonObject cities(Backend.Request q, Store s) {
        JsonArray rows = new JsonArray();
        for (JsonObject n : s.where("nations", n -> true)) {
            JsonArray children = new JsonArray();
            for (JsonObject d : s.where("destinations", d -> str(d, "nation_id").equals(str(n, "id")))) {
                children.add(city(s, d));
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", str(n, "id"));
            row.add("children", children);
            rows.add(row);
        }
        return reply(SUCCEED, "ok", rows);
    }

    /** Themes with the number of villas in each. */
    private static JsonObject themes(Backend.Request q, Store s) {
        JsonArray rows = new JsonArray();
        for (JsonObject t : s.where("themes", t -> true)) {
            JsonObject row = t.deepCopy();
            int id = t.get("id").getAsInt();
            row.addProperty("count", s.where("villas", v -> v.getAsJsonArray("theme_ids").contains(new JsonPrimitive(id))).size());
            rows.add(row);
        }
        return reply(SUCCEED, "ok", rows);
    }

    // ------------------------------------------------------------------ dynamics tab

    /** One post as DynamicsListBean.DataEntity.MesEntity, seen by viewer (may be null). */
    private static JsonObject post(Store s, JsonObject p, String viewer, int page) {
        JsonObject author = s.find("users", "id", str(p, "uid"));
        JsonObject villa = s.find("villas", "id", str(p, "villa_id"));
        JsonArray likers = p.getAsJsonArray("like_uids");
        JsonObject m = new JsonObject();
        m.addProperty("id", str(p, "id"));
        m.addProperty("uid", str(p, "uid"));
        m.addProperty("nickname", str(author, "nickname"));
        m.addProperty("headerimg", str(author, "headerimg"));
        m.addProperty("time", str(p, "time"));
        m.addProperty("type", str(p, "type"));
        m.addProperty("is_self", str(p, "uid").equals(viewer) ? 1 : 0);
        m.addProperty("is_like", viewer != null && likers.contains(new JsonPrimitive(viewer)) ? "1" : "0");
        m.addProperty("like_num", likers.size());
        m.addProperty("share_num", str(p, "share_num"));
        m.addProperty("villa_id", str(p, "villa_id"));
        m.addProperty("product_type", "villa");
        m.addProperty("page", page);
        m.add("img", p.get("img"));
        JsonArray heads = new JsonArray();
        JsonArray ids = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonElement uid : likers) {
            JsonObject liker = s.find("users", "id", uid.getAsString());
            heads.add(str(liker, "headerimg"));
            ids.add(uid.getAsString());
            names.add(str(liker, "nickname"));
        }
        m.add("head_list", heads);
        m.add("id_list", ids);
        m.addProperty("nickname_list", String.join(",", names));
        JsonArray words = new JsonArray();
        for (JsonObject c : s.where("comments", c -> str(c, "post_id").equals(str(p, "id")))) {
            JsonObject word = new JsonObject();
            word.addProperty("mes_content", str(c, "text"));
            JsonObject by = new JsonObject();
            by.addProperty("uid", str(c, "uid"));
            by.addProperty("nickname", str(s.find("users", "id", str(c, "uid")), "nickname"));
            word.add("user_info", by);
            if (str(c, "reply_uid").isEmpty()) {
                word.addProperty("replay_user_info", ""); // the app reads "" as no reply target
            } else {
                JsonObject to = new JsonObject();
                to.addProperty("uid", str(c, "reply_uid"));
                to.addProperty("nickname", str(s.find("users", "id", str(c, "reply_uid")), "nickname"));
                word.add("replay_user_info", to);
            }
            words.add(word);
        }
        m.add("leaveword_list", words);
        m.addProperty("leaveword_num", words.size());
        // a post with a video carries {"url": ...}; the app reads "" as none
        m.add("video_info", p.has("video") ? p.get("video") : new JsonPrimitive(""));
        JsonObject info = new JsonObject();
        info.addProperty("img", str(villa, "img"));
        info.addProperty("villa_name", str(villa, "villa_name"));
        JsonObject share = new JsonObject();
        share.addProperty("title", str(villa, "title"));
        share.addProperty("desc", encode(str(p, "text")));
        share.addProperty("share_img", str(villa, "img"));
        share.addProperty("share_url", "https://m.solnelio.example/sns/" + str(p, "id"));
        info.add("share_info", share);
        m.add("villa_info", info);
        return m;
    }

    private static JsonObject postPage(Store s, List<JsonObject> rows, String viewer, int page) {
        JsonArray mes = new JsonArray();
        for (JsonObject p : page(rows, page, PAGE_SIZE)) {
            mes.add(post(s, p, viewer, page));
        }
        JsonObject data = new JsonObject();
        data.add("mes", mes);
        data.add("sns", s.object("sns_banner"));
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("page", String.valueOf(page));
        pageInfo.addProperty("pageTotal", String.valueOf(pages(rows.size(), PAGE_SIZE)));
        data.add("page", pageInfo);
        return reply(SUCCEED, "ok", data);
    }

    /** The feed, newest first (hot=1: most liked first), paged by page. */
    private static JsonObject posts(Backend.Request q, Store s) {
        List<JsonObject> rows = s.where("posts", p -> true);
        Collections.reverse(rows);
        if (q.get("hot").equals("1")) {
            rows.sort((a, b) -> b.getAsJsonArray("like_uids").size() - a.getAsJsonArray("like_uids").size());
        }
        return postPage(s, rows, s.userOf(q.get("token")), q.getInt("page", 1));
    }

    /** One user's posts (uid), for a signed-in viewer. */
    private static JsonObject userPosts(Backend.Request q, Store s) {
        String viewer = s.userOf(q.get("token"));
        if (viewer == null) {
            return needLogin();
        }
        String uid = q.get("uid").isEmpty() ? viewer : q.get("uid");
        List<JsonObject> rows = s.where("posts", p -> str(p, "uid").equals(uid));
        Collections.reverse(rows);
        return postPage(s, rows, viewer, q.getInt("page", 1));
    }

    // ------------------------------------------------------------------ me tab

    private static JsonObject messages(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        JsonObject data = new JsonObject();
        data.add("mes", array(s.where("messages", m -> str(m, "uid").equals(uid))));
        return reply(SUCCEED, "ok", data);
    }

    /** The user's orders (OrderListBean), all and by state, newest first. */
    private static JsonObject orders(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        List<JsonObject> mine = s.where("orders", o -> str(o, "uid").equals(uid));
        Collections.reverse(mine);
        JsonObject data = new JsonObject();
        data.add("all_list", array(mine));
        for (String state : new String[]{"wait_pay", "has_pay", "handing", "wait_review"}) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : mine) {
                if (str(o, "state").equals(state)) {
                    rows.add(o);
                }
            }
            data.add(state, array(rows));
        }
        return reply(SUCCEED, "ok", data);
    }

    /** The user's score entries (ScoreBean): usable and overdue. */
    private static JsonObject score(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        JsonObject data = new JsonObject();
        data.add("not_use", array(s.where("score", e -> str(e, "uid").equals(uid) && e.get("overdue").getAsInt() == 0)));
        data.add("overdue", array(s.where("score", e -> str(e, "uid").equals(uid) && e.get("overdue").getAsInt() != 0)));
        return reply(SUCCEED, "ok", data);
    }

    /** Counts of the user's coupons (MyWalletBean). */
    private static JsonObject wallet(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        JsonObject data = new JsonObject();
        data.addProperty("coupon_count", String.valueOf(s.where("coupons", c -> str(c, "uid").equals(uid)
                && !c.get("used").getAsBoolean() && !c.get("expired").getAsBoolean()).size()));
        data.addProperty("expired_count", String.valueOf(s.where("coupons", c -> str(c, "uid").equals(uid)
                && c.get("expired").getAsBoolean()).size()));
        data.addProperty("wallect_count", "0");
        data.addProperty("my_wallet_link", "https://m.solnelio.example/wallet");
        return reply(SUCCEED, "ok", data);
    }

    /** Whether the user has a stay to review (OrderIsCommentBean). */
    private static JsonObject toReview(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        JsonObject data = new JsonObject();
        data.addProperty("need_evaluate", s.where("orders", o -> str(o, "uid").equals(uid)
                && str(o, "state").equals("wait_review")).isEmpty() ? 0 : 1);
        data.addProperty("popup_img", "https://img.solnelio.example/popup/review.jpg");
        return reply(SUCCEED, "ok", data);
    }
}
