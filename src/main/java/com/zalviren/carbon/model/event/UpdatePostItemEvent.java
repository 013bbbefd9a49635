package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Post;

/**
 * Carries a post that changed or was removed.
 */
public class UpdatePostItemEvent {

    private final Post object;

    /**
     * True when the object was deleted.
     */
    private final boolean isRemoved;

    public UpdatePostItemEvent(Post object) {
        this(object, false);
    }

    public UpdatePostItemEvent(Post object, boolean isRemoved) {
        this.object = object;
        this.isRemoved = isRemoved;
    }

    public Post getObject() {
        return object;
    }

    public boolean isRemoved() {
        return isRemoved;
    }
}
