/*
 * Maps the reply to posting a dynamic in three levels: the outcome, DataBean with the new post's
 * id, and ShareInfoBean with what a share of that post should show. Each field is filled from the
 * JSON key of the same name. These keys are share_img and share_url, not the img and link used by
 * SharedInfoBean, so the two types cannot read each other's JSON.
 */
package com.solnelio.model;

import java.io.Serializable;

/**
 * Gson response of posting a dynamic: its id and what to share it with.
 */
public class SendDynamicResultBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Null when the post was not created or the reply has no data key, so check it before reading
     * id or share_info.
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

    public static class DataBean implements Serializable {

        /**
         * The id of the new dynamic, kept as text.
         */
        private String id;
        /**
         * Null if the reply carries no share data, so check it before building a share.
         */
        private ShareInfoBean share_info;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public ShareInfoBean getShare_info() {
            return share_info;
        }

        public void setShare_info(ShareInfoBean share_info) {
            this.share_info = share_info;
        }

        /**
         * weibo is the text for a Weibo share.
         */
        public static class ShareInfoBean implements Serializable {

            /**
             * title, desc, share_img and share_url describe the general share card. weibo is a
             * separate field and is not derived from them.
             */
            private String title;
            private String desc;
            private String share_img;
            private String share_url;
            private String weibo;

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

            public String getShare_img() {
                return share_img;
            }

            public void setShare_img(String share_img) {
                this.share_img = share_img;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getWeibo() {
                return weibo;
            }

            public void setWeibo(String weibo) {
                this.weibo = weibo;
            }
        }
    }
}
