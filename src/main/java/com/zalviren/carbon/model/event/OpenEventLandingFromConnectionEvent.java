package com.zalviren.carbon.model.event;

/**
 * Asks the home activity to open the landing page of an event shared with a connection.
 */
public class OpenEventLandingFromConnectionEvent {

    private final long eventId;

    public OpenEventLandingFromConnectionEvent(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }
}
