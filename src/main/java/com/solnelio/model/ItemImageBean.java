/*
 * Holds one item's numeric id and type together with its title, memo, image and url strings, each
 * stored and returned as given.
 */
package com.solnelio.model;

/**
 * A banner item; type decides what a tap opens (destination, villa, link, hotel area, hotel,
 * group, mini program).
 */
public class ItemImageBean {
    private int id;
    /**
     * Primitive int defaulting to 0 when never set, so a caller branching on type sees 0 for an
     * item that carries none.
     */
    private int type;
    private String title;
    private String memo;
    private String img;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
