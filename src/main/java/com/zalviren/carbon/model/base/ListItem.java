package com.zalviren.carbon.model.base;

/**
 * A row of a list that mixes headers and items. Declared in Java: attendee rows implement it
 * together with AttendeeItem's getListItemType/setListItemType, and Kotlin callers use both the
 * accessors and the listItemType property.
 */
public interface ListItem {

    /**
     * 1 for a header, 2 for an item.
     */
    int getListItemType();
}
