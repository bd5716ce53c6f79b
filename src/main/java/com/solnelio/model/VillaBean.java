/*
 * Holds the fields of one villa entry as plain Serializable state: text values as Strings,
 * counters as ints, scores as floats and one boolean flag. Getters return fields as stored, except
 * getArea_name, which turns null into "". toString prints every instance field and is the only
 * method with logic beyond get and set. Each field is a String or a primitive, so default Java
 * serialization covers all of them without a custom readObject or writeObject.
 */
package com.solnelio.model;

import java.io.Serializable;

public class VillaBean implements Serializable {

    /**
     * Fixed so serialized instances stay readable after recompiling; changing it makes
     * ObjectInputStream reject earlier streams with InvalidClassException, while a newly added
     * field just reads null, 0 or false from old data.
     */
    private static final long serialVersionUID = 1892454002185132421L;
    private int id;
    private String img;
    private int prime;
    private String discount;
    private String title;
    private String dname;
    private String bedroom;
    /**
     * count_price and perCapita, like discount, hold whatever text was set; parse them before
     * arithmetic, because Double.parseDouble throws on null and on non-numeric text.
     */
    private String count_price;
    private String perCapita;
    /**
     * Both width and height default to 0 when unset, so a ratio needs a zero check: int division
     * by 0 throws ArithmeticException, and 600 / 400 gives 1, not 1.5, unless cast to float first.
     */
    private int width;//当前图片的宽
    private int height;//当前图片的高
    /**
     * want_go, has_go, count, been and comments are ints that read 0 when never set, so a 0 cannot
     * be told apart from a missing value.
     */
    private int want_go;
    private int has_go;
    private String name;
    private int count;
    /**
     * An int, not a date object; no conversion or check happens in this class.
     */
    private int last_date;
    /**
     * score and score_num are floats here, while VillaDetailsObj keeps score as a String, so
     * moving data between the two needs a conversion.
     */
    private float score;
    private float score_num;
    private int been;
    private int comments;
    private String max_bedroom;
    private String shower_room;
    private String pool;
    private String show_bedroom;
    private String villa_name;
    private String parent_name;
    /**
     * An int here, while VillaDetailsObj declares house_state as a String.
     */
    private int house_state;
    /**
     * Stored as given; no date parsing or format check happens in this class.
     */
    private String discount_date;
    private String panorama;
    /**
     * Defaults to false when never set.
     */
    private boolean is_new_product;
    /**
     * Separate from dname: setting one never changes the other, and toString prints both.
     */
    private String d_name;
    private String area_name;
    private String been_format;

    public String getBeen_format() {
        return been_format;
    }

    public void setBeen_format(String been_format) {
        this.been_format = been_format;
    }

    public String getD_name() {
        return d_name;
    }

    public void setD_name(String d_name) {
        this.d_name = d_name;
    }

    public boolean getIs_new_product() {
        return is_new_product;
    }

    public void setIs_new_product(boolean is_new_product) {
        this.is_new_product = is_new_product;
    }

    /**
     * The only getter in this class that replaces null, with ""; every other String getter can
     * return null.
     */
    public String getArea_name(){
        return area_name == null ? "" : area_name;
    }

    public void setArea_name(String area_name){
        this.area_name = area_name;
    }

    public String getDiscount_date() {
        return discount_date;
    }

    public void setDiscount_date(String discount_date) {
        this.discount_date = discount_date;
    }

    public String getPanorama() {
        return panorama;
    }

    public void setPanorama(String panorama) {
        this.panorama = panorama;
    }

    public int getHouse_state() {
        return house_state;
    }

    public void setHouse_state(int house_state) {
        this.house_state = house_state;
    }

    public String getVilla_name() {
        return villa_name;
    }

    public void setVilla_name(String villa_name) {
        this.villa_name = villa_name;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getMax_bedroom() {
        return max_bedroom;
    }

    public void setMax_bedroom(String max_bedroom) {
        this.max_bedroom = max_bedroom;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPrime() {
        return prime;
    }

    public void setPrime(int prime) {
        this.prime = prime;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

    public String getCount_price() {
        return count_price;
    }

    public void setCount_price(String count_price) {
        this.count_price = count_price;
    }

    public String getPerCapita() {
        return perCapita;
    }

    public void setPerCapita(String perCapita) {
        this.perCapita = perCapita;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWant_go() {
        return want_go;
    }

    public void setWant_go(int want_go) {
        this.want_go = want_go;
    }

    public int getHas_go() {
        return has_go;
    }

    public void setHas_go(int has_go) {
        this.has_go = has_go;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLast_date() {
        return last_date;
    }

    public void setLast_date(int last_date) {
        this.last_date = last_date;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getScore_num() {
        return score_num;
    }

    public void setScore_num(float score_num) {
        this.score_num = score_num;
    }

    public int getBeen() {
        return been;
    }

    public void setBeen(int been) {
        this.been = been;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getShow_bedroom() {
        return show_bedroom;
    }

    public void setShow_bedroom(String show_bedroom) {
        this.show_bedroom = show_bedroom;
    }

    @Override
    public String toString() {
        // Covers all 33 instance fields, Strings inside single quotes and numbers bare; a null
        // String prints as the text null inside the quotes, for example title='null'.
        return "VillaBean{" +
                "id=" + id +
                ", img='" + img + '\'' +
                ", prime=" + prime +
                ", discount='" + discount + '\'' +
                ", title='" + title + '\'' +
                ", dname='" + dname + '\'' +
                ", bedroom='" + bedroom + '\'' +
                ", count_price='" + count_price + '\'' +
                ", perCapita='" + perCapita + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", want_go=" + want_go +
                ", has_go=" + has_go +
                ", name='" + name + '\'' +
                ", count=" + count +
                ", last_date=" + last_date +
                ", score=" + score +
                ", score_num=" + score_num +
                ", been=" + been +
                ", comments=" + comments +
                ", max_bedroom='" + max_bedroom + '\'' +
                ", shower_room='" + shower_room + '\'' +
                ", pool='" + pool + '\'' +
                ", show_bedroom='" + show_bedroom + '\'' +
                ", villa_name='" + villa_name + '\'' +
                ", parent_name='" + parent_name + '\'' +
                ", house_state=" + house_state +
                ", discount_date='" + discount_date + '\'' +
                ", is_new_product=" + is_new_product +
                ", d_name='" + d_name + '\'' +
                ", area_name='" + area_name + '\'' +
                ", been_format='" + been_format + '\'' +
                ", panorama='" + panorama + '\'' +
                '}';
    }
}
