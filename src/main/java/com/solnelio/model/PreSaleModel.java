/*
 * Carries a nested listing: an int status code and a message wrap a DataBean, which splits
 * PreParentBean groups into two lists, china and no_china, and each group holds a destination id
 * and name plus its PreItemDataBean entries. None of the types compute anything; values go in
 * through setters and come out through getters that turn a null String into "" and a null list
 * into a new empty ArrayList. Only the group and item types implement Serializable, so Java
 * serialization works on them but not on PreSaleModel or DataBean.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreSaleModel {

    /**
     * Primitive int, so it reads 0 when never set and a missing code looks the same as a real code
     * of 0.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        // Returns "" for a null msg so callers can call String methods directly; toString below
        // reads the field itself and prints null instead.
        return msg==null?"":msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // DataBean does not override toString, so the data part shows the Object default of class
        // name and hash, not the contents of the china and no_china lists.
        return "PreSaleModel{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Splits the groups into two lists that are read and set independently; nothing here keeps a
     * group from appearing in both or checks that either is filled.
     */
    public static class DataBean {
        private List<PreParentBean> china;
        private List<PreParentBean> no_china;

        public List<PreParentBean> getChina() {
            // When china is null the returned ArrayList is new and not stored in the field, so
            // items added to it are lost; call setChina with a list before adding. A non-null
            // field is returned itself, so changes to it show in the bean.
            return china==null?new ArrayList<PreParentBean>():china;
        }

        public void setChina(List<PreParentBean> china) {
            this.china = china;
        }

        public List<PreParentBean> getNo_china() {
            // Same null rule as getChina: a null no_china yields a fresh, unsaved empty list on
            // each call, so two calls return two different lists.
            return no_china==null?new ArrayList<PreParentBean>():no_china;
        }

        public void setNo_china(List<PreParentBean> no_china) {
            this.no_china = no_china;
        }

    }

    /**
     * One destination group: its id and name plus the PreItemDataBean entries it holds.
     */
    public static class PreParentBean implements Serializable {

        /**
         * Reads 0 when never set, as with any int field.
         */
        private int destination_id;
        private String destination_name;
        private List<PreItemDataBean> data;

        public int getDestination_id() {
            return destination_id;
        }

        public void setDestination_id(int destination_id) {
            this.destination_id = destination_id;
        }

        public String getDestination_name() {
            // An absent name comes back as "", so it can go straight into string concatenation or
            // comparison.
            return destination_name==null?"":destination_name;
        }

        public void setDestination_name(String destination_name) {
            this.destination_name = destination_name;
        }

        public List<PreItemDataBean> getData() {
            // Returns the stored list itself when set, so edits go into the bean; when data is
            // null a new empty ArrayList is returned each time and not kept.
            return data==null?new ArrayList<PreItemDataBean>():data;
        }

        public void setData(List<PreItemDataBean> data) {
            this.data = data;
        }


    }

    /**
     * One entry of a group. Most values are Strings even where they hold numbers, such as prices,
     * bedroom counts, ratios and coordinates; only base_price and rate_per_person are int and
     * is_new_product is boolean. Since each String getter returns "" for null, code that parses
     * them must handle the empty case: Integer.parseInt("") throws NumberFormatException, so an
     * unset max_price would fail where an unset base_price just reads 0.
     */
    public static class PreItemDataBean implements Serializable {

        private String id;
        private String been;
        private String want_go;
        private String has_go;
        private String comments;
        private String server;
        /**
         * Unlike the String price fields below, base_price is an int and reads 0 when unset rather
         * than "".
         */
        private int base_price;
        private int rate_per_person;
        private String img;
        private String images;
        private String reviews;
        private String pool;
        private String price_ratio;
        private String max_price;
        /**
         * mini_price and min_price are two separate fields with their own getters and setters, so
         * a value set through one is not visible through the other.
         */
        private String mini_price;
        private String min_price;
        private String max_bedroom;
        private String min_bedroom;
        private String shower_room;
        private String parent_name;
        private String title;
        private String is_discount;
        private String pk_keyword;
        private String discount_ratio;
        private String exchange_rate;
        private String title_en;
        private String pname;
        private String pname_en;
        private String pname_jp;
        private String publish_date;
        private String dname;
        private String dname_en;
        private String dname_jp;
        private String did;
        private String dparent_id;
        private String subStr;
        /**
         * Kept as text; getLongitude and getLatitude return "" when unset, and
         * Double.parseDouble("") throws NumberFormatException, so check for empty before turning
         * them into numbers.
         */
        private String longitude;//	经度
        private String latitude;//	纬度
        /**
         * Defaults to false when never set.
         */
        private boolean is_new_product;
        private List<String> subArr;

        public int getBase_price() {
            return base_price;
        }

        public void setBase_price(int base_price) {
            this.base_price = base_price;
        }

        public String getBeen() {
            return been==null?"":been;
        }

        public void setBeen(String been) {
            this.been = been;
        }

        public String getComments() {
            return comments==null?"":comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getDid() {
            return did==null?"":did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getDiscount_ratio() {
            return discount_ratio==null?"":discount_ratio;
        }

        public void setDiscount_ratio(String discount_ratio) {
            this.discount_ratio = discount_ratio;
        }

        public String getDname() {
            return dname==null?"":dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public String getDname_en() {
            return dname_en==null?"":dname_en;
        }

        public void setDname_en(String dname_en) {
            this.dname_en = dname_en;
        }

        public String getDname_jp() {
            return dname_jp==null?"":dname_jp;
        }

        public void setDname_jp(String dname_jp) {
            this.dname_jp = dname_jp;
        }

        public String getDparent_id() {
            return dparent_id==null?"":dparent_id;
        }

        public void setDparent_id(String dparent_id) {
            this.dparent_id = dparent_id;
        }

        public String getExchange_rate() {
            return exchange_rate==null?"":exchange_rate;
        }

        public void setExchange_rate(String exchange_rate) {
            this.exchange_rate = exchange_rate;
        }

        public String getHas_go() {
            return has_go==null?"":has_go;
        }

        public void setHas_go(String has_go) {
            this.has_go = has_go;
        }

        public String getId() {
            return id==null?"":id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImages() {
            return images==null?"":images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getImg() {
            return img==null?"":img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIs_discount() {
            return is_discount==null?"":is_discount;
        }

        public void setIs_discount(String is_discount) {
            this.is_discount = is_discount;
        }

        /**
         * The getter is named is_new_product() rather than with a get or is prefix, so callers
         * must use this exact name; the setter keeps the setIs_new_product form.
         */
        public boolean is_new_product() {
            return is_new_product;
        }

        public void setIs_new_product(boolean is_new_product) {
            this.is_new_product = is_new_product;
        }

        public String getLatitude() {
            return latitude==null?"":latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude==null?"":longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getMax_bedroom() {
            return max_bedroom==null?"":max_bedroom;
        }

        public void setMax_bedroom(String max_bedroom) {
            this.max_bedroom = max_bedroom;
        }

        public String getMax_price() {
            return max_price==null?"":max_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        public String getMin_bedroom() {
            return min_bedroom==null?"":min_bedroom;
        }

        public void setMin_bedroom(String min_bedroom) {
            this.min_bedroom = min_bedroom;
        }

        public String getMin_price() {
            return min_price==null?"":min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getMini_price() {
            return mini_price==null?"":mini_price;
        }

        public void setMini_price(String mini_price) {
            this.mini_price = mini_price;
        }

        public String getParent_name() {
            return parent_name==null?"":parent_name;
        }

        public void setParent_name(String parent_name) {
            this.parent_name = parent_name;
        }

        public String getPk_keyword() {
            return pk_keyword==null?"":pk_keyword;
        }

        public void setPk_keyword(String pk_keyword) {
            this.pk_keyword = pk_keyword;
        }

        public String getPname() {
            return pname==null?"":pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPname_en() {
            return pname_en==null?"":pname_en;
        }

        public void setPname_en(String pname_en) {
            this.pname_en = pname_en;
        }

        public String getPname_jp() {
            return pname_jp==null?"":pname_jp;
        }

        public void setPname_jp(String pname_jp) {
            this.pname_jp = pname_jp;
        }

        public String getPool() {
            return pool==null?"":pool;
        }

        public void setPool(String pool) {
            this.pool = pool;
        }

        public String getPrice_ratio() {
            return price_ratio==null?"":price_ratio;
        }

        public void setPrice_ratio(String price_ratio) {
            this.price_ratio = price_ratio;
        }

        public String getPublish_date() {
            return publish_date==null?"":publish_date;
        }

        public void setPublish_date(String publish_date) {
            this.publish_date = publish_date;
        }

        public int getRate_per_person() {
            return rate_per_person;
        }

        public void setRate_per_person(int rate_per_person) {
            this.rate_per_person = rate_per_person;
        }

        public String getReviews() {
            return reviews==null?"":reviews;
        }

        public void setReviews(String reviews) {
            this.reviews = reviews;
        }

        public String getServer() {
            return server==null?"":server;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public String getShower_room() {
            return shower_room==null?"":shower_room;
        }

        public void setShower_room(String shower_room) {
            this.shower_room = shower_room;
        }

        public String getSubStr() {
            return subStr==null?"":subStr;
        }

        public void setSubStr(String subStr) {
            this.subStr = subStr;
        }

        public String getTitle() {
            return title==null?"":title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_en() {
            return title_en==null?"":title_en;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getWant_go() {
            return want_go==null?"":want_go;
        }

        public void setWant_go(String want_go) {
            this.want_go = want_go;
        }

        public List<String> getSubArr() {
            // Returns the stored list when set; when subArr is null each call gives a new empty
            // ArrayList that is not saved, so call setSubArr before adding items.
            return subArr==null?new ArrayList<String>():subArr;
        }

        public void setSubArr(List<String> subArr) {
            this.subArr = subArr;
        }
    }
}
