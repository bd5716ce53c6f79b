package com.solnelio.model;

/**
 * A country or region and its calling code, e.g. "+86".
 */
public class GlobalRoamingListEntity {
    private String name;
    /**
     * Kept as text so the leading "+" of a code such as "+86" survives.
     */
    private String code;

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
