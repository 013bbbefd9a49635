/*
 * Shows a component's list of social accounts and opens the tapped account's link. Dagger
 * injection uses a follow-us subcomponent created from the event landing subcomponent, which comes
 * from the Builder or, failing that, from EventLandingFragment. The component id set by the
 * Builder is sent to the presenter's executeFollowUsList when the view is created and again on
 * retry. The base list fragment drives the multi-state layout and recycler view returned here, and
 * the empty state shows a text naming the component.
 */
package com.zalviren.carbon.view.home.pages.events.followus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListModule
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentFollowUsListBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.followus.adapter.FollowUsAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class FollowUsListFragment
    : BaseListFragment<FragmentFollowUsListBinding, SocialAccount, RecyclerView, FollowUsAdapter, FollowUsListView, FollowUsListPresenter>(),
    FollowUsListView {
    @Inject
    internal lateinit var presenterFollowUsList: FollowUsListPresenter

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    private var eventLandingSubComponent: EventLandingSubComponent? = null
    // Keeps -1 unless the Builder's componentId is called, and is passed to the presenter
    // unchanged.
    private var componentId: Long = -1

    protected override fun initBaseView(): FollowUsListView? {
        return this
    }

    protected override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentFollowUsListBinding {
        return FragmentFollowUsListBinding.inflate(inflater, container, attachToParent)
    }

    protected override fun initPresenter(): FollowUsListPresenter? {
        return presenterFollowUsList
    }

    protected override fun initRecyclerAdapter(): FollowUsAdapter {
        return FollowUsAdapter(object : BaseRecyclerAdapter.ItemClickListener<SocialAccount> {
            // A tap is tracked in telemetry first; then the URL built from the account's type id
            // and detail is opened from the base activity.
            override fun onItemClicked(socialAccount: SocialAccount) {
                Logger.d(TAG, "onItemClicked() called with: item = [$socialAccount]")
                telemetry.trackSocialAccountClick(socialAccount)
                OpenUriProvider.openActionView(
                    baseActivity,
                    AccountHelper.getListItemOpenUrl(
                        socialAccount.getTypeId(),
                        socialAccount.getDetail(),
                        true
                    )
                )
            }
        })
    }

    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        // Falls back to the static landing subcomponent only when the Builder supplied none; the
        // !! throws if that also yields null.
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent()
        }
        return eventLandingSubComponent!!
    }

    private fun setComponentId(componentId: Long) {
        this.componentId = componentId
    }

    override fun initDagger() {
        super.initDagger()
        // Must run before initPresenter, which reads the lateinit presenter field that only this
        // injection sets; reading it earlier throws.
        getEventLandingSubComponent()
            .createFollowUsListSubComponent(FollowUsListModule())
            .inject(this)
    }

    protected override fun initMultiStateLayout(): MultiStateFrameLayout? {
        return viewBinding.multiStateFrameLayoutFollowUsList
    }

    protected override fun initRecyclerView(): RecyclerView? {
        return viewBinding.recyclerFollowUsList
    }

    public override fun onRetry() {
        super.onRetry()
        // Retry reloads using the same stored component id.
        presenter.executeFollowUsList(componentId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view creation triggers a fresh load, so a view rebuilt from the back stack fetches
        // the list again.
        presenter.executeFollowUsList(componentId)
    }

    override fun setNoDataText(component: Component) {
        Logger.d(TAG, "setNoDataText() called with: component = [$component]")
        // Passes RecyclerView.NO_POSITION, which is -1, as the icon value rather than a drawable
        // resource id.
        multiStateFrameLayout.setNoDataIcon(RecyclerView.NO_POSITION)
        // The message is the global no-data string formatted with the component's name.
        multiStateFrameLayout.setNoDataText(
            ResourceHelper.getStringById(
                R.string.no_data_text_global,
                component.name
            )
        )
    }

    class Builder : BaseFragment.CoreBuilder<Builder, FollowUsListFragment>() {
        private var eventLandingSubComponent: EventLandingSubComponent? = null

        private var componentId = -1L
        /**
         * Copies the subcomponent and id onto the fresh fragment as fields, not arguments, so a
         * fragment the system recreates falls back to EventLandingFragment's subcomponent and an
         * id of -1.
         */
        override fun build(): FollowUsListFragment {
            val followUsListFragment: FollowUsListFragment = super.build()!!
            followUsListFragment.eventLandingSubComponent = eventLandingSubComponent
            followUsListFragment.setComponentId(componentId)
            return followUsListFragment
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun eventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent?): Builder {
            this.eventLandingSubComponent = eventLandingSubComponent
            return this
        }

        protected override fun initClass(): Class<FollowUsListFragment> {
            return FollowUsListFragment::class.java
        }
    }
}
