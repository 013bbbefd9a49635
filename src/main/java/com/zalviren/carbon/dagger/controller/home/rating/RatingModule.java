/*
 * Builds the rating detail presenter from three dependencies of the enclosing graph: the session
 * interactor, the item interactor and the review manager. The constructor takes them in that
 * order, which the call must keep. Dagger fills the provider's parameters by type in any order.
 */
package com.zalviren.carbon.dagger.controller.home.rating;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.rating.RatingDetailFragmentPresenter;
import com.zalviren.carbon.view.rating.RatingDetailFragmentPresenterImpl;

import dagger.Provides;

/**
 * Presenter of the rating detail screen. The method is unscoped, so each request builds a new
 * presenter.
 */
@dagger.Module
public class RatingModule {

    @Provides
    RatingDetailFragmentPresenter provideRatingDetailFragmentPresenter(SessionInteractor sessionInteractor,
                                                                       ItemInteractor itemInteractor,
                                                                       CarbonReviewManager reviewManager) {
        return new RatingDetailFragmentPresenterImpl(sessionInteractor, itemInteractor, reviewManager);
    }
}
