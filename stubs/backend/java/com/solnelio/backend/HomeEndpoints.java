/* Stand-in for the app backend's handlers behind the home tab's lists (see Backend, Endpoints): all
 * hotel brands (HotelBrandActivity), the limited-time discounts (PrivilegeMoreActivity), the
 * pre-sale specials by home or abroad and destination (PreSaleActivity), the user's browsing
 * history with its delete paths (OverViewedActivity, OverViewedAnnalFragment) and the clearing of
 * the user's favourites (UserAndHotCollectionActivity, CollectionActivity). The villa and hotel
 * detail handlers record each view of a signed-in user here (viewed). Villas, hotels and the
 * favourites are the Store's (data.json); the brands are Browse.json's, the pre-sale specials
 * stubs/backend/Home.json's. */
package com.solnelio.backend;

import static com.solnelio.backend.Backend.reply;
import static com.solnelio.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeEndpoints {

    private static final int SUCCEED = 1;
    private static final int FAILED = 0;
    private static final int NEED_LOGIN = 3;
    private static final int DISCOUNT_PAGE = 5;
    private static final int HISTORY_PAGE = 10;
    private static final JsonObject SEED = Store.read("Home.json");

    private HomeEndpoints() {
    }

    static void addTo(Map<String, Backend.Handler> r) {
        r.put("/hotel_all_brand", HomeEndpoints::brands);
        r.put("/discounts", HomeEndpoints::discounts);
        r.put("/special_list", HomeEndpoints::preSale);
        r.put("/history_look_list", HomeEndpoints::history);
        r.put("/del_history_look_list", HomeEndpoints::deleteHistory);
        r.put("/del_all_collect", HomeEndpoints::clearFavourites);
    }

    /** The signed-in user: of the token sent, else of the session cookie; null for a guest. */
    private static String user(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        return uid != null ? uid : LoginEndpoints.sessionUser(q, s);
    }

    // ------------------------------------------------------------------ brands, discounts, pre-sale

    /** Every hotel brand (AllBrandBean). */
    private static JsonObject brands(Backend.Request q, Store s) {
        return reply(SUCCEED, "ok", BrowseEndpoints.seeded("hotel_brands"));
    }

    /** The villas on a limited-time discount (of destination id, 0 for all), five a page. */
    private static JsonObject discounts(Backend.Request q, Store s) {
        String desId = q.get("id");
        List<JsonObject> rows = s.where("villas", v -> v.get("timeprime").getAsBoolean()
                && (desId.isEmpty() || desId.equals("0") || str(v, "des_id").equals(desId)));
        int page = Math.max(1, q.getInt("page", 1));
        JsonArray info = new JsonArray();
        for (int i = (page - 1) * DISCOUNT_PAGE; i < Math.min(rows.size(), page * DISCOUNT_PAGE); i++) {
            JsonObject row = rows.get(i).deepCopy();
            row.addProperty("show_bedroom", str(row, "max_bedroom"));
            info.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("info", info);
        return reply(SUCCEED, "ok", data);
    }

    /** The pre-sale specials (PreSaleModel): at home and abroad, grouped by destination. */
    private static JsonObject preSale(Backend.Request q, Store s) {
        Map<String, JsonArray> home = new LinkedHashMap<>();
        Map<String, JsonArray> abroad = new LinkedHashMap<>();
        for (JsonElement e : SEED.getAsJsonArray("presale")) {
            JsonObject special = e.getAsJsonObject();
            JsonObject villa = s.find("villas", "id", str(special, "villa_id"));
            JsonObject destination = s.find("destinations", "id", str(villa, "des_id"));
            JsonObject nation = s.find("nations", "id", str(destination, "nation_id"));
            JsonObject item = new JsonObject();
            item.addProperty("id", str(villa, "id"));
            for (String f : new String[]{"title", "img", "dname", "shower_room", "pool", "max_bedroom", "comments", "been"}) {
                item.addProperty(f, str(villa, f));
            }
            item.addProperty("min_bedroom", str(villa, "max_bedroom"));
            item.addProperty("pname", str(nation, "name"));
            item.addProperty("mini_price", "￥" + str(special, "price"));
            item.addProperty("rate_per_person", special.get("price").getAsInt() / Math.max(1, villa.get("max_bedroom").getAsInt() * 2));
            item.addProperty("publish_date", str(special, "publish_date"));
            Map<String, JsonArray> side = "1".equals(str(nation, "domestic")) ? home : abroad;
            side.computeIfAbsent(str(destination, "id"), k -> new JsonArray()).add(item);
        }
        JsonObject data = new JsonObject();
        data.add("china", groups(s, home));
        data.add("no_china", groups(s, abroad));
        return reply(SUCCEED, "ok", data);
    }

    private static JsonArray groups(Store s, Map<String, JsonArray> byDestination) {
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> g : byDestination.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("destination_id", Integer.parseInt(g.getKey()));
            group.addProperty("destination_name", str(s.find("destinations", "id", g.getKey()), "name"));
            group.add("data", g.getValue());
            groups.add(group);
        }
        return groups;
    }

    // ------------------------------------------------------------------ browsing history

    /**
     * Records that the signed-in user (token or session cookie) opened a product's page: type 1
     * villa, 2 hotel. A later view of the same product moves it to the front.
     */
    static void viewed(Backend.Request q, Store s, String type, String id) {
        String uid = user(q, s);
        if (uid == null) {
            return;
        }
        JsonArray views = s.list("view_history");
        for (int i = views.size() - 1; i >= 0; i--) {
            JsonObject v = views.get(i).getAsJsonObject();
            if (str(v, "uid").equals(uid) && str(v, "type").equals(type) && str(v, "p_id").equals(id)) {
                views.remove(i);
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("uid", uid);
        v.addProperty("type", type);
        v.addProperty("p_id", id);
        views.add(v);
    }

    /** A villa (type 1) or hotel (type 2) as the history and favourites lists show it. */
    static JsonObject productRow(Store s, String type, String id) {
        JsonObject row = new JsonObject();
        row.addProperty("p_id", id);
        row.addProperty("product_type", Integer.parseInt(type));
        JsonObject p = s.find(type.equals("2") ? "hotels" : "villas", "id", id);
        row.addProperty("title", str(p, "title"));
        row.addProperty("img", str(p, "img"));
        row.addProperty("images", str(p, "img"));
        if (type.equals("2")) {
            row.addProperty("typeText", "酒店");
            row.addProperty("address", str(p, "dname") + " " + str(p, "area_name"));
            row.addProperty("price_mini", str(p, "current_price"));
        } else {
            row.addProperty("typeText", "别墅");
            row.addProperty("address", str(p, "dname") + " " + str(p, "area_name"));
            row.addProperty("price_mini", str(p, "count_price"));
            row.addProperty("show_bedroom", str(p, "max_bedroom"));
            row.addProperty("shower_room", str(p, "shower_room"));
            row.addProperty("pool", str(p, "pool"));
        }
        return row;
    }

    /** The signed-in user's viewed products, newest first, ten a page (OverViewListDataBean). */
    private static JsonObject history(Backend.Request q, Store s) {
        String uid = user(q, s);
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        List<JsonObject> views = s.where("view_history", v -> str(v, "uid").equals(uid));
        Collections.reverse(views);
        int page = Math.max(1, q.getInt("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * HISTORY_PAGE; i < Math.min(views.size(), page * HISTORY_PAGE); i++) {
            list.add(productRow(s, str(views.get(i), "type"), str(views.get(i), "p_id")));
        }
        JsonObject pages = new JsonObject();
        pages.addProperty("totalpage", Math.max(1, (views.size() + HISTORY_PAGE - 1) / HISTORY_PAGE));
        pages.addProperty("totallist", views.size());
        JsonObject data = new JsonObject();
        data.add("page", pages);
        data.add("list", list);
        return reply(SUCCEED, "ok", data);
    }

    /** Deletes one viewed product (p_id with product_type), or, given neither, the whole history. */
    private static JsonObject deleteHistory(Backend.Request q, Store s) {
        String uid = user(q, s);
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        boolean all = q.get("p_id").isEmpty();
        JsonArray views = s.list("view_history");
        int before = views.size();
        for (int i = views.size() - 1; i >= 0; i--) {
            JsonObject v = views.get(i).getAsJsonObject();
            if (str(v, "uid").equals(uid) && (all || str(v, "p_id").equals(q.get("p_id"))
                    && str(v, "type").equals(q.get("product_type")))) {
                views.remove(i);
            }
        }
        return before == views.size() && !all ? reply(FAILED, "没有该浏览记录", null) : reply(SUCCEED, "ok", null);
    }

    // ------------------------------------------------------------------ favourites

    /** Removes every favourite of the signed-in user. */
    private static JsonObject clearFavourites(Backend.Request q, Store s) {
        String uid = user(q, s);
        if (uid == null) {
            return reply(NEED_LOGIN, "请先登录", null);
        }
        for (JsonObject c : s.where("collections", c -> str(c, "uid").equals(uid))) {
            s.list("collections").remove(c);
        }
        return reply(SUCCEED, "ok", null);
    }
}
