/*
 * Supplies a LobbyLiveStreamListFragment with its live stream list presenter. The injector holds
 * one provider, and each injectMembers call fetches a presenter from it and assigns it through the
 * static setter, which also lets other code set the field directly.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LobbyLiveStreamListFragment_MembersInjector implements MembersInjector<LobbyLiveStreamListFragment> {
  private final Provider<LobbyLiveStreamListPresenter> presenterLiveStreamListProvider;

  public LobbyLiveStreamListFragment_MembersInjector(
      Provider<LobbyLiveStreamListPresenter> presenterLiveStreamListProvider) {
    this.presenterLiveStreamListProvider = presenterLiveStreamListProvider;
  }

  public static MembersInjector<LobbyLiveStreamListFragment> create(
      Provider<LobbyLiveStreamListPresenter> presenterLiveStreamListProvider) {
    return new LobbyLiveStreamListFragment_MembersInjector(presenterLiveStreamListProvider);
  }

  /**
   * Wraps a javax.inject provider so that this overload matches the constructor that takes a
   * Dagger provider.
   */
  public static MembersInjector<LobbyLiveStreamListFragment> create(
      javax.inject.Provider<LobbyLiveStreamListPresenter> presenterLiveStreamListProvider) {
    return new LobbyLiveStreamListFragment_MembersInjector(Providers.asDaggerProvider(presenterLiveStreamListProvider));
  }

  @Override
  public void injectMembers(LobbyLiveStreamListFragment instance) {
    // A repeated call fetches again and overwrites the field, so the fragment keeps only the last
    // presenter the provider returned.
    injectPresenterLiveStreamList(instance, presenterLiveStreamListProvider.get());
  }

  public static void injectPresenterLiveStreamList(LobbyLiveStreamListFragment instance,
      LobbyLiveStreamListPresenter presenterLiveStreamList) {
    instance.presenterLiveStreamList = presenterLiveStreamList;
  }
}
