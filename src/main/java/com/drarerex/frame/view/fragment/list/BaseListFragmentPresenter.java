/*
 * Presenter contract for list fragments whose view is a BaseListFragmentView of the same item
 * type: it loads the first items, loads more, refreshes and reports its paging progress.
 */
package com.drarerex.frame.view.fragment.list;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface BaseListFragmentPresenter<BaseItemType, BaseViewType extends BaseListFragmentView<BaseItemType>>
        extends BaseFragmentPresenter<BaseViewType> {

    /**
     * Called on attach to load the first items.
     */
    void initItemList();

    void loadMore();

    void refresh();

    boolean isMoreDataFinished();

    int getPageCount();
}
