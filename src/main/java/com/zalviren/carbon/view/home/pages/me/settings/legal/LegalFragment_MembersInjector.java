/*
 * Fills a legal-page fragment's two fields, its open-URI provider and its presenter, from
 * providers held since construction. injectMembers calls get on each provider in turn and passes
 * the value to a static setter that assigns one field. The second create accepts javax.inject
 * providers and adapts them with Providers.asDaggerProvider, so both kinds reach the same
 * constructor.
 */
package com.zalviren.carbon.view.home.pages.me.settings.legal;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LegalFragment_MembersInjector implements MembersInjector<LegalFragment> {
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<LegalPresenter> presenterLegalProvider;

  public LegalFragment_MembersInjector(Provider<OpenUriProvider> openUriProvider,
      Provider<LegalPresenter> presenterLegalProvider) {
    this.openUriProvider = openUriProvider;
    this.presenterLegalProvider = presenterLegalProvider;
  }

  public static MembersInjector<LegalFragment> create(Provider<OpenUriProvider> openUriProvider,
      Provider<LegalPresenter> presenterLegalProvider) {
    return new LegalFragment_MembersInjector(openUriProvider, presenterLegalProvider);
  }

  public static MembersInjector<LegalFragment> create(
      javax.inject.Provider<OpenUriProvider> openUriProvider,
      javax.inject.Provider<LegalPresenter> presenterLegalProvider) {
    return new LegalFragment_MembersInjector(Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(presenterLegalProvider));
  }

  @Override
  public void injectMembers(LegalFragment instance) {
    // The open-URI provider is set before the presenter; a get that throws leaves the presenter
    // field untouched.
    injectOpenUriProvider(instance, openUriProvider.get());
    injectPresenterLegal(instance, presenterLegalProvider.get());
  }

  public static void injectOpenUriProvider(LegalFragment instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectPresenterLegal(LegalFragment instance,
      LegalPresenter presenterLegal) {
    instance.presenterLegal = presenterLegal;
  }
}
