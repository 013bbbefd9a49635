package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Connection;

/**
 * Carries a connection that changed or was removed.
 */
public class UpdateConnectionEvent {

    private final Connection object;

    /**
     * True when the object was deleted.
     */
    private final boolean isRemoved;

    public UpdateConnectionEvent(Connection object) {
        this(object, false);
    }

    public UpdateConnectionEvent(Connection object, boolean isRemoved) {
        this.object = object;
        this.isRemoved = isRemoved;
    }

    public Connection getObject() {
        return object;
    }

    public boolean isRemoved() {
        return isRemoved;
    }
}
