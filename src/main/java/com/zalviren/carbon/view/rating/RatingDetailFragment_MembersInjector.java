/*
 * Injects a rating-detail fragment's one presenter field from a provider held since construction.
 * injectMembers requests a value on every call and assigns it through the static
 * injectPresenterRatingDetail, which also works without a provider.
 */
package com.zalviren.carbon.view.rating;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RatingDetailFragment_MembersInjector implements MembersInjector<RatingDetailFragment> {
  private final Provider<RatingDetailFragmentPresenter> presenterRatingDetailProvider;

  public RatingDetailFragment_MembersInjector(
      Provider<RatingDetailFragmentPresenter> presenterRatingDetailProvider) {
    this.presenterRatingDetailProvider = presenterRatingDetailProvider;
  }

  public static MembersInjector<RatingDetailFragment> create(
      Provider<RatingDetailFragmentPresenter> presenterRatingDetailProvider) {
    return new RatingDetailFragment_MembersInjector(presenterRatingDetailProvider);
  }

  /**
   * Accepts a javax.inject provider and wraps it with Providers.asDaggerProvider, so callers using
   * either provider interface get the same injector.
   */
  public static MembersInjector<RatingDetailFragment> create(
      javax.inject.Provider<RatingDetailFragmentPresenter> presenterRatingDetailProvider) {
    return new RatingDetailFragment_MembersInjector(Providers.asDaggerProvider(presenterRatingDetailProvider));
  }

  @Override
  public void injectMembers(RatingDetailFragment instance) {
    // Calling injectMembers again replaces the field with whatever the provider returns at that
    // moment.
    injectPresenterRatingDetail(instance, presenterRatingDetailProvider.get());
  }

  public static void injectPresenterRatingDetail(RatingDetailFragment instance,
      RatingDetailFragmentPresenter presenterRatingDetail) {
    instance.presenterRatingDetail = presenterRatingDetail;
  }
}
