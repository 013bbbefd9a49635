package com.zalviren.carbon.model.event;

/**
 * Tells the attendee lists to reload: parentId is the component id of the list.
 */
public class UpdateAttendeeListEvent {

    private final long parentId;

    public UpdateAttendeeListEvent(long parentId) {
        this.parentId = parentId;
    }

    public long getParentId() {
        return parentId;
    }
}
