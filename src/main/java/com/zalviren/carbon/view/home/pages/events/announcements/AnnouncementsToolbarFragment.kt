/*
 * Toolbar fragment for one component's announcements: it sets the toolbar title to the component's
 * name and loads AnnouncementListFragment into a child frame. The Builder copies the subcomponent,
 * component id and timezone into the new fragment. willSaveVariables keeps the id and timezone
 * across a state restore, but not the subcomponent. getEventLandingSubComponent refetches the
 * subcomponent from EventLandingFragment and caches it when the field is null. onViewCreated sets
 * the title first and then replaces the list fragment, passing these values on.
 */
package com.zalviren.carbon.view.home.pages.events.announcements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentAnnouncementsToolbarBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment

import io.realm.Realm

@StabilityInferred(parameters = 0)
class AnnouncementsToolbarFragment : SimpleToolbarFragment<FragmentAnnouncementsToolbarBinding>() {

    /**
     * Null when the builder got none or after a restore, because it is not saved;
     * getEventLandingSubComponent fills it on demand.
     */
    private var eventLandingSubComponent: EventLandingSubComponent? = null
    private var componentId: Long = -1
    /**
     * Not used here except to pass it unchanged to the list fragment.
     */
    private var timezone: String = ""

    override fun initDagger() {
        super.initDagger()
        // Resolving the subcomponent here also caches it, so once this has run, the field passed
        // to the list fragment is set.
        getEventLandingSubComponent().inject(this)
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentAnnouncementsToolbarBinding {
        return FragmentAnnouncementsToolbarBinding.inflate(inflater, container, attachToParent)
    }

    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        // The cached value is reused; otherwise it is fetched from EventLandingFragment and
        // stored.
        return eventLandingSubComponent
                ?: EventLandingFragment.getEventLandingSubComponent().also { eventLandingSubComponent = it }
    }

    private fun openAnnouncementListFragment() {
        // Replaces whatever fragment is in frame_announcement_list and gives the outer toolbar
        // frame as the list's parent container.
        replaceFragment(R.id.frame_announcement_list, AnnouncementListFragment.Builder()
                .parentBaseContainerId(R.id.frame_announcement_toolbar_outer)
                .eventLandingSubComponent(eventLandingSubComponent)
                .componentId(componentId)
                .timezone(timezone)
                .build())
    }

    private fun setUpTitle(): Component? {
        // use closes the Realm after the lookup, and the copied Component stays readable after
        // that. If no row matches the id, for example -1, the result is null and the title is not
        // changed.
        return Realm.getDefaultInstance().use {
            RealmInteractorImpl.getAndCopyFromRealmById(it, Component::class.java, componentId)?.apply {
                setToolbarTitle(name)
            }
        }
    }

    override fun initToolbarTitle(): String {
        return ResourceHelper.getStringById(R.string.announcements_title)
    }

    override fun initBackStackCountLimitOnBackPress(): Int {
        return 1
    }

    override fun initNavigationIconRes(): Int {
        // The back description is set as a side effect of supplying the icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        // The base navigation handling runs first, then the activity back press.
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The returned Component is ignored; only the title change matters here.
        setUpTitle()
        openAnnouncementListFragment()
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        // The !! assumes the base returns a list; if it returned null, this would throw.
        val variableHolders = super.willSaveVariables()!!

        variableHolders.apply {
            // Each value is saved with a setter that writes it back on restore.
            addVariable(componentId) { componentId = it }
            addVariable(timezone) { timezone = it }
        }

        return variableHolders
    }

    @StabilityInferred(parameters = 0)
    class Builder : BaseFragment.CoreBuilder<Builder, AnnouncementsToolbarFragment>() {

        private var eventLandingSubComponent: EventLandingSubComponent? = null
        /**
         * Defaults of -1 and empty are passed through when the caller skips those setters.
         */
        private var componentId: Long = -1
        private var timezone: String = ""

        override fun initClass(): Class<AnnouncementsToolbarFragment> {
            return AnnouncementsToolbarFragment::class.java
        }

        /**
         * The base creates the instance, then the builder's values are copied in; for example,
         * componentId(42) yields a fragment whose componentId is 42.
         */
        override fun build(): AnnouncementsToolbarFragment {
            return super.build()!!.apply {
                this.eventLandingSubComponent = this@Builder.eventLandingSubComponent
                this.componentId = this@Builder.componentId
                this.timezone = this@Builder.timezone
            }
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
