/*
 * A list fragment view of Announcement items, with no added members.
 */
package com.zalviren.carbon.view.home.pages.events.announcements

import com.zalviren.carbon.model.entity.Announcement
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface AnnouncementListView : BaseListFragmentView<Announcement>
