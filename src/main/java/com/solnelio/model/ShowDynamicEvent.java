/*
 * Holds no fields; an instance signals only through its own type.
 */
package com.solnelio.model;

public class ShowDynamicEvent {
    public ShowDynamicEvent() {
    }
}
