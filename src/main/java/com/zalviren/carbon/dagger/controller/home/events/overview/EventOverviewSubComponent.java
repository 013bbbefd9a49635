package com.zalviren.carbon.dagger.controller.home.events.overview;

import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;

import dagger.Subcomponent;

/**
 * Injects the event overview screen. It is created both by the events subcomponent and by the
 * event landing subcomponent.
 */
@Subcomponent(modules = {EventOverviewModule.class})
public interface EventOverviewSubComponent {
    void inject(EventOverviewFragment fragment);
}
