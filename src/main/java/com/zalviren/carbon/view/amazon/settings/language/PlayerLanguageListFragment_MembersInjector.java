/*
 * Supplies a PlayerLanguageListFragment with its presenter, taken from a Dagger provider that the
 * constructor or a create factory stores. Each injectMembers call reads the provider once and
 * passes the result to the static injectPresenterLanguageList, which only assigns the field.
 */
package com.zalviren.carbon.view.amazon.settings.language;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PlayerLanguageListFragment_MembersInjector implements MembersInjector<PlayerLanguageListFragment> {
  private final Provider<PlayerLanguageListPresenter> presenterLanguageListProvider;

  public PlayerLanguageListFragment_MembersInjector(
      Provider<PlayerLanguageListPresenter> presenterLanguageListProvider) {
    this.presenterLanguageListProvider = presenterLanguageListProvider;
  }

  public static MembersInjector<PlayerLanguageListFragment> create(
      Provider<PlayerLanguageListPresenter> presenterLanguageListProvider) {
    // No provider lookup happens here. The first get() call happens in injectMembers.
    return new PlayerLanguageListFragment_MembersInjector(presenterLanguageListProvider);
  }

  /**
   * Overload for javax.inject providers. The argument goes through Providers.asDaggerProvider before the shared
   * constructor.
   */
  public static MembersInjector<PlayerLanguageListFragment> create(
      javax.inject.Provider<PlayerLanguageListPresenter> presenterLanguageListProvider) {
    return new PlayerLanguageListFragment_MembersInjector(Providers.asDaggerProvider(presenterLanguageListProvider));
  }

  @Override
  public void injectMembers(PlayerLanguageListFragment instance) {
    injectPresenterLanguageList(instance, presenterLanguageListProvider.get());
  }

  public static void injectPresenterLanguageList(PlayerLanguageListFragment instance,
      PlayerLanguageListPresenter presenterLanguageList) {
    // This is a direct field write, so presenterLanguageList must be non-private and visible from
    // this package. Any earlier value is replaced.
    instance.presenterLanguageList = presenterLanguageList;
  }
}
