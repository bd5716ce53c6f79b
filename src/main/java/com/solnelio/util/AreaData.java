package com.solnelio.util;

/**
 * One row of the China area tables (province, city, district or town) read by DBManager. The ids
 * are kept as text. sortLetters is the index letter ("A"–"Z" or "#") set by AreaManager.
 */
public class AreaData {
    /**
     * The ids are text, so comparing them as strings puts "10" before "9".
     */
    public String id;
    public String province_id;
    public String city_id;
    public String district_id;
    public String street_id;
    public String create_time;
    public String update_time;
    public String name;
    /**
     * Only a setter exists; nothing in this class reads it.
     */
    private String sortLetters;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /** The name, which is what a picker shows for the row. */
    @Override
    public String toString() {
        // Null when the name was never set.
        return name;
    }
}
