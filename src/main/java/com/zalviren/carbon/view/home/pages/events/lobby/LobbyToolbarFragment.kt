/*
 * Shows an event lobby as a vertical stack of block fragments, one per lobby block of the
 * component given through the Builder. When the view is created or refreshed, the presenter loads
 * the component, sets the toolbar title and passes the active blocks to setBlocksAsync. That
 * method swaps out the previous block fragments and returns a Completable that finishes once every
 * built block signals its CompletableSubject. Each block reports its view state through
 * onViewStateUpdateCallback into ViewStateHandler. No content or no-data state is chosen until
 * blockManipulationFinished marks the handler initialized.
 */
package com.zalviren.carbon.view.home.pages.events.lobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.databinding.FragmentLobbyToolbarBinding
import com.zalviren.carbon.model.base.BlockViewStateHolder
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListFragment
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.FrameActivityManager
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.CompletableSubject
import javax.inject.Inject

class LobbyToolbarFragment : BaseToolbarFragment<FragmentLobbyToolbarBinding, LobbyToolbarView, LobbyToolbarPresenter>(), LobbyToolbarView {
    /**
     * Filled by the inject call in initDagger, and initPresenter returns it, so reading it before
     * injection throws an uninitialized lateinit error.
     */
    @Inject
    internal lateinit var presenterLobby: LobbyToolbarPresenter

    /**
     * Set only by Builder.build; while it is null, the list, agenda and happening_now blocks
     * cannot be built and are skipped.
     */
    private var event: Event? = null
    private var eventLandingSubComponent: EventLandingSubComponent? = null
    private var isCommunity: Boolean = false
    /**
     * Stays -1 when the Builder is never given a component id, and that value is then passed
     * unchanged to every load.
     */
    private var componentId: Long = -1

    /**
     * Block fragments added by the current load.
     */
    private val blockFragments = ArrayList<BaseFragment<*, *, *>>()

    //region injections
    override fun initPresenter(): LobbyToolbarPresenter {
        return presenterLobby
    }

    override fun initBaseView(): LobbyToolbarView? {
        return this
    }

    override fun initDagger() {
        super.initDagger()
        // Needs the event landing subcomponent, taken from the Builder or looked up lazily, to
        // create the lobby subcomponent that injects this fragment.
        getEventLandingSubComponent().createLobbySubComponent(LobbyModule()).inject(this)
    }

    //endregion

    //region ui
    override fun initNavigationIconRes(): Int {
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String? {
        return ""
    }

    override fun initSwipeRefreshLayout(): SwipeRefreshLayout {
        return viewBinding.swipeRefreshBlockList
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        val layout = viewBinding.msflLobbyBlockList
        layout.setNoDataText(R.string.no_data_text)
        layout.setNoDataIcon(-1)
        return layout
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    override fun initBackStackCountLimitOnBackPress(): Int {
        // Returns the number of block views currently attached to the list container, so the limit
        // follows the current load.
        return viewBinding.linearLobbyBlockList.childCount
    }

    override fun onRefresh() {
        super.onRefresh()
        // Dropping the old states and the initialized flag keeps states from removed blocks from
        // deciding the new screen, and holds off any decision until the reload finishes.
        viewStateHandler.clear()
        presenter.executeLobbyDetail(componentId)
    }

    override fun onResume() {
        super.onResume()
        // onResumeOnReturn runs only when the activity manager reports a return; an ordinary
        // resume does nothing more here.
        if (FrameActivityManager.isReturningFrom()) {
            onResumeOnReturn()
        }
    }

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean,
    ): FragmentLobbyToolbarBinding {
        return FragmentLobbyToolbarBinding.inflate(inflater, container, attachToParent)
    }
    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the first load with the component id copied in by the Builder.
        presenter.executeLobbyDetail(componentId)
    }

    //region block fragment methods
    private fun addBlock(lobbyBlock: LobbyBlock, completableSubject: CompletableSubject): BaseFragment<*, *, *>? {
        // Adds the built fragment to the list container and records it so the next load or refresh
        // can remove it; a type that cannot be built is logged and yields null.
        val fragment = getBlockFragment(lobbyBlock, completableSubject)
        return if (fragment != null) {
            addFragment(R.id.linear_lobby_block_list, fragment)
            blockFragments.add(fragment)
            fragment
        } else {
            Logger.e(TAG, "addBlock(): Couldn't create Lobby block fragment for block id: " + lobbyBlock.id)
            null
        }
    }

    private fun removeBlockFragments() {
        for (fragment in blockFragments) {
            if (fragment.isAdded) {
                // commitAllowingStateLoss does not throw when the transaction runs after the host
                // has saved its state.
                fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        }
        // Clears every tracked entry, including fragments that were never added, so the list only
        // ever holds the current load.
        blockFragments.clear()
    }

    private fun getBlockFragment(lobbyBlock: LobbyBlock, completableSubject: CompletableSubject): BaseFragment<*, *, *>? {
        var blockFragment: BaseFragment<*, *, *>? = null
        // Picks the fragment class from the block's type string; any type not listed is logged and
        // leaves the result null.
        when (lobbyBlock.type) {
            "item_list", "speaker", "sponsor", "custom_list", "exhibitor" -> {
                if (event != null) {
                    val timezone = event!!.eventLocation?.timezone ?: ""
                    // Only a viewType of "carousel" picks the carousel list; a null settings
                    // object or any other view type falls through to the grid.
                    blockFragment = if (lobbyBlock.settings?.viewType == "carousel") {
                        CarouselLobbyItemListFragment.Builder()
                            .eventId(event!!.id)
                            .timezone(timezone)
                            .completableSubject(completableSubject)
                            .isSummary(true)
                            .onViewStateUpdateCallback(onViewStateUpdateCallback)
                            .componentId(componentId)
                            .blockId(lobbyBlock.id)
                            .parentBaseContainerId(R.id.frame_lobby_toolbar_outer)
                            .build()
                    } else {
                        GridLobbyItemListFragment.Builder()
                            .eventId(event!!.id)
                            .timezone(timezone)
                            .completableSubject(completableSubject)
                            .isSummary(true)
                            .onViewStateUpdateCallback(onViewStateUpdateCallback)
                            .componentId(componentId)
                            .blockId(lobbyBlock.id)
                            .parentBaseContainerId(R.id.frame_lobby_toolbar_outer)
                            .build()
                    }
                } else {
                    Logger.e(TAG, "getBlockFragment() can't return list module fragment because event is null")
                }
            }
            "description" -> {
                blockFragment = LobbyDescriptionFragment.Builder()
                    .blockId(lobbyBlock.id)
                    .parentBaseContainerId(R.id.frame_lobby_toolbar_outer)
                    .completableSubject(completableSubject)
                    .isSummary(true)
                    .onViewStateUpdateCallback(onViewStateUpdateCallback)
                    .build()
            }
            "agenda" -> {
                // Unlike the list types, a missing event here returns null without logging
                // anything.
                if (event != null) {
                    blockFragment = LobbyAgendaFragment.Builder()
                        .eventId(event!!.id)
                        .timezone(event!!.eventLocation?.timezone ?: "")
                        .isSummary(true)
                        .onViewStateUpdateCallback(onViewStateUpdateCallback)
                        .blockId(lobbyBlock.id)
                        .componentId(componentId)
                        .completableSubject(completableSubject)
                        .parentBaseContainerId(R.id.frame_lobby_toolbar_outer)
                        .build()
                }
            }
            "live_stream" -> {
                blockFragment = LobbyLiveStreamListFragment.Builder()
                    .completableSubject(completableSubject)
                    .isSummary(true)
                    .onViewStateUpdateCallback(onViewStateUpdateCallback)
                    .blockId(lobbyBlock.id)
                    .componentId(componentId)
                    .parentBaseContainerId(R.id.frame_lobby_toolbar_outer)
                    .build()
            }
            "image", "cover_image" -> {
                blockFragment = LobbyImageFragment.Builder()
                    .blockId(lobbyBlock.id)
                    .completableSubject(completableSubject)
                    .isSummary(true)
                    .onViewStateUpdateCallback(onViewStateUpdateCallback)
                    .build()
            }
            "countdown" -> {
                blockFragment = LobbyCountdownFragment.Builder()
                    .blockId(lobbyBlock.id)
                    .completableSubject(completableSubject)
                    .isSummary(true)
                    .onViewStateUpdateCallback(onViewStateUpdateCallback)
                    .build()
            }
            "happening_now" -> {
                if (event != null) {
                    // Takes the component id from the block itself rather than the fragment's
                    // componentId field.
                    blockFragment = LobbyHappeningNowFragment.Builder()
                        .blockId(lobbyBlock.id)
                        .completableSubject(completableSubject)
                        .onViewStateUpdateCallback(onViewStateUpdateCallback)
                        .componentId(lobbyBlock.componentId)
                        .eventId(event!!.id)
                        .parentBaseContainerId(R.id.frame_lobby_toolbar_outer)
                        .build()
                }
            }
            else -> Logger.e(TAG, "getBlockFragment: can not find with block type: " + lobbyBlock.type)
        }
        return blockFragment
    }


    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        var subComponent = eventLandingSubComponent
        // The first call caches the subcomponent in the field, so later calls reuse it; a
        // subcomponent passed to the Builder is used without the lookup.
        if (subComponent == null) {
            subComponent = EventLandingFragment.getEventLandingSubComponent()
            eventLandingSubComponent = subComponent
        }
        return subComponent
    }
    //endregion

    //region view update
    override fun setBlocksAsync(blockList: List<LobbyBlock>): Completable {
        // fromCallable builds a fresh list on each subscription, so the views and fragments are
        // swapped only when the returned Completable is subscribed.
        return Single.fromCallable { ArrayList<Completable>() }
            .flatMapCompletable { list: ArrayList<Completable> ->
                viewBinding.linearLobbyBlockList.removeAllViews()
                // The views are cleared first, then the tracked fragments are removed, before the
                // new blocks are added.
                removeBlockFragments()
                for (lobbyBlock in blockList) {
                    val completableSubject = CompletableSubject.create()
                    val fragment = addBlock(lobbyBlock, completableSubject)
                    // Blocks that yield no fragment add no subject, so they never hold back
                    // completion.
                    if (fragment != null) list.add(completableSubject)
                }
                // concat completes after each subject in order: for blocks [description, an
                // unknown type, agenda with no event], only the description subject is waited on,
                // and an empty list completes at once.
                Completable.concat(list)
            }
    }

    override fun blockManipulationFinished() {
        // Marks the handler initialized, which lets the block states collected so far pick content
        // or no-data.
        viewStateHandler.setInitialized()
    }

    override fun updateToolbarTitle(title: String) {
        setToolbarTitle(title)
    }
    //endregion

    //region view state handler
    inner class ViewStateHandler {
        /**
         * Keyed by fragment tag, so a repeated update from one block overwrites its earlier state.
         */
        private val viewStateHashMap = HashMap<String, Int>()
        /**
         * Stays false from creation or clear until setInitialized, so updates made during loading
         * are stored but not acted on.
         */
        private var isInitialized = false

        @Synchronized
        fun clear() {
            viewStateHashMap.clear()
            isInitialized = false
        }

        @Synchronized
        fun updateViewState(blockViewStateHolder: BlockViewStateHolder) {
            viewStateHashMap[blockViewStateHolder.fragmentTag] = blockViewStateHolder.viewState
            handleViewState()
        }

        @Synchronized
        fun setInitialized() {
            isInitialized = true
            handleViewState()
        }


        @Synchronized
        fun handleViewState() {
            // For example, states {a: 4, b: 2} show content, {a: 4} shows no-data, and an empty
            // map also shows no-data.
            if (isInitialized) {
                // Content is shown as soon as any block is in a state other than 4; otherwise the no-data state
                for ((_, value) in viewStateHashMap) {
                    if (value != 4) {
                        onContentState()
                        return
                    }
                }
                onNoDataState()
            }
        }
    }

    /**
     * Every block fragment reports through this one instance, and its synchronized methods share
     * its lock, so clear, update and evaluation do not interleave.
     */
    private val viewStateHandler =
            ViewStateHandler()

    private val onViewStateUpdateCallback = object : OnAsyncSetter<BlockViewStateHolder>() {
        @Synchronized
        override fun onObjectResult(input: BlockViewStateHolder) {
            super.onObjectResult(input)
            // Passes each block's state to the handler, which re-evaluates the screen state once
            // it is initialized.
            viewStateHandler.updateViewState(input)
        }
    }
    //endregion

    //region builder
    class Builder : BaseFragment.CoreBuilder<Builder, LobbyToolbarFragment>() {
        private var event: Event? = null
        private var eventLandingSubComponent: EventLandingSubComponent? = null
        private var isCommunity = false
        private var componentId: Long = -1
        fun event(event: Event?): Builder {
            this.event = event
            return this
        }

        fun eventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent?): Builder {
            this.eventLandingSubComponent = eventLandingSubComponent
            return this
        }

        fun isCommunity(isCommunity: Boolean): Builder {
            this.isCommunity = isCommunity
            return this
        }

        override fun initClass(): Class<LobbyToolbarFragment> {
            return LobbyToolbarFragment::class.java
        }

        /**
         * Copies the Builder's values onto the fragment built by the base builder, before
         * onViewCreated reads componentId.
         */
        override fun build(): LobbyToolbarFragment {
            val fragment = super.build()
            fragment.event = event
            fragment.eventLandingSubComponent = eventLandingSubComponent
            fragment.isCommunity = isCommunity
            fragment.componentId = componentId
            return fragment
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }
    }
    //endregion
}
