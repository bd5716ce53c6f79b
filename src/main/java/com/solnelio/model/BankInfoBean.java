/*
 * Serializable holder of six bank-related Strings, with getters and setters that return values
 * exactly as stored, null included.
 */
package com.solnelio.model;

import java.io.Serializable;

public class BankInfoBean implements Serializable {

    /**
     * img and bank_img are separate fields, each with its own getter and setter, and neither falls
     * back to the other.
     */
    private String img;
    private String bank_name;
    private String bank_name_en;
    private String bank_gate;
    private String pay_url;
    private String bank_img;

    public String getBank_name_en() {
        return bank_name_en;
    }

    public void setBank_name_en(String bank_name_en) {
        this.bank_name_en = bank_name_en;
    }

    public String getBank_img() {
        return bank_img;
    }

    public void setBank_img(String bank_img) {
        this.bank_img = bank_img;
    }

    @Override
    public String toString() {
        // Prints img, bank_name, bank_gate, pay_url and bank_img but not bank_name_en, so two
        // beans that differ only in bank_name_en log the same.
        return "BankInfoBean{" +
                "img='" + img + '\'' +
                ", bank_name='" + bank_name + '\'' +
                ", bank_gate='" + bank_gate + '\'' +
                ", pay_url='" + pay_url + '\'' +
                ", bank_img='" + bank_img + '\'' +
                '}';
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_gate(String bank_gate) {
        this.bank_gate = bank_gate;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public String getImg() {

        return img;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_gate() {
        return bank_gate;
    }

    public String getPay_url() {
        return pay_url;
    }
}
