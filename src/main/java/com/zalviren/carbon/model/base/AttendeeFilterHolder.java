package com.zalviren.carbon.model.base;

import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi;

import java.util.ArrayList;
import java.util.List;

/**
 * What the attendee filter popup shows: the filter counts from the backend, the groups with their
 * counts, and the favorite, no-group and total counts.
 */
public class AttendeeFilterHolder {

    private final List<AttendeeFilterJsonApi> attendeeFilterJsonApiList;

    private final ArrayList<Group> groupList;

    private final int favoriteCount;

    /**
     * The count of attendees in no group.
     */
    private final int noTrackItemCount;

    private final int totalCount;

    public AttendeeFilterHolder(List<AttendeeFilterJsonApi> attendeeFilterJsonApiList, ArrayList<Group> groupList,
                                int favoriteCount, int noTrackItemCount, int totalCount) {
        this.attendeeFilterJsonApiList = attendeeFilterJsonApiList;
        this.groupList = groupList;
        this.favoriteCount = favoriteCount;
        this.noTrackItemCount = noTrackItemCount;
        this.totalCount = totalCount;
    }

    public List<AttendeeFilterJsonApi> getAttendeeFilterJsonApiList() {
        return attendeeFilterJsonApiList;
    }

    public ArrayList<Group> getGroupList() {
        return groupList;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getNoTrackItemCount() {
        return noTrackItemCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
