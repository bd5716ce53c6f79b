package com.solnelio.model;

/**
 * A city of the all-cities list, or a letter header (id "-1").
 */
public class ALLCityInfoBean {
    /**
     * id is a String, so the header marker is matched as text, e.g. "-1".equals(getId()).
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Empty constructor so a row can be created first and filled through the setters.
     */
    public ALLCityInfoBean() {
    }

    /**
     * An id of "-1" marks a letter header row, whose name is the letter.
     */
    public ALLCityInfoBean(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
