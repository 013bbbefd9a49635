/*
 * Shows the question list for one event component and lets the user post a question from a message
 * input at the bottom. The presenter is injected from a Dagger subcomponent created lazily from
 * the event landing subcomponent, and the base list class obtains the recycler, adapter, state
 * layout and scroll listener through the init hooks. The four ids are set by Builder after
 * construction and kept across recreation through willSaveVariables. onViewCreated requires a
 * positive eventId and componentId. It then wires the input listener and hands the ids to
 * presenter.initQaList; the presenter reaches back through QAListFragmentView.
 */
package com.zalviren.carbon.view.event.qanda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.qa.QAModule
import com.zalviren.carbon.dagger.controller.home.events.qa.QASubComponent
import com.zalviren.carbon.databinding.FragmentQAListBinding
import com.zalviren.carbon.model.entity.Question
import com.zalviren.carbon.view.event.qanda.adapter.QAListAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.EndlessScrollListener
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class QAListFragment : BaseListFragment<FragmentQAListBinding, Question, RecyclerView, QAListAdapter, QAListFragmentView, QAListFragmentPresenter>()
        , QAListFragmentView {
    /**
     * Filled by getQaSubComponent().inject(this) in initDagger and returned from initPresenter;
     * being lateinit, reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var presenterQA: QAListFragmentPresenter
    private var qaSubComponent: QASubComponent? = null
    /**
     * eventId and componentId must be positive or onViewCreated leaves the screen; sessionId and
     * liveStreamId may stay null and go to the presenter as they are.
     */
    private var eventId: Long? = null
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null

    /**
     * Builds the subcomponent on the first call and reuses it for the life of this fragment
     * instance; the lock keeps two callers from each creating one.
     */
    @Synchronized
    private fun getQaSubComponent(): QASubComponent {
        if (qaSubComponent == null) {
            qaSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createQASubComponent(QAModule())
        }

        return qaSubComponent!!
    }

    override fun initDagger() {
        super.initDagger()

        getQaSubComponent().inject(this)
    }

    override fun initBaseView(): QAListFragmentView {
        return this
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentQAListBinding {
        return FragmentQAListBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): QAListFragmentPresenter {
        return presenterQA
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.msflQAList
    }

    override fun initEndlessScrollListener(): EndlessScrollListener {
        return simpleEndlessScrollListener
    }

    override fun initItemAnimator(): RecyclerView.ItemAnimator? {
        return null
    }

    override fun updateAnonymousViewVisibility(isVisible: Boolean) {
        viewBinding.linearAnonymous.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun initRecyclerView(): RecyclerView {
        return viewBinding.recyclerList
    }

    /**
     * Hands out a new ArrayList, so a caller that changes it does not change the adapter's own
     * list.
     */
    override fun getItemList(): ArrayList<Question> {
        return ArrayList(listadapter.itemList)
    }

    override fun initItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun initRecyclerAdapter(): QAListAdapter {
        return QAListAdapter()
    }

    /**
     * findFirstCompletelyVisibleItemPosition gives 0 when the top item is fully shown and -1
     * (RecyclerView.NO_POSITION) when no item is fully shown, and both count as true; with item 3
     * first fully visible, 3 < 1 is false. Any other layout manager gives false.
     */
    @Synchronized
    override fun isFirstItemCompletelyVisible(): Boolean {
        val layoutManager = listRv.layoutManager

        return if (layoutManager is LinearLayoutManager) {
            (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() < 1
        } else false
    }

    /**
     * Retrying from the error state reloads the list from the start through the presenter, after
     * the base class has handled the retry.
     */
    override fun onRetry() {
        super.onRetry()

        presenter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, componentId 0 shows the snackbar, goes back and returns, so no input
        // listener is set and initQaList is never called.
        if (eventId == null || eventId!! <= 0 || componentId == null || componentId!! <= 0) {
            showSnackbarError(R.string.please_try_again)
            baseActivity.onBackPressed()
            return
        }

        // The listener returns the result of askQuestion when online and false when offline, where
        // it only shows the no-connection snackbar.
        viewBinding.messageInput.setInputListener { input: CharSequence ->
            if (NetworkUtil.isOnline()) {
                // The anonymous switch only counts while its row is shown
                var anonymous = false
                if (viewBinding.linearAnonymous.visibility == View.VISIBLE) {
                    anonymous = viewBinding.switchAnonymous.isChecked
                }
                return@setInputListener presenter.askQuestion(input.toString(), anonymous)
            } else {
                showSnackbarError(R.string.error_no_connection)
                return@setInputListener false
            }
        }
        // The non-null assertions rely on the check above, which returns when either id is null.
        presenter.initQaList(eventId!!, componentId!!, sessionId, liveStreamId)
    }

    /**
     * Each holder pairs the current value with a setter that writes the restored value back into
     * the same field.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variableHolders = super.willSaveVariables()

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

    override fun scrollToFirstItem() {
        scrollToTop()
    }

    override fun fillBackMessageInput(questionText: String) {
        viewBinding.messageInput.inputEditText.setText(questionText)
    }

    /**
     * The ids are copied onto the fragment's fields after super.build() creates it, so across
     * recreation they survive only through willSaveVariables.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, QAListFragment>() {
        private var eventId: Long? = null
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null

        override fun initClass(): Class<QAListFragment> {
            return QAListFragment::class.java
        }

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

        override fun build(): QAListFragment {
            // These two flags are set on every build, replacing whatever the caller chose before.
            this.isAnimationActive(false)
            this.isInsider(true)

            val fragment = super.build()!!
            fragment.componentId = componentId
            fragment.liveStreamId = liveStreamId
            fragment.sessionId = sessionId
            fragment.eventId = eventId
            return fragment
        }
    }
}
