/*
 * Rating detail screen that validates the user's input and hands it to its presenter. The Builder
 * sets session, item and component directly on the built fragment, on top of whatever the base
 * builder sets. initDagger injects presenterRatingDetail, which initPresenter returns.
 * onSubmitClick checks the rating against MIN_RATING and writes the rating, the anonymity switch
 * and the review text into ratingDetailItem. It then asks the presenter to update the session, or
 * else the item, or else shows a retry toast and leaves.
 */
package com.zalviren.carbon.view.rating

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.rating.base.BaseRatingDetailFragment
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.KeyboardUtils
import javax.inject.Inject

class RatingDetailFragment :
        BaseRatingDetailFragment<RatingDetailFragmentView, RatingDetailFragmentPresenter>(), RatingDetailFragmentView {

    /**
     * Set by the Builder; when it is null, it is filled from HomeActivity on first use.
     */
    private var homeControllerComponent: HomeControllerComponent? = null

    private var item: Item? = null

    @Inject
    internal lateinit var presenterRatingDetail: RatingDetailFragmentPresenter

    private var session: Session? = null

    /**
     * Returns the builder-supplied component, or fetches HomeActivity's component once and caches
     * it.
     */
    private fun getHomeControllerComponent(): HomeControllerComponent {
        if (homeControllerComponent == null)
            homeControllerComponent = HomeActivity.getHomeControllerComponent()
        return homeControllerComponent!!
    }

    override fun initBaseView(): RatingDetailFragmentView {
        return this
    }

    override fun initPresenter(): RatingDetailFragmentPresenter {
        return presenterRatingDetail
    }

    /**
     * initPresenter reads the lateinit presenterRatingDetail field, so it must not run before this
     * injection.
     */
    override fun initDagger() {
        super.initDagger()
        getHomeControllerComponent().createRatingDetailSubComponent(RatingModule()).inject(this)
    }

    override fun onSubmitClick() {
        Logger.d(TAG, "onSubmitClick() called")

        KeyboardUtils.hideSoftKeyboard(baseActivity)

        val rate = ratingState.value
        // A rating below MIN_RATING shows an error and returns before ratingDetailItem is
        // modified.
        if (rate < MIN_RATING) {
            showSnackbarError(R.string.rate_min_error)
            KeyboardUtils.hideSoftKeyboard(baseActivity)
            return
        }

        // When ratingDetailItem is null, the submit does nothing, not even show a toast.
        ratingDetailItem?.apply {
            userRating = rate
            rateAnonymously = viewBinding.switchRateAnonymously.isChecked
            userReview = viewBinding.editReview.text.toString()

            // presenter.updateRate returns Unit, so a non-null session ends the chain; the item is
            // used only when the session is null, and the toast only when both are null.
            session?.run {
                presenter.updateRate(this, this@apply)
            } ?: item?.run {
                presenter.updateRate(this, this@apply)
            } ?: run {
                showToast(R.string.please_try_again)
                onBackClick()
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    // builder

    class Builder : BaseRatingDetailFragment.Builder<Builder, RatingDetailFragment>() {
        private var homeControllerComponent: HomeControllerComponent? = null

        private var item: Item? = null

        private var session: Session? = null

        override fun initClass(): Class<RatingDetailFragment> {
            return RatingDetailFragment::class.java
        }

        fun homeControllerComponent(homeControllerComponent: HomeControllerComponent?): Builder {
            this.homeControllerComponent = homeControllerComponent
            return this
        }

        fun session(session: Session?): Builder {
            this.session = session
            return this
        }

        fun item(item: Item?): Builder {
            this.item = item
            return this
        }

        /**
         * Session, item and component are set after the base build, so they override nothing the
         * base builder sets.
         */
        override fun build(): RatingDetailFragment {
            val fragment = super.build()

            fragment.homeControllerComponent = homeControllerComponent
            fragment.session = session
            fragment.item = item

            return fragment
        }
    }
}
