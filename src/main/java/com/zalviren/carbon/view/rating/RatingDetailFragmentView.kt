/*
 * Rating detail view contract, adding nothing to the shared rating view.
 */
package com.zalviren.carbon.view.rating

import com.zalviren.carbon.view.rating.base.BaseRatingDetailView

interface RatingDetailFragmentView : BaseRatingDetailView
