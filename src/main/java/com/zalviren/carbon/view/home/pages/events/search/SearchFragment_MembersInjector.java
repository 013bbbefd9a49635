/*
 * Supplies a SearchFragment with its SearchFragmentPresenter, written to presenterSearchFragment.
 * The injector is made by one of two create methods, and the javax.inject one wraps its argument
 * first. The injector holds the provider, which injectMembers reads once per call before handing
 * the result to the static setter.
 */
package com.zalviren.carbon.view.home.pages.events.search;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SearchFragmentPresenter> presenterSearchFragmentProvider;

  public SearchFragment_MembersInjector(
      Provider<SearchFragmentPresenter> presenterSearchFragmentProvider) {
    this.presenterSearchFragmentProvider = presenterSearchFragmentProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<SearchFragmentPresenter> presenterSearchFragmentProvider) {
    return new SearchFragment_MembersInjector(presenterSearchFragmentProvider);
  }

  public static MembersInjector<SearchFragment> create(
      javax.inject.Provider<SearchFragmentPresenter> presenterSearchFragmentProvider) {
    return new SearchFragment_MembersInjector(Providers.asDaggerProvider(presenterSearchFragmentProvider));
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectPresenterSearchFragment(instance, presenterSearchFragmentProvider.get());
  }

  /**
   * Assigns the field directly, so presenterSearchFragment on SearchFragment must be visible to
   * this package; a null presenter is stored unchecked.
   */
  public static void injectPresenterSearchFragment(SearchFragment instance,
      SearchFragmentPresenter presenterSearchFragment) {
    instance.presenterSearchFragment = presenterSearchFragment;
  }
}
