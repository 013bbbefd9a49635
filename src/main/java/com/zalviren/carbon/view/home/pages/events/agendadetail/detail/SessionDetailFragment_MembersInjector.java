/*
 * Gives a SessionDetailFragment its presenter, an OpenUriProvider and a telemetry listener. Three
 * providers are captured at construction, and matching create overloads accept either
 * dagger.internal or javax.inject providers. injectMembers fetches each value once per call, in
 * the order presenter, URI opener, telemetry. It hands each value to the public static setter for
 * that field.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.detail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SessionDetailFragment_MembersInjector
    implements MembersInjector<SessionDetailFragment> {
  private final Provider<SessionDetailPresenter> presenterSessionDetailProvider;

  /**
   * The name matches the fragment field it fills, but this field holds a Provider wrapping an
   * OpenUriProvider, not the OpenUriProvider itself.
   */
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  /**
   * The argument order is presenter, URI opener, telemetry. Both create overloads pass the
   * arguments through in that same order, and the two OpenUriProvider-typed arguments would not be
   * confused by the compiler only because the other two differ in type.
   */
  public SessionDetailFragment_MembersInjector(
      Provider<SessionDetailPresenter> presenterSessionDetailProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.presenterSessionDetailProvider = presenterSessionDetailProvider;
    this.openUriProvider = openUriProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  public static MembersInjector<SessionDetailFragment> create(
      Provider<SessionDetailPresenter> presenterSessionDetailProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    return new SessionDetailFragment_MembersInjector(
        presenterSessionDetailProvider, openUriProvider, telemetryListenerProvider);
  }

  public static MembersInjector<SessionDetailFragment> create(
      javax.inject.Provider<SessionDetailPresenter> presenterSessionDetailProvider,
      javax.inject.Provider<OpenUriProvider> openUriProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    // Each javax.inject provider is wrapped by Providers.asDaggerProvider before it reaches the
    // constructor, which keeps one field type for both overloads.
    return new SessionDetailFragment_MembersInjector(
        Providers.asDaggerProvider(presenterSessionDetailProvider), Providers.asDaggerProvider(openUriProvider),
        Providers.asDaggerProvider(telemetryListenerProvider));
  }

  @Override
  public void injectMembers(SessionDetailFragment instance) {
    injectPresenterSessionDetail(instance, presenterSessionDetailProvider.get());
    // Here get() is the provider's own method, and it returns the OpenUriProvider instance that is
    // stored on the fragment.
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetryListener(instance, telemetryListenerProvider.get());
  }

  public static void injectPresenterSessionDetail(
      SessionDetailFragment instance,
      SessionDetailPresenter presenterSessionDetail) {
    instance.presenterSessionDetail = presenterSessionDetail;
  }

  /**
   * A fragment can be given a URI opener directly through this setter without building the
   * injector.
   */
  public static void injectOpenUriProvider(
      SessionDetailFragment instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectTelemetryListener(
      SessionDetailFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}
