/* Stand-in for the app backend's order-split handlers (see Backend, Endpoints): DivideOrderActivity
 * splits an unpaid order into sub-orders (/api/order/OrderSplit) and DivideOrderListActivity splits
 * its last unpaid sub-order again (/web/newpay/splitOrderPay). The sub-orders are the Store's
 * "pay_orders" rows, which /web/newpay/newOrderPay (OrdersEndpoints) lists back. */
package com.solnelio.backend;

import static com.solnelio.backend.Backend.reply;
import static com.solnelio.backend.Store.str;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class SplitEndpoints {

    private SplitEndpoints() {
    }

    static void addTo(Map<String, Backend.Handler> r) {
        r.put("/api/order/OrderSplit", SplitEndpoints::split);
        r.put("/web/newpay/splitOrderPay", SplitEndpoints::split);
    }

    /**
     * Splits money off the part still to split: the last unpaid sub-order, or, before the first
     * split, the whole amount left to pay. That part becomes two unpaid sub-orders, money and the
     * rest; money must be less than the part.
     */
    private static JsonObject split(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(Endpoints.NEED_LOGIN, "请先登录", null);
        }
        JsonObject order = s.find("order_info", "order_id", q.get("order_id"));
        if (order == null || !str(order, "uid").equals(uid) || !str(order, "pay_vcode").equals(q.get("vcode"))) {
            return reply(Endpoints.FAILED, "订单不存在", null);
        }
        long money;
        try {
            money = Long.parseLong(q.get("money"));
        } catch (NumberFormatException e) {
            return reply(Endpoints.FAILED, "拆分金额有误", null);
        }
        List<JsonObject> subs = s.where("pay_orders", p -> str(p, "order_id").equals(str(order, "order_id")));
        JsonObject part = null;
        for (JsonObject sub : subs) {
            if (str(sub, "pay_state").equals("1")) {
                part = sub;
            }
        }
        long whole = (long) Double.parseDouble(part != null ? str(part, "account_amount")
                : str(order.getAsJsonObject("detail"), "surplus_money"));
        if (money <= 0 || money >= whole) {
            return reply(Endpoints.FAILED, "拆分金额须小于" + whole + "元", null);
        }
        if (part != null) {
            part.addProperty("account_amount", String.valueOf(money));
        } else {
            s.list("pay_orders").add(subOrder(order, subs.size() + 1, money));
            subs.add(null);
        }
        s.list("pay_orders").add(subOrder(order, subs.size() + 1, whole - money));
        return reply(Endpoints.SUCCEED, "拆分成功", null);
    }

    private static JsonObject subOrder(JsonObject order, int n, long amount) {
        JsonObject sub = new JsonObject();
        sub.addProperty("order_id", str(order, "order_id"));
        sub.addProperty("id", str(order, "order_id") + "-" + n);
        sub.addProperty("pay_order_num", str(order, "order_num") + "-" + n);
        sub.addProperty("account_amount", String.valueOf(amount));
        sub.addProperty("pay_state", "1");
        return sub;
    }
}
