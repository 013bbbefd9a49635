/*
 * Binds each events-page presenter interface to its implementation for injection. Six of the seven
 * bindings take the EventInteractor the graph supplies and pass it into the implementation's
 * constructor; the toolbar presenter for the plain events page needs none. Every method builds a
 * new object on each call, and nothing here caches them.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.EventsToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.EventsToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenterImpl;

import dagger.Provides;

@dagger.Module
public class EventsModule {

    @Provides
    EventsHomeToolbarPresenter provideEventsHomeToolbarPresenter(EventInteractor eventInteractor) {
        return new EventsHomeToolbarPresenterImpl(eventInteractor);
    }

    /**
     * Takes no parameters, so its factory holds only the module and needs no interactor provider.
     */
    @Provides
    EventsToolbarPresenter provideEventsToolbarPresenter() {
        return new EventsToolbarPresenterImpl();
    }

    /**
     * Returns the interface type, so code injecting FeaturedEventListPresenter receives a
     * FeaturedEventListPresenterImpl without naming it.
     */
    @Provides
    FeaturedEventListPresenter provideFeaturedListPresenter(EventInteractor interactor) {
        return new FeaturedEventListPresenterImpl(interactor);
    }

    @Provides
    UpcomingEventListPresenter provideUpcomingEventListPresenter(EventInteractor interactor) {
        return new UpcomingEventListPresenterImpl(interactor);
    }

    @Provides
    PastEventListPresenter providePastEventListPresenter(EventInteractor interactor) {
        return new PastEventListPresenterImpl(interactor);
    }

    /**
     * EventsModule_ProvideCommunityListFragmentPresenterFactory calls this method by name, so
     * renaming it breaks that call unless the factory is changed to match.
     */
    @Provides
    CommunityListPresenter provideCommunityListFragmentPresenter(EventInteractor interactor) {
        return new CommunityListPresenterImpl(interactor);
    }

    @Provides
    MyEventListPresenter provideMyEventListPresenter(EventInteractor interactor) {
        return new MyEventListPresenterImpl(interactor);
    }
}
