/*
 * Gives a LinkedVideoRoomListFragment its presenter and telemetry listener. The providers come in
 * through the constructor or a create overload and are kept for the injector's lifetime. Each
 * injectMembers call fetches one value from each provider and writes it through a static inject
 * method. Those methods also let a caller set one field alone. The fragment's fields cannot be
 * private, since this class assigns them directly.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LinkedVideoRoomListFragment_MembersInjector implements MembersInjector<LinkedVideoRoomListFragment> {
    /**
     * Not checked for null here; a missing provider surfaces as a NullPointerException inside
     * injectMembers.
     */
    private final Provider<LinkedVideoRoomListPresenter> linkedVideoRoomListPresenterProvider;

    private final Provider<CarbonTelemetryListener> telemetryProvider;

    public LinkedVideoRoomListFragment_MembersInjector(Provider<LinkedVideoRoomListPresenter> linkedVideoRoomListPresenterProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        this.linkedVideoRoomListPresenterProvider = linkedVideoRoomListPresenterProvider;
        this.telemetryProvider = telemetryProvider;
    }

    public static MembersInjector<LinkedVideoRoomListFragment> create(Provider<LinkedVideoRoomListPresenter> linkedVideoRoomListPresenterProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
        return new LinkedVideoRoomListFragment_MembersInjector(linkedVideoRoomListPresenterProvider, telemetryProvider);
    }

    public static MembersInjector<LinkedVideoRoomListFragment> create(javax.inject.Provider<LinkedVideoRoomListPresenter> linkedVideoRoomListPresenterProvider, javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
        // Lets callers holding javax.inject.Provider use this injector; Providers.asDaggerProvider must return
        // dagger.internal.Provider values.
        return new LinkedVideoRoomListFragment_MembersInjector(Providers.asDaggerProvider(linkedVideoRoomListPresenterProvider), Providers.asDaggerProvider(telemetryProvider));
    }

    @Override
    public void injectMembers(LinkedVideoRoomListFragment instance) {
        // The presenter is written before telemetry. If the telemetry provider's get throws, the
        // fragment is left with a presenter but its previous telemetry value. Whether repeated
        // calls reuse one presenter depends on what the provider returns.
        injectLinkedVideoRoomListPresenter(instance, linkedVideoRoomListPresenterProvider.get());
        injectTelemetry(instance, telemetryProvider.get());
    }

    public static void injectLinkedVideoRoomListPresenter(LinkedVideoRoomListFragment instance,
            LinkedVideoRoomListPresenter linkedVideoRoomListPresenter) {
        instance.linkedVideoRoomListPresenter = linkedVideoRoomListPresenter;
    }

    public static void injectTelemetry(LinkedVideoRoomListFragment instance, CarbonTelemetryListener telemetry) {
        instance.telemetry = telemetry;
    }
}
