/*
 * Carries a hotel list response: a numeric code, a message, and a data object wrapping a list of
 * hotel entries. Each entry holds identity, names, images, location strings, currency and price
 * text, a discount flag and text, a policy string and a list of strings in subArr. All values pass
 * through unchanged: setters store the reference they get and getters return it, so nothing is
 * parsed, copied or validated here.
 */
package com.solnelio.model;

import java.util.List;

public class HotelListBean {
    /**
     * A primitive int, so a response that omits it leaves 0 here rather than null; a caller cannot
     * tell a missing code from an explicit 0.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, and returned as the same list instance, so adding to or clearing the
         * returned list alters this bean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String title_en;
            private String img;
            private String logo_pic;
            private String parent_name;
            private String dname;
            private String area_name;
            private String currency;
            /**
             * The price stays a String as received; any arithmetic on it needs an explicit parse,
             * which throws NumberFormatException on non-numeric text.
             */
            private String current_price;
            /**
             * Unlike the neighbouring string fields this is a primitive int, so an absent value
             * reads as 0 and never null.
             */
            private int is_discount;
            private String discount_info;
            private String favoured_policy;
            /**
             * Null when never set; an unset list is not replaced by an empty one, so a caller
             * iterating it has to check first.
             */
            private List<String> subArr;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle_en() {
                return title_en;
            }

            public void setTitle_en(String title_en) {
                this.title_en = title_en;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getLogo_pic() {
                return logo_pic;
            }

            public void setLogo_pic(String logo_pic) {
                this.logo_pic = logo_pic;
            }

            public String getParent_name() {
                return parent_name;
            }

            public void setParent_name(String parent_name) {
                this.parent_name = parent_name;
            }

            public String getDname() {
                return dname;
            }

            public void setDname(String dname) {
                this.dname = dname;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public int getIs_discount() {
                return is_discount;
            }

            public void setIs_discount(int is_discount) {
                this.is_discount = is_discount;
            }

            public String getDiscount_info() {
                return discount_info;
            }

            public void setDiscount_info(String discount_info) {
                this.discount_info = discount_info;
            }

            public String getFavoured_policy() {
                return favoured_policy;
            }

            public void setFavoured_policy(String favoured_policy) {
                this.favoured_policy = favoured_policy;
            }

            public List<String> getSubArr() {
                return subArr;
            }

            public void setSubArr(List<String> subArr) {
                this.subArr = subArr;
            }
        }
    }
}
