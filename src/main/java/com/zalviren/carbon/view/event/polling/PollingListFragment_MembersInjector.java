/*
 * Fills a PollingListFragment's presenterPolling field with a PollingListFragmentPresenter. The
 * injector keeps one provider, taken from either create overload or the constructor. Each time
 * injectMembers runs, it asks that provider for a presenter and hands the assignment to
 * injectPresenterPolling, which other code can call directly with its own presenter.
 */
package com.zalviren.carbon.view.event.polling;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PollingListFragment_MembersInjector implements MembersInjector<PollingListFragment> {
  private final Provider<PollingListFragmentPresenter> presenterPollingProvider;

  public PollingListFragment_MembersInjector(
      Provider<PollingListFragmentPresenter> presenterPollingProvider) {
    this.presenterPollingProvider = presenterPollingProvider;
  }

  public static MembersInjector<PollingListFragment> create(
      Provider<PollingListFragmentPresenter> presenterPollingProvider) {
    return new PollingListFragment_MembersInjector(presenterPollingProvider);
  }

  public static MembersInjector<PollingListFragment> create(
      javax.inject.Provider<PollingListFragmentPresenter> presenterPollingProvider) {
    return new PollingListFragment_MembersInjector(Providers.asDaggerProvider(presenterPollingProvider));
  }

  @Override
  public void injectMembers(PollingListFragment instance) {
    injectPresenterPolling(instance, presenterPollingProvider.get());
  }

  public static void injectPresenterPolling(PollingListFragment instance,
      PollingListFragmentPresenter presenterPolling) {
    // A plain field write with no null check, so a null argument is stored as is.
    instance.presenterPolling = presenterPolling;
  }
}
