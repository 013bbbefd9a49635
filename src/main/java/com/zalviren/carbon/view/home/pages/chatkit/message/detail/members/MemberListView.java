package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView;

import java.util.List;

public interface MemberListView extends BaseAttendeeListView<AttendeeItem> {

    /**
     * The members the list shows now; the presenter reloads them by id.
     */
    List<AttendeeItem> getLastList();
}
