/*
 * Injects the single presenter dependency of a MeToolbarFragment: the injector holds one provider,
 * and each injectMembers call takes one presenter from it and stores it in the fragment's
 * presenterMe field.
 */
package com.zalviren.carbon.view.home.pages.me;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MeToolbarFragment_MembersInjector implements MembersInjector<MeToolbarFragment> {
  private final Provider<MeToolbarPresenter> presenterMeProvider;

  public MeToolbarFragment_MembersInjector(Provider<MeToolbarPresenter> presenterMeProvider) {
    this.presenterMeProvider = presenterMeProvider;
  }

  public static MembersInjector<MeToolbarFragment> create(
      Provider<MeToolbarPresenter> presenterMeProvider) {
    return new MeToolbarFragment_MembersInjector(presenterMeProvider);
  }

  public static MembersInjector<MeToolbarFragment> create(
      javax.inject.Provider<MeToolbarPresenter> presenterMeProvider) {
    // The javax.inject overload wraps its argument so both factories reach the same constructor.
    return new MeToolbarFragment_MembersInjector(Providers.asDaggerProvider(presenterMeProvider));
  }

  @Override
  public void injectMembers(MeToolbarFragment instance) {
    injectPresenterMe(instance, presenterMeProvider.get());
  }

  /**
   * Public and static so any code holding a presenter can set the field without building an
   * injector.
   */
  public static void injectPresenterMe(MeToolbarFragment instance, MeToolbarPresenter presenterMe) {
    instance.presenterMe = presenterMe;
  }
}
