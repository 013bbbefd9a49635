/*
 * Sets the fragment's presenter field from a provider during member injection. The second create
 * overload adapts a javax.inject provider to a Dagger provider. injectMembers reads the provider
 * and passes the result to the static injectPresenter.
 */
package com.zalviren.carbon.view.home.pages.events.list.featured;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FeaturedEventListFragment_MembersInjector implements MembersInjector<FeaturedEventListFragment> {
  private final Provider<FeaturedEventListPresenter> presenterProvider;

  public FeaturedEventListFragment_MembersInjector(
      Provider<FeaturedEventListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeaturedEventListFragment> create(
      Provider<FeaturedEventListPresenter> presenterProvider) {
    return new FeaturedEventListFragment_MembersInjector(presenterProvider);
  }

  public static MembersInjector<FeaturedEventListFragment> create(
      javax.inject.Provider<FeaturedEventListPresenter> presenterProvider) {
    return new FeaturedEventListFragment_MembersInjector(Providers.asDaggerProvider(presenterProvider));
  }

  @Override
  public void injectMembers(FeaturedEventListFragment instance) {
    // Asks the provider for the presenter at the moment of injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FeaturedEventListFragment instance,
      FeaturedEventListPresenter presenter) {
    // Direct field write, which needs the field to be non-private.
    instance.presenter = presenter;
  }

}
