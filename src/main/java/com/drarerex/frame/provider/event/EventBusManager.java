package com.drarerex.frame.provider.event;

import com.google.common.eventbus.EventBus;
import com.drarerex.frame.provider.helper.Logger;

/**
 * A bus for the app's events. Objects register to receive events through their methods annotated
 * with {@link com.google.common.eventbus.Subscribe}. An event is delivered on the thread that
 * posts it.
 */
public class EventBusManager {

    private static final String TAG = "EventBusManager";

    private final EventBus eventBus = new EventBus((exception, context) ->
            Logger.e(TAG, "subscriber " + context.getSubscriber().getClass().getSimpleName() + "." + context.getSubscriberMethod().getName()
                    + " failed on event " + context.getEvent(), exception));

    public void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    /**
     * Throws IllegalArgumentException when the object has handlers and was not registered.
     */
    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }

    public void post(Object event) {
        eventBus.post(event);
    }
}
