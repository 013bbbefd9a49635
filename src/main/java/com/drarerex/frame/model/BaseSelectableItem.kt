/*
 * Open base class that implements SelectionItemCallback with two private flags, read and written
 * only through the overridden accessors.
 */
package com.drarerex.frame.model

open class BaseSelectableItem : SelectionItemCallback {
    private var selected: Boolean = false
    /**
     * New items start unselected with selection active, and the setters change each flag
     * independently without checks.
     */
    private var selectionActive: Boolean = true

    override fun isSelected(): Boolean = selected

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun isSelectionActive(): Boolean = selectionActive

    override fun setSelectionActive(selectionActive: Boolean) {
        this.selectionActive = selectionActive
    }
}
