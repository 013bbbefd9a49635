/*
 * Declares how the search toolbar presenter is built: one Dagger provider method takes five
 * injected collaborators and returns them wrapped in GlobalSearchToolbarPresenterImpl, exposed
 * only as the GlobalSearchToolbarPresenter interface.
 */
package com.zalviren.carbon.dagger.controller.home.events.globalsearch;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenterImpl;

import dagger.Provides;

@dagger.Module
public class GlobalSearchModule {

    /**
     * Dagger supplies each argument from the graph, and anything that asks for
     * GlobalSearchToolbarPresenter receives this implementation.
     */
    @Provides
    GlobalSearchToolbarPresenter provideGlobalSearchToolbarPresenter(EventInteractor eventInteractor,
                                                                     SessionInteractor sessionInteractor,
                                                                     ConnectionInteractor connectionInteractor,
                                                                     AttendeeInteractor attendeeInteractor,
                                                                     CarbonTelemetryListener carbonTelemetryListener) {
        // Builds a new instance on every call and passes the arguments in the order they arrive,
        // so any change to the constructor's parameter order must be matched here.
        return new GlobalSearchToolbarPresenterImpl(eventInteractor, sessionInteractor, connectionInteractor,
            attendeeInteractor, carbonTelemetryListener);
    }

}
