/*
 * Adds to the list view contract what the paginated presenter needs: the whole list for merging,
 * total counts, scrolling and a page-fetching switch.
 */
package com.drarerex.frame.view.fragment.list.paginated

import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface BasePaginatedListFragmentView<BaseItemType> : BaseListFragmentView<BaseItemType> {
    fun getTotalItemCount(): Long
    fun setTotalItemCount(totalItemCount: Long)
    fun scrollTop()
    fun getWholeItemList(): ArrayList<BaseItemType>
    fun isPageFetchingActive(): Boolean
}
