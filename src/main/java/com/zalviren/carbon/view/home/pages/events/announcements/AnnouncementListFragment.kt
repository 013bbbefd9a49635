/*
 * Shows an event component's announcements as a list and opens an announcement when it is tapped.
 * Dagger injection goes through the event landing subcomponent and supplies the presenter, the URI
 * provider and telemetry. The presenter loads the list for componentId when the view is created
 * and again on retry. A tap resolves the announcement's internal link to a custom detail page, an
 * agenda detail page or another component. A click is logged only after that opening completes.
 * The Builder stores componentId and timezone in the fragment arguments so that the getters can
 * read them back after the fragment is recreated.
 */
package com.zalviren.carbon.view.home.pages.events.announcements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListModule
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentAnnouncementListBinding
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.event.OpenComponentDetailEvent
import com.zalviren.carbon.provider.helper.ActivityNavigationHelper
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.announcements.adapter.AnnouncementListAdapter
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * Private argument keys shared by the Builder, which writes them, and the property getters, which
 * read them.
 */
private const val ARG_COMPONENT_ID = "announcement_list_component_id"
private const val ARG_TIMEZONE = "announcement_list_timezone"

@Suppress("MemberVisibilityCanBePrivate")
class AnnouncementListFragment :
    BaseListFragment<FragmentAnnouncementListBinding, Announcement, RecyclerView, AnnouncementListAdapter, AnnouncementListView, AnnouncementListPresenter>(),
    AnnouncementListView {

    /**
     * The Builder may set this field. It is not kept in the arguments, so after recreation it is
     * null and the getter below fetches it again.
     */
    private var eventLandingSubComponentField: EventLandingSubComponent? = null

    @Inject
    internal lateinit var openUriProvider: OpenUriProvider
    @Inject
    internal lateinit var presenterAnnouncementList: AnnouncementListPresenter
    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    /**
     * Arguments take priority, and the backing field is used only when there is no arguments
     * bundle.
     */
    private var componentId: Long = -1
        get() = arguments?.getLong(ARG_COMPONENT_ID, field) ?: field

    /**
     * Falls back to the field when the arguments or the timezone key are absent.
     */
    private var timezone: String = ""
        get() = arguments?.getString(ARG_TIMEZONE) ?: field

    /**
     * Looks the subcomponent up lazily from EventLandingFragment on first use and caches it in
     * eventLandingSubComponentField.
     */
    private val eventLandingSubComponent: EventLandingSubComponent
        get() {
            if (eventLandingSubComponentField == null) {
                eventLandingSubComponentField = EventLandingFragment.getEventLandingSubComponent()
            }

            return eventLandingSubComponentField!!
        }

    override fun initBaseView(): AnnouncementListView {
        return this
    }

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentAnnouncementListBinding {
        return FragmentAnnouncementListBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): AnnouncementListPresenter {
        // Reads a lateinit field, so injection in initDagger must already have happened, or this
        // throws.
        return presenterAnnouncementList
    }

    /**
     * The timezone is read when the adapter is created, so the arguments must already be set by
     * then.
     */
    override fun initRecyclerAdapter(): AnnouncementListAdapter {
        return AnnouncementListAdapter(object : BaseRecyclerAdapter.ItemClickListener<Announcement> {
            override fun onItemClicked(item: Announcement) {
                Logger.d(TAG, "onItemClicked() called with: item = [$item]")
                executeAnnouncementOpening(item)
            }
        }, timezone, telemetry)
    }

    /**
     * Passes three typed callbacks to OpenUrlItemHelper, one for each kind of link target. The two
     * detail fragment targets are stacked onto the parent container. A component target is sent to
     * the home screen as an event. The announcement click is tracked only when the outer
     * completable completes.
     */
    @Synchronized
    private fun executeAnnouncementOpening(announcement: Announcement) {
        addDisposable(
            OpenUrlItemHelper.openInternalLinkItem(
                baseActivity, openUriProvider,
                announcement,
                object : OnAsyncSetter<CustomDetailToolbarFragment>() {
                    override fun onObjectResult(`object`: CustomDetailToolbarFragment) {
                        openFragment(`object`)
                    }
                },
                object : OnAsyncSetter<AgendaDetailToolbarFragment>() {
                    override fun onObjectResult(`object`: AgendaDetailToolbarFragment) {
                        openFragment(`object`)
                    }
                },
                object : OnAsyncSetter<Component>() {
                    override fun onObjectResult(`object`: Component) {
                        // Routes to home with an OpenComponentDetailEvent carrying the component's
                        // typeId and id. The inner subscription is added to the fragment's
                        // disposables so it is disposed with the fragment.
                        super.onObjectResult(`object`)

                        addDisposable(
                            ActivityNavigationHelper.openHomeWithEventBusEvent(
                                BasePresenterImpl.getEventBusManager(),
                                OpenComponentDetailEvent(`object`.typeId, `object`.id))
                                .subscribeWith(
                                    WorkerDisposableCompletableObserver(
                                        this@AnnouncementListFragment, true)))
                    }
                })
                .subscribeWith(object : WorkerDisposableCompletableObserver(
                    this@AnnouncementListFragment, true) {
                    // Does not run if opening fails, so failed opens are not logged as clicks.
                    override fun onComplete() {
                        super.onComplete()
                        telemetry.trackAnnouncementClick(announcement)
                    }
                }))
    }

    /**
     * Adds the fragment to parentBaseContainerId. Callers here ignore the returned Boolean.
     */
    @Synchronized
    private fun openFragment(baseFragment: BaseFragment<*, *, *>): Boolean {
        return addFragmentToParent(parentBaseContainerId, baseFragment)
    }

    override fun initDagger() {
        super.initDagger()

        // Uses the lazy getter, so injection works even when the Builder supplied no subcomponent.
        eventLandingSubComponent.createAnnouncementListSubComponent(AnnouncementListModule())
            .inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return (viewBinding as FragmentAnnouncementListBinding).multiStateFrameLayoutAnnouncementList.let {
            it.setNoDataIcon(-1)
            // Text shown when the presenter reports an empty announcement list.
            it.setNoDataText(R.string.announcements_no_data)
            it
        }
    }

    override fun initRecyclerView(): RecyclerView {
        return (viewBinding as FragmentAnnouncementListBinding).recyclerAnnouncementList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first load happens once the view exists, which the list views need.
        presenter.executeAnnouncementList(componentId)
    }

    override fun onRetry() {
        super.onRetry()

        // A retry reloads with the same componentId from the arguments.
        presenter.executeAnnouncementList(componentId)
    }

    /*
    --------------------------------------------------------------------------------------------------------------------------
                    B U I L D E R
    --------------------------------------------------------------------------------------------------------------------------
    */
    class Builder : BaseFragment.CoreBuilder<Builder, AnnouncementListFragment>() {
        private var eventLandingSubComponent: EventLandingSubComponent? = null
        private var componentId: Long = -1
        private var timezone: String = ""

        override fun initClass(): Class<AnnouncementListFragment> {
            return AnnouncementListFragment::class.java
        }

        /**
         * Keeps any arguments that super.build created and adds both values to them. Setting the
         * fields as well lets the values work before the arguments are read.
         */
        public override fun build(): AnnouncementListFragment {
            isInsider(true)
            val baseFragment = super.build()!!
            baseFragment.eventLandingSubComponentField = eventLandingSubComponent
            baseFragment.componentId = componentId
            baseFragment.timezone = timezone
            val args = baseFragment.arguments ?: Bundle()
            args.putLong(ARG_COMPONENT_ID, componentId)
            args.putString(ARG_TIMEZONE, timezone)
            baseFragment.arguments = args
            return baseFragment
        }

        fun eventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent?): Builder {
            this.eventLandingSubComponent = eventLandingSubComponent
            return this
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun timezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }
    }
}
