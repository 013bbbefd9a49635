/*
 * View contract that a list presenter drives, with methods to append, prepend, insert at a
 * position, replace, update or delete items and read the count, most with an optional
 * layout-animation flag.
 */
package com.drarerex.frame.view.fragment.list;

import com.drarerex.frame.view.fragment.BaseFragmentView;

import java.util.ArrayList;

public interface BaseListFragmentView<BaseItemType> extends BaseFragmentView {
    void addItemList(ArrayList<BaseItemType> a);

    boolean insertItem(int position, BaseItemType baseItemType);

    void notifyAdapter();

    /**
     * Inserts the list at the given adapter position and then sets the content or no-data state
     * from the total count.
     */
    void addItemList(int position, ArrayList<BaseItemType> a, boolean scheduleLayoutAnimation);

    void addItemList(int position, ArrayList<BaseItemType> a);

    void addItemListToStart(ArrayList<BaseItemType> a, boolean scheduleLayoutAnimation);

    void addItemListToStart(ArrayList<BaseItemType> a);

    void addItemList(ArrayList<BaseItemType> a, boolean scheduleLayoutAnimation);

    void fillItemList(ArrayList<BaseItemType> a, boolean scheduleLayoutAnimation);

     void fillItemList(ArrayList<BaseItemType> a);

    int getItemCount();

    boolean updateItem(BaseItemType item);

    /**
     * When isDeleteItem is true the item is removed instead of updated; returns whether the
     * adapter applied the change.
     */
    boolean updateItem(BaseItemType item, boolean isDeleteItem);
}
