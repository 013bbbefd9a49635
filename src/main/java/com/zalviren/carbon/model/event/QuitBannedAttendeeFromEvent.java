package com.zalviren.carbon.model.event;

/**
 * Posted when the backend answers that the user is banned from the event: the home activity
 * removes the event.
 */
public class QuitBannedAttendeeFromEvent {

    private final long eventId;

    public QuitBannedAttendeeFromEvent(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }
}
