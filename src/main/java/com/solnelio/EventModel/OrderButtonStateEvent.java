/*
 * Empty event type; it does not extend BaseEventBusBean.
 */
package com.solnelio.EventModel;

public class OrderButtonStateEvent {
}
