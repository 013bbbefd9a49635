/*
 * Sets the fragment's presenter field from a provider during member injection. The create
 * overloads accept either a Dagger provider or a javax.inject provider, and the javax.inject one
 * is wrapped first. injectMembers reads the provider and calls the static setter.
 */
package com.zalviren.carbon.view.home.pages.events.list.my;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MyEventListFragment_MembersInjector implements MembersInjector<MyEventListFragment> {
  private final Provider<MyEventListPresenter> presenterProvider;

  public MyEventListFragment_MembersInjector(Provider<MyEventListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyEventListFragment> create(
      Provider<MyEventListPresenter> presenterProvider) {
    return new MyEventListFragment_MembersInjector(presenterProvider);
  }

  public static MembersInjector<MyEventListFragment> create(
      javax.inject.Provider<MyEventListPresenter> presenterProvider) {
    return new MyEventListFragment_MembersInjector(Providers.asDaggerProvider(presenterProvider));
  }

  @Override
  public void injectMembers(MyEventListFragment instance) {
    // The provider is read on each injection call.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MyEventListFragment instance, MyEventListPresenter presenter) {
    // Direct field assignment, so the field cannot be private.
    instance.presenter = presenter;
  }

}
