/*
 * Draws a row of star icons whose fill shows a rating and, when a listener is given, turns taps
 * into a new rating. ComposeRatingView snaps the incoming rating to the step size, works out each
 * star's fill fraction and passes it to RatingStar. RatingStar stacks a tinted rated image,
 * clipped to that fraction of its width, over a tinted unrated image. The row's measured size is
 * kept in remembered state so the tap handler can map a tap's x position to a rating, which
 * roundToStep then snaps upward.
 */
package com.drarerex.frame.provider.widget

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize

import com.drarerex.frame.R
import com.drarerex.frame.provider.helper.ResourceHelper

import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt

private const val TAG = "ComposeRatingView"
/**
 * Used when the caller leaves out starCount or stepSize.
 */
private const val DEFAULT_STAR_COUNT = 5
private const val DEFAULT_STEP_SIZE = 1.0f

/**
 * A very simple Compose Rating view. It supports only a few attributes
 * and is not following material theme attributes. You need to pass colors directly
 */
@Composable
fun ComposeRatingView(
    rating: Float,
    starCount: Int = DEFAULT_STAR_COUNT,
    stepSize: Float = DEFAULT_STEP_SIZE,
    @DimenRes starSize: Int = R.dimen.rating_icon_size,
    @DrawableRes
    unratedStarDrawableResourceId: Int = R.drawable.rating_star_icon_black_36dp,
    @DrawableRes
    ratedStarDrawableResourceId: Int = R.drawable.rating_star_icon_black_36dp,
    @ColorRes
    unratedStarTintColorResourceId: Int = R.color.gray,
    @ColorRes ratedStarTintColorResourceId: Int = R.color.color_accent,
    onRatingChangeListener: OnRatingChangeListener? = null
) {
    // Pixel size of the row, zero until the first layout pass reports it; the tap lambda reads
    // this state when a tap happens, so it sees the latest width.
    var size by remember { mutableStateOf(Size.Zero) }
    // Rounds to the nearest step for display, e.g. rating 3.3 with step 0.5 gives 3.3 / 0.5 = 6.6,
    // rounded to 7, times 0.5 = 3.5.
    val truncatedRating: Float = roundToStep(rating, stepSize, false)
    val modifier = Modifier
        .onGloballyPositioned {
            size = it.size.toSize()
        }
        .run {
            if (onRatingChangeListener != null) {
                // These keys restart gesture detection when the listener, star count or step
                // changes, so the tap lambda never keeps old values of them.
                this.pointerInput(onRatingChangeListener, starCount, stepSize) {
                    // A tap's share of the row width, scaled by star count, is snapped up: with 5
                    // stars across 200 px, a tap at x = 70 gives 1.75, which becomes 2.0 at step
                    // 1.
                    detectTapGestures(
                        onTap = { offset ->
                            val starRating = starCount.toFloat() * (offset.x / size.width)
                            onRatingChangeListener.onRatingChanged(roundToStep(starRating, stepSize, true))
                        },
                    )
                }
            } else {
                // With no listener the row gets no pointer handling and only displays the rating.
                this
            }
        }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With rating 2.5, stars 0 and 1 get fill 1, star 2 gets 1 - 0.5 = 0.5, and star 3 gets 1
        // - 1.5, clamped to 0.
        for (starNumber in 0 ..< starCount) {
            // Portion of this star covered by the rating, between 0 and 1
            val fillAmount = max(1.0f - max(0.0f, starNumber + 1.0f - truncatedRating), 0.0f)
            // The last argument is true only when a listener exists, so only the tappable row gets
            // per-star descriptions.
            RatingStar(
                starNumber,
                fillAmount,
                starSize,
                unratedStarDrawableResourceId,
                ratedStarDrawableResourceId,
                unratedStarTintColorResourceId,
                ratedStarTintColorResourceId,
                onRatingChangeListener != null
            )
        }
    }
}

/**
 * Draws one star as two stacked images in a box of the given dimension, with the rated image
 * showing over the left fillAmount share of the width and the unrated image showing through
 * elsewhere.
 */
@Composable
fun RatingStar(
    starNumber: Int,
    fillAmount: Float,
    @DimenRes starSize: Int,
    @DrawableRes unratedStarDrawableResourceId: Int,
    @DrawableRes ratedStarDrawableResourceId: Int,
    @ColorRes unratedStarTintColorResourceId: Int,
    @ColorRes ratedStarTintColorResourceId: Int,
    isInEditMode: Boolean,
) {
    val contentDescription = getStarContentDescription(isInEditMode, starNumber, fillAmount)
    // Both images fill this fixed-size box and stretch with FillBounds, so the two layers line up
    // exactly.
    Box(modifier = Modifier.size(dimensionResource(id = starSize)), contentAlignment = Alignment.TopStart) {
        // No description here, so accessibility services announce only the rated layer.
        Image(
            painter = painterResource(unratedStarDrawableResourceId),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(unratedStarTintColorResourceId), BlendMode.SrcIn),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // Rated star drawn on top, clipped horizontally to the fill amount
        Image(
            painter = painterResource(ratedStarDrawableResourceId),
            contentDescription = contentDescription,
            colorFilter = ColorFilter.tint(colorResource(ratedStarTintColorResourceId), BlendMode.SrcIn),
            modifier = Modifier
                .fillMaxSize()
                .clip(
                    object : Shape {
                        // The clip always starts at the left edge; layoutDirection is not used.
                        override fun createOutline(
                            size: Size,
                            layoutDirection: LayoutDirection,
                            density: Density
                        ): Outline {
                            // A fillAmount of 0 gives a zero-width rectangle that hides the rated
                            // image, and 1 shows all of it.
                            val adjustedSize = Size(
                                width = size.width * fillAmount,
                                height = size.height
                            )
                            val offset = Offset(
                                x = 0.0f,
                                y = 0.0f
                            )
                            return Outline.Rectangle(Rect(offset, adjustedSize))
                        }
                    }
                ),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * Builds an announcement from the rated or unrated string, the star string and the 1-based star
 * number, separated by spaces, or returns null when the row is not editable.
 */
fun getStarContentDescription(
    isInEditMode: Boolean,
    starNumber: Int,
    fillAmount: Float
) : String? {
    // Any fill above zero counts as rated, so a half-filled star is announced as rated.
    return if (isInEditMode)
        "${
            if (fillAmount > 0.0f)
                ResourceHelper.getStringById(R.string.accessibility_rated)
            else
                ResourceHelper.getStringById(R.string.accessibility_unrated)
        } ${
            ResourceHelper.getStringById(R.string.accessibility_star)
        } ${
            starNumber + 1
        }"
    else
        null
}

/**
 * Turns a rating into a whole number of steps times stepSize, either rounded to the nearest step
 * or moved to the next step above.
 */
fun roundToStep(tappedRating: Float, stepSize: Float, roundToUpper: Boolean): Float {
    return (if (roundToUpper) {
        // This mode always moves past the current step, even on an exact multiple: 1.75 with step
        // 1 gives 2.0, and 2.0 gives 3.0, so a tap on the left part of the first star still gives
        // one step.
        floor(tappedRating / stepSize).toInt() + 1
    } else {
        (tappedRating / stepSize).roundToInt()
    }) * stepSize
}
