package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.realtime.CommentCreatedAtRealtime;

/**
 * Carries the creation time of a comment changed in the realtime database.
 */
public class CommentTimestampEvent {

    private final CommentCreatedAtRealtime object;

    public CommentTimestampEvent(CommentCreatedAtRealtime object) {
        this.object = object;
    }

    public CommentCreatedAtRealtime getObject() {
        return object;
    }
}
