/*
 * A mutable bean holding one order's identifiers, product name, account, addtime, type and
 * is_invoice values, all as strings stored and returned unchanged.
 */
package com.solnelio.model;

/**
 * An order that can be (or has been) invoiced; account is the amount.
 */
public class InvoiceListBean {
    private String id;
    private String order_num;
    private String product_name;
    /**
     * Kept as text, so summing several of these requires parsing each value, which throws
     * NumberFormatException on non-numeric input.
     */
    private String account;
    private String addtime;
    private String type;
    /**
     * A String rather than a boolean, so a caller compares it with equals against the server's
     * value; null here means it was never set.
     */
    private String is_invoice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_invoice() {
        return is_invoice;
    }

    public void setIs_invoice(String is_invoice) {
        this.is_invoice = is_invoice;
    }
}
