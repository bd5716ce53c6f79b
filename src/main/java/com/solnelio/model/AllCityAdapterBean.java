/*
 * Wraps a list of DataEntity entries, and DataEntity declares no fields, so each entry holds no
 * values.
 */
package com.solnelio.model;

import java.util.List;

public class AllCityAdapterBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
    }
}
