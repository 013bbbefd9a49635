/*
 * Shows the comments of one wall post as a paginated RecyclerView list and passes user actions to
 * an injected presenter. The Builder copies the event, component and post ids, the timezone, an
 * optional subcomponent, a comment list and a host-owned "load new items" label into the fragment.
 * onViewCreated attaches swipe handling and asks the presenter to load comments for those ids.
 * Tapping a comment opens connection details for a friend or a profile dialog for anyone else; the
 * dialog's action goes through checkAction. The ids and timezone are registered in
 * willSaveVariables, each with a setter that writes the value back.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent
import com.zalviren.carbon.databinding.FragmentCommentListBinding
import com.zalviren.carbon.model.entity.Comment
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.manager.dialog.CarbonDialogManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.wall.comment.adapter.CommentAdapter
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.EndlessScrollListener
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperCallback
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class CommentListFragment : BasePaginatedListFragment<FragmentCommentListBinding, Comment, RecyclerView,
        CommentAdapter, CommentListView, CommentListPresenter>(), CommentListView {

    @Inject
    internal lateinit var presenterCommentList: CommentListPresenter

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener
    private var textLoadNewItems: TextView? = null

    private var wallPostDetailSubComponent: WallPostDetailSubComponent? = null
    /**
     * Backing list handed to CommentAdapter in initRecyclerAdapter; the Builder can replace it
     * with a list supplied by the caller.
     */
    private var commentList = arrayListOf<Comment>()
    private var timezone = ""
    /**
     * -1 marks an unset id; checkAction looks up attendee data only when eventId is above 0.
     */
    private var eventId = -1L
    private var componentId = -1L
    private var postId = -1L

    /**
     * The first read builds the chain event landing, wall list, post detail, which needs
     * EventLandingFragment's subcomponent to exist by then; a subcomponent set by the Builder is
     * used as it is.
     */
    private val wallPostDetailComponent: WallPostDetailSubComponent
        get() {
            if (wallPostDetailSubComponent == null) {
                wallPostDetailSubComponent = EventLandingFragment
                        .getEventLandingSubComponent()
                        .createWallListSubComponent(WallListModule())
                        .createWallPostDetailSubComponent(WallPostDetailModule())
            }
            return wallPostDetailSubComponent as WallPostDetailSubComponent
        }

    override fun initBaseView(): CommentListView = this

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentCommentListBinding =
            FragmentCommentListBinding.inflate(inflater, container, attachToParent)

    override fun initPresenter(): CommentListPresenter = presenterCommentList

    /**
     * The adapter receives a tap listener, the timezone as it is when the adapter is created, and
     * a listener for swipe dismissals.
     */
    override fun initRecyclerAdapter(): CommentAdapter = CommentAdapter(commentList,
            object : BaseRecyclerAdapter.ItemClickListener<Comment> {
                override fun onItemClicked(comment: Comment) {
                    Logger.d(TAG, "onItemClicked() called with: comment = [$comment]")
                    val attendeeId = comment.attendeeId
                    // The attendee click is tracked before the code chooses where to navigate.
                    telemetry.trackAttendeeClick(eventId, attendeeId)
                    val profile = comment.profile
                    val connection = profile.connection
                    // Only a connection marked as a friend opens the full detail screen; a missing
                    // connection or a non-friend leads to the profile dialog.
                    if (connection != null && connection.isFriend) {
                        openConnectionDetail(connection.id)
                    } else {
                        ProfileDialogFragment.Builder()
                                .profile(profile)
                                .attendeeId(attendeeId)
                                .eventId(eventId)
                                .itemClickListener(object : BaseRecyclerAdapter.ItemClickListener<Profile> {
                                    override fun onItemClicked(item: Profile) {
                                        Logger.d(TAG, "onItemClicked() called with: profile = [$item]")
                                        // The action uses the comment's own profile and attendee
                                        // id, not the profile passed to this listener.
                                        checkAction(profile, attendeeId)
                                    }
                                })
                                .show()
                    }
                }
            }, timezone,
            // Swiping a comment away deletes it
            object : BaseRecyclerAdapter.ItemClickListener<Comment> {
                override fun onItemClicked(item: Comment) {
                    Logger.d(TAG, "onItemClicked() itemDismiss called with: item = [$item]")
                    // The presenter gets the current eventId together with the whole swiped
                    // comment.
                    presenter.deleteComment(eventId, item)
                }
            })

    /**
     * Runs the first matching rule: edit own profile, remove a friend, withdraw own pending
     * request, add an active attendee, or else message the attendee.
     */
    private fun checkAction(commentProfile: Profile, attendeeId: Long) {
        Logger.d(TAG, "checkAction() called with: commentProfile = [$commentProfile]")
        // Hides the keyboard before any navigation or dialog opens.
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        // With no valid event the item stays null, so the active-attendee rule can't match and the
        // contact dialog is used.
        val item = if (eventId > 0) {
            AttendeeHelper.getEventAttendeeItem(eventId, commentProfile.id)
        } else {
            null
        }

        when {
            // The order matters. For example, a pending request sent by the other user fails the
            // isSourceMyself test and falls through to the add or contact rules.
            commentProfile.isMyself -> presenter.openMeWithEdit()
            commentProfile.isFriend -> presenter.removeConnection(commentProfile.userId)
            commentProfile.isPending && commentProfile.isSourceMyself -> presenter.removeConnection(commentProfile.userId)
            item != null && item.isActive -> presenter.addConnection(commentProfile.userId)
            else -> (dialogManager as CarbonDialogManager).showContactAttendeeDialog(commentProfile.firstName) { input ->
                Logger.d(TAG, "OnEditTextInputPost() called with: input = [$input]")
                // Empty input sends nothing and shows an error snackbar.
                if (TextUtilsFrame.isNotEmpty(input)) {
                    presenter.contactAttendee(eventId, attendeeId, input)
                } else {
                    showSnackbarError(R.string.contact_no_input_error)
                }
            }
        }
    }

    /**
     * Opens the detail screen in the same parent container and passes that container id and the
     * timezone on to it.
     */
    @Synchronized
    private fun openConnectionDetail(connectionItem: Long) = addFragmentToParent(
            parentBaseContainerId,
            ConnectionDetailToolbarFragment.Builder()
                    .parentBaseContainerId(parentBaseContainerId)
                    .connectionId(connectionItem)
                    .timezone(timezone)
                    .build())

    /**
     * Restarts HomeActivity with the task cleared.
     */
    override fun goToHome() = HomeActivity.Builder()
            .clearTask(true)
            .start(baseActivity)

    /**
     * presenterCommentList and telemetry are lateinit, so they must be injected here before
     * initPresenter reads them or a tap tracks telemetry.
     */
    override fun initDagger() {
        super.initDagger()
        wallPostDetailComponent.inject(this)
    }

    /**
     * Returning null turns off paging when the list is scrolled; further pages load only through
     * loadMore.
     */
    override fun initEndlessScrollListener(): EndlessScrollListener? = null

    override fun initMultiStateLayout(): MultiStateFrameLayout = viewBinding.multiStateFrameLayoutCommentList
            .apply {
                setNoDataIcon(-1)
            }

    override fun initRecyclerView(): RecyclerView = viewBinding.recyclerCommentList

    /**
     * Does nothing when the base class holds no endless scroll listener.
     */
    @Synchronized
    fun loadMore() {
        simpleEndlessScrollListener?.onLoadMore()
    }

    /**
     * The top progress bar shown here is hidden again in onContentState once content is displayed.
     */
    fun loadNewComments() {
        ViewUtils.setNewVisibility(viewBinding.progressTop, true)
        onRefresh()
    }

    override fun onContentState() {
        super.onContentState()
        ViewUtils.setNewVisibility(viewBinding.progressTop, false)
    }

    /**
     * The base refresh runs first, then the presenter reloads.
     */
    override fun onRefresh() {
        super.onRefresh()
        presenter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds swipe handling to the adapter so a swiped row reaches the dismiss listener set in
        // initRecyclerAdapter.
        val touchCallback = ItemTouchHelperCallback(listadapter, false, true)
        val itemTouchHelper = ItemTouchHelper(touchCallback)
        itemTouchHelper.attachToRecyclerView(viewBinding.recyclerCommentList)

        // Starts loading with the ids set by the Builder or written back from saved variables.
        presenter.executeCommentList(eventId, componentId, postId)
    }

    @Synchronized
    fun setTextLoadNewItems(textLoadNewItems: TextView?) {
        this.textLoadNewItems = textLoadNewItems
    }

    @Synchronized
    override fun updateLoadNewItemsVisibility(isVisible: Boolean) {
        Logger.d(TAG, "updateLoadNewItemsVisibility() called with: isVisible = [$isVisible]")
        textLoadNewItems?.let { ViewUtils.setNewVisibility(it, isVisible) }
    }

    /**
     * Each addVariable pairs a current value with a setter that casts it back, so the casts must
     * match the field types.
     */
    override fun willSaveVariables(): List<VariableHolder> = super.willSaveVariables().also {
        it.addVariable(timezone, { timezone = it as String })
        it.addVariable(eventId, { eventId = it as Long })
        it.addVariable(componentId, { componentId = it as Long })
        it.addVariable(postId, { postId = it as Long })
    }


    /**
     * Holds the settings until build() copies them into a new fragment.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, CommentListFragment>() {
        private var textLoadNewItems: TextView? = null
        private var wallPostDetailSubComponent: WallPostDetailSubComponent? = null
        private var commentList = arrayListOf<Comment>()
        private var timezone = ""
        private var eventId = -1L
        private var componentId = -1L
        private var postId = -1L

        override fun initClass(): Class<CommentListFragment> = CommentListFragment::class.java

        /**
         * super.build() creates the instance; the label is then set through the synchronized
         * setter, and the comment list is set last.
         */
        override fun build(): CommentListFragment = super.build().apply {
            this.wallPostDetailSubComponent = this@Builder.wallPostDetailSubComponent
            this.timezone = this@Builder.timezone
            this.eventId = this@Builder.eventId
            this.componentId = this@Builder.componentId
            this.postId = this@Builder.postId
            this.setTextLoadNewItems(this@Builder.textLoadNewItems)
            this.commentList = this@Builder.commentList
        }

        fun textLoadNewItems(textLoadNewItems: TextView?) = apply {
            this.textLoadNewItems = textLoadNewItems
        }

        fun wallPostDetailSubComponent(value: WallPostDetailSubComponent?) = apply {
            this.wallPostDetailSubComponent = value
        }

        fun commentList(value: ArrayList<Comment>) = apply {
            this.commentList = value
        }

        fun timezone(value: String) = apply {
            this.timezone = value
        }

        fun eventId(value: Long) = apply {
            this.eventId = value
        }

        fun componentId(value: Long) = apply {
            this.componentId = value
        }

        fun postId(value: Long) = apply {
            this.postId = value
        }
    }
}
