package com.zalviren.carbon.model.event;

/**
 * Posted after the sessions were stored: parentId is the id they were loaded for.
 */
public class UpdateSessionListEvent {

    private final long parentId;

    public UpdateSessionListEvent(long parentId) {
        this.parentId = parentId;
    }

    public long getParentId() {
        return parentId;
    }
}
