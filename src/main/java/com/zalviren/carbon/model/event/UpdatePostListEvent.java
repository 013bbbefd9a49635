package com.zalviren.carbon.model.event;

/**
 * Posted after the posts of a wall were stored: parentId is the component id.
 */
public class UpdatePostListEvent {

    private final long parentId;

    public UpdatePostListEvent(long parentId) {
        this.parentId = parentId;
    }

    public long getParentId() {
        return parentId;
    }
}
