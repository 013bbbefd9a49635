/*
 * Lists the maps of one component and opens the map detail screen for a tapped map. The component
 * and event ids, and the timezone, come from the Builder and are saved across recreation. The
 * presenter is injected through a lazily built map sub-component. If componentId is missing when
 * the view is created, the screen backs out instead of loading.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent
import com.zalviren.carbon.databinding.FragmentMapListBinding
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.map.maplist.adapter.MapListAdapter
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

class MapListFragment :
	BaseListFragment<FragmentMapListBinding, Map, RecyclerView, MapListAdapter, MapListView, MapListPresenter>(),
	MapListView {

	@Inject
	internal lateinit var mapListPresenter: MapListPresenter

	private var mapSubComponent: MapSubComponent? = null
	private var eventLandingSubComponent: EventLandingSubComponent? = null

	/**
	 * componentId and eventId stay nullable: null means the Builder never received them, and both
	 * are checked before use.
	 */
	private var componentId: Long? = null
	private var eventId: Long? = null
	private var timezone: String = ""

	override fun inflateBindingView(
		inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean
	) = FragmentMapListBinding.inflate(inflater, container, attachToParent)

	override fun initPresenter(): MapListPresenter = mapListPresenter

	override fun initBaseView(): MapListView = this

	/**
	 * A tap on a row opens that map's detail screen.
	 */
	override fun initRecyclerAdapter(): MapListAdapter =
		MapListAdapter(object : BaseRecyclerAdapter.ItemClickListener<Map> {
			override fun onItemClicked(map: Map) {
				Logger.d(TAG, "onItemClicked() called with: map = [$map]")
				openMapDetail(map)
			}
		})

	/**
	 * The first call caches the event landing sub-component; later calls reuse it.
	 */
	private fun getEventLandingSubComponent() =
		eventLandingSubComponent ?: EventLandingFragment.getEventLandingSubComponent().also {
			eventLandingSubComponent = it
		}

	/**
	 * Reuses a Builder-supplied sub-component, or creates one from the event landing sub-component
	 * and caches it.
	 */
	private fun getMapSubComponent(): MapSubComponent =
		mapSubComponent ?: getEventLandingSubComponent().createMapSubComponent(MapModule())
			.also {
				mapSubComponent = it
			}

	/**
	 * The tapped map's id becomes the detail screen's selectedMapId, so the detail spinner opens
	 * on that map once its list loads. The cached sub-components are passed on, and a null one is
	 * created by the detail fragment's own getters.
	 */
	private fun openMapDetail(map: Map) {
		Logger.d(TAG, "openMapDetail() called with: map = [$map]")
		if (eventId != null && componentId != null) {
			addFragmentToParent(
				parentBaseContainerId,
				MapDetailToolbarFragment.Builder()
					.eventLandingSubComponent(eventLandingSubComponent)
					.mapSubComponent(mapSubComponent).eventId(eventId!!).componentId(componentId!!)
					.selectedMapId(map.id).timezone(timezone).isAnimationActive(false).build()
			)
		} else {
			// Without both ids the detail screen cannot load its maps, so the error is logged and
			// the user is sent back.
			Logger.e(TAG, "openMapDetail: eventId: $eventId, componentId: ${componentId}")
			activityBackPress()
		}
	}

	override fun initDagger() {
		super.initDagger()
		getMapSubComponent().inject(this)
	}

	override fun initMultiStateLayout(): MultiStateFrameLayout =
		viewBinding.msflMapList.also {
			it.setNoDataText(R.string.no_data_text)
			// The list shows the shared no-data text when the presenter delivers no maps.
			it.setNoDataIcon(-1)
		}

	override fun initRecyclerView(): RecyclerView = viewBinding.recyclerMapList

	/**
	 * A null componentId means nothing can be loaded, so the screen backs out instead of querying.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		when (componentId) {
			null -> {
				Logger.e(TAG, "onViewCreated: componentId is null")
				activityBackPress()
			}

			else -> {
				mapListPresenter.executeMapList(componentId!!)
			}
		}
	}

	/**
	 * Each field is saved with a setter that casts the restored value back to its type.
	 */
	override fun willSaveVariables(): MutableList<VariableHolder> {
		return super.willSaveVariables().also {
			it += VariableHolder(eventId, object : OnAsyncSetter<Any>() {
				override fun onObjectResult(input: Any) {
					eventId = input as Long
				}
			})
			it += VariableHolder(componentId, object : OnAsyncSetter<Any>() {
				override fun onObjectResult(input: Any) {
					componentId = input as Long
				}
			})
			it += VariableHolder(timezone, object : OnAsyncSetter<Any>() {
				override fun onObjectResult(input: Any) {
					timezone = input as String
				}
			})
		}
	}

	class Builder : BaseFragment.CoreBuilder<Builder, MapListFragment>() {
		private var eventLandingSubComponent: EventLandingSubComponent? = null
		private var mapSubComponent: MapSubComponent? = null
		private var componentId: Long? = null
		private var eventId: Long? = null
		private var timezone: String = ""

		fun eventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent?) = apply {
			this.eventLandingSubComponent = eventLandingSubComponent
		}

		fun mapSubComponent(mapSubComponent: MapSubComponent?) = apply {
			this.mapSubComponent = mapSubComponent
		}

		fun componentId(componentId: Long) = apply { this.componentId = componentId }

		fun eventId(eventId: Long) = apply { this.eventId = eventId }

		fun timezone(timezone: String) = apply { this.timezone = timezone }

		/**
		 * Values are copied onto the new fragment before attachment, so onViewCreated sees
		 * componentId.
		 */
		override fun build(): MapListFragment =
			super.build().also {
				it.eventLandingSubComponent = eventLandingSubComponent
				it.mapSubComponent = mapSubComponent
				it.componentId = componentId
				it.eventId = eventId
				it.timezone = timezone
			}

		override fun initClass(): Class<MapListFragment> = MapListFragment::class.java
	}
}
