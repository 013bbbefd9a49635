/*
 * Fills EventsFragment's two injected fields, the toolbar presenter and the URI opener, from
 * Dagger providers. Each injectMembers call asks both providers for a value, presenter first, and
 * writes the results straight into the fields. The static inject methods let a caller set one
 * field alone. The two create overloads accept either Dagger's own providers or javax.inject
 * providers, and the javax.inject ones are wrapped first.
 */
package com.zalviren.carbon.view.home.pages.events;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventsFragment_MembersInjector implements MembersInjector<EventsFragment> {
  private final Provider<EventsToolbarPresenter> presenterProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  public EventsFragment_MembersInjector(Provider<EventsToolbarPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProvider) {
    this.presenterProvider = presenterProvider;
    this.openUriProvider = openUriProvider;
  }

  public static MembersInjector<EventsFragment> create(
      Provider<EventsToolbarPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProvider) {
    return new EventsFragment_MembersInjector(presenterProvider, openUriProvider);
  }

  public static MembersInjector<EventsFragment> create(
      javax.inject.Provider<EventsToolbarPresenter> presenterProvider,
      javax.inject.Provider<OpenUriProvider> openUriProvider) {
    // Wrapping with Providers.asDaggerProvider lets both overloads build the injector with the
    // same field types.
    return new EventsFragment_MembersInjector(
        Providers.asDaggerProvider(presenterProvider),
        Providers.asDaggerProvider(openUriProvider));
  }

  @Override
  public void injectMembers(EventsFragment instance) {
    // Each call invokes get() again; whether it returns the same instance depends on how the
    // binding is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
  }

  public static void injectPresenter(EventsFragment instance,
      EventsToolbarPresenter presenter) {
    // The direct write compiles because the field is protected and this class is in the same
    // package.
    instance.presenter = presenter;
  }

  public static void injectOpenUriProvider(EventsFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }
}
