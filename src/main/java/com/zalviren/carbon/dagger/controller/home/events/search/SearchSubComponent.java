package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.view.home.pages.events.search.SearchFragment;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragment;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment;

import dagger.Subcomponent;

/**
 * Child of the events subcomponent that injects the event search screen, its result lists and the
 * access code dialog.
 */
@Subcomponent(modules = {SearchModule.class})
public interface SearchSubComponent {
    void inject(SearchFragment fragment);

    void inject(SearchPastEventListFragment fragment);

    void inject(SearchUpcomingEventListFragment fragment);

    void inject(AccessCodeDialogFragment fragment);
}
