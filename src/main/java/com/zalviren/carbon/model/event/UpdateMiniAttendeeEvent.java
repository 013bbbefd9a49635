package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.MiniAttendee;

/**
 * Carries a mini attendee that changed.
 */
public class UpdateMiniAttendeeEvent {

    private final MiniAttendee object;

    /**
     * True when the object was deleted.
     */
    private final boolean isRemoved;

    public UpdateMiniAttendeeEvent(MiniAttendee object) {
        this.object = object;
        this.isRemoved = false;
    }

    public MiniAttendee getObject() {
        return object;
    }

    public boolean isRemoved() {
        return isRemoved;
    }
}
