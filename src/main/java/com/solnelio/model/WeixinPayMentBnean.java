/*
 * Models the WeChat Pay order response: a status code and message around an outer data object
 * whose own data field holds the payment parameters. Reaching them takes getData().getData(), and
 * either level may be null if the response lacks it. Every level is Serializable so the whole
 * chain can be written out at once.
 */
package com.solnelio.model;

import java.io.Serializable;

/**
 * Gson response with the WeChat Pay parameters, two data levels deep.
 */
public class WeixinPayMentBnean implements Serializable {

    private int code;
    private String msg;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Wrapper whose only field is the inner data object, matching the nested data key.
     */
    public static class DataBeanX implements Serializable {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * The fields of a WeChat PayReq.
         */
        public static class DataBean implements Serializable {

            /**
             * All five values are kept as text exactly as received, timestamp included, so they
             * can be copied into the payment request without number conversion.
             */
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
