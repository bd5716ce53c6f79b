/*
 * Holds one detail record as mostly String fields, two String lists, and nested beans and lists of
 * beans. Only some accessors shield callers from null: getIs_special gives "", getImgBig and
 * getRoom_detail_info give a fresh empty list, and share_info, bedrooms, review and similars_list
 * start non-null. Every other getter returns whatever was stored, including null. Setters store
 * references without copying, so a list passed in stays shared with the caller. toString builds
 * one line from the fields, using each nested object's own toString.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VillaDetailsObj implements Serializable {
    /**
     * Fixed so serialized instances stay readable after recompiling; writeObject also throws
     * NotSerializableException if any non-null nested bean or list element does not implement
     * Serializable.
     */
    private static final long serialVersionUID = 5819534449926662618L;
    private int id;
    private String bedroom;
    /**
     * Unlike imgBig, this list has no null guard in its getter, so callers of getImg must check
     * for null.
     */
    private List<String> img;
    private List<String> imgBig;
    private String shower_room;
    private String pool;
    private String title;
    private String dname;
    private String max_checkin;
    /**
     * Kept as a String here, while VillaBean keeps score as a float.
     */
    private String score;
    private String totalview;
    private String description;
    private String remark;
    private String tax;
    private String service_fee;
    private String clean_price;
    private String deposit_ratio;
    private String kid_clause;
    private String cancellation_clause;
    private String airport_transfer_rate;
    /**
     * latitude and longitude are text; Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on "" or other non-numeric text, so check before using them as
     * numbers.
     */
    private String latitude;
    private String longitude;
    private String is_special;
    /**
     * Primitive, so it reads 0 when never set; house_state below is a separate String field.
     */
    private int state;
    private String style;//风格
    private String theme;//主题
    private String cenery;//风景
    private String feature;//特色
    private String mini_price;//房间最低价格
    private String house_state;
    /**
     * An int that reads 0 when unset; no boolean conversion happens here.
     */
    private int isPartnerApiProduct;
    /**
     * Starts non-null, so getShare_info on a new object never returns null, but
     * setShare_info(null) stores null and later getters return it.
     */
    private SharedInfoBean share_info = new SharedInfoBean();
    /**
     * bedrooms, review and similars_list start as empty ArrayLists, and their getters return the
     * live list, so adding to the returned list changes this object.
     */
    private List<BedroomBean> bedrooms = new ArrayList<>();
    private List<CommentBean> review = new ArrayList<>();
    private List<SimiliarVillaBean> similars_list = new ArrayList<>();
    private String panorama;
    private String map_img;
    /**
     * Starts null, unlike the three lists above.
     */
    private List<ComboModel> room_detail_info;
    /**
     * No default, so getActivityConf returns null until set.
     */
    private ActivityConfBean activityConf;

    public List<ComboModel> getRoom_detail_info() {
        // The empty list is new on each call and never stored: with the field null,
        // getRoom_detail_info().add(x) adds to a throwaway list and the next call is still empty,
        // so call setRoom_detail_info first to keep additions.
        return room_detail_info == null ? new ArrayList<>() : room_detail_info;
    }

    public void setRoom_detail_info(List<ComboModel> room_detail_info) {
        this.room_detail_info = room_detail_info;
    }

    public String getIs_special() {
        // Null turns into "" only on read; the field itself still holds null.
        return is_special == null ? "" : is_special;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    public ActivityConfBean getActivityConf() {
        return activityConf;
    }

    public void setActivityConf(ActivityConfBean activityConf) {
        this.activityConf = activityConf;
    }

    public String getPanorama() {
        return panorama;
    }

    public void setPanorama(String panorama) {
        this.panorama = panorama;
    }

    public List<String> getImgBig() {
        // Same rule as getRoom_detail_info: with imgBig null, a fresh unstored empty list comes
        // back, so additions to it are lost.
        return imgBig == null ? new ArrayList<>() : imgBig;
    }

    public void setImgBig(List<String> imgBig) {
        this.imgBig = imgBig;
    }

    public String getHouse_state() {
        return house_state;
    }

    public void setHouse_state(String house_state) {
        this.house_state = house_state;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getShower_room() {
        return shower_room;
    }

    public void setShower_room(String shower_room) {
        this.shower_room = shower_room;
    }

    public String getPool() {
        return pool;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public String getMax_checkin() {
        return max_checkin;
    }

    public void setMax_checkin(String max_checkin) {
        this.max_checkin = max_checkin;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTotalview() {
        return totalview;
    }

    public void setTotalview(String totalview) {
        this.totalview = totalview;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getService_fee() {
        return service_fee;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public String getClean_price() {
        return clean_price;
    }

    public void setClean_price(String clean_price) {
        this.clean_price = clean_price;
    }

    public String getDeposit_ratio() {
        return deposit_ratio;
    }

    public void setDeposit_ratio(String deposit_ratio) {
        this.deposit_ratio = deposit_ratio;
    }

    public String getKid_clause() {
        return kid_clause;
    }

    public void setKid_clause(String kid_clause) {
        this.kid_clause = kid_clause;
    }

    public String getCancellation_clause() {
        return cancellation_clause;
    }

    public void setCancellation_clause(String cancellation_clause) {
        this.cancellation_clause = cancellation_clause;
    }

    public String getAirport_transfer_rate() {
        return airport_transfer_rate;
    }

    public void setAirport_transfer_rate(String airport_transfer_rate) {
        this.airport_transfer_rate = airport_transfer_rate;
    }

    public List<BedroomBean> getBedrooms() {
        return bedrooms;
    }

    /**
     * Stores the given reference as is; a later change to that list by the caller is visible
     * through getBedrooms, and null is accepted.
     */
    public void setBedrooms(List<BedroomBean> bedrooms) {
        this.bedrooms = bedrooms;
    }

    public List<CommentBean> getReview() {
        return review;
    }

    public void setReview(List<CommentBean> review) {
        this.review = review;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public SharedInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(SharedInfoBean share_info) {
        this.share_info = share_info;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getCenery() {
        return cenery;
    }

    public void setCenery(String cenery) {
        this.cenery = cenery;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    @Override
    public String toString() {
        // Nested beans and lists print through their own toString, so the output grows with the
        // number of bedrooms, reviews and similar entries, and a null nested field prints as null.
        return "VillaDetailsObj{" +
                "id=" + id +
                ", bedroom='" + bedroom + '\'' +
                ", img=" + img +
                ", imgBig=" + imgBig +
                ", shower_room='" + shower_room + '\'' +
                ", pool='" + pool + '\'' +
                ", title='" + title + '\'' +
                ", dname='" + dname + '\'' +
                ", max_checkin='" + max_checkin + '\'' +
                ", score='" + score + '\'' +
                ", totalview='" + totalview + '\'' +
                ", description='" + description + '\'' +
                ", remark='" + remark + '\'' +
                ", tax='" + tax + '\'' +
                ", service_fee='" + service_fee + '\'' +
                ", clean_price='" + clean_price + '\'' +
                ", deposit_ratio='" + deposit_ratio + '\'' +
                ", kid_clause='" + kid_clause + '\'' +
                ", cancellation_clause='" + cancellation_clause + '\'' +
                ", airport_transfer_rate='" + airport_transfer_rate + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", is_special='" + is_special + '\'' +
                ", state=" + state +
                ", style='" + style + '\'' +
                ", theme='" + theme + '\'' +
                ", cenery='" + cenery + '\'' +
                ", feature='" + feature + '\'' +
                ", mini_price='" + mini_price + '\'' +
                ", house_state='" + house_state + '\'' +
                ", isPartnerApiProduct=" + isPartnerApiProduct +
                ", share_info=" + share_info +
                ", bedrooms=" + bedrooms +
                ", review=" + review +
                ", similars_list=" + similars_list +
                ", panorama='" + panorama + '\'' +
                ", room_detail_info=" + room_detail_info +
                ", activityConf=" + activityConf +
                '}';
    }

    public String getMini_price() {
        return mini_price;
    }

    public void setMini_price(String mini_price) {
        this.mini_price = mini_price;
    }

    public List<SimiliarVillaBean> getSimilars_list() {
        return similars_list;
    }

    public void setSimilars_list(List<SimiliarVillaBean> similars_list) {
        this.similars_list = similars_list;
    }

    public int getIsPartnerApiProduct() {
        return isPartnerApiProduct;
    }

    public void setIsPartnerApiProduct(int isPartnerApiProduct) {
        this.isPartnerApiProduct = isPartnerApiProduct;
    }

    public String getMap_img() {
        return map_img;
    }

    public void setMap_img(String map_img) {
        this.map_img = map_img;
    }
}
