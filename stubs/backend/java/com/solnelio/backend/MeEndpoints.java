/* Backend stand-in (see Backend): the Me tab's paths: the pull-new campaign and its
 * WeChat binding, the user's invitation to share (the invite link's screen), paying an order by bank transfer (the account info, the voucher), the airport
 * service of an order, and invoices (the invoiceable items, asking for an invoice, the last
 * invoice's data). Seed data: stubs/backend/Me.json; the WeChat accounts (auth codes) are the ones
 * of Login.json; orders are OrdersEndpoints' (Orders.json). Test-side only. */
package com.solnelio.backend;

import static com.solnelio.backend.Backend.reply;
import static com.solnelio.backend.Endpoints.needLogin;
import static com.solnelio.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class MeEndpoints {

    private static final String[] INVOICE_FIELDS = {"invoice_name", "invoice_tel", "invoice_note",
            "invoice_company_code", "invoice_email", "company_reg_address", "company_phone", "company_bank", "company_account"};

    private MeEndpoints() {
    }

    /** Adds the paths to the routes, each over a fresh copy of Me.json. */
    static void addTo(Map<String, Backend.Handler> r) {
        JsonObject data = read("Me.json");
        JsonArray weChat = read("Login.json").getAsJsonArray("wechat_accounts");
        r.put("/activity/invitefriend", (q, s) -> campaign(data, q, s));
        r.put("/activity/unpack", (q, s) -> bindWeChat(data, weChat, q, s));
        r.put("/getshareurl", (q, s) -> invitation(data, q, s));
        r.put("/web/newpay/getPaymentInfo", (q, s) -> transferInfo(data, q, s));
        r.put("/web/newpay/paymentInfo", MeEndpoints::transfer);
        r.put("/airport_info", MeEndpoints::airportService);
        r.put("/invoice_list", (q, s) -> invoiceItems(data, q, s));
        r.put("/applicant_invoice", (q, s) -> askInvoice(data, q, s));
        r.put("/api/invoice/GetLastInvoiceInfo", (q, s) -> lastInvoice(data, q, s));
    }

    private static JsonObject read(String name) {
        try (Reader in = new InputStreamReader(MeEndpoints.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read com/solnelio/backend/" + name, e);
        }
    }

    private static List<JsonObject> rows(JsonObject data, String list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject url(JsonObject data) {
        JsonObject out = new JsonObject();
        out.add("url", data.getAsJsonObject("campaign").get("url"));
        return out;
    }

    /** activity/invitefriend: the campaign page (LaXinResultBean) once the user joined it with WeChat. */
    private static JsonObject campaign(JsonObject data, Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        if (rows(data, "campaign_wechat", "uid", uid).isEmpty()) {
            return reply(Endpoints.FAILED, "请先绑定微信", null);
        }
        return reply(Endpoints.SUCCEED, "ok", url(data));
    }

    /** activity/unpack(token, code): joins the user to the campaign with the WeChat account the auth code is of. */
    private static JsonObject bindWeChat(JsonObject data, JsonArray weChat, Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        String openid = null;
        // The auth code is only matched against the fixed accounts of Login.json, so the same code
        // works again and again. A real WeChat auth code is exchanged with WeChat for the openid
        // and is good only once.
        for (JsonElement e : weChat) {
            if (!q.get("code").isEmpty() && q.get("code").equals(str(e.getAsJsonObject(), "auth_code"))) {
                openid = str(e.getAsJsonObject(), "openid");
            }
        }
        if (openid == null) {
            return reply(Endpoints.FAILED, "微信授权失败", null);
        }
        for (JsonObject bound : rows(data, "campaign_wechat", "openid", openid)) {
            if (!str(bound, "uid").equals(uid)) {
                return reply(Endpoints.FAILED, "该微信已绑定其他账号", null);
            }
        }
        if (rows(data, "campaign_wechat", "uid", uid).isEmpty()) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("openid", openid);
            data.getAsJsonArray("campaign_wechat").add(row);
        }
        return reply(Endpoints.SUCCEED, "ok", url(data));
    }

    /**
     * getshareurl: the signed-in user's invitation (InviteFriendActivity): its text in four parts
     * (the rewards second and fourth), the rewards, and what is shared: the user's own link.
     */
    private static JsonObject invitation(JsonObject data, Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        JsonObject out = data.getAsJsonObject("invite").deepCopy();
        JsonArray content = new JsonArray();
        content.add("好友通过您的链接注册，您得");
        content.add(str(out, "rank_source") + "积分");
        content.add("，好友首次下单后您再得");
        content.add(str(out, "invite_rank_source") + "积分");
        out.add("invite_content", content);
        out.addProperty("share_url", str(out, "link") + uid);
        return reply(Endpoints.SUCCEED, "ok", out);
    }

    /** The user's order of the request's order_id and vcode (Orders.json), or null. */
    private static JsonObject order(Backend.Request q, Store s, String uid) {
        OrdersEndpoints.seed(s);
        JsonObject order = s.find("order_info", "order_id", q.get("order_id"));
        if (order == null || !str(order, "uid").equals(uid) || str(order, "pay_vcode").isEmpty()
                || !str(order, "pay_vcode").equals(q.get("vcode"))) {
            return null;
        }
        return order;
    }

    /** web/newpay/getPaymentInfo: what is left to pay on the order and the sample vouchers (NewTransferAccountBean). */
    private static JsonObject transferInfo(JsonObject data, Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        JsonObject order = order(q, s, uid);
        if (order == null) {
            return reply(Endpoints.FAILED, "订单不存在", null);
        }
        JsonObject detail = order.getAsJsonObject("detail");
        JsonObject out = data.getAsJsonObject("transfer").deepCopy();
        out.addProperty("order_num", str(order, "order_num"));
        out.addProperty("total_money", str(detail, "actual_account"));
        out.addProperty("actual_amount", str(detail, "surplus_money"));
        out.addProperty("discount_amount", "0");
        return reply(Endpoints.SUCCEED, "ok", out);
    }

    /**
     * web/newpay/paymentInfo: keeps the transfer (channel 4 bank card or 5 Alipay, memo, the
     * voucher image sent as Base64) and puts the order in the "in payment" tab until the transfer
     * is checked.
     */
    private static JsonObject transfer(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        JsonObject order = order(q, s, uid);
        if (order == null) {
            return reply(Endpoints.FAILED, "订单不存在", null);
        }
        if (!Arrays.asList("4", "5").contains(q.get("pay_type")) || !"2".equals(q.get("upload_type"))) {
            return reply(Endpoints.FAILED, "支付方式错误", null);
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(q.get("pay_file"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (!isImage(image)) {
            return reply(Endpoints.FAILED, "请上传支付凭证图片", null);
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("order_id", str(order, "order_id"));
        row.addProperty("pay_type", q.get("pay_type"));
        row.addProperty("memo", q.get("memo"));
        row.addProperty("voucher_bytes", image.length);
        s.list("transfers").add(row);
        order.addProperty("tab_state", "2");
        order.addProperty("order_state_text", "转账待确认");
        return reply(Endpoints.SUCCEED, "提交成功，请等待财务确认", null);
    }

    /** PNG or JPEG, by its first bytes. */
    private static boolean isImage(byte[] b) {
        return b.length > 8 && ((b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')
                || (b[0] == (byte) 0xFF && b[1] == (byte) 0xD8));
    }

    /** airport_info: the pick-up / drop-off flights of one of the user's orders. */
    private static JsonObject airportService(Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        OrdersEndpoints.seed(s);
        JsonObject order = s.find("order_info", "order_id", q.get("order_id"));
        if (order == null || !str(order, "uid").equals(uid)) {
            return reply(Endpoints.FAILED, "订单不存在", null);
        }
        JsonObject row = new JsonObject();
        for (Map.Entry<String, String> e : q.params.entrySet()) {
            if (!e.getKey().equals("token")) {
                row.addProperty(e.getKey(), e.getValue());
            }
        }
        s.list("airport_services").add(row);
        return reply(Endpoints.SUCCEED, "ok", null);
    }

    /** invoice_list(token, is_invoice 2: not invoiced yet / 1: asked for or issued, limit, page). */
    private static JsonObject invoiceItems(JsonObject data, Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        boolean done = "1".equals(q.get("is_invoice"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject item : rows(data, "invoice_items", "uid", uid)) {
            if (done != "2".equals(str(item, "is_invoice"))) {
                mine.add(item);
            }
        }
        int limit = Math.max(1, q.getInt("limit", 20));
        int page = Math.max(1, q.getInt("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(mine.size(), page * limit); i++) {
            JsonObject row = mine.get(i).deepCopy();
            row.remove("uid");
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total_pages", Math.max(1, (mine.size() + limit - 1) / limit));
        out.add("list", list);
        return reply(Endpoints.SUCCEED, "ok", out);
    }

    /**
     * applicant_invoice: an invoice for the user's not yet invoiced items (o_item_ids): a title
     * unless personal (header 1), a tax number for a company (2, 4), an e-mail for an electronic
     * one (type 1), the postal address for paper (type 2). The items then count as asked for (3).
     */
    private static JsonObject askInvoice(JsonObject data, Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        List<JsonObject> items = new ArrayList<>();
        for (String id : q.get("o_item_ids").split(",")) {
            List<JsonObject> found = rows(data, "invoice_items", "id", id.trim());
            if (found.isEmpty() || !str(found.get(0), "uid").equals(uid) || !"2".equals(str(found.get(0), "is_invoice"))) {
                return reply(Endpoints.FAILED, "订单不可开票", null);
            }
            items.add(found.get(0));
        }
        int header = q.getInt("header", 0);
        String type = q.get("type");
        if (header < 1 || header > 4 || !Arrays.asList("1", "2").contains(type)) {
            return reply(Endpoints.FAILED, "发票类型错误", null);
        }
        if (header != 1 && q.get("invoice_header_note").trim().isEmpty()) {
            return reply(Endpoints.FAILED, "请填写发票抬头", null);
        }
        if ((header == 2 || header == 4) && q.get("invoice_company_code").isEmpty()) {
            return reply(Endpoints.FAILED, "请填写纳税人识别号", null);
        }
        if ("1".equals(type) ? q.get("invoice_email").isEmpty()
                : q.get("invoice_name").isEmpty() || q.get("invoice_tel").isEmpty() || q.get("post_province").isEmpty()
                || q.get("post_address").isEmpty()) {
            return reply(Endpoints.FAILED, "请填写收票信息", null);
        }
        JsonObject invoice = new JsonObject();
        invoice.addProperty("uid", uid);
        invoice.addProperty("o_item_ids", q.get("o_item_ids"));
        invoice.addProperty("kind", type);
        invoice.addProperty("header", header);
        invoice.addProperty("header_note", q.get("invoice_header_note"));
        invoice.addProperty("type", q.getInt("invoice_type", 0));
        invoice.addProperty("province", q.get("post_province"));
        invoice.addProperty("city", q.get("post_city"));
        invoice.addProperty("area", q.get("post_area"));
        invoice.addProperty("address", q.get("post_address"));
        for (String field : INVOICE_FIELDS) {
            invoice.addProperty(field, q.get(field));
        }
        data.getAsJsonArray("invoices").add(invoice);
        for (JsonObject item : items) {
            item.addProperty("is_invoice", "3");
        }
        return reply(Endpoints.SUCCEED, "ok", null);
    }

    /** api/invoice/GetLastInvoiceInfo(token, header): the user's last invoice of that title kind (InvoiceInfoBean), or {}. */
    private static JsonObject lastInvoice(JsonObject data, Backend.Request q, Store s) {
        String uid = s.userOf(q.get("token"));
        if (uid == null) {
            return needLogin();
        }
        JsonObject last = new JsonObject();
        for (JsonObject invoice : rows(data, "invoices", "uid", uid)) {
            if (q.get("header").equals(str(invoice, "header"))) {
                last = invoice.deepCopy();
                last.remove("uid");
                last.remove("o_item_ids");
                last.remove("kind");
            }
        }
        return reply(Endpoints.SUCCEED, "ok", last);
    }
}
