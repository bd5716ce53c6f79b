package com.solnelio.model;

import java.io.Serializable;

/**
 * An order type in the order filter: its code, its label and whether it is the chosen one.
 */
public class OrderTypeBean implements Serializable {

    private int type;
    private String typeName;
    /**
     * False unless set; only one entry of the filter should be true at a time, as one type is the
     * chosen one.
     */
    private boolean selected;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
