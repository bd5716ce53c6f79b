package com.solnelio.model;

import java.io.Serializable;

/**
 * A villa search hit, parsed with fastjson and stored as Gson JSON in the search history. type 2
 * means data_id is a destination, otherwise a villa.
 */
public class SearchVillaBean implements Serializable {

    /**
     * data_id and type are ints here but text in SeachHotelResultBean. The stored history JSON
     * therefore keeps them as numbers.
     */
    private int data_id;
    private String keywords;
    private int type;

    public int getData_id() {
        return data_id;
    }

    public void setData_id(int data_id) {
        this.data_id = data_id;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
