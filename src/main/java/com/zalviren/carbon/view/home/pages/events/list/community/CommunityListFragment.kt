/*
 * Shows the community events list by plugging concrete pieces into the generic EventListFragment:
 * its binding layout, RecyclerView, multi-state layout, an EventListAdapter wired to the shared
 * click listener, and a Dagger-injected CommunityListPresenter. The fragment hides both the empty
 * and the error state by removing itself from the screen instead of showing a placeholder. Builder
 * only tells the base builder which fragment class to create.
 */
package com.zalviren.carbon.view.home.pages.events.list.community

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.databinding.FragmentCommunityListBinding
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListAdapter
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

class CommunityListFragment :
    EventListFragment<FragmentCommunityListBinding, EventListAdapter, CommunityListView, CommunityListPresenter>(),
    CommunityListView {

    @Inject
    lateinit var presenterCommunityList: CommunityListPresenter

    override fun initBaseView(): CommunityListFragment = this

    /**
     * presenterCommunityList is lateinit, so reading it here before initDagger has injected it
     * throws UninitializedPropertyAccessException.
     */
    override fun initPresenter(): CommunityListPresenter = presenterCommunityList

    override fun initRecyclerAdapter(): EventListAdapter = EventListAdapter(itemClickListener)

    override fun getEventListRecyclerView(): RecyclerView = viewBinding.recyclerEventList

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentCommunityListBinding =
        FragmentCommunityListBinding.inflate(inflater, container, attachToParent)

    override fun initMultiStateLayout(): MultiStateFrameLayout =
        viewBinding.multiStateFrameLayoutEventList

    /**
     * The base setup runs first, and then eventsSubComponent fills the injected presenter field
     * that initPresenter returns.
     */
    override fun initDagger() {
        super.initDagger()

        eventsSubComponent.inject(this)
    }

    override fun onNoDataState() {
        removeSelf()
    }

    override fun onErrorState() {
        removeSelf()
    }

    class Builder : EventListFragment.EventListBuilder<Builder, CommunityListFragment>() {

        override fun initClass(): Class<CommunityListFragment> = CommunityListFragment::class.java
    }
}
