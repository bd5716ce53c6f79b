/*
 * Describes one villa in a collected list as a flat set of display fields. Every String getter
 * turns a null field into "", so callers can show or compare values without null checks. toString,
 * by contrast, prints the raw fields and shows null for unset ones. The only numeric field,
 * product_type, is a primitive int that reads 0 until set. The class does not implement
 * Serializable, unlike CalculateVillaPrice and ComboModel in this package.
 */
package com.solnelio.model;

public class CollectedVillaBean {
    private String address;
    /**
     * Prices, rates and counts are kept as unparsed strings; a caller doing arithmetic must parse
     * them and handle the "" returned for an unset field.
     */
    private String cost_price;
    private String exchange_rate;
    private String images;
    private String is_discount;
    private String mini_price;
    private String p_id;
    /**
     * mini_price and price_mini are separate fields with their own accessors; setting one leaves
     * the other unchanged.
     */
    private String pool;
    private String price_mini;
    private String price_ratio;
    private String show_bedroom;
    private String shower_room;
    private String title;
    private String typeText;
    /**
     * Defaults to 0, so an unset type cannot be told apart from a set 0.
     */
    private int product_type;

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public String getAddress() {
        // Null becomes "", so setting "" and never setting give the same getter result.
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCost_price() {
        return cost_price == null ? "" : cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public String getExchange_rate() {
        return exchange_rate == null ? "" : exchange_rate;
    }

    public void setExchange_rate(String exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    /**
     * Holds images as a single string; nothing here splits it into separate entries.
     */
    public String getImages() {
        return images == null ? "" : images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getIs_discount() {
        return is_discount == null ? "" : is_discount;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public String getMini_price() {
        return mini_price == null ? "" : mini_price;
    }

    public void setMini_price(String mini_price) {
        this.mini_price = mini_price;
    }

    public String getP_id() {
        return p_id == null ? "" : p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getPool() {
        return pool == null ? "" : pool;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public String getPrice_mini() {
        return price_mini == null ? "" : price_mini;
    }

    public void setPrice_mini(String price_mini) {
        this.price_mini = price_mini;
    }

    public String getPrice_ratio() {
        return price_ratio == null ? "" : price_ratio;
    }

    public void setPrice_ratio(String price_ratio) {
        this.price_ratio = price_ratio;
    }

    public String getShow_bedroom() {
        return show_bedroom == null ? "" : show_bedroom;
    }

    public void setShow_bedroom(String show_bedroom) {
        this.show_bedroom = show_bedroom;
    }

    public String getShower_room() {
        return shower_room == null ? "" : shower_room;
    }

    public void setShower_room(String shower_room) {
        this.shower_room = shower_room;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeText() {
        return typeText == null ? "" : typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }


    /**
     * Uses the fields directly rather than the getters, so an unset title prints as title='null'
     * though getTitle() returns ""; product_type is not printed.
     */
    @Override
    public String toString() {
        return "CollectedVillaBean{" +
                "address='" + address + '\'' +
                ", cost_price='" + cost_price + '\'' +
                ", exchange_rate='" + exchange_rate + '\'' +
                ", images='" + images + '\'' +
                ", is_discount='" + is_discount + '\'' +
                ", mini_price='" + mini_price + '\'' +
                ", p_id='" + p_id + '\'' +
                ", pool='" + pool + '\'' +
                ", price_mini='" + price_mini + '\'' +
                ", price_ratio='" + price_ratio + '\'' +
                ", show_bedroom='" + show_bedroom + '\'' +
                ", shower_room='" + shower_room + '\'' +
                ", title='" + title + '\'' +
                ", typeText='" + typeText + '\'' +
                '}';
    }
}
