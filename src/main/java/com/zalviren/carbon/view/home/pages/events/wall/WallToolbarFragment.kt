/*
 * Toolbar fragment of the wall screen that embeds the wall list and opens post creation. The
 * Builder sets the arguments through private setters after super.build(). onViewCreated then
 * titles the toolbar from the Realm Component with componentId, fills the post hint with the
 * profile's first name, and places a WallListFragment in frame_wall_list with the same ids. Both
 * initDagger and the create-post listener go through one lazily created WallListSubComponent, so
 * injection and post creation share a single instance per fragment.
 */
package com.zalviren.carbon.view.home.pages.events.wall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent
import com.zalviren.carbon.databinding.FragmentWallToolbarBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import io.realm.Realm

class WallToolbarFragment : BaseToolbarFragment<FragmentWallToolbarBinding, WallToolbarView, WallToolbarPresenter>(), WallToolbarView {

    private var eventLandingSubComponent: EventLandingSubComponent? = null
    private var wallListSubComponent: WallListSubComponent? = null
    private var wallListFragment: WallListFragment? = null

    private var componentId = -1L
    private var timezone: String = ""
    private var eventId: Long = -1L

    /**
     * Falls back to EventLandingFragment's static getter when the Builder passed null, or after
     * recreation, because this field is not saved. The `!!` throws if that getter also gives null.
     */
    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent()
        }
        return eventLandingSubComponent!!
    }

    /**
     * Built once per fragment from the event-landing subcomponent with a fresh WallListModule. It
     * is then reused by initDagger and by every create-post click.
     */
    private fun getWallListSubComponent(): WallListSubComponent {
        if (wallListSubComponent == null) {
            wallListSubComponent = getEventLandingSubComponent().createWallListSubComponent(WallListModule())
        }
        return wallListSubComponent!!
    }

    protected fun setEventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent?) {
        this.eventLandingSubComponent = eventLandingSubComponent
    }

    private fun setComponentId(componentId: Long) {
        this.componentId = componentId
    }

    private fun setTimezone(timezone: String) {
        this.timezone = timezone
    }

    private fun setEventId(eventId: Long) {
        this.eventId = eventId
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean) =
            FragmentWallToolbarBinding.inflate(inflater, container, attachToParent)

    protected override fun initPresenter(): WallToolbarPresenter {
        return WallToolbarPresenterImpl()
    }

    /**
     * Injection goes through the lazy getter, so this is where both subcomponents are first
     * created if the Builder did not supply one.
     */
    protected override fun initDagger() {
        super.initDagger()
        getWallListSubComponent().inject(this)
    }

    override fun initBaseView(): WallToolbarView {
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpTitle()
        // Without a current profile, the hint is left as it was.
        val profile = SessionManager.getCurrentProfile()
        if (profile != null) {
            viewBinding.editCreatePost.hint =
                    ResourceHelper.getStringById(R.string.what_is_on_your_mind, profile.firstName)
        }
        // This passes the raw field, not the lazy getter, so the list gets null if no subcomponent
        // was supplied or the fragment was recreated.
        wallListFragment = WallListFragment.Builder()
                .parentBaseContainerId(R.id.frame_wall_toolbar_outer)
                .eventLandingSubComponent(eventLandingSubComponent)
                .isInsider(true)
                .componentId(componentId)
                .timezone(timezone)
                .eventId(eventId)
                .build()
        replaceFragment(R.id.frame_wall_list, wallListFragment!!)
        // The row and the edit field share one listener, so tapping either one opens the same
        // post-create screen.
        viewBinding.relativeCreatePost.setOnClickListener(createPostClickListener)
        viewBinding.editCreatePost.setOnClickListener(createPostClickListener)
    }

    override fun initToolbarTitle(): String {
        return ResourceHelper.getStringById(R.string.wall_title)
    }

    override fun initNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initBackStackCountLimitOnBackPress(): Int {
        return 1
    }

    /**
     * After the base handling, the click is forwarded to the activity's back press.
     */
    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    private fun setUpTitle() {
        // `use` closes the Realm instance when the block ends, including on an exception. If no
        // Component has this componentId (for example the -1 fallback), the title is left
        // unchanged.
        Realm.getDefaultInstance().use { realm ->
            val component = RealmInteractorImpl.getAndCopyFromRealmById(
                    realm, Component::class.java, componentId)
            if (component != null) {
                setToolbarTitle(component.name)
            }
        }
    }

    // Keeps the screen arguments across state restoration
    override fun willSaveVariables(): List<VariableHolder> {
        // Only the three argument values are registered. The subcomponents are rebuilt lazily
        // after restoration.
        val modifiableVariables = super.willSaveVariables()!!
        modifiableVariables.addVariable(componentId) { componentId = it }
        modifiableVariables.addVariable(timezone) { timezone = it }
        modifiableVariables.addVariable(eventId) { eventId = it }
        return modifiableVariables
    }

    /**
     * Each click builds a new PostCreateToolbarFragment and adds it to the outer frame, passing
     * the shared list subcomponent, eventId and componentId but not timezone.
     */
    val createPostClickListener = View.OnClickListener { view ->
        Logger.d(TAG, "onRelativeCreatePostClick() called")
        addFragment(R.id.frame_wall_toolbar_outer, PostCreateToolbarFragment.Builder()
                .wallListSubComponent(getWallListSubComponent())
                .eventId(eventId)
                .componentId(componentId)
                .build())
    }

    class Builder : BaseFragment.CoreBuilder<Builder, WallToolbarFragment>() {

        private var eventLandingSubComponent: EventLandingSubComponent? = null
        private var componentId = -1L
        private var timezone: String = ""
        private var eventId = -1L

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

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        /**
         * The values go straight into fields of the new instance rather than into an arguments
         * bundle. They persist only through willSaveVariables, and eventLandingSubComponent does
         * not persist at all.
         */
        public override fun build(): WallToolbarFragment {
            val fragment = super.build()
            fragment.setEventLandingSubComponent(eventLandingSubComponent)
            fragment.setComponentId(componentId)
            fragment.setTimezone(timezone)
            fragment.setEventId(eventId)
            return fragment
        }

        override fun initClass() = WallToolbarFragment::class.java
    }
}
