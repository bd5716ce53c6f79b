/*
 * Holds a response of a numeric code, a message and a data object whose only content is a list of
 * recommended cities, each with a name and an image string; setters store the given reference and
 * getters return it, with no copying or checks.
 */
package com.solnelio.model;

import java.util.List;

public class HotelHomeBean {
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
         * Null until set; since the stored list itself is returned, a caller that edits it changes
         * this bean.
         */
        private List<RecommendCityBean> recommend_city;

        public List<RecommendCityBean> getRecommend_city() {
            return recommend_city;
        }

        public void setRecommend_city(List<RecommendCityBean> recommend_city) {
            this.recommend_city = recommend_city;
        }

        public static class RecommendCityBean {
            private String name;
            private String image;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
