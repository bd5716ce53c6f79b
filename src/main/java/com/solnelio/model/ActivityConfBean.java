/*
 * Holds three values with plain getters and setters: a canBook flag that reads false until it is
 * set, and banner and jumpUrl Strings returned exactly as stored, null included.
 */
package com.solnelio.model;

public class ActivityConfBean {
    private boolean canBook;
    private String banner;
    private String jumpUrl;

    public boolean isCanBook() {
        return canBook;
    }

    public void setCanBook(boolean canBook) {
        this.canBook = canBook;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
