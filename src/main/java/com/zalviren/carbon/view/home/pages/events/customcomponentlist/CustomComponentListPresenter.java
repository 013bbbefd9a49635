package com.zalviren.carbon.view.home.pages.events.customcomponentlist;

import com.zalviren.carbon.model.entity.Item;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * Presenter contract for a custom list component's items.
 */
public interface CustomComponentListPresenter extends BaseListFragmentPresenter<Item, CustomComponentListView> {

    void executeCustomListComponent(long componentId);

    /**
     * Saves the order of the starred items after a move or insert.
     */
    void executeOrder();
}
