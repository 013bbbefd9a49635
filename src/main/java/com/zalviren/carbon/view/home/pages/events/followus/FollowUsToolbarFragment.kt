/*
 * Hosts the Follow Us screen: a toolbar titled with the component's name, over a child list
 * fragment for that component. Builder.build passes the component id and subcomponent to a new
 * instance. onViewCreated then reads the component from a short-lived Realm for the title and
 * places FollowUsListFragment in frame_follow_us_list. The id is registered in willSaveVariables
 * for restoring. If the subcomponent is missing, the getter fetches it from EventLandingFragment
 * when injection runs.
 */
package com.zalviren.carbon.view.home.pages.events.followus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentFollowUsToolbarBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment
import io.realm.Realm

class FollowUsToolbarFragment : SimpleToolbarFragment<FragmentFollowUsToolbarBinding>() {
    /**
     * Set by the Builder; it may be null, in which case the getter below fills it.
     */
    private var eventLandingSubComponent: EventLandingSubComponent? = null

    /**
     * Stays -1 until the Builder sets it or the saved value is restored.
     */
    private var componentId = -1L

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup, attachToParent: Boolean
    ): FragmentFollowUsToolbarBinding {
        return FragmentFollowUsToolbarBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Lazy getter that caches the subcomponent from EventLandingFragment on first use; the !!
     * depends on that call returning a non-null value.
     */
    private val _eventLandingSubComponent: EventLandingSubComponent
        get() {
            if (eventLandingSubComponent == null) {
                eventLandingSubComponent =
                    EventLandingFragment.getEventLandingSubComponent()
            }
            return eventLandingSubComponent!!
        }

    override fun initBackStackCountLimitOnBackPress(): Int {
        return 1
    }

    override fun initDagger() {
        super.initDagger()
        _eventLandingSubComponent.inject(this)
    }

    override fun initNavigationIconRes(): Int {
        // The back arrow gets its accessibility description before its drawable is returned.
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String {
        // Default title; setUpTitle replaces it with the component's name when the component is
        // found.
        return ResourceHelper.getStringById(R.string.follow_us_title)
    }

    private fun openFollowUsListFragment() {
        // Reads the field, which the getter may have filled during initDagger if the Builder left
        // it null.
        replaceFragment(
            R.id.frame_follow_us_list,
            FollowUsListFragment.Builder().eventLandingSubComponent(
                eventLandingSubComponent
            ).componentId(componentId).build()
        )
    }

    private fun setComponentId(componentId: Long) {
        this.componentId = componentId
    }

    private fun setEventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent?) {
        this.eventLandingSubComponent = eventLandingSubComponent
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set before the child list fragment is added.
        setUpTitle()
        openFollowUsListFragment()
    }

    private fun setUpTitle() {
        // The use block closes the Realm after the lookup; if no component matches the id, the
        // default title stays.
        Realm.getDefaultInstance().use { realm ->
            RealmInteractorImpl.getAndCopyFromRealmById<Component>(
                realm, Component::class.java, componentId
            )?.apply { setToolbarTitle(name) }
        }
    }

    override fun willSaveVariables(): List<VariableHolder> {
        val saveVariableHolders = super.willSaveVariables()
        saveVariableHolders.add(
            VariableHolder(componentId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    componentId = input as Long
                }
            })
        )
        return saveVariableHolders
    }

    /**
     * Holds the values until build, because the fragment's setters are private; build applies both
     * to the instance that CoreBuilder creates.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, FollowUsToolbarFragment>() {
        private var eventLandingSubComponent: EventLandingSubComponent? = null

        private var componentId = -1L

        override fun build(): FollowUsToolbarFragment {
            val followUsToolbarFragment = super.build()
            followUsToolbarFragment.setEventLandingSubComponent(
                eventLandingSubComponent
            )
            followUsToolbarFragment.setComponentId(componentId)
            return followUsToolbarFragment
        }

        override fun initClass(): Class<FollowUsToolbarFragment> {
            return FollowUsToolbarFragment::class.java
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun eventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent?): Builder {
            this.eventLandingSubComponent = eventLandingSubComponent
            return this
        }
    }
}
