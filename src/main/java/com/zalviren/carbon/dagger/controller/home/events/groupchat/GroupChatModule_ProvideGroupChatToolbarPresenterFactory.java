/*
 * Supplies a GroupChatPresenter on request by resolving event, attendee, connection, Firestore and
 * telemetry dependencies from their providers and handing them, with the GroupChatModule, to its
 * provideGroupChatToolbarPresenter method. Construction stores the providers only. Each get()
 * resolves all five again and invokes the module again, and this class caches nothing. The static
 * provideGroupChatToolbarPresenter carries the module call and the null check, shared by get() and
 * by any caller holding the dependencies directly.
 */
package com.zalviren.carbon.dagger.controller.home.events.groupchat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.groupchat.GroupChatPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GroupChatModule_ProvideGroupChatToolbarPresenterFactory implements Provider {
  /**
   * Receives every provider-method call; a null module makes get() throw NullPointerException.
   */
  private final GroupChatModule module;

  /**
   * Field order matches the module method's parameter order, which get() and both create overloads
   * follow.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<FirestoreInteractor> firestoreInteractorProvider;

  /**
   * Supplies the CarbonTelemetryListener passed as the last argument to the module.
   */
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  /**
   * Only assigns fields; no provider is asked for a value until get() runs.
   */
  public GroupChatModule_ProvideGroupChatToolbarPresenterFactory(GroupChatModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.firestoreInteractorProvider = firestoreInteractorProvider;
    this.telemetryProvider = telemetryProvider;
  }

  /**
   * The return type narrows the raw Provider's get() to GroupChatPresenter, so callers holding
   * this factory type get a GroupChatPresenter without casting.
   */
  @Override
  public GroupChatPresenter get() {
    // Arguments are evaluated left to right, so a failure in, say, the Firestore provider stops
    // before the telemetry provider is asked, and no presenter is returned.
    return provideGroupChatToolbarPresenter(module, eventInteractorProvider.get(), attendeeInteractorProvider.get(), connectionInteractorProvider.get(), firestoreInteractorProvider.get(), telemetryProvider.get());
  }

  public static GroupChatModule_ProvideGroupChatToolbarPresenterFactory create(GroupChatModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<AttendeeInteractor> attendeeInteractorProvider,
      javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider,
      javax.inject.Provider<FirestoreInteractor> firestoreInteractorProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    // Overload for javax.inject.Provider. Each argument passes through Providers.asDaggerProvider so it fits the
    // dagger.internal.Provider fields.
    return new GroupChatModule_ProvideGroupChatToolbarPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(attendeeInteractorProvider), Providers.asDaggerProvider(connectionInteractorProvider), Providers.asDaggerProvider(firestoreInteractorProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  /**
   * Takes dagger.internal.Provider directly and stores the references unchanged.
   */
  public static GroupChatModule_ProvideGroupChatToolbarPresenterFactory create(GroupChatModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new GroupChatModule_ProvideGroupChatToolbarPresenterFactory(module, eventInteractorProvider, attendeeInteractorProvider, connectionInteractorProvider, firestoreInteractorProvider, telemetryProvider);
  }

  /** Proxies {@link GroupChatModule#provideGroupChatToolbarPresenter(EventInteractor, AttendeeInteractor, ConnectionInteractor, FirestoreInteractor, CarbonTelemetryListener)}. */
  public static GroupChatPresenter provideGroupChatToolbarPresenter(GroupChatModule instance,
      EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor,
      ConnectionInteractor connectionInteractor, FirestoreInteractor firestoreInteractor,
      CarbonTelemetryListener telemetry) {
    // A null return from the module method is rejected here with a NullPointerException instead of
    // reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupChatToolbarPresenter(eventInteractor, attendeeInteractor, connectionInteractor, firestoreInteractor, telemetry));
  }
}
