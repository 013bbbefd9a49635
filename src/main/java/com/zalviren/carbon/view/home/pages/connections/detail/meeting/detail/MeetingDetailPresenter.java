/*
 * Three calls address a meeting by its id, while both share overloads take the Meeting object
 * itself, one of them also taking a timezone string.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import com.zalviren.carbon.model.entity.Meeting;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

/**
 * Presenter contract for one meeting's detail: load, note, cancel and share.
 */
public interface MeetingDetailPresenter extends BaseToolbarFragmentPresenter<MeetingDetailView> {

    void updateMeetingNote(long meetingId, String note);

    void cancelMeeting(long meetingId);

    void executeMeetingDetail(long meetingId);

    void share(Meeting meeting);

    void share(Meeting meeting, String timezone);
}
