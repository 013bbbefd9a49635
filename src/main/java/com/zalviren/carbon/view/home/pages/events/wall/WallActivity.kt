/*
 * Hosts the wall screen, which shows the toolbar fragment for one event component. The Builder
 * writes componentId, timezone and eventId into the launching Intent, and initExtras reads them
 * back into fields. onActivityCreated passes those fields, with the event-landing subcomponent,
 * into a WallToolbarFragment placed in frame_wall_toolbar, so it relies on the extras having been
 * read first. A back press goes to that fragment first, and the activity's own handling runs only
 * when the fragment does not take it.
 */
package com.zalviren.carbon.view.home.pages.events.wall

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.ActivityWallBinding
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

class WallActivity : SimpleActivity<ActivityWallBinding>() {

    /**
     * Taken from EventLandingFragment's static getter rather than from the extras, and not among
     * the saved variables.
     */
    private var eventLandingSubComponent: EventLandingSubComponent? = null
    private var wallToolbarFragment: WallToolbarFragment? = null
    /**
     * -1L and "" are also the fallbacks initExtras uses when an extra is absent.
     */
    private var componentId = -1L
    private var timezone: String = ""
    private var eventId = -1L

    override fun initEdgeToEdgeView(): View {
        return viewBinding.frameWallToolbar
    }

    override fun inflateBindingView(inflater: LayoutInflater): ActivityWallBinding {
        return ActivityWallBinding.inflate(inflater)
    }

    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent()
        // These keys must match the strings in Builder.addExtras exactly, or the reads quietly
        // return the fallbacks.
        componentId = extras.getLong("componentId", -1L)
        timezone = extras.getString("timezone", "")
        eventId = extras.getLong("eventId", -1L)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        wallToolbarFragment = WallToolbarFragment.Builder()
                .eventLandingSubComponent(eventLandingSubComponent)
                .componentId(componentId)
                .timezone(timezone)
                .eventId(eventId)
                .build()
        replaceFragment(R.id.frame_wall_toolbar, wallToolbarFragment!!)
    }

    override fun onBackPress() {
        // A true result means the fragment consumed the press, so returning here keeps the
        // activity from also handling it.
        if (FragmentHelper.checkBackPressed(wallToolbarFragment)) {
            return
        }
        super.onBackPress()
    }

    // Keeps the screen arguments across state restoration
    override fun willSaveVariables(): List<VariableHolder> {
        // Each addVariable pairs the current value with a setter lambda that restores it. For
        // example, componentId 42 is saved and then put back through componentId = 42 after
        // recreation.
        val modifiableVariables = super.willSaveVariables()!!
        modifiableVariables.addVariable(componentId) { componentId = it }
        modifiableVariables.addVariable(timezone) { timezone = it }
        modifiableVariables.addVariable(eventId) { eventId = it }
        return modifiableVariables
    }

    class Builder : BaseActivity.CoreBuilder<Builder, WallActivity>() {

        private var componentId = -1L
        private var timezone: String = ""
        private var eventId = -1L

        override fun addExtras(intent: Intent): Intent {
            val extras = super.addExtras(intent)
            extras.putExtra("componentId", componentId)
            extras.putExtra("timezone", timezone)
            extras.putExtra("eventId", eventId)
            return extras
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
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

        override fun initClass() = WallActivity::class.java
    }
}
