/*
 * Injects EventsHomeToolbarFragment's two fields, presenterEventsToolbar and openUriProvider, from
 * Dagger providers. injectMembers pulls one value from each provider in that order and assigns it
 * directly. This works because both fields are visible within this package. The static helpers set
 * one field at a time. One create overload takes Dagger's providers as they are, the other wraps
 * javax.inject providers with Providers.asDaggerProvider, and both produce the same injector.
 */
package com.zalviren.carbon.view.home.pages.events;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventsHomeToolbarFragment_MembersInjector implements MembersInjector<EventsHomeToolbarFragment> {
  /**
   * This provider's name differs from the presenter field name; both refer to the same injected
   * presenter.
   */
  private final Provider<EventsHomeToolbarPresenter> presenterEventsToolbarProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  public EventsHomeToolbarFragment_MembersInjector(
      Provider<EventsHomeToolbarPresenter> presenterEventsToolbarProvider,
      Provider<OpenUriProvider> openUriProvider) {
    this.presenterEventsToolbarProvider = presenterEventsToolbarProvider;
    this.openUriProvider = openUriProvider;
  }

  public static MembersInjector<EventsHomeToolbarFragment> create(
      Provider<EventsHomeToolbarPresenter> presenterEventsToolbarProvider,
      Provider<OpenUriProvider> openUriProvider) {
    return new EventsHomeToolbarFragment_MembersInjector(presenterEventsToolbarProvider, openUriProvider);
  }

  public static MembersInjector<EventsHomeToolbarFragment> create(
      javax.inject.Provider<EventsHomeToolbarPresenter> presenterEventsToolbarProvider,
      javax.inject.Provider<OpenUriProvider> openUriProvider) {
    return new EventsHomeToolbarFragment_MembersInjector(
        Providers.asDaggerProvider(presenterEventsToolbarProvider),
        Providers.asDaggerProvider(openUriProvider));
  }

  @Override
  public void injectMembers(EventsHomeToolbarFragment instance) {
    // The presenter is set before the opener, and each call asks the providers afresh.
    injectPresenterEventsToolbar(instance, presenterEventsToolbarProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
  }

  public static void injectPresenterEventsToolbar(EventsHomeToolbarFragment instance,
      EventsHomeToolbarPresenter presenterEventsToolbar) {
    // Plain assignment overwrites any earlier value, so a second injectMembers call replaces both
    // fields.
    instance.presenterEventsToolbar = presenterEventsToolbar;
  }

  public static void injectOpenUriProvider(EventsHomeToolbarFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }
}
