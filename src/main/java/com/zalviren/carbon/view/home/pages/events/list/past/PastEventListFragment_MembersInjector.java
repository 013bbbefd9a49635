/*
 * Fills the presenter field of a past-event list fragment from a provider. Each injectMembers call
 * asks the provider for an instance and writes it into the fragment's field.
 */
package com.zalviren.carbon.view.home.pages.events.list.past;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PastEventListFragment_MembersInjector
    implements MembersInjector<PastEventListFragment> {
  private final Provider<PastEventListPresenter> presenterProvider;

  public PastEventListFragment_MembersInjector(Provider<PastEventListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PastEventListFragment> create(
      Provider<PastEventListPresenter> presenterProvider) {
    return new PastEventListFragment_MembersInjector(presenterProvider);
  }

  /**
   * Overload for a javax.inject provider; wrapping it with Providers.asDaggerProvider lets both
   * factories build the same injector type.
   */
  public static MembersInjector<PastEventListFragment> create(
      javax.inject.Provider<PastEventListPresenter> presenterProvider) {
    return new PastEventListFragment_MembersInjector(Providers.asDaggerProvider(presenterProvider));
  }

  @Override
  public void injectMembers(PastEventListFragment instance) {
    // get() is called once per injected fragment, so whether fragments share a presenter depends
    // on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PastEventListFragment instance,
      PastEventListPresenter presenter) {
    // The direct write compiles because the field is protected and this class is in the same
    // package.
    instance.presenter = presenter;
  }
}
