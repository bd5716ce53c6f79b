/*
 * Holds a message response: a code, a text and a data object listing messages, of which only the
 * read state is modelled.
 */
package com.solnelio.model;

import java.util.List;

public class MessageMainBean {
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
         * Null until set and returned as the same list; counting unread entries means walking it
         * and comparing each is_read string with equals, since == compares references.
         */
        private List<MesBean> mes;

        public List<MesBean> getMes() {
            return mes;
        }

        public void setMes(List<MesBean> mes) {
            this.mes = mes;
        }

        /**
         * is_read "2" means unread.
         */
        public static class MesBean {
            private String is_read;

            public String getIs_read() {
                return is_read;
            }

            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }
        }
    }
}
