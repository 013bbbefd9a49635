/*
 * Hosts a Compose star rating inside a classic RelativeLayout, next to a rating count text and a
 * clickable rate area. Setters write into a snapshot float state that the composition reads, so a
 * new rating redraws the stars without rebuilding the view. A click listener set on this view is
 * forwarded only from the inner rate area.
 */
package com.zalviren.carbon.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import com.zalviren.carbon.R
import com.drarerex.frame.databinding.LayoutRatingRowViewBinding
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.ComposeRatingView

class RatingRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val TAG = RatingRowView::class.java.simpleName

    private val ratingState: MutableFloatState = mutableFloatStateOf(0f)

    private var onClickListener: OnClickListener? = null

    private val viewBinding = LayoutRatingRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        viewBinding.composeRatingContainer.setContent {
            ComposeRatingView(
                rating = ratingState.floatValue, starCount = 5, stepSize = 0.25f,
            )
        }

        viewBinding.relativeRateView.setOnClickListener {
            onClickListener?.onClick(it)
        }
    }

    /**
     * Stores the listener instead of calling super, so taps on the outer layout do nothing and
     * only the inner rate area invokes it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        onClickListener = l
    }

    fun setRating(rating: Float) {
        Logger.d(TAG, "setRating() called with: rating = [$rating]")
        // Caps the value at five stars, e.g. 7.5 becomes 5f, while lower values pass through
        // unchanged.
        ratingState.floatValue = minOf(rating, 5f)
        viewBinding.composeRatingContainer.contentDescription = ResourceHelper.getStringById(R.string.accessibility_rating) + ": " + rating
    }

    fun setRatingBarEnabled(enabled: Boolean) {
        Logger.d(TAG, "setRatingBarEnabled() called with: enabled = [$enabled]")
        // GONE removes only the stars from layout, and the count text stays visible.
        viewBinding.composeRatingContainer.visibility = if (enabled) VISIBLE else GONE
    }

    fun setRatingCount(ratingCount: Int) {
        Logger.d(TAG, "setRatingCount() called with: ratingCount = [$ratingCount]")
        viewBinding.textRatingCount.text = ResourceHelper.getQuantityString(R.plurals.rating,
            ratingCount,
            ratingCount)
    }
}
