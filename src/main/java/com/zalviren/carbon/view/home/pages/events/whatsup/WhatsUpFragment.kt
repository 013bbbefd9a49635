/*
 * Shows an event's what's up cards in a horizontal, snapping RecyclerView and routes taps on them.
 * The presenter loads the cards when the view is created and on retry. It then drives the view
 * back through goToSelectedPosition, goToHome and openAnnouncementPage. Each card tap is tracked
 * and then opened by kind: a session or custom item as a child fragment, an attendee as a profile
 * dialog, an announcement through the presenter, and the refer and welcome cards by their
 * whatsUpType. The Builder puts the event id, timezone and Dagger subcomponent on the instance,
 * and the id and timezone are also saved so that a recreated fragment keeps them.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentWhatsUpBinding
import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.event.learnmore.LearnMoreActivity
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementActivity
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.whatsup.adapter.WhatsUpAdapter
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * The what's up strip of an event's smart-feed landing: a horizontal row of cards, one at a time,
 * that moves to the second card by itself unless the user scrolls first.
 */
class WhatsUpFragment :
    BaseListFragment<FragmentWhatsUpBinding, WhatsUpItem, RecyclerView, WhatsUpAdapter, WhatsUpView, WhatsUpPresenter>(),
    WhatsUpView {

    /**
     * Dagger fills this in initDagger, and initPresenter returns it, so reading it before
     * injection throws for an uninitialised lateinit.
     */
    @Inject
    internal lateinit var presenterWhatsUp: WhatsUpPresenter

    @Inject
    internal lateinit var openUriProvider: OpenUriProvider

    /**
     * Records what's up clicks, both whole-card taps and the friend suggestion's call to action.
     */
    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    /**
     * Set by the Builder. When it is null, getEventLandingSubComponent takes the landing's
     * component and keeps it here. It is not among the variables saved in willSaveVariables.
     */
    private var eventLandingSubComponent: EventLandingSubComponent? = null

    /**
     * -1 means the Builder was never given an event id.
     */
    private var eventId: Long = -1
    /**
     * The event timezone used for card times and for the screens opened from a card; it stays
     * empty unless the Builder or a restore sets it. The adapter takes the value when it is
     * created, so a later change does not reach it.
     */
    private var timezone: String = ""

    /**
     * Starts false, turns true on the first scroll state change and is never reset.
     */
    override var isScrolled: Boolean = false
        /**
         * The listener in initRecyclerView sets this on any scroll state change without checking
         * the new state; the presenter reads it through WhatsUpView.
         */
        private set

    /**
     * Handles taps on a whole card: the click is tracked first, then openWhatsUpItem opens the
     * card.
     */
    private val itemClickListener = object : BaseRecyclerAdapter.ItemClickListener<WhatsUpItem> {
        override fun onItemClicked(item: WhatsUpItem) {
            Logger.d(TAG, "onItemClicked() called with: item = [$item]")
            telemetry.trackWhatsUpClick(item)
            openWhatsUpItem(item)
        }
    }

    /**
     * The friend suggestion's call to action sends a connection request.
     */
    private val actionClickListener = object : BaseRecyclerAdapter.ItemClickListener<WhatsUpItem> {
        override fun onItemClicked(item: WhatsUpItem) {
            // Items other than an Attendee are ignored; for an attendee, the click is tracked and
            // a connection request goes to the profile's user id.
            if (item is Attendee) {
                telemetry.trackWhatsUpClick(item)
                presenterWhatsUp.addConnection(item.profile.userId)
            }
        }
    }

    /**
     * Returns the cached component, or on first use fetches the event landing's component and
     * caches it, so that later calls and sub-screens reuse one instance.
     */
    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        return eventLandingSubComponent ?: EventLandingFragment.getEventLandingSubComponent()
            .also { eventLandingSubComponent = it }
    }

    override fun initBaseView(): WhatsUpView {
        return this
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentWhatsUpBinding {
        return FragmentWhatsUpBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): WhatsUpPresenter {
        return presenterWhatsUp
    }

    /**
     * The base setup runs before injection, and the injected fields can be used only after this
     * call.
     */
    override fun initDagger() {
        super.initDagger()
        getEventLandingSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutWhatsUp
    }

    /**
     * The card-tap listener and the call-to-action listener are passed separately, so the adapter
     * can route each to its own handler.
     */
    override fun initRecyclerAdapter(): WhatsUpAdapter {
        return WhatsUpAdapter(timezone, itemClickListener, actionClickListener)
    }

    override fun initLayoutManagerOrientation(): Int {
        return LinearLayoutManager.HORIZONTAL
    }

    /**
     * Returning null leaves the cards with no decoration between them.
     */
    override fun initItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun initRecyclerView(): RecyclerView {
        val recyclerView = viewBinding.recyclerWhatsUp
        // One card settles in place after a fling or drag.
        LinearSnapHelper().attachToRecyclerView(recyclerView)
        // Flags isScrolled on every state change, including a return to idle, so the first scroll
        // of any kind sets it for good.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                isScrolled = true
            }
        })
        return recyclerView
    }

    /**
     * The cards are requested each time the view is created, so a recreated view loads them again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        executeWhatsUp()
    }

    /**
     * After the base retry handling, the cards are requested again for the same event id.
     */
    override fun onRetry() {
        super.onRetry()
        executeWhatsUp()
    }

    /**
     * Builds the cards again; the landing calls this when the user comes back to it.
     */
    fun executeWhatsUp() {
        presenterWhatsUp.executeWhatsUp(eventId)
    }

    private fun openWhatsUpItem(item: WhatsUpItem) {
        // The class checks come first, so a Session, Attendee, Announcement or Item is routed by
        // its class whatever its whatsUpType. Only other items fall through to the whatsUpType
        // check, where types other than 5 and 6 do nothing.
        when (item) {
            is Session -> addFragmentToParent(parentBaseContainerId, AgendaDetailToolbarFragment.Builder()
                .agendaSubComponent(getEventLandingSubComponent().createAgendaSubComponent(AgendaModule()))
                .session(item)
                .timezone(timezone)
                .eventId(eventId)
                .build())
            is Attendee -> ProfileDialogFragment.Builder()
                .profile(item.profile)
                .attendeeId(item.id)
                .eventId(eventId)
                .itemClickListener(object : BaseRecyclerAdapter.ItemClickListener<Profile> {
                    // The dialog's own connect action sends a request for the shown profile's user
                    // id, through the same presenter call as the card's call to action.
                    override fun onItemClicked(profile: Profile) {
                        presenterWhatsUp.addConnection(profile.userId)
                    }
                })
                .show()
            is Announcement -> presenterWhatsUp.executeAnnouncementPage(item)
            is Item -> addFragmentToParent(parentBaseContainerId, CustomDetailToolbarFragment.Builder()
                .item(item)
                .timezone(timezone)
                .eventId(eventId)
                .parentBaseContainerId(parentBaseContainerId)
                .build())
            else -> when (item.whatsUpType) {
                // The refer card explains how to refer the app; the welcome card asks for the
                // user's profile.
                5 -> LearnMoreActivity.Builder().start(baseActivity)
                6 -> presenterWhatsUp.openMeWithEdit()
            }
        }
    }

    /*
     * View contract
     */
    override fun goToHome() {
        HomeActivity.Builder()
            .clearTask(true)
            .start(baseActivity)
    }

    /**
     * Example: with three cards, position 1 scrolls to the second card and position 3 is ignored;
     * with no adapter the count is taken as 0.
     */
    override fun goToSelectedPosition(position: Int) {
        // Positions at or past the end of the adapter are ignored.
        if (position < (listadapter?.itemCount ?: 0)) {
            viewBinding.recyclerWhatsUp.smoothScrollToPosition(position)
        }
    }

    /**
     * Uses the timezone passed by the presenter, not this fragment's own field.
     */
    override fun openAnnouncementPage(componentId: Long, timezone: String) {
        AnnouncementActivity.Builder()
            .componentId(componentId)
            .timezone(timezone)
            .start(baseActivity)
    }

    /**
     * Appends eventId and timezone to the base's saved values. On restore, each setter casts the
     * value back to Long or String and writes it to the field.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        return super.willSaveVariables().toMutableList().apply {
            add(VariableHolder(eventId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    eventId = input as Long
                }
            }))
            add(VariableHolder(timezone, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    timezone = input as String
                }
            }))
        }
    }

    /**
     * Values are held until build and then written straight to the new fragment's fields.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, WhatsUpFragment>() {
        private var eventLandingSubComponent: EventLandingSubComponent? = null
        private var eventId: Long = -1
        private var timezone: String = ""

        /**
         * Null is accepted; the fragment then fetches the component itself in
         * getEventLandingSubComponent.
         */
        fun eventHomeSubComponent(eventLandingSubComponent: EventLandingSubComponent?): Builder {
            this.eventLandingSubComponent = eventLandingSubComponent
            return this
        }

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun timezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        override fun initClass(): Class<WhatsUpFragment> {
            return WhatsUpFragment::class.java
        }

        /**
         * Runs the base build first, then copies the three held values onto the instance it
         * returns.
         */
        override fun build(): WhatsUpFragment {
            return super.build().apply {
                this.eventLandingSubComponent = this@Builder.eventLandingSubComponent
                this.eventId = this@Builder.eventId
                this.timezone = this@Builder.timezone
            }
        }
    }
}
