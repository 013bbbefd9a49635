/*
 * Abstract base for fragments that list Items inside a lobby module. It turns page fetching off
 * and backs the list with a LobbyItemAdapter. Taps reach itemClickListener, which records
 * telemetry and asks ListItemHelper to open the item. One callback adds a
 * CustomDetailToolbarFragment to the parent container, and the other records a view. eventId and
 * timezone are set by the Builder after the base build and survive state saving through
 * willSaveVariables.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base

import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding

import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.adapter.LobbyItemAdapter
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.widget.OnAsyncSetter

import javax.inject.Inject

/**
 * This fragment used to show item list inside a lobby module.
 */
@StabilityInferred(parameters = 0)
abstract class BaseLobbyItemListFragment<ViewBindingType : ViewBinding> : BaseLobbyChildListFragment<ViewBindingType, Item, BaseLobbyItemListView>(), BaseLobbyItemListView {
    /**
     * Needed to open an item's detail page. While this is null, a tap logs an error instead of
     * navigating.
     */
    var eventId: Long? = null

    @Inject
    internal lateinit var openUriProvider: OpenUriProvider

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    /**
     * Passed unchanged to the detail fragment. It stays empty unless the Builder sets it.
     */
    var timezone: String = ""

    override fun isPageFetchingActive(): Boolean {
        return false
    }

    /**
     * The adapter gets this fragment's listener, so row taps end up in onItemClicked below.
     */
    override fun initRecyclerAdapter(): BaseLobbyChildListAdapter<Item> {
        return LobbyItemAdapter(itemClickListener)
    }

    /**
     * Adds to the list from the superclass rather than replacing it. Each setter casts the
     * restored value back, so eventId must come back as Long? and timezone as String.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variableHolderList = super.willSaveVariables()
        variableHolderList.apply {
            add(VariableHolder(eventId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    eventId = input as Long?
                }
            }))
            add(VariableHolder(timezone, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    timezone = input as String
                }
            }))
        }
        return variableHolderList
    }

    /**
     * A tap is logged and counted as a click first. Navigation is handed to
     * ListItemHelper.openItem, which receives the activity, the URI provider, the tapped item and
     * two callbacks.
     */
    protected val itemClickListener: BaseRecyclerAdapter.ItemClickListener<Item> =
            object : BaseRecyclerAdapter.ItemClickListener<Item> {
                override fun onItemClicked(item: Item) {
                    Logger.d(TAG, "onItemClicked() called with: item = [$item]")
                    // The referrer carries this module's componentId and the fixed source "LOBBY".
                    telemetry.trackItemClick(
                            item,
                            TelemetryEventReferrer(componentId, "LOBBY")
                    )
                    // The first callback opens the detail page for the Item it receives. The
                    // second one only records telemetry.
                    ListItemHelper.openItem(baseActivity, openUriProvider, item, object : OnAsyncSetter<Item>() {
                        override fun onObjectResult(input: Item) {
                        // The detail fragment goes into parentBaseContainerId and is also given
                        // that id, along with the item, timezone and eventId.
                        eventId?.let { eventId ->
                            addFragmentToParent(
                                    parentBaseContainerId,
                                    CustomDetailToolbarFragment.Builder()
                                            .item(input)
                                            .timezone(timezone)
                                            .eventId(eventId)
                                            .parentBaseContainerId(parentBaseContainerId)
                                            .build()
                            )
                        } ?: Logger.e(
                                TAG,
                                "onObjectResult(): can't open item detail with null eventId"
                        )

                        }
                    }, object : OnAsyncSetter<Item>() {
                        // Records a view of the Item this callback receives, which is separate
                        // from the click tracked above.
                        override fun onObjectResult(input: Item) {
                            telemetry.trackItemView(input)
                        }
                    })
                }
            }

    /**
     * Extends the base child-list builder with eventId and timezone, which default to null and an
     * empty string.
     */
    @StabilityInferred(parameters = 0)
    abstract class Builder<ViewBindingType : ViewBinding, ItemListViewType : BaseLobbyItemListFragment<ViewBindingType>>: BaseLobbyChildListFragment.Builder<ViewBindingType, Item, BaseLobbyItemListView, ItemListViewType>() {
        var eventId: Long? = null
        var timezone: String = ""

        /**
         * The base builder creates the fragment first. The two values are then copied onto that
         * instance, so a fragment built without calling eventId() cannot open detail pages.
         */
        override fun build(): ItemListViewType {
            return super.build().apply {
                this.timezone = this@Builder.timezone
                this.eventId = this@Builder.eventId
            }
        }

        /**
         * Returns the builder so calls can be chained, for example
         * .eventId(id).timezone(tz).build().
         */
        fun eventId(eventId: Long?) : Builder<ViewBindingType, ItemListViewType> {
            this.eventId = eventId
            return this
        }

        fun timezone(timezone: String) : Builder<ViewBindingType, ItemListViewType> {
            this.timezone = timezone
            return this
        }
    }
}
