/*
 * Holds one record's details as text fields plus a list of start cities, with getters that replace
 * a null String with "" and a null list with a new empty ArrayList. Every value, including
 * stay_day, stay_night and base_price, is a String, so numeric use needs parsing that copes with
 * "" for unset fields.
 */
package com.solnelio.model;

import java.util.ArrayList;
import java.util.List;

public class PriviteGroupMainBean {
    private String id;
    private String title;
    private String stay_day;
    private String stay_night;
    private String parent_name;
    private String dname;
    private String area_name;
    /**
     * Stored as a String here, unlike the int base_price in PreSaleModel's items; an unset value
     * reads "" rather than 0.
     */
    private String base_price;
    private String type;
    private String type_str;
    private String images;
    /**
     * start_date is kept as plain text; no format is checked or parsed here.
     */
    private String start_date;
    private List<String> start_city_arr;

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStay_day() {
        return stay_day==null?"":stay_day;
    }

    public void setStay_day(String stay_day) {
        this.stay_day = stay_day;
    }

    public String getStay_night() {
        return stay_night==null?"":stay_night;
    }

    public void setStay_night(String stay_night) {
        this.stay_night = stay_night;
    }

    public String getParent_name() {
        return parent_name==null?"":parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getDname() {
        return dname==null?"":dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getArea_name() {
        return area_name==null?"":area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getBase_price() {
        return base_price==null?"":base_price;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public String getType() {
        return type==null?"":type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_str() {
        return type_str==null?"":type_str;
    }

    public void setType_str(String type_str) {
        this.type_str = type_str;
    }

    public String getImages() {
        return images==null?"":images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getStart_date() {
        return start_date==null?"":start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public List<String> getStart_city_arr() {
        // When start_city_arr is null a fresh empty list is returned and not stored, so items
        // added to it are lost; set the list first. A list that was set is returned itself, not a
        // copy.
        return start_city_arr==null?new ArrayList<String>():start_city_arr;
    }

    public void setStart_city_arr(List<String> start_city_arr) {
        this.start_city_arr = start_city_arr;
    }
}
