/*
 * Holds one package option as serializable text fields plus one int field. Every String getter
 * maps null to "", so display code needs no null checks, but toString reads the raw fields and
 * shows null for unset ones. Dates, prices and flags stay as unparsed strings; nothing here checks
 * that sdate comes before edate or that a price is numeric.
 */
package com.solnelio.model;

import java.io.Serializable;

public class ComboModel implements Serializable {
    /**
     * Fixed stream id; adding or removing fields without keeping this value compatible can break
     * reading older serialized data.
     */
    private static final long serialVersionUID = 5819534449926662618L;
    private String name;
    /**
     * A String, unlike the int is_buy_time; code testing it must compare text, and an unset value
     * reads as "".
     */
    private String is_date_detail;
    /**
     * The only primitive field, so it reads 0 until set and its getter can never return null.
     */
    private int is_buy_time;
    private String sdate;
    private String edate;
    private String flag;
    private String bedroom;
    private String poster_text;
    private String content;
    private String price;
    /**
     * Stored separately from price and never computed from it here.
     */
    private String avg_price;
    private String addtime;
    private String retreat_content;
    /**
     * Long text is returned whole; nothing here trims or limits it.
     */
    private String clause_detail;
    private String version_name;

    public int getIs_buy_time() {
        return is_buy_time;
    }

    public void setIs_buy_time(int is_buy_time) {
        this.is_buy_time = is_buy_time;
    }

    public String getName() {
        // Null maps to "", so setName(null) and setName("") read back the same.
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_date_detail() {
        return is_date_detail == null ? "" : is_date_detail;
    }

    public void setIs_date_detail(String is_date_detail) {
        this.is_date_detail = is_date_detail;
    }

    public String getSdate() {
        return sdate == null ? "" : sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getEdate() {
        return edate == null ? "" : edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getFlag() {
        return flag == null ? "" : flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getBedroom() {
        return bedroom == null ? "" : bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

    public String getPoster_text() {
        return poster_text == null ? "" : poster_text;
    }

    public void setPoster_text(String poster_text) {
        this.poster_text = poster_text;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAvg_price() {
        return avg_price == null ? "" : avg_price;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    public String getAddtime() {
        return addtime == null ? "" : addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getRetreat_content() {
        return retreat_content == null ? "" : retreat_content;
    }

    public void setRetreat_content(String retreat_content) {
        this.retreat_content = retreat_content;
    }

    public String getClause_detail() {
        return clause_detail == null ? "" : clause_detail;
    }

    public void setClause_detail(String clause_detail) {
        this.clause_detail = clause_detail;
    }

    public String getVersion_name() {
        return version_name == null ? "" : version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    /**
     * Lists every field, including the int is_buy_time, using raw values rather than the null-safe
     * getters.
     */
    @Override
    public String toString() {
        return "ComboModel{" +
                "name='" + name + '\'' +
                ", is_date_detail='" + is_date_detail + '\'' +
                ", is_buy_time=" + is_buy_time +
                ", sdate='" + sdate + '\'' +
                ", edate='" + edate + '\'' +
                ", flag='" + flag + '\'' +
                ", bedroom='" + bedroom + '\'' +
                ", poster_text='" + poster_text + '\'' +
                ", content='" + content + '\'' +
                ", price='" + price + '\'' +
                ", avg_price='" + avg_price + '\'' +
                ", addtime='" + addtime + '\'' +
                ", retreat_content='" + retreat_content + '\'' +
                ", clause_detail='" + clause_detail + '\'' +
                ", version_name='" + version_name + '\'' +
                '}';
    }
}
