/*
 * Builds a LobbyAgendaPresenter from an EventInteractor, a SessionInteractor and an
 * OpenUriProvider, each reached through a stored provider. get() resolves the three in that order
 * and passes them to the lobby module's provideLobbyAgendaPresenter. The result is null-checked
 * before it is returned. Each call repeats the whole sequence, since no presenter is kept.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LobbyModule_ProvideLobbyAgendaPresenterFactory implements Provider<LobbyAgendaPresenter> {
  private final LobbyModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  /**
   * Only assignments happen here; null arguments are accepted and fail later, inside get().
   */
  public LobbyModule_ProvideLobbyAgendaPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<OpenUriProvider> openUriProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.openUriProvider = openUriProvider;
  }

  @Override
  public LobbyAgendaPresenter get() {
    // Java's left-to-right argument evaluation makes the event interactor come first and the URI
    // provider last, and an exception from any provider stops the ones after it from running.
    return provideLobbyAgendaPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get(), openUriProvider.get());
  }

  public static LobbyModule_ProvideLobbyAgendaPresenterFactory create(LobbyModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<SessionInteractor> sessionInteractorProvider,
      javax.inject.Provider<OpenUriProvider> openUriProvider) {
    // Each javax.inject provider is wrapped so it fits the internal Provider fields; the static
    // argument types decide at compile time whether this overload or the next one applies.
    return new LobbyModule_ProvideLobbyAgendaPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(sessionInteractorProvider), Providers.asDaggerProvider(openUriProvider));
  }

  public static LobbyModule_ProvideLobbyAgendaPresenterFactory create(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<OpenUriProvider> openUriProvider) {
    return new LobbyModule_ProvideLobbyAgendaPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider, openUriProvider);
  }

  public static LobbyAgendaPresenter provideLobbyAgendaPresenter(LobbyModule module,
      EventInteractor eventInteractor, SessionInteractor sessionInteractor,
      OpenUriProvider openUriProvider) {
    // checkNotNullFromProvides throws if the module returns null, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(module.provideLobbyAgendaPresenter(eventInteractor, sessionInteractor, openUriProvider));
  }
}
