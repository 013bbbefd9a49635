package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Comment;

/**
 * Carries a comment the user has just written, to be inserted at the top of its list.
 */
public class InsertCommentEvent {

    private final Comment object;

    public InsertCommentEvent(Comment object) {
        this.object = object;
    }

    public Comment getObject() {
        return object;
    }
}
