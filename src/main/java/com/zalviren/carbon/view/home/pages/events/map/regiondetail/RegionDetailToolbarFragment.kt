/*
 * Shows the detail of one map region under a toolbar titled with the region name. The builder
 * reduces a Region to its id and name, and onViewCreated hands the event and region ids to the
 * presenter. fillItemList and fillSessionList turn the lists they are given into child
 * ItemListFragment and SessionListFragment instances. The map sub-component comes from the builder
 * or is built lazily for injection. The ids, title and timezone are registered in
 * willSaveVariables so they can be restored.
 */
package com.zalviren.carbon.view.home.pages.events.map.regiondetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent
import com.zalviren.carbon.databinding.FragmentRegionDetailToolbarBinding
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.session.SessionListFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class RegionDetailToolbarFragment:
    BaseToolbarFragment<FragmentRegionDetailToolbarBinding, RegionDetailToolbarView,
            RegionDetailToolbarPresenter>(), RegionDetailToolbarView {

    @Inject
    internal lateinit var presenterMapList: RegionDetailToolbarPresenter

    override fun initBaseView() = this

    /**
     * Gives the base class msflMapList from the binding as its multi-state layout.
     */
    override fun initMultiStateLayout(): MultiStateFrameLayout = viewBinding.msflMapList

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup, attachToParent: Boolean
    ) = FragmentRegionDetailToolbarBinding.inflate(inflater, container, attachToParent)

    override fun initPresenter() = presenterMapList

    /**
     * Set by the builder when the caller already has one; otherwise getMapSubComponent builds it.
     */
    private var mapSubComponent: MapSubComponent? = null
    /**
     * Builds a fresh chain on every call, from the event landing sub-component through the custom
     * list to the custom item detail, so each child fragment gets its own instance.
     */
    private fun createCustomItemDetail(): CustomItemDetailSubComponent =
        EventLandingFragment.getEventLandingSubComponent().createCustomListSubComponent(CustomListModule())
            .createCustomItemDetailSubComponent(CustomItemDetailModule())

    /**
     * Empty input adds nothing. Otherwise the items are split with
     * ListItemHelper.separateItemListById, and each non-empty group becomes its own
     * ItemListFragment. addFragment adds rather than replaces, so every call appends more children
     * to linear_list.
     */
    override fun fillItemList(itemList: ArrayList<Item>) {
        if (ListUtils.isListNotEmpty(itemList)) {
            ListItemHelper.separateItemListById(itemList).values.forEach { list ->
                if (ListUtils.isListNotEmpty(list)) {
                    // Each group is copied into a new ArrayList and shares this screen's timezone
                    // and event id.
                    ItemListFragment.Builder()
                        .customItemDetailSubComponent(createCustomItemDetail()).isInsider(true)
                        .isAnimationActive(false).itemList(ArrayList(list)).timezone(timezone)
                        .eventId(eventId).parentBaseContainerId(R.id.frame_map_list_outer).build().also {
                            addFragment(R.id.linear_list, it)
                        }
                }
            }
        }
    }

    /**
     * Empty input does nothing. Otherwise a single SessionListFragment holding a copy of the list
     * replaces whatever is in frame_map_list_session, so repeated calls leave one child.
     */
    override fun fillSessionList(sessionList: ArrayList<Session>) {
        if (ListUtils.isListNotEmpty(sessionList)) {
            SessionListFragment.Builder().customItemDetailSubComponent(createCustomItemDetail())
                .sessionList(ArrayList(sessionList)).isInsider(true).isAnimationActive(false)
                .timezone(timezone).eventId(eventId).parentBaseContainerId(R.id.frame_map_list_outer)
                .apply {
                    // The reminder flag comes from the first session's component; when that
                    // session has no component, the builder keeps its own default.
                    sessionList.firstOrNull()?.component?.let { component ->
                        component.isSessionReminderEnabled

                        isSessionReminderEnabled(component.isSessionReminderEnabled)
                    }
                }.build().also {
                    replaceFragment(R.id.frame_map_list_session, it)
                }
        }
    }

    /**
     * title holds the region name from the builder, or is empty when no region was given.
     */
    override fun initToolbarTitle() = title

    /**
     * Reuses the sub-component passed through the builder, or else builds one from the event
     * landing sub-component and caches it.
     */
    private fun getMapSubComponent() = mapSubComponent ?: EventLandingFragment
        .getEventLandingSubComponent().createMapSubComponent(MapModule()).apply { mapSubComponent = this }

    override fun initDagger() {
        super.initDagger()
        // Fills presenterMapList, which initPresenter returns to the base class.
        getMapSubComponent().inject(this)
    }


    override fun initNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no region given to the builder, regionId is -1 and reaches the presenter as -1.
        presenter.executeRegion(eventId, regionId)
    }

    private var timezone: String = ""
    private var title: String = ""
    /**
     * -1 marks an id that the builder did not receive.
     */
    private var eventId: Long = -1L
    private var regionId: Long = -1L

    /**
     * addVariable pairs each current value with a typed setter that restores it.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variables = super.willSaveVariables()!!
        variables.addVariable(timezone) { timezone = it }
        variables.addVariable(eventId) { eventId = it }
        variables.addVariable(regionId) { regionId = it }
        variables.addVariable(title) { title = it }

        return variables
    }

    /**
     * Carries the values for a new fragment; the region is kept whole here and only its id and
     * name are copied in build.
     */
    class Builder: BaseFragment.CoreBuilder<Builder, RegionDetailToolbarFragment>() {
        private var mapSubComponent: MapSubComponent? = null
        private var region: Region? = null
        private var timezone: String = ""
        private var eventId: Long = -1L

        override fun build(): RegionDetailToolbarFragment {
            // Example: a Region with id 42 and name "Hall A" gives regionId 42 and title "Hall A";
            // a null region gives -1 and an empty title.
            val regionDetailToolbarFragment = super.build()!!.apply {
                mapSubComponent = this@Builder.mapSubComponent
                timezone = this@Builder.timezone
                eventId = this@Builder.eventId
                regionId = this@Builder.region?.id ?: -1L
                title = this@Builder.region?.name ?: ""
            }
            return regionDetailToolbarFragment
        }

        fun eventId(eventId: Long) = this.apply { this.eventId = eventId }

        override fun initClass() = RegionDetailToolbarFragment::class.java

        fun mapSubComponent(mapSubComponent: MapSubComponent?) = this.apply {
            this.mapSubComponent = mapSubComponent
        }

        fun region(region: Region?) = this.apply { this.region = region }

        fun timezone(timezone: String) = this.apply { this.timezone = timezone }
    }
}
