/*
 * Holds one country's id and its name in several forms; every accessor returns the field as
 * stored, null included.
 */
package com.solnelio.model;

/**
 * 国家bean
 */

public class AllCountryBean {
    private String id;//国家id
    private String cn;//国家名称

    private String cn_en;
    private String en;
    private String en_short;

    public AllCountryBean() {
    }

    /**
     * Fills only id and cn; cn_en, en and en_short stay null until their setters run.
     */
    public AllCountryBean(String id, String cn) {
        this.id = id;
        this.cn = cn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getCn_en() {
        return cn_en;
    }

    public void setCn_en(String cn_en) {
        this.cn_en = cn_en;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getEn_short() {
        return en_short;
    }

    public void setEn_short(String en_short) {
        this.en_short = en_short;
    }
}
