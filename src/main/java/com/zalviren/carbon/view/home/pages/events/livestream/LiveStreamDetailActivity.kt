/*
 * Opens a screen for one live stream. The Builder writes an event id, a live stream id, a referrer
 * type and a referrer id into the launch extras, and initExtras reads them back under the same
 * keys. onActivityCreated hands all four values to a LiveStreamDetailToolbarFragment placed in the
 * frameLearnMore container. Back presses go to that fragment first. willSaveVariables pairs each
 * of the four values with a setter so they can be restored into the fields.
 */
package com.zalviren.carbon.view.home.pages.events.livestream

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivityLearnMoreBinding
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

class LiveStreamDetailActivity : SimpleActivity<ActivityLearnMoreBinding>() {

    /**
     * Each fluent setter stores one value and returns this, so the calls chain. addExtras copies
     * the values into the Intent after the base class has added its own extras.
     */
    class Builder : BaseActivity.CoreBuilder<Builder, LiveStreamDetailActivity>() {
        private var eventId: Long? = null
        private var liveStreamId: Long? = null
        private var referrerType: String? = null
        private var referrerId: Long? = null

        fun eventId(eventId: Long?): Builder {
            this.eventId = eventId
            return this
        }

        fun liveStreamId(liveStreamId: Long?): Builder {
            this.liveStreamId = liveStreamId
            return this
        }

        fun referrerType(referrerType: String?): Builder {
            this.referrerType = referrerType
            return this
        }

        fun referrerId(referrerId: Long?): Builder {
            this.referrerId = referrerId
            return this
        }

        override fun initClass(): Class<LiveStreamDetailActivity> {
            return LiveStreamDetailActivity::class.java
        }

        override fun addExtras(extras: Intent): Intent {
            return super.addExtras(extras).apply {
                putExtra("eventId", eventId)
                // The key is "liveStreamDetailId", not "liveStreamId". initExtras must read the
                // same string, or the id comes back null.
                putExtra("liveStreamDetailId", liveStreamId)
                putExtra("telemetryRefererType", referrerType)
                putExtra("telemetryRefererId", referrerId)
            }
        }
    }

    /**
     * Filled from the launch extras in initExtras and forwarded unchanged to the fragment.
     * referrerId holds -1L rather than null when that extra was absent.
     */
    private var eventId: Long? = null
    private var liveStreamId: Long? = null
    private var referrerType: String? = null
    private var referrerId: Long? = null

    /**
     * Kept so onBackPress can offer the back event to the same fragment instance that was placed
     * in the container.
     */
    private var liveStreamDetailToolbarFragment: LiveStreamDetailToolbarFragment? = null

    override fun inflateBindingView(inflater: LayoutInflater): ActivityLearnMoreBinding {
        return ActivityLearnMoreBinding.inflate(inflater)
    }

    /**
     * getLong gives -1L for a missing key, so an absent referrer id arrives here as -1L; an
     * absent event id or live stream id arrives as null. A missing referrer type stays null.
     */
    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        eventId = extras.get("eventId") as? Long
        liveStreamId = extras.get("liveStreamDetailId") as? Long
        referrerType = extras.getString("telemetryRefererType", null)
        referrerId = extras.getLong("telemetryRefererId", -1L)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        liveStreamDetailToolbarFragment = LiveStreamDetailToolbarFragment.Builder()
                .eventId(eventId)
                .liveStreamId(liveStreamId)
                .referrerType(referrerType)
                .referrerId(referrerId)
                .build()
        // The !! cannot fail here, because the field was assigned just above.
        replaceFragment(R.id.frameLearnMore, liveStreamDetailToolbarFragment!!)
    }

    override fun onBackPress() {
        // When the fragment reports the back press as handled, the activity's own back handling is
        // skipped.
        if (FragmentHelper.checkBackPressed(liveStreamDetailToolbarFragment)) {
            return
        }
        super.onBackPress()
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        return super.willSaveVariables().apply {
            // Each holder carries the current value plus a setter that casts the restored object
            // back to the field's type. A value restored with a different type would throw
            // ClassCastException.
            add(VariableHolder(eventId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    eventId = input as Long
                }
            }))
            add(VariableHolder(liveStreamId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    liveStreamId = input as Long
                }
            }))
            add(VariableHolder(referrerType, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    referrerType = input as String
                }
            }))
            add(VariableHolder(referrerId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    referrerId = input as Long
                }
            }))
        }
    }
}
