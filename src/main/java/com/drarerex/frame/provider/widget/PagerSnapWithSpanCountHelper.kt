/*
 * A SnapHelper that pages a LinearLayoutManager list in steps of spanCount items. After a fling,
 * findTargetSnapPosition picks the start of the next page. When scrolling settles, findSnapView
 * picks the page-start view nearest the start edge, and calculateDistanceToFinalSnap gives the
 * offset that lines that view up with the start padding. The orientation helper is cached and
 * rebuilt when the layout manager changes.
 */
package com.drarerex.frame.provider.widget

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs

/**
 * Snaps a linear list page by page, a page being `spanCount` items: a fling moves one page, and the
 * first item of the page lines up with the list's start padding. For reversed layouts pass
 * `isReverseLayout`, so a fling towards the start moves forward.
 */
class PagerSnapWithSpanCountHelper(
    private val spanCount: Int,
    private val isReverseLayout: Boolean
) : SnapHelper() {

    private var orientationHelper: OrientationHelper? = null

    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val helper = orientationHelper
        // The cached helper is reused only for the same layout manager; attaching to another list
        // rebuilds it.
        if (helper != null && helper.layoutManager == layoutManager) {
            return helper
        }
        return (if (layoutManager.canScrollVertically()) OrientationHelper.createVerticalHelper(layoutManager)
        else OrientationHelper.createHorizontalHelper(layoutManager)).also { orientationHelper = it }
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val helper = getOrientationHelper(layoutManager)
        // Positive when the view starts after the padding, so scrolling by this amount brings the
        // view to the start; e.g. a start of 140 with padding 16 scrolls by 124.
        val distance = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        return if (layoutManager.canScrollHorizontally()) intArrayOf(distance, 0) else intArrayOf(0, distance)
    }

    /**
     * The first item of the page whose start is nearest the list's start.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val helper = getOrientationHelper(layoutManager)
        var closestView: View? = null
        var closestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val position = layoutManager.getPosition(child)
            // Only positions at multiples of spanCount begin a page; with spanCount 3 those are 0,
            // 3, 6 and so on.
            if (position % spanCount != 0) continue
            val distance = abs(helper.getDecoratedStart(child) - helper.startAfterPadding)
            if (distance < closestDistance) {
                closestDistance = distance
                closestView = child
            }
        }
        return closestView
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val itemCount = layoutManager.itemCount
        // Pages need positions from a LinearLayoutManager; returning NO_POSITION leaves the fling
        // to RecyclerView's normal handling.
        if (itemCount == 0 || layoutManager !is LinearLayoutManager) {
            return RecyclerView.NO_POSITION
        }
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION
        }
        val velocity = if (layoutManager.canScrollHorizontally()) velocityX else velocityY
        // A reverse layout flips the sign, so a fling towards the start counts as forward.
        val isForward = (velocity > 0) != isReverseLayout
        // Rounds down to the page holding the first visible item; e.g. spanCount 3 and first
        // position 7 give 6, so forward targets 9 and backward targets 6.
        val pageStart = firstPosition - firstPosition % spanCount
        val target = if (isForward) pageStart + spanCount else pageStart
        // Clamped to a valid position, so a forward fling from the last page stops at its last
        // item; e.g. with 10 items, a target of 12 becomes 9.
        return target.coerceIn(0, itemCount - 1)
    }
}
