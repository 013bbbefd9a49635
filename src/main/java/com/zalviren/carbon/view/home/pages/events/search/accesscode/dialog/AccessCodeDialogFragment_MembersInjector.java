/*
 * Puts an AccessCodeDialogFragmentPresenter into the presenterAccessCode field of an
 * AccessCodeDialogFragment. The constructor keeps the provider given to create. injectMembers
 * reads one presenter from that provider per call and writes it through injectPresenterAccessCode.
 */
package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AccessCodeDialogFragment_MembersInjector
    implements MembersInjector<AccessCodeDialogFragment> {
  /**
   * Final and set once in the constructor, so the same provider serves every fragment this
   * injector is used on.
   */
  private final Provider<AccessCodeDialogFragmentPresenter> presenterAccessCodeProvider;

  public AccessCodeDialogFragment_MembersInjector(
      Provider<AccessCodeDialogFragmentPresenter> presenterAccessCodeProvider) {
    this.presenterAccessCodeProvider = presenterAccessCodeProvider;
  }

  public static MembersInjector<AccessCodeDialogFragment> create(
      Provider<AccessCodeDialogFragmentPresenter> presenterAccessCodeProvider) {
    return new AccessCodeDialogFragment_MembersInjector(presenterAccessCodeProvider);
  }

  /**
   * Overload for a javax.inject provider. It is wrapped with Providers.asDaggerProvider and then handled like the
   * other create.
   */
  public static MembersInjector<AccessCodeDialogFragment> create(
      javax.inject.Provider<AccessCodeDialogFragmentPresenter> presenterAccessCodeProvider) {
    return new AccessCodeDialogFragment_MembersInjector(Providers.asDaggerProvider(presenterAccessCodeProvider));
  }

  @Override
  public void injectMembers(AccessCodeDialogFragment instance) {
    injectPresenterAccessCode(instance, presenterAccessCodeProvider.get());
  }

  public static void injectPresenterAccessCode(AccessCodeDialogFragment instance,
      AccessCodeDialogFragmentPresenter presenterAccessCode) {
    // Neither argument is checked: a null instance throws a NullPointerException here, and a null
    // presenter is simply stored.
    instance.presenterAccessCode = presenterAccessCode;
  }
}
