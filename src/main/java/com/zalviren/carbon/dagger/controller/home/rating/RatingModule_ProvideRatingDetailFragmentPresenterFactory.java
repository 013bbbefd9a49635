/*
 * Supplies a RatingDetailFragmentPresenter on demand. It pulls a session interactor, an item
 * interactor and a review manager from their providers and hands them to RatingModule's provide
 * method. The static create overloads build the factory, and one of them first adapts javax.inject
 * providers to Dagger's Provider type. get() delegates to the static
 * provideRatingDetailFragmentPresenter, which can also be called directly with ready-made
 * dependencies and rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.rating;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.rating.RatingDetailFragmentPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RatingModule_ProvideRatingDetailFragmentPresenterFactory implements Provider<RatingDetailFragmentPresenter> {
  private final RatingModule module;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<ItemInteractor> itemInteractorProvider;

  private final Provider<CarbonReviewManager> reviewManagerProvider;

  public RatingModule_ProvideRatingDetailFragmentPresenterFactory(RatingModule module,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<ItemInteractor> itemInteractorProvider,
      Provider<CarbonReviewManager> reviewManagerProvider) {
    this.module = module;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.itemInteractorProvider = itemInteractorProvider;
    this.reviewManagerProvider = reviewManagerProvider;
  }

  @Override
  public RatingDetailFragmentPresenter get() {
    // Dependencies are fetched from each provider in argument order (session, item, review) on
    // every call. This factory caches no presenter, so whether instances are shared depends on the
    // providers and the module.
    return provideRatingDetailFragmentPresenter(module, sessionInteractorProvider.get(), itemInteractorProvider.get(), reviewManagerProvider.get());
  }

  public static RatingModule_ProvideRatingDetailFragmentPresenterFactory create(RatingModule module,
      javax.inject.Provider<SessionInteractor> sessionInteractorProvider,
      javax.inject.Provider<ItemInteractor> itemInteractorProvider,
      javax.inject.Provider<CarbonReviewManager> reviewManagerProvider) {
    // Each javax.inject provider is wrapped by Providers.asDaggerProvider so that the constructor,
    // which accepts only Dagger's Provider, can store it.
    return new RatingModule_ProvideRatingDetailFragmentPresenterFactory(module, Providers.asDaggerProvider(sessionInteractorProvider), Providers.asDaggerProvider(itemInteractorProvider), Providers.asDaggerProvider(reviewManagerProvider));
  }

  public static RatingModule_ProvideRatingDetailFragmentPresenterFactory create(RatingModule module,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<ItemInteractor> itemInteractorProvider,
      Provider<CarbonReviewManager> reviewManagerProvider) {
    return new RatingModule_ProvideRatingDetailFragmentPresenterFactory(module, sessionInteractorProvider, itemInteractorProvider, reviewManagerProvider);
  }

  public static RatingDetailFragmentPresenter provideRatingDetailFragmentPresenter(
      RatingModule instance, SessionInteractor sessionInteractor, ItemInteractor itemInteractor,
      CarbonReviewManager reviewManager) {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException
    // carrying this message, so callers never receive a null presenter.
    return Preconditions.checkNotNull(instance.provideRatingDetailFragmentPresenter(sessionInteractor, itemInteractor, reviewManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
