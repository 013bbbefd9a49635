/*
 * Shows the people who liked a wall post in a toolbar screen, with the like count as the toolbar
 * title. The nested Builder gathers the sub-component, the timezone and the event, component and
 * post ids, and build() copies them onto a new fragment. When the view is created, onViewCreated
 * passes these values to a LikerListFragment and places it in the liker list frame. That
 * fragment's integer callback then replaces the title, which starts empty. Tapping the navigation
 * icon calls super and then triggers an activity back press.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent
import com.zalviren.carbon.databinding.FragmentLikerToolbarBinding
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment

class LikerListToolbarFragment : SimpleToolbarFragment<FragmentLikerToolbarBinding>() {
    /**
     * Passed unchanged to the liker list, so if the builder never supplied one, that fragment
     * receives null.
     */
    private var wallPostDetailSubComponent: WallPostDetailSubComponent? = null

    private var timezone: String = ""
    /**
     * -1 is the value left when the builder never sets an id, and it is forwarded to the liker
     * list as is.
     */
    private var eventId: Long = -1
    private var componentId: Long = -1
    private var postId: Long = -1

    override fun inflateBindingView(
        inflater: LayoutInflater, container: ViewGroup,
        attachToParent: Boolean
    ): FragmentLikerToolbarBinding {
        return FragmentLikerToolbarBinding.inflate(inflater, container, attachToParent)
    }

    override fun initBackStackCountLimitOnBackPress(): Int {
        return 1
    }

    override fun initNavigationIconRes(): Int {
        // Sets the back button's accessibility label as a side step while the icon resource is
        // returned.
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String {
        // The title stays blank until the liker list reports a count through the callback set up
        // in onViewCreated.
        return ""
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // the liker list reports the like count, which becomes the toolbar title
        val likerListFragment = LikerListFragment.Builder()
            .parentBaseContainerId(R.id.frame_liker_toolbar_outer)
            .wallPostDetailSubComponent(wallPostDetailSubComponent)
            .eventId(eventId)
            .componentId(componentId)
            .postId(postId)
            .isInsider(true)
            .timezone(timezone)
            .onAsyncSetter(object : OnAsyncSetter<Int>() {
                // Receives the like count, for example 3, and passes that value to wall_like_count
                // twice: once as the plural quantity and once as the format argument.
                override fun onIntegerResult(input: Int) {
                    Logger.d(TAG, "onIntegerResult() called with: input = [$input]")
                    setToolbarTitle(
                        ResourceHelper.getQuantityString(
                            R.plurals.wall_like_count,
                            input, input
                        )
                    )
                }
            })
            .build()

        // The list goes into frame_liker_list, while parentBaseContainerId above names
        // frame_liker_toolbar_outer for the child fragment.
        replaceFragment(R.id.frame_liker_list, likerListFragment)
    }

    class Builder : BaseFragment.CoreBuilder<Builder, LikerListToolbarFragment>() {
        private var wallPostDetailSubComponent: WallPostDetailSubComponent? = null

        private var timezone: String = ""
        private var eventId: Long = -1
        private var componentId: Long = -1
        private var postId: Long = -1

        /**
         * Each builder value is copied onto the fragment here; unset values keep their defaults of
         * null, an empty string or -1.
         */
        override fun build(): LikerListToolbarFragment {
            // super.build() creates the instance from initClass(). The values must be copied
            // before the view exists, because onViewCreated reads them.
            val fragment = super.build()!!

            fragment.setWallPostDetailSubComponent(wallPostDetailSubComponent)
            fragment.setTimezone(timezone)
            fragment.eventId = eventId
            fragment.setComponentId(componentId)
            fragment.setPostId(postId)

            return fragment
        }

        fun wallPostDetailSubComponent(wallPostDetailSubComponent: WallPostDetailSubComponent?): Builder {
            this.wallPostDetailSubComponent = wallPostDetailSubComponent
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

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun postId(postId: Long): Builder {
            this.postId = postId
            return this
        }

        override fun initClass(): Class<LikerListToolbarFragment> {
            return LikerListToolbarFragment::class.java
        }
    }

    private fun setWallPostDetailSubComponent(wallPostDetailSubComponent: WallPostDetailSubComponent?) {
        this.wallPostDetailSubComponent = wallPostDetailSubComponent
    }

    private fun setTimezone(timezone: String) {
        this.timezone = timezone
    }

    private fun setComponentId(componentId: Long) {
        this.componentId = componentId
    }

    private fun setPostId(postId: Long) {
        this.postId = postId
    }
}
