package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Event;

/**
 * Posted when an event starts loading again, with the stored copy of the event (may be null).
 */
public class EventLoadingEvent {

    private final Event event;

    public EventLoadingEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
