/*
 * Adds executePaginatedList() to the list presenter contract; the implementation uses it to clear
 * state and start the first page load.
 */
package com.drarerex.frame.view.fragment.list.paginated

import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface BasePaginatedListFragmentPresenter<BaseItemType, BaseViewType : BasePaginatedListFragmentView<BaseItemType>> :
    BaseListFragmentPresenter<BaseItemType, BaseViewType> {

    fun executePaginatedList()
}
