/*
 * Carries the reply for destination nations as a code, a message and a list of nations, each
 * nation holding its own list of city entries. A caller walks data, then each entry's children, to
 * reach a city's name, image and villa count. Every getter hands back the stored reference, so
 * changes made to a returned list show in the bean.
 */
package com.solnelio.model;

import java.util.List;

/**
 * Destination nations, each with its cities (children).
 */
public class AllCityListBean {
    /**
     * An int, so it reads 0 when never set.
     */
    private int code;
    private String msg;
    private List<DataEntity> data;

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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String id;
        private List<ChildrenEntity> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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
             * Kept as a String, so showing it as a number needs a parse, and Integer.parseInt
             * throws NumberFormatException on null or on text such as "12 villas".
             */
            private String villa_count;
            private String img;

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

            public String getVilla_count() {
                return villa_count;
            }

            public void setVilla_count(String villa_count) {
                this.villa_count = villa_count;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
