/*
 * Wraps the poll list in a toolbar screen whose title comes from resources. Builder copies the
 * component, session and live stream ids and looks up eventId from the component through
 * ComponentHelper. onViewCreated then puts a PollingListFragment carrying all four ids into
 * frame_polling_list. The navigation icon and its accessibility text depend on which activity
 * hosts the fragment.
 */
package com.zalviren.carbon.view.event.polling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentPollingToolbarBinding
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment

class PollingToolbarFragment : SimpleToolbarFragment<FragmentPollingToolbarBinding>() {

    /**
     * The builder never receives eventId directly. Builder.build derives it from componentId.
     */
    private var componentId: Long? = null
    private var eventId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentPollingToolbarBinding {
        return FragmentPollingToolbarBinding.inflate(inflater, container, attachToParent)
    }

    override fun initBackStackCountLimitOnBackPress(): Int {
        return 1
    }

    override fun initToolbarTitle(): String {
        return ResourceHelper.getStringById(R.string.polling_title)
    }

    /**
     * Inside PollingNestActivity the icon is a back arrow. Under any other activity it is a close
     * icon. The content description is set to match, so screen readers announce the action the
     * icon performs.
     */
    override fun initNavigationIconRes(): Int {
        if (getBaseActivity() !is PollingNestActivity) {
            toolbar.setNavigationContentDescription(R.string.accessibility_close)
            return R.drawable.ic_close
        } else {
            toolbar.setNavigationContentDescription(R.string.accessibility_back)
            return R.drawable.ic_arrow_back
        }
    }

    override fun onNavigationClick() {
        super.onNavigationClick()

        activityBackPress()
    }

    /**
     * One holder is added for each of the four ids, and each setter writes the restored value back
     * into its field as Long?.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variables = super.willSaveVariables()

        variables.add(VariableHolder(eventId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                eventId = input as Long?
            }
        }))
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

    /**
     * A new list fragment replaces the content of frame_polling_list each time the view is
     * created. All four ids are passed on unchanged, and that fragment checks eventId and
     * componentId before loading.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        replaceFragment(R.id.frame_polling_list, PollingListFragment.Builder()
                .eventId(eventId)
                .componentId(componentId)
                .sessionId(sessionId)
                .liveStreamId(liveStreamId)
                .build())
    }

    class Builder : BaseFragment.CoreBuilder<Builder, PollingToolbarFragment>() {
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null
        private var eventId: Long? = null

        /**
         * componentId must be non-null here, while sessionId and liveStreamId accept null.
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

        override fun initClass(): Class<PollingToolbarFragment>? {
            return PollingToolbarFragment::class.java
        }

        override fun build(): PollingToolbarFragment {
            val fragment = super.build();

            fragment.componentId = componentId
            fragment.liveStreamId = liveStreamId
            fragment.sessionId = sessionId
            // The event is resolved from the stored component
            val componentId = this.componentId
            // eventId is null when componentId was never set or when ComponentHelper returns no
            // component. In either case the list fragment later shows its error and backs out. The
            // result is also kept in the builder's own eventId field.
            eventId = if (componentId != null) ComponentHelper.getComponent(componentId)?.eventId else null
            fragment.eventId = eventId

            return fragment
        }
    }
}
