/*
 * Empty event type; its class alone identifies the event.
 */
package com.solnelio.EventModel;

public class SlidingLayoutFinishEvent extends BaseEventBusBean{
}
