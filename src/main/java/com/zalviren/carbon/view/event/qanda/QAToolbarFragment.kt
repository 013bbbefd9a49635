/*
 * Toolbar screen titled for Q&A that places a QAListFragment in frame_q_a_list. Its navigation
 * icon depends on the host: a back arrow inside QANestActivity and a close icon elsewhere. A
 * navigation click ends in an activity back press. Builder copies the ids onto the fragment and
 * fills eventId from the stored component, and willSaveVariables keeps all four across recreation.
 */
package com.zalviren.carbon.view.event.qanda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentQAToolbarBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment

class QAToolbarFragment : SimpleToolbarFragment<FragmentQAToolbarBinding>() {
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var eventId: Long? = null
    private var liveStreamId: Long? = null

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentQAToolbarBinding {
        return FragmentQAToolbarBinding.inflate(inflater, container, attachToParent)
    }

    override fun initToolbarTitle(): String {
        return ResourceHelper.getStringById(R.string.amazon_player_q_a)
    }

    /**
     * Sets the toolbar's navigation content description to match the chosen icon, so the icon and
     * its accessibility label always change together.
     */
    override fun initNavigationIconRes(): Int {
        if (baseActivity is QANestActivity) {
            toolbar.setNavigationContentDescription(R.string.accessibility_back)
            return R.drawable.ic_arrow_back
        } else {
            toolbar.setNavigationContentDescription(R.string.accessibility_close)
            return R.drawable.ic_close
        }
    }

    override fun initBackStackCountLimitOnBackPress(): Int {
        return 1
    }

    override fun onNavigationClick() {
        super.onNavigationClick()

        activityBackPress()
    }

    /**
     * A new list fragment is built each time this view is created. If eventId is null because no
     * component was found, the list fragment shows an error and goes back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val qaListFragment = QAListFragment
                .Builder()
                .eventId(eventId)
                .componentId(componentId)
                .sessionId(sessionId)
                .liveStreamId(liveStreamId)
                .build()
        replaceFragment(R.id.frame_q_a_list, qaListFragment)
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variableHolders = super.willSaveVariables()

        // Each holder pairs the current value with a setter that writes the restored value back
        // into the same field.
        variableHolders.add(VariableHolder(eventId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                eventId = input as Long?
            }
        }))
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

    /**
     * There is no eventId setter, because build() always derives eventId from componentId.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, QAToolbarFragment>() {
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var eventId: Long? = null
        private var liveStreamId: Long? = null

        override fun initClass(): Class<QAToolbarFragment> {
            return QAToolbarFragment::class.java
        }

        /**
         * Only componentId takes a non-null value; sessionId and liveStreamId accept null and pass
         * it on to the list fragment.
         */
        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun sessionId(sessionId: Long?): Builder {
            this.sessionId = sessionId
            return this
        }

        fun liveStreamId(liveStreamId: Long?): Builder {
            this.liveStreamId = liveStreamId
            return this
        }

        override fun build(): QAToolbarFragment {
            val fragment = super.build()!!
            fragment.componentId = componentId
            fragment.liveStreamId = liveStreamId
            fragment.sessionId = sessionId
            // The event id is taken from the stored component
            val component: Component? = componentId?.let { ComponentHelper.getComponent(it) }
            // The builder's own eventId field is overwritten on each build before its value is
            // copied to the fragment.
            eventId = component?.eventId
            fragment.eventId = eventId
            return fragment
        }
    }
}
