/*
 * Creates a LobbyHappeningNowPresenter from four collaborators: event, session and meeting
 * interactors plus an OpenUriProvider, each held behind its own provider. get() obtains all four
 * in that order and passes them to the lobby module's provideLobbyHappeningNowPresenter. The
 * module's result is null-checked before it is returned. The create overloads only build the
 * factory, while the static provideLobbyHappeningNowPresenter performs the call when the values
 * are already at hand.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LobbyModule_ProvideLobbyHappeningNowPresenterFactory implements Provider<LobbyHappeningNowPresenter> {
  private final LobbyModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<MeetingInteractor> meetingInteractorProvider;

  /**
   * The provider for the URI helper is stored like the interactors and resolved last in get().
   */
  private final Provider<OpenUriProvider> openUriProvider;

  /**
   * No argument is checked, so a null provider or module goes unnoticed until get() dereferences
   * it.
   */
  public LobbyModule_ProvideLobbyHappeningNowPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<OpenUriProvider> openUriProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.meetingInteractorProvider = meetingInteractorProvider;
    this.openUriProvider = openUriProvider;
  }

  @Override
  public LobbyHappeningNowPresenter get() {
    // Because Java evaluates arguments left to right, the event interactor is fetched first and
    // the URI provider last. All four are fetched on every call, and a throw from any provider
    // skips those after it and the module call.
    return provideLobbyHappeningNowPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get(), meetingInteractorProvider.get(), openUriProvider.get());
  }

  public static LobbyModule_ProvideLobbyHappeningNowPresenterFactory create(LobbyModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<SessionInteractor> sessionInteractorProvider,
      javax.inject.Provider<MeetingInteractor> meetingInteractorProvider,
      javax.inject.Provider<OpenUriProvider> openUriProvider) {
    // All four javax.inject providers pass through Providers.asDaggerProvider because the constructor takes only
    // dagger.internal.Provider.
    return new LobbyModule_ProvideLobbyHappeningNowPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(sessionInteractorProvider), Providers.asDaggerProvider(meetingInteractorProvider), Providers.asDaggerProvider(openUriProvider));
  }

  public static LobbyModule_ProvideLobbyHappeningNowPresenterFactory create(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<OpenUriProvider> openUriProvider) {
    // Providers already of the internal type are stored directly; the argument types pick this
    // overload at compile time.
    return new LobbyModule_ProvideLobbyHappeningNowPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider, meetingInteractorProvider, openUriProvider);
  }

  public static LobbyHappeningNowPresenter provideLobbyHappeningNowPresenter(LobbyModule module,
      EventInteractor eventInteractor, SessionInteractor sessionInteractor,
      MeetingInteractor meetingInteractor, OpenUriProvider openUriProvider) {
    // checkNotNullFromProvides throws if the module method returns null, so no null presenter
    // leaves this factory.
    return Preconditions.checkNotNullFromProvides(module.provideLobbyHappeningNowPresenter(eventInteractor, sessionInteractor, meetingInteractor, openUriProvider));
  }
}
