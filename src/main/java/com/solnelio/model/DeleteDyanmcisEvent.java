/*
 * Carries no fields, so an instance conveys meaning only through its type.
 */
package com.solnelio.model;

public class DeleteDyanmcisEvent {
    public DeleteDyanmcisEvent(){}
}
