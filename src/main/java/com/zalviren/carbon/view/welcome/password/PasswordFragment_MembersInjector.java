/*
 * Injects a PasswordFragmentPresenter into the presenterPassword field of a PasswordFragment.
 * Either create overload builds the injector: the second first wraps a javax.inject provider with
 * Providers.asDaggerProvider. injectMembers then takes one presenter from the stored provider and
 * passes it to the static setter.
 */
package com.zalviren.carbon.view.welcome.password;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PasswordFragment_MembersInjector implements MembersInjector<PasswordFragment> {
  private final Provider<PasswordFragmentPresenter> presenterPasswordProvider;

  public PasswordFragment_MembersInjector(
      Provider<PasswordFragmentPresenter> presenterPasswordProvider) {
    this.presenterPasswordProvider = presenterPasswordProvider;
  }

  public static MembersInjector<PasswordFragment> create(
      Provider<PasswordFragmentPresenter> presenterPasswordProvider) {
    return new PasswordFragment_MembersInjector(presenterPasswordProvider);
  }

  public static MembersInjector<PasswordFragment> create(
      javax.inject.Provider<PasswordFragmentPresenter> presenterPasswordProvider) {
    return new PasswordFragment_MembersInjector(Providers.asDaggerProvider(presenterPasswordProvider));
  }

  @Override
  public void injectMembers(PasswordFragment instance) {
    // Calls get() on every injection, so whether fragments share a presenter depends on how the
    // provider is scoped.
    injectPresenterPassword(instance, presenterPasswordProvider.get());
  }

  public static void injectPresenterPassword(PasswordFragment instance,
      PasswordFragmentPresenter presenterPassword) {
    // Writes the field directly, so presenterPassword must not be private.
    instance.presenterPassword = presenterPassword;
  }
}
