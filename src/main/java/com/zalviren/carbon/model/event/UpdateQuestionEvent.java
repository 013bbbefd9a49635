package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Question;

/**
 * Carries a question that changed or was removed.
 */
public class UpdateQuestionEvent {

    private final Question object;

    /**
     * True when the object was deleted.
     */
    private final boolean isRemoved;

    public UpdateQuestionEvent(Question object) {
        this(object, false);
    }

    public UpdateQuestionEvent(Question object, boolean isRemoved) {
        this.object = object;
        this.isRemoved = isRemoved;
    }

    public Question getObject() {
        return object;
    }

    public boolean isRemoved() {
        return isRemoved;
    }
}
