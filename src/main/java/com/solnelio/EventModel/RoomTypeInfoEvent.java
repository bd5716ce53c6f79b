/*
 * Event that carries one bedroom string; the no-argument constructor leaves it null.
 */
package com.solnelio.EventModel;

public class RoomTypeInfoEvent {

    public String bedroom;

    public RoomTypeInfoEvent(String bedroom) {
        this.bedroom = bedroom;
    }

    public RoomTypeInfoEvent() {
    }

    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }
}
