package com.solnelio.model;

/**
 * Sent on the RxBus to collapse the send-dynamic menu and hide its floating button.
 * Field-less; only its type carries meaning.
 */
public class HideSendDynamicEnvent {
    /**
     * Any instance serves; there is no state to set.
     */
    public HideSendDynamicEnvent() {
    }
}
