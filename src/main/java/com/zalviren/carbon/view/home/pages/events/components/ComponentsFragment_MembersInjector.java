/*
 * Sets the presenter field of a ComponentsFragment from a provider. The javax.inject create
 * overload wraps its provider with Providers.asDaggerProvider and builds the same injector. Each
 * injectMembers call fetches one presenter and assigns it through the static setter.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ComponentsFragment_MembersInjector implements MembersInjector<ComponentsFragment> {
  private final Provider<ComponentsPresenter> presenterProvider;

  public ComponentsFragment_MembersInjector(Provider<ComponentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ComponentsFragment> create(
      Provider<ComponentsPresenter> presenterProvider) {
    return new ComponentsFragment_MembersInjector(presenterProvider);
  }

  public static MembersInjector<ComponentsFragment> create(
      javax.inject.Provider<ComponentsPresenter> presenterProvider) {
    return new ComponentsFragment_MembersInjector(Providers.asDaggerProvider(presenterProvider));
  }

  @Override
  public void injectMembers(final ComponentsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ComponentsFragment instance, ComponentsPresenter presenter) {
    // Writes the protected field directly, which works because both classes are in the same
    // package.
    instance.presenter = presenter;
  }
}
