package com.zalviren.carbon.view.rating.base

import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

/**
 * Shared base of the rating presenters; the rating requests are the subclasses' own.
 */
abstract class BaseRatingDetailPresenterImpl<BaseRatingDetailViewT : BaseRatingDetailView> :
    BaseFragmentPresenterImpl<BaseRatingDetailViewT>(), BaseRatingDetailPresenter<BaseRatingDetailViewT>
