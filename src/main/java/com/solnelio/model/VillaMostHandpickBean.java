/*
 * Models the response behind the home screen's popular tabs: status fields and one data object
 * with three lists that share a single element type, so the same tab bean serves best sellers,
 * handpicked villas and hotels. Each element carries the values needed to request that tab's own
 * list later.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the home screen's most popular tabs, parsed with fastjson: the destinations of the
 * best sellers, the handpicked villas and the hotels.
 */
public class VillaMostHandpickBean implements Serializable {

    /**
     * code and msg are copied as received; nothing here interprets them.
     */
    private int code;
    private String msg;
    /**
     * Null when the response omits data.
     */
    private VillaMostHandpickDataBean data;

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

    public VillaMostHandpickDataBean getData() {
        return data;
    }

    public void setData(VillaMostHandpickDataBean data) {
        this.data = data;
    }

    public static class VillaMostHandpickDataBean implements Serializable {

        /**
         * The three lists are independent; any of them may be null when its key is missing, so
         * each needs its own check before its tabs are built.
         */
        private List<VillaBestSellsAndHandpickBean> bestsells_list;
        private List<VillaBestSellsAndHandpickBean> handpick_list;
        private List<VillaBestSellsAndHandpickBean> hotel_list;

        public List<VillaBestSellsAndHandpickBean> getBestsells_list() {
            return bestsells_list;
        }

        public void setBestsells_list(List<VillaBestSellsAndHandpickBean> bestsells_list) {
            this.bestsells_list = bestsells_list;
        }

        public List<VillaBestSellsAndHandpickBean> getHandpick_list() {
            return handpick_list;
        }

        public void setHandpick_list(List<VillaBestSellsAndHandpickBean> handpick_list) {
            this.handpick_list = handpick_list;
        }

        public List<VillaBestSellsAndHandpickBean> getHotel_list() {
            return hotel_list;
        }

        public void setHotel_list(List<VillaBestSellsAndHandpickBean> hotel_list) {
            this.hotel_list = hotel_list;
        }

        /**
         * A tab: destination id and name, and the module its list is requested with.
         */
        public static class VillaBestSellsAndHandpickBean implements Serializable {

            /**
             * All three fields are strings and stay null when their key is absent, so a tab title
             * built from des_name needs a fallback.
             */
            private String des_id;
            private String des_name;
            private String module;

            public String getDes_id() {
                return des_id;
            }

            public void setDes_id(String des_id) {
                this.des_id = des_id;
            }

            public String getDes_name() {
                return des_name;
            }

            public void setDes_name(String des_name) {
                this.des_name = des_name;
            }

            public String getModule() {
                return module;
            }

            public void setModule(String module) {
                this.module = module;
            }
        }
    }
}
