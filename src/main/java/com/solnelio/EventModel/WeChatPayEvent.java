package com.solnelio.EventModel;

/**
 * Posted by the WeChat pay callback with the payment result; isPay is true only for a payment
 * WeChat reported as done.
 */
public class WeChatPayEvent extends BaseEventBusBean {
    /**
     * Final, so every subscriber sees the result the event was posted with.
     */
    private final boolean isPay;

    public WeChatPayEvent(boolean isPay) {
        this.isPay = isPay;
    }

    public boolean isPay() {
        return isPay;
    }
}
