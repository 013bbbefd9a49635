package com.zalviren.carbon.dagger.controller.home.events.followus;

import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListFragment;

import dagger.Subcomponent;

/**
 * Child of the event landing subcomponent that injects the follow-us list.
 */
@Subcomponent(modules = {FollowUsListModule.class})
public interface FollowUsListSubComponent {
    void inject(FollowUsListFragment fragment);
}
