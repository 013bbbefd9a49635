package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Item;

/**
 * Carries a list item that changed or was removed.
 */
public class UpdateListItemEvent {

    private final Item object;

    /**
     * True when the object was deleted.
     */
    private final boolean isRemoved;

    public UpdateListItemEvent(Item object) {
        this(object, false);
    }

    public UpdateListItemEvent(Item object, boolean isRemoved) {
        this.object = object;
        this.isRemoved = isRemoved;
    }

    public Item getObject() {
        return object;
    }

    public boolean isRemoved() {
        return isRemoved;
    }
}
