/*
 * Supplies a LobbyLiveStreamListPresenter by pulling an EventInteractor from a stored provider and
 * handing it to LobbyModule.provideLobbyLiveStreamListPresenter. The two create overloads differ
 * only in the provider type they accept. Because get() resolves the interactor at call time, this
 * factory never holds an interactor itself.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LobbyModule_ProvideLobbyLiveStreamListPresenterFactory implements Provider<LobbyLiveStreamListPresenter> {
  private final LobbyModule module;

  /**
   * Queried once per get(), not at construction, so whatever scoping that provider applies decides
   * whether presenters share an interactor.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  public LobbyModule_ProvideLobbyLiveStreamListPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  /**
   * Overload for callers holding only a javax.inject.Provider. The argument goes through
   * Providers.asDaggerProvider before reaching the constructor, whose parameter is the dagger.internal type.
   */
  public static LobbyModule_ProvideLobbyLiveStreamListPresenterFactory create(LobbyModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new LobbyModule_ProvideLobbyLiveStreamListPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  /**
   * Stores the dagger.internal provider as is, with no adaptation.
   */
  public static LobbyModule_ProvideLobbyLiveStreamListPresenterFactory create(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new LobbyModule_ProvideLobbyLiveStreamListPresenterFactory(module, eventInteractorProvider);
  }

  public static LobbyLiveStreamListPresenter provideLobbyLiveStreamListPresenter(
      LobbyModule instance, EventInteractor eventInteractor) {
    // Throws NullPointerException when the module method returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideLobbyLiveStreamListPresenter(eventInteractor));
  }

  @Override
  public LobbyLiveStreamListPresenter get() {
    return provideLobbyLiveStreamListPresenter(module, eventInteractorProvider.get());
  }
}
