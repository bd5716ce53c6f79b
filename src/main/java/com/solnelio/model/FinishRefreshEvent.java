package com.solnelio.model;

/**
 * Sent on the RxBus when a user's dynamics list has finished loading, so the list page can stop
 * its refresh indicator. Field-less; only its type carries meaning.
 */
public class FinishRefreshEvent {
    /**
     * Holds no state, so every instance signals the same thing.
     */
    public FinishRefreshEvent() {
    }
}
