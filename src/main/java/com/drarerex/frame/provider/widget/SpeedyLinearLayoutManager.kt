/*
 * Starts each smooth scroll with a LinearSmoothScroller whose time per pixel is speed divided by
 * the screen's dots per inch, so a larger speed gives a slower scroll.
 */
package com.drarerex.frame.provider.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager whose smooth scrolls take `speed` milliseconds per inch (the default
 * scroller takes 25).
 */
class SpeedyLinearLayoutManager(
    context: Context?,
    orientation: Int,
    private val speed: Float
) : LinearLayoutManager(context, orientation, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            // For example, speed 50 on a 400 dpi screen gives 0.125 ms per pixel.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                speed / displayMetrics.densityDpi
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
