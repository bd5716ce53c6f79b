/* Stand-in for the app backend's browse handlers (see Backend, Endpoints): the villa list of a
 * theme or destination (VillaListActivity, DestinationDetailsListActivity), the hotel list and its filter options
 * (HotelListActivity), one post with its comments (DynamicDetailActivity), the small group a custom
 * trip request is for, with the user's usable coupons (TravelCustomizeActivity), and the phone area
 * codes (CountryCodeSelectActivity). Rows come from the
 * Store (data.json); the filter options and hotel brands from stubs/backend/Browse.json. */
package com.solnelio.backend;

import static com.solnelio.backend.Backend.reply;
import static com.solnelio.backend.Endpoints.array;
import static com.solnelio.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class BrowseEndpoints {

    private static final int SUCCEED = 1;
    private static final int FAILED = 0;
    private static final int NEED_LOGIN = 3;
    private static final int VILLA_PAGE_SIZE = 10;
    private static final JsonObject SEED = Store.read("Browse.json");

    static void addTo(Map<String, Backend.Handler> r) {
        r.put("/subject_list", (q, s) -> villaList(q, s, true));
        r.put("/villa_list", (q, s) -> villaList(q, s, false));
        r.put("/hotel/list", BrowseEndpoints::hotelList);
        r.put("/hotel_screen_condition", BrowseEndpoints::hotelOptions);
        r.put("/sns/detail", BrowseEndpoints::postDetail);
        r.put("/sns/leaveword", BrowseEndpoints::comment);
        r.put("/sgroup_confirm_inquire", BrowseEndpoints::groupInfo);
        r.put("/coupon_popup_order", BrowseEndpoints::orderCoupons);
        r.put("/api/smsareacode/index", (q, s) -> reply(SUCCEED, "ok", seeded("area_codes")));
    }

    static JsonArray seeded(String name) {
        return SEED.getAsJsonArray(name);
    }

    private static double num(JsonObject row, String field) {
        try {
            return Double.parseDouble(str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<T>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    // ------------------------------------------------------------------ villas

    /** Villas of a destination or district (id; on subject_list also a theme id), filtered by bedrooms (pn/maxpn are
     * doubled counts), price option and sorted by order; with the filter options of the list: the destination's
     * districts, else the destinations of its villas. */
    private static JsonObject villaList(Backend.Request q, Store s, boolean themes) {
        String id = q.get("id");
        int minBed = q.getInt("pn", 0) / 2;
        int maxBed = q.getInt("maxpn", 0) / 2;
        JsonObject price = null;
        for (JsonElement p : seeded("villa_prices")) {
            if (p.getAsJsonObject().get("val").getAsInt() == q.getInt("price_range", 0)) {
                price = p.getAsJsonObject();
            }
        }
        final JsonObject range = price;
        List<JsonObject> all = s.where("villas", v -> id.isEmpty() || id.equals(str(v, "des_id")) || id.equals(str(v, "district_id"))
                || themes && v.getAsJsonArray("theme_ids").contains(new JsonPrimitive(Integer.parseInt(id.matches("\\d+") ? id : "-1"))));
        Set<String> desIds = new LinkedHashSet<>();
        for (JsonObject v : all) {
            desIds.add(str(v, "des_id"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : all) {
            double bed = num(v, "max_bedroom");
            double cost = num(v, "count_price");
            if ((minBed == 0 || bed >= minBed) && (maxBed == 0 || bed <= maxBed)
                    && (range == null || (cost >= num(range, "min") && cost < num(range, "max")))) {
                rows.add(v);
            }
        }
        String order = q.get("order");
        if (order.startsWith("price_")) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(v -> num(v, "count_price"));
            rows.sort(order.equals("price_desc") ? byPrice.reversed() : byPrice);
        }
        JsonArray villas = new JsonArray();
        for (JsonObject v : page(rows, Math.max(1, q.getInt("page", 1)), VILLA_PAGE_SIZE)) {
            JsonObject row = v.deepCopy();
            row.addProperty("show_bedroom", str(v, "max_bedroom"));
            row.addProperty("d_name", str(v, "dname"));
            villas.add(row);
        }
        List<JsonObject> places = themes ? new ArrayList<>() : s.where("districts", d -> id.equals(str(d, "des_id")));
        if (places.isEmpty()) {
            for (String desId : desIds) {
                JsonObject d = s.find("destinations", "id", desId);
                if (d != null) {
                    places.add(d);
                }
            }
        }
        JsonArray children = new JsonArray();
        for (JsonObject p : places) {
            JsonObject c = new JsonObject();
            c.addProperty("id", Integer.parseInt(str(p, "id")));
            c.addProperty("name", str(p, "name"));
            children.add(c);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageTotal", (rows.size() + VILLA_PAGE_SIZE - 1) / VILLA_PAGE_SIZE); // 0: no villas
        data.add("villa_list", villas);
        data.add("price_search", seeded("villa_prices"));
        data.add("children", children);
        data.add("order", seeded("villa_orders"));
        return reply(SUCCEED, "ok", data);
    }

    // ------------------------------------------------------------------ hotels

    /** Hotels of an area (destination id), by brand ids, price range name and sort_type (as
     * OptionSortFragment sends it: 1 recommended, 3 price up, 4 price down), page by page of pagesize. */
    private static JsonObject hotelList(Backend.Request q, Store s) {
        String area = q.get("area_id");
        Set<String> brandHotels = null;
        if (!q.get("brand_ids").isEmpty()) {
            brandHotels = new LinkedHashSet<>();
            for (String brandId : q.get("brand_ids").split(",")) {
                for (JsonElement b : seeded("hotel_brands")) {
                    if (brandId.equals(str(b.getAsJsonObject(), "id"))) {
                        for (JsonElement h : b.getAsJsonObject().getAsJsonArray("hotel_ids")) {
                            brandHotels.add(h.getAsString());
                        }
                    }
                }
            }
        }
        JsonObject range = null;
        for (JsonElement p : seeded("hotel_price_ranges")) {
            if (q.get("price_range").equals(str(p.getAsJsonObject(), "name"))) {
                range = p.getAsJsonObject();
            }
        }
        final Set<String> brands = brandHotels;
        final JsonObject price = range;
        List<JsonObject> rows = s.where("hotels", h -> (area.isEmpty() || area.equals(str(h, "des_id")))
                && (brands == null || brands.contains(str(h, "id")))
                && (price == null || (num(h, "current_price") >= num(price, "min") && num(h, "current_price") < num(price, "max"))));
        int sort = q.getInt("sort_type", 0);
        if (sort == 3 || sort == 4) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(h -> num(h, "current_price"));
            rows.sort(sort == 4 ? byPrice.reversed() : byPrice);
        }
        JsonObject data = new JsonObject();
        data.add("list", array(page(rows, Math.max(1, q.getInt("page", 1)), Math.max(1, q.getInt("pagesize", 10)))));
        return reply(SUCCEED, "ok", data);
    }

    /** The price ranges and the brands of the area's hotels. */
    private static JsonObject hotelOptions(Backend.Request q, Store s) {
        String area = q.get("area_id");
        JsonArray brands = new JsonArray();
        for (JsonElement b : seeded("hotel_brands")) {
            for (JsonElement h : b.getAsJsonObject().getAsJsonArray("hotel_ids")) {
                JsonObject hotel = s.find("hotels", "id", h.getAsString());
                if (hotel != null && (area.isEmpty() || area.equals(str(hotel, "des_id")))) {
                    brands.add(b);
                    break;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("brands", brands);
        data.add("price_range", seeded("hotel_price_ranges"));
        return reply(SUCCEED, "ok", data);
    }

    // ------------------------------------------------------------------ post detail

    private static JsonObject user(Store s, String uid) {
        JsonObject u = s.find("users", "id", uid);
        JsonObject by = new JsonObject();
        by.addProperty("uid", uid);
        by.addProperty("nickname", str(u, "nickname"));
        by.addProperty("headerimg", str(u, "headerimg"));
        return by;
    }

    /** One post (id) with its likes and its stored comments, oldest first. */
    private static JsonObject postDetail(Backend.Request q, Store s) {
        JsonObject p = s.find("posts", "id", q.get("id"));
        if (p == null) {
            return reply(FAILED, "动态不存在", null);
        }
        String viewer = q.get("token").isEmpty() ? null : s.userOf(q.get("token"));
        JsonObject villa = s.find("villas", "id", str(p, "villa_id"));
        JsonArray likers = p.getAsJsonArray("like_uids");
        JsonObject m = user(s, str(p, "uid"));
        m.addProperty("id", str(p, "id"));
        m.addProperty("time", str(p, "time"));
        m.addProperty("type", str(p, "type"));
        m.addProperty("is_self", str(p, "uid").equals(viewer) ? 1 : 0);
        m.addProperty("is_like", viewer != null && likers.contains(new JsonPrimitive(viewer)) ? "1" : "0");
        m.addProperty("like_num", likers.size());
        m.addProperty("villa_id", str(p, "villa_id"));
        m.add("img", p.get("img"));
        JsonArray heads = new JsonArray();
        for (JsonElement uid : likers) {
            heads.add(str(s.find("users", "id", uid.getAsString()), "headerimg"));
        }
        m.add("head_list", heads);
        JsonObject info = new JsonObject();
        info.addProperty("img", str(villa, "img"));
        info.addProperty("villa_name", str(villa, "villa_name"));
        JsonObject share = new JsonObject();
        try {
            share.addProperty("desc", java.net.URLEncoder.encode(str(p, "text"), "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        info.add("share_info", share);
        m.add("villa_info", info);
        JsonArray words = new JsonArray();
        for (JsonObject c : s.where("comments", c -> str(c, "post_id").equals(str(p, "id")))) {
            JsonObject word = new JsonObject();
            word.addProperty("id", str(c, "id"));
            word.addProperty("mes_content", str(c, "text"));
            word.addProperty("time", str(c, "time"));
            word.addProperty("is_self", str(c, "uid").equals(viewer) ? 1 : 0);
            word.add("user_info", user(s, str(c, "uid")));
            if (str(c, "reply_uid").isEmpty()) {
                word.addProperty("replay_user_info", "");
            } else {
                word.add("replay_user_info", user(s, str(c, "reply_uid")));
            }
            words.add(word);
        }
        m.add("leaveword_list", words);
        return reply(SUCCEED, "ok", m);
    }

    /** Stores a comment (content, reply_uid) of the signed-in user on the post (id). */
    private static JsonObject comment(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        if (s.find("posts", "id", q.get("id")) == null || q.get("content").trim().isEmpty()) {
            return reply(FAILED, "评论失败", null);
        }
        JsonObject c = new JsonObject();
        int last = 600; // after the highest id: comments can be deleted (sns/delleavemes)
        for (JsonObject other : s.where("comments", o -> true)) {
            last = Math.max(last, Integer.parseInt(str(other, "id")));
        }
        c.addProperty("id", String.valueOf(last + 1));
        c.addProperty("post_id", q.get("id"));
        c.addProperty("uid", uid);
        c.addProperty("text", q.get("content"));
        c.addProperty("reply_uid", q.get("reply_uid"));
        c.addProperty("time", DynamicsEndpoints.now());
        s.list("comments").add(c);
        return reply(SUCCEED, "ok", null);
    }

    // ------------------------------------------------------------------ small groups

    /** The small group (group_id) a custom trip request is for. */
    private static JsonObject groupInfo(Backend.Request q, Store s) {
        JsonObject g = s.find("groups", "id", q.get("group_id"));
        return g == null ? reply(FAILED, "该小团不存在", null) : reply(SUCCEED, "ok", g);
    }

    /** How many of the signed-in user's coupons the product (product_type 3: group, 2: hotel, a night) takes: unused,
     * unexpired, with a minimum spend within its price; the lists stay empty here. */
    private static JsonObject orderCoupons(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        boolean hotel = "2".equals(q.get("product_type"));
        JsonObject product = "3".equals(q.get("product_type")) || hotel ? s.find(hotel ? "hotels" : "groups", "id", q.get("product_id")) : null;
        double price = product == null ? 0 : num(product, hotel ? "current_price" : "base_price");
        int usable = s.where("coupons", c -> uid.equals(str(c, "uid")) && !c.get("used").getAsBoolean()
                && !c.get("expired").getAsBoolean() && num(c, "min_price") <= price).size();
        JsonObject data = new JsonObject();
        data.addProperty("can_used_count", usable);
        for (String list : new String[]{"can_use_list", "not_use_list", "not_additive_list", "had_checked"}) {
            data.add(list, new JsonArray());
        }
        data.addProperty("discount_amount", "0");
        data.addProperty("return_amount", "0");
        return reply(SUCCEED, "ok", data);
    }
}
