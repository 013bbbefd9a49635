package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Post;

/**
 * Carries a post the user has just created, to be inserted at the top of the wall.
 */
public class InsertPostItemEvent {

    private final Post object;

    public InsertPostItemEvent(Post object) {
        this.object = object;
    }

    public Post getObject() {
        return object;
    }
}
