package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * A section of the villa list: a destination or theme (id 0 for none) and its villas.
 */
public class TypeBean implements Serializable {

    /**
     * An absent id also defaults to 0, so it looks the same as the "none" section.
     */
    private int id;
    private String name;
    /**
     * villa is null when the key is absent, so check it before use.
     */
    private List<VillaBean> villa;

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

    public List<VillaBean> getVilla() {
        return villa;
    }

    public void setVilla(List<VillaBean> villa) {
        this.villa = villa;
    }
}
