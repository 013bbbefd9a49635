/*
 * Hosts the event overview screen inside frameEventOverview. componentId, eventId and isCommunity
 * travel as intent extras set by the Builder, are read in initExtras, and are registered in
 * willSaveVariables with setters that write restored values back. On creation, the fragment
 * builder gets one of two dependencies. When a componentId is present, it gets the event landing
 * subcomponent plus that id; otherwise it gets this activity's lazily created events subcomponent.
 * In both cases it also gets eventId and isCommunity. Back presses are offered to the fragment
 * first.
 */
package com.zalviren.carbon.view.event.overview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent
import com.zalviren.carbon.databinding.ActivityEventOverviewBinding
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

class EventOverviewActivity : SimpleActivity<ActivityEventOverviewBinding>() {

    private var eventsSubComponent: EventsSubComponent? = null
    private var componentId: Long? = null
    private var eventId: Long? = null
    private var isCommunity: Boolean? = null

    private var eventOverviewFragment: EventOverviewFragment? = null

    override fun inflateBindingView(inflater: LayoutInflater) = ActivityEventOverviewBinding.inflate(inflater)

    private fun getEventsSubComponent(): EventsSubComponent =
            eventsSubComponent ?: (HomeActivity.getHomeControllerComponent().createEventsSubComponent(EventsModule())
                    .also { eventsSubComponent = it })

    /**
     * A missing eventId reads as -1 and a missing Boolean reads as false, so those fields are
     * never left null here. A missing componentId stays null.
     */
    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        // Reads with get and a safe cast rather than getLong, so an absent or null entry yields
        // null instead of 0. That null is what selects the branch in onActivityCreated.
        componentId = extras.get("componentId") as? Long
        eventId = extras.getLong("eventId", -1)
        isCommunity = extras.getBoolean("isCommunity")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val builder = EventOverviewFragment.Builder()

        // Example: a Builder used without componentId(...) puts a null entry, initExtras leaves
        // the field null, and the fragment receives getEventsSubComponent() instead of the landing
        // subcomponent.
        if (componentId != null) {
            builder.eventLandingSubComponent(EventLandingFragment.getEventLandingSubComponent()).componentId(componentId!!)
        } else {
            builder.eventsSubComponent(getEventsSubComponent())
        }

        // The !! calls rely on initExtras having already assigned both fields. It sets eventId to
        // -1 and isCommunity to false when the extras lack them.
        eventOverviewFragment = builder
                .eventId(eventId!!)
                .isCommunity(isCommunity!!).build()
        replaceFragment(R.id.frameEventOverview, eventOverviewFragment!!)
    }

    override fun onBackPress() {
        if (FragmentHelper.checkBackPressed(eventOverviewFragment))
            return
        super.onBackPress()
    }

    /**
     * Each holder pairs a field's current value with a callback that assigns a restored value back
     * to that same field. The three are appended after whatever the base class returns.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {

        val variables = super.willSaveVariables()

        variables.add(VariableHolder(componentId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {componentId = input as Long}
        }))

        variables.add(VariableHolder(eventId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {eventId = input as Long?}
        }))

        variables.add(VariableHolder(isCommunity, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {isCommunity = input as Boolean?}
        }))

        return variables
    }

    class Builder : BaseActivity.CoreBuilder<Builder, EventOverviewActivity>() {

        private var componentId: Long? = null
        private var eventId: Long? = null
        private var isCommunity: Boolean? = null

        /**
         * Unset builder fields are put as null entries. getLong and getBoolean then return their
         * defaults, -1 and false, while the componentId read yields null.
         */
        override fun addExtras(extras: Intent): Intent {
            return super.addExtras(extras).apply {
                putExtra("componentId", componentId)
                putExtra("eventId", eventId)
                putExtra("isCommunity", isCommunity)
            }
        }

        /**
         * Each setter returns the builder, so calls can be chained before start-up.
         */
        fun componentId(componentId: Long) = apply { this.componentId = componentId }
        fun eventId(eventId: Long) = apply { this.eventId = eventId }
        fun isCommunity(isCommunity: Boolean) = apply { this.isCommunity = isCommunity }
        override fun initClass(): Class<EventOverviewActivity> = EventOverviewActivity::class.java
    }
}
