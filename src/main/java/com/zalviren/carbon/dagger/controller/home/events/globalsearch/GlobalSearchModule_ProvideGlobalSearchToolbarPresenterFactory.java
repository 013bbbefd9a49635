/*
 * Supplies a GlobalSearchToolbarPresenter on request by resolving five dependencies from their
 * providers and passing them, with the GlobalSearchModule, to the module's provider method. The
 * constructor only stores the module and the providers, so nothing is resolved until get() runs.
 * Each get() resolves all five again and builds through the module anew. The static
 * provideGlobalSearchToolbarPresenter is the single path to the module call and the null check;
 * get() uses it, and callers that already hold the dependencies can too.
 */
package com.zalviren.carbon.dagger.controller.home.events.globalsearch;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory implements Provider {
  /**
   * Target of every provider-method call; it must be non-null before get() runs, or the module
   * call throws NullPointerException.
   */
  private final GlobalSearchModule module;

  /**
   * The five providers below map one-to-one, in this order, onto the parameters of the module
   * method.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  private final Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

  /**
   * Stores references only, so a provider that cannot yet supply a value causes no trouble until
   * get() is first called.
   */
  public GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory(GlobalSearchModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider,
      Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
    this.carbonTelemetryListenerProvider = carbonTelemetryListenerProvider;
  }

  @Override
  public GlobalSearchToolbarPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in event, session,
    // connection, attendee, telemetry order; if one throws, the ones after it are not asked and no
    // presenter is built.
    return provideGlobalSearchToolbarPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get(), connectionInteractorProvider.get(), attendeeInteractorProvider.get(), carbonTelemetryListenerProvider.get());
  }

  public static GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory create(GlobalSearchModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<SessionInteractor> sessionInteractorProvider,
      javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider,
      javax.inject.Provider<AttendeeInteractor> attendeeInteractorProvider,
      javax.inject.Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider) {
    // Each javax.inject.Provider passes through Providers.asDaggerProvider before reaching the constructor, whose
    // parameters are dagger.internal.Provider.
    return new GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(sessionInteractorProvider), Providers.asDaggerProvider(connectionInteractorProvider), Providers.asDaggerProvider(attendeeInteractorProvider), Providers.asDaggerProvider(carbonTelemetryListenerProvider));
  }

  /**
   * Overload for callers that already hold dagger.internal.Provider instances; they are stored
   * without wrapping.
   */
  public static GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory create(GlobalSearchModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider,
      Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider) {
    return new GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider, connectionInteractorProvider, attendeeInteractorProvider, carbonTelemetryListenerProvider);
  }

  /** Proxies {@link GlobalSearchModule#provideGlobalSearchToolbarPresenter(EventInteractor, SessionInteractor, ConnectionInteractor, AttendeeInteractor, CarbonTelemetryListener)}. */
  public static GlobalSearchToolbarPresenter provideGlobalSearchToolbarPresenter(
      GlobalSearchModule instance, EventInteractor eventInteractor,
      SessionInteractor sessionInteractor, ConnectionInteractor connectionInteractor,
      AttendeeInteractor attendeeInteractor,
      CarbonTelemetryListener carbonTelemetryListener) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException, so
    // get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalSearchToolbarPresenter(eventInteractor, sessionInteractor, connectionInteractor, attendeeInteractor, carbonTelemetryListener));
  }
}
