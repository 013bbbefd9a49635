/*
 * Sets a shake-result fragment's presenter and open-URI provider. The constructor only stores the
 * two providers; injectMembers later requests one value from each, presenter first, and assigns it
 * through a static per-field setter that can also be used without a provider. The create overload
 * taking javax.inject providers adapts each one with Providers.asDaggerProvider before building
 * the injector.
 */
package com.zalviren.carbon.view.home.pages.shake.list;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ShakerResultFragment_MembersInjector implements MembersInjector<ShakerResultFragment> {
  private final Provider<ShakerResultPresenter> presenterShakerResultProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  public ShakerResultFragment_MembersInjector(
      Provider<ShakerResultPresenter> presenterShakerResultProvider,
      Provider<OpenUriProvider> openUriProvider) {
    this.presenterShakerResultProvider = presenterShakerResultProvider;
    this.openUriProvider = openUriProvider;
  }

  public static MembersInjector<ShakerResultFragment> create(
      Provider<ShakerResultPresenter> presenterShakerResultProvider,
      Provider<OpenUriProvider> openUriProvider) {
    return new ShakerResultFragment_MembersInjector(presenterShakerResultProvider, openUriProvider);
  }

  public static MembersInjector<ShakerResultFragment> create(
      javax.inject.Provider<ShakerResultPresenter> presenterShakerResultProvider,
      javax.inject.Provider<OpenUriProvider> openUriProvider) {
    return new ShakerResultFragment_MembersInjector(Providers.asDaggerProvider(presenterShakerResultProvider), Providers.asDaggerProvider(openUriProvider));
  }

  @Override
  public void injectMembers(ShakerResultFragment instance) {
    // If the presenter provider's get throws, the open-URI provider is never asked, so the
    // fragment keeps its earlier open-URI value.
    injectPresenterShakerResult(instance, presenterShakerResultProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
  }

  public static void injectPresenterShakerResult(ShakerResultFragment instance,
      ShakerResultPresenter presenterShakerResult) {
    instance.presenterShakerResult = presenterShakerResult;
  }

  public static void injectOpenUriProvider(ShakerResultFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }
}
