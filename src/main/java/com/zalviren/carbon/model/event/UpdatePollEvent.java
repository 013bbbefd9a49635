package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Poll;

/**
 * Carries a poll that changed or was removed.
 */
public class UpdatePollEvent {

    private final Poll object;

    /**
     * True when the object was deleted.
     */
    private final boolean isRemoved;

    public UpdatePollEvent(Poll object) {
        this(object, false);
    }

    public UpdatePollEvent(Poll object, boolean isRemoved) {
        this.object = object;
        this.isRemoved = isRemoved;
    }

    public Poll getObject() {
        return object;
    }

    public boolean isRemoved() {
        return isRemoved;
    }
}
