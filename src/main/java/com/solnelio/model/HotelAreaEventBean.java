package com.solnelio.model;

import java.io.Serializable;

/**
 * An area picked in the hotel, villa or cruise search. It is posted on the EventBus and also kept
 * in the search history (serialized into SharedPreferences by SPUtils, hence Serializable).
 * fromType: 1 hotel, 2 villa, 3 cruise. areaType is the search result type code.
 */
public class HotelAreaEventBean implements Serializable {
    /**
     * Fixed at 1L so that history already stored can still be read back. Changing it makes every
     * saved entry fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String areaName;
    private String areaId;
    private String areaType;
    private int fromType;

    /**
     * Needed to build an event field by field. fromType stays 0 here until set, and 0 is not a
     * valid source.
     */
    public HotelAreaEventBean() {
    }

    public HotelAreaEventBean(String areaName, String areaId, String areaType, int fromType) {
        this.areaName = areaName;
        this.areaId = areaId;
        this.areaType = areaType;
        this.fromType = fromType;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    @Override
    public String toString() {
        return "HotelAreaEventBean{" +
                "areaName='" + areaName + '\'' +
                ", areaId='" + areaId + '\'' +
                ", areaType='" + areaType + '\'' +
                ", fromType=" + fromType +
                '}';
    }
}
