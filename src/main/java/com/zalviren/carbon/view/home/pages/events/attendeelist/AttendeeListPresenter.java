/*
 * Presenter contract for the attendee list, adding search, query, filter pop-up and reordering
 * calls to the paginated presenter for Attendee items shown through AttendeeListView.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListPresenter;

import java.util.ArrayList;

public interface AttendeeListPresenter extends BasePaginatedAttendeeListPresenter<Attendee, AttendeeListView> {

    void executeFetchingFilterPopUpProperties(String currentTab, ArrayList<Group> currentSelectedFilter);

    void search(String term);

    /**
     * Overload of search that takes an extra int argument.
     */
    void search(String term, int tip);

    void setQuery(String term);

    /**
     * Receives a merged ArrayList of attendees together with the selected tab index.
     */
    void updateOrder(ArrayList<Attendee> mergedList, int selectedTab);
}
