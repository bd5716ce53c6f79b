/*
 * Models a paged order list response: a code, a message and a data object with totalPage and a
 * list of orders. Each order carries ids, type, state texts, names, people, check-in and
 * check-out, currency and formatted total, time added and a list of product entries of which only
 * the name is kept. Orders implement MultiItemEntity from the com.chad.library adapter library,
 * whose adapters call getItemType to choose a row layout, so the type string both stores data and
 * decides which layout each order uses.
 */
package com.solnelio.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class MyOrderListBean {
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
         * Primitive int, so a missing value reads as 0 rather than null; a loop requesting pages
         * up to totalPage then asks for none.
         */
        private int totalPage;
        /**
         * Null until set and returned as the same instance; appending a further page's orders to
         * it changes this bean's list.
         */
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order of the order list. type ("0" to "4", "4" a hotel) is also the row type of
         * NewMyOrderListAdapter.
         */
        public static class ListBean implements MultiItemEntity {
            private String order_id;
            private String order_num;
            /**
             * Held as text and converted on every getItemType call, so setting a new value changes
             * what getItemType reports from then on.
             */
            private String type;
            private String state;
            private String order_state_text;
            private String pay_vcode;
            private String name;
            private String people;
            private String check_in;
            private String check_out;
            private String currency_type;
            private String total_price_format;
            private String addtime;
            /**
             * Null until set; a caller joining product names must check both the list and each
             * entry's name for null.
             */
            private List<ProductInfoBean> product_info;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getOrder_num() {
                return order_num;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getOrder_state_text() {
                return order_state_text;
            }

            public void setOrder_state_text(String order_state_text) {
                this.order_state_text = order_state_text;
            }

            public String getPay_vcode() {
                return pay_vcode;
            }

            public void setPay_vcode(String pay_vcode) {
                this.pay_vcode = pay_vcode;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPeople() {
                return people;
            }

            public void setPeople(String people) {
                this.people = people;
            }

            public String getCheck_in() {
                return check_in;
            }

            public void setCheck_in(String check_in) {
                this.check_in = check_in;
            }

            public String getCheck_out() {
                return check_out;
            }

            public void setCheck_out(String check_out) {
                this.check_out = check_out;
            }

            public String getCurrency_type() {
                return currency_type;
            }

            public void setCurrency_type(String currency_type) {
                this.currency_type = currency_type;
            }

            public String getTotal_price_format() {
                return total_price_format;
            }

            public void setTotal_price_format(String total_price_format) {
                this.total_price_format = total_price_format;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public List<ProductInfoBean> getProduct_info() {
                return product_info;
            }

            public void setProduct_info(List<ProductInfoBean> product_info) {
                this.product_info = product_info;
            }

            /**
             * Converts type with Integer.parseInt: "4" gives 4 and "+4" also gives 4, while "abc"
             * or " 4" with a leading space throw NumberFormatException and give 0.
             * Integer.parseInt throws NumberFormatException for null as well, so a missing type
             * also maps to 0. Values outside "0" to "4", such as "7" or "-1", pass through
             * unchanged.
             */
            @Override
            public int getItemType() {
                try {
                    return Integer.parseInt(type);
                } catch (NumberFormatException e) {
                    // The fallback makes every unparsable or absent type indistinguishable from
                    // type "0"; a caller needing to tell them apart must read getType directly.
                    return 0;
                }
            }

            public static class ProductInfoBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
