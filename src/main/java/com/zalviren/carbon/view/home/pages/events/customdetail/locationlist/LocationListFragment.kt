/*
 * Fragment that lists regions in a recycler. Tapping a region asks the presenter for map detail,
 * and the presenter answers through openMapDetail, which adds a MapDetailToolbarFragment to the
 * parent container. The Builder puts the region list, the event id and an optional Dagger
 * subcomponent straight onto the fields of the built fragment. initDagger then injects the
 * presenter through the custom item detail subcomponent if one was supplied, or else through the
 * agenda detail subcomponent. If neither was supplied, it builds a new custom item detail
 * subcomponent from the event landing component.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist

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
import com.zalviren.carbon.databinding.FragmentCustomDetailListBinding
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.adapter.LocationListAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import javax.inject.Inject

class LocationListFragment :
    BaseListFragment<
            FragmentCustomDetailListBinding,
            Region,
            RecyclerView,
            LocationListAdapter,
            LocationListView,
            LocationListPresenter>(), LocationListView {

    /**
     * Stays 0 unless the Builder sets it; every region click passes it to fetchMapDetail.
     */
    private var eventId: Long = 0
    private var customItemDetailSubComponent: CustomItemDetailSubComponent?=null
    private var agendaDetailSubComponent: AgendaDetailSubComponent?=null

    @Inject
    internal lateinit var presenterLocationList: LocationListPresenter

    /**
     * The adapter is given whatever list this field holds when initRecyclerAdapter runs. The
     * Builder replaces it with its own list.
     */
    private var regionList: ArrayList<Region> = arrayListOf()

    override fun initBaseView(): LocationListView = this

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean)
            : FragmentCustomDetailListBinding =
        FragmentCustomDetailListBinding.inflate(inflater, container, attachToParent)

    override fun initPresenter(): LocationListPresenter =
        presenterLocationList

    override fun initRecyclerAdapter(): LocationListAdapter =
        LocationListAdapter(regionList, object : BaseRecyclerAdapter.ItemClickListener<Region> {
            override fun onItemClicked(region: Region) {
                Logger.d(TAG, "onItemClicked() called with: region = [$region]")
                // The result does not come back here; the presenter calls openMapDetail on this
                // view.
                presenter.fetchMapDetail(eventId, region)
            }
        })

    /**
     * Returns the cached subcomponent, or creates one through the agenda and then agenda detail
     * subcomponents and caches it.
     */
    private fun resolveAgendaDetailSubComponent(): AgendaDetailSubComponent =
        agendaDetailSubComponent
            ?: EventLandingFragment.getEventLandingSubComponent()
                .createAgendaSubComponent(AgendaModule())
                .createAgendaDetailSubComponent(AgendaDetailModule())
                .also { agendaDetailSubComponent = it }

    private fun resolveCustomItemDetailSubComponent(): CustomItemDetailSubComponent =
        customItemDetailSubComponent
            ?: EventLandingFragment.getEventLandingSubComponent()
                .createCustomListSubComponent(CustomListModule())
                .createCustomItemDetailSubComponent(CustomItemDetailModule())
                .also { customItemDetailSubComponent = it }

    override fun initDagger() {

        super.initDagger()

        // A supplied custom item detail subcomponent wins over an agenda one. If the Builder got
        // only agendaDetailSubComponent, the agenda branch injects. If it got neither, the last
        // branch creates and caches a new custom item detail subcomponent.
        if (customItemDetailSubComponent != null) {
            resolveCustomItemDetailSubComponent().inject(this)
        }
        else if (agendaDetailSubComponent != null) {
            resolveAgendaDetailSubComponent().inject(this)
        }
        else {
            resolveCustomItemDetailSubComponent().inject(this)
        }
    }

    override fun initRecyclerView(): RecyclerView =
        viewBinding.recyclerList

    /**
     * Each setter returns the Builder for chaining. Values left unset stay an empty list, 0 and
     * null.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, LocationListFragment>() {

        private var regionList: ArrayList<Region> = arrayListOf()
        private var eventId: Long = 0
        private var customItemDetailSubComponent: CustomItemDetailSubComponent?=null
        private var agendaDetailSubComponent: AgendaDetailSubComponent?=null

        fun regionList(regionList: ArrayList<Region>): Builder {
            this.regionList = regionList
            return this
        }

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun customItemDetailSubComponent(
            customItemDetailSubComponent: CustomItemDetailSubComponent
        ): Builder {
            this.customItemDetailSubComponent = customItemDetailSubComponent
            return this
        }

        fun agendaDetailSubComponent(agendaDetailSubComponent: AgendaDetailSubComponent)
                : Builder {
            this.agendaDetailSubComponent = agendaDetailSubComponent
            return this
        }

        override fun initClass(): Class<LocationListFragment> = LocationListFragment::class.java

        override fun build(): LocationListFragment {

            // The values are copied onto the instance from super.build() as plain fields, not
            // passed as arguments.
            val build = super.build()

            build.customItemDetailSubComponent = customItemDetailSubComponent
            build.regionList = regionList
            build.agendaDetailSubComponent = agendaDetailSubComponent
            build.eventId = eventId

            return build
        }
    }

    override fun openMapDetail(
        componentId: Long,
        region: Region,
        map: Map,
        eventId: Long,
        timezone: String
    ) {

        // The map detail screen gets the event landing subcomponent from the static getter, not
        // either subcomponent held here. It also gets the ids of the chosen map and region.
        addFragmentToParent(
            parentBaseContainerId, MapDetailToolbarFragment.Builder()
                .eventLandingSubComponent(EventLandingFragment.getEventLandingSubComponent())
                .componentId(componentId)
                .eventId(eventId)
                .timezone(timezone)
                .selectedMapId(map.id)
                .selectedRegionId(region.id)
                .build()
        )
    }

    override fun postCreateView(rootView: View): View {

        val view = super.postCreateView(rootView)

        with(viewBinding) {
            // The shared list layout's title is set to the location string here.
            textTitle.text = ResourceHelper.getStringById(R.string.location)
        }

        return view!!
    }
}
