/*
 * Holds a hotel detail reply as a tree of plain beans: code and msg wrap a DataBean, which carries
 * the hotel's InfoBean, share data, a map image, an overall score with per-aspect grades, one
 * highlighted review, a counted review list and a list of discount entries. No method computes or
 * checks anything; each getter hands back the stored reference, so callers read the tree top-down
 * and must expect null wherever a part was never set. Some nested types are declared away from
 * where they are used: ClauseBean sits in DataBean, while HotelDescountBean and ReviewBean sit at
 * the outer level.
 */
package com.solnelio.model;

import java.util.List;

public class HotelDetailInfoBean {
    /**
     * code defaults to 0 and msg to null when never set; nothing here ties either of them to
     * whether data is present.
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

    /**
     * Static nested, so it is built without an outer HotelDetailInfoBean; each section it holds is
     * independent, and any of them may be null while the others are filled.
     */
    public static class DataBean {
        private InfoBean info;
        /**
         * Its type SharedInfoBean is declared outside this class, in the same package.
         */
        private SharedInfoBean share_info;
        /**
         * map_img is one image string kept apart from InfoBean.images and big_images; no code here
         * derives it from the latitude and longitude.
         */
        private String map_img;
        /**
         * The overall score is a String, so a caller that sorts or compares it must parse it
         * first; as text, "10.0" orders before "9.5".
         */
        private String score;
        /**
         * Per-aspect grades live in EachScoreBean; nothing here checks that they agree with score
         * or averages them.
         */
        private EachScoreBean each_score;
        /**
         * A single highlighted review of its own shape, separate from the entries in review_list.
         */
        private HotReviewBean hot_review;
        /**
         * Pairs a total with one list of ReviewBean entries; see ReviewListBean for how the two
         * relate.
         */
        private ReviewListBean review_list;
        /**
         * The element type is the outer HotelDescountBean, not a class nested in DataBean, so code
         * elsewhere names it HotelDetailInfoBean.HotelDescountBean.
         */
        private List<HotelDescountBean> hotel_descount_info_list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public SharedInfoBean getShare_info() {
            return share_info;
        }

        public void setShare_info(SharedInfoBean share_info) {
            this.share_info = share_info;
        }

        public String getMap_img() {
            return map_img;
        }

        public void setMap_img(String map_img) {
            this.map_img = map_img;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public EachScoreBean getEach_score() {
            return each_score;
        }

        public void setEach_score(EachScoreBean each_score) {
            this.each_score = each_score;
        }

        public HotReviewBean getHot_review() {
            return hot_review;
        }

        public void setHot_review(HotReviewBean hot_review) {
            this.hot_review = hot_review;
        }

        public ReviewListBean getReview_list() {
            return review_list;
        }

        public void setReview_list(ReviewListBean review_list) {
            this.review_list = review_list;
        }

        public List<HotelDescountBean> getHotel_descount_info_list() {
            return hotel_descount_info_list;
        }

        public void setHotel_descount_info_list(List<HotelDescountBean> hotel_descount_info_list) {
            this.hotel_descount_info_list = hotel_descount_info_list;
        }

        /**
         * status "1" means the user has collected the hotel.
         */
        public static class InfoBean {
            private String id;
            private String title;
            private String title_en;
            private String logo_pic;
            private String status;
            /**
             * parent_name, dname and area_name are three separate place strings; nothing here
             * joins them, so a display line must concatenate them and skip nulls itself.
             */
            private String parent_name;
            private String dname;
            private String area_name;
            private String address;
            /**
             * Coordinates are Strings; a map caller must parse both, and Double.parseDouble throws
             * on null or non-numeric text, so a missing latitude needs a check first.
             */
            private String latitude;
            private String longitude;
            private String short_description;
            /**
             * images and big_images are separate lists with no enforced link; index 2 of one need
             * not exist in, or match, index 2 of the other.
             */
            private List<String> images;
            private List<String> big_images;
            /**
             * promotion holds DiscountBean tag and desc pairs; an unset list is null, not empty.
             */
            private List<DiscountBean> promotion;
            /**
             * server groups services by name, each group holding title-only items, so listing
             * every service takes two nested loops.
             */
            private List<ServerBean> server;
            /**
             * ClauseBean here resolves to DataBean.ClauseBean, declared beside InfoBean rather
             * than inside it; moving either class changes how this reference resolves.
             */
            private List<ClauseBean> clause;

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

            public String getLogo_pic() {
                return logo_pic;
            }

            public void setLogo_pic(String logo_pic) {
                this.logo_pic = logo_pic;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public String getShort_description() {
                return short_description;
            }

            public void setShort_description(String short_description) {
                this.short_description = short_description;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public List<String> getBig_images() {
                return big_images;
            }

            public void setBig_images(List<String> big_images) {
                this.big_images = big_images;
            }

            public List<DiscountBean> getPromotion() {
                return promotion;
            }

            public void setPromotion(List<DiscountBean> promotion) {
                this.promotion = promotion;
            }

            public List<ServerBean> getServer() {
                return server;
            }

            public void setServer(List<ServerBean> server) {
                this.server = server;
            }

            public List<ClauseBean> getClause() {
                return clause;
            }

            public void setClause(List<ClauseBean> clause) {
                this.clause = clause;
            }

            /**
             * One tag and desc pair; neither field is checked, so either may be null or empty.
             */
            public static class DiscountBean {
                private String tag;
                private String desc;

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }

            /**
             * A named group of services; its ListBean is ServerBean.ListBean, unrelated to other
             * classes of that name such as the one in HotelAreaBean.
             */
            public static class ServerBean {
                private String name;
                private List<ListBean> list;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                public static class ListBean {
                    private String title;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }
                }
            }
        }

        /**
         * Declared in DataBean but used by InfoBean.clause; each clause is a title and a
         * description string.
         */
        public static class ClauseBean {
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

        /**
         * Three grades as Strings, each parsed separately by anyone who needs numbers; none is
         * derived from or checked against DataBean.score.
         */
        public static class EachScoreBean {
            private String facility_grade;
            private String service_grade;
            private String transport_grade;

            public String getFacility_grade() {
                return facility_grade;
            }

            public void setFacility_grade(String facility_grade) {
                this.facility_grade = facility_grade;
            }

            public String getService_grade() {
                return service_grade;
            }

            public void setService_grade(String service_grade) {
                this.service_grade = service_grade;
            }

            public String getTransport_grade() {
                return transport_grade;
            }

            public void setTransport_grade(String transport_grade) {
                this.transport_grade = transport_grade;
            }
        }

        /**
         * Unlike ReviewBean it carries no user name, date or images, only a score, a header image
         * and text.
         */
        public static class HotReviewBean {
            private String score;
            private String headerimg;
            private String info;

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getHeaderimg() {
                return headerimg;
            }

            public void setHeaderimg(String headerimg) {
                this.headerimg = headerimg;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }
        }

        /**
         * total is a String and is not tied to list: a total of "25" with 10 list entries is
         * representable, so the count and the list size can differ.
         */
        public static class ReviewListBean {
            private String total;
            private List<ReviewBean> list;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<ReviewBean> getList() {
                return list;
            }

            public void setList(List<ReviewBean> list) {
                this.list = list;
            }
        }
    }

    /**
     * Declared at the outer level and used by DataBean.hotel_descount_info_list; each entry is a
     * name, a date string and content text.
     */
    public static class HotelDescountBean {
        private String name;
        /**
         * discount_date is plain text with no format check or parsing here.
         */
        private String discount_date;
        private String content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDiscount_date() {
            return discount_date;
        }

        public void setDiscount_date(String discount_date) {
            this.discount_date = discount_date;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Declared at the outer level and used by ReviewListBean.list; it is a fuller review than
     * HotReviewBean, adding user name, date and images.
     */
    public static class ReviewBean {
        private String u_name;
        private String headpic;
        /**
         * adddate and score are both Strings; ordering reviews by date or score needs parsing,
         * since text order puts "10" before "9".
         */
        private String adddate;
        private String score;
        private String info;
        /**
         * Images here are wrapped in ReviewImageBean, unlike InfoBean.images which holds plain
         * strings, so a reader calls getImg on each entry.
         */
        private List<ReviewImageBean> img_list;

        public String getU_name() {
            return u_name;
        }

        public void setU_name(String u_name) {
            this.u_name = u_name;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getAdddate() {
            return adddate;
        }

        public void setAdddate(String adddate) {
            this.adddate = adddate;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public List<ReviewImageBean> getImg_list() {
            return img_list;
        }

        public void setImg_list(List<ReviewImageBean> img_list) {
            this.img_list = img_list;
        }

        public static class ReviewImageBean {
            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
