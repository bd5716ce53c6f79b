/*
 * Describes an activity entry for the order list: an icon, a price_state code, a beginPayTime and
 * a jumpUrl. All are kept as strings, with no parsing or checks.
 */
package com.solnelio.model;

public class OrderListActivityConfBean {

    /**
     * price_state : 2
     * beginPayTime : 19:00
     * jumpUrl : sense://go/internal/head_low_conf
     */

    private String icon;
    /**
     * Text here, so the sample value 2 arrives as "2". beginPayTime, such as 19:00, must be parsed
     * by callers before it can be used as a time.
     */
    private String price_state;
    private String beginPayTime;
    private String jumpUrl;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPrice_state() {
        return price_state;
    }

    public void setPrice_state(String price_state) {
        this.price_state = price_state;
    }

    public String getBeginPayTime() {
        return beginPayTime;
    }

    public void setBeginPayTime(String beginPayTime) {
        this.beginPayTime = beginPayTime;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
