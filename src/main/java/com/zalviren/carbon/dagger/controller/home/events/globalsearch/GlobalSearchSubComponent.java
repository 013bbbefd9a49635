package com.zalviren.carbon.dagger.controller.home.events.globalsearch;

import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment;

import dagger.Subcomponent;

/**
 * Child of the event landing subcomponent that injects the in-event search toolbar.
 */
@Subcomponent(modules = {GlobalSearchModule.class})
public interface GlobalSearchSubComponent {
    void inject(GlobalSearchToolbarFragment fragment);
}
