package com.drarerex.frame.model

/**
 * Items start unselected, with selection active.
 */
open class BaseSelectableItem : SelectionItemCallback {
    override var isSelected: Boolean = false
    override var isSelectionActive: Boolean = true
}
