package com.zalviren.carbon.dagger.controller.home.events.attendeelist;

import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment;

import dagger.Subcomponent;

/**
 * Child of the event landing subcomponent that injects the attendee list.
 */
@Subcomponent(modules = {AttendeeListModule.class})
public interface AttendeeListSubComponent {
    void inject(AttendeeListFragment fragment);
}
