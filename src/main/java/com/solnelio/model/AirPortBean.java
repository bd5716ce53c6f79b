/*
 * Plain holder of three String values, charge, pay_info and charge_fee, each returned exactly as
 * stored, null included.
 */
package com.solnelio.model;

public class AirPortBean {

    private String charge;
    /**
     * Kept as a raw String; it is not typed as the nested Pay_info class.
     */
    private String pay_info;
    private String charge_fee;


    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getPay_info() {
        return pay_info;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public String getCharge_fee() {
        return charge_fee;
    }

    public void setCharge_fee(String charge_fee) {
        this.charge_fee = charge_fee;
    }

    /**
     * Nested payment record with a float all_rate and the Strings ali_pay_param and order_no;
     * all_rate reads 0.0 until it is set.
     */
    public static class Pay_info {

        private float all_rate;
        private String ali_pay_param;
        private String order_no;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public float getAll_rate() {
            return all_rate;
        }

        public void setAll_rate(float all_rate) {
            this.all_rate = all_rate;
        }

        public String getAli_pay_param() {
            return ali_pay_param;
        }

        public void setAli_pay_param(String ali_pay_param) {
            this.ali_pay_param = ali_pay_param;
        }
    }
}
