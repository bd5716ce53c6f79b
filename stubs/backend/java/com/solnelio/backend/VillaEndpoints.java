/* Stand-in for the app backend's villa handlers (see Backend, Endpoints): one villa's details
 * (VillaDetailsActivity), its favourite mark, coupons and reviews (CommentActivity,
 * VillaCommentActivity), its room types priced for a stay (VillaRoomTypeFragment,
 * VillaNewRoomBookActivity) with their closed nights (VillaNewRoomCanBookCalenderActivity), the
 * booking form's price and coupons (MyOrderDetailActivity, SelectCouponActivity), the booking and
 * the inquiry it stores (order_add_172, add_simple_inquire), and the villas with panoramas
 * (PanoramaListActivity). Villas are data.json's; their details, rooms, packages and reviews come
 * from stubs/backend/Villa.json. A booking is stored as an order of OrdersEndpoints' list, so the
 * order list and the payment screen show it; an order's review marks that order reviewed. */
package com.solnelio.backend;

import static com.solnelio.backend.Backend.reply;
import static com.solnelio.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class VillaEndpoints {

    private static final int SUCCEED = 1;
    private static final int FAILED = 0;
    private static final int NEED_LOGIN = 3;
    private static final int REVIEW_PAGE = 10;
    private static final int PANORAMA_PAGE = 5;
    private static final JsonObject SEED = Store.read("Villa.json");

    private VillaEndpoints() {
    }

    static void addTo(Map<String, Backend.Handler> r) {
        r.put("/villa_detail", VillaEndpoints::detail);
        r.put("/villa_state", VillaEndpoints::favouriteState);
        r.put("/user_collect", VillaEndpoints::favourite);
        r.put("/new_list_collect", VillaEndpoints::favourites);
        r.put("/home_state", VillaEndpoints::monthState);
        r.put("/villa_time_price", VillaEndpoints::timePrice);
        r.put("/web/detail/getApiBedRoomTypeInfoByTime", VillaEndpoints::roomTypes);
        r.put("/web/detail/getApiBedRoomRateInfoByTime", VillaEndpoints::roomRates);
        r.put("/app/villa/getPartnerApiRateNoRoomDay", VillaEndpoints::noRoomDays);
        r.put("/review_more", VillaEndpoints::reviews);
        r.put("/comment_main_add", VillaEndpoints::quickReview);
        r.put("/sns/set_comment_sns", VillaEndpoints::review);
        r.put("/villa_order", VillaEndpoints::orderForm);
        r.put("/villa_cost_172", VillaEndpoints::cost);
        r.put("/rankisused", VillaEndpoints::couponsValid);
        r.put("/order_add_172", VillaEndpoints::book);
        r.put("/user_upload_signature", VillaEndpoints::signature);
        r.put("/pay_status", VillaEndpoints::payStatus);
        r.put("/add_simple_inquire", VillaEndpoints::inquire);
        r.put("/panoramalist", VillaEndpoints::panoramas);
        // villas send product_type 1 or none; the other products stay with their handlers
        Backend.Handler others = r.get("/coupon_popup_order");
        r.put("/coupon_popup_order", (q, s) -> villaProduct(q) ? orderCoupons(q, s) : others.answer(q, s));
        Backend.Handler otherDetails = r.get("/coupon_popup_detail");
        r.put("/coupon_popup_detail", (q, s) -> villaProduct(q) || otherDetails == null ? detailCoupons(q, s) : otherDetails.answer(q, s));
    }

    private static boolean villaProduct(Backend.Request q) {
        return q.get("product_type").isEmpty() || "1".equals(q.get("product_type"));
    }

    /** Copies Villa.json's reviews into the store once, where new ones are added. */
    private static void seedReviews(Store s) {
        JsonArray marker = s.list("_reviews_seeded");
        if (marker.size() == 0) {
            marker.add(1);
            s.list("reviews").addAll(SEED.getAsJsonArray("reviews").deepCopy());
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The signed-in user: of the token, else of the session cookie; null for a guest. */
    private static String uid(Backend.Request q, Store s) {
        String uid = q.get("token").isEmpty() ? null : s.userOf(q.get("token"));
        return uid != null ? uid : LoginEndpoints.sessionUser(q, s);
    }

    private static JsonObject villa(Store s, String id) {
        return id.isEmpty() ? null : s.find("villas", "id", id);
    }

    /** Villa.json's details of a villa; a plain one built from its list row when it has none. */
    private static JsonObject details(JsonObject villa) {
        for (JsonElement d : SEED.getAsJsonArray("villa_details")) {
            if (str(d.getAsJsonObject(), "id").equals(str(villa, "id"))) {
                return d.getAsJsonObject();
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", villa.get("id").getAsInt());
        d.addProperty("max_checkin", String.valueOf(2 * (int) num(villa, "max_bedroom")));
        d.addProperty("score", str(villa, "score"));
        d.addProperty("description", "<p>" + str(villa, "title") + "</p>");
        JsonArray imgs = new JsonArray();
        imgs.add(str(villa, "img"));
        d.add("imgs", imgs);
        JsonArray rooms = new JsonArray();
        int bedrooms = (int) num(villa, "max_bedroom");
        for (JsonElement e : villa.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("id", str(villa, "id") + str(room, "id"));
            r.addProperty("bedroom", bedrooms);
            r.addProperty("flag", room.get("id").getAsInt());
            r.addProperty("name", str(room, "name"));
            r.addProperty("name_en", str(room, "name"));
            r.addProperty("desc", str(room, "beds"));
            r.addProperty("desc_en", str(room, "beds"));
            r.addProperty("standard", room.get("guests").getAsInt());
            r.addProperty("max", 2 * bedrooms);
            r.addProperty("price", (int) num(villa, "count_price"));
            r.addProperty("weekend_price", (int) num(villa, "count_price"));
            r.addProperty("mini_stay", 1);
            r.add("guests", new JsonArray());
            r.add("images", imgs);
            r.add("closed_days", new JsonArray());
            rooms.add(r);
        }
        d.add("rooms", rooms);
        if (villa.has("facilities")) {
            d.add("facilities", villa.get("facilities"));
        }
        return d;
    }

    private static JsonArray list(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static double num(JsonObject row, String field) {
        try {
            return Double.parseDouble(str(row, field).replace("%", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The room type of the villa with this bedroom count and flag, or with this id. */
    private static JsonObject room(JsonObject details, String bedroom, String flag, String id) {
        for (JsonElement e : list(details, "rooms")) {
            JsonObject r = e.getAsJsonObject();
            if (!id.isEmpty() ? id.equals(str(r, "id")) : str(r, "bedroom").equals(bedroom) && str(r, "flag").equals(flag)) {
                return r;
            }
        }
        return null;
    }

    private static boolean closed(JsonObject room, LocalDate night) {
        long days = ChronoUnit.DAYS.between(LocalDate.now(), night);
        return list(room, "closed_days").contains(new JsonPrimitive(days));
    }

    private static int nightPrice(JsonObject room, LocalDate night) {
        boolean weekend = night.getDayOfWeek() == DayOfWeek.FRIDAY || night.getDayOfWeek() == DayOfWeek.SATURDAY;
        return (int) num(room, weekend ? "weekend_price" : "price");
    }

    /**
     * The price of a stay in a room type: each night's price, the room sum, the long-stay
     * discount, tax, service fee and cleaning fee, and their total; null when a night is closed or
     * the dates are no stay.
     */
    private static Stay stay(JsonObject details, JsonObject room, LocalDate start, LocalDate end) {
        if (room == null || start == null || end == null || !end.isAfter(start) || start.isBefore(LocalDate.now())) {
            return null;
        }
        Stay stay = new Stay();
        for (LocalDate night = start; night.isBefore(end); night = night.plusDays(1)) {
            if (closed(room, night)) {
                return null;
            }
            stay.nights.put(night.toString(), nightPrice(room, night));
            stay.rooms += nightPrice(room, night);
        }
        for (JsonElement e : list(details, "discounts")) {
            JsonObject d = e.getAsJsonObject();
            if (stay.nights.size() >= num(d, "min_nights")) {
                stay.discount = (int) Math.round(stay.rooms * (1 - num(d, "rate")));
            }
        }
        int net = stay.rooms - stay.discount;
        stay.tax = (int) Math.round(net * num(details, "tax") / 100);
        stay.service = (int) Math.round(net * num(details, "service_fee") / 100);
        stay.clean = (int) num(details, "clean_price");
        stay.total = net + stay.tax + stay.service + stay.clean;
        return stay;
    }

    private static final class Stay {
        final Map<String, Integer> nights = new LinkedHashMap<>();
        int rooms;
        int discount;
        int tax;
        int service;
        int clean;
        int total;
    }

    private static String villaId(Backend.Request q) {
        for (String name : new String[]{"id", "pid", "p_id", "product_id", "book_product_id"}) {
            if (!q.get(name).isEmpty()) {
                return q.get(name);
            }
        }
        return "";
    }

    private static JsonObject review(Store s, JsonObject r) {
        JsonObject u = s.find("users", "id", str(r, "uid"));
        JsonObject row = new JsonObject();
        row.addProperty("u_name", str(u, "nickname"));
        row.addProperty("headpic", str(u, "headerimg"));
        for (String f : new String[]{"adddate", "score", "info", "replay"}) {
            row.addProperty(f, str(r, f));
        }
        row.add("img_list", r.get("img_list"));
        row.addProperty("video_link", "");
        row.addProperty("screen_shot", "");
        return row;
    }

    private static List<JsonObject> reviewsOf(Store s, String villaId) {
        seedReviews(s);
        List<JsonObject> rows = s.where("reviews", r -> str(r, "villa_id").equals(villaId) && !r.has("key_pending"));
        rows.sort((a, b) -> str(b, "adddate").compareTo(str(a, "adddate")));
        return rows;
    }

    // ------------------------------------------------------------------ villa details

    /** A villa's details (VillaDetailsActivity.requestData): info, rooms, packages, share, similar villas. */
    private static JsonObject detail(Backend.Request q, Store s) {
        JsonObject villa = villa(s, q.get("id"));
        if (villa == null) {
            return reply(FAILED, "别墅不存在", null);
        }
        HomeEndpoints.viewed(q, s, "1", str(villa, "id"));
        JsonObject d = details(villa);
        JsonObject info = new JsonObject();
        info.addProperty("id", villa.get("id").getAsInt());
        info.addProperty("title", str(villa, "title"));
        info.addProperty("dname", str(villa, "dname"));
        info.addProperty("bedroom", str(villa, "max_bedroom"));
        info.addProperty("shower_room", str(villa, "shower_room"));
        info.addProperty("pool", str(villa, "pool"));
        info.add("img", d.get("imgs"));
        info.add("imgBig", d.get("imgs"));
        for (String f : new String[]{"max_checkin", "score", "tax", "service_fee", "clean_price", "deposit_ratio",
                "latitude", "longitude", "style", "theme", "cenery", "panorama"}) {
            if (d.has(f)) {
                info.addProperty(f, str(d, f));
            }
        }
        for (String f : new String[]{"description", "kid_clause", "cancellation_clause"}) {
            if (d.has(f)) {
                info.addProperty(f, encode(str(d, f)));
            }
        }
        List<JsonObject> reviews = reviewsOf(s, str(villa, "id"));
        info.addProperty("totalview", String.valueOf(reviews.size()));
        JsonArray latest = new JsonArray();
        for (JsonObject r : reviews.subList(0, Math.min(1, reviews.size()))) {
            latest.add(review(s, r));
        }
        info.add("review", latest);
        info.addProperty("is_special", "0");
        info.addProperty("state", 1);
        info.addProperty("house_state", "0");
        info.addProperty("isPartnerApiProduct", (int) num(d, "partner_api"));
        info.add("room_detail_info", list(d, "packages"));
        if (d.has("facilities")) {
            JsonObject tags = d.getAsJsonObject("facilities");
            info.add("tag", tags);
            info.add("service_view_icon", tags.get("free_service"));
            info.add("facility_view_icon", tags.get("basic"));
        }
        if (d.has("extra_adult_bed")) {
            JsonObject bed = new JsonObject();
            bed.addProperty("extra_adult_bed_rate", str(d.getAsJsonObject("extra_adult_bed"), "rate"));
            bed.addProperty("extra_adult_bed_max", str(d.getAsJsonObject("extra_adult_bed"), "max"));
            info.add("extra_adult_bed", bed);
        }
        JsonArray bedrooms = new JsonArray();
        JsonArray prices = new JsonArray();
        int mini = 0;
        for (JsonElement e : list(d, "rooms")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject b = new JsonObject();
            b.addProperty("bedroom_num", str(r, "bedroom"));
            b.addProperty("check_in", str(r, "max"));
            b.addProperty("flag", str(r, "flag"));
            b.addProperty("memo", str(r, "name"));
            JsonArray rules = new JsonArray();
            for (String[] rule : new String[][]{{"price", "周日至周四"}, {"weekend_price", "周五、周六"}}) {
                JsonObject p = new JsonObject();
                p.addProperty("price", str(r, rule[0]));
                p.addProperty("mini_stay", r.get("mini_stay").getAsInt());
                p.addProperty("stay_date", rule[1]);
                rules.add(p);
            }
            b.add("list", rules);
            bedrooms.add(b);
            prices.add(priceRow(d, r, null, null));
            mini = mini == 0 ? (int) num(r, "price") : Math.min(mini, (int) num(r, "price"));
        }
        info.add("bedrooms", bedrooms);
        JsonObject data = new JsonObject();
        data.addProperty("map_img", "");
        data.add("info", info);
        data.add("resultPrice", prices);
        JsonObject share = new JsonObject();
        share.addProperty("title", str(villa, "title"));
        share.addProperty("desc", str(villa, "dname") + " " + str(villa, "area_name"));
        share.addProperty("img", str(villa, "img"));
        share.addProperty("link", "https://m.solnelio.example/villa/" + str(villa, "id"));
        data.add("share_info", share);
        JsonArray similar = new JsonArray();
        for (JsonObject v : s.where("villas", v -> str(v, "des_id").equals(str(villa, "des_id")) && v != villa)) {
            JsonObject row = new JsonObject();
            row.addProperty("v_id", str(v, "id"));
            row.addProperty("title", str(v, "title"));
            row.addProperty("pname", str(v, "parent_name"));
            row.addProperty("dname", str(v, "dname"));
            row.addProperty("bedroom", str(v, "max_bedroom"));
            row.addProperty("shower_room", str(v, "shower_room"));
            row.addProperty("pool", str(v, "pool"));
            row.addProperty("image", str(v, "img"));
            row.addProperty("price", str(v, "count_price"));
            similar.add(row);
        }
        data.add("similars_list", similar);
        data.add("each_score", d.has("grades") ? d.get("grades") : new JsonObject());
        data.add("discount_list", list(d, "discounts"));
        data.addProperty("mini_price", String.valueOf(mini));
        return reply(SUCCEED, "ok", data);
    }

    /** A room type as the room list shows it (ResultPriceBean), priced for the stay when there is one. */
    private static JsonObject priceRow(JsonObject details, JsonObject room, Stay stay, JsonObject pack) {
        JsonObject row = new JsonObject();
        row.addProperty("bedroom", str(room, "bedroom"));
        row.addProperty("flag", str(room, "flag"));
        row.addProperty("memo", str(room, "name"));
        row.addProperty("mini_stay", str(room, "mini_stay"));
        row.addProperty("max_person", str(room, "max"));
        row.addProperty("ismeal", 0);
        if (stay == null) {
            row.addProperty("per_price", str(room, "price"));
            row.addProperty("day_diff", "0");
            row.addProperty("total", "0");
            row.addProperty("tax", "0");
            row.addProperty("service_fee", "0");
        } else {
            row.addProperty("per_price", String.valueOf(stay.rooms / stay.nights.size()));
            row.addProperty("day_diff", String.valueOf(stay.nights.size()));
            // as the rooms page's rate: the cleaning fee is added on the booking form; a package costs its own price
            row.addProperty("total", String.valueOf(pack != null ? (int) num(pack, "price") : stay.total - stay.clean));
            row.addProperty("tax", String.valueOf(stay.tax));
            row.addProperty("service_fee", String.valueOf(stay.service));
        }
        row.addProperty("old_price", stay == null || pack != null ? "0" : String.valueOf(stay.total - stay.clean + stay.discount));
        row.addProperty("is_discount", stay != null && stay.discount > 0 ? "1" : "0");
        row.addProperty("discount", stay == null ? "0" : String.valueOf(stay.discount));
        if (pack != null) {
            JsonObject info = new JsonObject();
            info.addProperty("price", str(pack, "price"));
            row.add("package_info", info);
        }
        return row;
    }

    private static JsonObject packageOf(JsonObject details, JsonObject room) {
        for (JsonElement e : list(details, "packages")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "bedroom").equals(str(room, "bedroom")) && str(p, "flag").equals(str(room, "flag"))) {
                return p;
            }
        }
        return null;
    }

    /** The villa's room types ("bedroom:flag,...") priced from start to end (a total of 0: not bookable then). */
    private static JsonObject timePrice(Backend.Request q, Store s) {
        JsonObject villa = villa(s, q.get("pid"));
        if (villa == null) {
            return reply(FAILED, "别墅不存在", null);
        }
        JsonObject d = details(villa);
        JsonArray rows = new JsonArray();
        for (String type : q.get("bedroom").split(",")) {
            String[] bf = type.split(":");
            JsonObject room = bf.length == 2 ? room(d, bf[0], bf[1], "") : null;
            if (room != null) {
                JsonObject row = priceRow(d, room, stay(d, room, date(q.get("start")), date(q.get("end"))), packageOf(d, room));
                if (str(row, "total").equals("0")) {
                    row.addProperty("day_diff", String.valueOf(Math.max(0, days(q.get("start"), q.get("end")))));
                }
                rows.add(row);
            }
        }
        return rows.size() == 0 ? reply(FAILED, "暂无房型", null) : reply(SUCCEED, "ok", rows);
    }

    private static long days(String start, String end) {
        LocalDate a = date(start);
        LocalDate b = date(end);
        return a == null || b == null ? 0 : ChronoUnit.DAYS.between(a, b);
    }

    /** Whether the signed-in user has the villa (p_id) among the favourites: 1 yes, 2 no. */
    private static JsonObject favouriteState(Backend.Request q, Store s) {
        String uid = uid(q, s);
        JsonObject data = new JsonObject();
        data.addProperty("state", uid != null && favouriteOf(s, uid, q.get("p_id")) != null ? 1 : 2);
        return reply(SUCCEED, "ok", data);
    }

    private static JsonObject favouriteOf(Store s, String uid, String villaId) {
        List<JsonObject> rows = s.where("collections", c -> str(c, "uid").equals(uid) && str(c, "type").equals("1")
                && str(c, "p_id").equals(villaId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds (state 1) or removes (state 2) the villa p_id to the signed-in user's favourites. */
    private static JsonObject favourite(Backend.Request q, Store s) {
        String uid = uid(q, s);
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        if (villa(s, q.get("p_id")) == null && !"2".equals(q.get("state"))) {
            return reply(FAILED, "别墅不存在", null);
        }
        JsonObject mine = favouriteOf(s, uid, q.get("p_id"));
        if ("1".equals(q.get("state")) && mine == null) {
            JsonObject c = new JsonObject();
            c.addProperty("uid", uid);
            c.addProperty("type", "1");
            c.addProperty("p_id", q.get("p_id"));
            s.list("collections").add(c);
        } else if ("2".equals(q.get("state"))) { // the favourites lists remove a villa or a hotel by its id
            for (JsonObject c : s.where("collections", c -> str(c, "uid").equals(uid) && str(c, "p_id").equals(q.get("p_id")))) {
                s.list("collections").remove(c);
            }
        }
        return reply(SUCCEED, "ok", null);
    }

    /** A villa as the favourites lists show it (CollectedVillaBean). */
    private static JsonObject favouriteRow(JsonObject v) {
        JsonObject row = new JsonObject();
        row.addProperty("p_id", str(v, "id"));
        row.addProperty("product_type", 1);
        row.addProperty("typeText", "别墅");
        row.addProperty("title", str(v, "title"));
        row.addProperty("address", str(v, "dname") + " " + str(v, "area_name"));
        row.addProperty("images", str(v, "img"));
        row.addProperty("show_bedroom", str(v, "max_bedroom"));
        row.addProperty("shower_room", str(v, "shower_room"));
        row.addProperty("pool", str(v, "pool"));
        row.addProperty("price_mini", str(v, "count_price"));
        row.addProperty("mini_price", str(v, "count_price"));
        row.addProperty("is_discount", "0");
        return row;
    }

    /**
     * The signed-in user's favourite villas and hotels, newest first, ten a page, and the villas favoured
     * most by everyone (the best sellers when nobody has favourites yet).
     */
    private static JsonObject favourites(Backend.Request q, Store s) {
        String uid = uid(q, s);
        List<JsonObject> mine = s.where("collections", c -> uid != null && str(c, "uid").equals(uid));
        java.util.Collections.reverse(mine);
        int page = Math.max(1, q.getInt("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
            JsonObject c = mine.get(i);
            list.add(str(c, "type").equals("1") ? favouriteRow(villa(s, str(c, "p_id")))
                    : HomeEndpoints.productRow(s, str(c, "type"), str(c, "p_id")));
        }
        List<JsonObject> hot = s.where("villas", v -> !s.where("collections", c -> str(c, "p_id").equals(str(v, "id"))).isEmpty());
        if (hot.isEmpty()) {
            hot = s.where("villas", v -> v.get("bestsell").getAsBoolean());
        }
        JsonArray hotRows = new JsonArray();
        for (JsonObject v : hot) {
            hotRows.add(favouriteRow(v));
        }
        JsonObject pages = new JsonObject();
        pages.addProperty("totalpage", Math.max(1, (mine.size() + 9) / 10));
        JsonObject data = new JsonObject();
        data.add("collect_list", list);
        data.add("hot_collect", hotRows);
        data.add("page", pages);
        return reply(SUCCEED, "ok", data);
    }

    // ------------------------------------------------------------------ coupons

    /** The signed-in user's coupons: unused and unexpired, each with whether the amount reaches its minimum. */
    private static List<JsonObject> coupons(Store s, String uid) {
        return s.where("coupons", c -> uid != null && str(c, "uid").equals(uid) && !c.get("used").getAsBoolean()
                && !c.get("expired").getAsBoolean());
    }

    private static JsonObject couponRow(JsonObject c, boolean checked) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(c, "id"));
        row.addProperty("name", str(c, "name"));
        row.addProperty("price", str(c, "price"));
        row.addProperty("min_price", str(c, "min_price"));
        row.addProperty("use_condition", "满" + str(c, "min_price") + "元");
        row.addProperty("endtime", str(c, "etime"));
        row.addProperty("deadline", str(c, "etime"));
        row.addProperty("description", str(c, "name") + "，满" + str(c, "min_price") + "元减" + str(c, "price") + "元");
        row.addProperty("rank_type", "1");
        row.addProperty("discount_type", "1");
        row.addProperty("superposition_type", "1");
        row.addProperty("use", checked ? 1 : 0);
        return row;
    }

    /** The coupons the signed-in user could use on this villa (CouponHomeBean); code 0 when there are none. */
    private static JsonObject detailCoupons(Backend.Request q, Store s) {
        List<JsonObject> mine = coupons(s, uid(q, s));
        if (villa(s, q.get("product_id")) == null || mine.isEmpty()) {
            return reply(FAILED, "暂无可用优惠券", null);
        }
        JsonArray list = new JsonArray();
        int total = 0;
        for (JsonObject c : mine) {
            list.add(couponRow(c, false));
            total += (int) num(c, "price");
        }
        JsonObject data = new JsonObject();
        data.addProperty("price", String.valueOf(total));
        data.addProperty("is_login", 1);
        data.add("list", list);
        return reply(SUCCEED, "ok", data);
    }

    /**
     * The coupons of a villa booking (SelectCouponBean): those whose minimum the stay's price
     * reaches can be used (checked when among coupon_ids), the others not; with the amount the
     * checked ones take off.
     */
    private static JsonObject orderCoupons(Backend.Request q, Store s) {
        String uid = uid(q, s);
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        JsonObject villa = villa(s, villaId(q));
        JsonObject d = villa == null ? null : details(villa);
        JsonObject room = d == null ? null : room(d, "", "", q.get("r_id"));
        Stay stay = d == null ? null : stay(d, room, date(q.get("start")), date(q.get("end")));
        int price = stay == null ? 0 : stay.total;
        List<String> checked = java.util.Arrays.asList(q.get("coupon_ids").split(","));
        JsonArray can = new JsonArray();
        JsonArray cannot = new JsonArray();
        JsonArray had = new JsonArray();
        int amount = 0;
        for (JsonObject c : coupons(s, uid)) {
            boolean usable = price > 0 && num(c, "min_price") <= price;
            boolean on = usable && checked.contains(str(c, "id"));
            (usable ? can : cannot).add(couponRow(c, on));
            if (on) {
                had.add(couponRow(c, true));
                amount += (int) num(c, "price");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("can_used_count", can.size());
        data.add("can_use_list", can);
        data.add("not_use_list", cannot);
        data.add("not_additive_list", new JsonArray());
        data.add("had_checked", had);
        data.addProperty("discount_amount", String.valueOf(amount));
        data.addProperty("return_amount", "0");
        return reply(SUCCEED, "ok", data);
    }

    /** Code 1 when every coupon of rankcheckids is still unused and unexpired. */
    private static JsonObject couponsValid(Backend.Request q, Store s) {
        for (String id : q.get("rankcheckids").split(",")) {
            JsonObject c = s.find("coupons", "id", id.trim());
            if (c == null || c.get("used").getAsBoolean() || c.get("expired").getAsBoolean()) {
                return reply(FAILED, "优惠券已失效", null);
            }
        }
        return reply(SUCCEED, "ok", null);
    }

    // ------------------------------------------------------------------ rooms and dates

    /** The days of a month (year, month) with whether each room type has the night free. */
    private static JsonObject monthState(Backend.Request q, Store s) {
        JsonObject villa = villa(s, q.get("id"));
        if (villa == null) {
            return reply(FAILED, "别墅不存在", null);
        }
        JsonObject d = details(villa);
        LocalDate first = LocalDate.of(q.getInt("year", LocalDate.now().getYear()), q.getInt("month", 1), 1);
        JsonObject data = new JsonObject();
        for (LocalDate day = first; day.getMonth() == first.getMonth(); day = day.plusDays(1)) {
            JsonArray free = new JsonArray();
            for (JsonElement r : list(d, "rooms")) {
                free.add(!closed(r.getAsJsonObject(), day));
            }
            data.add(day.toString(), free);
        }
        return reply(SUCCEED, "ok", data);
    }

    /** The partner villa's room types (VillaNewRoomDataBean) for checkin to checkout. */
    private static JsonObject roomTypes(Backend.Request q, Store s) {
        JsonObject villa = villa(s, q.get("p_id"));
        if (villa == null) {
            return reply(FAILED, "别墅不存在", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : list(details(villa), "rooms")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("product_id", str(villa, "id"));
            row.addProperty("bedroom", r.get("bedroom").getAsInt());
            row.addProperty("standard_occupancy", str(r, "standard"));
            row.addProperty("HotelCode", "SN" + str(villa, "id"));
            row.addProperty("InvTypeCode", str(r, "inv_code"));
            row.addProperty("roomTypeName_zh", str(r, "name"));
            row.addProperty("roomTypeName", str(r, "name_en"));
            row.addProperty("mini_price", str(r, "price"));
            row.addProperty("symbol", "¥");
            row.add("NumberOfGuests", list(r, "guests"));
            row.add("roomTypeImages", list(r, "images"));
            rows.add(row);
        }
        return reply(SUCCEED, "ok", rows);
    }

    /**
     * The rate of one room type (InvTypeCode) for checkin to checkout and NumberOfGuests
     * (VillaNewRoomRateTimeDataBean), with each night's price; refused when the guests are more
     * than the room takes or a night is closed. Its total leaves out the cleaning fee, which the
     * fee detail (VillaNewRoomBookActivity) has no line for; the booking form adds and shows it.
     */
    private static JsonObject roomRates(Backend.Request q, Store s) {
        JsonObject villa = villa(s, q.get("p_id"));
        if (villa == null) {
            return reply(FAILED, "别墅不存在", null);
        }
        JsonObject d = details(villa);
        JsonObject room = null;
        for (JsonElement e : list(d, "rooms")) {
            if (str(e.getAsJsonObject(), "inv_code").equals(q.get("InvTypeCode"))) {
                room = e.getAsJsonObject();
            }
        }
        if (room == null) {
            return reply(FAILED, "房型不存在", null);
        }
        int guests = q.getInt("NumberOfGuests", 1);
        if (guests > num(room, "max")) {
            return reply(FAILED, "该房型最多入住" + str(room, "max") + "人", null);
        }
        Stay stay = stay(d, room, date(q.get("checkin")), date(q.get("checkout")));
        if (stay == null) {
            return reply(FAILED, "所选日期内有不可预订的夜晚，请查看可订日期", null);
        }
        JsonObject row = new JsonObject();
        row.addProperty("r_id", str(room, "id"));
        row.addProperty("p_id", str(villa, "id"));
        row.addProperty("bedroom", str(room, "bedroom"));
        row.addProperty("flag", str(room, "flag"));
        row.addProperty("day_diff", String.valueOf(stay.nights.size()));
        row.addProperty("mini_stay", str(room, "mini_stay"));
        row.addProperty("max_person", str(room, "max"));
        row.addProperty("NumberOfGuests", String.valueOf(guests));
        row.addProperty("base_price", String.valueOf(stay.rooms));
        row.addProperty("base_price_symbol", "¥");
        row.addProperty("symbol", "¥");
        row.addProperty("price", String.valueOf(stay.rooms - stay.discount));
        row.addProperty("per_price", String.valueOf(stay.rooms / stay.nights.size()));
        row.addProperty("total", String.valueOf(stay.total - stay.clean));
        row.addProperty("total_original", String.valueOf(stay.total - stay.clean + stay.discount));
        row.addProperty("tax", String.valueOf(stay.tax));
        row.addProperty("service_fee", String.valueOf(stay.service));
        row.addProperty("clean_price", String.valueOf(stay.clean));
        row.addProperty("start", q.get("checkin"));
        row.addProperty("end", q.get("checkout"));
        row.addProperty("HotelCode", "SN" + str(villa, "id"));
        row.addProperty("InvTypeCode", str(room, "inv_code"));
        row.addProperty("RatePlanCode", str(room, "rate_plan"));
        row.addProperty("roomTypeName", str(room, "name_en"));
        row.addProperty("roomTypeName_zh", str(room, "name"));
        row.addProperty("memo", str(room, "name"));
        row.addProperty("r_names_zh", str(room, "name"));
        row.addProperty("r_names_en", str(room, "name_en"));
        row.addProperty("r_descriptions_zh", str(room, "desc"));
        row.addProperty("r_descriptions_en", str(room, "desc_en"));
        row.addProperty("r_longDescriptions_zh", str(room, "desc"));
        row.addProperty("r_longDescriptions_en", str(room, "desc_en"));
        JsonArray fees = new JsonArray();
        for (Map.Entry<String, Integer> night : stay.nights.entrySet()) {
            JsonObject fee = new JsonObject();
            fee.addProperty("date", night.getKey());
            fee.addProperty("price", String.valueOf(night.getValue()));
            fees.add(fee);
        }
        JsonObject everyDay = new JsonObject();
        everyDay.add(str(room, "rate_plan"), fees);
        row.add("every_day_fee", everyDay);
        JsonArray rows = new JsonArray();
        rows.add(row);
        return reply(SUCCEED, "ok", rows);
    }

    /** The closed nights of a rate plan (rate_plan_code) from date_s to date_e: date -> why. */
    private static JsonObject noRoomDays(Backend.Request q, Store s) {
        JsonObject data = new JsonObject();
        LocalDate from = date(q.get("date_s"));
        LocalDate to = date(q.get("date_e"));
        for (JsonElement v : s.list("villas")) {
            for (JsonElement e : list(details(v.getAsJsonObject()), "rooms")) {
                JsonObject room = e.getAsJsonObject();
                if (from != null && to != null && str(room, "rate_plan").equals(q.get("rate_plan_code"))) {
                    for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                        if (closed(room, day)) {
                            data.addProperty(day.toString(), "满房");
                        }
                    }
                }
            }
        }
        return reply(SUCCEED, "ok", data);
    }

    // ------------------------------------------------------------------ reviews

    /** A villa's reviews (id), newest first, page by page. */
    private static JsonObject reviews(Backend.Request q, Store s) {
        if (villa(s, q.get("id")) == null) {
            return reply(FAILED, "别墅不存在", null);
        }
        List<JsonObject> all = reviewsOf(s, q.get("id"));
        int page = Math.max(1, q.getInt("page", 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * REVIEW_PAGE; i < Math.min(all.size(), page * REVIEW_PAGE); i++) {
            rows.add(review(s, all.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageTotal", (all.size() + REVIEW_PAGE - 1) / REVIEW_PAGE);
        data.addProperty("pageSize", REVIEW_PAGE);
        data.add("data", rows);
        return reply(SUCCEED, "ok", data);
    }

    private static JsonObject newReview(Store s, String uid, String villaId, String text) {
        seedReviews(s);
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(700 + s.list("reviews").size() + 1));
        r.addProperty("villa_id", villaId);
        r.addProperty("uid", uid);
        r.addProperty("adddate", LocalDate.now().toString());
        r.addProperty("info", text);
        r.addProperty("replay", "");
        r.add("img_list", new JsonArray());
        s.list("reviews").add(r);
        return r;
    }

    /**
     * The villa detail's own comment box: a text review of the villa (id) by the signed-in user;
     * with order_num, the review of that order item's villa stay, which then leaves 待评价.
     */
    private static JsonObject quickReview(Backend.Request q, Store s) {
        String uid = uid(q, s);
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        if (villa(s, q.get("id")) == null || q.get("content").trim().isEmpty()) {
            return reply(FAILED, "评论失败", null);
        }
        if (!q.get("order_num").isEmpty() && !stayReviewed(s, uid, q.get("order_num"), q.get("id"))) {
            return reply(FAILED, "该订单无需评价", null);
        }
        JsonObject r = newReview(s, uid, q.get("id"), q.get("content").trim());
        for (String field : new String[]{"order_num", "i_id"}) {
            if (!q.get(field).isEmpty()) {
                r.addProperty(field, q.get(field));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("v_id", str(r, "id"));
        return reply(SUCCEED, "ok", data);
    }

    /**
     * Marks the user's order item of this number, a stay at this villa that waits for its review
     * (travel_state 1), reviewed: it and its order (in both order lists) leave 待评价. False if none.
     */
    private static boolean stayReviewed(Store s, String uid, String itemNum, String villaId) {
        OrdersEndpoints.seed(s);
        for (JsonObject order : s.where("order_info", o -> str(o, "uid").equals(uid))) {
            for (JsonElement e : order.getAsJsonObject("detail").getAsJsonArray("item_list")) {
                JsonObject item = e.getAsJsonObject();
                if (str(item, "order_num").equals(itemNum) && str(item, "product_id").equals(villaId)
                        && str(item, "travel_state").equals("1")) {
                    item.addProperty("travel_state", "2");
                    item.addProperty("state", "5");
                    item.addProperty("state_text", "已评价");
                    order.addProperty("tab_state", "5");
                    order.addProperty("state", "5");
                    order.addProperty("order_state_text", "已评价");
                    for (JsonObject row : s.where("orders", o -> str(o, "order_number").equals(str(order, "order_num")))) {
                        row.addProperty("state", "reviewed");
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A review with photos, in parts: the text (suggestion, pid, img_len, key) first, then each
     * photo (key, image_index, imgdata in Base64); the review is listed once its img_len photos
     * have come.
     */
    private static JsonObject review(Backend.Request q, Store s) {
        String uid = uid(q, s);
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        if (q.params.containsKey("imgdata")) {
            List<JsonObject> pending = s.where("reviews", r -> str(r, "key_pending").equals(q.get("key")) && str(r, "uid").equals(uid));
            java.awt.image.BufferedImage image = Backend.picture(Base64.getMimeDecoder(), q.get("imgdata"));
            if (pending.isEmpty() || image == null) {
                return reply(FAILED, "图片上传失败", null);
            }
            JsonObject r = pending.get(0);
            JsonObject img = new JsonObject();
            String url = "https://img.solnelio.example/review/" + str(r, "id") + "-" + q.get("image_index") + "." + q.get("img_type");
            img.addProperty("img", url);
            img.addProperty("thumb", url);
            img.addProperty("width", image.getWidth());
            img.addProperty("height", image.getHeight());
            r.getAsJsonArray("img_list").add(img);
            if (r.getAsJsonArray("img_list").size() >= r.get("img_len").getAsInt()) {
                r.remove("key_pending");
            }
            return reply(SUCCEED, "ok", null);
        }
        if (villa(s, q.get("pid")) == null || q.get("suggestion").trim().isEmpty()) {
            return reply(FAILED, "评论失败", null);
        }
        JsonObject r = newReview(s, uid, q.get("pid"), q.get("suggestion").trim());
        r.addProperty("img_len", q.getInt("img_len", 0));
        if (q.getInt("img_len", 0) > 0) {
            r.addProperty("key_pending", q.get("key"));
        }
        return reply(SUCCEED, "ok", null);
    }

    // ------------------------------------------------------------------ panoramas

    /** The villas with a panorama (VillaBean rows), five a page, with their total. */
    private static JsonObject panoramas(Backend.Request q, Store s) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : s.where("villas", v -> details(v).has("panorama"))) {
            JsonObject row = v.deepCopy();
            row.addProperty("panorama", str(details(v), "panorama"));
            row.addProperty("show_bedroom", str(v, "max_bedroom"));
            row.addProperty("d_name", str(v, "dname"));
            rows.add(row);
        }
        int page = Math.max(1, q.getInt("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PANORAMA_PAGE; i < Math.min(rows.size(), page * PANORAMA_PAGE); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("villa_list", list);
        return reply(SUCCEED, "ok", data);
    }

    // ------------------------------------------------------------------ booking

    private static JsonObject booking() {
        return SEED.getAsJsonObject("booking");
    }

    /** The booking form of a villa (OrderInitBean): its room types to choose from, the stay's price, the user. */
    private static JsonObject orderForm(Backend.Request q, Store s) {
        JsonObject villa = villa(s, q.get("id"));
        if (villa == null) {
            return reply(FAILED, "别墅不存在", null);
        }
        JsonObject d = details(villa);
        JsonObject data = new JsonObject();
        data.addProperty("title", str(villa, "title"));
        JsonObject form = new JsonObject();
        form.addProperty("start", q.get("start"));
        form.addProperty("end", q.get("end"));
        form.addProperty("kid_num", 0);
        JsonArray rooms = new JsonArray();
        for (JsonElement e : list(d, "rooms")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", str(r, "id"));
            row.addProperty("bedroom", r.get("bedroom").getAsInt());
            row.addProperty("flag", r.get("flag").getAsInt());
            row.addProperty("str", str(r, "name"));
            row.addProperty("standard_occupancy", r.get("standard").getAsInt());
            row.addProperty("max_select", r.get("max").getAsInt());
            row.addProperty("adult_select_max", r.get("max").getAsInt());
            row.addProperty("kid_select_max", r.get("max").getAsInt() - 1);
            rooms.add(row);
        }
        form.add("bedrooms_select", rooms);
        data.add("form_data", form);
        JsonObject user = s.find("users", "id", uid(q, s));
        if (user != null) {
            JsonObject info = new JsonObject();
            info.addProperty("name", str(user, "name"));
            info.addProperty("phone", str(user, "phone"));
            info.addProperty("email", str(user, "email"));
            data.add("userinfo", info);
        }
        JsonObject room = room(d, q.get("bedroom"), q.get("flag"), "");
        Stay stay = stay(d, room, date(q.get("start")), date(q.get("end")));
        data.addProperty("service", str(booking(), "service"));
        data.addProperty("price", stay == null ? 0 : stay.rooms - stay.discount);
        data.addProperty("diff_day", stay == null ? 0 : stay.nights.size());
        data.addProperty("total", stay == null ? 0 : stay.total);
        data.addProperty("mini_stay", room == null ? 0 : room.get("mini_stay").getAsInt());
        data.addProperty("air_port", (int) num(booking(), "air_port_charge"));
        data.addProperty("air_port_charge", "1");
        data.addProperty("price_state", stay == null ? 2 : 1);
        data.addProperty("clean_price", str(d, "clean_price"));
        if (d.has("cancellation_clause")) {
            data.addProperty("cancellation_clause", str(d, "cancellation_clause").replaceAll("<[^>]+>", ""));
        }
        return reply(SUCCEED, "ok", data);
    }

    /** The coupons of c_id that the user holds and the amount reaches; their sum. */
    private static int couponAmount(Store s, String uid, String ids, int amount) {
        int off = 0;
        for (String id : ids.split(",")) {
            for (JsonObject c : coupons(s, uid)) {
                if (str(c, "id").equals(id.trim()) && num(c, "min_price") <= amount) {
                    off += (int) num(c, "price");
                }
            }
        }
        return off;
    }

    /**
     * The price of a booking (CalculateVillaPrice): the stay in the room type (rid, else bedroom
     * and flag), extra beds for guests above the standard occupancy, the airport transfer
     * (air_port 1) and the signed-in user's coupons (c_id) taken off.
     */
    private static JsonObject cost(Backend.Request q, Store s) {
        JsonObject villa = villa(s, q.get("pid"));
        if (villa == null) {
            return reply(FAILED, "别墅不存在", null);
        }
        JsonObject d = details(villa);
        JsonObject room = room(d, q.get("bedroom"), q.get("flag"), q.get("rid").equals("null") ? "" : q.get("rid"));
        Stay stay = stay(d, room, date(q.get("start")), date(q.get("end")));
        if (stay == null) {
            return reply(FAILED, "所选日期不可预订", null);
        }
        int guests = q.getInt("adults", 0) + q.getInt("kids", 0);
        if (guests > num(room, "max")) {
            return reply(FAILED, "该房型最多入住" + str(room, "max") + "人", null);
        }
        int extraBeds = Math.max(0, guests - room.get("standard").getAsInt());
        int bedRate = d.has("extra_adult_bed") ? (int) num(d.getAsJsonObject("extra_adult_bed"), "rate") : 0;
        int extra = extraBeds * bedRate * stay.nights.size();
        int airport = "1".equals(q.get("air_port")) ? (int) num(booking(), "air_port_charge") : 0;
        int before = stay.total + extra + airport;
        int coupons = q.get("c_id").isEmpty() ? 0 : couponAmount(s, uid(q, s), q.get("c_id"), before);
        JsonObject data = new JsonObject();
        data.addProperty("diff_day", stay.nights.size());
        data.addProperty("room_price", String.valueOf(stay.rooms));
        data.addProperty("discount_room_price", String.valueOf(stay.rooms - stay.discount));
        data.addProperty("discount", String.valueOf(stay.discount));
        data.addProperty("extraAdultBedRate", String.valueOf(extra));
        data.addProperty("extraChildBedRate", "0");
        data.addProperty("tax", String.valueOf(stay.tax));
        data.addProperty("service_fee", String.valueOf(stay.service));
        data.addProperty("airport_transfer_rate", String.valueOf(airport));
        data.addProperty("rank", String.valueOf(coupons));
        data.addProperty("total", String.valueOf(before - coupons));
        data.addProperty("need_signature", 1);
        JsonArray daily = new JsonArray();
        for (Map.Entry<String, Integer> night : stay.nights.entrySet()) {
            JsonObject rate = new JsonObject();
            rate.addProperty("date", night.getKey());
            rate.addProperty("rate", String.valueOf(night.getValue()));
            daily.add(rate);
        }
        data.add("daily_rate", daily);
        return reply(SUCCEED, "ok", data);
    }

    /**
     * A booking (order_add_172) or, with t=inquire, an inquiry from the booking form: checked like
     * the form's price, stored as an order of the user (the signed-in one, else the one with the
     * contact phone) that the order list shows and the payment screen pays (order_info_id, vcode2),
     * the coupons used up.
     */
    private static JsonObject book(Backend.Request q, Store s) {
        JsonObject villa = villa(s, q.get("book_product_id"));
        if (villa == null) {
            return reply(FAILED, "别墅不存在", null);
        }
        if (q.get("book_user_name").trim().isEmpty() || q.get("book_user_phone").trim().isEmpty()) {
            return reply(FAILED, "请填写联系人信息", null);
        }
        JsonObject d = details(villa);
        JsonObject room = room(d, q.get("book_bedroom"), q.get("book_bedroom_flag"), q.get("rid").equals("null") ? "" : q.get("rid"));
        Stay stay = stay(d, room, date(q.get("book_start_date")), date(q.get("book_end_date")));
        boolean inquiry = "inquire".equals(q.get("t"));
        if (stay == null && !inquiry) {
            return reply(FAILED, "所选日期不可预订", null);
        }
        String uid = uid(q, s);
        if (uid == null) {
            // a guest's booking needs the contact phone checked by SMS code (user_phone_available)
            String phone = q.get("book_user_phone");
            if (!inquiry && s.where("sms_codes", c -> str(c, "to").equals(phone) && c.get("verified").getAsBoolean()).isEmpty()) {
                return reply(FAILED, "请先验证手机号", null);
            }
            JsonObject owner = s.find("users", "phone", phone);
            uid = owner == null ? "" : str(owner, "id");
        }
        int guests = q.getInt("book_adult", 0) + q.getInt("book_child", 0);
        int extra = 0;
        int total = 0;
        if (stay != null) {
            int bedRate = d.has("extra_adult_bed") ? (int) num(d.getAsJsonObject("extra_adult_bed"), "rate") : 0;
            extra = Math.max(0, guests - room.get("standard").getAsInt()) * bedRate * stay.nights.size();
            int airport = "1".equals(q.get("air_port")) || !q.get("flight_info_in_no").isEmpty() ? (int) num(booking(), "air_port_charge") : 0;
            total = stay.total + extra + airport;
            JsonObject pack = packageOf(d, room);
            if (q.params.containsKey("package_num") && pack != null) {
                total = (int) num(pack, "price") * q.getInt("package_num", 1);
            } else if (!q.get("c_id").isEmpty() && !inquiry) {
                String ids = q.get("c_id");
                total -= couponAmount(s, uid, ids, total);
                for (String id : ids.split(",")) {
                    for (JsonObject c : coupons(s, uid)) {
                        if (str(c, "id").equals(id.trim())) {
                            c.addProperty("used", true);
                        }
                    }
                }
            }
        }
        OrdersEndpoints.seed(s);
        JsonArray orders = s.list("order_info");
        String id = String.valueOf(9001 + orders.size() + s.list("inquiries").size());
        String number = "SN" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + id;
        String nights = stay == null ? String.valueOf(days(q.get("book_start_date"), q.get("book_end_date"))) : String.valueOf(stay.nights.size());
        if (inquiry) {
            JsonObject inq = new JsonObject();
            inq.addProperty("inquire_id", id);
            inq.addProperty("order_number", number);
            inq.addProperty("uid", uid);
            inq.addProperty("villa_id", str(villa, "id"));
            inq.addProperty("name", q.get("book_user_name"));
            inq.addProperty("phone", q.get("book_user_phone"));
            inq.addProperty("start", q.get("book_start_date"));
            inq.addProperty("end", q.get("book_end_date"));
            inq.addProperty("guests", guests);
            s.list("inquiries").add(inq);
            JsonObject json = reply(SUCCEED, "ok", null);
            json.addProperty("inquire_id", id);
            json.addProperty("order_number", number);
            return json;
        }
        JsonObject item = new JsonObject();
        item.addProperty("o_item_id", id + "1");
        item.addProperty("order_num", number + "-1");
        item.addProperty("type", "1");
        item.addProperty("type_text", "别墅");
        item.addProperty("product_name", str(villa, "title"));
        item.addProperty("product_detail_name", str(room, "name"));
        item.addProperty("account", String.valueOf(total));
        item.addProperty("check_in", q.get("book_start_date"));
        item.addProperty("check_out", q.get("book_end_date"));
        item.addProperty("day_num", stay.nights.size());
        item.addProperty("adult_num", q.get("book_adult"));
        item.addProperty("child_num", q.get("book_child"));
        item.addProperty("baby_num", q.get("book_baby"));
        item.addProperty("state", "1");
        item.addProperty("state_text", "待付款");
        item.addProperty("is_special", q.params.containsKey("package_num") ? "1" : "0");
        item.addProperty("special_state", q.get("special_state"));
        item.addProperty("img", str(villa, "img"));
        JsonObject detail = new JsonObject();
        detail.addProperty("actual_account", String.valueOf(total));
        detail.addProperty("pay_money", "0");
        detail.addProperty("surplus_money", String.valueOf(total));
        detail.addProperty("refund_money", "0");
        detail.addProperty("nickname", q.get("book_user_name"));
        detail.addProperty("phone", q.get("book_user_phone"));
        detail.addProperty("email", q.get("book_user_email"));
        JsonArray items = new JsonArray();
        items.add(item);
        detail.add("item_list", items);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", id);
        order.addProperty("uid", uid);
        order.addProperty("tab_state", "1");
        order.addProperty("order_num", number);
        order.addProperty("type", "1");
        order.addProperty("state", "1");
        order.addProperty("order_state_text", "待付款");
        order.addProperty("pay_vcode", "vc" + id);
        order.addProperty("name", str(villa, "title"));
        order.addProperty("people", String.valueOf(guests));
        order.addProperty("check_in", q.get("book_start_date"));
        order.addProperty("check_out", q.get("book_end_date"));
        order.addProperty("currency_type", str(booking(), "currency"));
        order.addProperty("total_price_format", String.format("%,d", total));
        order.addProperty("addtime", java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        JsonArray products = new JsonArray();
        JsonObject product = new JsonObject();
        product.addProperty("name", str(villa, "title") + " " + nights + "晚");
        products.add(product);
        order.add("product_info", products);
        order.add("detail", detail);
        orders.add(order);
        JsonObject data = new JsonObject();
        data.addProperty("inquire_id", id);
        data.addProperty("order_info_id", id);
        data.addProperty("vcode2", "vc" + id);
        data.addProperty("currency", str(booking(), "currency"));
        JsonArray payInfo = new JsonArray();
        JsonObject currencies = new JsonObject();
        JsonArray digital = new JsonArray();
        digital.add(str(booking(), "currency"));
        currencies.add("digital_currency", digital);
        payInfo.add(currencies);
        payInfo.add(booking().get("pay_ways"));
        data.add("pay_info", payInfo);
        return reply(SUCCEED, "ok", data);
    }

    /** A signature image (img, Base64 png) for an order or inquiry (inquire_id). */
    private static JsonObject signature(Backend.Request q, Store s) {
        JsonObject order = s.find("order_info", "order_id", q.get("inquire_id"));
        if (order == null) {
            order = s.find("inquiries", "inquire_id", q.get("inquire_id"));
        }
        if (order == null || q.get("img").isEmpty()) {
            return reply(FAILED, "签名上传失败", null);
        }
        order.addProperty("signature_bytes", Base64.getMimeDecoder().decode(q.get("img")).length);
        return reply(SUCCEED, "ok", null);
    }

    /** The device that booked (device_tokens), kept for the order notices. */
    private static JsonObject payStatus(Backend.Request q, Store s) {
        JsonObject row = new JsonObject();
        row.addProperty("device_tokens", q.get("device_tokens"));
        s.list("devices").add(row);
        return reply(SUCCEED, "ok", null);
    }

    /** An inquiry about a villa's stay (MyOrderConsultSubmitActivity): stored with its number. */
    private static JsonObject inquire(Backend.Request q, Store s) {
        JsonObject villa = villa(s, q.get("book_product_id"));
        if (villa == null) {
            return reply(FAILED, "别墅不存在", null);
        }
        if (q.get("book_user_name").trim().isEmpty() || q.get("book_user_phone").trim().isEmpty()) {
            return reply(FAILED, "请填写联系人信息", null);
        }
        q.params.put("t", "inquire");
        return book(q, s);
    }
}
