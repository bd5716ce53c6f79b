package com.solnelio.model;

/**
 * A country calling code row; index is the letter the list is grouped by.
 */
public class CodeModel {
    private String index;
    private String name;
    /**
     * Kept as a String, so any leading zeros or plus sign stay exactly as given.
     */
    private String code;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
