/*
 * Holds a reply as code, msg and a data object carrying an int flag and a popup image string.
 * Every class is Serializable, so the reply can be passed whole between components.
 */
package com.solnelio.model;

import java.io.Serializable;

/**
 * Gson response telling whether the user has an order to review (need_evaluate 1) and the
 * image of the reminder popup.
 */
public class OrderIsCommentBean implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * As an int, need_evaluate reads 0 when never set, so only an explicit 1 asks for a
         * review. popup_img then stays null.
         */
        private int need_evaluate;
        private String popup_img;

        public int getNeed_evaluate() {
            return need_evaluate;
        }

        public void setNeed_evaluate(int need_evaluate) {
            this.need_evaluate = need_evaluate;
        }

        public String getPopup_img() {
            return popup_img;
        }

        public void setPopup_img(String popup_img) {
            this.popup_img = popup_img;
        }
    }
}
