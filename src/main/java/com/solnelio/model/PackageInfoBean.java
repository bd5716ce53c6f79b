package com.solnelio.model;

import java.io.Serializable;

/**
 * The meal package of a stay; price is sent with decimals, e.g. "1280.00".
 */
public class PackageInfoBean implements Serializable {

    /**
     * Text; parsing with BigDecimal keeps both decimals, "1280.00", where a double gives 1280.0.
     */
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
