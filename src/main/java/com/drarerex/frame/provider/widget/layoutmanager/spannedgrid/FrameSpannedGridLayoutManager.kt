/*
 * Places every item on an unbounded grid of cells in computeCellRects, keeping each item's cell
 * rectangle by position, and maps cells to pixels with a cell size taken from the RecyclerView's
 * size. One scroll offset along the scrolling axis drives the layout: fill lays out only items
 * that overlap the visible window, and drags, jumps, smooth scrolls and scrollbars all read or
 * move that offset. The rectangles are rebuilt on each onLayoutChildren, so changes to the items
 * or the lookup show on the next layout pass.
 */
package com.drarerex.frame.provider.widget.layoutmanager.spannedgrid

import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * Grid whose items take several cells, given by [SpanSize]. A page is `columnsPerPage` columns by
 * `rowsPerPage` rows and fills the RecyclerView. HORIZONTAL scrolls sideways with a fixed number of
 * rows; VERTICAL scrolls down with a fixed number of columns. Each item goes into the first free
 * place where it fits, scanning along the fixed dimension first.
 */
class FrameSpannedGridLayoutManager(
    private val orientation: Orientation,
    private val rowsPerPage: Int,
    private val columnsPerPage: Int
) : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    enum class Orientation { VERTICAL, HORIZONTAL }

    fun interface SpanSizeLookup {
        fun getSpanSize(position: Int): SpanSize
    }

    private var spanSizeLookup: SpanSizeLookup = SpanSizeLookup { SpanSize(1, 1) }

    /**
     * Cell rectangles of the items, in cells: left = column, top = row.
     */
    private val cellRects = ArrayList<Rect>()
    /**
     * Pixels scrolled from the start of the content along the scrolling axis, kept between 0 and
     * getMaxScrollOffset.
     */
    private var scrollOffset = 0
    /**
     * Position to jump to on the next layout, or NO_POSITION.
     */
    private var pendingScrollPosition = RecyclerView.NO_POSITION

    fun setSpanSizeLookup(spanSizeLookup: SpanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup
        requestLayout()
    }

    private val isHorizontal get() = orientation == Orientation.HORIZONTAL

    /**
     * Integer division leaves remainder pixels unused; for example, 1000 px over 3 columns gives
     * 333 px cells and 1 px spare.
     */
    private val cellWidth get() = (width - paddingLeft - paddingRight) / max(1, columnsPerPage)

    private val cellHeight get() = (height - paddingTop - paddingBottom) / max(1, rowsPerPage)

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally(): Boolean = isHorizontal

    override fun canScrollVertically(): Boolean = !isHorizontal

    /**
     * First-fit placement: each item tries cell indexes from scanStart upward, with an index
     * walking across the fixed dimension before moving to the next lane. The item takes the first
     * spot whose cells are all free and inside the fixed dimension. For example, vertical with 2
     * columns: a 2×1 item takes (0,0)-(2,1), then a 1×2 item takes (0,1)-(1,3), then a 1×1 item
     * fills (1,1)-(2,2).
     */
    private fun computeCellRects(itemCount: Int) {
        cellRects.clear()
        // Lanes run along the scroll direction; each lane is as wide as the fixed dimension.
        val fixedCells = if (isHorizontal) rowsPerPage else columnsPerPage
        val occupied = HashSet<Long>()
        var scanStart = 0
        for (position in 0 until itemCount) {
            val spanSize = spanSizeLookup.getSpanSize(position)
            // Clamping spans to the fixed dimension means every item fits in some lane, so the
            // search below always ends.
            val spanWidth = min(spanSize.width, if (isHorizontal) Int.MAX_VALUE else fixedCells)
            val spanHeight = min(spanSize.height, if (isHorizontal) fixedCells else Int.MAX_VALUE)
            if (spanWidth <= 0 || spanHeight <= 0) {
                // Takes no cell and is laid out with no size.
                val lane = scanStart / fixedCells
                cellRects.add(if (isHorizontal) Rect(lane, 0, lane, 0) else Rect(0, lane, 0, lane))
                continue
            }
            var index = scanStart
            while (true) {
                val lane = index / fixedCells
                val cross = index % fixedCells
                val left = if (isHorizontal) lane else cross
                val top = if (isHorizontal) cross else lane
                if (fits(occupied, left, top, spanWidth, spanHeight)) {
                    for (x in left until left + spanWidth) {
                        for (y in top until top + spanHeight) {
                            occupied.add(key(x, y))
                        }
                    }
                    cellRects.add(Rect(left, top, left + spanWidth, top + spanHeight))
                    break
                }
                index++
            }
            // Moves scanStart to the first cell that is still free, so later searches skip full
            // cells; gaps after it can still take smaller items.
            while (occupied.contains(cellKeyOfIndex(scanStart, fixedCells))) {
                scanStart++
            }
        }
    }

    private fun cellKeyOfIndex(index: Int, fixedCells: Int): Long {
        val lane = index / fixedCells
        val cross = index % fixedCells
        return if (isHorizontal) key(lane, cross) else key(cross, lane)
    }

    private fun fits(occupied: Set<Long>, left: Int, top: Int, spanWidth: Int, spanHeight: Int): Boolean {
        if (isHorizontal && top + spanHeight > rowsPerPage) return false
        if (!isHorizontal && left + spanWidth > columnsPerPage) return false
        for (x in left until left + spanWidth) {
            for (y in top until top + spanHeight) {
                if (occupied.contains(key(x, y))) return false
            }
        }
        return true
    }

    /**
     * The column goes in the high 32 bits and the row in the low 32; the mask keeps a negative row
     * from setting high bits.
     */
    private fun key(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)

    private fun getContentLength(): Int {
        var cells = 0
        for (rect in cellRects) {
            cells = max(cells, if (isHorizontal) rect.right else rect.bottom)
        }
        // Whole pages, so the last page scrolls fully into place.
        val cellsPerPage = if (isHorizontal) columnsPerPage else rowsPerPage
        // For example, vertical with 3 rows per page and items reaching row 7 gives 3 pages, so 9
        // rows of content.
        val pages = (cells + cellsPerPage - 1) / max(1, cellsPerPage)
        return pages * (if (isHorizontal) cellsPerPage * cellWidth else cellsPerPage * cellHeight)
    }

    private fun getVisibleLength(): Int =
        if (isHorizontal) width - paddingLeft - paddingRight else height - paddingTop - paddingBottom

    private fun getMaxScrollOffset(): Int = max(0, getContentLength() - getVisibleLength())

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            cellRects.clear()
            scrollOffset = 0
            return
        }
        computeCellRects(state.itemCount)
        // The jump becomes an offset only here, once rectangles for the current items exist.
        if (pendingScrollPosition != RecyclerView.NO_POSITION) {
            scrollOffset = getOffsetOfPosition(pendingScrollPosition)
            pendingScrollPosition = RecyclerView.NO_POSITION
        }
        // Clamping keeps the offset inside the content after item or size changes.
        scrollOffset = scrollOffset.coerceIn(0, getMaxScrollOffset())
        fill(recycler)
    }

    private fun getOffsetOfPosition(position: Int): Int {
        val rect = cellRects.getOrNull(position) ?: return 0
        return if (isHorizontal) rect.left * cellWidth else rect.top * cellHeight
    }

    /**
     * Lays out the items that show at the current offset; the others are recycled.
     */
    private fun fill(recycler: RecyclerView.Recycler) {
        // All views go to scrap first; getViewForPosition takes back those still needed.
        detachAndScrapAttachedViews(recycler)
        val visibleStart = scrollOffset
        val visibleEnd = scrollOffset + getVisibleLength()
        for (position in cellRects.indices) {
            val rect = cellRects[position]
            val left = paddingLeft + rect.left * cellWidth - (if (isHorizontal) scrollOffset else 0)
            val top = paddingTop + rect.top * cellHeight - (if (isHorizontal) 0 else scrollOffset)
            val itemWidth = rect.width() * cellWidth
            val itemHeight = rect.height() * cellHeight
            val start = if (isHorizontal) rect.left * cellWidth else rect.top * cellHeight
            val end = start + if (isHorizontal) itemWidth else itemHeight
            // Only the scrolling axis is checked, with inclusive edges, so an item ending exactly
            // at the window's start is still laid out.
            if (end < visibleStart || start > visibleEnd) continue
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureItem(view, itemWidth, itemHeight)
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight)
        }
        // Leftover scrap belongs to items now out of view; the list is copied because recycling
        // removes entries from it.
        recycler.scrapList.toList().forEach { holder -> recycler.recycleView(holder.itemView) }
    }

    private fun measureItem(view: View, itemWidth: Int, itemHeight: Int) {
        val insets = Rect()
        // Insets are taken off so the view plus its decorations fills the cell rectangle given to
        // layoutDecorated; max(0, …) stops negative sizes when insets exceed the cell.
        calculateItemDecorationsForChild(view, insets)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(max(0, itemWidth - insets.left - insets.right), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(max(0, itemHeight - insets.top - insets.bottom), View.MeasureSpec.EXACTLY)
        )
    }

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler): Int {
        if (childCount == 0 || delta == 0) return 0
        val newOffset = (scrollOffset + delta).coerceIn(0, getMaxScrollOffset())
        // Returns only the part moved so RecyclerView stops at the ends; for example, offset 900,
        // max 1000 and delta 300 move by 100.
        val consumed = newOffset - scrollOffset
        scrollOffset = newOffset
        fill(recycler)
        return consumed
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        if (isHorizontal) scrollBy(dx, recycler) else 0

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        if (isHorizontal) 0 else scrollBy(dy, recycler)

    override fun scrollToPosition(position: Int) {
        pendingScrollPosition = position
        requestLayout()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // The scroller asks computeScrollVectorForPosition for a direction and moves that way
        // until the target's view is laid out.
        val smoothScroller = LinearSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF {
        // Only the sign is used: -1 when the target starts before the current offset, else 1. An
        // unknown position counts as offset 0.
        val direction = if (getOffsetOfPosition(targetPosition) < scrollOffset) -1f else 1f
        return if (isHorizontal) PointF(direction, 0f) else PointF(0f, direction)
    }

    /**
     * Scrollbar offset, extent and range share one pixel unit, on the scrolling axis only.
     */
    override fun computeHorizontalScrollOffset(state: RecyclerView.State): Int = if (isHorizontal) scrollOffset else 0

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int = if (isHorizontal) 0 else scrollOffset

    override fun computeHorizontalScrollExtent(state: RecyclerView.State): Int = if (isHorizontal) getVisibleLength() else 0

    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int = if (isHorizontal) 0 else getVisibleLength()

    override fun computeHorizontalScrollRange(state: RecyclerView.State): Int = if (isHorizontal) getContentLength() else 0

    override fun computeVerticalScrollRange(state: RecyclerView.State): Int = if (isHorizontal) 0 else getContentLength()
}
