/*
 * Filters and binds an attendee list that mixes section-header rows with attendee rows.
 * filterCondition is the per-item test: header rows pass or fail together on the header-selection
 * flag. Attendee rows must first match the search text in one of several profile fields, then pass
 * the lane check, which is either a bookmark test or a match against the selected groups held in
 * groupList. The flags and the lane list are set through the LaneFilterAdapterCallback setters, so
 * they must be set before a filter runs for it to use them. Binding shows headers with the
 * profile's last name and hands attendee rows to the base binder.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.LaneFilterAdapterCallback;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.HeaderViewHolder;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BasePaginatedAttendeeAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;
import java.util.List;

public class AttendeeListAdapter extends BasePaginatedAttendeeAdapter<Attendee>
        implements LaneFilterAdapterCallback<Attendee, Group> {

    /**
     * Holds only the selected lanes from setLaneList; rows are matched with contains, so Group
     * equality decides whether a row's group counts as selected.
     */
    private final ArrayList<Group> groupList = new ArrayList<>();
    private boolean isFavoriteEnabled;
    private boolean isLaneAvailable = false;
    /**
     * Decides whether attendees that belong to no group pass the lane check; it starts as true, so
     * they show by default.
     */
    private boolean isNoLaneActive = true;
    private boolean isSelectAllActive;
    /**
     * Starts as true, so header rows pass the filter until this is turned off.
     */
    private boolean isHeaderSelectionActive = true;

    public AttendeeListAdapter(String name,
                               BaseRecyclerAdapter.ItemClickListener<Attendee> itemClickListener,
                               BaseRecyclerAdapter.ItemClickListener<Attendee> addClickListener) {
        // Starts with a new empty item list.
        super(name, new ArrayList<>(), itemClickListener, addClickListener);
    }

    @SuppressWarnings("SameReturnValue")
    private boolean checkHeaderCondition(Attendee item) {
        // Header rows pass or fail as a group, whatever the header item holds.
        return isHeaderSelectionActive;
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    private boolean checkTextCondition(Attendee item, String query) {
        // An empty query matches every row; a non-empty query must be found in at least one
        // profile field.
        boolean result = true;

        if (TextUtilsFrame.isNotEmpty(query)) {
            result = false;
            Profile profile = item.getProfile();
            // Fields are tried in order and the first hit ends the search; for example, a query
            // found only in the company reaches the fourth branch and returns true.
            if (TextUtilsFrame.safeContains(profile.getFirstName(), query)) {
                result = true;
            } else if (TextUtilsFrame.safeContains(profile.getLastName(), query)) {
                result = true;
            } else if (TextUtilsFrame.safeContains(profile.getFullName(), query)) {
                result = true;
            } else if (TextUtilsFrame.safeContains(profile.getCompany(), query)) {
                result = true;
            } else if (TextUtilsFrame.safeContains(profile.getTitle(), query)) {
                result = true;
            } else if (TextUtilsFrame.safeContains(profile.getPlaceAddress(), query)) {
                result = true;
            } else if (TextUtilsFrame.safeContains(profile.getBio(), query)) {
                result = true;
            }
        }

        return result;
    }

    @Override
    @SuppressWarnings({"BooleanMethodIsAlwaysInverted"})
    public boolean checkLaneCondition(Attendee item) {
        boolean result = true;

        // Favorite mode takes precedence over the lane filter: only rows whose connection is
        // bookmarked pass, and rows with no connection fail.
        if (isFavoriteEnabled) {
            Connection connection = item.getConnection();
            if (connection != null) {
                result = connection.isBookmarked();
            } else {
                result = false;
            }
        } else if (isLaneAvailable && !isSelectAllActive) {
            List<Group> groupList = item.getGroups();
            // Rows with no groups are decided by isNoLaneActive rather than by the lane list.
            if (ListUtils.isListEmpty(groupList)) {
                result = isNoLaneActive;
            } else {
                result = false;
                // A row passes if any of its groups is among the selected lanes. For example,
                // groups {A, B} against selected {B} passes on B and stops looking. The local list
                // shadows the field, hence this.groupList.
                for (Group addedLane : groupList) {
                    if (this.groupList.contains(addedLane)) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    @Override
    protected synchronized boolean filterCondition(Attendee item, String query) {
        boolean result;

        // list item type 1 is a section header
        if (item.getListItemType() == 1) {
            result = checkHeaderCondition(item);
        } else {
            if (checkTextCondition(item, query)) {
                result = checkLaneCondition(item);
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    protected void checkFilteredList(ArrayList<Attendee> filteredList) {
        super.checkFilteredList(filteredList);
        // The base handling runs first, then ListItemHelper receives the same filtered list.
        ListItemHelper.checkFilteredList(filteredList);
    }

    public synchronized boolean checkItemExists(Attendee item, String query) {
        // Tests one item against the current query and filter flags without refiltering the
        // adapter.
        return filterCondition(item, query);
    }

    @Override
    public ArrayList<Group> getLaneList() {
        return groupList;
    }

    @Override
    public boolean isFavoriteEnabled() {
        return isFavoriteEnabled;
    }

    public boolean isHeaderSelectionActive() {
        return isHeaderSelectionActive;
    }

    @Override
    public boolean isLaneAvailable() {
        return isLaneAvailable;
    }

    @Override
    public boolean isNoLaneActive() {
        return isNoLaneActive;
    }

    @Override
    public boolean isSelectAllActive() {
        return isSelectAllActive;
    }

    @Override
    public void setFavoriteEnabled(boolean favoriteEnabled) {
        isFavoriteEnabled = favoriteEnabled;
    }

    public void setHeaderSelectionActive(boolean headerSelectionActive) {
        isHeaderSelectionActive = headerSelectionActive;
    }

    @Override
    public void setLaneAvailable(boolean laneAvailable) {
        isLaneAvailable = laneAvailable;
    }

    @Override
    public void setLaneList(ArrayList<Group> lanes) {
        // Replaces the lane list instead of appending to it; a null argument leaves the list
        // empty.
        groupList.clear();
        if (lanes != null) {
            for (Group lane : lanes) {
                // Lanes flagged as not selected are dropped, so checkLaneCondition compares rows
                // only against the active selection.
                if (!lane.isNotSelected()) {
                    groupList.add(lane);
                }
            }
        }
    }

    @Override
    public void setNoLaneActive(boolean noLaneActive) {
        isNoLaneActive = noLaneActive;
    }

    @Override
    public void setSelectAllActive(boolean selectAllActive) {
        isSelectAllActive = selectAllActive;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        Attendee item = itemList.get(position);
        // 1: section header, 2: attendee row
        switch (item.getListItemType()) {
            case 1:
                // The holder for a type 1 row must be a HeaderViewHolder; any other holder class
                // makes this cast throw.
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                Profile profile = item.getProfile();
                TextView textHeader = headerViewHolder.textHeader;
                // A header row carries its label in the profile's last-name field.
                textHeader.setText(profile.getLastName());
                textHeader.setAllCaps(true);
                textHeader.setTypeface(textHeader.getTypeface(), Typeface.BOLD);
                textHeader.setTextColor(ResourceHelper.getColorIntById(R.color.black));
                break;
            case 2:
                super.onBindViewHolder(holder, position);
                break;
        }
    }
}
