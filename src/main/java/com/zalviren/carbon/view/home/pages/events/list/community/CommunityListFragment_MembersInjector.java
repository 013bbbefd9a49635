/*
 * Sets the fragment's presenterCommunityList field from a provider during member injection. Either
 * create factory builds the injector: one takes a Dagger provider, the other wraps a javax.inject
 * provider with Providers.asDaggerProvider. injectMembers asks the provider for a presenter on
 * each call and passes it to the static setter.
 */
package com.zalviren.carbon.view.home.pages.events.list.community;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CommunityListFragment_MembersInjector implements MembersInjector<CommunityListFragment> {
  /**
   * Source of the presenter, read once per injectMembers call rather than at construction.
   */
  private final Provider<CommunityListPresenter> presenterCommunityListProvider;

  public CommunityListFragment_MembersInjector(
      Provider<CommunityListPresenter> presenterCommunityListProvider) {
    this.presenterCommunityListProvider = presenterCommunityListProvider;
  }

  public static MembersInjector<CommunityListFragment> create(
      Provider<CommunityListPresenter> presenterCommunityListProvider) {
    return new CommunityListFragment_MembersInjector(presenterCommunityListProvider);
  }

  public static MembersInjector<CommunityListFragment> create(
      javax.inject.Provider<CommunityListPresenter> presenterCommunityListProvider) {
    return new CommunityListFragment_MembersInjector(Providers.asDaggerProvider(presenterCommunityListProvider));
  }

  @Override
  public void injectMembers(CommunityListFragment instance) {
    // The provider is read here, at injection time, not when the injector is created.
    injectPresenterCommunityList(instance, presenterCommunityListProvider.get());
  }

  public static void injectPresenterCommunityList(CommunityListFragment instance,
      CommunityListPresenter presenterCommunityList) {
    // Writes the field directly, so the fragment's field must be visible from this package.
    instance.presenterCommunityList = presenterCommunityList;
  }

}
