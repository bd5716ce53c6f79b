/*
 * Wraps a coupon home response made of an int code, a message and a DataBean payload. The payload
 * holds display settings and a list of ListBean coupons. The outer getters return raw fields, so
 * getData can return null, while the nested beans map null strings to "" and a null list to a
 * fresh empty list. ListBean adds two booleans, isDim and isAdd, and defines equality over its
 * fields so coupons can be compared or kept in hash-based collections.
 */
package com.solnelio.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CouponHomeBean {
    /**
     * Primitive int, 0 until set; no code value is interpreted in this class.
     */
    private int code;
    private DataBean data;
    /**
     * Returned raw by getMsg, so it can be null.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns null when no payload was set; callers must check before reading nested fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Nested, so inside this class the name DataBean means this type and shadows the
     * package-private com.solnelio.model.DataBean.
     */
    public static class DataBean {
        private String price;
        private String background_color;
        private String windows_img;
        private String detail_link;
        private String jump_type;
        private String jump_object;
        /**
         * Primitive int, 0 until set; only stored and returned here.
         */
        private int is_login;
        private List<ListBean> list;

        public String getJump_type() {
            return jump_type == null ? "" : jump_type;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public String getJump_object() {
            return jump_object == null ? "" : jump_object;
        }

        public void setJump_object(String jump_object) {
            this.jump_object = jump_object;
        }

        public int getIs_login() {
            return is_login;
        }

        public void setIs_login(int is_login) {
            this.is_login = is_login;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBackground_color() {
            return background_color == null ? "" : background_color;
        }

        public void setBackground_color(String background_color) {
            this.background_color = background_color;
        }

        public String getWindows_img() {
            return windows_img == null ? "" : windows_img;
        }

        public void setWindows_img(String windows_img) {
            this.windows_img = windows_img;
        }

        public String getDetail_link() {
            return detail_link == null ? "" : detail_link;
        }

        public void setDetail_link(String detail_link) {
            this.detail_link = detail_link;
        }

        /**
         * Returns a new empty list when list is null without keeping it, so adding to the returned
         * list does nothing to this bean unless setList was called first.
         */
        public List<ListBean> getList() {
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * One coupon entry; every String getter returns "" for null, and use is an int that reads 0
     * until set.
     */
    public static class ListBean {
        private String id;
        private String starttime;
        private String endtime;
        private String name;
        private String description;
        private String memo;
        private String deadline;
        private String rank_type;
        private int use;
        private String price;
        private String min_price;
        private String use_condition;
        private String jump_type;
        private String jump_object;
        private String superposition_type;
        private String discount_type;
        /**
         * Plain mutable flags with no getter default; isDim takes part in equals and hashCode,
         * isAdd does not.
         */
        private boolean isDim;
        private boolean isAdd;

        /**
         * Set and read like the other strings but left out of equals, hashCode and toString.
         */
        public String getDiscount_type() {
            return discount_type == null ? "" : discount_type;
        }

        public void setDiscount_type(String discount_type) {
            this.discount_type = discount_type;
        }

        /**
         * Changing this flag never alters equals or hashCode, so it can be toggled on a coupon
         * already held in a HashSet or used as a HashMap key.
         */
        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public int getUse() {
            return use;
        }

        public void setUse(int use) {
            this.use = use;
        }

        public boolean isDim() {
            return isDim;
        }

        /**
         * Changing isDim, use or any String field other than discount_type changes hashCode. A
         * coupon already stored in a HashSet must be removed before such a change and added again
         * after it, or lookups will miss it.
         */
        public void setDim(boolean dim) {
            isDim = dim;
        }

        public String getUse_condition() {
            return use_condition == null ? "" : use_condition;
        }

        public void setUse_condition(String use_condition) {
            this.use_condition = use_condition;
        }

        public String getDeadline() {
            return deadline == null ? "" : deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getRank_type() {
            return rank_type == null ? "" : rank_type;
        }

        public void setRank_type(String rank_type) {
            this.rank_type = rank_type;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStarttime() {
            return starttime == null ? "" : starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime == null ? "" : endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description == null ? "" : description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getMemo() {
            return memo == null ? "" : memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMin_price() {
            return min_price == null ? "" : min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getJump_type() {
            return jump_type == null ? "" : jump_type;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public String getJump_object() {
            return jump_object == null ? "" : jump_object;
        }

        public void setJump_object(String jump_object) {
            this.jump_object = jump_object;
        }

        public String getSuperposition_type() {
            return superposition_type == null ? "" : superposition_type;
        }

        public void setSuperposition_type(String superposition_type) {
            this.superposition_type = superposition_type;
        }

        /**
         * Prints raw fields, so unset strings appear as null rather than the "" the getters
         * return.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "id='" + id + '\'' +
                    ", starttime='" + starttime + '\'' +
                    ", endtime='" + endtime + '\'' +
                    ", name='" + name + '\'' +
                    ", description='" + description + '\'' +
                    ", memo='" + memo + '\'' +
                    ", deadline='" + deadline + '\'' +
                    ", rank_type='" + rank_type + '\'' +
                    ", use=" + use +
                    ", price='" + price + '\'' +
                    ", min_price='" + min_price + '\'' +
                    ", use_condition='" + use_condition + '\'' +
                    ", jump_type='" + jump_type + '\'' +
                    ", jump_object='" + jump_object + '\'' +
                    ", superposition_type='" + superposition_type + '\'' +
                    ", isDim=" + isDim +
                    ", isAdd=" + isAdd +
                    '}';
        }

        /**
         * Compares use, isDim and fourteen String fields with Objects.equals; discount_type and
         * isAdd are not compared. Raw fields are used, so a coupon with id null and one with id ""
         * are unequal even though both getId() calls return "".
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof ListBean)) return false;
            ListBean listBean = (ListBean) object;
            return use == listBean.use && isDim == listBean.isDim && Objects.equals(id, listBean.id) && Objects.equals(starttime, listBean.starttime) && Objects.equals(endtime, listBean.endtime) && Objects.equals(name, listBean.name) && Objects.equals(description, listBean.description) && Objects.equals(memo, listBean.memo) && Objects.equals(deadline, listBean.deadline) && Objects.equals(rank_type, listBean.rank_type) && Objects.equals(price, listBean.price) && Objects.equals(min_price, listBean.min_price) && Objects.equals(use_condition, listBean.use_condition) && Objects.equals(jump_type, listBean.jump_type) && Objects.equals(jump_object, listBean.jump_object) && Objects.equals(superposition_type, listBean.superposition_type);
        }

        /**
         * Hashes exactly the fields equals compares, so equal coupons share a hash; two coupons
         * that differ only in discount_type or isAdd are equal and hash the same.
         */
        @Override
        public int hashCode() {
            return Objects.hash(id, starttime, endtime, name, description, memo, deadline, rank_type, use, price, min_price, use_condition, jump_type, jump_object, superposition_type, isDim);
        }
    }
}
