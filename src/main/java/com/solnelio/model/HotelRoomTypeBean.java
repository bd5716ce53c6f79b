/*
 * Models a three-level tree of room data. The outer object holds an int code, a message, a list of
 * DataBean entries and a separate list of VipDesBean entries. Each DataBean holds room-level text,
 * image lists and a list of ListBean entries, and each ListBean holds rate-level text and its own
 * list of PriceListBean entries. Values go in only through setters and come out through getters,
 * and no value is computed from another. Most getters replace a null String with an empty string
 * and a null list with a fresh empty ArrayList, so readers can walk the tree without null checks
 * except where noted.
 */
package com.solnelio.model;

import java.util.ArrayList;
import java.util.List;

public class HotelRoomTypeBean {
    /**
     * Defaults to 0 when never set; nothing in this class gives any value of it a meaning.
     */
    private int code;
    /**
     * Unlike the nested getters, getMsg returns this field as stored, so the result can be null.
     */
    private String msg;

    /**
     * Top-level room-type list; its getter has no empty-list fallback, so callers must handle null
     * before iterating.
     */
    private List<DataBean> data;

    /**
     * Kept apart from data: nothing in this class links a VipDesBean to a particular DataBean.
     */
    private List<VipDesBean> vip_desc;

    /**
     * When the field is null this returns a new empty ArrayList that is not stored, so elements
     * added to it are lost. When the field is set, the stored list itself comes back, and changes
     * made to it show in this bean.
     */
    public List<VipDesBean> getVip_desc() {
        return null == vip_desc ? new ArrayList<>() : vip_desc;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list are
     * seen through getVip_desc.
     */
    public void setVip_desc(List<VipDesBean> vip_desc) {
        this.vip_desc = vip_desc;
    }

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

    /**
     * Returns the stored reference, which stays null until setData receives a non-null list. For
     * example, a freshly constructed bean returns null here but an empty list from getVip_desc.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the top-level vip_desc list; each of its four String getters returns an empty
     * string for null.
     */
    public static class VipDesBean {
        /**
         * The only non-text state here; it defaults to false and is reached as the property open
         * through isOpen and setOpen.
         */
        private boolean isOpen;
        private String group;
        private String name;
        private String desc;
        private String icon;

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getGroup() {
            return null == group ? "" : group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getName() {
            return null == name ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return null == desc ? "" : desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return null == icon ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * One room type in the top-level data list: room-level text, a default image and two image
     * lists, and the rate entries held as ListBean objects.
     */
    public static class DataBean {
        private String bedtype;
        private String room_acreage;
        private String room_name;
        private String room_name_en;
        private String room_num;
        /**
         * Held as text like every amount here, so a caller that parses it must handle the empty
         * string the getter returns for null; Integer.parseInt("") throws NumberFormatException.
         */
        private String min_avg_base;
        private String currency;
        private String default_room_image;
        /**
         * Kept as text and not interpreted by this class; each ListBean carries its own field of
         * the same name, stored independently of this one.
         */
        private String is_preferential;
        /**
         * Defaults to false on every new instance and changes only through setOpen; no text field
         * feeds it.
         */
        private boolean isOpen;
        /**
         * Rate entries for this room type; getList falls back to a fresh, unstored empty list when
         * this is null.
         */
        private List<ListBean> list;
        /**
         * The thumbnail list and room_image are stored independently; nothing here keeps them the
         * same length or in the same order.
         */
        private List<String> room_thumbnail_image;
        private List<String> room_image;

        public String getIs_preferential() {
            return null == is_preferential ? "" : is_preferential;
        }

        public void setIs_preferential(String is_preferential) {
            this.is_preferential = is_preferential;
        }

        public String getBedtype() {
            return null == bedtype ? "" : bedtype;
        }

        public void setBedtype(String bedtype) {
            this.bedtype = bedtype;
        }

        public String getRoom_acreage() {
            return null == room_acreage ? "" : room_acreage;
        }

        public void setRoom_acreage(String room_acreage) {
            this.room_acreage = room_acreage;
        }

        public String getDefault_room_image() {
            return null == default_room_image ? "" : default_room_image;
        }

        public void setDefault_room_image(String default_room_image) {
            this.default_room_image = default_room_image;
        }

        public String getRoom_num() {
            return null == room_num ? "" : room_num;
        }

        public void setRoom_num(String room_num) {
            this.room_num = room_num;
        }

        public String getRoom_name_en() {
            return null == room_name_en ? "" : room_name_en;
        }

        public void setRoom_name_en(String room_name_en) {
            this.room_name_en = room_name_en;
        }

        public String getRoom_name() {
            return null == room_name ? "" : room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getMin_avg_base() {
            return null == min_avg_base ? "" : min_avg_base;
        }

        public void setMin_avg_base(String min_avg_base) {
            this.min_avg_base = min_avg_base;
        }

        public String getCurrency() {
            return null == currency ? "" : currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public List<ListBean> getList() {
            return null == list ? new ArrayList<>() : list;
        }

        /**
         * Replaces the rate list by reference; a null argument makes getList return a new empty
         * list on each call.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<String> getRoom_thumbnail_image() {
            return null == room_thumbnail_image ? new ArrayList<>() : room_thumbnail_image;
        }

        public void setRoom_thumbnail_image(List<String> room_thumbnail_image) {
            this.room_thumbnail_image = room_thumbnail_image;
        }

        public List<String> getRoom_image() {
            return null == room_image ? new ArrayList<>() : room_image;
        }

        public void setRoom_image(List<String> room_image) {
            this.room_image = room_image;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        /**
         * One rate entry within a room type. It holds description, guarantee and cancellation
         * text, several amount strings, a list of discount text and its own PriceListBean list.
         * Every String getter here substitutes an empty string for null, except the one for the
         * text field declared last.
         */
        public static class ListBean {
            private String Bed_Code;

            private String is_preferential;
            private String is_breakfast;
            private String rate_description;
            /**
             * A second description kept apart from rate_description and rate_description_en; the
             * three are set and read independently.
             */
            private String rate_description2;
            private String rate_description_en;
            /**
             * Guarantee details are held twice, as GuaranteeType and GuaranteeTypeStr. Nothing
             * here derives one from the other, so whoever fills the bean must set both.
             */
            private String GuaranteeType;
            private String access_code;
            private String access_code_icon;
            private String access_code_type;
            private String GuaranteeTypeStr;
            private String CancelDeadline;
            private String room_detail_text;
            private String name;
            private String name_en;

            private String detail_id;
            private String avg_base;
            private String currency_avg_base;
            private String currency_avg;
            private String RatePlanType;

            /**
             * Several amounts appear both plain and with an int_ prefix, all stored as text.
             * Neither form is computed from the other, so for example setting price leaves
             * int_price unchanged.
             */
            private String price;
            private String int_price;
            private String total_room_price;
            private String int_total_room_price;
            /**
             * Tax and service amounts are kept both combined and split (int_tax, int_service,
             * avg_service_tax); the bean does no arithmetic to keep them consistent.
             */
            private String service_tax;
            private String int_tax;
            private String int_service;
            private String avg_service_tax;
            private String currency;
            private String room_description;
            private String return_amount;

            private String Cancel_text;
            /**
             * Per-entry price breakdown; getPrice_list returns the stored list, or a new empty
             * list that is not saved back when this is null.
             */
            private List<PriceListBean> price_list;
            /**
             * Discount text lines as given; an empty list from the getter means either none were
             * set or the list that was set is empty.
             */
            private List<String> discount_info;

            /**
             * Unlike the other values in ListBean this is an int, so it reads 0 when unset. The
             * String declared after it has no null fallback in its getter.
             */
            private int marriottSeniorDiscount;
            private String marriottSeniorDiscountTxt;

            public String getReturn_amount() {
                return null == return_amount ? "" : return_amount;
            }

            public void setReturn_amount(String return_amount) {
                this.return_amount = return_amount;
            }

            public String getCancel_text() {
                return null == Cancel_text ? "" : Cancel_text;
            }

            public void setCancel_text(String cancel_text) {
                this.Cancel_text = cancel_text;
            }

            public String getRate_description2() {
                return null == rate_description2 ? "" : rate_description2;
            }

            public void setRate_description2(String rate_description2) {
                this.rate_description2 = rate_description2;
            }

            public String getIs_preferential() {
                return null == is_preferential ? "" : is_preferential;
            }

            public void setIs_preferential(String is_preferential) {
                this.is_preferential = is_preferential;
            }

            public String getRoom_detail_text() {
                return null == room_detail_text ? "" : room_detail_text;
            }

            public void setRoom_detail_text(String room_detail_text) {
                this.room_detail_text = room_detail_text;
            }

            public String getAccess_code_type() {
                return null == access_code_type ? "" : access_code_type;
            }

            public void setAccess_code_type(String access_code_type) {
                this.access_code_type = access_code_type;
            }

            public String getAccess_code_icon() {
                return null == access_code_icon ? "" : access_code_icon;
            }

            public void setAccess_code_icon(String access_code_icon) {
                this.access_code_icon = access_code_icon;
            }

            public String getAccess_code() {
                return null == access_code ? "" : access_code;
            }

            public void setAccess_code(String access_code) {
                this.access_code = access_code;
            }

            public String getRate_description_en() {
                return null == rate_description_en ? "" : rate_description_en;
            }

            public void setRate_description_en(String rate_description_en) {
                this.rate_description_en = rate_description_en;
            }

            public String getRate_description() {
                return null == rate_description ? "" : rate_description;
            }

            public void setRate_description(String rate_description) {
                this.rate_description = rate_description;
            }

            public String getCurrency() {
                return null == currency ? "" : currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getAvg_base() {
                return null == avg_base ? "" : avg_base;
            }

            public void setAvg_base(String avg_base) {
                this.avg_base = avg_base;
            }

            public String getInt_price() {
                return null == int_price ? "" : int_price;
            }

            public void setInt_price(String int_price) {
                this.int_price = int_price;
            }

            public String getInt_total_room_price() {
                return null == int_total_room_price ? "" : int_total_room_price;
            }

            public void setInt_total_room_price(String int_total_room_price) {
                this.int_total_room_price = int_total_room_price;
            }

            public String getInt_tax() {
                return null == int_tax ? "" : int_tax;
            }

            public void setInt_tax(String int_tax) {
                this.int_tax = int_tax;
            }

            public String getInt_service() {
                return null == int_service ? "" : int_service;
            }

            public void setInt_service(String int_service) {
                this.int_service = int_service;
            }

            public String getAvg_service_tax() {
                return null == avg_service_tax ? "" : avg_service_tax;
            }

            public void setAvg_service_tax(String avg_service_tax) {
                this.avg_service_tax = avg_service_tax;
            }

            public String getService_tax() {
                return null == service_tax ? "" : service_tax;
            }

            public void setService_tax(String service_tax) {
                this.service_tax = service_tax;
            }

            public String getPrice() {
                return null == price ? "" : price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTotal_room_price() {
                return null == total_room_price ? "" : total_room_price;
            }

            public void setTotal_room_price(String total_room_price) {
                this.total_room_price = total_room_price;
            }

            /**
             * The getter and setter for currency_avg_base are not adjacent; the accessors for the
             * int field and its text sit between them.
             */
            public String getCurrency_avg_base() {
                return null == currency_avg_base ? "" : currency_avg_base;
            }

            public int getMarriottSeniorDiscount() {
                return marriottSeniorDiscount;
            }

            public void setMarriottSeniorDiscount(int marriottSeniorDiscount) {
                this.marriottSeniorDiscount = marriottSeniorDiscount;
            }

            /**
             * Returns the field as stored, so this can be null, unlike the other String getters in
             * this class.
             */
            public String getMarriottSeniorDiscountTxt() {
                return marriottSeniorDiscountTxt;
            }

            public void setMarriottSeniorDiscountTxt(String marriottSeniorDiscountTxt) {
                this.marriottSeniorDiscountTxt = marriottSeniorDiscountTxt;
            }

            public void setCurrency_avg_base(String currency_avg_base) {
                this.currency_avg_base = currency_avg_base;
            }

            public String getCurrency_avg() {
                return null == currency_avg ? "" : currency_avg;
            }

            public void setCurrency_avg(String currency_avg) {
                this.currency_avg = currency_avg;
            }

            public String getRatePlanType() {
                return null == RatePlanType ? "" : RatePlanType;
            }

            /**
             * Assigns without this. because the parameter's lower-case first letter keeps it from
             * shadowing the capitalized field. A parameter spelled exactly like the field would
             * make this line assign the parameter to itself.
             */
            public void setRatePlanType(String ratePlanType) {
                RatePlanType = ratePlanType;
            }

            public String getIs_breakfast() {
                return null == is_breakfast ? "" : is_breakfast;
            }

            public void setIs_breakfast(String is_breakfast) {
                this.is_breakfast = is_breakfast;
            }

            public String getBed_Code() {
                return null == Bed_Code ? "" : Bed_Code;
            }

            public void setBed_Code(String bed_Code) {
                this.Bed_Code = bed_Code;
            }

            /**
             * Deadline kept as unparsed text; no date format is checked here.
             */
            public String getCancelDeadline() {
                return null == CancelDeadline ? "" : CancelDeadline;
            }

            public void setCancelDeadline(String cancelDeadline) {
                CancelDeadline = cancelDeadline;
            }

            public String getGuaranteeType() {
                return null == GuaranteeType ? "" : GuaranteeType;
            }

            public void setGuaranteeType(String guaranteeType) {
                GuaranteeType = guaranteeType;
            }

            public String getGuaranteeTypeStr() {
                return null == GuaranteeTypeStr ? "" : GuaranteeTypeStr;
            }

            public void setGuaranteeTypeStr(String guaranteeTypeStr) {
                GuaranteeTypeStr = guaranteeTypeStr;
            }

            public String getRoom_description() {
                return null == room_description ? "" : room_description;
            }

            public void setRoom_description(String room_description) {
                this.room_description = room_description;
            }

            public String getName() {
                return null == name ? "" : name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDetail_id() {
                return null == detail_id ? "" : detail_id;
            }

            public void setDetail_id(String detail_id) {
                this.detail_id = detail_id;
            }

            public String getName_en() {
                return null == name_en ? "" : name_en;
            }

            public void setName_en(String name_en) {
                this.name_en = name_en;
            }

            public List<PriceListBean> getPrice_list() {
                return null == price_list ? new ArrayList<>() : price_list;
            }

            public void setPrice_list(List<PriceListBean> price_list) {
                this.price_list = price_list;
            }

            public List<String> getDiscount_info() {
                return null == discount_info ? new ArrayList<>() : discount_info;
            }

            public void setDiscount_info(List<String> discount_info) {
                this.discount_info = discount_info;
            }

            /**
             * One entry of a rate's price breakdown; all eight fields are Strings and every getter
             * turns null into an empty string.
             */
            public static class PriceListBean {
                /**
                 * Kept as text; the class neither parses it nor sorts price_list by it, so entries
                 * stay in the order the list was given.
                 */
                private String date;
                private String base;
                private String currency_type;
                private String currency_base;
                /**
                 * Stored as given; no field in this class is derived from another, so this value
                 * is not recomputed when base or currency_base change.
                 */
                private String differ_price;
                private String discount_id;
                /**
                 * real_room and total_real_room are separate texts; neither is derived from the
                 * other, and the bean sums nothing across entries.
                 */
                private String real_room;
                private String total_real_room;

                public String getDate() {
                    return null == date ? "" : date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getDiffer_price() {
                    return null == differ_price ? "" : differ_price;
                }

                public void setDiffer_price(String differ_price) {
                    this.differ_price = differ_price;
                }

                public String getDiscount_id() {
                    return null == discount_id ? "" : discount_id;
                }

                public void setDiscount_id(String discount_id) {
                    this.discount_id = discount_id;
                }

                public String getBase() {
                    return null == base ? "" : base;
                }

                public void setBase(String base) {
                    this.base = base;
                }

                public String getCurrency_base() {
                    return null == currency_base ? "" : currency_base;
                }

                public void setCurrency_base(String currency_base) {
                    this.currency_base = currency_base;
                }

                public String getCurrency_type() {
                    return null == currency_type ? "" : currency_type;
                }

                public void setCurrency_type(String currency_type) {
                    this.currency_type = currency_type;
                }

                public String getReal_room() {
                    return null == real_room ? "" : real_room;
                }

                public void setReal_room(String real_room) {
                    this.real_room = real_room;
                }

                public String getTotal_real_room() {
                    return null == total_real_room ? "" : total_real_room;
                }

                public void setTotal_real_room(String total_real_room) {
                    this.total_real_room = total_real_room;
                }
            }
        }
    }

}
