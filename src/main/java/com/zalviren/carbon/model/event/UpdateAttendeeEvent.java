package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Attendee;

/**
 * Carries an attendee that changed or was removed.
 */
public class UpdateAttendeeEvent {

    private final Attendee object;

    /**
     * True when the object was deleted.
     */
    private final boolean isRemoved;

    public UpdateAttendeeEvent(Attendee object) {
        this(object, false);
    }

    public UpdateAttendeeEvent(Attendee object, boolean isRemoved) {
        this.object = object;
        this.isRemoved = isRemoved;
    }

    public Attendee getObject() {
        return object;
    }

    public boolean isRemoved() {
        return isRemoved;
    }
}
