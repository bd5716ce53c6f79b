/*
 * Describes area picker data in three nested levels: each DataBean tab holds DestinationBean
 * groups, and each group holds ListBean places with an id, two names and an image. No method
 * computes anything; each getter returns the stored reference, and an unset list is null rather
 * than empty, so walking the tree needs a null check at every level.
 */
package com.solnelio.model;

import java.util.List;

public class HotelAreaBean {
    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One tab of the area picker; is_href "1" makes its areas links.
     */
    public static class DataBean {
        private String title;
        /**
         * is_href is a String rather than a boolean, so text such as "true" or "01" differs from
         * "1"; it is null when never set.
         */
        private String is_href;
        private List<DestinationBean> destination;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIs_href() {
            return is_href;
        }

        public void setIs_href(String is_href) {
            this.is_href = is_href;
        }

        public List<DestinationBean> getDestination() {
            return destination;
        }

        public void setDestination(List<DestinationBean> destination) {
            this.destination = destination;
        }

        public static class DestinationBean {
            /**
             * did identifies the group and title labels it; both are Strings, and nothing here
             * checks that did is unique across tabs.
             */
            private String did;
            private String title;
            private List<ListBean> list;

            public String getDid() {
                return did;
            }

            public void setDid(String did) {
                this.did = did;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * fromType is set locally: 1 hotel, 2 villa, 3 cruise search.
             */
            public static class ListBean {
                private String id;
                private String name;
                /**
                 * name_en sits beside name; nothing here falls back from one to the other when one
                 * is null.
                 */
                private String name_en;
                private String image;
                /**
                 * fromType starts at 0, outside the 1 to 3 codes, until a caller sets it; the same
                 * codes appear in HotelAreaEventBean.fromType, so a picked place's value can be
                 * passed on to that event.
                 */
                private int fromType;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getName_en() {
                    return name_en;
                }

                public void setName_en(String name_en) {
                    this.name_en = name_en;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public int getFromType() {
                    return fromType;
                }

                public void setFromType(int fromType) {
                    this.fromType = fromType;
                }
            }
        }
    }
}
