/*
 * Holds what a product page shares, four strings filled by key name from the page's data. Its keys
 * img and link differ from the share_img and share_url of SendDynamicResultBean, so JSON meant for
 * one type leaves the other's fields null.
 */
package com.solnelio.model;

import java.io.Serializable;

/**
 * What a product page shares: title, description, image and link.
 */
public class SharedInfoBean implements Serializable {

    private String title;
    private String desc;
    private String img;
    private String link;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
