/*
 * Filters a list of connections for a recycler view by search text and by selected lanes (groups).
 * Header rows (type 1) pass or fail together through the header-selection flag. Other rows must
 * match the search query. When lanes are enabled and some are selected, a row must also belong,
 * through one of its attendee records, to an event whose group is in the selected list.
 * setLaneList fills that list, and a swipe-dismiss is forwarded to a separate listener.
 */
package com.zalviren.carbon.view.home.pages.connections.main.adapter;

import com.zalviren.carbon.model.base.LaneFilterAdapterCallback;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class ConnectionAdapter extends BaseAttendeeAdapter<Connection> implements LaneFilterAdapterCallback<Connection, Group> {

    /**
     * Holds only the groups that were selected when setLaneList last ran. checkLaneCondition
     * matches against it with contains, so it relies on Group equality, and an empty list lets
     * every item pass.
     */
    private final ArrayList<Group> groupList = new ArrayList<>();

    /**
     * Receives swipe-dismiss events from onItemDismiss; it is separate from the click and action
     * listeners given to the base class.
     */
    private final BaseRecyclerAdapter.ItemClickListener<Connection> itemDismissListener;
    private boolean isSelectAllActive;
    /**
     * Starts false, so lane filtering is off until setLaneAvailable(true) is called.
     */
    private boolean isTrackAvailable = false;
    private boolean isNoTrackActive = true;
    /**
     * Starts true, so header rows are shown until setHeaderSelectionActive(false) is called.
     */
    private boolean isHeaderSelectionActive = true;

    public ConnectionAdapter(String searchQuery, BaseRecyclerAdapter.ItemClickListener<Connection> itemClickListener, BaseRecyclerAdapter.ItemClickListener<Connection> actionClickListener, BaseRecyclerAdapter.ItemClickListener<Connection> itemDismissListener) {
        // Starts with an empty backing list; items arrive later through the base adapter.
        super(searchQuery, new ArrayList<>(), itemClickListener, actionClickListener);
        this.itemDismissListener = itemDismissListener;
    }

    @Override
    protected synchronized boolean filterCondition(Connection item, String searchQuery) {
        // list item type 1 is a header row
        if (item.getListItemType() == 1) {
            // Header rows skip the search and lane checks, so whether a header is visible depends
            // only on the header flag.
            return checkHeaderCondition(item);
        } else {
            // Search is checked first, so the Realm lookup in checkLaneCondition runs only for
            // rows that already match the query.
            return ConnectionHelper.checkSearchCondition(item, searchQuery) && checkLaneCondition(item);
        }
    }

    @Override
    public boolean checkLaneCondition(Connection item) {
        // Either this guard or the next returns true, so with lanes off or no lane selected
        // nothing is filtered out by lane.
        if (!isTrackAvailable)
            return true;

        if (ListUtils.isListEmpty(groupList))
            return true;

        // Opens a Realm instance for this check only; try-with-resources closes it on every return
        // path, including the early true from inside the loop.
        try (Realm realm = Realm.getDefaultInstance()) {
            // Each attendee record of the profile leads through its component to an event, and the
            // first event that maps to a selected group makes the item pass. Example: if the
            // profile has records for events A and B and only B's group is selected, the loop
            // returns true on B.
            RealmResults<Attendee> attendeeList = AttendeeHelper.getAttendeeListByProfileIdFromRealm(realm, item.getProfile().getId());
            if (ListUtils.isListNotEmpty(attendeeList)) {
                for (int i = 0, size = attendeeList.size(); i < size; i++) {
                    Attendee eachItem = attendeeList.get(i);
                    if (eachItem != null) {
                        Component component = eachItem.getComponent(realm);
                        if (component != null) {
                            Event event = component.getEvent(realm);
                            if (event != null) {
                                // A new Group is built from the event for each record, so the
                                // contains check depends on Group's equals and not on identity.
                                Group group = ConnectionHelper.createGroupFromEvent(event);
                                if (groupList.contains(group)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            // Also reached when the profile has no attendee records, so such connections are
            // hidden whenever a lane filter is active.
            return false;
        }
    }

    private boolean checkHeaderCondition(Connection item) {
        return isHeaderSelectionActive;
    }

    @Override
    protected void checkFilteredList(ArrayList<Connection> filteredList) {
        super.checkFilteredList(filteredList);
        // Runs after the base check and passes the same filtered list to the shared list-item
        // helper.
        ListItemHelper.checkFilteredList(filteredList);
    }

    @Override
    public ArrayList<Group> getLaneList() {
        // Returns the internal list itself, not a copy, so changes made by the caller affect
        // filtering.
        return groupList;
    }

    @Override
    public void setLaneList(ArrayList<Group> list) {
        // Clears first so each call replaces the selection; a null list leaves no lane selected,
        // which makes checkLaneCondition pass everything.
        groupList.clear();
        if (list != null)
            for (int i = 0, size = list.size(); i < size; i++) {
                Group group = list.get(i);
                // Keeps only groups that are not flagged as unselected.
                if (!group.isNotSelected())
                    groupList.add(group);
            }
    }

    public boolean isHeaderSelectionActive() {
        return isHeaderSelectionActive;
    }

    @Override
    public boolean isLaneAvailable() {
        return isTrackAvailable;
    }

    @Override
    public boolean isNoLaneActive() {
        return isNoTrackActive;
    }

    @Override
    public boolean isSelectAllActive() {
        return isSelectAllActive;
    }

    @Override
    public boolean onItemDismiss(int position) {
        // Hands the position, the dismiss listener and itemList to
        // ListUtils.makeOnItemClickForList, and always reports the dismiss as handled.
        ListUtils.makeOnItemClickForList(position, itemDismissListener, itemList);
        return true;
    }

    public void setHeaderSelectionActive(boolean headerSelectionActive) {
        isHeaderSelectionActive = headerSelectionActive;
    }

    @Override
    public void setLaneAvailable(boolean laneAvailable) {
        isTrackAvailable = laneAvailable;
    }

    @Override
    public void setNoLaneActive(boolean noTrackActive) {
        isNoTrackActive = noTrackActive;
    }

    @Override
    public void setSelectAllActive(boolean selectAllActive) {
        isSelectAllActive = selectAllActive;
    }
}
