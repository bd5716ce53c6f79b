/*
 * Holds one record as serializable fields, using Integer wrappers for numeric values and plain
 * strings elsewhere. No getter supplies a default, so each can return null, and unboxing a null
 * Integer, as in int s = getState(), throws NullPointerException. toString prints every field.
 */
package com.solnelio.model;

import java.io.Serializable;

public class ExchangeCouponBean implements Serializable {
    /**
     * Fixed stream id, kept so serialized instances stay readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 3329312664319025981L;
    private String uid;
    /**
     * Integer rather than int, so an unset value stays null instead of 0. Compare with equals, or
     * unbox only after a null check, since == on two Integer objects compares references outside
     * the small cached range.
     */
    private Integer state;
    private String referer_id;
    private String order_id;
    private String created_time;
    private Integer additive;
    private String rank;
    /**
     * Kept as a string; no rate arithmetic is done here, so callers must parse it and handle null.
     */
    private String rmb_exchange_ratio;
    private String memo;
    private Integer source;
    /**
     * Date kept as unparsed text; nothing here checks its format or compares it with created_time.
     */
    private String until_date;
    private String source_name;
    private Integer times;

    /**
     * Concatenates raw values, so unset fields print as null; it never calls the getters.
     */
    @Override
    public String toString() {
        return "ExchangeCouponBean{" +
                "uid='" + uid + '\'' +
                ", state=" + state +
                ", referer_id='" + referer_id + '\'' +
                ", order_id='" + order_id + '\'' +
                ", created_time='" + created_time + '\'' +
                ", additive=" + additive +
                ", rank='" + rank + '\'' +
                ", rmb_exchange_ratio='" + rmb_exchange_ratio + '\'' +
                ", memo='" + memo + '\'' +
                ", source=" + source +
                ", until_date='" + until_date + '\'' +
                ", source_name='" + source_name + '\'' +
                ", times=" + times +
                '}';
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getReferer_id() {
        return referer_id;
    }

    public void setReferer_id(String referer_id) {
        this.referer_id = referer_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public Integer getAdditive() {
        return additive;
    }

    public void setAdditive(Integer additive) {
        this.additive = additive;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRmb_exchange_ratio() {
        return rmb_exchange_ratio;
    }

    public void setRmb_exchange_ratio(String rmb_exchange_ratio) {
        this.rmb_exchange_ratio = rmb_exchange_ratio;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getUntil_date() {
        return until_date;
    }

    public void setUntil_date(String until_date) {
        this.until_date = until_date;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public Integer getTimes() {
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }
}
