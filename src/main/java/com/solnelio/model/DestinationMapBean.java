/*
 * Carries a map reply as code, message and a data object whose only member is the list of child
 * destinations. A caller reads getData().getChildren() and, for each child, its id, name, count
 * and two coordinates. Both data and children are null when not set, so each level needs a null
 * check before looping.
 */
package com.solnelio.model;

import java.util.List;

/**
 * Child destinations of a map region with their villa counts and coordinates.
 */
public class DestinationMapBean {
    private int code;
    private String msg;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private List<ChildrenEntity> children;

        public List<ChildrenEntity> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenEntity> children) {
            this.children = children;
        }

        public static class ChildrenEntity {
            private String id;
            private String name;
            /**
             * A String, so a total across children means parsing each; for example "3" and "5"
             * give 8.
             */
            private String count;
            /**
             * Latitude and longitude are Strings, so placing a point needs Double.parseDouble on
             * each, which throws NumberFormatException on non-numeric text and
             * NullPointerException on null.
             */
            private String latitude;
            private String longitude;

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

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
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
        }
    }
}
