/*
 * Supplies AttendeeListPresenter instances to Dagger from three interactor providers and an
 * AttendeeListModule. Each get() resolves the event, attendee and connection interactors. It then
 * passes them with the module to the static provide method, which calls the module and refuses a
 * null result. The four fields are set once in the constructor and read on every get(). The two
 * create overloads differ only in whether javax.inject providers are adapted first.
 */
package com.zalviren.carbon.dagger.controller.home.events.attendeelist;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AttendeeListModule_ProvideAttendeeListPresenterFactory implements Provider<AttendeeListPresenter> {

  /**
   * Shared by every get() call; the factory never replaces it.
   */
  private final AttendeeListModule module;

  /**
   * Each provider is queried once per get(). Whether interactors are reused across presenters is
   * therefore decided by the provider, not by this class.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  public AttendeeListModule_ProvideAttendeeListPresenterFactory(AttendeeListModule module,
                                                                Provider<EventInteractor> eventInteractorProvider,
                                                                Provider<AttendeeInteractor> attendeeInteractorProvider,
                                                                Provider<ConnectionInteractor> connectionInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
  }

  @Override
  public AttendeeListPresenter get() {
    // Java evaluates arguments left to right, so the interactors are requested in the order event,
    // attendee, connection. If one provider throws, the later providers and the module are never
    // called.
    return provideAttendeeListPresenter(module, eventInteractorProvider.get(), attendeeInteractorProvider.get(), connectionInteractorProvider.get());
  }

  /**
   * Each javax.inject provider goes through Providers.asDaggerProvider before it is stored. The overload below
   * keeps dagger.internal providers unchanged. Both overloads take the providers in the
   * constructor's order.
   */
  public static AttendeeListModule_ProvideAttendeeListPresenterFactory create(AttendeeListModule module,
                                                                              javax.inject.Provider<EventInteractor> eventInteractorProvider,
                                                                              javax.inject.Provider<AttendeeInteractor> attendeeInteractorProvider,
                                                                              javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider) {
    return new AttendeeListModule_ProvideAttendeeListPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(attendeeInteractorProvider), Providers.asDaggerProvider(connectionInteractorProvider));
  }

  /**
   * Every parameter has a distinct interactor type, so a swapped argument fails to compile rather
   * than wiring the wrong interactor.
   */
  public static AttendeeListModule_ProvideAttendeeListPresenterFactory create(AttendeeListModule module,
                                                                              Provider<EventInteractor> eventInteractorProvider,
                                                                              Provider<AttendeeInteractor> attendeeInteractorProvider,
                                                                              Provider<ConnectionInteractor> connectionInteractorProvider) {
    return new AttendeeListModule_ProvideAttendeeListPresenterFactory(module, eventInteractorProvider, attendeeInteractorProvider, connectionInteractorProvider);
  }

  /**
   * Lets a caller that already holds all three interactors build the presenter directly. If the
   * module's provide method returns null, Preconditions.checkNotNullFromProvides throws
   * NullPointerException instead of returning null.
   */
  public static AttendeeListPresenter provideAttendeeListPresenter(AttendeeListModule instance,
                                                                   EventInteractor eventInteractor,
                                                                   AttendeeInteractor attendeeInteractor,
                                                                   ConnectionInteractor connectionInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideAttendeeListPresenter(eventInteractor, attendeeInteractor, connectionInteractor));
  }
}
