package com.solnelio.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus on RxJava: send() delivers an event to every current subscriber of
 * toObserverable(). The app uses one shared bus (getInstance()) and a few private ones
 * (new RxBus()). Events are delivered on the sender's thread.
 */
public class RxBus {

    private static volatile RxBus defaultInstance;

    /**
     * The serialized wrapper lets send() be called from several threads at once. A subscriber only
     * gets events sent after it subscribed.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        // Double-checked with a volatile field, so only one shared bus is ever created.
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObserverable() {
        return bus;
    }

    public boolean hasObservers() {
        return bus.hasObservers();
    }
}
