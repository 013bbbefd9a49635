package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Component;

/**
 * Carries a component that changed or was removed; isNotifyUser tells whether the change was
 * marked to be shown to the user.
 */
public class UpdateComponentEvent {

    private final Component object;

    /**
     * True when the component was deleted.
     */
    private final boolean isRemoved;

    private final boolean isNotifyUser;

    public UpdateComponentEvent(Component object, boolean isRemoved, boolean isNotifyUser) {
        this.object = object;
        this.isRemoved = isRemoved;
        this.isNotifyUser = isNotifyUser;
    }

    public Component getObject() {
        return object;
    }

    public boolean isRemoved() {
        return isRemoved;
    }

    public boolean isNotifyUser() {
        return isNotifyUser;
    }
}
