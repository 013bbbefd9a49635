/*
 * Shows a lobby block's items in a two-column grid, in one of two modes chosen by isSummary. In
 * summary mode the list is capped at four items, the show-more label appears only when more items
 * exist, and the RecyclerView does not scroll nested. Tapping show more opens a NestFragment
 * holding a new grid fragment for the same block with isSummary false, which shows every item.
 * Views, layout manager and presenter are handed to BaseLobbyItemListFragment, and the presenter
 * is injected through the event landing screen's lobby subcomponent.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.databinding.FragmentLobbyItemListBinding
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListFragment
import com.drarerex.frame.view.fragment.nest.NestFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import java.util.ArrayList

import javax.inject.Inject

class GridLobbyItemListFragment :
        BaseLobbyItemListFragment<FragmentLobbyItemListBinding>(), GridLobbyItemListView {

    private val eventLandingSubComponent: EventLandingSubComponent by lazy {
        EventLandingFragment.getEventLandingSubComponent()
    }

    /* Fields */
    @Inject
    internal lateinit var presenterLobbyItemList: GridLobbyItemListPresenter

    override fun inflateBindingView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
    ): FragmentLobbyItemListBinding =
            FragmentLobbyItemListBinding.inflate(inflater, container, attachToParent)

    /**
     * Two columns, so the four-item summary fills two rows.
     */
    override fun initLayoutManager(): GridLayoutManager =
            GridLayoutManager(baseActivity, 2)

    override fun initContainerView(): ViewGroup = viewBinding.frameItemList

    override fun initTitleTextView(): TextView? = viewBinding.textTitle

    override fun initShowMoreTextView(): TextView = viewBinding.textShowMore

    /**
     * fillItemList applies this VISIBLE value only when a summary has more than four items.
     */
    override fun initShowMoreVisibility(): Int = View.VISIBLE

    /**
     * Throws UninitializedPropertyAccessException if read before initDagger injects
     * presenterLobbyItemList.
     */
    override fun initPresenter(): GridLobbyItemListPresenter = presenterLobbyItemList

    override fun initBaseView(): GridLobbyItemListView = this

    override fun initRecyclerView(): RecyclerView? = viewBinding.recyclerItemList

    override fun initMultiStateLayout(): MultiStateFrameLayout? =
            viewBinding.multiStateFrameLayoutItemList

    override fun initDagger() {
        super.initDagger()

        eventLandingSubComponent.createLobbySubComponent(LobbyModule()).inject(this)
    }

    // The summary shows at most four items and offers "show more" for the rest
    override fun fillItemList(itemList: ArrayList<Item>) = when {
        // Outside summary mode every item is passed on, and the label's visibility is left
        // unchanged.
        isSummary -> when {
            // For example, seven items make the label visible and pass items 0 to 3. Exactly four
            // items hide the label and pass all four.
            itemList.size > 4 -> {
                showMoreTextView?.visibility = initShowMoreVisibility()

                // take returns a List, so the result is copied into a new ArrayList to match the
                // super signature.
                itemList.take(4).let {
                    val grabbedList = ArrayList(it)
                    super.fillItemList(grabbedList)
                }
            }
            else -> {
                showMoreTextView?.visibility = View.GONE

                super.fillItemList(itemList)
            }
        }
        else -> super.fillItemList(itemList)
    }

    override fun onShowMoreClicked() {
        // Adds the full view into parentBaseContainerId. eventId, timezone, blockId and the
        // container id are carried over, the title goes to the NestFragment, and isSummary false
        // lifts the four-item cap.
        addFragmentToParent(
                parentBaseContainerId,
                NestFragment.Builder()
                        .title(title)
                        .fragment(
                                Builder()
                                        .eventId(eventId)
                                        .timezone(timezone)
                                        .isSummary(false)
                                        .blockId(blockId)
                                        .parentBaseContainerId(parentBaseContainerId)
                                        .build()
                        )
                        .build()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // viewBinding is read only after the base onCreateView has run. The summary grid does
            // not scroll nested, while the full list does.
            viewBinding.recyclerItemList.isNestedScrollingEnabled = !isSummary
        }
    }

    class Builder :
            BaseLobbyItemListFragment.Builder<FragmentLobbyItemListBinding, GridLobbyItemListFragment>() {

        /**
         * Supplies the concrete class to the generic base Builder.
         */
        override fun initClass(): Class<GridLobbyItemListFragment> {
            return GridLobbyItemListFragment::class.java
        }

    }

}
