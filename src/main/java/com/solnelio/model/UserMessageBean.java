/*
 * Models one message-center response as nested Serializable beans filled by Gson: a status code
 * and text around a data object that wraps the message list. Reaching a message takes
 * getData().getMes().get(i), and any step can be null when the response omits that key.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response of the message center: a page of messages.
 */
public class UserMessageBean implements Serializable {

    /**
     * code and msg are kept as received; nothing here checks them before data is read.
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
     * Nested beans also implement Serializable because serializing the outer object writes the
     * whole graph, and one non-serializable member would make that fail.
     */
    public static class DataBean implements Serializable {

        private List<MesBean> mes;

        public List<MesBean> getMes() {
            return mes;
        }

        public void setMes(List<MesBean> mes) {
            this.mes = mes;
        }

        /**
         * A message; type "4" is about an order and "5" about a dynamic, action holding its id.
         */
        public static class MesBean implements Serializable {

            /**
             * type and action are plain strings, so they are compared as text, e.g.
             * "4".equals(getType()), not as numbers.
             */
            private String type;
            private String action;
            private String title;
            private String content;
            private String push_date;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPush_date() {
                return push_date;
            }

            public void setPush_date(String push_date) {
                this.push_date = push_date;
            }
        }
    }
}
