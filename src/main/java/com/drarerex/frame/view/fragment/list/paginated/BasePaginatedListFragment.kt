/*
 * Gives paginated list fragments default answers to the calls the paginated presenter makes on its
 * view. The presenter merges pages into a copy of the adapter's items and asks for scroll-to-top
 * after an initial load. Totals it reports are only logged here. The endless scroll listener is
 * returned only while page fetching is active, which is always true unless a subclass overrides
 * it.
 */
package com.drarerex.frame.view.fragment.list.paginated

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.EndlessScrollListener
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.list.BaseListFragment

abstract class BasePaginatedListFragment<ViewBindingType : ViewBinding, BaseItemType, RecyclerViewType : RecyclerView,
        ListAdapterType : BaseRecyclerAdapter<BaseItemType, *>, BasePaginatedListViewType : BasePaginatedListFragmentView<BaseItemType>,
        BasePaginatedListPresenterType : BasePaginatedListFragmentPresenter<BaseItemType, BasePaginatedListViewType>> :
    BaseListFragment<ViewBindingType, BaseItemType, RecyclerViewType, ListAdapterType, BasePaginatedListViewType, BasePaginatedListPresenterType>(),
    BasePaginatedListFragmentView<BaseItemType> {

    override fun getWholeItemList(): ArrayList<BaseItemType> {
        // A copy, so the presenter can append to it and dedupe it without touching the adapter's
        // list until fillItemList.
        return ArrayList(listadapter.getItemList())
    }

    override fun getTotalItemCount(): Long = 0

    override fun setTotalItemCount(totalParticipantCount: Long) {
            Logger.d(
                TAG,
                "setTotalParticipantCount() called with: totalParticipantCount = $totalParticipantCount"
            )
        }


    override fun initEndlessScrollListener(): EndlessScrollListener? {
        return if (isPageFetchingActive()) simpleEndlessScrollListener else null
    }

    override fun isPageFetchingActive(): Boolean {
        return true
    }


    /**
     * Failures are logged and swallowed, so the presenter's ItemListPageObserver still goes on to
     * checkAndFillMore.
     */
    override fun scrollTop() {
        try {
            scrollToTop()
        } catch (e: Exception) {
            Logger.e(TAG, "scrollTop: ", e)
        }
    }

}
