/*
 * Shows an event's saved search history as a list and lets the user swipe entries away. A Builder
 * carries the event id and a click listener into the fragment. The adapter gets that listener plus
 * a second one, which asks GlobalSearchHistoryPresenterImpl to delete the entry. Once the view
 * exists, swipe handling is attached to the recycler and the presenter loads the history for the
 * stored event id.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper

import com.zalviren.carbon.databinding.FragmentSearchHistoryBinding
import com.zalviren.carbon.model.entity.SearchHistory
import com.zalviren.carbon.view.home.pages.events.landing.search.history.adapter.SearchHistoryAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperCallback
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

open class GlobalSearchHistoryFragment : BaseListFragment<FragmentSearchHistoryBinding, SearchHistory, androidx.recyclerview.widget.RecyclerView, SearchHistoryAdapter, GlobalSearchHistoryView, GlobalSearchHistoryPresenter>(), GlobalSearchHistoryView {

  /**
   * Values set through the chained setters are copied onto the fragment only in build, so setters
   * called afterwards have no effect on a fragment already built.
   */
  class Builder : BaseFragment.CoreBuilder<Builder, GlobalSearchHistoryFragment>() {

    private var eventId: Long = -1
    override fun initClass(): Class<GlobalSearchHistoryFragment> = GlobalSearchHistoryFragment::class.java

    override fun build(): GlobalSearchHistoryFragment {
      val fragment = super.build()
      fragment.eventId = eventId
      fragment.itemItemClickListener = itemItemClickListener
      return fragment
    }

    private var itemItemClickListener: BaseRecyclerAdapter.ItemClickListener<SearchHistory>? = null
    fun eventId(eventId: Long): Builder {
      this.eventId = eventId
      return this
    }

    fun itemItemClickListener(itemItemClickListener: BaseRecyclerAdapter.ItemClickListener<SearchHistory>): Builder {
      this.itemItemClickListener = itemItemClickListener
      return this
    }
  }

  /**
   * Stays -1 unless the Builder sets it, and that value is passed unchanged to executeHistory.
   */
  private var eventId: Long = -1
  private var itemItemClickListener: BaseRecyclerAdapter.ItemClickListener<SearchHistory>? = null

  override fun initBaseView(): GlobalSearchHistoryView {
    return this
  }

  override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentSearchHistoryBinding {
    return FragmentSearchHistoryBinding.inflate(inflater, container, attachToParent)
  }

  override fun initPresenter(): GlobalSearchHistoryPresenter {
    return GlobalSearchHistoryPresenterImpl()
  }

  override fun initRecyclerAdapter(): SearchHistoryAdapter {
    // The first listener comes from the Builder and may be null; the second handles dismissal by
    // forwarding the item to the presenter, which deletes it from storage.
    return SearchHistoryAdapter(itemItemClickListener, object : BaseRecyclerAdapter.ItemClickListener<SearchHistory> {

      override fun onItemClicked(item: SearchHistory) {
        Logger.d(TAG, "onItemClicked() item dismiss called with: item = [$item]")
        presenter.removeSearchHistoryItem(item)
      }
    })
  }

  override fun initMultiStateLayout(): MultiStateFrameLayout {
    val multiStateLayout = viewBinding.multiStateFrameLayoutSearchHistoryList
    multiStateLayout.setNoDataIcon(-1)
    multiStateLayout.setNoDataText(" ")
    return multiStateLayout
  }

  override fun initRecyclerView(): androidx.recyclerview.widget.RecyclerView {
    return viewBinding.recyclerSearchHistoryList
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Swipe gestures on the recycler are handled through listadapter, the same adapter that holds
    // the dismissal listener.
    ItemTouchHelper(ItemTouchHelperCallback(listadapter, false, true) ).attachToRecyclerView(viewBinding.recyclerSearchHistoryList)


    // Loads after super.onViewCreated, using the event id the Builder supplied.
    presenter.executeHistory(eventId)
  }
}
