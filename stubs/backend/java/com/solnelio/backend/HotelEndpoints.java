/* Stand-in for the app backend's hotel handlers (see Backend): the destination picker and keyword
 * search (SeachHotelAreaActivity, SeachVillaAreaActivity) and the hotel list's area picker
 * (AddressOptionActivity), a hotel's detail, room types, coupons,
 * favourite and reviews (HotelDetailActivity, HotelDetailCommentActivity), the booking quote and the
 * booking itself (SubmitHotelOrderActivity), a hotel order's detail and cancellation
 * (HotelOrderDetailActivity), and the SMS check of the contact phone that booking and cancelling
 * need (codes made and matched by LoginEndpoints, printed instead of sent). Hotels, destinations
 * and coupons are the Store's (data.json); the detail pages, rooms, rates and reviews come from
 * stubs/backend/Hotels.json. A booking is stored in OrdersEndpoints' order_info list (type 4), so
 * the order list shows it. */
package com.solnelio.backend;

import static com.solnelio.backend.Backend.reply;
import static com.solnelio.backend.Endpoints.array;
import static com.solnelio.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class HotelEndpoints {

    private static final int SUCCEED = 1;
    private static final int FAILED = 0;
    private static final int NEED_LOGIN = 3;
    private static final int REVIEW_PAGE_SIZE = 10;
    private static final String ORDERS = "order_info";
    private static final JsonObject SEED = Store.read("Hotels.json");

    private HotelEndpoints() {
    }

    static void addTo(Map<String, Backend.Handler> r) {
        r.put("/hotel_new_destlist3", HotelEndpoints::destinationTabs);
        r.put("/api/hotel/searchNew", HotelEndpoints::search);
        r.put("/hotel_dest_list", HotelEndpoints::hotelAreas);
        r.put("/hotel_search", HotelEndpoints::hotelAreaSearch);
        r.put("/hotel_detail", HotelEndpoints::detail);
        r.put("/hotel_house_type_new", HotelEndpoints::roomTypes);
        r.put("/coupon_popup_detail", HotelEndpoints::detailCoupons);
        r.put("/hotel_collect", HotelEndpoints::collect);
        r.put("/hotel_review_list2", HotelEndpoints::reviews);
        r.put("/hotel_confirm_order_new", HotelEndpoints::quote);
        Random random = new Random();
        r.put("/new_send_token", (q, s) -> sendToken(random, s));
        r.put("/new_send_code", (q, s) -> sendCode(random, q, s));
        r.put("/verify_phone", HotelEndpoints::verifyPhone);
        r.put("/api_add_hotel_order", HotelEndpoints::book);
        r.put("/new_order_detail", HotelEndpoints::orderDetail);
        r.put("/api_cancel_hotel_order", HotelEndpoints::cancel);
    }

    private static List<JsonObject> seeded(String list, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : SEED.getAsJsonArray(list)) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    private static boolean matches(JsonObject row, String keyword, String... fields) {
        for (String field : fields) {
            if (str(row, field).toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ destinations and search

    /** The picker's tabs: the hot destinations, then every destination under its country. */
    private static JsonObject destinationTabs(Backend.Request q, Store s) {
        JsonArray tabs = new JsonArray();
        tabs.add(tab("热门", group("0", "热门目的地", s.where("destinations", d -> d.get("hot").getAsBoolean()))));
        JsonArray byNation = new JsonArray();
        for (JsonObject n : s.where("nations", n -> true)) {
            byNation.add(group(str(n, "id"), str(n, "name"), s.where("destinations", d -> str(d, "nation_id").equals(str(n, "id")))));
        }
        JsonObject all = tab("全部", null);
        all.add("destination", byNation);
        tabs.add(all);
        return reply(SUCCEED, "ok", tabs);
    }

    private static JsonObject tab(String title, JsonObject group) {
        JsonObject tab = new JsonObject();
        tab.addProperty("title", title);
        tab.addProperty("is_href", "0");
        JsonArray groups = new JsonArray();
        if (group != null) {
            groups.add(group);
        }
        tab.add("destination", groups);
        return tab;
    }

    private static JsonObject group(String did, String title, List<JsonObject> destinations) {
        JsonArray list = new JsonArray();
        for (JsonObject d : destinations) {
            JsonObject place = new JsonObject();
            place.addProperty("id", str(d, "id"));
            place.addProperty("name", str(d, "name"));
            place.addProperty("name_en", str(d, "name"));
            place.addProperty("image", str(d, "img"));
            list.add(place);
        }
        JsonObject group = new JsonObject();
        group.addProperty("did", did);
        group.addProperty("title", title);
        group.add("list", list);
        return group;
    }

    /**
     * Places whose names hold the keyword (resource), at most limit: for the hotel search (type 4)
     * destinations as hotel cities ("5") and hotels ("4"); for the villa searches (1, 7)
     * destinations ("2") and villas (of that type); for the cruise search (11) the cruise routes
     * ("11") of GroupEndpoints.
     */
    private static JsonObject search(Backend.Request q, Store s) {
        String keyword = q.get("resource").trim().toLowerCase(Locale.ROOT);
        String type = q.get("type");
        JsonArray found = new JsonArray();
        if (!keyword.isEmpty()) {
            if (type.equals("11")) {
                for (JsonObject c : GroupEndpoints.cruises(s)) {
                    if (matches(c, keyword, "name", "name_en", "area_name")) {
                        found.add(result(str(c, "id"), str(c, "name"), "11"));
                    }
                }
            } else {
                boolean hotels = !type.equals("1") && !type.equals("7");
                boolean all = type.isEmpty(); // no type (SeachVillaAreaActivity on its own): places, villas and hotels
                for (JsonObject d : s.where("destinations", d -> matches(d, keyword, "name"))) {
                    found.add(result(str(d, "id"), str(d, "name"), hotels && !all ? "5" : "2"));
                }
                if (!hotels || all) {
                    for (JsonObject v : s.where("villas", v -> matches(v, keyword, "villa_name", "dname"))) {
                        found.add(result(str(v, "id"), str(v, "villa_name"), all ? "1" : type));
                    }
                }
                if (hotels) {
                    for (JsonObject h : s.where("hotels", h -> matches(h, keyword, "title", "title_en", "dname"))) {
                        found.add(result(str(h, "id"), str(h, "title"), "4"));
                    }
                }
            }
        }
        JsonArray data = new JsonArray();
        for (int i = 0; i < Math.min(found.size(), q.getInt("limit", 200)); i++) {
            data.add(found.get(i));
        }
        return reply(SUCCEED, "ok", data);
    }

    /** The destinations that have hotels. */
    private static List<JsonObject> hotelDestinations(Store s) {
        return s.where("destinations", d -> !s.where("hotels", h -> str(h, "des_id").equals(str(d, "id"))).isEmpty());
    }

    /** The hotel list's area picker (AddressOptionActivity): the destinations that have hotels, the
     * hot ones (recommend_city) and each under its nation's continent (Asia_dest, Europe_dest, ...). */
    private static JsonObject hotelAreas(Backend.Request q, Store s) {
        JsonObject data = new JsonObject();
        for (String list : new String[]{"recommend_city", "Asia_dest", "America_dest", "Europe_dest", "Other_dest"}) {
            data.add(list, new JsonArray());
        }
        for (JsonObject d : hotelDestinations(s)) {
            JsonObject place = new JsonObject();
            place.addProperty("id", str(d, "id"));
            place.addProperty("name", str(d, "name"));
            place.addProperty("name_en", str(d, "name"));
            if (d.get("hot").getAsBoolean()) {
                data.getAsJsonArray("recommend_city").add(place);
            }
            data.getAsJsonArray(str(s.find("nations", "id", str(d, "nation_id")), "continent") + "_dest").add(place);
        }
        return reply(SUCCEED, "ok", data);
    }

    /** The area picker's keyword search: the destinations with hotels whose names hold the keyword
     * (resource), as hotel cities ("5"). */
    private static JsonObject hotelAreaSearch(Backend.Request q, Store s) {
        String keyword = q.get("resource").trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject d : hotelDestinations(s)) {
            if (!keyword.isEmpty() && matches(d, keyword, "name")) {
                found.add(result(str(d, "id"), str(d, "name"), "5"));
            }
        }
        return reply(SUCCEED, "ok", found);
    }

    private static JsonObject result(String id, String keywords, String type) {
        JsonObject r = new JsonObject();
        r.addProperty("data_id", id);
        r.addProperty("keywords", keywords);
        r.addProperty("type", type);
        return r;
    }

    // ------------------------------------------------------------------ hotel detail

    private static JsonObject info(String hotelId) {
        List<JsonObject> rows = seeded("hotel_info", "id", hotelId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static boolean isFavourite(Store s, String uid, String hotelId) {
        return uid != null && !s.where("collections", f -> str(f, "uid").equals(uid) && str(f, "type").equals("2")
                && str(f, "p_id").equals(hotelId)).isEmpty();
    }

    private static JsonObject review(JsonObject r) {
        JsonObject row = r.deepCopy();
        row.remove("hotel_id");
        return row;
    }

    /** One hotel (id): its data.json row with Hotels.json's page, its scores, first reviews and
     * whether it is the signed-in user's favourite (status 1, else 2). */
    private static JsonObject detail(Backend.Request q, Store s) {
        JsonObject hotel = s.find("hotels", "id", q.get("id"));
        JsonObject page = info(q.get("id"));
        if (hotel == null || page == null) {
            return reply(FAILED, "酒店不存在", null);
        }
        HomeEndpoints.viewed(q, s, "2", str(hotel, "id"));
        String uid = s.userOf(q.get("token"));
        JsonObject info = new JsonObject();
        for (String field : new String[]{"id", "title", "title_en", "logo_pic", "parent_name", "dname", "area_name"}) {
            info.addProperty(field, str(hotel, field));
        }
        for (String field : new String[]{"address", "latitude", "longitude", "short_description"}) {
            info.addProperty(field, str(page, field));
        }
        info.addProperty("status", isFavourite(s, uid, str(hotel, "id")) ? "1" : "2");
        for (String field : new String[]{"images", "promotion", "server", "clause"}) {
            info.add(field, page.get(field));
        }
        info.add("big_images", page.get("images"));
        List<JsonObject> reviews = seeded("hotel_reviews", "hotel_id", str(hotel, "id"));
        JsonArray list = new JsonArray();
        double sum = 0;
        for (JsonObject r : reviews) {
            list.add(review(r));
            sum += Double.parseDouble(str(r, "score"));
        }
        JsonObject reviewList = new JsonObject();
        reviewList.addProperty("total", String.valueOf(reviews.size()));
        reviewList.add("list", list);
        JsonObject data = new JsonObject();
        data.add("info", info);
        JsonObject share = new JsonObject();
        share.addProperty("title", str(hotel, "title"));
        share.addProperty("desc", str(page, "short_description"));
        share.addProperty("img", str(hotel, "img"));
        share.addProperty("link", "https://m.travelhost.example/hotel/detail?id=" + str(hotel, "id"));
        data.add("share_info", share);
        data.addProperty("map_img", "");
        data.addProperty("score", reviews.isEmpty() ? "" : String.format(Locale.ROOT, "%.1f", sum / reviews.size()));
        data.add("each_score", page.get("each_score"));
        if (!reviews.isEmpty()) {
            JsonObject hot = new JsonObject();
            hot.addProperty("score", str(reviews.get(0), "score"));
            hot.addProperty("headerimg", str(reviews.get(0), "headpic"));
            hot.addProperty("info", str(reviews.get(0), "info"));
            data.add("hot_review", hot);
        }
        data.add("review_list", reviewList);
        data.add("hotel_descount_info_list", page.get("discounts"));
        return reply(SUCCEED, "ok", data);
    }

    /** The hotel's reviews (hotel_id), page by page. */
    private static JsonObject reviews(Backend.Request q, Store s) {
        if (s.find("hotels", "id", q.get("hotel_id")) == null) {
            return reply(FAILED, "酒店不存在", null);
        }
        List<JsonObject> all = seeded("hotel_reviews", "hotel_id", q.get("hotel_id"));
        int from = (Math.max(1, q.getInt("page", 1)) - 1) * REVIEW_PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + REVIEW_PAGE_SIZE); i++) {
            list.add(review(all.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(all.size()));
        data.add("list", list);
        return reply(SUCCEED, "ok", data);
    }

    /** Collects (status 1) or drops (status 2) the hotel (p_id, type 2) as the user's favourite. */
    private static JsonObject collect(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        String hotelId = q.get("p_id");
        if (s.find("hotels", "id", hotelId) == null) {
            return reply(FAILED, "酒店不存在", null);
        }
        JsonArray favorites = s.list("collections");
        for (int i = favorites.size() - 1; i >= 0; i--) {
            JsonObject f = favorites.get(i).getAsJsonObject();
            if (str(f, "uid").equals(uid) && str(f, "type").equals("2") && str(f, "p_id").equals(hotelId)) {
                favorites.remove(i);
            }
        }
        if (q.get("status").equals("1")) {
            JsonObject f = new JsonObject();
            f.addProperty("uid", uid);
            f.addProperty("type", "2");
            f.addProperty("p_id", hotelId);
            favorites.add(f);
            return reply(SUCCEED, "收藏成功", null);
        }
        return reply(SUCCEED, "已取消收藏", null);
    }

    /** The signed-in user's unused coupons for the hotel page (CouponHomeBean); none: code 0. */
    private static JsonObject detailCoupons(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        JsonArray list = new JsonArray();
        int total = 0;
        for (JsonObject c : s.where("coupons", c -> uid.equals(str(c, "uid")) && !c.get("used").getAsBoolean()
                && !c.get("expired").getAsBoolean())) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(c, "id"));
            row.addProperty("name", str(c, "name"));
            row.addProperty("price", str(c, "price"));
            row.addProperty("min_price", str(c, "min_price"));
            row.addProperty("use_condition", "满" + str(c, "min_price") + "减" + str(c, "price"));
            row.addProperty("endtime", str(c, "etime"));
            row.addProperty("deadline", str(c, "etime"));
            list.add(row);
            total += c.get("price").getAsInt();
        }
        if (list.size() == 0) {
            return reply(FAILED, "暂无可用优惠券", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("price", String.valueOf(total));
        data.addProperty("is_login", 1);
        data.add("list", list);
        return reply(SUCCEED, "ok", data);
    }

    // ------------------------------------------------------------------ rooms and rates

    /** A stay: nights between checkin and checkout (yyyy-MM-dd), rooms and guests; null if invalid. */
    private static final class Stay {
        String checkin;
        String checkout;
        long nights;
        int rooms;
        int adults;
        int children;
        List<String> dates = new ArrayList<>();

        static Stay of(String checkin, String checkout, int rooms, int adults, int children) {
            try {
                LocalDate in = LocalDate.parse(checkin);
                LocalDate out = LocalDate.parse(checkout);
                Stay stay = new Stay();
                stay.checkin = checkin;
                stay.checkout = checkout;
                stay.nights = ChronoUnit.DAYS.between(in, out);
                stay.rooms = rooms;
                stay.adults = adults;
                stay.children = children;
                for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) {
                    stay.dates.add(d.toString());
                }
                return stay.nights < 1 || rooms < 1 || adults < 1 ? null : stay;
            } catch (DateTimeParseException e) {
                return null;
            }
        }

        boolean fits(JsonObject room) {
            return adults + children <= room.get("guests").getAsInt() * rooms;
        }

        int total(JsonObject rate) {
            return (int) (rate.get("price").getAsInt() * nights * rooms);
        }
    }

    private static int childCount(String child) {
        try {
            return new JsonParser().parse(child).getAsJsonArray().size();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The hotel's room types (hotel_id) with the rates bookable for the stay (checkin, checkout,
     * room, adult, child as the children's ages), each priced per room and night. */
    private static JsonObject roomTypes(Backend.Request q, Store s) {
        JsonObject reply;
        Stay stay = Stay.of(q.get("checkin"), q.get("checkout"), q.getInt("room", 1), q.getInt("adult", 1), childCount(q.get("child")));
        if (s.find("hotels", "id", q.get("hotel_id")) == null || stay == null) {
            reply = reply(FAILED, "请检查入住日期和人数", null);
        } else {
            JsonArray data = new JsonArray();
            for (JsonObject room : seeded("hotel_rooms", "hotel_id", q.get("hotel_id"))) {
                if (stay.fits(room)) {
                    data.add(roomType(room, stay));
                }
            }
            reply = reply(SUCCEED, "ok", data);
            reply.add("vip_desc", new JsonArray());
        }
        reply.addProperty("nextResultReference", "");
        return reply;
    }

    private static JsonObject roomType(JsonObject room, Stay stay) {
        JsonObject type = new JsonObject();
        for (String field : new String[]{"room_name", "room_name_en", "bedtype", "room_acreage"}) {
            type.addProperty(field, str(room, field));
        }
        type.addProperty("room_num", String.valueOf(stay.rooms));
        type.addProperty("currency", "CNY");
        type.addProperty("is_preferential", "0");
        type.addProperty("default_room_image", "");
        type.add("room_image", room.get("room_image"));
        type.add("room_thumbnail_image", room.get("room_image"));
        JsonArray rates = new JsonArray();
        int min = Integer.MAX_VALUE;
        for (JsonElement e : room.getAsJsonArray("rates")) {
            JsonObject rate = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String field : new String[]{"RatePlanType", "rate_description", "is_breakfast", "Bed_Code", "Cancel_text",
                    "GuaranteeType", "GuaranteeTypeStr"}) {
                row.addProperty(field, str(rate, field));
            }
            row.addProperty("name", str(room, "room_name"));
            row.addProperty("is_preferential", "0");
            row.addProperty("currency", "CNY");
            row.addProperty("avg_base", str(rate, "price"));
            row.addProperty("price", str(rate, "price"));
            row.addProperty("total_room_price", String.valueOf(stay.total(rate)));
            row.addProperty("avg_service_tax", "0");
            row.addProperty("return_amount", "0");
            rates.add(row);
            min = Math.min(min, rate.get("price").getAsInt());
        }
        type.addProperty("min_avg_base", String.valueOf(min));
        type.add("list", rates);
        return type;
    }

    /** The rate (RatePlanType) of the hotel, with its room type as "room". */
    private static JsonObject rate(String hotelId, String ratePlan) {
        for (JsonObject room : seeded("hotel_rooms", "hotel_id", hotelId)) {
            for (JsonElement e : room.getAsJsonArray("rates")) {
                if (str(e.getAsJsonObject(), "RatePlanType").equals(ratePlan)) {
                    JsonObject rate = e.getAsJsonObject().deepCopy();
                    rate.add("room", room);
                    return rate;
                }
            }
        }
        return null;
    }

    private static String guaranteeTitle(JsonObject rate) {
        return str(rate, "GuaranteeType").equals("Prepayment") ? "信用卡预付" : "信用卡担保";
    }

    private static String guaranteeInfo(JsonObject rate) {
        return str(rate, "GuaranteeType").equals("Prepayment")
                ? "房费将从您的信用卡中预先扣除" : "您的信用卡仅用于担保，房费到店支付";
    }

    /** The booking quote (HotelSubmitInfoBean) of a rate for the stay, with the user's contact. */
    private static JsonObject quote(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        JsonObject hotel = s.find("hotels", "id", q.get("hotel_id"));
        JsonObject rate = rate(q.get("hotel_id"), q.get("RatePlanType"));
        Stay stay = Stay.of(q.get("checkin"), q.get("checkout"), q.getInt("room", 1), q.getInt("adult", 1), q.getInt("child", 0));
        if (hotel == null || rate == null || stay == null || !stay.fits(rate.getAsJsonObject("room"))) {
            return reply(4, "该房型已不可预订", null);
        }
        JsonObject page = info(str(hotel, "id"));
        JsonObject room = rate.getAsJsonObject("room");
        JsonObject about = new JsonObject();
        about.addProperty("id", str(hotel, "id"));
        about.addProperty("title", str(hotel, "title"));
        about.addProperty("images", str(hotel, "img"));
        about.addProperty("address", str(page, "address"));
        about.addProperty("checkin_time", str(page, "checkin_time"));
        about.addProperty("checkout_time", str(page, "checkout_time"));
        about.addProperty("GuaranteeType_str", str(rate, "GuaranteeTypeStr"));
        about.addProperty("Guarantee_title", guaranteeTitle(rate));
        about.addProperty("Guarantee_info", guaranteeInfo(rate));
        JsonObject gds = new JsonObject();
        gds.addProperty("room_name", str(room, "room_name"));
        gds.addProperty("breakfast_info", str(rate, "is_breakfast"));
        gds.addProperty("is_breakfast", str(rate, "is_breakfast"));
        gds.addProperty("Rate_description", str(rate, "rate_description"));
        gds.addProperty("Rate_comment", "房价为" + stay.rooms + "间房" + stay.nights + "晚的总价");
        gds.addProperty("Cancellation", str(rate, "Cancel_text"));
        gds.addProperty("RatePlanType", str(rate, "RatePlanType"));
        gds.addProperty("GuaranteeType", str(rate, "GuaranteeType"));
        gds.addProperty("currency", "CNY");
        gds.addProperty("currency_str", "人民币");
        gds.addProperty("rmb_currency", "\u00A5");
        gds.addProperty("base_total", String.valueOf(stay.total(rate)));
        gds.addProperty("return_amount", "0");
        gds.add("Guarantee_Arr", SEED.get("card_types"));
        JsonArray prices = new JsonArray();
        for (String date : stay.dates) {
            JsonObject night = new JsonObject();
            night.addProperty("date", date);
            night.addProperty("base", rate.get("price").getAsInt() * stay.rooms);
            night.addProperty("night_price", str(rate, "price"));
            prices.add(night);
        }
        gds.add("price_list", prices);
        JsonObject screen = new JsonObject();
        screen.addProperty("checkin", stay.checkin);
        screen.addProperty("checkout", stay.checkout);
        screen.addProperty("night", stay.nights);
        screen.addProperty("room", String.valueOf(stay.rooms));
        screen.addProperty("adult", stay.adults);
        screen.addProperty("child", String.valueOf(stay.children));
        JsonObject user = s.find("users", "id", uid);
        JsonObject contact = new JsonObject();
        contact.addProperty("user_phone", str(user, "phone"));
        contact.addProperty("user_email", str(user, "email"));
        contact.addProperty("user_name", str(user, "name"));
        JsonObject data = new JsonObject();
        data.add("data", about);
        data.add("gds_data", gds);
        data.add("screen", screen);
        data.add("user", contact);
        return reply(SUCCEED, "ok", data);
    }

    // ------------------------------------------------------------------ the phone check (SMS codes of LoginEndpoints)

    /** new_send_token: a one-time token for the next new_send_code. */
    private static JsonObject sendToken(Random random, Store s) {
        String token = "nt" + Integer.toHexString(random.nextInt());
        s.list("new_send_tokens").add(token);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return reply(SUCCEED, "ok", data);
    }

    /** new_send_code(phone, token, globalRoaming): a code for the phone when the token is one handed out. */
    private static JsonObject sendCode(Random random, Backend.Request q, Store s) {
        JsonArray tokens = s.list("new_send_tokens");
        for (int i = 0; i < tokens.size(); i++) {
            if (tokens.get(i).getAsString().equals(q.get("token")) && !q.get("phone").trim().isEmpty()) {
                tokens.remove(i);
                LoginEndpoints.newCode(s, random, q.get("phone").trim());
                return reply(SUCCEED, "验证码已发送", null);
            }
        }
        return reply(FAILED, "发送失败，请重试", null);
    }

    /** verify_phone(phone, code): the code last sent to the phone; the phone then counts as verified. */
    private static JsonObject verifyPhone(Backend.Request q, Store s) {
        JsonObject row = LoginEndpoints.matching(s, q.get("phone"), "", q.get("code"));
        if (row == null) {
            return reply(FAILED, "验证码错误", null);
        }
        row.addProperty("verified", true);
        return reply(SUCCEED, "验证成功", null);
    }

    // ------------------------------------------------------------------ booking and orders

    /** Places a booking of the rate for the stay for the signed-in user: the guests (order_guest),
     * a phone verified by SMS code, a known card type and a card number are needed; a chosen coupon
     * (c_id) is taken off the price and used up. Stored in order_info as a type 4 order. */
    private static JsonObject book(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        JsonObject hotel = s.find("hotels", "id", q.get("hotel_id"));
        JsonObject rate = rate(q.get("hotel_id"), q.get("RatePlanType"));
        Stay stay = Stay.of(q.get("book_start_date"), q.get("book_end_date"), q.getInt("hotel_num", 1),
                q.getInt("adultNumber", 1), childCount(q.get("childAge")));
        if (hotel == null || rate == null || stay == null || !stay.fits(rate.getAsJsonObject("room"))) {
            return reply(FAILED, "该房型已不可预订", null);
        }
        JsonArray guests = new JsonArray();
        try {
            for (JsonElement g : new JsonParser().parse(q.get("order_guest")).getAsJsonArray()) {
                if (!(str(g.getAsJsonObject(), "en_frist_name") + str(g.getAsJsonObject(), "en_name")).trim().isEmpty()) {
                    guests.add(g);
                }
            }
        } catch (RuntimeException e) {
            guests = new JsonArray();
        }
        if (guests.size() == 0) {
            return reply(FAILED, "未填写入住人姓名", null);
        }
        if (s.where("sms_codes", c -> str(c, "to").equals(q.get("book_user_phone")) && c.get("verified").getAsBoolean()).isEmpty()) {
            return reply(FAILED, "手机号未验证", null);
        }
        if (seeded("card_types", "tag_Code", q.get("bankType")).isEmpty() || q.get("bankNumber").trim().isEmpty()) {
            return reply(FAILED, "信用卡信息有误", null);
        }
        int total = stay.total(rate);
        int couponOff = 0;
        for (String id : q.get("c_id").isEmpty() ? new String[0] : q.get("c_id").split(",")) {
            JsonObject c = s.find("coupons", "id", id);
            if (c == null || !uid.equals(str(c, "uid")) || c.get("used").getAsBoolean() || c.get("expired").getAsBoolean()) {
                return reply(FAILED, "优惠券不可用", null);
            }
            couponOff += c.get("price").getAsInt();
            c.addProperty("used", true);
        }
        int hotelOrders = s.where(ORDERS, o -> str(o, "type").equals("4")).size();
        String orderId = String.valueOf(9501 + hotelOrders);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
        JsonObject room = rate.getAsJsonObject("room");
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("uid", uid);
        order.addProperty("tab_state", "3");
        order.addProperty("order_num", "HT" + now.substring(0, 10).replace("-", "") + orderId);
        order.addProperty("type", "4");
        order.addProperty("state", "2");
        order.addProperty("order_state_text", "预订成功");
        order.addProperty("pay_vcode", "");
        order.addProperty("name", str(hotel, "title"));
        order.addProperty("people", stay.adults + "成人" + (stay.children > 0 ? stay.children + "儿童" : ""));
        order.addProperty("check_in", stay.checkin);
        order.addProperty("check_out", stay.checkout);
        order.addProperty("currency_type", "CNY");
        order.addProperty("total_price_format", String.valueOf(total - couponOff));
        order.addProperty("addtime", now);
        JsonArray products = new JsonArray();
        JsonObject product = new JsonObject();
        product.addProperty("name", str(hotel, "title") + " " + str(room, "room_name"));
        products.add(product);
        order.add("product_info", products);
        JsonObject booking = new JsonObject();
        booking.addProperty("hotel_id", str(hotel, "id"));
        booking.addProperty("RatePlanType", str(rate, "RatePlanType"));
        booking.addProperty("nights", stay.nights);
        booking.addProperty("rooms", stay.rooms);
        booking.addProperty("adults", stay.adults);
        booking.addProperty("children", stay.children);
        booking.addProperty("total", total);
        booking.addProperty("coupon_money", couponOff);
        booking.addProperty("phone", q.get("book_user_phone"));
        booking.addProperty("area_code", q.get("globalRoaming"));
        booking.addProperty("email", q.get("book_user_email"));
        booking.addProperty("request_token", "rq" + orderId);
        booking.addProperty("confirmation", "AYC" + orderId);
        booking.add("guests", guests);
        order.add("hotel_booking", booking);
        s.list(ORDERS).add(order);
        JsonObject data = new JsonObject();
        data.addProperty("order_id", orderId);
        return reply(SUCCEED, "预订成功", data);
    }

    private static JsonObject ownHotelOrder(Store s, String uid, String orderId) {
        JsonObject order = s.find(ORDERS, "order_id", orderId);
        return order == null || !str(order, "uid").equals(uid) || !order.has("hotel_booking") ? null : order;
    }

    /** One of the user's hotel orders (OrderHotelDetialBean). */
    private static JsonObject orderDetail(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        JsonObject order = ownHotelOrder(s, uid, q.get("order_id"));
        if (order == null) {
            return reply(FAILED, "订单不存在", null);
        }
        JsonObject booking = order.getAsJsonObject("hotel_booking");
        JsonObject hotel = s.find("hotels", "id", str(booking, "hotel_id"));
        JsonObject page = info(str(hotel, "id"));
        JsonObject rate = rate(str(hotel, "id"), str(booking, "RatePlanType"));
        boolean cancelled = str(order, "state").equals("3");
        JsonObject d = new JsonObject();
        d.addProperty("order_id", str(order, "order_id"));
        d.addProperty("order_number", str(order, "order_num"));
        d.addProperty("order_state", cancelled ? "已取消" : str(order, "order_state_text"));
        d.addProperty("is_cancel", cancelled ? "1" : "0");
        d.addProperty("is_allow_cancel", str(rate, "GuaranteeType").equals("Prepayment") ? "0" : "1");
        d.addProperty("add_date", str(order, "addtime"));
        d.addProperty("stime", str(order, "check_in"));
        d.addProperty("etime", str(order, "check_out"));
        d.addProperty("stay_night", booking.get("nights").getAsInt());
        d.addProperty("room_count", str(booking, "rooms"));
        d.addProperty("adults", str(booking, "adults"));
        d.addProperty("kids", str(booking, "children"));
        d.addProperty("hotel_id", str(hotel, "id"));
        d.addProperty("title", str(hotel, "title"));
        d.addProperty("title_en", str(hotel, "title_en"));
        d.addProperty("img", str(hotel, "img"));
        d.addProperty("detail_name", str(rate.getAsJsonObject("room"), "room_name"));
        d.addProperty("d_parent_name", str(hotel, "parent_name"));
        d.addProperty("d_name", str(hotel, "dname"));
        d.addProperty("address", str(page, "address"));
        d.addProperty("hotel_phone", str(page, "phone"));
        d.addProperty("checkin_time", str(page, "checkin_time"));
        d.addProperty("checkout_time", str(page, "checkout_time"));
        d.addProperty("BookingConfirmation", str(booking, "confirmation"));
        d.addProperty("request_token", str(booking, "request_token"));
        d.addProperty("phone", str(booking, "phone"));
        d.addProperty("area_code", str(booking, "area_code"));
        d.addProperty("email", str(booking, "email"));
        d.addProperty("currency_type", "\u00A5");
        d.addProperty("currency_base", str(booking, "total"));
        d.addProperty("currency_tax", "0");
        d.addProperty("base_currency_type", "CNY");
        d.addProperty("base_total", str(order, "total_price_format"));
        d.addProperty("return_amount", "0");
        d.addProperty("GuaranteeTypeStr", str(rate, "GuaranteeTypeStr"));
        d.addProperty("Guarantee_title", guaranteeTitle(rate));
        d.addProperty("Guarantee_explain", guaranteeInfo(rate));
        d.addProperty("HotelRuleItem_Cancellation", str(rate, "Cancel_text"));
        d.addProperty("Rate_description", str(rate, "rate_description"));
        d.add("guest_info", booking.get("guests"));
        return reply(SUCCEED, "ok", d);
    }

    /** Cancels the user's hotel order (order_id) with the order's request_token and the SMS code
     * sent to its phone (phone_code); a prepaid rate can't be cancelled. */
    private static JsonObject cancel(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        JsonObject order = ownHotelOrder(s, uid, q.get("order_id"));
        if (order == null || str(order, "state").equals("3")) {
            return reply(FAILED, "订单不存在或已取消", null);
        }
        JsonObject booking = order.getAsJsonObject("hotel_booking");
        JsonObject rate = rate(str(booking, "hotel_id"), str(booking, "RatePlanType"));
        if (str(rate, "GuaranteeType").equals("Prepayment") || !str(booking, "request_token").equals(q.get("request_token"))) {
            return reply(FAILED, "该订单不可取消", null);
        }
        if (LoginEndpoints.matching(s, str(booking, "phone"), "", q.get("phone_code")) == null) {
            return reply(FAILED, "验证码错误", null);
        }
        order.addProperty("state", "3");
        order.addProperty("tab_state", "");
        order.addProperty("order_state_text", "已取消");
        return reply(SUCCEED, "取消成功", null);
    }
}
