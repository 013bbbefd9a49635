/*
 * Sets the two injectable fields of an AgendaStateFragment, its presenter and its telemetry
 * listener, from Dagger providers. Both create overloads build the same injector: one takes
 * Dagger's own Provider type, and the other wraps each javax.inject.Provider with
 * Providers.asDaggerProvider first. Each injectMembers call reads get() once per provider and
 * passes the values to the static inject methods. Those methods can also be called alone to set a
 * single field.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.state;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AgendaStateFragment_MembersInjector implements MembersInjector<AgendaStateFragment> {
  /**
   * Supplies the presenter. Whether each get() returns a new instance or a shared one depends on
   * the provider's binding, not on this class.
   */
  private final Provider<AgendaStateFragmentPresenter> presenterAgendaStateProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public AgendaStateFragment_MembersInjector(
      Provider<AgendaStateFragmentPresenter> presenterAgendaStateProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.presenterAgendaStateProvider = presenterAgendaStateProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  public static MembersInjector<AgendaStateFragment> create(
      Provider<AgendaStateFragmentPresenter> presenterAgendaStateProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    return new AgendaStateFragment_MembersInjector(presenterAgendaStateProvider, telemetryListenerProvider);
  }

  public static MembersInjector<AgendaStateFragment> create(
      javax.inject.Provider<AgendaStateFragmentPresenter> presenterAgendaStateProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    return new AgendaStateFragment_MembersInjector(Providers.asDaggerProvider(presenterAgendaStateProvider), Providers.asDaggerProvider(telemetryListenerProvider));
  }

  @Override
  public void injectMembers(final AgendaStateFragment instance) {
    // The presenter is fetched and assigned before the telemetry listener, one get() per field on
    // every injection.
    injectPresenterAgendaState(instance, presenterAgendaStateProvider.get());
    injectTelemetryListener(instance, telemetryListenerProvider.get());
  }

  public static void injectPresenterAgendaState(AgendaStateFragment instance,
      AgendaStateFragmentPresenter presenterAgendaState) {
    // A plain field write from another class, so the fragment's field must not be private.
    instance.presenterAgendaState = presenterAgendaState;
  }

  public static void injectTelemetryListener(AgendaStateFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}
