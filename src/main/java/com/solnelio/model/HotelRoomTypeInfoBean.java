/*
 * Holds data for one room type: name, image, sqm, bed type and checkpeople text, an isbf flag,
 * discount text, old and now prices and a currency. It also holds a list of ItemInfo entries, each
 * repeating that set with an item prefix plus a cancel date text. Values enter through the full
 * constructors or setters. Getters turn a null String into an empty string and a null list into a
 * fresh empty list, while the booleans default to false and no field is computed from another.
 */
package com.solnelio.model;

import java.util.ArrayList;
import java.util.List;

public class HotelRoomTypeInfoBean {

    private String roomtypename;
    private String roomtypeimg;
    private String sqm;
    private String bedtype;
    private String checkpeople;
    private boolean isbf;
    private String discountinfo;
    private String oldprice;
    private String nowprice;
    private String currency;

    private List<ItemInfo> roomtypelist;

    /**
     * Leaves every String and the list null and isbf false; the getters still return empty strings
     * and an empty list until setters run.
     */
    public HotelRoomTypeInfoBean(){

    }

    /**
     * Assigns each argument as given, including nulls and the caller's list reference, so later
     * changes to that list show through getRoomtypelist. Arguments are positional, so oldprice
     * must come before nowprice.
     */
    public HotelRoomTypeInfoBean(String roomtypename, String roomtypeimg, String sqm, String bedtype, String checkpeople, boolean isbf, String discountinfo, String oldprice, String nowprice, String currency, List<ItemInfo> roomtypelist) {
        this.roomtypename = roomtypename;
        this.roomtypeimg = roomtypeimg;
        this.sqm = sqm;
        this.bedtype = bedtype;
        this.checkpeople = checkpeople;
        this.isbf = isbf;
        this.discountinfo = discountinfo;
        this.oldprice = oldprice;
        this.nowprice = nowprice;
        this.currency = currency;
        this.roomtypelist = roomtypelist;
    }

    public String getRoomtypename() {
        return null == roomtypename ? "" : roomtypename;
    }

    public void setRoomtypename(String roomtypename) {
        this.roomtypename = roomtypename;
    }

    public String getRoomtypeimg() {
        return null == roomtypeimg ? "" : roomtypeimg;
    }

    public void setRoomtypeimg(String roomtypeimg) {
        this.roomtypeimg = roomtypeimg;
    }

    public String getSqm() {
        return null == sqm ? "" : sqm;
    }

    public void setSqm(String sqm) {
        this.sqm = sqm;
    }

    public String getBedtype() {
        return null == bedtype ? "" : bedtype;
    }

    public void setBedtype(String bedtype) {
        this.bedtype = bedtype;
    }

    public String getCheckpeople() {
        return null == checkpeople ? "" : checkpeople;
    }

    public void setCheckpeople(String checkpeople) {
        this.checkpeople = checkpeople;
    }

    /**
     * Under JavaBeans naming this getter maps to a property bf, while setIsbf maps to isbf, so
     * introspection treats them as two separate properties.
     */
    public boolean isbf() {
        return isbf;
    }

    public void setIsbf(boolean isbf) {
        this.isbf = isbf;
    }

    public String getDiscountinfo() {
        return null == discountinfo ? "" : discountinfo;
    }

    public void setDiscountinfo(String discountinfo) {
        this.discountinfo = discountinfo;
    }

    public String getOldprice() {
        return null == oldprice ? "" : oldprice;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }

    public String getNowprice() {
        return null == nowprice ? "" : nowprice;
    }

    public void setNowprice(String nowprice) {
        this.nowprice = nowprice;
    }

    public String getCurrency() {
        return null == currency ? "" : currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * A null list yields a new empty ArrayList that is not stored, so items added to it are
     * dropped; use setRoomtypelist to keep them.
     */
    public List<ItemInfo> getRoomtypelist() {
        return null == roomtypelist ? new ArrayList<>() : roomtypelist;
    }

    public void setRoomtypelist(List<ItemInfo> roomtypelist) {
        this.roomtypelist = roomtypelist;
    }

    /**
     * One entry of roomtypelist, repeating the outer bed type, checkpeople, discount, price and
     * currency values with an item prefix, plus a canceldate the outer class lacks.
     */
    public static class ItemInfo{
        private boolean itemisbf;
        private String itembedtype;
        private String itemcheckpeople;
        private String itemdiscountinfo;
        private String itemoldprice;
        private String itemnowprice;
        private String itemcurrency;
        private String canceldate;

        /**
         * Leaves all Strings null and itemisbf false; the getters still return empty strings.
         */
        public ItemInfo(){

        }
        /**
         * Takes the flag first, then seven Strings in field order. Because those Strings share one
         * type, swapping two arguments still compiles and stores the values under the wrong
         * fields.
         */
        public ItemInfo(boolean itemisbf, String itembedtype, String itemcheckpeople, String itemdiscountinfo, String itemoldprice, String itemnowprice, String itemcurrency, String canceldate) {
            this.itemisbf = itemisbf;
            this.itembedtype = itembedtype;
            this.itemcheckpeople = itemcheckpeople;
            this.itemdiscountinfo = itemdiscountinfo;
            this.itemoldprice = itemoldprice;
            this.itemnowprice = itemnowprice;
            this.itemcurrency = itemcurrency;
            this.canceldate = canceldate;
        }

        public boolean isItemisbf() {
            return itemisbf;
        }

        public void setItemisbf(boolean itemisbf) {
            this.itemisbf = itemisbf;
        }

        public String getItembedtype() {
            return null == itembedtype ? "" : itembedtype;
        }

        public void setItembedtype(String itembedtype) {
            this.itembedtype = itembedtype;
        }

        public String getItemcheckpeople() {
            return null == itemcheckpeople ? "" : itemcheckpeople;
        }

        public void setItemcheckpeople(String itemcheckpeople) {
            this.itemcheckpeople = itemcheckpeople;
        }

        public String getItemdiscountinfo() {
            return null == itemdiscountinfo ? "" : itemdiscountinfo;
        }

        public void setItemdiscountinfo(String itemdiscountinfo) {
            this.itemdiscountinfo = itemdiscountinfo;
        }

        public String getItemoldprice() {
            return null == itemoldprice ? "" : itemoldprice;
        }

        public void setItemoldprice(String itemoldprice) {
            this.itemoldprice = itemoldprice;
        }

        public String getItemnowprice() {
            return null == itemnowprice ? "" : itemnowprice;
        }

        public void setItemnowprice(String itemnowprice) {
            this.itemnowprice = itemnowprice;
        }

        public String getItemcurrency() {
            return null == itemcurrency ? "" : itemcurrency;
        }

        public void setItemcurrency(String itemcurrency) {
            this.itemcurrency = itemcurrency;
        }

        /**
         * Kept as text; no date parsing or validation happens here, so any String, including an
         * empty one, is accepted.
         */
        public String getCanceldate() {
            return null == canceldate ? "" : canceldate;
        }

        public void setCanceldate(String canceldate) {
            this.canceldate = canceldate;
        }
    }


}
