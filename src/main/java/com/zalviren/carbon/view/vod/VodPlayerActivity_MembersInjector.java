/*
 * Populates three fields of a VodPlayerActivity: its presenter, a VodPlayerInteractor and a
 * telemetry listener. Each comes from a Provider kept in a final field, and the javax.inject
 * create overload wraps all three with Providers.asDaggerProvider, in the same order, before
 * calling the constructor. injectMembers reads each provider once per call, in the order
 * presenter, interactor, telemetry, and passes each value to a matching static setter that assigns
 * the activity field directly.
 */
package com.zalviren.carbon.view.vod;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.vodplayer.VodPlayerInteractor;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VodPlayerActivity_MembersInjector
		implements MembersInjector<VodPlayerActivity> {
	private final Provider<VodPlayerActivityPresenter> presenterVodPlayerProvider;

	private final Provider<VodPlayerInteractor> vodPlayerInteractorProvider;

	private final Provider<CarbonTelemetryListener> telemetryProvider;

	public VodPlayerActivity_MembersInjector(
			Provider<VodPlayerActivityPresenter> presenterVodPlayerProvider,
			Provider<VodPlayerInteractor> vodPlayerInteractorProvider,
			Provider<CarbonTelemetryListener> telemetryProvider) {
		this.presenterVodPlayerProvider = presenterVodPlayerProvider;
		this.vodPlayerInteractorProvider = vodPlayerInteractorProvider;
		this.telemetryProvider = telemetryProvider;
	}

	public static MembersInjector<VodPlayerActivity> create(
			Provider<VodPlayerActivityPresenter> presenterVodPlayerProvider,
			Provider<VodPlayerInteractor> vodPlayerInteractorProvider,
			Provider<CarbonTelemetryListener> telemetryProvider) {
		return new VodPlayerActivity_MembersInjector(presenterVodPlayerProvider,
				vodPlayerInteractorProvider, telemetryProvider);
	}

	public static MembersInjector<VodPlayerActivity> create(
			javax.inject.Provider<VodPlayerActivityPresenter> presenterVodPlayerProvider,
			javax.inject.Provider<VodPlayerInteractor> vodPlayerInteractorProvider,
			javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
		return new VodPlayerActivity_MembersInjector(
				Providers.asDaggerProvider(presenterVodPlayerProvider),
				Providers.asDaggerProvider(vodPlayerInteractorProvider), Providers.asDaggerProvider(telemetryProvider));
	}

	@Override
	public void injectMembers(VodPlayerActivity instance) {
		// Each get happens here, at injection time, so a provider that throws leaves the fields
		// before it assigned and the later ones untouched.
		injectPresenterVodPlayer(instance, presenterVodPlayerProvider.get());
		injectVodPlayerInteractor(instance, vodPlayerInteractorProvider.get());
		injectTelemetry(instance, telemetryProvider.get());
	}

	public static void injectPresenterVodPlayer(VodPlayerActivity instance,
			VodPlayerActivityPresenter presenterVodPlayer) {
		instance.presenterVodPlayer = presenterVodPlayer;
	}

	public static void injectVodPlayerInteractor(VodPlayerActivity instance,
			VodPlayerInteractor vodPlayerInteractor) {
		instance.vodPlayerInteractor = vodPlayerInteractor;
	}

	/**
	 * Takes the telemetry value as a plain argument, so it can be set on an activity without the
	 * providers.
	 */
	public static void injectTelemetry(VodPlayerActivity instance,
			CarbonTelemetryListener telemetry) {
		instance.telemetry = telemetry;
	}
}
