package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.QuestionAndAnswer;

/**
 * Carries a Q&A item that changed or was removed.
 */
public class UpdateQaItemEvent {

    private final QuestionAndAnswer object;

    /**
     * True when the object was deleted.
     */
    private final boolean isRemoved;

    public UpdateQaItemEvent(QuestionAndAnswer object) {
        this(object, false);
    }

    public UpdateQaItemEvent(QuestionAndAnswer object, boolean isRemoved) {
        this.object = object;
        this.isRemoved = isRemoved;
    }

    public QuestionAndAnswer getObject() {
        return object;
    }

    public boolean isRemoved() {
        return isRemoved;
    }
}
