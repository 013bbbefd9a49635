/*
 * Builds the attendee list presenter through AgendaDetailModule.provideAttendeeListPresenter. The
 * presenter is typed BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>>. The
 * factory stores the module and providers for the event, attendee and connection interactors, and
 * resolves them only inside get(). There it asks each provider in turn and passes the three values
 * to the module. Every call runs the module method, so each caller gets a new presenter.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * The class implements the raw Provider, so its get() declares the parameterized presenter type as
 * a covariant return.
 */
public final class AgendaDetailModule_ProvideAttendeeListPresenterFactory implements Provider {
  private final AgendaDetailModule module;
  private final Provider<EventInteractor> eventInteractorProvider;
  private final Provider<AttendeeInteractor> attendeeInteractorProvider;
  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  /**
   * Overload for javax.inject providers. Each one passes through Providers.asDaggerProvider because the fields
   * hold the dagger.internal.Provider type.
   */
  public static AgendaDetailModule_ProvideAttendeeListPresenterFactory create(AgendaDetailModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider, javax.inject.Provider<AttendeeInteractor> attendeeInteractorProvider, javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider) {
    return new AgendaDetailModule_ProvideAttendeeListPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(attendeeInteractorProvider), Providers.asDaggerProvider(connectionInteractorProvider));
  }

  /**
   * This overload takes providers already of the field type; all three are stored unchanged.
   */
  public static AgendaDetailModule_ProvideAttendeeListPresenterFactory create(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<AttendeeInteractor> attendeeInteractorProvider, Provider<ConnectionInteractor> connectionInteractorProvider) {
    return new AgendaDetailModule_ProvideAttendeeListPresenterFactory(module, eventInteractorProvider, attendeeInteractorProvider, connectionInteractorProvider);
  }

  /**
   * Arguments are evaluated left to right, so the event, attendee and connection interactors are
   * requested in that order, the same as the module method's parameters. If one provider throws,
   * the later ones are not called.
   */
  @Override
  public BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>> get() {
    return provideAttendeeListPresenter(module, eventInteractorProvider.get(), attendeeInteractorProvider.get(), connectionInteractorProvider.get());
  }

  public AgendaDetailModule_ProvideAttendeeListPresenterFactory(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<AttendeeInteractor> attendeeInteractorProvider, Provider<ConnectionInteractor> connectionInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
  }

  /**
   * This static entry point serves callers that already hold the three interactors.
   * checkNotNullFromProvides throws NullPointerException if the module method returns null;
   * otherwise the module's new presenter is returned.
   */
  public static BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>> provideAttendeeListPresenter(AgendaDetailModule instance, EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor) {
    return (BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>>) Preconditions.checkNotNullFromProvides(instance.provideAttendeeListPresenter(eventInteractor, attendeeInteractor, connectionInteractor));
  }
}
