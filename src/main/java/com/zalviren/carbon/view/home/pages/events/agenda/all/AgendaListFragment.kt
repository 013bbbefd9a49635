/*
 * Wires the shared agenda list behaviour to its own layout and injected presenter. The base class
 * drives loading and the day and track filters. This fragment supplies the binding, plus the
 * RecyclerView and multi-state layout taken from that binding, and hands the base its presenter.
 * Injection happens in initDagger through an AgendaSubComponent, which is built from the event
 * landing subcomponent when the Builder passed none. Because of that, initPresenter can only
 * return a presenter after initDagger has run.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.all

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.databinding.FragmentAgendaListBinding
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * The whole agenda of a component for the day picked above it.
 */
class AgendaListFragment : BaseAgendaListFragment<FragmentAgendaListBinding, AgendaListView, AgendaListPresenter>(), AgendaListView {
    @Inject
    internal lateinit var presenterAgendaList: AgendaListPresenter

    override fun initBaseView(): AgendaListView {
        return this
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentAgendaListBinding {
        return FragmentAgendaListBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): AgendaListPresenter {
        // Reading this lateinit field before initDagger has injected it throws
        // UninitializedPropertyAccessException.
        return presenterAgendaList
    }

    /**
     * Created from the event landing sub component on first use, then cached in agendaSubComponent
     * and reused.
     */
    private fun getAgendaSubComponent(): AgendaSubComponent {
        return agendaSubComponent ?: EventLandingFragment.getEventLandingSubComponent()
            .createAgendaSubComponent(AgendaModule())
            .also { agendaSubComponent = it }
    }

    override val recyclerView: RecyclerView
        get() = viewBinding.recyclerList

    override fun initDagger() {
        super.initDagger()

        // The base setup runs before this fragment's fields are injected.
        getAgendaSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutAgendaList
    }

    /**
     * Only names the concrete class to build; every option is set through the base Builder.
     */
    class Builder : BaseAgendaListFragment.Builder<AgendaListFragment.Builder, AgendaListFragment>() {
        override fun initClass(): Class<AgendaListFragment> {
            return AgendaListFragment::class.java
        }
    }
}
