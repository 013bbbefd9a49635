/*
 * Supplies a LearnMoreToolbarFragment with an OpenUriProvider and a CarbonTelemetryListener by
 * writing them into its openUriProvider and telemetry fields. The injector keeps one provider for
 * each, received in that fixed order by the constructor or a create overload. injectMembers
 * fetches one value from each provider and passes it to the matching static setter. Each setter
 * can also be called on its own to set just one field.
 */
package com.zalviren.carbon.view.event.learnmore;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LearnMoreToolbarFragment_MembersInjector implements MembersInjector<LearnMoreToolbarFragment> {
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public LearnMoreToolbarFragment_MembersInjector(Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<LearnMoreToolbarFragment> create(
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new LearnMoreToolbarFragment_MembersInjector(openUriProvider, telemetryProvider);
  }

  public static MembersInjector<LearnMoreToolbarFragment> create(
      javax.inject.Provider<OpenUriProvider> openUriProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    // Overload for javax.inject providers. Each one is passed through Providers.asDaggerProvider to match the
    // constructor's parameter type.
    return new LearnMoreToolbarFragment_MembersInjector(Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(LearnMoreToolbarFragment instance) {
    // The URI provider is fetched and assigned before the telemetry listener. Both get calls
    // happen at injection time, so a repeated injection on the same fragment fetches again and
    // overwrites both fields.
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectOpenUriProvider(LearnMoreToolbarFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectTelemetry(LearnMoreToolbarFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
