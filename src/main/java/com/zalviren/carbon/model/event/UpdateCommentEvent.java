package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Comment;

/**
 * Carries a comment that changed or was removed.
 */
public class UpdateCommentEvent {

    private final Comment object;

    /**
     * True when the object was deleted.
     */
    private final boolean isRemoved;

    public UpdateCommentEvent(Comment object) {
        this(object, false);
    }

    public UpdateCommentEvent(Comment object, boolean isRemoved) {
        this.object = object;
        this.isRemoved = isRemoved;
    }

    public Comment getComment() {
        return object;
    }

    public boolean isRemoved() {
        return isRemoved;
    }
}
