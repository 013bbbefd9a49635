/*
 * Shows a list of polls for one event component and forwards answer taps to a presenter.
 * Builder.build writes the four ids straight onto the new fragment. initDagger injects the
 * presenter through a subcomponent that is built lazily from EventLandingFragment, and the base
 * list class then gets the view, presenter, layout, RecyclerView and adapter from the init
 * overrides. In onViewCreated the event and component ids are checked before the presenter is
 * asked to load. Taps on items call presenter.submitAnswer, retries call presenter.refresh, and
 * willSaveVariables registers each id together with a setter that restores it.
 */
package com.zalviren.carbon.view.event.polling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingModule
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingSubComponent
import com.zalviren.carbon.databinding.FragmentPollingListBinding
import com.zalviren.carbon.model.entity.Poll
import com.zalviren.carbon.view.event.polling.adapter.PollsAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import java.util.ArrayList
import javax.inject.Inject

class PollingListFragment : BaseListFragment<FragmentPollingListBinding, Poll, RecyclerView, PollsAdapter, PollingListFragmentView, PollingListFragmentPresenter>(), PollingListFragmentView {

    /**
     * Builder.build sets these and willSaveVariables restores them. Only eventId and componentId
     * are checked before loading. sessionId and liveStreamId are passed to the presenter unchanged
     * and may be null.
     */
    private var eventId: Long? = null
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null

    @Inject
    internal lateinit var presenterPolling: PollingListFragmentPresenter

    private var pollingSubComponent: PollingSubComponent? = null

    private val getPollingSubComponent: PollingSubComponent
        @Synchronized get() {
            if (pollingSubComponent == null) {
                pollingSubComponent = EventLandingFragment.getEventLandingSubComponent()
                        .createPollingSubComponent(PollingModule())
            }
            return pollingSubComponent!!
        }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentPollingListBinding {
        return FragmentPollingListBinding.inflate(inflater, container, attachToParent);
    }

    /**
     * Injection fills presenterPolling, which initPresenter returns, so this must run before
     * initPresenter. Reading the lateinit field before injection throws
     * UninitializedPropertyAccessException.
     */
    override fun initDagger() {
        super.initDagger()

        getPollingSubComponent.inject(this)
    }

    override fun initBaseView(): PollingListFragmentView? {
        return this
    }

    override fun initPresenter(): PollingListFragmentPresenter? {
        return presenterPolling
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.msflPollingList
    }

    override fun initRecyclerView(): RecyclerView {
        return viewBinding.recyclerList
    }

    override fun initRecyclerAdapter(): PollsAdapter? {
        return PollsAdapter(object : BaseRecyclerAdapter.ItemClickListener<Poll> {
            override fun onItemClicked(poll: Poll?) {
                super.onItemClicked(poll)

                // An answer is sent only when the poll's state is any string other than "ongoing"
                // and the poll has a selected option. A null poll or a missing option makes the
                // tap do nothing beyond the base handling.
                if (poll != null && poll.pollState != "ongoing") {
                    val selectedOption = poll.selectedOption
                    if (selectedOption != null) {
                        presenter.submitAnswer(poll, selectedOption)
                    }
                }
            }
        })
    }

    /**
     * A new ArrayList is built from the adapter's items, so a caller that changes the result does
     * not change the adapter's own list.
     */
    override fun getItemList(): ArrayList<Poll> {
        return ArrayList(listadapter.itemList)
    }

    override fun initItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun initItemAnimator(): RecyclerView.ItemAnimator? {
        return null
    }

    override fun onRetry() {
        super.onRetry()

        presenter.refresh()
    }

    /**
     * One holder is added per id, and each pairs the field's current value with a setter. The
     * setter casts the restored value back to Long? and writes it into the matching field.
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        // The mutable properties are copied to locals so the compiler can smart-cast them to
        // non-null Long for initPollingList.
        val eventId = eventId
        val componentId = componentId
        // Both ids must be non-null and above zero. For example, eventId 12 with componentId 0
        // fails, shows a snackbar and leaves through the activity's back press. A null eventId
        // from the toolbar builder's lookup also ends up in the else branch.
        if (eventId != null && eventId > 0 && componentId != null && componentId > 0) {
            presenter.initPollingList(eventId, componentId, sessionId, liveStreamId)
        } else {
            showSnackbarError(R.string.please_try_again)
            getBaseActivity().onBackPressed()
        }
    }

    /**
     * Collects the ids for a new fragment, and build copies them onto the instance it creates.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, PollingListFragment>() {

        private var eventId: Long? = null
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null

        fun eventId(eventId: Long?): Builder {
            this.eventId = eventId

            return this
        }

        fun componentId(componentId: Long?): Builder {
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

        override fun initClass(): Class<PollingListFragment>? {
            return PollingListFragment::class.java
        }

        override fun build(): PollingListFragment {
            // These flags are set on the builder before super.build() creates the fragment.
            isAnimationActive(false)
            isInsider(true)

            val pollingFragment = super.build()

            // The ids are written straight onto the new fragment's fields.
            pollingFragment.componentId = componentId
            pollingFragment.liveStreamId = liveStreamId
            pollingFragment.sessionId = sessionId
            pollingFragment.eventId = eventId

            return pollingFragment
        }
    }
}
