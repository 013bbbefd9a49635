package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.realtime.CreatedAtRealtime;

/**
 * Carries the creation time of a post changed in the realtime database.
 */
public class PostTimestampEvent {

    private final CreatedAtRealtime object;

    public PostTimestampEvent(CreatedAtRealtime object) {
        this.object = object;
    }

    public CreatedAtRealtime getObject() {
        return object;
    }
}
