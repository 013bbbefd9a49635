/*
 * Builds SessionDetailPresenter instances through
 * AgendaDetailModule.provideSessionDetailPresenter. The constructor stores the module and
 * providers for the event and session interactors. Both are resolved only in get(), which asks
 * each provider once per call and hands the two values to the module, producing a new presenter
 * each time.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AgendaDetailModule_ProvideSessionDetailPresenterFactory implements Provider {
  private final AgendaDetailModule module;
  private final Provider<EventInteractor> eventInteractorProvider;
  private final Provider<SessionInteractor> sessionInteractorProvider;

  /**
   * Overload for javax.inject providers. They pass through Providers.asDaggerProvider because the fields hold the
   * dagger.internal.Provider type.
   */
  public static AgendaDetailModule_ProvideSessionDetailPresenterFactory create(AgendaDetailModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider, javax.inject.Provider<SessionInteractor> sessionInteractorProvider) {
    return new AgendaDetailModule_ProvideSessionDetailPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(sessionInteractorProvider));
  }

  /**
   * This overload takes providers already of the field type, so both are stored without wrapping.
   */
  public static AgendaDetailModule_ProvideSessionDetailPresenterFactory create(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider) {
    return new AgendaDetailModule_ProvideSessionDetailPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider);
  }

  /**
   * Arguments are evaluated left to right, so the event interactor is fetched before the session
   * interactor, matching the module method's parameter order. If the first provider throws, the
   * second is never asked.
   */
  @Override
  public SessionDetailPresenter get() {
    return provideSessionDetailPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get());
  }

  public AgendaDetailModule_ProvideSessionDetailPresenterFactory(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
  }

  /**
   * This static path serves callers that already hold both interactors. checkNotNullFromProvides
   * throws NullPointerException if the module method returns null, so injection sites never
   * receive null.
   */
  public static SessionDetailPresenter provideSessionDetailPresenter(AgendaDetailModule instance, EventInteractor eventInteractor, SessionInteractor sessionInteractor) {
    return (SessionDetailPresenter) Preconditions.checkNotNullFromProvides(instance.provideSessionDetailPresenter(eventInteractor, sessionInteractor));
  }
}
