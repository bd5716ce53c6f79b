/*
 * Holds a response made of an integer code, a message and one DataBean payload, which in turn
 * carries an id, a link, two image strings, a token and a nested ShareInfoBean. Data goes in only
 * through the setters and comes out through the getters, with no checks or conversions on the way.
 */
package com.solnelio.model;

public class LotteActivityBean {

    /**
     * Stays 0 until setCode runs, so an unset code reads the same as a code that was set to 0.
     */
    private int code;
    private DataBean data;
    /**
     * Returned as stored by getMsg, so it is null when never set, unlike the String getters in the
     * nested classes.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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

    public static class DataBean {

        private String id;
        private String link;
        private String image;
        private String popup_img;
        private String token;
        private ShareInfoBean share_info;


        /**
         * Maps a null id to an empty string, so callers can use the result without a null check
         * but cannot tell an unset id from one set to "".
         */
        public String getId() {
            return id != null ? id : "";
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image != null ? image : "";
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link != null ? link : "";
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getPopup_img() {
            return popup_img != null ? popup_img : "";
        }

        public void setPopup_img(String popup_img) {
            this.popup_img = popup_img;
        }

        /**
         * Returns the field as stored, so this is null until setShare_info runs and must be
         * checked before calling any ShareInfoBean getter on it.
         */
        public ShareInfoBean getShare_info() {
            return share_info;
        }

        public void setShare_info(ShareInfoBean share_info) {
            this.share_info = share_info;
        }

        public String getToken() {
            return token != null ? token : "";
        }

        public void setToken(String token) {
            this.token = token;
        }

        public static class ShareInfoBean{
            private String desc;
            private String img;
            private String path;
            private String title;

            public String getDesc() {
                return desc != null ? desc : "";
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getImg() {
                return img != null ? img : "";
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getPath() {
                return path != null ? path : "";
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getTitle() {
                return title != null ? title : "";
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
