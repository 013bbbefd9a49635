package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.LiveStream;

/**
 * Carries a live stream that changed or was removed.
 */
public class UpdateLiveStreamEvent {

    private final LiveStream object;

    /**
     * True when the object was deleted.
     */
    private final boolean isRemoved;

    public UpdateLiveStreamEvent(LiveStream object) {
        this(object, false);
    }

    public UpdateLiveStreamEvent(LiveStream object, boolean isRemoved) {
        this.object = object;
        this.isRemoved = isRemoved;
    }

    public LiveStream getObject() {
        return object;
    }

    public boolean isRemoved() {
        return isRemoved;
    }
}
