package com.solnelio.common;

/**
 * Marker interface of the list and detail screens that share the app's constants. The shared
 * values themselves live in {@link Constants}; none is declared here, so implementing this
 * interface brings no name into a class that could clash with its own fields.
 */
public interface Const {
}
