/*
 * Hands a QrToolbarFragment its CarbonTelemetryListener through the telemetry field. create builds
 * the injector from a dagger provider, or from a javax.inject provider after wrapping it.
 * injectMembers reads one listener from that provider and passes it to injectTelemetry.
 */
package com.zalviren.carbon.view.home.pages.events.qr.fragment;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class QrToolbarFragment_MembersInjector implements MembersInjector<QrToolbarFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public QrToolbarFragment_MembersInjector(
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<QrToolbarFragment> create(
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new QrToolbarFragment_MembersInjector(telemetryProvider);
  }

  public static MembersInjector<QrToolbarFragment> create(
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    return new QrToolbarFragment_MembersInjector(Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(QrToolbarFragment instance) {
    // Each call reads the provider again, so injecting the same fragment twice overwrites the
    // field with whatever get returns the second time.
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectTelemetry(QrToolbarFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
