package com.solnelio.model;

import java.io.Serializable;

/**
 * A nation shown by name in NationAdapter's list.
 */
public class NationBean implements Serializable {

    /**
     * Only field, null until set. Its name is part of the serialized form.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
