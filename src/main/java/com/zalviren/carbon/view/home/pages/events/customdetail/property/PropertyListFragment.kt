/*
 * Shows the properties of one PropertyGroup as a list titled with the group name, and reports each
 * tapped property to telemetry before opening its link. Builder copies the group, the parent
 * session and item ids, and optional dagger subcomponents into a new fragment. initDagger then
 * injects with the subcomponent it was given, and builds a custom item detail one from the event
 * landing component when it was given none. The adapter is filled from the group's properties when
 * it is created, and updateItem then moves each updated property to the index in its orderValue.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.property

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule
import com.zalviren.carbon.databinding.FragmentCustomDetailListBinding
import com.zalviren.carbon.model.entity.Property
import com.zalviren.carbon.model.entity.PropertyGroup
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.customdetail.property.adapter.PropertyListAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import javax.inject.Inject

class PropertyListFragment : BaseListFragment<FragmentCustomDetailListBinding, Property, RecyclerView, PropertyListAdapter, PropertyListView, PropertyListPresenter>(), PropertyListView {

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    @Inject
    internal lateinit var presenterPropertyList: PropertyListPresenter

    @Inject
    internal lateinit var openUriProvider: OpenUriProvider

    /**
     * Set only by Builder.build; a null group leaves the list empty and makes postCreateView back
     * out.
     */
    private var propertyGroup: PropertyGroup? = null
    private var customItemDetailSubComponent: CustomItemDetailSubComponent? = null
    private var agendaDetailSubComponent: AgendaDetailSubComponent? = null
    /**
     * Sent to telemetry with every click, and both stay 0 when the Builder setters are not called.
     */
    private var parentSessionId: Long = 0L
    private var parentItemId: Long = 0L

    override fun initBaseView() = this

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentCustomDetailListBinding {
        val binding = FragmentCustomDetailListBinding.inflate(inflater, container, attachToParent)
        return binding
    }

    override fun initPresenter() = presenterPropertyList

    override fun initRecyclerAdapter(): PropertyListAdapter {
        val collection = propertyGroup?.properties ?: emptyList()
        // Copies the properties into a new ArrayList, so changes the adapter makes do not reach
        // the group's own list.
        val list = ArrayList(collection)
        val listener = object : BaseRecyclerAdapter.ItemClickListener<Property> {
            override fun onItemClicked(property: Property) {
                Logger.d(TAG, "onItemClicked() called with: property = [$property]")
                telemetry.trackExternalLinkClick(parentSessionId, parentItemId, property)
                OpenUrlItemHelper.openUrlItem(baseActivity, openUriProvider, property)
            }
        }
        return PropertyListAdapter(list, listener)
    }

    /**
     * Calls to this method on one fragment run one at a time, so two updates cannot reorder the
     * list together.
     */
    @Synchronized
    override fun updateItem(item: Property, isRemoved: Boolean): Boolean {
        val updateItem = super.updateItem(item, isRemoved)
        // Reordering happens only when the base update succeeded and the item was not removed.
        if (updateItem && !isRemoved) {
            // Any exception thrown while finding or moving the item is logged, and the base result
            // is still returned.
            try {
                // A local copy allows the null check to smart cast the adapter for the calls
                // below.
                val listadapter = listadapter
                if (listadapter != null) {
                    item.apply {
                        val updatedIndex = orderValue
                        val index: Int = ListUtils.findItemPosition(listadapter.itemList, this)
                        // For example, an item found at index 2 with orderValue 5 is moved from 2
                        // to 5, an item already at 5 stays put, and an item not found (-1) is
                        // skipped.
                        if (index != -1 && index != updatedIndex) {
                            listadapter.onItemMove(index, updatedIndex)
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "updateItem: ", e)
            }
        }
        return updateItem
    }

    // Lazily creates the agenda detail component when none was passed in
    private val agendaDetailComponent: AgendaDetailSubComponent
        get() {
            if (agendaDetailSubComponent == null) {
                agendaDetailSubComponent = (EventLandingFragment.getEventLandingSubComponent()
                        .createAgendaSubComponent(AgendaModule())
                        .createAgendaDetailSubComponent(AgendaDetailModule()))
            }

            // The value cannot be null here, because the branch above has just assigned it.
            return agendaDetailSubComponent!!
        }

    // Lazily creates the custom item detail component when none was passed in
    private val customItemDetailComponent: CustomItemDetailSubComponent
        get() {
            if (customItemDetailSubComponent == null) {
                customItemDetailSubComponent = (EventLandingFragment.getEventLandingSubComponent()
                        .createCustomListSubComponent(CustomListModule())
                        .createCustomItemDetailSubComponent(CustomItemDetailModule()))
            }

            return customItemDetailSubComponent!!
        }

    override fun initDagger() {
        super.initDagger()

        // A custom item detail component wins when both components were given, and the agenda one
        // is used only when it alone was given. For example, a Builder called only with
        // agendaDetailSubComponent takes the second branch, and one called with neither creates a
        // custom item detail component.
        when {
            customItemDetailSubComponent != null -> customItemDetailComponent.inject(this)
            agendaDetailSubComponent != null -> agendaDetailComponent.inject(this)
            else -> customItemDetailComponent.inject(this)
        }
    }

    override fun initRecyclerView() = viewBinding.recyclerList

    override fun postCreateView(rootView: View): View {
        // setText returns Unit, so the elvis branch runs only when propertyGroup is null, and the
        // fragment then presses back on its activity.
        return super.postCreateView(rootView).apply {
            propertyGroup?.run {
                viewBinding.textTitle.setText(name)
            } ?: activityBackPress()
        }!!
    }

    /**
     * Stores the values until build, which sets them on the created instance as plain fields
     * rather than fragment arguments.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, PropertyListFragment>() {

        private var propertyGroup: PropertyGroup? = null
        private var customItemDetailSubComponent: CustomItemDetailSubComponent? = null
        private var agendaDetailSubComponent: AgendaDetailSubComponent? = null
        private var parentSessionId: Long = 0L
        private var parentItemId: Long = 0L

        override fun initClass(): Class<PropertyListFragment> {
            return PropertyListFragment::class.java
        }

        override fun build(): PropertyListFragment {
            return super.build()!!.apply {
                this.customItemDetailSubComponent = this@Builder.customItemDetailSubComponent
                this.propertyGroup = this@Builder.propertyGroup
                this.agendaDetailSubComponent = this@Builder.agendaDetailSubComponent
                this.parentSessionId = this@Builder.parentSessionId
                this.parentItemId = this@Builder.parentItemId
            }
        }

        fun parentSessionId(parentSessionId: Long): Builder {
            this.parentSessionId = parentSessionId
            return this
        }

        fun parentItemId(parentItemId: Long): Builder {
            this.parentItemId = parentItemId
            return this
        }

        fun propertyGroup(propertyGroup: PropertyGroup): Builder {
            this.propertyGroup = propertyGroup
            return this
        }

        fun customItemDetailSubComponent(customItemDetailSubComponent: CustomItemDetailSubComponent): Builder {
            this.customItemDetailSubComponent = customItemDetailSubComponent
            return this
        }

        /**
         * Unlike the other setters, this one accepts null, which leaves the fragment on the
         * default custom item detail injection path.
         */
        fun agendaDetailSubComponent(agendaDetailSubComponent: AgendaDetailSubComponent?): Builder {
            this.agendaDetailSubComponent = agendaDetailSubComponent
            return this
        }

    }
}
