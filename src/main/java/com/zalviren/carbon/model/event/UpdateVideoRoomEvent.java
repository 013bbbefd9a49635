package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.VideoRoom;

/**
 * Carries a video room that changed or was removed.
 */
public class UpdateVideoRoomEvent {

    private final VideoRoom object;

    /**
     * True when the object was deleted.
     */
    private final boolean isRemoved;

    public UpdateVideoRoomEvent(VideoRoom object) {
        this(object, false);
    }

    public UpdateVideoRoomEvent(VideoRoom object, boolean isRemoved) {
        this.object = object;
        this.isRemoved = isRemoved;
    }

    public VideoRoom getObject() {
        return object;
    }

    public boolean isRemoved() {
        return isRemoved;
    }
}
