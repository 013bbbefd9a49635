/*
 * Declares the injector for the events tab. It fills the tab, its home toolbar, the featured, my,
 * past, upcoming and community lists and the learn-more toolbar from EventsModule and the parent
 * graph. It also opens two children, overview and search, which inherit every binding visible
 * here.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent;
import com.zalviren.carbon.view.event.learnmore.LearnMoreToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.EventsFragment;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListFragment;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment;

import dagger.Subcomponent;

/**
 * Child of the home controller component that injects the events tab and creates the overview and
 * search children.
 */
@Subcomponent(modules = {EventsModule.class})
public interface EventsSubComponent {
    // The caller passes the module instance, and Dagger uses that instance for the child's
    // providers. Each call returns a new child component.
    EventOverviewSubComponent createEventOverviewSubComponent(EventOverviewModule module);

    SearchSubComponent createSearchSubComponent(SearchModule module);

    void inject(EventsFragment fragment);

    void inject(EventsHomeToolbarFragment fragment);

    void inject(FeaturedEventListFragment fragment);

    void inject(MyEventListFragment fragment);

    void inject(PastEventListFragment fragment);

    void inject(UpcomingEventListFragment fragment);

    void inject(CommunityListFragment fragment);

    void inject(LearnMoreToolbarFragment fragment);
}
