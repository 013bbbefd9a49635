/*
 * Shows a lobby block's content as a vertical list of live streams, either as a summary of at most
 * three rows with a show-more link or as the full list. Dagger fills the presenter through a lobby
 * subcomponent built from the event landing subcomponent, so initDagger has to run before
 * initPresenter reads the lateinit field. A tapped row goes to the presenter along with
 * componentId. openLiveStreamDetail and onShowMoreClicked each add a new fragment to the parent
 * container given by parentBaseContainerId.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.databinding.FragmentLobbyLiveStreamListBinding
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListFragment
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.view.fragment.nest.NestFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import java.util.ArrayList

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class LobbyLiveStreamListFragment : BaseLobbyChildListFragment<FragmentLobbyLiveStreamListBinding, LobbyBlockContent,
        LobbyLiveStreamListView>(), LobbyLiveStreamListView {

    /**
     * Caches the subcomponent after the first lookup. It is only read through
     * getEventLandingSubComponent.
     */
    private var eventLandingSubComponent: EventLandingSubComponent? = null

    /**
     * Reading this before initDagger has injected it throws UninitializedPropertyAccessException.
     */
    @Inject internal lateinit var presenterLiveStreamList: LobbyLiveStreamListPresenter

    override fun initBaseView() = this

    override fun initPresenter() = presenterLiveStreamList

    override fun initLayoutManager(): LinearLayoutManager = LinearLayoutManager(baseActivity)

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean) =
        FragmentLobbyLiveStreamListBinding.inflate(inflater, container, attachToParent)

    override fun initContainerView(): ViewGroup = viewBinding.frameLiveStreamList

    override fun initMultiStateLayout(): MultiStateFrameLayout = viewBinding.multiStateFrameLayoutLiveStreamList

    override fun initTitleTextView(): TextView = viewBinding.textTitle

    override fun initRecyclerView(): RecyclerView = viewBinding.recyclerLiveStreamList

    override fun initShowMoreTextView(): TextView = viewBinding.textShowMore

    override fun initRecyclerAdapter(): BaseLobbyChildListAdapter<LobbyBlockContent> {
        return LobbyLiveStreamListAdapter(object : BaseRecyclerAdapter.ItemClickListener<LobbyBlockContent> {
            override fun onItemClicked(content: LobbyBlockContent?) {
                // Runs the interface's default handling before the fragment's own handling.
                super.onItemClicked(content)
                // A null item is ignored, so the presenter only ever gets non-null content.
                if (content != null) {
                    presenterLiveStreamList.openBlockContentLiveStream(componentId, content)
                }
            }
        })
    }

    /**
     * Looks up the shared subcomponent from EventLandingFragment only on the first call. Later
     * calls return the cached value.
     */
    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        return eventLandingSubComponent
            ?: EventLandingFragment.getEventLandingSubComponent().also { eventLandingSubComponent = it }
    }

    override fun initDagger() {
        super.initDagger()
        // The base setup runs before this fragment is injected.
        getEventLandingSubComponent().createLobbySubComponent(LobbyModule()).inject(this)
    }

    override fun fillItemList(itemList: ArrayList<LobbyBlockContent>) {
        // In summary mode, 5 items show the first 3 and set the show-more link to
        // initShowMoreVisibility(). 3 items show all 3 and hide the link. Detailed mode shows
        // every item and leaves the link's visibility as it is.
        val showItems = if (isSummary) { // summary
            if (itemList.size > SHOW_COUNT_MAX) {
                showMoreTextView?.visibility = initShowMoreVisibility()
                // take returns a List, so the items are copied into a new ArrayList to match the
                // parent's parameter type.
                itemList.take(SHOW_COUNT_MAX).toCollection(ArrayList())
            } else {
                showMoreTextView?.visibility = View.GONE
                itemList
            }
        } else { // detailed
            itemList
        }

        super.fillItemList(showItems)
    }

    /**
     * Opens a non-summary copy of this fragment, with the same blockId and container, inside a
     * NestFragment titled like this block. Because it is not a summary, it lists every item.
     */
    override fun onShowMoreClicked() {
        addFragmentToParent(
            parentBaseContainerId,
            NestFragment.Builder()
                .title(title)
                .fragment(
                    Builder()
                        .isSummary(false)
                        .blockId(blockId)
                        .parentBaseContainerId(parentBaseContainerId)
                        .build()
                )
                .build()
        )
    }

    /**
     * Marks the detail screen as opened from the lobby, using this component's id as the referrer.
     */
    override fun openLiveStreamDetail(liveStream: LiveStream) {
        addFragmentToParent(
            parentBaseContainerId,
            LiveStreamDetailToolbarFragment.Builder()
                .eventId(liveStream.eventId)
                .liveStreamId(liveStream.id)
                .referrerType("LOBBY")
                .referrerId(componentId)
                .build()
        )
    }

    /**
     * Only fixes which fragment class the base builder creates. The arguments come from the base
     * builder's setters.
     */
    class Builder : BaseLobbyChildListFragment.Builder<FragmentLobbyLiveStreamListBinding, LobbyBlockContent,
            LobbyLiveStreamListView, LobbyLiveStreamListFragment>() {
        override fun initClass() = LobbyLiveStreamListFragment::class.java
    }

    /**
     * Used only by fillItemList.
     */
    companion object {
        // number of items shown in summary mode
        private const val SHOW_COUNT_MAX = 3
    }
}
