package com.zalviren.carbon.model.event;

/**
 * Posted after the components of an event were stored: parentId is the event id.
 */
public class UpdateComponentListEvent {

    private final long parentId;

    public UpdateComponentListEvent(long parentId) {
        this.parentId = parentId;
    }

    public long getParentId() {
        return parentId;
    }
}
