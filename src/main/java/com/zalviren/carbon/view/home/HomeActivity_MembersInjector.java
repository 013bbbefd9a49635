/*
 * Fills the presenter, openUriProvider, reviewManager and telemetry fields of a HomeActivity from
 * four providers held by the injector. Callers build the injector with either create overload,
 * then call injectMembers once for each activity instance. Each field is assigned by a static
 * helper that writes the value straight into the activity. These fields must be visible from this
 * package, since they are set by direct assignment rather than through setters.
 */
package com.zalviren.carbon.view.home;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
    private final Provider<HomeActivityPresenter> presenterProvider;
    private final Provider<OpenUriProvider> openUriProvider;

    private final Provider<CarbonReviewManager> reviewManagerProvider;

    private final Provider<CarbonTelemetryListener> telemetryProvider;

    public HomeActivity_MembersInjector(Provider<HomeActivityPresenter> presenterProvider, Provider<OpenUriProvider> openUriProvider, Provider<CarbonReviewManager> reviewManagerProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        this.presenterProvider = presenterProvider;
        this.openUriProvider = openUriProvider;
        this.reviewManagerProvider = reviewManagerProvider;
        this.telemetryProvider = telemetryProvider;
    }

    public static MembersInjector<HomeActivity> create(Provider<HomeActivityPresenter> presenterProvider, Provider<OpenUriProvider> openUriProvider, Provider<CarbonReviewManager> reviewManagerProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        return new HomeActivity_MembersInjector(presenterProvider, openUriProvider, reviewManagerProvider, telemetryProvider);
    }

    /**
     * Accepts javax.inject providers and wraps each one with Providers.asDaggerProvider, so that
     * the single constructor, which takes only dagger.internal providers, can be reused.
     */
    public static MembersInjector<HomeActivity> create(javax.inject.Provider<HomeActivityPresenter> presenterProvider, javax.inject.Provider<OpenUriProvider> openUriProvider, javax.inject.Provider<CarbonReviewManager> reviewManagerProvider, javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
        return new HomeActivity_MembersInjector(Providers.asDaggerProvider(presenterProvider), Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(reviewManagerProvider), Providers.asDaggerProvider(telemetryProvider));
    }

    /**
     * Calls get() on each provider exactly once per call and assigns in a fixed order: presenter,
     * open-URI provider, review manager, telemetry. If a get() throws, the fields already assigned
     * stay set and the later ones are left untouched.
     */
    @Override
    public void injectMembers(HomeActivity instance) {
        injectPresenter(instance, presenterProvider.get());
        injectOpenUriProvider(instance, openUriProvider.get());
        injectReviewManager(instance, reviewManagerProvider.get());
        injectTelemetry(instance, telemetryProvider.get());
    }

    /**
     * Static, so a single field can be set without an injector instance; it overwrites any earlier
     * value.
     */
    public static void injectPresenter(HomeActivity instance, HomeActivityPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectOpenUriProvider(HomeActivity instance, OpenUriProvider openUriProvider) {
        instance.openUriProvider = openUriProvider;
    }

    public static void injectReviewManager(HomeActivity instance, CarbonReviewManager reviewManager) {
        instance.reviewManager = reviewManager;
    }

    public static void injectTelemetry(HomeActivity instance, CarbonTelemetryListener Telemetry) {
        instance.telemetry = Telemetry;
    }
}
