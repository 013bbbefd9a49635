/*
 * Injects a SearchResultPresenter into the presenterSearchResult field of a
 * SearchPastEventListFragment. create stores a provider, wrapping a javax.inject one when needed.
 * injectMembers reads one presenter from that provider and passes it to the static setter. The
 * upcoming-events injector takes the same presenter type under a different name.
 */
package com.zalviren.carbon.view.home.pages.events.search.past;

import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import javax.inject.Named;

public final class SearchPastEventListFragment_MembersInjector implements MembersInjector<SearchPastEventListFragment> {
  private final Provider<SearchResultPresenter> presenterSearchResultProvider;

  public SearchPastEventListFragment_MembersInjector(
      Provider<SearchResultPresenter> presenterSearchResultProvider) {
    this.presenterSearchResultProvider = presenterSearchResultProvider;
  }

  public static MembersInjector<SearchPastEventListFragment> create(
      Provider<SearchResultPresenter> presenterSearchResultProvider) {
    return new SearchPastEventListFragment_MembersInjector(presenterSearchResultProvider);
  }

  public static MembersInjector<SearchPastEventListFragment> create(
      javax.inject.Provider<SearchResultPresenter> presenterSearchResultProvider) {
    return new SearchPastEventListFragment_MembersInjector(Providers.asDaggerProvider(presenterSearchResultProvider));
  }

  @Override
  public void injectMembers(SearchPastEventListFragment instance) {
    injectPresenterSearchResult(instance, presenterSearchResultProvider.get());
  }

  /**
   * The qualifier search_result_past marks which SearchResultPresenter binding this field takes,
   * since the type alone does not tell it apart from the upcoming list's presenter.
   */
  @Named("search_result_past")
  public static void injectPresenterSearchResult(SearchPastEventListFragment instance,
      SearchResultPresenter presenterSearchResult) {
    instance.presenterSearchResult = presenterSearchResult;
  }
}
