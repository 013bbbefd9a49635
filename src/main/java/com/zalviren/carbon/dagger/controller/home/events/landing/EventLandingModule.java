/*
 * Maps the landing page's presenter interfaces to Impls for EventLandingSubComponent. Its feature
 * children, such as agenda, lists, chat and map, inherit these bindings. The banner and components
 * presenters take only EventInteractor, the live stream toolbar takes no interactor, and the
 * landing and what's-up presenters combine several. None of these inputs is bound here, so each
 * comes from an ancestor component.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.banner.BannerPresenter;
import com.zalviren.carbon.view.home.pages.events.banner.BannerPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsPresenter;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingPresenter;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenter;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenterImpl;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.Provides;

/**
 * Presenters of the event landing page: banners, components, what's up and the live stream detail
 * toolbar. Every method is unscoped, so each request builds a new presenter.
 */
@dagger.Module
public class EventLandingModule {

    /**
     * The banner and components presenters are built the same way from one EventInteractor. They
     * are still separate bindings, so each fragment gets its own type and its own instance.
     */
    @Provides
    BannerPresenter provideBannerPresenter(EventInteractor eventInteractor) {
        return new BannerPresenterImpl(eventInteractor);
    }

    @Provides
    ComponentsPresenter provideComponentsPresenter(EventInteractor eventInteractor) {
        return new ComponentsPresenterImpl(eventInteractor);
    }

    /**
     * Bound under EventLandingPresenter despite the name provideEventHomePresenter; Dagger only
     * looks at the return type. Every child subcomponent inherits this key, so none of them may
     * bind EventLandingPresenter again.
     */
    @Provides
    EventLandingPresenter provideEventHomePresenter(EventInteractor eventInteractor,
                                                    CarbonReviewManager carbonReviewManager,
                                                    OpenUriProvider openUriProvider,
                                                    CarbonTelemetryListener telemetry) {
        return new EventLandingPresenterImpl(eventInteractor, carbonReviewManager, openUriProvider, telemetry);
    }

    /**
     * Receives no event data from the graph. Its only inputs are the URI opener and the telemetry
     * listener.
     */
    @Provides
    LiveStreamDetailToolbarPresenter provideLiveStreamDetailToolbarPresenter(OpenUriProvider openUriProvider,
                                                                             CarbonTelemetryListener telemetry) {
        return new LiveStreamDetailToolbarPresenterImpl(openUriProvider, telemetry);
    }

    @Provides
    WhatsUpPresenter provideWhatsUpPresenter(EventInteractor eventInteractor,
                                             ConnectionInteractor connectionInteractor,
                                             AttendeeInteractor attendeeInteractor) {
        return new WhatsUpPresenterImpl(eventInteractor, connectionInteractor, attendeeInteractor);
    }
}
