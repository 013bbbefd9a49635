/*
 * Host screen that takes the component, session and live stream ids from intent extras and shows a
 * QAToolbarFragment in frame_q_a_nest. Builder writes the extras under the same keys that
 * initExtras reads. The ids are kept across recreation through willSaveVariables. No event id is
 * passed here; the toolbar fragment's builder derives it from the component. Without a componentId
 * the activity shows a toast and finishes.
 */
package com.zalviren.carbon.view.event.qanda

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivityQANestBinding
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

class QANestActivity : SimpleActivity<ActivityQANestBinding>() {
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null

    override fun inflateBindingView(inflater: LayoutInflater): ActivityQANestBinding {
        return ActivityQANestBinding.inflate(inflater)
    }

    override fun initEdgeToEdgeView(): View {
        return viewBinding.frameQANest
    }

    /**
     * An absent or null extra becomes null here.
     */
    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)

        // The safe cast also yields null when the extra holds a value that is not a Long, so such
        // a value is handled like a missing one.
        componentId = extras.get("componentId") as? Long
        sessionId = extras.get("sessionId") as? Long
        liveStreamId = extras.get("liveStreamId") as? Long
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only componentId is required; sessionId and liveStreamId go to the toolbar fragment even
        // when null.
        componentId?.also {
            val qaToolbarFragment = QAToolbarFragment
                    .Builder()
                    .componentId(it)
                    .sessionId(sessionId)
                    .liveStreamId(liveStreamId)
                    .build()

            replaceFragment(R.id.frame_q_a_nest, qaToolbarFragment)
        } ?: run {
            showToast(R.string.error_generic)
            finishActivity()
        }
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variableHolders = super.willSaveVariables()

        // Each holder pairs the current value with a setter that writes the restored value back
        // into the same field.
        variableHolders.add(VariableHolder(componentId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                componentId = input as Long?
            }
        }))
        variableHolders.add(VariableHolder(sessionId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                sessionId = input as Long?
            }
        }))
        variableHolders.add(VariableHolder(liveStreamId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                liveStreamId = input as Long?
            }
        }))

        return variableHolders
    }

    class Builder : BaseActivity.CoreBuilder<Builder, QANestActivity>() {
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null

        override fun initClass(): Class<QANestActivity> {
            return QANestActivity::class.java
        }

        /**
         * The setters take non-null values, but a setter that is not called leaves its field null,
         * and that null is still written as an extra.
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

        override fun addExtras(extras: Intent?): Intent {
            val intent = super.addExtras(extras)

            // These keys must match the ones read in initExtras, or the activity sees null and,
            // for componentId, finishes.
            intent.putExtra("componentId", componentId)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("liveStreamId", liveStreamId)

            return intent
        }
    }
}
