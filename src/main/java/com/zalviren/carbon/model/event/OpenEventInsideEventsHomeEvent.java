package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Event;

/**
 * Asks the events home to open the given event.
 */
public class OpenEventInsideEventsHomeEvent {

    private final Event event;

    public OpenEventInsideEventsHomeEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
