/*
 * Fills the presenter field of an upcoming-event list fragment from a provider. Each injectMembers
 * call asks the provider for an instance and writes it into the fragment's field.
 */
package com.zalviren.carbon.view.home.pages.events.list.upcoming;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpcomingEventListFragment_MembersInjector
    implements MembersInjector<UpcomingEventListFragment> {
  private final Provider<UpcomingEventListPresenter> presenterProvider;

  public UpcomingEventListFragment_MembersInjector(
      Provider<UpcomingEventListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpcomingEventListFragment> create(
      Provider<UpcomingEventListPresenter> presenterProvider) {
    return new UpcomingEventListFragment_MembersInjector(presenterProvider);
  }

  /**
   * Overload for a javax.inject provider; Providers.asDaggerProvider wraps it so both factories
   * return the same injector type.
   */
  public static MembersInjector<UpcomingEventListFragment> create(
      javax.inject.Provider<UpcomingEventListPresenter> presenterProvider) {
    return new UpcomingEventListFragment_MembersInjector(Providers.asDaggerProvider(presenterProvider));
  }

  @Override
  public void injectMembers(UpcomingEventListFragment instance) {
    // A get() call happens per fragment injected, so whether fragments share a presenter is
    // decided by the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(UpcomingEventListFragment instance,
      UpcomingEventListPresenter presenter) {
    // The protected field can be written directly because this class shares the fragment's
    // package.
    instance.presenter = presenter;
  }
}
