/*
 * Declares the actions an attendee-list fragment asks of its presenter, in addition to the
 * paginated list presenter: connection changes by user id, messaging an event attendee, loading an
 * event's list and resolving a tapped attendee.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenter;

public interface BaseAttendeeListPresenter<AttendeeType extends AttendeeItem,
        AttendeeListViewType extends BaseAttendeeListView<AttendeeType>>
        extends BasePaginatedListFragmentPresenter<AttendeeType, AttendeeListViewType> {

    void addConnection(long userId);

    void contactAttendee(long eventId, long attendeeId, String contactText);

    void executeAttendeeList(long eventId);

    void findConnectionForDetail(AttendeeType attendee);

    void findItemForAction(AttendeeItem attendee, long eventId, boolean openDetail);

    void openMeWithEdit();

    void removeConnection(long userId);
}
