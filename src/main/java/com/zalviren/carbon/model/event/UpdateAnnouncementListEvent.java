package com.zalviren.carbon.model.event;

/**
 * Posted after the announcements of a component were stored: parentId is the component id.
 */
public class UpdateAnnouncementListEvent {

    private final long parentId;

    public UpdateAnnouncementListEvent(long parentId) {
        this.parentId = parentId;
    }

    public long getParentId() {
        return parentId;
    }
}
