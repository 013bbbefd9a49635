package com.zalviren.carbon.model.base

/**
 * The view state of a lobby block, reported under the block fragment's tag.
 */
data class BlockViewStateHolder(val fragmentTag: String, val viewState: Int)
