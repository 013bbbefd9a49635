/*
 * Fragment presenter contract, generic over any view extending the rating detail view.
 */
package com.zalviren.carbon.view.rating.base

import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface BaseRatingDetailPresenter<BaseRatingDetailViewT : BaseRatingDetailView> : BaseFragmentPresenter<BaseRatingDetailViewT>
