package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Session;

/**
 * Carries a session that changed or was removed; isNotifyUser tells whether the change was marked
 * to be shown to the user.
 */
public class UpdateSessionEvent {

    private final Session object;

    /**
     * True when the session was deleted.
     */
    private final boolean isRemoved;

    private final boolean isNotifyUser;

    public UpdateSessionEvent(Session object) {
        this(object, false);
    }

    public UpdateSessionEvent(Session object, boolean isRemoved) {
        this(object, isRemoved, false);
    }

    public UpdateSessionEvent(Session object, boolean isRemoved, boolean isNotifyUser) {
        this.object = object;
        this.isRemoved = isRemoved;
        this.isNotifyUser = isNotifyUser;
    }

    public Session getObject() {
        return object;
    }

    public boolean isRemoved() {
        return isRemoved;
    }

    public boolean isNotifyUser() {
        return isNotifyUser;
    }
}
