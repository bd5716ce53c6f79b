/*
 * Holds one city with an int id, a name, an image and a villa count. Unlike the String counts in
 * the list replies, villa_count here is an int, so an unset count reads 0.
 */
package com.solnelio.model;

public class CityBean {
    private int id;
    private String name;
    private int villa_count;
    private String img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVilla_count() {
        return villa_count;
    }

    public void setVilla_count(int villa_count) {
        this.villa_count = villa_count;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
