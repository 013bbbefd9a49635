/*
 * Hosts the polling screen in its own activity. Builder writes the three ids into intent extras,
 * initExtras reads them back, and onActivityCreated places a PollingToolbarFragment in
 * framePolling once a componentId is present. willSaveVariables registers each id with a setter so
 * the fields can be restored.
 */
package com.zalviren.carbon.view.event.polling

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivityPollingNestBinding
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

class PollingNestActivity : SimpleActivity<ActivityPollingNestBinding>() {

    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null

    override fun inflateBindingView(inflater: LayoutInflater): ActivityPollingNestBinding {
        return ActivityPollingNestBinding.inflate(inflater)
    }

    override fun initEdgeToEdgeView(): View {
        return viewBinding.framePolling
    }

    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)

        // The ids are read as nullable values, so an absent or null extra stays null here.
        componentId = extras.get("componentId") as? Long
        sessionId = extras.get("sessionId") as? Long
        liveStreamId = extras.get("liveStreamId") as? Long
    }

    /**
     * componentId is the only id this activity requires. sessionId and liveStreamId go on to the
     * toolbar fragment unchanged, even when null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val componentId = componentId

        if (componentId != null) {
            val fragment = PollingToolbarFragment.Builder()
                    .componentId(componentId)
                    .sessionId(sessionId)
                    .liveStreamId(liveStreamId)
                    .build()

            replaceFragment(R.id.framePolling, fragment);
        } else {
            // Without a componentId no polling fragment is created: a generic error toast is shown
            // and the activity closes.
            showToast(R.string.error_generic)
            finishActivity()
        }
    }

    /**
     * Each holder pairs one id's current value with a setter that casts the restored value back to
     * Long? and writes it into the matching field.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variables = super.willSaveVariables()

        variables.add(VariableHolder(componentId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                componentId = input as Long?
            }
        }))
        variables.add(VariableHolder(sessionId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                sessionId = input as Long?
            }
        }))
        variables.add(VariableHolder(liveStreamId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                liveStreamId = input as Long?
            }
        }))

        return variables
    }

    class Builder : BaseActivity.CoreBuilder<Builder, PollingNestActivity>() {
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null

        /**
         * The setters take non-null Long while the fields stay nullable, so any id that is never
         * set is put into the intent as null. initExtras then reads it back as null.
         */
        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun sessionId(sessionId: Long): Builder {
            this.sessionId = sessionId
            return this
        }

        fun liveStreamId(liveStreamId: Long): Builder {
            this.liveStreamId = liveStreamId
            return this
        }

        override fun initClass(): Class<PollingNestActivity> {
            return PollingNestActivity::class.java
        }

        /**
         * These keys must match the ones read in initExtras: "componentId", "sessionId" and
         * "liveStreamId".
         */
        override fun addExtras(extras: Intent?): Intent {
            return super.addExtras(extras).apply {
                putExtra("componentId", componentId)
                putExtra("sessionId", sessionId)
                putExtra("liveStreamId", liveStreamId)
            }
        }
    }
}
