/*
 * Hosts the announcements screen for one event component. The component id and timezone arrive as
 * intent extras written by the nested Builder under the same keys, and willSaveVariables also
 * saves and restores them. Once the activity is created, it shows AnnouncementsToolbarFragment in
 * frame_announcement only when both values are usable. Otherwise it closes.
 */
package com.zalviren.carbon.view.home.pages.events.announcements

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivityAnnouncementBinding
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

class AnnouncementActivity : SimpleActivity<ActivityAnnouncementBinding>() {

    /**
     * -1 marks a missing component; onActivityCreated accepts only ids above zero.
     */
    private var componentId: Long = -1
    private var timezone: String = ""

    protected override fun inflateBindingView(inflater: LayoutInflater): ActivityAnnouncementBinding {
        return ActivityAnnouncementBinding.inflate(inflater)
    }

    protected override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        // Missing extras leave the defaults -1 and "", which makes onActivityCreated finish the
        // activity.
        componentId = extras.getLong(KEY_COMPONENT_ID, -1)
        timezone = extras.getString(KEY_TIMEZONE, "")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // For example, componentId 0 or an empty timezone fails this check and the activity
        // finishes instead of showing a blank frame.
        if (componentId > 0 && TextUtilsFrame.isNotEmpty(timezone)) {
            replaceFragment(
                R.id.frame_announcement, AnnouncementsToolbarFragment.Builder()
                    .eventLandingSubComponent(EventLandingFragment.getEventLandingSubComponent())
                    .isAnimationActive(false)
                    .componentId(componentId)
                    .timezone(timezone)
                    .build())
        } else {
            finishActivity()
        }
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        val list = super.willSaveVariables()!!
        // Each lambda writes the restored value back into its field, so both values survive state
        // restoration.
        list.addVariable(componentId) { componentId = it }
        list.addVariable(timezone) { input: String -> timezone = input }
        return list
    }

    class Builder : BaseActivity.CoreBuilder<Builder, AnnouncementActivity>() {
        private var componentId: Long = -1
        private var timezone: String = ""

        override fun initClass(): Class<AnnouncementActivity> {
            return AnnouncementActivity::class.java
        }

        override fun addExtras(extras: Intent): Intent {
            val intent = super.addExtras(extras)

            // These keys must match the ones read in initExtras, or the activity sees the defaults
            // and finishes.
            intent.putExtra(KEY_COMPONENT_ID, componentId)
            intent.putExtra(KEY_TIMEZONE, timezone)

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
    }

    companion object {
        private const val KEY_COMPONENT_ID = "componentId"
        private const val KEY_TIMEZONE = "timezone"
    }
}
