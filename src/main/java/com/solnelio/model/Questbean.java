/*
 * Wraps one nameid string set by constructor or setter; getNameid returns "" while it is null.
 */
package com.solnelio.model;

public class Questbean {

    private String nameid;

    public Questbean() {
    }

    public Questbean(String nameid) {
        this.nameid = nameid;
    }

    public String getNameid() {
        return nameid==null?"":nameid;
    }

    public void setNameid(String nameid) {
        this.nameid = nameid;
    }
}
