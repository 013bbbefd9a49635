/*
 * View contract for the meeting list, adding the timezone that item times are formatted in.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import com.zalviren.carbon.model.entity.Meeting;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

public interface MeetingListView extends BaseListFragmentView<Meeting> {
    String getTimezone();
}
