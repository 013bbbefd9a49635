/*
 * Presenter contract for the announcement list, which the fragment calls with its componentId to
 * load announcements.
 */
package com.zalviren.carbon.view.home.pages.events.announcements

import com.zalviren.carbon.model.entity.Announcement
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface AnnouncementListPresenter : BaseListFragmentPresenter<Announcement, AnnouncementListView> {

    fun executeAnnouncementList(componentId: Long)
}
