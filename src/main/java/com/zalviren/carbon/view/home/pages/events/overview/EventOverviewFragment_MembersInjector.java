/*
 * Injects two dependencies into an EventOverviewFragment: its EventOverviewPresenter and an
 * OpenUriProvider. The injector holds one provider per dependency, set up through either create
 * overload. injectMembers reads each provider in turn and writes the result through its own static
 * setter. The two setters are independent, so either field can be set alone.
 */
package com.zalviren.carbon.view.home.pages.events.overview;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventOverviewFragment_MembersInjector
    implements MembersInjector<EventOverviewFragment> {
  private final Provider<EventOverviewPresenter> presenterEventOverviewProvider;

  /**
   * Holds a provider of OpenUriProvider objects, not an OpenUriProvider itself; calling get on it
   * yields the instance that is stored in the fragment.
   */
  private final Provider<OpenUriProvider> openUriProvider;

  public EventOverviewFragment_MembersInjector(
      Provider<EventOverviewPresenter> presenterEventOverviewProvider,
      Provider<OpenUriProvider> openUriProvider) {
    this.presenterEventOverviewProvider = presenterEventOverviewProvider;
    this.openUriProvider = openUriProvider;
  }

  public static MembersInjector<EventOverviewFragment> create(
      Provider<EventOverviewPresenter> presenterEventOverviewProvider,
      Provider<OpenUriProvider> openUriProvider) {
    return new EventOverviewFragment_MembersInjector(presenterEventOverviewProvider, openUriProvider);
  }

  public static MembersInjector<EventOverviewFragment> create(
      javax.inject.Provider<EventOverviewPresenter> presenterEventOverviewProvider,
      javax.inject.Provider<OpenUriProvider> openUriProvider) {
    return new EventOverviewFragment_MembersInjector(Providers.asDaggerProvider(presenterEventOverviewProvider), Providers.asDaggerProvider(openUriProvider));
  }

  @Override
  public void injectMembers(EventOverviewFragment instance) {
    injectPresenterEventOverview(instance, presenterEventOverviewProvider.get());
    // Runs only after the presenter is stored; if the presenter provider throws, this line is
    // never reached and openUriProvider stays unset.
    injectOpenUriProvider(instance, openUriProvider.get());
  }

  public static void injectPresenterEventOverview(EventOverviewFragment instance,
      EventOverviewPresenter presenterEventOverview) {
    instance.presenterEventOverview = presenterEventOverview;
  }

  public static void injectOpenUriProvider(EventOverviewFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }
}
