package com.drarerex.frame.provider.widget

/**
 * Receives the rating a tap on a rating view chose.
 */
interface OnRatingChangeListener {
    fun onRatingChanged(rating: Float)
}
