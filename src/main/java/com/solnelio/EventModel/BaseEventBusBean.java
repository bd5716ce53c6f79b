/*
 * Empty common supertype that several event classes here extend.
 */
package com.solnelio.EventModel;


public class BaseEventBusBean {
}
