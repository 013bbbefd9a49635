/*
 * Builds SessionParticipantsPresenter instances by passing event, attendee, connection and session
 * interactors to AgendaDetailModule.provideSessionParticipantsPresenter. The constructor only
 * stores the module and the four providers. get() resolves all four on each call, and the module
 * then creates a new presenter. Because every dependency is fetched per call, no presenter or
 * interactor is cached here.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * The class holds one provider per parameter of the module method, plus the module that receives
 * the call.
 */
public final class AgendaDetailModule_ProvideSessionParticipantsPresenterFactory implements Provider {
  private final AgendaDetailModule module;
  private final Provider<EventInteractor> eventInteractorProvider;
  private final Provider<AttendeeInteractor> attendeeInteractorProvider;
  private final Provider<ConnectionInteractor> connectionInteractorProvider;
  private final Provider<SessionInteractor> sessionInteractorProvider;

  /**
   * Overload for javax.inject providers. Each of the four passes through Providers.asDaggerProvider because the
   * fields hold the dagger.internal.Provider type.
   */
  public static AgendaDetailModule_ProvideSessionParticipantsPresenterFactory create(AgendaDetailModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider, javax.inject.Provider<AttendeeInteractor> attendeeInteractorProvider, javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider, javax.inject.Provider<SessionInteractor> sessionInteractorProvider) {
    return new AgendaDetailModule_ProvideSessionParticipantsPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(attendeeInteractorProvider), Providers.asDaggerProvider(connectionInteractorProvider), Providers.asDaggerProvider(sessionInteractorProvider));
  }

  /**
   * This overload takes providers already of the field type; all four are stored unchanged.
   */
  public static AgendaDetailModule_ProvideSessionParticipantsPresenterFactory create(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<AttendeeInteractor> attendeeInteractorProvider, Provider<ConnectionInteractor> connectionInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider) {
    return new AgendaDetailModule_ProvideSessionParticipantsPresenterFactory(module, eventInteractorProvider, attendeeInteractorProvider, connectionInteractorProvider, sessionInteractorProvider);
  }

  /**
   * The four providers are called left to right: event, attendee, connection, then session, the
   * same order as the module method's parameters. If any provider throws, the later ones are not
   * called and no presenter is built.
   */
  @Override
  public SessionParticipantsPresenter get() {
    return provideSessionParticipantsPresenter(module, eventInteractorProvider.get(), attendeeInteractorProvider.get(), connectionInteractorProvider.get(), sessionInteractorProvider.get());
  }

  /**
   * The constructor only stores references and calls no provider, so a dependency that cannot yet
   * be built does not cause a failure here.
   */
  public AgendaDetailModule_ProvideSessionParticipantsPresenterFactory(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<AttendeeInteractor> attendeeInteractorProvider, Provider<ConnectionInteractor> connectionInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
  }

  /**
   * This static path serves callers that already hold all four interactors.
   * checkNotNullFromProvides throws NullPointerException if the module method returns null, so
   * injection sites never receive null.
   */
  public static SessionParticipantsPresenter provideSessionParticipantsPresenter(AgendaDetailModule instance, EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor, SessionInteractor sessionInteractor) {
    return (SessionParticipantsPresenter) Preconditions.checkNotNullFromProvides(instance.provideSessionParticipantsPresenter(eventInteractor, attendeeInteractor, connectionInteractor, sessionInteractor));
  }
}
