/*
 * Shows a toolbar screen with a list of maps for one component of an event. The builder fills in
 * the ids, the timezone and optionally the event landing sub-component. The two sub-component
 * getters lazily build the Dagger graph that initDagger injects from. onViewCreated then asks the
 * presenter for the title and embeds a MapListFragment child, or leaves the screen when an id is
 * missing. willSaveVariables registers the ids and timezone so they can be restored.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent
import com.zalviren.carbon.databinding.FragmentMapListToolbarBinding
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import javax.inject.Inject

class MapListToolbarFragment:
    BaseToolbarFragment<FragmentMapListToolbarBinding, MapListToolbarFragmentView,
            MapListToolbarPresenter>(), MapListToolbarFragmentView {
    /**
     * Filled by getMapSubComponent().inject(this) in initDagger; as a lateinit property, reading
     * it before injection throws.
     */
    @Inject
    internal lateinit var mapsPresenter: MapListToolbarPresenter

    /**
     * Null until the builder sets them; onViewCreated needs both ids to build the list and
     * otherwise leaves the screen.
     */
    private var componentId: Long? = null
    private var eventId: Long? = null
    private var timezone: String = ""

    //internal Dagger sub-components
    private var eventLandingSubComponent: EventLandingSubComponent? = null
    private var mapSubComponent: MapSubComponent? = null

    override fun initBaseView() = this

    override fun inflateBindingView(
        inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean
    ) = FragmentMapListToolbarBinding.inflate(inflater, container, attachToParent)

    override fun initPresenter() = mapsPresenter

    /**
     * Returns the cached sub-component, or else the one from EventLandingFragment, and caches it
     * so later calls reuse the same instance; the builder may already have set the field.
     */
    private fun getEventLandingSubComponent() = eventLandingSubComponent
        ?: EventLandingFragment.getEventLandingSubComponent().apply {
            eventLandingSubComponent = this
        }

    /**
     * Built from the event landing sub-component with a fresh MapModule and then cached; this
     * builder has no setter for it, so the first call always creates it.
     */
    private fun getMapSubComponent() = mapSubComponent
        ?: getEventLandingSubComponent().createMapSubComponent(MapModule()).apply {
            mapSubComponent = this
        }

    override fun initDagger() {
        super.initDagger()
        // Fills mapsPresenter, which initPresenter returns to the base class.
        getMapSubComponent().inject(this)
    }

    /**
     * Sets the spoken description of the navigation button as a side effect, then returns the back
     * arrow icon.
     */
    override fun initNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        // After the base handling, leaves the screen through activityBackPress.
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: componentId 5 with eventId 9 sets the title, embeds the list and returns early.
        // componentId 5 with a null eventId still calls initTitle, then falls through to the log
        // and back press. initTitle may itself call activityBackPress, and this method carries on
        // afterward.
        componentId?.let { currentComponentId ->
            mapsPresenter.initTitle(currentComponentId)

            // The child gets the cached sub-component fields as they stand, is marked as an
            // insider, and goes into frame_map_list with frame_map_toolbar_outer as its parent
            // container.
            eventId?.let { currentEventId ->
                val fragment = MapListFragment.Builder().parentBaseContainerId(R.id.frame_map_toolbar_outer)
                    .eventLandingSubComponent(eventLandingSubComponent).mapSubComponent(mapSubComponent)
                    .isInsider(true).componentId(currentComponentId).timezone(timezone).eventId(currentEventId)
                    .build()
                replaceFragment(R.id.frame_map_list, fragment)
                return
            }
        }
        // Reached when either id is null; logs the state and leaves the screen.
        Logger.e(TAG, "onViewCreated: componentId: $componentId, eventId: $eventId, " +
                "timezone: $timezone")
        activityBackPress()
    }

    /**
     * Called by the presenter once the component name is known.
     */
    override fun setTitle(title: String) {
        toolbar.title = title
    }

    /**
     * Each holder pairs the current value with a setter that casts the restored value back, so
     * eventId and componentId must come back as Long and timezone as String.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variables = super.willSaveVariables()!!
        variables.add(VariableHolder(eventId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                eventId = input as Long
            }
        }))
        variables.add(VariableHolder(componentId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                componentId = input as Long
            }
        }))
        variables.add(VariableHolder(timezone, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                timezone = input as String
            }
        }))

        return variables
    }

    /**
     * Collects the values for a new fragment; build copies them into the fields of the instance
     * the base builder creates.
     */
    class Builder: BaseFragment.CoreBuilder<Builder, MapListToolbarFragment>() {
        private var eventLandingSubComponent: EventLandingSubComponent? = null
        private var componentId: Long? = null
        private var eventId: Long? = null
        private var timezone: String = ""

        override fun build(): MapListToolbarFragment {
            val mapToolbarFragment = super.build()!!.apply { eventLandingSubComponent =
                this@Builder.eventLandingSubComponent; componentId = this@Builder.componentId
                eventId = this@Builder.eventId; timezone = this@Builder.timezone
            }
            return mapToolbarFragment
        }

        fun componentId(componentId: Long) = this.apply { this.componentId = componentId }

        fun eventId(eventId: Long) = this.apply { this.eventId = eventId }

        fun eventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent?) =
            this.apply { this.eventLandingSubComponent = eventLandingSubComponent }

        override fun initClass() = MapListToolbarFragment::class.java

        fun timezone(timezone: String) = this.apply { this.timezone = timezone }
    }
}
