/*
 * Sets an EventLandingFragment's four dependencies: the presenter, the open-URI provider, the
 * review manager and the telemetry listener. The injector keeps one final provider per dependency,
 * received through the constructor or a create overload. injectMembers pulls a value from each
 * provider and passes it to a matching static inject method, which assigns the field. Any of those
 * methods can also be called alone to replace one field. Since this class writes the fields
 * directly, none of them can be private in EventLandingFragment.
 */
package com.zalviren.carbon.view.home.pages.events.landing;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventLandingFragment_MembersInjector implements MembersInjector<EventLandingFragment> {
    /**
     * No null checks are made on the four providers; a null provider surfaces as a
     * NullPointerException when injectMembers reaches its get call.
     */
    private final Provider<EventLandingPresenter> presenterEventLandingProvider;

    private final Provider<OpenUriProvider> openUriProvider;

    private final Provider<CarbonReviewManager> reviewManagerProvider;

    private final Provider<CarbonTelemetryListener> telemetryProvider;

    public EventLandingFragment_MembersInjector(Provider<EventLandingPresenter> presenterEventLandingProvider, Provider<OpenUriProvider> openUriProvider, Provider<CarbonReviewManager> reviewManagerProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        this.presenterEventLandingProvider = presenterEventLandingProvider;
        this.openUriProvider = openUriProvider;
        this.reviewManagerProvider = reviewManagerProvider;
        this.telemetryProvider = telemetryProvider;
    }

    public static MembersInjector<EventLandingFragment> create(Provider<EventLandingPresenter> presenterEventLandingProvider, Provider<OpenUriProvider> openUriProvider, Provider<CarbonReviewManager> reviewManagerProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        return new EventLandingFragment_MembersInjector(presenterEventLandingProvider, openUriProvider, reviewManagerProvider, telemetryProvider);
    }

    public static MembersInjector<EventLandingFragment> create(javax.inject.Provider<EventLandingPresenter> presenterEventLandingProvider, javax.inject.Provider<OpenUriProvider> openUriProvider, javax.inject.Provider<CarbonReviewManager> reviewManagerProvider, javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
        // Overload taking javax.inject.Provider; Providers.asDaggerProvider must return the
        // dagger.internal.Provider each constructor parameter expects.
        return new EventLandingFragment_MembersInjector(Providers.asDaggerProvider(presenterEventLandingProvider), Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(reviewManagerProvider), Providers.asDaggerProvider(telemetryProvider));
    }

    @Override
    public void injectMembers(EventLandingFragment instance) {
        // Fields are written in the order presenter, open-URI provider, review manager, telemetry.
        // If the review manager's get throws, the first two fields are already set and the last
        // two keep their old values. Every call fetches again from all four providers, so repeated
        // injection overwrites each field. Whether the new value is the same object depends on the
        // provider.
        injectPresenterEventLanding(instance, presenterEventLandingProvider.get());
        injectOpenUriProvider(instance, openUriProvider.get());
        injectReviewManager(instance, reviewManagerProvider.get());
        injectTelemetry(instance, telemetryProvider.get());
    }

    public static void injectOpenUriProvider(EventLandingFragment instance,
        OpenUriProvider openUriProvider) {
        instance.openUriProvider = openUriProvider;
    }

    public static void injectPresenterEventLanding(EventLandingFragment instance,
        EventLandingPresenter presenterEventLanding) {
        instance.presenterEventLanding = presenterEventLanding;
    }

    /**
     * Stores the given review manager as is, with no null check.
     */
    public static void injectReviewManager(EventLandingFragment instance,
        CarbonReviewManager reviewManager) {
        instance.reviewManager = reviewManager;
    }

    public static void injectTelemetry(EventLandingFragment instance,
        CarbonTelemetryListener telemetry) {
        instance.telemetry = telemetry;
    }
}
