package com.solnelio.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Gson response of the days a room can be booked in, passed on as the "bookingDateMap" extra:
 * data maps each date to its value as sent.
 */
public class VillaNewRoomCanBookingDateBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Declared as HashMap rather than Map, so Gson builds a HashMap. It is then Serializable and
     * can be put in the "bookingDateMap" extra.
     */
    private HashMap<String, String> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public HashMap<String, String> getData() {
        return data;
    }

    public void setData(HashMap<String, String> data) {
        this.data = data;
    }
}
