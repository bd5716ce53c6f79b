/*
 * Carries a value, a name and an integer option type as one event object; the getters turn a null
 * value or name into an empty string, and typeoption stays 0 after the no-argument constructor.
 */
package com.solnelio.model;

public class sgOptionEvent {
    private String value;
    private String name;
    private int typeoption;

    public sgOptionEvent() {
    }

    public sgOptionEvent(String value, String name, int typeoption) {
        this.value = value;
        this.name = name;
        this.typeoption = typeoption;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTypeoption() {
        return typeoption;
    }

    public void setTypeoption(int typeoption) {
        this.typeoption = typeoption;
    }

    /**
     * Prints the raw fields, so a missing value or name shows as null here even though the getters
     * return an empty string.
     */
    @Override
    public String toString() {
        return "sgOptionEvent{" +
                "value='" + value + '\'' +
                ", name='" + name + '\'' +
                ", typeoption=" + typeoption +
                '}';
    }
}
