/*
 * Presenter contract for the rating screen: two updateRate overloads submit a RatingDetailItem for
 * a session or for an item, chosen by argument type.
 */
package com.zalviren.carbon.view.rating

import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.RatingDetailItem
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.view.rating.base.BaseRatingDetailPresenter

interface RatingDetailFragmentPresenter
    : BaseRatingDetailPresenter<RatingDetailFragmentView> {
    fun updateRate(session: Session, ratingDetailItem: RatingDetailItem)

    fun updateRate(item: Item, ratingDetailItem: RatingDetailItem)
}
