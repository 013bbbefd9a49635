/*
 * Sets the presenter and telemetry fields of a TogetherEventListFragment from two Dagger
 * providers. Both create overloads give the same injector, the javax.inject one first wrapping
 * each provider. injectMembers reads each provider once per call and passes the values to the
 * static setters, which assign the fields directly, presenter first and telemetry second.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.eventlist;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TogetherEventListFragment_MembersInjector implements MembersInjector<TogetherEventListFragment> {
    private final Provider<TogetherEventListPresenter> presenterProvider;
    private final Provider<CarbonTelemetryListener> telemetryProvider;

    public TogetherEventListFragment_MembersInjector(Provider<TogetherEventListPresenter> presenterProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        this.presenterProvider = presenterProvider;
        this.telemetryProvider = telemetryProvider;
    }

    public static MembersInjector<TogetherEventListFragment> create(Provider<TogetherEventListPresenter> presenterProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        return new TogetherEventListFragment_MembersInjector(presenterProvider, telemetryProvider);
    }

    /**
     * Lets callers holding plain javax.inject providers reach the same constructor.
     */
    public static MembersInjector<TogetherEventListFragment> create(javax.inject.Provider<TogetherEventListPresenter> presenterProvider, javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
        return new TogetherEventListFragment_MembersInjector(Providers.asDaggerProvider(presenterProvider), Providers.asDaggerProvider(telemetryProvider));
    }

    @Override // dagger.MembersInjector
    public void injectMembers(TogetherEventListFragment instance) {
        // Each provider is read once for each injected fragment, so how many instances exist
        // depends on the providers' scopes.
        injectPresenter(instance, presenterProvider.get());
        injectTelemetry(instance, telemetryProvider.get());
    }

    public static void injectPresenter(TogetherEventListFragment instance, TogetherEventListPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Public and static, so either field can be set on its own without a provider.
     */
    public static void injectTelemetry(TogetherEventListFragment instance, CarbonTelemetryListener telemetry) {
        instance.telemetry = telemetry;
    }
}
