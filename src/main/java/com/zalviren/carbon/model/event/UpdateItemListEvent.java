package com.zalviren.carbon.model.event;

/**
 * Posted after the items were stored: parentId is the id they were loaded for.
 */
public class UpdateItemListEvent {

    private final long parentId;

    public UpdateItemListEvent(long parentId) {
        this.parentId = parentId;
    }

    public long getParentId() {
        return parentId;
    }
}
