/*
 * Callbacks the attendee-list presenter drives on its paginated fragment: a user dialog or action
 * check for a chosen item, going home, opening connection detail, and updating or removing one
 * row.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView;

public interface BaseAttendeeListView<AttendeeType extends AttendeeItem>
        extends BasePaginatedListFragmentView<AttendeeType> {
    void checkAction(AttendeeItem attendeeItem);

    void goToHome();

    void openConnectionDetail(long connectionId);

    void openUserDialog(AttendeeItem attendeeItem, long attendeeId);

    void updateAttendee(AttendeeItem attendeeItem, boolean removed);
}
