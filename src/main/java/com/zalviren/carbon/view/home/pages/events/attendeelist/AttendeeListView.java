/*
 * Defines what the attendee list presenter needs from its screen. It pushes the title, toolbar,
 * filter groups and filter popup to the screen, and reads back the filter, favorite and header
 * state it uses to build requests and headers.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import com.zalviren.carbon.model.base.AttendeeFilterHolder;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListView;

import java.util.ArrayList;

public interface AttendeeListView extends BasePaginatedAttendeeListView<Attendee> {
    void setupToolbar(String title, ArrayList<Group> groupList, boolean isFilterEnabled);
    void showFilterWindow(String title, AttendeeFilterHolder attendeeFilterHolder);

    boolean isFavoriteEnabled();
    boolean isHeaderSelectionActive();

    /**
     * Read when a first-page request is built without a next-page URL.
     */
    ArrayList<Group> getLastActiveFilterList();

    void setUpFilter(String title, ArrayList<Group> groupList);
    void setupTitle(String title);

    /**
     * Asked only when the own attendee is stored locally. The answer feeds the header-building
     * step.
     */
    boolean checkMyselfExists(Attendee attendee);
}
