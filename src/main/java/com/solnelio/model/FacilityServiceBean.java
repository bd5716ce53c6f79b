/*
 * Holds one entry as three plain properties with no logic; each getter returns exactly what its
 * setter stored, and an unset field stays 0 or null.
 */
package com.solnelio.model;

import java.io.Serializable;

/**
 * A villa facility or service icon; smemo is its optional explanation.
 */
public class FacilityServiceBean implements Serializable {
    private int id;
    private String tag;
    private String smemo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSmemo() {
        return smemo;
    }

    public void setSmemo(String smemo) {
        this.smemo = smemo;
    }
}
