/*
 * Assembles a WhatsUpPresenter from three interactors: event, connection and attendee, each held
 * behind its own provider. Each get() pulls one value from every provider and passes them, in that
 * order, to the module's provideWhatsUpPresenter. No presenter is kept between calls. The create
 * overloads differ only in whether the providers must first be adapted to the internal Provider
 * type.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventLandingModule_ProvideWhatsUpPresenterFactory implements Provider<WhatsUpPresenter> {
  private final EventLandingModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  /**
   * The fields are final and set once here; nothing is validated, so a null provider shows up only
   * when get() dereferences it.
   */
  public EventLandingModule_ProvideWhatsUpPresenterFactory(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
  }

  @Override
  public WhatsUpPresenter get() {
    // The arguments are resolved left to right: event, then connection, then attendee. All three
    // are fetched on every call, so any cost or side effect in those providers repeats per
    // presenter.
    return provideWhatsUpPresenter(module, eventInteractorProvider.get(), connectionInteractorProvider.get(), attendeeInteractorProvider.get());
  }

  public static EventLandingModule_ProvideWhatsUpPresenterFactory create(EventLandingModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider,
      javax.inject.Provider<AttendeeInteractor> attendeeInteractorProvider) {
    // Each javax.inject provider passes through Providers.asDaggerProvider because the fields are typed as
    // dagger.internal.Provider.
    return new EventLandingModule_ProvideWhatsUpPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(connectionInteractorProvider), Providers.asDaggerProvider(attendeeInteractorProvider));
  }

  /**
   * This overload is chosen at compile time when the arguments are statically typed as
   * dagger.internal.Provider; they are stored as they are.
   */
  public static EventLandingModule_ProvideWhatsUpPresenterFactory create(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider) {
    return new EventLandingModule_ProvideWhatsUpPresenterFactory(module, eventInteractorProvider, connectionInteractorProvider, attendeeInteractorProvider);
  }

  public static WhatsUpPresenter provideWhatsUpPresenter(EventLandingModule module,
      EventInteractor eventInteractor, ConnectionInteractor connectionInteractor,
      AttendeeInteractor attendeeInteractor) {
    // A null returned by the module is turned into an exception by checkNotNullFromProvides, so
    // callers can rely on a non-null presenter.
    return Preconditions.checkNotNullFromProvides(module.provideWhatsUpPresenter(eventInteractor, connectionInteractor, attendeeInteractor));
  }
}
