package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.base.ListItem;
import com.drarerex.frame.model.SelectionItemCallback;

import java.util.List;

/**
 * A row of an attendee list: an attendee, a video room participant or moderator. Rows of list
 * item type 1 are headers, rows of type 2 are people. Declared in Java so that Kotlin callers can
 * use both the accessors and the property syntax.
 */
public interface AttendeeItem extends SelectionItemCallback, ListItem {

    long getId();

    Profile getProfile();

    void setProfile(@Nullable Profile profile);

    boolean isPending();

    boolean isFriend();

    boolean isSourceMyself();

    int getListItemType();

    void setListItemType(int listItemType);

    List<Group> getGroups();

    /**
     * Inactive attendees can only be contacted, not connected with.
     */
    default boolean isActive() {
        return true;
    }

    default boolean isBanned() {
        return false;
    }
}
