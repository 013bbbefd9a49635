package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Meeting;

/**
 * Carries a meeting that changed or was removed.
 */
public class UpdateMeetingEvent {

    private final Meeting object;

    /**
     * True when the object was deleted.
     */
    private final boolean isRemoved;

    public UpdateMeetingEvent(Meeting object) {
        this(object, false);
    }

    public UpdateMeetingEvent(Meeting object, boolean isRemoved) {
        this.object = object;
        this.isRemoved = isRemoved;
    }

    public Meeting getObject() {
        return object;
    }

    public boolean isRemoved() {
        return isRemoved;
    }
}
