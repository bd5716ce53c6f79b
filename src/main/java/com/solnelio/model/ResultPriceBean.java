/*
 * Holds one price result as Java-serializable data: mostly String fields, an int ismeal and a
 * nested PackageInfoBean, each read and written through a plain getter and setter pair. Only
 * getService_fee, getTax and getDiscount replace a null field with an empty string; every other
 * getter returns the stored value, null included. No field is computed from another, so day_diff,
 * per_price and total stay whatever the setters last stored.
 */
package com.solnelio.model;

import java.io.Serializable;

public class ResultPriceBean implements Serializable{

    private String bedroom;
    private String flag;
    /**
     * Amounts and counts here are Strings, so arithmetic needs parsing first; an unset one is
     * null, and its getter returns that null unchanged.
     */
    private String per_price;
    private String mini_stay;
    private String max_person;
    private String day_diff;
    private String total;
    private String old_price;
    private String is_discount;
    private String memo;
    private String service_fee;
    private String tax;
    private String discount;
    /**
     * A primitive int, so an instance whose setter was never called reports 0 rather than null.
     */
    private int ismeal;
    private PackageInfoBean package_info;

    /**
     * Fixed so that instances serialized earlier still deserialize; changing it makes reading
     * those bytes fail with InvalidClassException.
     */
    private static final long serialVersionUID = -8567679125065705302L;

    public String getService_fee() {
        // Null becomes "", so an unset fee can be concatenated or compared without a null check; a
        // fee set to "" and one never set look the same to callers.
        return service_fee==null?"":service_fee;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public String getTax() {
        return tax==null?"":tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getDiscount() {
        return discount==null?"":discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getIsmeal() {
        return ismeal;
    }

    public void setIsmeal(int ismeal) {
        this.ismeal = ismeal;
    }

    public String getMemo() {
        // From here on the getters return the raw field, so memo and the rest can be null.
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPer_price() {
        return per_price;
    }

    public void setPer_price(String per_price) {
        this.per_price = per_price;
    }

    public String getMini_stay() {
        return mini_stay;
    }

    public void setMini_stay(String mini_stay) {
        this.mini_stay = mini_stay;
    }

    public String getMax_person() {
        return max_person;
    }

    public void setMax_person(String max_person) {
        this.max_person = max_person;
    }

    public String getDay_diff() {
        return day_diff;
    }

    public void setDay_diff(String day_diff) {
        this.day_diff = day_diff;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public PackageInfoBean getPackage_info() {
        return package_info;
    }

    public void setPackage_info(PackageInfoBean package_info) {
        this.package_info = package_info;
    }

    @Override
    public String toString() {
        // Reads fields directly instead of through the null-to-empty getters: an unset tax prints
        // as tax='null' though getTax() returns "", and package_info prints as null when unset.
        return "ResultPriceBean{" +
                "bedroom='" + bedroom + '\'' +
                ", flag='" + flag + '\'' +
                ", per_price='" + per_price + '\'' +
                ", mini_stay='" + mini_stay + '\'' +
                ", max_person='" + max_person + '\'' +
                ", day_diff='" + day_diff + '\'' +
                ", total='" + total + '\'' +
                ", old_price='" + old_price + '\'' +
                ", is_discount='" + is_discount + '\'' +
                ", memo='" + memo + '\'' +
                ", service_fee='" + service_fee + '\'' +
                ", tax='" + tax + '\'' +
                ", discount='" + discount + '\'' +
                ", ismeal=" + ismeal +
                ", package_info=" + package_info +
                '}';
    }
}
