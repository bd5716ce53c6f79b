/* Stand-in for the app backend's order, coupon and score handlers (see Backend, Endpoints): the
 * screens MyOrderListActivity's tabs, NewOrderInfoActivity and MyCouponActivity. Orders
 * are seeded from stubs/backend/Orders.json into the Store on first use; coupons are the Store's
 * own (data.json), so the user center's counts and this list agree. */
package com.solnelio.backend;

import static com.solnelio.backend.Backend.reply;
import static com.solnelio.backend.Endpoints.array;
import static com.solnelio.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

final class OrdersEndpoints {

    private static final String ORDERS = "order_info";
    private static final String[] ITEM_LISTS = {"flight_list", "passenger_list", "dmc_list", "dmc_ticket_list"};

    private OrdersEndpoints() {
    }

    static void addTo(Map<String, Backend.Handler> r) {
        r.put("/api/neworder/complexOrder", OrdersEndpoints::orderList);
        r.put("/api/neworder/getOrderInfo", OrdersEndpoints::orderInfo);
        r.put("/coupon_my_integral", OrdersEndpoints::myCoupons);
        r.put("/coupon_code", OrdersEndpoints::redeem);
        r.put("/orderReview", OrdersEndpoints::orderReview);
        r.put("/order_detail_dm", OrdersEndpoints::dmOrder);
        r.put("/web/newpay/newOrderPay", OrdersEndpoints::payInfo);
        r.put("/app/order/refund", OrdersEndpoints::refund);
    }

    /** Copies Orders.json's lists into the store once (a marker row says it is done). */
    static void seed(Store s) {
        JsonArray marker = s.list("_orders_seeded");
        if (marker.size() > 0) {
            return;
        }
        marker.add(1);
        try (Reader in = new InputStreamReader(OrdersEndpoints.class.getResourceAsStream("Orders.json"),
                StandardCharsets.UTF_8)) {
            JsonObject data = new JsonParser().parse(in).getAsJsonObject();
            for (Entry<String, JsonElement> e : data.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    s.list(e.getKey()).addAll(e.getValue().getAsJsonArray());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read com/solnelio/backend/Orders.json", e);
        }
    }

    /** The signed-in user's orders (MyOrderListBean), newest first, by tab state and order type, paged by limit. */
    private static JsonObject orderList(Backend.Request q, Store s) {
        seed(s);
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(Endpoints.NEED_LOGIN, "请先登录", null);
        }
        String state = q.get("state");
        int type = q.getInt("order_type", 0);
        List<JsonObject> mine = s.where(ORDERS, o -> str(o, "uid").equals(uid)
                && (state.isEmpty() || str(o, "tab_state").equals(state))
                && (type == 0 || str(o, "type").equals(String.valueOf(type))));
        mine.sort((a, b) -> str(b, "addtime").compareTo(str(a, "addtime"))); // newest first
        int limit = Math.max(1, q.getInt("limit", 20));
        int page = Math.max(1, q.getInt("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(mine.size(), page * limit); i++) {
            JsonObject row = mine.get(i).deepCopy();
            row.remove("uid");
            row.remove("tab_state");
            row.remove("detail");
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPage", Math.max(1, (mine.size() + limit - 1) / limit));
        data.add("list", list);
        return reply(Endpoints.SUCCEED, "ok", data);
    }

    /** One of the user's orders with its items (NewOrderDetailInfiBean.DataBean). */
    private static JsonObject orderInfo(Backend.Request q, Store s) {
        seed(s);
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(Endpoints.NEED_LOGIN, "请先登录", null);
        }
        JsonObject order = s.find(ORDERS, "order_id", q.get("order_id"));
        if (order == null || !str(order, "uid").equals(uid)) {
            return reply(Endpoints.FAILED, "订单不存在", null);
        }
        JsonObject data = order.getAsJsonObject("detail").deepCopy();
        data.addProperty("id", str(order, "order_id"));
        for (String field : new String[]{"order_num", "order_state_text", "addtime", "pay_vcode"}) {
            data.addProperty(field, str(order, field));
        }
        data.addProperty("order_state", str(order, "state"));
        for (JsonElement item : data.getAsJsonArray("item_list")) {
            for (String name : ITEM_LISTS) {
                if (!item.getAsJsonObject().has(name)) {
                    item.getAsJsonObject().add(name, new JsonArray());
                }
            }
        }
        return reply(Endpoints.SUCCEED, "ok", data);
    }

    /** The user's coupons (CouponHomeBean): type 1 usable, 2 used, 3 expired. */
    private static JsonObject myCoupons(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(Endpoints.NEED_LOGIN, "请先登录", null);
        }
        int type = q.getInt("type", 1);
        JsonArray list = new JsonArray();
        for (JsonObject c : s.where("coupons", c -> str(c, "uid").equals(uid))) {
            boolean used = c.get("used").getAsBoolean();
            boolean expired = !used && c.get("expired").getAsBoolean();
            if ((type == 2) != used || (type == 3) != expired) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", str(c, "id"));
            row.addProperty("name", str(c, "name"));
            row.addProperty("price", str(c, "price"));
            row.addProperty("min_price", str(c, "min_price"));
            row.addProperty("use_condition", "满" + str(c, "min_price") + "可用");
            row.addProperty("endtime", str(c, "etime"));
            row.addProperty("deadline", str(c, "etime"));
            row.addProperty("use", used ? 1 : 0);
            row.addProperty("jump_type", str(c, "jump_type"));
            row.addProperty("jump_object", str(c, "jump_object"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_login", 1);
        data.add("list", list);
        return reply(Endpoints.SUCCEED, "ok", data);
    }

    /** Redeems a coupon code once: the code's coupon joins the user's coupons. */
    private static JsonObject redeem(Backend.Request q, Store s) {
        seed(s);
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(Endpoints.NEED_LOGIN, "请先登录", null);
        }
        JsonObject code = s.find("coupon_codes", "code", q.get("code").toUpperCase());
        if (code == null || !str(code, "redeemed_by").isEmpty()) {
            return reply(Endpoints.FAILED, "兑换码无效或已使用", null);
        }
        code.addProperty("redeemed_by", uid);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", "c" + str(code, "code"));
        coupon.addProperty("uid", uid);
        for (String field : new String[]{"name", "price", "min_price", "etime", "jump_type", "jump_object"}) {
            coupon.add(field, code.get(field));
        }
        coupon.addProperty("used", false);
        coupon.addProperty("expired", false);
        s.list("coupons").add(coupon);
        return reply(Endpoints.SUCCEED, "兑换成功", null);
    }

    /** The overview (OrderBean) of one of the user's orders (data.json orders), by order_number = i_id. */
    private static JsonObject orderReview(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(Endpoints.NEED_LOGIN, "请先登录", null);
        }
        JsonObject order = s.find("orders", "i_id", q.get("order_number"));
        if (order == null || !str(order, "uid").equals(uid)) {
            return reply(Endpoints.FAILED, "订单不存在", null);
        }
        JsonObject data = order.deepCopy();
        data.remove("uid");
        int people = order.get("adults").getAsInt() + order.get("kids").getAsInt();
        data.addProperty("people", String.valueOf(people));
        data.addProperty("order_state", "has_pay".equals(str(order, "state")) ? "已支付" : str(order, "state"));
        data.addProperty("currency_type", "CNY");
        data.addProperty("total_price_format", str(order, "total_price"));
        return reply(Endpoints.SUCCEED, "ok", data);
    }

    /** A ground-service order's costs, chartered cars and tickets (OrderDMDetailBean), by order_number. */
    private static JsonObject dmOrder(Backend.Request q, Store s) {
        seed(s);
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(Endpoints.NEED_LOGIN, "请先登录", null);
        }
        JsonObject order = s.find("dm_orders", "order_number", q.get("order_number"));
        if (order == null || !str(order, "uid").equals(uid)) {
            return reply(Endpoints.FAILED, "订单不存在", null);
        }
        JsonObject data = new JsonObject();
        data.add("details_of_cost", order.get("details_of_cost"));
        data.add("data_list", order.get("data_list"));
        return reply(Endpoints.SUCCEED, "ok", data);
    }

    /** What is left to pay on an order and its payments so far (PayInfoModel); code 5 once paid. */
    private static JsonObject payInfo(Backend.Request q, Store s) {
        seed(s);
        String uid = s.userOf(q.get("token"));
        JsonObject order = s.find(ORDERS, "order_id", q.get("order_id"));
        // a guest (no session) pays an order by its pay code, which the booking handed out
        if (order == null || uid != null && !str(order, "uid").equals(uid) || !str(order, "pay_vcode").equals(q.get("vcode"))) {
            return reply(Endpoints.FAILED, "订单不存在", null);
        }
        JsonObject detail = order.getAsJsonObject("detail");
        if (Double.parseDouble(str(detail, "surplus_money")) <= 0) {
            return reply(5, "订单已支付", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("order_num", str(order, "order_num"));
        data.addProperty("surplus_money", str(detail, "surplus_money"));
        data.addProperty("discount_amount", "0");
        data.add("order_user_pay_list", array(s.where("pay_orders", p -> str(p, "order_id").equals(str(order, "order_id")))));
        return reply(Endpoints.SUCCEED, "ok", data);
    }

    /**
     * Files a refund request for a ground-service order's car or ticket of that amount: stored in
     * "refunds", and the item's state shows it is under review.
     */
    private static JsonObject refund(Backend.Request q, Store s) {
        seed(s);
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(Endpoints.NEED_LOGIN, "请先登录", null);
        }
        JsonObject order = s.find("dm_orders", "order_number", q.get("order_number"));
        if (order == null || !str(order, "uid").equals(uid) || q.get("reason").isEmpty()) {
            return reply(Endpoints.FAILED, "无法申请退款", null);
        }
        JsonObject lists = order.getAsJsonObject("data_list");
        JsonObject item = null;
        for (String name : new String[]{"car_list", "ticket_list"}) {
            for (JsonElement e : lists.getAsJsonArray(name)) {
                if (item == null && str(e.getAsJsonObject(), "amount").equals(q.get("amount"))) {
                    item = e.getAsJsonObject();
                }
            }
        }
        if (item == null) {
            return reply(Endpoints.FAILED, "无法申请退款", null);
        }
        item.addProperty("stateName", "退款审核中");
        JsonObject request = new JsonObject();
        for (String field : new String[]{"order_number", "reason", "memo", "amount"}) {
            request.addProperty(field, q.get(field));
        }
        request.addProperty("uid", uid);
        s.list("refunds").add(request);
        return reply(Endpoints.SUCCEED, "ok", null);
    }
}
