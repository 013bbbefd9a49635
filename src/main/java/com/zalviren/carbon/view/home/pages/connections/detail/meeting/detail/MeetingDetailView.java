/*
 * View contract for one meeting's detail screen: fill it from a Meeting, remove itself, and supply
 * the timezone used for display.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import com.zalviren.carbon.model.entity.Meeting;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface MeetingDetailView extends BaseToolbarFragmentView {
    void setupView(Meeting meeting);

    void removeSelf();

    String getTimezone();
}
