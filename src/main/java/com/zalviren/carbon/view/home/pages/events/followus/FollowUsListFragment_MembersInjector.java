/*
 * Fills a FollowUsListFragment's presenter and telemetry listener from two stored providers.
 * injectMembers calls get on each in turn and passes the result to a static inject method that
 * assigns the field. Those methods can also be called separately to set just one field. The fields
 * must be accessible from this class, so they cannot be private.
 */
package com.zalviren.carbon.view.home.pages.events.followus;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FollowUsListFragment_MembersInjector implements MembersInjector<FollowUsListFragment> {
    /**
     * Both providers are kept unchanged from construction; a null one only fails when
     * injectMembers calls get on it.
     */
    private final Provider<FollowUsListPresenter> presenterFollowUsListProvider;

    private final Provider<CarbonTelemetryListener> telemetryProvider;

    public FollowUsListFragment_MembersInjector(Provider<FollowUsListPresenter> presenterFollowUsListProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        this.presenterFollowUsListProvider = presenterFollowUsListProvider;
        this.telemetryProvider = telemetryProvider;
    }

    public static MembersInjector<FollowUsListFragment> create(Provider<FollowUsListPresenter> presenterFollowUsListProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        return new FollowUsListFragment_MembersInjector(presenterFollowUsListProvider, telemetryProvider);
    }

    public static MembersInjector<FollowUsListFragment> create(javax.inject.Provider<FollowUsListPresenter> presenterFollowUsListProvider, javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
        // javax.inject.Provider overload; each argument passes through Providers.asDaggerProvider to match the
        // constructor's parameter types.
        return new FollowUsListFragment_MembersInjector(Providers.asDaggerProvider(presenterFollowUsListProvider), Providers.asDaggerProvider(telemetryProvider));
    }

    @Override
    public void injectMembers(FollowUsListFragment instance) {
        // The presenter is set first and telemetry second. An exception from the telemetry get
        // leaves the new presenter in place. Each call re-queries both providers and overwrites
        // both fields.
        injectPresenterFollowUsList(instance, presenterFollowUsListProvider.get());
        injectTelemetry(instance, telemetryProvider.get());
    }

    public static void injectPresenterFollowUsList(FollowUsListFragment instance,
        FollowUsListPresenter presenterFollowUsList) {
        instance.presenterFollowUsList = presenterFollowUsList;
    }

    public static void injectTelemetry(FollowUsListFragment instance, CarbonTelemetryListener telemetry) {
        instance.telemetry = telemetry;
    }
}
