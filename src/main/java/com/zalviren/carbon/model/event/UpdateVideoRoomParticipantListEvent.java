package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.AttendeeItem;
import java.util.List;

/**
 * Carries the current participants of a video room to its participant list.
 */
public class UpdateVideoRoomParticipantListEvent {

    private final List<AttendeeItem> object;

    public UpdateVideoRoomParticipantListEvent(List<AttendeeItem> object) {
        this.object = object;
    }

    public List<AttendeeItem> getObject() {
        return object;
    }
}
