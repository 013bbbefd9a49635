/*
 * Base screen for rating an item, filled from a RatingDetailItem passed in through its Builder.
 * The Compose star view and the submit button both follow ratingState, and the review field and
 * anonymous switch appear only when the item allows them. On submit, the rating, review and switch
 * state are written back into that same item and handed to onAsyncSetter, then the screen goes
 * back. With no item, the screen closes itself as soon as its view is created.
 */
package com.zalviren.carbon.view.rating.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentRatingDetailBinding
import com.zalviren.carbon.model.entity.RatingDetailItem
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.ComposeRatingView
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.OnRatingChangeListener
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

abstract class BaseRatingDetailFragment<BaseRatingDetailViewT : BaseRatingDetailView, BaseRatingDetailPresenterT : BaseRatingDetailPresenter<BaseRatingDetailViewT>> :
    BaseFragment<FragmentRatingDetailBinding, BaseRatingDetailViewT, BaseRatingDetailPresenterT>(),
    BaseRatingDetailView {

    /**
     * Current star value. It starts at 0, is seeded from the item in onViewCreated, is updated by
     * the rating listener, and is read back in onSubmitClick.
     */
    protected var ratingState: MutableFloatState = mutableFloatStateOf(0F)

    /**
     * Set only by Builder.build. If it is null, onViewCreated closes the screen through
     * onBackClick.
     */
    protected var ratingDetailItem: RatingDetailItem? = null
    protected var onAsyncSetter: OnAsyncSetter<RatingDetailItem>? = null

    /**
     * The self type BuilderType lets chained calls return the subclass builder. Values are held
     * here until build copies them into the new fragment.
     */
    abstract class Builder<BuilderType : Builder<BuilderType, *>, BaseRatingDetailFragmentT : BaseRatingDetailFragment<*, *>> : BaseFragment.CoreBuilder<BuilderType, BaseRatingDetailFragmentT>() {
        private var ratingDetailItem: RatingDetailItem? = null
        private var onAsyncSetter: OnAsyncSetter<RatingDetailItem>? = null

        fun ratingDetailItem(ratingDetailItem: RatingDetailItem): BuilderType {
            this.ratingDetailItem = ratingDetailItem
            return this as BuilderType
        }

        fun onAsyncSetter(onAsyncSetter: OnAsyncSetter<RatingDetailItem>): BuilderType {
            this.onAsyncSetter = onAsyncSetter
            return this as BuilderType
        }

        /**
         * The fields are copied after super.build creates the fragment, so any setter not called
         * leaves the fragment field null.
         */
        override fun build(): BaseRatingDetailFragmentT {
            val fragment = super.build()
            fragment.ratingDetailItem = ratingDetailItem
            fragment.onAsyncSetter = onAsyncSetter
            return fragment
        }
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentRatingDetailBinding {
        return FragmentRatingDetailBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutRatingDetail
    }

    // Resize the window for the keyboard while entering, pan it otherwise
    private fun makeWindowFit(isEntering: Boolean) {
        val activity = baseActivity
        // Does nothing when no activity is attached or the activity is finishing.
        if (activity != null && !activity.isFinishing) {
            activity.window?.setSoftInputMode(
                if (isEntering) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        }
    }

    override fun onBackClick() {
        Logger.d(TAG, "onBackClick() called")
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        activityBackPress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideSoftKeyboard(baseActivity)
    }

    /**
     * Without an onAsyncSetter nothing is saved and the screen simply goes back.
     */
    open fun onSubmitClick() {
        Logger.d(TAG, "onSubmitClick() called")
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        onAsyncSetter?.let { asyncSetter ->
            if (ratingState.floatValue < MIN_RATING) {
                showSnackbarError(R.string.rate_min_error)
                return
            }
            // Changes the passed-in item in place, so the caller receives the same object it
            // supplied, now holding the new values.
            ratingDetailItem?.apply {
                userRating = ratingState.floatValue
                isRateAnonymously = viewBinding.switchRateAnonymously.isChecked
                userReview = viewBinding.editReview.text.toString()
            }?.let { asyncSetter.onObjectResult(it) }
        }
        // Reached after a successful save, or when no onAsyncSetter is set.
        onBackClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ratingDetailItem?.let { item ->
            ratingState.floatValue = item.userRating
            // Submit is enabled only for a positive rating. A rating of 0 keeps it disabled, while
            // 0.5 enables it but is still rejected in onSubmitClick.
            viewBinding.textSubmit.isEnabled = item.userRating > 0F
            val flickListener = object : OnRatingChangeListener {
                override fun onRatingChanged(rating: Float) {
                    viewBinding.textSubmit.isEnabled = rating > 0F
                    ratingState.floatValue = rating
                }
            }
            viewBinding.composeRatingContainer.apply {
                contentDescription = "${ResourceHelper.getStringById(R.string.accessibility_rating)}: ${ratingState.floatValue}"
                // The composable reads ratingState.floatValue, so each write from flickListener
                // recomposes the stars with the new value.
                setContent {
                    ComposeRatingView(
                        rating = ratingState.floatValue,
                        unratedStarTintColorResourceId = R.color.black_overlay_dark,
                        unratedStarDrawableResourceId = R.drawable.rating_star_border_icon_black_36dp,
                        starSize = R.dimen.rating_icon_size_big,
                        onRatingChangeListener = flickListener
                    )
                }
            }
            viewBinding.linearReview.visibility = if (item.isReviewEnabled) View.VISIBLE else View.GONE
            // The switch is shown only when both the review and the anonymous flags are true.
            viewBinding.switchRateAnonymously.visibility = if (item.isReviewEnabled.and(item.isRateAnonymouslyEnabled)) View.VISIBLE else View.GONE
            // The saved review and switch state are restored only when reviews are enabled. An
            // empty review leaves the text field as it was.
            if (item.isReviewEnabled) {
                item.userReview.run {
                    if (TextUtilsFrame.isNotEmpty(this)) {
                        viewBinding.editReview.setText(this)
                    }
                }
                viewBinding.switchRateAnonymously.isChecked = item.isRateAnonymously
            }
        } ?: onBackClick()
        viewBinding.textSubmit.setOnClickListener { onSubmitClick() }
        viewBinding.textBack.setOnClickListener { onBackClick() }
    }


    companion object {
        @JvmStatic
        protected val MIN_RATING: Float = 1f
    }
}
