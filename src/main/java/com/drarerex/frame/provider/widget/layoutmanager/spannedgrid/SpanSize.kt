package com.drarerex.frame.provider.widget.layoutmanager.spannedgrid

/**
 * Cells an item takes in a FrameSpannedGridLayoutManager: `width` columns by `height` rows. A
 * 0 × 0 item takes no cell and is not shown.
 */
data class SpanSize(val width: Int, val height: Int)
