/* Stand-in for the app backend's online-payment handler (see Backend, Endpoints): PayActivity asks
 * /web/newpay/newOrderPayment for a channel's payment parameters: an Alipay order string
 * (pay_type 10), a WeChat prepay order (11), or the card page its WebView loads (13). Nothing is
 * paid here; the amount is what is left to pay on the order, or on the chosen unpaid sub-order. */
package com.solnelio.backend;

import static com.solnelio.backend.Backend.reply;
import static com.solnelio.backend.Store.str;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class PayEndpoints {

    private PayEndpoints() {
    }

    static void addTo(Map<String, Backend.Handler> r) {
        r.put("/web/newpay/newOrderPayment", PayEndpoints::payment);
    }

    private static JsonObject payment(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return reply(Endpoints.NEED_LOGIN, "请先登录", null);
        }
        JsonObject order = s.find("order_info", "order_id", q.get("order_id"));
        if (order == null || !str(order, "uid").equals(uid) || !str(order, "pay_vcode").equals(q.get("vcode"))) {
            return reply(Endpoints.FAILED, "订单不存在", null);
        }
        String tradeNo = str(order, "order_num");
        String amount = str(order.getAsJsonObject("detail"), "surplus_money");
        if (!q.get("order_sub_id").isEmpty()) {
            JsonObject sub = s.find("pay_orders", "id", q.get("order_sub_id"));
            if (sub == null || !str(sub, "order_id").equals(str(order, "order_id")) || !str(sub, "pay_state").equals("1")) {
                return reply(Endpoints.FAILED, "子单不存在或已支付", null);
            }
            tradeNo = str(sub, "pay_order_num");
            amount = str(sub, "account_amount");
        }
        if (Double.parseDouble(amount) <= 0) {
            return reply(5, "订单已支付", null);
        }
        JsonObject data = new JsonObject();
        switch (q.get("pay_type")) {
            case "10":
                // Fixed app_id and sign text, unlike a real Alipay order string, which the
                // merchant server signs with RSA2 over these parameters.
                data.add("data", new JsonPrimitive("app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8"
                        + "&biz_content={\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + amount
                        + "\",\"subject\":\"" + str(order, "name") + "\"}&sign_type=RSA2&sign=stand-in"));
                break;
            case "11":
                JsonObject prepay = new JsonObject();
                // The prepayid is made from the trade number and the sign is fixed, unlike WeChat
                // Pay, whose prepayid comes from its order API and whose fields the merchant
                // signs.
                prepay.addProperty("partnerid", "stand-in");
                prepay.addProperty("prepayid", "wx-" + tradeNo);
                prepay.addProperty("noncestr", Integer.toHexString(tradeNo.hashCode()));
                prepay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                prepay.addProperty("sign", "stand-in");
                data.add("data", prepay);
                break;
            case "12":
            case "13":
                data.addProperty("out_trade_no", tradeNo);
                data.addProperty("total_amount", amount);
                break;
            default:
                return reply(Endpoints.FAILED, "不支持的支付方式", null);
        }
        return reply(Endpoints.SUCCEED, "ok", data);
    }
}
