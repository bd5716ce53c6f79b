/* Stand-in for the app backend's small-group, custom-trip and cruise handlers (see Backend): the
 * small-group list with its area, type, trip-length and price-sort filters, page by page
 * (GroupListActivity); a custom trip request, checked against the SMS code sent for its phone and
 * stored (TravelCustomizeActivity), and the user's requests listed and shown (CustomMyListActivity,
 * MyCustomDetailActivity); the cruise areas and lines (SeachVillaAreaActivity, the home tab's
 * cruise search). Groups are data.json's followed by stubs/backend/Groups.json's; the options and
 * the cruise data come from Groups.json; requests are kept in the Store ("custom_requests"). */
package com.solnelio.backend;

import static com.solnelio.backend.Backend.reply;
import static com.solnelio.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class GroupEndpoints {

    private static final int SUCCEED = 1;
    private static final int FAILED = 0;
    private static final int NEED_LOGIN = 3;
    private static final JsonObject SEED = Store.read("Groups.json");

    private GroupEndpoints() {
    }

    static void addTo(Map<String, Backend.Handler> r) {
        r.put("/api/smallGroup/list", GroupEndpoints::groupList);
        r.put("/sgroup_add_inquire", GroupEndpoints::addRequest);
        r.put("/api/smallGroup/inquireList", GroupEndpoints::myRequests);
        r.put("/api/smallGroup/inquireInfo", GroupEndpoints::myRequest);
        r.put("/api/cruise/destination", (q, s) -> reply(SUCCEED, "ok", SEED.get("cruise_areas")));
        r.put("/api/cruise/brand", (q, s) -> reply(SUCCEED, "ok", SEED.get("cruise_brands")));
    }

    /** The cruise routes (for the cruise keyword search). */
    static List<JsonObject> cruises(Store s) {
        List<JsonObject> rows = new ArrayList<>();
        SEED.getAsJsonArray("cruise_routes").forEach(e -> rows.add(e.getAsJsonObject()));
        return rows;
    }

    /** data.json's groups, then Groups.json's. */
    private static List<JsonObject> groups(Store s) {
        List<JsonObject> rows = s.where("groups", g -> true);
        SEED.getAsJsonArray("groups").forEach(e -> rows.add(e.getAsJsonObject()));
        return rows;
    }

    private static JsonObject group(Store s, String id) {
        for (JsonObject g : groups(s)) {
            if (str(g, "id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    private static JsonObject option(String value, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("name", name);
        return o;
    }

    /** Groups filtered by destination_id, group_type and travel_days ("min-max" days), sorted by
     * sort_type (1 price up, 2 price down), page pageindex of pagesize; with the filter options. */
    private static JsonObject groupList(Backend.Request q, Store s) {
        String des = q.get("destination_id");
        String type = q.get("group_type");
        String[] days = q.get("travel_days").split("-");
        int minDays = days.length == 2 ? Integer.parseInt(days[0]) : 0;
        int maxDays = days.length == 2 ? Integer.parseInt(days[1]) : Integer.MAX_VALUE;
        List<JsonObject> all = groups(s);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : all) {
            int stay = Integer.parseInt(str(g, "stay_day"));
            if ((des.isEmpty() || des.equals("0") || des.equals(str(g, "des_id"))) && (type.isEmpty() || type.equals(str(g, "type")))
                    && stay >= minDays && stay <= maxDays) {
                rows.add(g);
            }
        }
        String sort = q.get("sort_type");
        if (sort.equals("1") || sort.equals("2")) {
            Comparator<JsonObject> byPrice = Comparator.comparingInt(g -> Integer.parseInt(str(g, "base_price")));
            rows.sort(sort.equals("2") ? byPrice.reversed() : byPrice);
        }
        int size = Math.max(1, q.getInt("pagesize", 10));
        int from = (Math.max(1, q.getInt("pageindex", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            JsonObject g = rows.get(i);
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "title", "start_date", "base_price", "stay_day", "stay_night", "type", "images"}) {
                row.addProperty(field, str(g, field));
            }
            row.addProperty("typename", str(g, "type_str"));
            row.addProperty("destination_id", str(g, "des_id"));
            row.addProperty("destination_name", str(g, "dname"));
            row.addProperty("parent_destination_name", str(g, "parent_name"));
            list.add(row);
        }
        JsonArray destinations = new JsonArray();
        destinations.add(option("", "全部目的地"));
        Set<String> types = new LinkedHashSet<>();
        Set<String> desIds = new LinkedHashSet<>();
        for (JsonObject g : all) {
            desIds.add(str(g, "des_id"));
            types.add(str(g, "type") + "\n" + str(g, "type_str"));
        }
        for (String id : desIds) {
            destinations.add(option(id, str(s.find("destinations", "id", id), "name")));
        }
        JsonArray groupTypes = new JsonArray();
        groupTypes.add(option("", "全部类型"));
        for (String t : types) {
            groupTypes.add(option(t.split("\n")[0], t.split("\n")[1]));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_count", rows.size());
        data.addProperty("total_pages", Math.max(1, (rows.size() + size - 1) / size));
        data.add("list", list);
        data.add("destination_list", destinations);
        data.add("sort_list", SEED.get("sort_list"));
        data.add("group_type", groupTypes);
        data.add("travel_days", SEED.get("travel_days"));
        return reply(SUCCEED, "ok", data);
    }

    // ------------------------------------------------------------------ custom trip requests

    /** Stores a custom trip request: for a group (group_id) or a destination, with the start city
     * and date, the contact's name and phone and the SMS code sent to that phone (code, mark). */
    private static JsonObject addRequest(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        JsonObject g = q.get("group_id").isEmpty() ? null : group(s, q.get("group_id"));
        if ((g == null && q.get("destination").trim().isEmpty()) || q.get("start_city").trim().isEmpty()
                || q.get("start_date").isEmpty() || q.get("user_name").trim().isEmpty()) {
            return reply(FAILED, "请完整填写定制信息", null);
        }
        if (q.get("mark").isEmpty() || LoginEndpoints.matching(s, q.get("phone"), q.get("mark"), q.get("code")) == null) {
            return reply(FAILED, "验证码错误", null);
        }
        int coupons = 0;
        for (String id : q.get("coupon_ids").isEmpty() ? new String[0] : q.get("coupon_ids").split(",")) {
            JsonObject c = s.find("coupons", "id", id);
            if (c != null && uid.equals(str(c, "uid"))) {
                coupons += c.get("price").getAsInt();
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(700 + s.list("custom_requests").size() + 1));
        r.addProperty("uid", uid);
        r.addProperty("group_id", g == null ? "" : str(g, "id"));
        r.addProperty("title", g == null ? "定制行程：" + q.get("destination").trim() : str(g, "title"));
        r.addProperty("is_customized", g == null ? "1" : "0");
        r.addProperty("images", g == null ? "" : str(g, "images"));
        r.addProperty("destination_name", g == null ? q.get("destination").trim() : str(g, "dname"));
        r.addProperty("parent_destination_name", g == null ? "" : str(g, "parent_name"));
        for (String field : new String[]{"start_city", "start_date", "adult", "child", "user_name", "phone", "call_time", "special_require"}) {
            r.addProperty(field, q.get(field).trim());
        }
        r.addProperty("coupon_money", coupons == 0 ? "" : String.valueOf(coupons));
        r.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        s.list("custom_requests").add(r);
        return reply(SUCCEED, "提交成功", null);
    }

    private static JsonObject row(JsonObject r) {
        JsonObject row = r.deepCopy();
        row.remove("uid");
        return row;
    }

    /** The signed-in user's requests, newest first, page pageindex of pagesize. */
    private static JsonObject myRequests(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        List<JsonObject> mine = s.where("custom_requests", r -> str(r, "uid").equals(uid));
        java.util.Collections.reverse(mine);
        int size = Math.max(1, q.getInt("pagesize", 10));
        int from = (Math.max(1, q.getInt("pageindex", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(mine.size(), from + size); i++) {
            list.add(row(mine.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_count", mine.size());
        data.addProperty("total_pages", Math.max(1, (mine.size() + size - 1) / size));
        data.add("list", list);
        return reply(SUCCEED, "ok", data);
    }

    /** One of the signed-in user's requests (id). */
    private static JsonObject myRequest(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        JsonObject r = s.find("custom_requests", "id", q.get("id"));
        if (r == null || !str(r, "uid").equals(uid)) {
            return reply(FAILED, "定制需求不存在", null);
        }
        return reply(SUCCEED, "ok", row(r));
    }
}
