/*
 * Agenda list fragment for sessions the user has joined. Its presenter is injected through an
 * agenda subcomponent that is created lazily from EventLandingFragment's subcomponent and cached,
 * so initDagger has to run before initPresenter reads the lateinit field. updateItem either
 * reloads the whole list from the presenter or inserts the session at the top of the AgendaAdapter
 * and then asks the presenter to rebuild headers from the adapter's complete item list.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.my

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.databinding.FragmentAgendaListBinding
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.AgendaAdapter
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class MyAgendaListFragment : BaseAgendaListFragment<FragmentAgendaListBinding, MyAgendaListView, MyAgendaListPresenter>(), MyAgendaListView {
    @Inject
    internal lateinit var presenterMyAgendaList: MyAgendaListPresenter

    override fun initBaseView(): MyAgendaListView {
        return this
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentAgendaListBinding {
        return FragmentAgendaListBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): MyAgendaListPresenter {
        return presenterMyAgendaList
    }

    @Synchronized
    override fun updateItem(session: Session, isRemoved: Boolean): Boolean {
        try {
            // A removed or no-longer-joined session is not patched locally; the list is reloaded
            // instead.
            if (isRemoved || !SessionHelper.isJoined(session)) {
                presenter.executeListTask()
            } else {
                // When the base implementation handles the session, no insert happens, which keeps
                // the same session from being added twice.
                if (super.updateItem(session, false)) return false
                (listadapter as AgendaAdapter).insertItem(session, 0)

                // Headers are recomputed from the full list because the new item at position 0 may
                // belong to a different group than its neighbours.
                presenter.prepareHeaderManipulation((listadapter as AgendaAdapter).getWholeItemList())
            }
            return true
        } catch (exception: Exception) {
            Logger.e(TAG, "updateItem: ", exception)
        }
        return false
    }

    /**
     * The subcomponent is stored in agendaSubComponent on first use and reused on later calls.
     */
    private fun getAgendaSubComponent(): AgendaSubComponent {
        var component = agendaSubComponent
        if (component == null) {
            component = EventLandingFragment.getEventLandingSubComponent().createAgendaSubComponent(AgendaModule())
            agendaSubComponent = component
        }
        return component!!
    }

    override val recyclerView: RecyclerView
        get() = viewBinding.recyclerList

    override fun initDagger() {
        super.initDagger()

        getAgendaSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return (viewBinding as FragmentAgendaListBinding).multiStateFrameLayoutAgendaList.apply {
            setNoDataIcon(-1)
            setNoDataText(R.string.my_agenda_empty)
        }
    }

    /**
     * Supplies the concrete fragment class to the generic base builder.
     */
    class Builder : BaseAgendaListFragment.Builder<MyAgendaListFragment.Builder, MyAgendaListFragment>() {
        override fun initClass(): Class<MyAgendaListFragment> {
            return MyAgendaListFragment::class.java
        }
    }
}
