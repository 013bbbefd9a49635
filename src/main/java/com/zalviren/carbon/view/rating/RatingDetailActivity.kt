/*
 * Hosts the rating screen for either a session or an item, identified by ids passed as intent
 * extras. Builder writes both ids under "sessionId" and "itemId", and initExtras reads them back
 * with -1 as the default. onActivityCreated then loads the matching entities from Realm and builds
 * a RatingDetailItem from the entity's component settings and its exchange's stored rating. It
 * places a RatingDetailFragment carrying both entities into the frame. The session takes
 * precedence when both ids resolve. If neither id is set, or no RatingDetailItem can be built, the
 * activity finishes.
 */
package com.zalviren.carbon.view.rating

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivityRatingDetailBinding
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.RatingDetailItem
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity
import io.realm.Realm

class RatingDetailActivity :
    SimpleActivity<ActivityRatingDetailBinding>() {
    /**
     * -1 marks the id as not supplied; both ids share this convention.
     */
    private var itemId: Long = -1

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // vars

    private var sessionId: Long = -1

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // overrides

    override fun initEdgeToEdgeView(): View {
        return viewBinding.linearRatingDetail
    }

    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)

        // A missing extra falls back to -1, which is the same as an unset id.
        sessionId = extras.getLong("sessionId", -1)
        itemId = extras.getLong("itemId", -1)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Continues when at least one id is 0 or more: sessionId -1 with itemId 7 passes, while
        // both at -1 finish at once.
        if (!(sessionId > -1 || itemId > -1)) {
            finishActivity()
            return
        }

        // use closes the Realm instance when the block ends, including when it throws.
        Realm.getDefaultInstance().use { realm ->
                val session = RealmInteractorImpl.getAndCopyFromRealmById(realm, Session::class.java, sessionId)
                // Both lookups run even when one id is -1.
                val item = RealmInteractorImpl.getAndCopyFromRealmById(realm, Item::class.java, itemId)

                // If the session exists but its component is null, this branch yields null and the
                // item is not tried, so the activity finishes.
                val ratingDetailItem = if (session != null) {
                    session.component?.run {
                        RatingDetailItem().apply {
                            isReviewEnabled = this@run.isReviewEnabled
                            isRateAnonymouslyEnabled = this@run.isAnonymousReviewEnabled
                            // Without an exchange, the user rating, review and anonymity keep the
                            // defaults of a new RatingDetailItem.
                            session.sessionExchange?.run {
                                userRating = rating
                                userReview = review
                                rateAnonymously = isRatingAnonymous
                            }
                        }
                    }
                } else if (item != null) {
                    item.component?.run {
                        RatingDetailItem().apply {
                            isReviewEnabled = this@run.isReviewEnabled
                            isRateAnonymouslyEnabled = this@run.isAnonymousReviewEnabled
                            item.itemExchange?.run {
                                userRating = rating
                                userReview = review
                                rateAnonymously = isRatingAnonymous
                            }
                        }
                    }
                } else {
                    null
                }

                if (ratingDetailItem != null)
                    // Both session and item are passed even though one of them may be null; the
                    // fragment decides which one to rate.
                    replaceFragment(R.id.frame_rating_detail,
                        RatingDetailFragment.Builder()
                            .ratingDetailItem(ratingDetailItem)
                            .item(item)
                            .session(session)
                            .build())
                else
                    finishActivity()
            }
    }

    override fun inflateBindingView(inflater: LayoutInflater): ActivityRatingDetailBinding {
        return ActivityRatingDetailBinding.inflate(inflater)
    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    // builder

    class Builder : BaseActivity.CoreBuilder<Builder, RatingDetailActivity>() {
        /**
         * Defaults of -1 mean an id never set on the builder arrives as unset in initExtras.
         */
        private var itemId: Long = -1
        private var sessionId: Long = -1

        fun itemId(itemId: Long): Builder {
            this.itemId = itemId
            return this
        }

        fun sessionId(sessionId: Long): Builder {
            this.sessionId = sessionId
            return this
        }

        override fun initClass(): Class<RatingDetailActivity> {
            return RatingDetailActivity::class.java
        }

        /**
         * The keys must match the ones initExtras reads.
         */
        override fun addExtras(extras: Intent): Intent {
            val intent = super.addExtras(extras)

            intent.putExtra("sessionId", sessionId)
            intent.putExtra("itemId", itemId)

            return intent!!
        }
    }
}
