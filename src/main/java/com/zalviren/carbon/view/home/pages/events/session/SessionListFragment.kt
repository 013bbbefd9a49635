/*
 * Shows a titled list of sessions handed in by the builder, ordered before the adapter is created.
 * Once the view exists, it picks either a content state or a no-data state. The Builder stores the
 * title and copies it onto the fragment in build, and initSessionListTitle returns it to the base
 * class. Dagger injects the presenter through the custom item detail subcomponent. The view
 * binding supplies the recycler, the multi-state layout and the title view.
 */
package com.zalviren.carbon.view.home.pages.events.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.databinding.FragmentCustomDetailListBinding
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.view.home.pages.events.session.adapter.SessionAdapter
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

class SessionListFragment : BaseSessionListFragment<FragmentCustomDetailListBinding, SessionAdapter, SessionListView, SessionListPresenter>(), SessionListView {
    @Inject
    internal lateinit var presenterSessionList: SessionListPresenter

    /**
     * Empty until Builder.build assigns it, and stays empty if the builder's title method was
     * never called.
     */
    private var title = ""
    override fun initBaseView(): SessionListView {
        return this
    }

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentCustomDetailListBinding {
        return FragmentCustomDetailListBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): SessionListPresenter {
        return presenterSessionList
    }

    override fun initRecyclerAdapter(): SessionAdapter {
        // Empty lists skip the ordering helper, and sessionList is then handed to the adapter as
        // it stands after this call.
        if (ListUtils.isListNotEmpty(sessionList))
            SessionHelper.orderSessionList(sessionList)
        return SessionAdapter(openSessionDetailClickListener, joinSessionClickListener, getTimezone(), isSessionReminderEnabled, sessionList = sessionList)
    }

    override val recyclerView: RecyclerView
        get() = viewBinding.recyclerList

    override fun initDagger() {
        super.initDagger()
        getCustomItemDetailSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutCustomDetailList
    }

    override fun initSessionListTitle(): String {
        return title
    }

    protected override fun onBindView(rootView: View?): View? {
        val view = super.onBindView(rootView)
        // Assigned after super.onBindView returns, so textTitle is set before onViewCreated runs.
        textTitle = viewBinding.textTitle
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state is chosen once from the list given at build time, and an empty list shows the
        // no-data layout.
        if (ListUtils.isListNotEmpty(sessionList))
            onContentState()
        else
            onNoDataState()
    }

    class Builder : BaseSessionListFragment.Builder<Builder, SessionListFragment>() {
        private var title = ""
        override fun build(): SessionListFragment {
            val fragment = super.build()
            fragment.title = title
            return fragment
        }

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        override fun initClass(): Class<SessionListFragment> {
            return SessionListFragment::class.java
        }
    }
}
