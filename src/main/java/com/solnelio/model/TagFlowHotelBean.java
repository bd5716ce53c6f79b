/*
 * Holds an int type, an int position and a des string, set by constructor or setters.
 */
package com.solnelio.model;

public class TagFlowHotelBean {
    private int type;
    private int position;
    private String des;

    /**
     * The no-argument constructor leaves type and position at 0 and des null.
     */
    public TagFlowHotelBean() {
    }

    public TagFlowHotelBean(int type, int position, String des) {
        this.type = type;
        this.position = position;
        this.des = des;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDes() {
        // Null des becomes "", but toString below prints the raw field, showing des='null' when
        // unset.
        return des==null?"":des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    @Override
    public String toString() {
        return "TagFlowHotelBean{" +
                "type=" + type +
                ", position=" + position +
                ", des='" + des + '\'' +
                '}';
    }
}
