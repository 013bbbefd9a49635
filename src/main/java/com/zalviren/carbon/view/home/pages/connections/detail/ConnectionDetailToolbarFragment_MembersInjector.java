/*
 * Writes the two injected dependencies into ConnectionDetailToolbarFragment. injectMembers calls
 * get() on each provider and assigns the results straight to the fragment's fields, which works
 * because those fields are protected and this class is in the same package.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConnectionDetailToolbarFragment_MembersInjector
        implements MembersInjector<ConnectionDetailToolbarFragment> {
    private final Provider<ConnectionDetailPresenter> presenterProvider;

    private final Provider<CarbonTelemetryListener> telemetryProvider;

    public ConnectionDetailToolbarFragment_MembersInjector(
            Provider<ConnectionDetailPresenter> presenterProvider,
            Provider<CarbonTelemetryListener> telemetryProvider) {
        this.presenterProvider = presenterProvider;
        this.telemetryProvider = telemetryProvider;
    }

    public static MembersInjector<ConnectionDetailToolbarFragment> create(
            Provider<ConnectionDetailPresenter> presenterProvider,
            Provider<CarbonTelemetryListener> telemetryProvider) {
        return new ConnectionDetailToolbarFragment_MembersInjector(presenterProvider, telemetryProvider);
    }

    /**
     * Accepts javax.inject providers and wraps each one as a Dagger provider before building the
     * same injector.
     */
    public static MembersInjector<ConnectionDetailToolbarFragment> create(
            javax.inject.Provider<ConnectionDetailPresenter> presenterProvider,
            javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
        return new ConnectionDetailToolbarFragment_MembersInjector(
                Providers.asDaggerProvider(presenterProvider),
                Providers.asDaggerProvider(telemetryProvider));
    }

    @Override
    public void injectMembers(ConnectionDetailToolbarFragment instance) {
        // Presenter first, then telemetry. Each call takes one value from its provider.
        injectPresenter(instance, presenterProvider.get());
        injectTelemetry(instance, telemetryProvider.get());
    }

    public static void injectPresenter(
            ConnectionDetailToolbarFragment instance, ConnectionDetailPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectTelemetry(
            ConnectionDetailToolbarFragment instance, CarbonTelemetryListener telemetry) {
        instance.telemetry = telemetry;
    }
}
