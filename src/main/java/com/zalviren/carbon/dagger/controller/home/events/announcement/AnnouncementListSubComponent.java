package com.zalviren.carbon.dagger.controller.home.events.announcement;

import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListFragment;

import dagger.Subcomponent;

/**
 * Child of the event landing subcomponent that injects the announcement list.
 */
@Subcomponent(modules = {AnnouncementListModule.class})
public interface AnnouncementListSubComponent {
    void inject(AnnouncementListFragment fragment);
}
