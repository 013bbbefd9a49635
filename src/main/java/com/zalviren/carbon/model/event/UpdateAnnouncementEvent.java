package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Announcement;

/**
 * Carries an announcement that changed or was removed.
 */
public class UpdateAnnouncementEvent {

    private final Announcement object;

    /**
     * True when the object was deleted.
     */
    private final boolean isRemoved;

    public UpdateAnnouncementEvent(Announcement object) {
        this(object, false);
    }

    public UpdateAnnouncementEvent(Announcement object, boolean isRemoved) {
        this.object = object;
        this.isRemoved = isRemoved;
    }

    public Announcement getObject() {
        return object;
    }

    public boolean isRemoved() {
        return isRemoved;
    }
}
