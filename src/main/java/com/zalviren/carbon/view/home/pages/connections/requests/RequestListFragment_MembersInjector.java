/*
 * Injects the request list presenter into a RequestListFragment by writing its presenter field
 * from a provider. Each create overload returns an injector, and the one taking a
 * javax.inject.Provider wraps it as a Dagger provider first. injectMembers asks the provider for a
 * value on each call and passes it to injectPresenter.
 */
package com.zalviren.carbon.view.home.pages.connections.requests;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestListFragment_MembersInjector implements MembersInjector<RequestListFragment> {
  private final Provider<RequestListPresenter> presenterProvider;

  public RequestListFragment_MembersInjector(Provider<RequestListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RequestListFragment> create(
      Provider<RequestListPresenter> presenterProvider) {
    return new RequestListFragment_MembersInjector(presenterProvider);
  }

  public static MembersInjector<RequestListFragment> create(
      javax.inject.Provider<RequestListPresenter> presenterProvider) {
    return new RequestListFragment_MembersInjector(Providers.asDaggerProvider(presenterProvider));
  }

  @Override
  public void injectMembers(RequestListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RequestListFragment instance,
      RequestListPresenter presenter) {
    // Writes the protected field directly, which works because this class is in the fragment's
    // package.
    instance.presenter = presenter;
  }
}
