/*
 * Shows a titled list of Items in a RecyclerView and opens a detail screen when an item is
 * clicked. The Builder hands the item list to setItemList, which resolves the Item's Component
 * from Realm. The resolved Component supplies the screen title and a flag passed to
 * ItemListAdapter. initDagger picks a subcomponent to inject the presenter, URI provider and
 * telemetry listener. updateItem serializes list changes and calls presenter.executeOrder after
 * any insert or change.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.itemlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent
import com.zalviren.carbon.databinding.FragmentCustomDetailListBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.adapter.ItemListAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import io.realm.Realm
import java.util.ArrayList
import javax.inject.Inject
import kotlin.math.min

class ItemListFragment() :
    BaseListFragment<FragmentCustomDetailListBinding, Item, RecyclerView, ItemListAdapter, ItemListView, ItemListPresenter>(),
    ItemListView {

    /**
     * Injected by whichever subcomponent initDagger selects, and handed to the base class through
     * initPresenter.
     */
    @Inject
    internal lateinit var presenterItemList: ItemListPresenter

    @Inject
    internal lateinit var openUriProvider: OpenUriProvider

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    /**
     * Set only by the Builder; which of this and agendaDetailSubComponent is non-null decides the
     * injector in initDagger.
     */
    private var customItemDetailSubComponent: CustomItemDetailSubComponent? = null
    private var agendaDetailSubComponent: AgendaDetailSubComponent? = null
    /**
     * Stays null when the list is empty or Realm has no Component with the first item's
     * componentId; that null selects the fallback title and a false adapter flag.
     */
    private var component: Component? = null
    /**
     * Replaced by setItemList; initRecyclerAdapter passes whatever list this holds at that moment
     * to the adapter.
     */
    private var itemList = arrayListOf<Item>()

    var eventId: Long = 0
        private set
    /**
     * Both parent ids stay 0 unless set through the Builder; a non-zero value makes item clicks
     * report telemetry with these ids.
     */
    private var parentSessionId: Long = 0
    private var parentItemId: Long = 0
    var timezone: String = ""
        private set

    override fun initBaseView(): ItemListView = this

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentCustomDetailListBinding =
        FragmentCustomDetailListBinding.inflate(inflater, container, attachToParent)

    override fun initPresenter(): ItemListPresenter = presenterItemList

    override fun initRecyclerAdapter(): ItemListAdapter {
        // The third argument is true only if setItemList resolved a Component before the adapter
        // was created.
        return ItemListAdapter(itemList, object : BaseRecyclerAdapter.ItemClickListener<Item> {
            override fun onItemClicked(item: Item) {
                Logger.d(TAG, "onItemClicked() called with: item = [$item]")
                if (parentSessionId != 0L || parentItemId != 0L) {
                    val component = item.component
                    // A Component whose name equals the localized attachments title counts as an
                    // attachment click; any other item, including one with no Component, counts as
                    // an internal link.
                    if (component != null && ResourceHelper.getStringById(R.string.attachments_title) == component.name) {
                        telemetry.trackAttachmentClick(parentSessionId, parentItemId, item)
                    } else {
                        telemetry.trackInternalLinkClick(parentSessionId, parentItemId, item)
                    }
                }
                // openItem receives two callbacks. The first opens the detail fragment for the
                // Item it is given, and the second records a view of that Item.
                ListItemHelper.openItem(
                    baseActivity,
                    openUriProvider,
                    item,
                    object : OnAsyncSetter<Item>() {
                        override fun onObjectResult(input: Item) {
                            // The detail fragment is given a newly created CustomListSubComponent
                            // on each click, because createCustomListSubComponent does not cache
                            // its result.
                            addFragmentToParent(
                                parentBaseContainerId,
                                CustomDetailToolbarFragment.Builder()
                                    .item(input)
                                    .customListSubComponent(createCustomListSubComponent())
                                    .timezone(timezone)
                                    .eventId(eventId)
                                    .build()
                            )
                        }
                    },
                    object : OnAsyncSetter<Item>() {
                        override fun onObjectResult(input: Item) {
                            telemetry.trackItemView(input)
                        }
                    }
                )
            }
        }, component != null)
    }

    override fun updateItem(item: Item?, isRemoved: Boolean): Boolean {
        // Locking on the fragment keeps the base update, the insert and the reordering of one call
        // from interleaving with another call.
        synchronized(this) {
            val isChanged = super.updateItem(item, isRemoved)
            // This branch runs only when the base class made no change, the item is not being
            // removed, and the item is not null.
            if (!isChanged && !isRemoved && item != null) {
                try {
                    // Item belongs to this component but wasn't in the list yet: insert it at its order position
                    if (component?.getId() == item.componentId && listadapter != null) {
                        // The target position is clamped to the current count. With 3 rows, an
                        // orderValue of 7 inserts at 3 (the end), and an orderValue of 1 inserts
                        // at 1.
                        val index = (listadapter as ItemListAdapter).itemCount
                        (listadapter as ItemListAdapter).insertItem(
                            item, min(
                                item.orderValue,
                                index
                            )
                        )
                        // executeOrder runs after the raw positional insert so the presenter can
                        // apply the real ordering.
                        presenter.executeOrder()
                        return true
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "updateItem: ", e)
                    // isChanged is always false in this branch, so a failed insert reports no
                    // change.
                    return isChanged
                }
            }
            // Removals never trigger a reorder; only updated or added items do.
            if (isChanged && !isRemoved) {
                try {
                    presenter.executeOrder()
                } catch (e: Exception) {
                    Logger.e(TAG, "updateItem: ", e)
                }
            }
            return isChanged;
        }
    }

    internal fun createCustomListSubComponent(): CustomListSubComponent {
        return EventLandingFragment.getEventLandingSubComponent()
            .createCustomListSubComponent(CustomListModule())
    }

    /**
     * Created lazily from the event landing subcomponent and cached in the field, so later calls
     * reuse the same instance.
     */
    private fun getAgendaDetailSubComponent(): AgendaDetailSubComponent {
        if (agendaDetailSubComponent == null) {
            agendaDetailSubComponent = EventLandingFragment.getEventLandingSubComponent()
                .createAgendaSubComponent(AgendaModule()).createAgendaDetailSubComponent(
                    AgendaDetailModule()
                )
        }
        return agendaDetailSubComponent!!
    }

    private fun getCustomItemDetailSubComponent(): CustomItemDetailSubComponent {
        if (customItemDetailSubComponent == null) {
            customItemDetailSubComponent = EventLandingFragment.getEventLandingSubComponent()
                .createCustomListSubComponent(CustomListModule())
                .createCustomItemDetailSubComponent(CustomItemDetailModule())
        }
        return customItemDetailSubComponent!!
    }

    /**
     * Only the first item is used to find the Component, so the lookup assumes every item shares
     * the first item's componentId. An empty list keeps the previous Component.
     */
    private fun setItemList(itemDataList: ArrayList<Item>) {
        this.itemList = itemDataList
        if (ListUtils.isListNotEmpty(itemDataList)) {
            val item = itemDataList.get(0)
            val realm: Realm = Realm.getDefaultInstance()
            // The found object is passed to RealmInteractorImpl.copyObjectProperties while the
            // Realm is still open, and only that result is stored; `use` closes the Realm
            // afterwards.
            realm.use { realm ->
                realm.where(Component::class.java).equalTo("id", item.componentId).findFirst()
                    ?.let { component ->
                        this.component = RealmInteractorImpl.copyObjectProperties(
                            realm,
                            component
                        )
                    }
            }
        }
    }

    /**
     * Builds a new list from the adapter's items. If the cast or the read throws, the error is
     * logged and the list is returned with whatever was added so far.
     */
    override fun getLastItemList(): ArrayList<Item> {
        val list = arrayListOf<Item>()
        try {
            (listadapter as ItemListAdapter).itemList?.let {
                list.addAll(it)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "getLastItemList: ", e)
        }
        return list;
    }

    /**
     * The first and last branches do the same thing. The agenda subcomponent injects only when the
     * custom subcomponent is null and the agenda one is non-null; otherwise a custom subcomponent
     * is created if needed and used.
     */
    override fun initDagger() {
        super.initDagger()
        if (customItemDetailSubComponent != null) {
            getCustomItemDetailSubComponent().inject(this)
        } else if (agendaDetailSubComponent != null) {
            getAgendaDetailSubComponent().inject(this)
        } else {
            getCustomItemDetailSubComponent().inject(this)
        }
    }

    override fun initRecyclerView(): RecyclerView {
        return viewBinding.recyclerList
    }

    override fun postCreateView(rootView: View): View {
        val view = super.postCreateView(rootView)
        // Falls back to the generic attachments string when no Component was resolved.
        viewBinding.textTitle.text =
            component?.name ?: ResourceHelper.getStringById(R.string.attachments)
        return view!!
    }

    /**
     * Collects settings and applies them to a new fragment in build; none of the setters has any
     * effect until build runs.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, ItemListFragment>() {
        private var customItemDetailSubComponent: CustomItemDetailSubComponent? = null
        private var agendaDetailSubComponent: AgendaDetailSubComponent? = null
        private var itemList = arrayListOf<Item>()
        private var eventId: Long = 0
        private var parentSessionId: Long = 0
        private var parentItemId: Long = 0
        private var timezone: String = ""

        override fun build(): ItemListFragment {
            val fragment = super.build()!!
            fragment.customItemDetailSubComponent = customItemDetailSubComponent
            // setItemList queries Realm synchronously on the thread that calls build.
            fragment.setItemList(itemList)
            fragment.agendaDetailSubComponent = agendaDetailSubComponent
            fragment.timezone = timezone
            fragment.eventId = eventId
            fragment.parentSessionId = parentSessionId
            fragment.parentItemId = parentItemId
            return fragment
        }

        override fun initClass(): Class<ItemListFragment> {
            return ItemListFragment::class.java
        }

        fun customItemDetailSubComponent(customItemDetailSubComponent: CustomItemDetailSubComponent): Builder {
            this.customItemDetailSubComponent = customItemDetailSubComponent
            return this
        }

        /**
         * The caller's list is passed to ListItemHelper.orderItemList and then stored by
         * reference, so the fragment and the caller share the same list object.
         */
        fun itemList(itemDataList: ArrayList<Item>): Builder {
            ListItemHelper.orderItemList(itemDataList)
            this.itemList = itemDataList
            return this
        }

        /**
         * Accepts null, which leaves initDagger on its custom-subcomponent path.
         */
        fun agendaDetailSubComponent(agendaDetailSubComponent: AgendaDetailSubComponent?): Builder {
            this.agendaDetailSubComponent = agendaDetailSubComponent
            return this
        }

        fun timezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun parentSessionId(parentSessionId: Long): Builder {
            this.parentSessionId = parentSessionId
            return this
        }

        fun parentItemId(parentItemId: Long): Builder {
            this.parentItemId = parentItemId
            return this
        }


    }
}
