/*
 * Shows the paginated wall of posts for one event and turns taps on those posts into presenter
 * calls or new screens. The Builder sets eventId, componentId, timezone and an optional landing
 * subcomponent on a new instance. initDagger then resolves the subcomponent chain and injects the
 * presenter and telemetry, and onViewCreated asks the presenter for the first posts. The adapter's
 * five listeners send taps to post detail, like toggling, an options sheet or the poster's
 * profile. continueWithProfile and checkAction pick the action from the profile's flags, and the
 * screen arguments are kept across state restoration through willSaveVariables.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent
import com.zalviren.carbon.databinding.FragmentWallListBinding
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.manager.dialog.CarbonDialogManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.wall.list.adapter.WallPostAdapter
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.builder.BottomSheetBuilder
import com.drarerex.frame.provider.helper.EndlessScrollListener
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * Display a list of posts.
 */
class WallListFragment :
    BasePaginatedListFragment<FragmentWallListBinding, Post, RecyclerView, WallPostAdapter, WallListView, WallListPresenter>(),
    WallListView {

    /**
     * Returned by initPresenter, so it has to be injected by initDagger before the base class asks
     * for the presenter.
     */
    @Inject
    internal lateinit var presenterWallList: WallListPresenter

    /**
     * Records post clicks in openPostDetail and attendee clicks in continueWithProfile.
     */
    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    /**
     * Set by the Builder when the caller has one; otherwise getEventLandingSubComponent fetches it
     * from EventLandingFragment on first use and caches it here.
     */
    private var eventLandingSubComponent: EventLandingSubComponent? = null
    /**
     * Created once from the landing subcomponent and also handed to the post detail screen in
     * openPostDetail.
     */
    private var wallListSubComponent: WallListSubComponent? = null

    // passed to the presenter together with eventId when loading the posts
    private var componentId: Long = -1L

    // used for initRecyclerAdapter()
    private var timezone: String = ""

    /**
     * Stays -1 unless the Builder sets it; checkAction only looks up the attendee item when this
     * is above zero.
     */
    private var eventId: Long = -1L

    /**
     * The fragment is itself the WallListView the presenter reports back to.
     */
    override fun initBaseView(): WallListView = this

    // ================================================================
    //                           BasePaginatedListFragment
    // ================================================================

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentWallListBinding = FragmentWallListBinding.inflate(inflater, container, attachToParent)

    /**
     * Hands over the injected instance rather than building one, so it depends on initDagger
     * having run.
     */
    override fun initPresenter(): WallListPresenter = presenterWallList

    /**
     * Reuses the base class's listener, which drives loading of further pages as the list scrolls.
     */
    override fun initEndlessScrollListener(): EndlessScrollListener = simpleEndlessScrollListener

    /**
     * Paginated items are shown in the binding's wall list RecyclerView.
     */
    override fun initRecyclerView(): RecyclerView = viewBinding.recyclerWallList

    /**
     * Configures the empty-state view with the wall-specific no-data text.
     */
    override fun initMultiStateLayout(): MultiStateFrameLayout = viewBinding.multiStateFrameLayoutWallList.apply {
        setNoDataIcon(-1)
        setNoDataText(R.string.wall_no_data)
    }

    /**
     * Pull-to-refresh ends up in onRefresh below.
     */
    override fun initSwipeRefreshLayout(): SwipeRefreshLayout = viewBinding.swipeRefreshWallList

    /**
     * The listeners are positional arguments in this order: whole item, like, comment, options,
     * poster; swapping two would route taps to the wrong action. Timezone is read here, so it must
     * be set before the adapter is created.
     */
    override fun initRecyclerAdapter(): WallPostAdapter = WallPostAdapter(
        timezone,
        object : BaseRecyclerAdapter.ItemClickListener<Post> {
            override fun onItemClicked(post: Post) {
                Logger.d(TAG, "onItemClicked() called with: post = [$post]")
                // A tap on the post body opens detail without focusing the comment input.
                openPostDetail(post, false)
            }
        },
        object : BaseRecyclerAdapter.ItemClickListener<Post> {
            override fun onItemClicked(post: Post) {
                Logger.d(TAG, "onItemClicked() likeClicked called with: post = [$post]")
                // The presenter toggles the like state of this post.
                presenter.updateLikeStatus(post)
            }
        },
        object : BaseRecyclerAdapter.ItemClickListener<Post> {
            override fun onItemClicked(post: Post) {
                Logger.d(TAG, "onItemClicked() commentClicked called with: post = [$post]")
                // Same detail screen as the item tap, but with the comment input focused.
                openPostDetail(post, true)
            }
        },
        object : BaseRecyclerAdapter.ItemClickListener<Post> {
            override fun onItemClicked(post: Post) {
                Logger.d(TAG, "onItemClicked() optionsClicked called with: post = [$post]")
                // Posts without a profile show no options sheet.
                post.profile?.let { profile ->
                    val builder = BottomSheetBuilder()
                    // Own posts get a delete action; anyone else's get a report action.
                    if (profile.isMyself) {
                        builder.setActionItemTextResId(R.string.delete_post)
                            .setActionOnClick { presenter.deletePost(post) }
                    } else {
                        builder.setActionItemTextResId(R.string.report_post)
                            .setActionOnClick { presenter.reportPost(post) }
                    }
                    // Commits the first item before the same builder is reconfigured for the
                    // cancel row; setting the cancel text earlier would overwrite the delete or
                    // report item.
                    builder.addActionItem()
                    // The sheet ends with a red cancel row that only logs the click.
                    dialogManager.showBottomSheetDialog(
                        builder.setActionItemTextResId(R.string.cancel)
                            .setActionItemTextColorResId(android.R.color.holo_red_light)
                            .setActionOnClick { v -> Logger.d(TAG, "onClick() cancel called with: v = [$v]") }
                            .addActionItem()
                    )
                }
            }
        },
        object : BaseRecyclerAdapter.ItemClickListener<Post> {
            override fun onItemClicked(post: Post) {
                Logger.d(TAG, "onItemClicked() posterUserClicked called with: post = [$post]")
                // Hands the poster's profile to the profile flow; a null profile is ignored there.
                continueWithProfile(post, post.profile)
            }
        },
    )

    /**
     * No divider or spacing decoration is added between posts.
     */
    override fun initItemDecoration(): RecyclerView.ItemDecoration? = null

    // ================================================================
    //                           Initializations
    // ================================================================

    override fun initDagger() {
        // Base injection runs first, then this fragment is injected from the wall list
        // subcomponent.
        super.initDagger()
        getWallListSubComponent().inject(this)
    }

    // ================================================================
    //                           Lifecycle
    // ================================================================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the first posts using the ids set by the Builder or restored from saved state.
        presenter.executeWallPostList(eventId, componentId)
        // Wires the "load new posts" banner once the view exists.
        setOnClickLoadNewItems()
    }

    // Keeps the screen arguments across state restoration; the subcomponent is looked up again
    override fun willSaveVariables(): MutableList<VariableHolder> {
        // Each addVariable pairs a value with a setter that writes the restored value back into
        // the field.
        val variableHolders = super.willSaveVariables()
        variableHolders.addVariable(componentId) { componentId = it }
        variableHolders.addVariable(timezone) { timezone = it }
        variableHolders.addVariable(eventId) { eventId = it }
        return variableHolders
    }

    // ================================================================
    //                           SwipeRefreshLayout
    // ================================================================

    override fun onRefresh() {
        super.onRefresh()
        // The banner is hidden because a refresh already fetches the newest posts.
        updateLoadNewItemsVisibility(false)
        presenter.refresh()
    }

    // ================================================================
    //                           Dagger Component
    // ================================================================

    private fun getEventLandingSubComponent(): EventLandingSubComponent =
        eventLandingSubComponent ?: EventLandingFragment.getEventLandingSubComponent().also {
            // Cached so every later lookup returns the same instance.
            eventLandingSubComponent = it
        }

    /**
     * Created lazily on first use and cached; injection and openPostDetail both read the cached
     * field.
     */
    private fun getWallListSubComponent(): WallListSubComponent =
        wallListSubComponent
            ?: getEventLandingSubComponent()
                .createWallListSubComponent(WallListModule())
                .also { wallListSubComponent = it }

    // ================================================================
    //                           WallListView
    // ================================================================

    override fun openPostDetail(post: Post, focusCommentInput: Boolean) {
        Logger.d(
            TAG,
            "openPostDetail() called with: post = [$post], focusCommentInput = [$focusCommentInput]"
        )

        // telemetry - post click
        telemetry.trackPostClick(post)

        // The detail screen goes into the parent container and gets this screen's subcomponent,
        // timezone and eventId.
        addFragmentToParent(
            parentBaseContainerId,
            WallPostDetailToolbarFragment.Builder()
                .wallListSubComponent(wallListSubComponent)
                .post(post)
                .timezone(timezone)
                .isFocusCommentEditText(focusCommentInput)
                .eventId(eventId)
                .build()
        )
    }

    /**
     * Synchronized on the fragment, so concurrent show and hide calls on the banner run one at a
     * time.
     */
    @Synchronized
    override fun updateLoadNewItemsVisibility(isVisible: Boolean) {
        ViewUtils.setNewVisibility(viewBinding.textLoadNewPosts, isVisible)
    }

    @Synchronized
    private fun setOnClickLoadNewItems() {
        // Tapping the banner hides it and runs the same refresh as a swipe.
        viewBinding.textLoadNewPosts.setOnClickListener {
            updateLoadNewItemsVisibility(false)
            onRefresh()
        }
    }

    fun continueWithProfile(inputPost: Post, inputProfile: Profile?) {
        Logger.d(
            TAG,
            "continueWithUser() called with: inputPost = [$inputPost], inputProfile = [$inputProfile]"
        )
        // Null or unknown profiles do nothing and log no telemetry.
        inputProfile?.takeIf { !it.isUnknown }?.let { profile ->
            val attendeeId = inputPost.attendeeId

            // telemetry - attendee click
            telemetry.trackAttendeeClick(eventId, attendeeId)

            // Checked in order: a friend opens the connection detail, your own profile goes
            // straight to checkAction, and anyone else gets a profile dialog whose action button
            // also calls checkAction.
            when {
                profile.isFriend -> openConnectionDetail(profile.connection)
                profile.isMyself -> checkAction(profile, attendeeId)
                else -> ProfileDialogFragment.Builder()
                    .profile(profile)
                    .attendeeId(attendeeId)
                    .eventId(eventId)
                    .itemClickListener(object : BaseRecyclerAdapter.ItemClickListener<Profile> {
                        override fun onItemClicked(profile: Profile) {
                            Logger.d(TAG, "onItemClicked() called with: profile = [$profile]")
                            checkAction(profile, attendeeId)
                        }
                    })
                    .show()
            }
        }
    }

    /**
     * Chooses one connection action from the profile flags and this event's attendee record; the
     * first matching branch wins.
     */
    private fun checkAction(attendeeProfile: Profile, attendeeId: Long) {
        Logger.d(TAG, "checkAction() called with: attendeeProfile = [$attendeeProfile]")
        // Hides the keyboard before a screen change or dialog.
        KeyboardUtils.hideSoftKeyboard(baseActivity)

        // With eventId at its -1 default the lookup is skipped, so the active-attendee branch
        // cannot match and a non-connected profile falls through to the contact dialog.
        val eventAttendeeItem =
            if (eventId > 0) AttendeeHelper.getEventAttendeeItem(eventId, attendeeProfile.id) else null

        when {

            // MYSELF click item
            attendeeProfile.isMyself -> {
                // Your own profile opens your profile for editing.
                presenter.openMeWithEdit()
            }

            // friend, or a pending request sent by myself: remove the connection
            attendeeProfile.isFriend || (attendeeProfile.isPending && attendeeProfile.isSourceMyself) -> {
                // For example, a pending request that you sent is withdrawn here, while a pending
                // request sent by the other user does not match this branch.
                presenter.removeConnection(attendeeProfile.userId)
            }

            // active attendee of this event: send a connection request
            eventAttendeeItem != null && eventAttendeeItem.isActive -> {
                // An active attendee with no connection gets a connection request.
                presenter.addConnection(attendeeProfile.userId)
            }

            else -> {
                (dialogManager as CarbonDialogManager).showContactAttendeeDialog(attendeeProfile.firstName) { input ->
                    Logger.d(TAG, "OnEditTextInputPost() called with: input = [$input]")
                    // Only a non-empty message is sent; empty input shows an error snackbar.
                    if (TextUtilsFrame.isNotEmpty(input)) {
                        presenter.contactAttendee(eventId, attendeeId, input)
                    } else {
                        showSnackbarError(R.string.contact_no_input_error)
                    }
                }
            }
        }
    }

    private fun openConnectionDetail(connection: Connection?) {
        Logger.d(TAG, "openConnectionDetail() called with: connection = [$connection]")
        // A friend without a connection object shows a retry error instead of opening a screen.
        if (connection != null) {
            addFragmentToParent(
                parentBaseContainerId,
                ConnectionDetailToolbarFragment.Builder()
                    .parentBaseContainerId(parentBaseContainerId)
                    .connectionId(connection.id)
                    .timezone(timezone)
                    .build()
            )
        } else {
            Logger.e(TAG, "openConnectionDetail: connection is null")
            showSnackbarError(R.string.please_try_again)
        }
    }

    override fun goToHome() {
        // Restarts HomeActivity with the task cleared.
        HomeActivity.Builder()
            .clearTask(true)
            .start(baseActivity)
    }

    // ================================================================
    //                           Builder
    // ================================================================

    class Builder : BaseFragment.CoreBuilder<Builder, WallListFragment>() {

        /**
         * Mirrors the fragment's fields; build copies these values onto the new instance.
         */
        private var componentId: Long = -1L

        // used for initRecyclerAdapter()
        private var timezone: String = ""

        private var eventId: Long = -1L

        /**
         * Optional; when it is null, the fragment fetches the landing subcomponent itself.
         */
        private var eventLandingSubComponent: EventLandingSubComponent? = null

        fun componentId(componentId: Long) = apply { this.componentId = componentId }

        fun timezone(timezone: String) = apply { this.timezone = timezone }

        fun eventId(eventId: Long) = apply { this.eventId = eventId }

        fun eventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent?) =
            apply { this.eventLandingSubComponent = eventLandingSubComponent }

        override fun initClass(): Class<WallListFragment> = WallListFragment::class.java

        /**
         * Values are copied after the base build creates the fragment, so they are present before
         * initDagger and onViewCreated run.
         */
        override fun build(): WallListFragment = super.build().also { fragment ->
            // dagger
            fragment.eventLandingSubComponent = eventLandingSubComponent

            fragment.componentId = componentId
            fragment.timezone = timezone
            fragment.eventId = eventId
        }
    }
}
