/*
 * Holds a detailed group-tour reply as a tree of plain getter/setter beans: code and msg sit
 * beside one DataBean, and DataBean groups the tour's info, traffic plans, scenic spots,
 * day-by-day plan, share info, recommended tours and places to stay. No method does more than read
 * or write its own field, so nothing is checked, defaulted or derived, and any reader must handle
 * null and missing entries itself. TrafficInfoBean is declared once under DataBean and used by
 * both the traffic plans and each day of the plan. Serializable is declared only by the traffic
 * and day-plan beans, not by the outer class or DataBean.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * Small group tour detail.
 */
public class GroupDetailBean {
    /**
     * Stays 0 when no code is ever set, since this is a primitive int; msg and data stay null
     * instead.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so every read of the tour content should check it first.
     */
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

    /**
     * Every field below is null until its setter runs; the lists are not created here, so
     * iterating one without a null check throws a NullPointerException.
     */
    public static class DataBean {
        private InfoBean info;
        /**
         * Each FlightInfoBean here is one whole traffic plan, so this list can hold several
         * alternative plans.
         */
        private List<FlightInfoBean> flight_info;
        private List<AllScenicSpotBean> all_scenic_spot;
        /**
         * A single object, not a list: the days of the plan are inside its own list field.
         */
        private BasicSetMealBean basic_set_meal;
        private SharedInfoBean share_info;
        /**
         * Recommended tours use the lighter OtherGroupBean, which carries fewer fields than
         * InfoBean.
         */
        private List<OtherGroupBean> recommend;
        /**
         * Places to stay are CheckinfoBean entries, a type separate from the per-day
         * LodgingInfoBean used inside the day plan.
         */
        private List<CheckinfoBean> stay_information;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the result
         * changes this bean; every list getter in this file behaves the same way.
         */
        public List<FlightInfoBean> getFlight_info() {
            return flight_info;
        }

        public void setFlight_info(List<FlightInfoBean> flight_info) {
            this.flight_info = flight_info;
        }

        public List<AllScenicSpotBean> getAll_scenic_spot() {
            return all_scenic_spot;
        }

        public void setAll_scenic_spot(List<AllScenicSpotBean> all_scenic_spot) {
            this.all_scenic_spot = all_scenic_spot;
        }

        public BasicSetMealBean getBasic_set_meal() {
            return basic_set_meal;
        }

        public void setBasic_set_meal(BasicSetMealBean basic_set_meal) {
            this.basic_set_meal = basic_set_meal;
        }

        public SharedInfoBean getShare_info() {
            return share_info;
        }

        public void setShare_info(SharedInfoBean share_info) {
            this.share_info = share_info;
        }

        public List<OtherGroupBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<OtherGroupBean> recommend) {
            this.recommend = recommend;
        }

        public List<CheckinfoBean> getStay_information() {
            return stay_information;
        }

        public void setStay_information(List<CheckinfoBean> stay_information) {
            this.stay_information = stay_information;
        }

        /**
         * type "1" is a private group, "2" a free trip.
         */
        public static class InfoBean {
            /**
             * Every field here is a String, numbers included, and none is parsed or validated.
             */
            private String id;
            private String title;
            /**
             * Compared as text, so "1" and 1 are different; type_str is kept separately and is not
             * derived from type.
             */
            private String type;
            private String type_str;
            /**
             * A price held as text; a caller doing arithmetic must parse it and handle an empty or
             * non-numeric value.
             */
            private String base_price;
            private String parent_name;
            private String dname;
            private String area_name;
            /**
             * A list of image strings, unlike OtherGroupBean, whose images field is a single
             * String.
             */
            private List<String> images;
            /**
             * Day and night counts are separate strings, and duration is a third one; nothing here
             * keeps them consistent with each other.
             */
            private String stay_day;
            private String stay_night;
            private String duration;
            private String bright_spot;
            private String trip_feature;
            /**
             * Each entry pairs a title with a desc; the list keeps whatever order it was given.
             */
            private List<PolicyNoteBean> policy;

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType_str() {
                return type_str;
            }

            public void setType_str(String type_str) {
                this.type_str = type_str;
            }

            public String getBase_price() {
                return base_price;
            }

            public void setBase_price(String base_price) {
                this.base_price = base_price;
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

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public String getStay_day() {
                return stay_day;
            }

            public void setStay_day(String stay_day) {
                this.stay_day = stay_day;
            }

            public String getStay_night() {
                return stay_night;
            }

            public void setStay_night(String stay_night) {
                this.stay_night = stay_night;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getBright_spot() {
                return bright_spot;
            }

            public void setBright_spot(String bright_spot) {
                this.bright_spot = bright_spot;
            }

            public String getTrip_feature() {
                return trip_feature;
            }

            public void setTrip_feature(String trip_feature) {
                this.trip_feature = trip_feature;
            }

            public List<PolicyNoteBean> getPolicy() {
                return policy;
            }

            public void setPolicy(List<PolicyNoteBean> policy) {
                this.policy = policy;
            }

            /**
             * Nested in InfoBean, so code outside this file must name it as
             * DataBean.InfoBean.PolicyNoteBean.
             */
            public static class PolicyNoteBean {
                private String title;
                private String desc;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }
        }

        /**
         * One traffic plan: list holds the outbound and the return legs.
         */
        public static class FlightInfoBean implements Serializable {
            /**
             * The type resolves to FlightInfoBean.InfoBean, declared below, not to
             * DataBean.InfoBean, because the nested name shadows the outer one.
             */
            private InfoBean info;
            /**
             * A list of lists: each inner list holds TrafficInfoBean legs, and nothing here
             * guarantees how many inner lists there are, so a reader must check the outer size
             * before taking an index.
             */
            private List<List<TrafficInfoBean>> list;

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            public List<List<TrafficInfoBean>> getList() {
                return list;
            }

            public void setList(List<List<TrafficInfoBean>> list) {
                this.list = list;
            }

            /**
             * Shares its simple name with DataBean.InfoBean, so code that imports both must
             * qualify one of them.
             */
            public static class InfoBean implements Serializable {
                private String traffic_group;
                private String remark;

                public String getTraffic_group() {
                    return traffic_group;
                }

                public void setTraffic_group(String traffic_group) {
                    this.traffic_group = traffic_group;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }
        }

        /**
         * Declared directly under DataBean, so the traffic plans and each day's traffic_info refer
         * to this same class.
         */
        public static class TrafficInfoBean implements Serializable {
            private String traffic_info;
            private String start_place;
            private String destination;
            private String departure_area;
            private String arrival_area;
            /**
             * The travel time and both clock times are kept as text; no duration is worked out
             * from start_time and arrive_time here.
             */
            private String traffic_time;
            private String start_time;
            private String arrive_time;

            public String getTraffic_info() {
                return traffic_info;
            }

            public void setTraffic_info(String traffic_info) {
                this.traffic_info = traffic_info;
            }

            public String getStart_place() {
                return start_place;
            }

            public void setStart_place(String start_place) {
                this.start_place = start_place;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public String getDeparture_area() {
                return departure_area;
            }

            public void setDeparture_area(String departure_area) {
                this.departure_area = departure_area;
            }

            public String getArrival_area() {
                return arrival_area;
            }

            public void setArrival_area(String arrival_area) {
                this.arrival_area = arrival_area;
            }

            public String getTraffic_time() {
                return traffic_time;
            }

            public void setTraffic_time(String traffic_time) {
                this.traffic_time = traffic_time;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getArrive_time() {
                return arrive_time;
            }

            public void setArrive_time(String arrive_time) {
                this.arrive_time = arrive_time;
            }
        }

        /**
         * Does not implement Serializable, unlike the traffic and day-plan beans.
         */
        public static class AllScenicSpotBean {
            private String pic;
            private String name;
            private String travel_detail;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTravel_detail() {
                return travel_detail;
            }

            public void setTravel_detail(String travel_detail) {
                this.travel_detail = travel_detail;
            }
        }

        /**
         * Wraps the day list in one more object, so reaching a day means
         * getBasic_set_meal().getList() followed by an index, with a null check at each step.
         */
        public static class BasicSetMealBean implements Serializable {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One day of the trip plan; meal_info_arr holds breakfast, lunch and dinner.
             */
            public static class ListBean implements Serializable {
                /**
                 * Like the other day fields, a plain string with no check or default.
                 */
                private String route_name;
                private String title;
                private String short_description;
                private String flight_remark;
                /**
                 * Holds legs of the shared DataBean.TrafficInfoBean type, the same one used by
                 * FlightInfoBean's lists.
                 */
                private List<TrafficInfoBean> traffic_info;
                private List<TripInfoBean> trip_info;
                private List<LodgingInfoBean> lodging_info;
                /**
                 * Nothing here checks the list's length, so code reading a meal by position must
                 * check the size first.
                 */
                private List<String> meal_info_arr;

                public String getRoute_name() {
                    return route_name;
                }

                public void setRoute_name(String route_name) {
                    this.route_name = route_name;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getShort_description() {
                    return short_description;
                }

                public void setShort_description(String short_description) {
                    this.short_description = short_description;
                }

                public String getFlight_remark() {
                    return flight_remark;
                }

                public void setFlight_remark(String flight_remark) {
                    this.flight_remark = flight_remark;
                }

                public List<TrafficInfoBean> getTraffic_info() {
                    return traffic_info;
                }

                public void setTraffic_info(List<TrafficInfoBean> traffic_info) {
                    this.traffic_info = traffic_info;
                }

                public List<TripInfoBean> getTrip_info() {
                    return trip_info;
                }

                public void setTrip_info(List<TripInfoBean> trip_info) {
                    this.trip_info = trip_info;
                }

                public List<LodgingInfoBean> getLodging_info() {
                    return lodging_info;
                }

                public void setLodging_info(List<LodgingInfoBean> lodging_info) {
                    this.lodging_info = lodging_info;
                }

                public List<String> getMeal_info_arr() {
                    return meal_info_arr;
                }

                public void setMeal_info_arr(List<String> meal_info_arr) {
                    this.meal_info_arr = meal_info_arr;
                }

                /**
                 * Nested inside ListBean, so outside code must name it through
                 * BasicSetMealBean.ListBean.
                 */
                public static class TripInfoBean implements Serializable {
                    private String tid;
                    private String name;
                    private String pic;

                    public String getTid() {
                        return tid;
                    }

                    public void setTid(String tid) {
                        this.tid = tid;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getPic() {
                        return pic;
                    }

                    public void setPic(String pic) {
                        this.pic = pic;
                    }
                }

                /**
                 * Holds both a single pic and an images list; the two are set independently and
                 * are not kept in sync.
                 */
                public static class LodgingInfoBean implements Serializable {
                    private String lodging_place;
                    private String pic;
                    private List<String> images;
                    /**
                     * The lodging's product id and type are both kept as strings, unlike
                     * CheckinfoBean, whose product_type is an int.
                     */
                    private String loger_product_id;
                    private String loger_product_type;

                    public String getLodging_place() {
                        return lodging_place;
                    }

                    public void setLodging_place(String lodging_place) {
                        this.lodging_place = lodging_place;
                    }

                    public String getPic() {
                        return pic;
                    }

                    public void setPic(String pic) {
                        this.pic = pic;
                    }

                    public List<String> getImages() {
                        return images;
                    }

                    public void setImages(List<String> images) {
                        this.images = images;
                    }

                    public String getLoger_product_id() {
                        return loger_product_id;
                    }

                    public void setLoger_product_id(String loger_product_id) {
                        this.loger_product_id = loger_product_id;
                    }

                    public String getLoger_product_type() {
                        return loger_product_type;
                    }

                    public void setLoger_product_type(String loger_product_type) {
                        this.loger_product_type = loger_product_type;
                    }
                }
            }
        }

        /**
         * A place to stay; product_type 1 is a villa, 2 a hotel.
         */
        public static class CheckinfoBean {
            private String id;
            /**
             * A primitive int, so it reads 0 when never set, a value outside the 1 and 2 named in
             * the comment above.
             */
            private int product_type;
            private String img;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getProduct_type() {
                return product_type;
            }

            public void setProduct_type(int product_type) {
                this.product_type = product_type;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Does not implement Serializable; its price and day counts are strings, as in InfoBean.
         */
        public static class OtherGroupBean {
            private String id;
            private String title;
            private String type_str;
            /**
             * A single String here, whereas InfoBean keeps its images as a list.
             */
            private String images;
            private String stay_day;
            private String stay_night;
            private String base_price;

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

            public String getType_str() {
                return type_str;
            }

            public void setType_str(String type_str) {
                this.type_str = type_str;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getStay_day() {
                return stay_day;
            }

            public void setStay_day(String stay_day) {
                this.stay_day = stay_day;
            }

            public String getStay_night() {
                return stay_night;
            }

            public void setStay_night(String stay_night) {
                this.stay_night = stay_night;
            }

            public String getBase_price() {
                return base_price;
            }

            public void setBase_price(String base_price) {
                this.base_price = base_price;
            }
        }
    }
}
