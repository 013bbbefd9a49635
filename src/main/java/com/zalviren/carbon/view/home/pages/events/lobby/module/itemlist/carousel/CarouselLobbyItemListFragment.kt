/*
 * Shows a lobby block's items as a horizontal strip in which two items fill the visible width. The
 * fragment supplies BaseLobbyItemListFragment with the binding views, a horizontal layout manager,
 * a CarouselLobbyItemAdapter and a presenter that Dagger injects through the event landing
 * screen's lobby subcomponent. The adapter reads back the horizontal padding set here when it
 * sizes each item, so the two must change together.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.databinding.FragmentLobbyItemListBinding
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.adapter.CarouselLobbyItemAdapter
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.PagerSnapWithSpanCountHelper
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import java.util.ArrayList

import javax.inject.Inject

class CarouselLobbyItemListFragment :
        BaseLobbyItemListFragment<FragmentLobbyItemListBinding>(), CarouselLobbyItemListView {

    /**
     * Resolved from EventLandingFragment on first access, which happens in initDagger, and reused
     * after that.
     */
    private val eventLandingSubComponent: EventLandingSubComponent by lazy {
        EventLandingFragment.getEventLandingSubComponent()
    }

    /* Fields */
    @Inject
    internal lateinit var presenterLobbyItemList: CarouselLobbyItemListPresenter

    override fun inflateBindingView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
    ): FragmentLobbyItemListBinding =
            FragmentLobbyItemListBinding.inflate(inflater, container, attachToParent)

    /**
     * HORIZONTAL with reverseLayout false lays the items out left to right in a single row.
     */
    override fun initLayoutManager(): LinearLayoutManager =
            LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)

    override fun initContainerView(): ViewGroup = viewBinding.frameItemList

    override fun initTitleTextView(): TextView? = viewBinding.textTitle

    override fun initShowMoreTextView(): TextView = viewBinding.textShowMore

    /**
     * GONE keeps the show-more label hidden for the carousel, whereas the grid fragment returns
     * VISIBLE.
     */
    override fun initShowMoreVisibility(): Int = View.GONE

    override fun initRecyclerAdapter(): CarouselLobbyItemAdapter =
            CarouselLobbyItemAdapter(itemClickListener)

    /**
     * Returns the lateinit field, so calling this before initDagger has injected it throws
     * UninitializedPropertyAccessException.
     */
    override fun initPresenter(): CarouselLobbyItemListPresenter = presenterLobbyItemList

    override fun initBaseView(): CarouselLobbyItemListView = this

    override fun initRecyclerView(): RecyclerView? = viewBinding.recyclerItemList.apply {
        // Only left and right get margin_big, and top and bottom keep their current values.
        // CarouselLobbyItemAdapter subtracts paddingStart plus paddingEnd from the window width,
        // so this padding narrows every item.
        val padding = ResourceHelper.getDimensionPixelSizeById(R.dimen.margin_big)
        setPadding(padding, paddingTop, padding, paddingBottom)

        // Attaches a PagerSnapWithSpanCountHelper built with 2 and false, matching the two items
        // per screen that the adapter sizes for.
        PagerSnapWithSpanCountHelper(2, false).attachToRecyclerView(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout? =
            viewBinding.multiStateFrameLayoutItemList

    override fun initDagger() {
        // super.initDagger runs first. Then the lobby subcomponent, built with a fresh
        // LobbyModule, injects presenterLobbyItemList into this fragment.
        super.initDagger()

        eventLandingSubComponent.createLobbySubComponent(LobbyModule()).inject(this)
    }

    override fun fillItemList(itemList: ArrayList<Item>) {
        super.fillItemList(itemList)
    }

    class Builder :
            BaseLobbyItemListFragment.Builder<FragmentLobbyItemListBinding, CarouselLobbyItemListFragment>() {

        /**
         * Supplies the concrete class to the generic base Builder, whose type arguments name this
         * fragment.
         */
        override fun initClass(): Class<CarouselLobbyItemListFragment> {
            return CarouselLobbyItemListFragment::class.java
        }

    }

}
