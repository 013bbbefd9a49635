package com.drarerex.frame.model;

/**
 * An item whose selection state a selection adapter reads and changes.
 */
public interface SelectionItemCallback {

    boolean isSelected();

    void setSelected(boolean selected);

    /**
     * Items with selection inactive can't be selected by a click.
     */
    boolean isSelectionActive();

    void setSelectionActive(boolean selectionActive);
}
