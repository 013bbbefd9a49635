/*
 * Sets presenterSearchResult on a SearchUpcomingEventListFragment from a SearchResultPresenter
 * provider. The provider comes in through either create overload and is kept by the constructor.
 * injectMembers reads one presenter from it and passes it to injectPresenterSearchResult.
 */
package com.zalviren.carbon.view.home.pages.events.search.upcoming;

import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import javax.inject.Named;

public final class SearchUpcomingEventListFragment_MembersInjector implements MembersInjector<SearchUpcomingEventListFragment> {
  private final Provider<SearchResultPresenter> presenterSearchResultProvider;

  public SearchUpcomingEventListFragment_MembersInjector(
      Provider<SearchResultPresenter> presenterSearchResultProvider) {
    this.presenterSearchResultProvider = presenterSearchResultProvider;
  }

  public static MembersInjector<SearchUpcomingEventListFragment> create(
      Provider<SearchResultPresenter> presenterSearchResultProvider) {
    return new SearchUpcomingEventListFragment_MembersInjector(presenterSearchResultProvider);
  }

  public static MembersInjector<SearchUpcomingEventListFragment> create(
      javax.inject.Provider<SearchResultPresenter> presenterSearchResultProvider) {
    return new SearchUpcomingEventListFragment_MembersInjector(Providers.asDaggerProvider(presenterSearchResultProvider));
  }

  @Override
  public void injectMembers(SearchUpcomingEventListFragment instance) {
    // Whether this presenter is the one for upcoming results depends on the provider passed to
    // create; nothing here checks it.
    injectPresenterSearchResult(instance, presenterSearchResultProvider.get());
  }

  /**
   * search_result_upcoming is the qualifier naming the binding this setter is meant for, which
   * separates it from the past-events binding of the same type.
   */
  @Named("search_result_upcoming")
  public static void injectPresenterSearchResult(SearchUpcomingEventListFragment instance,
      SearchResultPresenter presenterSearchResult) {
    instance.presenterSearchResult = presenterSearchResult;
  }
}
