/*
 * Sets a ConnectionsFragment's presenter field from a provider. Each injectMembers call asks the
 * provider for a presenter, so the provider's scoping decides whether fragments share one.
 */
package com.zalviren.carbon.view.home.pages.connections.main;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConnectionsFragment_MembersInjector implements MembersInjector<ConnectionsFragment> {
  private final Provider<ConnectionsPresenter> presenterProvider;

  public ConnectionsFragment_MembersInjector(Provider<ConnectionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConnectionsFragment> create(
      Provider<ConnectionsPresenter> presenterProvider) {
    return new ConnectionsFragment_MembersInjector(presenterProvider);
  }

  /**
   * Wraps a javax.inject provider into the dagger Provider type, so both create overloads build
   * the same injector.
   */
  public static MembersInjector<ConnectionsFragment> create(
      javax.inject.Provider<ConnectionsPresenter> presenterProvider) {
    return new ConnectionsFragment_MembersInjector(Providers.asDaggerProvider(presenterProvider));
  }

  @Override
  public void injectMembers(ConnectionsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a caller holding a ready presenter can set the field directly, without a provider.
   */
  public static void injectPresenter(ConnectionsFragment instance, ConnectionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
