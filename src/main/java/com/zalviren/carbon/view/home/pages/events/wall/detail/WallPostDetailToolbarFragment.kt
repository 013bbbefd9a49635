/*
 * Shows one wall post: author header, caption, picture, like and comment counts, an embedded
 * CommentListFragment and a comment input. A Builder hands in the post, eventId, timezone and an
 * optional parent subcomponent. initDagger builds the Dagger subcomponents lazily and injects the
 * presenter. onViewCreated either draws the given post or asks the presenter to fetch it by id,
 * and the presenter answers through updatePostDetail. The isFirst flag decides whether a new
 * comment count rebuilds the comment list or only offers a load-new prompt.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent
import com.zalviren.carbon.databinding.FragmentWallPostDetailBinding
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.manager.dialog.CarbonDialogManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListToolbarFragment
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.builder.BottomSheetBuilder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils.Companion.setNewVisibility
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.ImageZoomActivity
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * Milliseconds to wait before scrolling to the comment input and showing the keyboard again.
 */
private const val FOCUS_DELAY = 200

class WallPostDetailToolbarFragment :
    BaseToolbarFragment<FragmentWallPostDetailBinding, WallPostDetailView, WallPostDetailPresenter>(),
    WallPostDetailView {

    /**
     * Created by replaceCommentListFragment. While null, load-more does nothing and the load-new
     * prompt builds the list instead.
     */
    private var commentListFragment: CommentListFragment? = null
    /**
     * Set by the Builder and consumed once by setupPostDetail, so the input is focused only on the
     * first draw.
     */
    private var focusCommentEditText: Boolean = false
    /**
     * True until updatePostDetail finishes. It is set back to true by refresh and by a successful
     * comment, so the next draw rebuilds the comment list.
     */
    private var isFirst: Boolean = true
    /**
     * The post currently drawn; the presenter compares incoming posts against it.
     */
    override var post: Post? = null
        private set
    /**
     * Taken from the Builder's post, and saved with willSaveVariables. It is used to fetch the
     * post when none is held.
     */
    private var postId: Long = -1
    private var timezone: String = ""
    @Inject
    internal lateinit var presenterWallPostDetail: WallPostDetailPresenter

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    private var wallListSubComponent: WallListSubComponent? = null
    private var wallPostDetailSubComponent: WallPostDetailSubComponent? = null
    /**
     * Defaults to -1 here and to 0 in the Builder. checkAction skips the attendee lookup unless it
     * is positive.
     */
    private var eventId: Long = -1

    /**
     * Fluent builder. post must be set before build, because build reads post.id from a lateinit
     * property and throws UninitializedPropertyAccessException otherwise.
     */
    class Builder : BaseFragment.CoreBuilder<WallPostDetailToolbarFragment.Builder, WallPostDetailToolbarFragment>() {

        private lateinit var post: Post
        private var wallListSubComponent: WallListSubComponent? = null
        private var timezone: String = ""
        private var isFocusCommentEditText = false
        private var eventId: Long = 0

        override fun build(): WallPostDetailToolbarFragment {
            val fragment = super.build()
            // A null wallListSubComponent is allowed; getWallListSubComponent then creates one
            // from the event landing subcomponent.
            fragment.wallListSubComponent = wallListSubComponent
            fragment.post = post
            fragment.postId = post.id
            fragment.timezone = timezone
            fragment.focusCommentEditText = isFocusCommentEditText
            fragment.eventId = eventId
            return fragment
        }

        override fun initClass(): Class<WallPostDetailToolbarFragment> {
            return WallPostDetailToolbarFragment::class.java
        }

        fun wallListSubComponent(wallListSubComponent: WallListSubComponent?): Builder {
            this.wallListSubComponent = wallListSubComponent
            return this
        }

        fun post(post: Post): Builder {
            this.post = post
            return this
        }

        fun timezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        fun isFocusCommentEditText(isFocusCommentEditText: Boolean): Builder {
            this.isFocusCommentEditText = isFocusCommentEditText
            return this
        }

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }
    }

    override fun initBaseView(): WallPostDetailView {
        return this
    }

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentWallPostDetailBinding {
        return FragmentWallPostDetailBinding.inflate(
            inflater,
            container,
            attachToParent
        )
    }

    override fun initPresenter(): WallPostDetailPresenter {
        return presenterWallPostDetail
    }

    /**
     * Returns 1 once a comment list child exists; otherwise the base class value applies.
     */
    override fun initBackStackCountLimitOnBackPress(): Int {
        return if (commentListFragment != null) {
            1
        } else {
            super.initBackStackCountLimitOnBackPress()
        }
    }

    /**
     * The base setup runs first. The lazily built detail subcomponent then injects the presenter
     * and telemetry fields, and initPresenter returns that presenter.
     */
    override fun initDagger() {
        super.initDagger()
        getWallPostDetailSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutWallPostDetail
    }

    override fun initNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initSwipeRefreshLayout(): SwipeRefreshLayout {
        return viewBinding.swipeRefreshPostDetail
    }

    override fun initToolbarTitle(): String {
        return ResourceHelper.getStringById(R.string.wall_post_detail_title)
    }

    /**
     * Called after a comment is posted. Setting isFirst first means the presenter's forced redraw
     * that follows replaces the comment list with a fresh one.
     */
    override fun clearCommentInputAfterInsert() {
        setFirst(true)
        viewBinding.editCommentInput.setText("")
        scrollToTopComment()
    }

    override fun goToHome() {
        HomeActivity.Builder()
            .clearTask(true)
            .start(baseActivity)
    }

    override fun onDestroyView() {
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        super.onDestroyView()
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    /**
     * Resets isFirst so the refetched post rebuilds the comment list.
     */
    override fun onRefresh() {
        super.onRefresh()
        setFirst(true)
        presenter.fetchPost(eventId, postId, true)
    }

    override fun onResume() {
        super.onResume()
        setScreenName()
    }

    override fun onResumeOnReturn() {
        super.onResumeOnReturn()
        setScreenName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A post handed in by the Builder is drawn directly. Without one, the presenter looks it
        // up by postId and draws it through updatePostDetail.
        if (post != null) {
            setupPostDetail(post!!)
        } else {
            presenter.fetchPost(eventId, postId)
        }
        setOnClickLoadNewItems()
        viewBinding!!.textSendComment.setOnClickListener(sendCommentClickListener)
        viewBinding!!.relativeLikeLine.setOnClickListener(relativeLikeLineClickListener)
    }

    override fun scrollToTopComment() {
        Logger.d(TAG, "scrollToTopComment() called")
        viewBinding.run {
            val scrollView = nestedScrollWallPostDetail

            // Posted to the view's queue so the scroll runs after pending layout. It scrolls to y
            // 0 only when the view can still scroll upward.
            scrollView.post {
                try {
                    // if at top no need to scroll
                    if (scrollView.canScrollVertically(-1)) {
                        scrollView.scrollTo(0, 0)
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "scrollToTop run: ", e)
                }
            }
        }
    }

    /**
     * Initial draw. It also installs the scroll listener that asks the comment list for more items
     * when the bottom is reached.
     */
    @Synchronized
    override fun setupPostDetail(postInput: Post) {
        updatePostDetail(postInput)

        if (focusCommentEditText) {
            focusCommentEditText = false
            scrollToCommentInput()
        }

        viewBinding!!.nestedScrollWallPostDetail.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {

            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                checkLoadMore(v)
            }

            @Synchronized
            private fun checkLoadMore(v: NestedScrollView) {
                try {
                    // canScrollVertically(1) is false at the bottom edge, so each scroll event
                    // there calls loadMore again.
                    if (!v.canScrollVertically(1)) {
                        Logger.d(TAG, "onScrollChange: load more")
                        commentListFragment?.loadMore()
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "postLoadMore: ", e)
                }
            }
        })
    }

    @Synchronized
    override fun updatePostDetail(postInput: Post?) {
        // A null post skips all drawing, but isFirst is still cleared at the end.
        if (postInput != null) {
            post = postInput
            updateCaption(postInput.caption)
            // update post data on view
            val viewPost = viewBinding.viewPost

            // Without a profile only the caption is updated and the poster click is cleared.
            // Avatar, date, picture, counts, like state and the comment list stay as they were.
            val profile = postInput.profile
            if (profile != null) {
                val imageAvatar = viewPost.imageAvatar
                GlideProvider.loadUrl(
                    imageAvatar.context,
                    profile.pictureUrl,
                    imageAvatar,
                    RequestOptions.circleCropTransform(),
                    RequestOptions().placeholder(R.drawable.ic_placeholder_avatar)
                )
                // The listener captures this postInput, so it is replaced on every redraw to point
                // at the latest post.
                viewPost.relativePosterUser.setOnClickListener {
                    continueWithProfile(postInput, profile)
                }
                viewPost.textName.text = profile.fullName
                TextUtilsFrame.setTextByVisibility(profile.title, viewPost.textTitle)
                TextUtilsFrame.setTextByVisibility(profile.company, viewPost.textCompany)

                // Relative date between now and createdAt, where createdAt is read in the
                // fragment's timezone.
                viewPost.textDate.text = DateHelper.getRelativeDateString(
                    DateHelper.getDate(ChatHelper.getNowForChat()),
                    DateHelper.getDate(postInput.createdAt, timezone)
                )

                updatePostPicture(
                    AccessibilityImageUrlHolder(
                        postInput.pictureUrl,
                        postInput.pictureAltText,
                        postInput.pictureIsDecorative
                    )
                )
                updateLikerCount(postInput.likeCount.toInt())
                updateLikeButton(postInput.isLiked)
                updateCommentList(postInput)
                updateCommentButton(postInput.isCommented)

                // update click listener
                viewPost.linearLike.setOnClickListener {
                    Logger.d(TAG, "onClick() linearLike called with: v = [$it]")
                    // The presenter flips the like based on this captured post's isLiked, so the
                    // listener must be rebound after each redraw.
                    presenter.updateLikeStatus(eventId, postInput)
                }
                viewPost.linearComment.setOnClickListener {
                    Logger.d(TAG, "onClick() linearComment called with: v = [$it]")
                    scrollToCommentInput()
                }
                viewPost.imageMoreDots.setOnClickListener {
                    Logger.d(TAG, "onClick() called with: view = [$it]")
                    onImageMoreDotsClick(postInput, profile)
                }
            } else {
                viewPost.relativePosterUser.setOnClickListener(null)
            }

            val editCommentInput = viewBinding.editCommentInput
            // Removing before adding keeps exactly one watcher attached across repeated redraws;
            // TextView would otherwise stack duplicates.
            editCommentInput.removeTextChangedListener(commentTextWatcher)
            editCommentInput.addTextChangedListener(commentTextWatcher)
        }
        setFirst(false)
    }

    /**
     * postId, timezone and eventId are saved with setters to restore them. The post object itself
     * is not among the saved values.
     */
    override fun willSaveVariables(): List<VariableHolder> {
        val holderList = super.willSaveVariables()
        holderList.addVariable(postId) { postId = it }
        holderList.addVariable(timezone) { timezone = it }
        holderList.addVariable(eventId) { eventId = it }
        return holderList
    }

    private val sendCommentClickListener = View.OnClickListener {
        Logger.d(TAG, "onTextSendCommentClick() called")

        // The send button is disabled while the click is handled and re-enabled at the end.
        // postComment is asynchronous, so the button comes back before the request finishes.
        viewBinding.textSendComment.isEnabled = false
        KeyboardUtils.hideSoftKeyboard(baseActivity)

        val commentText = viewBinding.editCommentInput.text.toString()
        // An empty input shows an error instead of sending. A missing post is only logged.
        if (TextUtilsFrame.isNotEmpty(commentText)) {
            post?.run {
                presenter.postComment(eventId, this, commentText)
            } ?: run {
                Logger.e(TAG, "onTextSendCommentClick() called when post=null")
            }
        } else {
            showSnackbarError(R.string.please_input_comment)
        }

        viewBinding.textSendComment.isEnabled = true
    }
    /**
     * Opens the liker list in the outer frame for this post's componentId and id. It passes the
     * cached detail subcomponent, which exists once initDagger has run.
     */
    private val relativeLikeLineClickListener = View.OnClickListener {
        Logger.d(TAG, "onRelativeLikeLine() called")
        post?.apply {
            addFragment(
                R.id.frame_wall_post_detail_outer, LikerListToolbarFragment.Builder()
                    .parentBaseContainerId(R.id.frame_wall_post_detail_outer)
                    .wallPostDetailSubComponent(wallPostDetailSubComponent)
                    .eventId(eventId)
                    .componentId(componentId)
                    .postId(id)
                    .timezone(timezone)
                    .build()
            )
        } ?: run {
            Logger.e(TAG, "onRelativeLikeLine() called when post=null")
        }
    }
    private val commentTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            Logger.d(TAG, "afterTextChanged() called with: s = [$s]")
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            Logger.d(
                TAG,
                "beforeTextChanged() called with: s = [$s], start = [$start], count = [$count], after = [$after]"
            )
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            Logger.d(
                TAG,
                "onTextChanged() called with: s = [$s], start = [$start], before = [$before], count = [$count]"
            )
            // Keeps the send button enabled only while the input has text.
            viewBinding.textSendComment.isEnabled = !TextUtils.isEmpty(s)
        }
    }

    /**
     * Chooses the action for the profile dialog's button.
     */
    private fun checkAction(attendeeProfile: Profile, attendeeId: Long) {
        Logger.d(TAG, "checkAction() called with: attendeeProfile = [$attendeeProfile]")

        KeyboardUtils.hideSoftKeyboard(baseActivity)

        //check connection
        val eventAttendeeItem =
            if (eventId > 0) AttendeeHelper.getEventAttendeeItem(
                eventId,
                attendeeProfile.id
            ) else null
        // Branch order matters. A friend who is also an active attendee gets removeConnection,
        // because isFriend is checked before the attendee lookup. With eventId of zero or below
        // the lookup is null, so unmatched profiles fall through to the contact dialog.
        when {
            attendeeProfile.isMyself -> presenter.openMeWithEdit()
            attendeeProfile.isFriend -> presenter.removeConnection(attendeeProfile.userId)
            attendeeProfile.isPending && attendeeProfile.isSourceMyself -> presenter.removeConnection(
                attendeeProfile.userId
            )
            eventAttendeeItem != null && eventAttendeeItem.isActive -> presenter.addConnection(
                attendeeProfile.userId
            )
            else -> {
                (dialogManager as CarbonDialogManager)
                    .showContactAttendeeDialog(attendeeProfile.firstName) { input ->
                        Logger.d(TAG, "OnEditTextInputPost() called with: input = [$input]")
                        // Empty dialog input shows an error instead of contacting the attendee.
                        if (TextUtilsFrame.isNotEmpty(input)) {
                            presenter.contactAttendee(eventId, attendeeId, input)
                        } else {
                            showSnackbarError(R.string.contact_no_input_error)
                        }
                    }
            }
        }
    }

    @Synchronized
    private fun continueWithProfile(postInput: Post, profileInput: Profile?) {
        // Null or unknown profiles do nothing. Otherwise the click is tracked, the profile dialog
        // opens, and its item click is routed to checkAction with the post's attendeeId.
        if (profileInput != null && !profileInput.isUnknown) {
            val attendeeId = postInput.attendeeId
            telemetry.trackAttendeeClick(eventId, attendeeId)
            ProfileDialogFragment.Builder()
                .profile(profileInput)
                .attendeeId(attendeeId)
                .eventId(eventId)
                .itemClickListener(object :
                    BaseRecyclerAdapter.ItemClickListener<Profile> {
                    override fun onItemClicked(profile: Profile) {
                        Logger.d(TAG, "onItemClicked() called with: profile = [$profile]")
                        checkAction(profile, attendeeId)
                    }
                }).show()
        }
    }

    private fun getWallListSubComponent(): WallListSubComponent {
        // Reuses the subcomponent from the Builder. If there is none, one is created from the
        // event landing subcomponent and cached for later calls.
        return wallListSubComponent ?: run {
            EventLandingFragment.getEventLandingSubComponent().createWallListSubComponent(
                WallListModule()
            ).also {
                this.wallListSubComponent = it
            }
        }
    }

    // region dagger
    private fun getWallPostDetailSubComponent(): WallPostDetailSubComponent {
        // Built once from the wall list subcomponent and cached. Child fragments receive this
        // cached instance.
        return wallPostDetailSubComponent ?: run {
            getWallListSubComponent().createWallPostDetailSubComponent(
                WallPostDetailModule()
            ).also {
                this.wallPostDetailSubComponent = it
            }
        }
    }
    // endregion

    // region more dots
    private fun onImageMoreDotsClick(
        postInput: Post,
        profile: Profile
    ) {
        val sheetBuilder = BottomSheetBuilder()
        // Own posts get a delete action and others a report action. Each
        // setActionItemTextResId/setActionOnClick pair becomes an item only when addActionItem is
        // called.
        if (profile.isMyself) {
            sheetBuilder.setActionItemTextResId(R.string.delete_post)
                .setActionOnClick {
                    presenter.deletePost(
                        eventId,
                        postInput
                    )
                }
        } else {
            sheetBuilder.setActionItemTextResId(R.string.report_post)
                .setActionOnClick {
                    presenter.reportPost(
                        eventId,
                        postInput
                    )
                }
        }

        sheetBuilder.addActionItem()

        // A Cancel item in red is appended last; its click only logs.
        dialogManager.showBottomSheetDialog(
            sheetBuilder.setActionItemTextResId(R.string.cancel)
                .setActionItemTextColorResId(android.R.color.holo_red_light)
                .setActionOnClick { v -> Logger.d(TAG, "onClick() cancel called with: v = [$v]") }
                .addActionItem()
        )
    }
    // endregion

    // region comment list

    @Synchronized
    private fun replaceCommentListFragment(inputPost: Post?) {

        if (inputPost != null) {
            // Every call builds a new CommentListFragment and replaces the child in
            // frame_comment_list. The load-new text view is handed to it.
            commentListFragment =
                CommentListFragment.Builder()
                    .parentBaseContainerId(R.id.frame_wall_post_detail_outer)
                    .wallPostDetailSubComponent(wallPostDetailSubComponent)
                    .isAnimationActive(false)
                    .isInsider(true)
                    .timezone(timezone)
                    .eventId(eventId)
                    .componentId(inputPost.componentId)
                    .postId(inputPost.id)
                    .textLoadNewItems(viewBinding.textLoadNewComments)
                    .build()
            replaceFragment(
                R.id.frame_comment_list,
                commentListFragment!!
            )
        } else {
            // With no post, a NullPointerException is created only for logging; the user gets a
            // retry snackbar.
            val exception =
                NullPointerException("replaceCommentListFragment: input post is null")
            Logger.e(
                TAG,
                exception.message!!,
                exception
            )
            showSnackbarError(R.string.please_try_again)
        }
    }

    @Synchronized
    private fun scrollToCommentInput() {
        val commentUser = viewBinding.editCommentInput
        // The keyboard is shown at once and again after FOCUS_DELAY, once the scroll has run.
        KeyboardUtils.showSoftKeyboard(baseActivity, commentUser)
        viewBinding.nestedScrollWallPostDetail.postDelayed({
            try {
                scrollToTopComment()
                KeyboardUtils.showSoftKeyboard(baseActivity, commentUser)
            } catch (e: Exception) {
                BreadcrumbHelper.w(TAG, "scrollToCommentInput: ", e)
            }
        }, FOCUS_DELAY.toLong())
    }

    @Synchronized
    private fun setFirst(isFirstInput: Boolean) {
        isFirst = isFirstInput
        // Entering the first-load state also hides the load-new prompt, because the next draw
        // rebuilds the list anyway.
        if (isFirst) {
            updateLoadNewItemsVisibility(false)
        }
    }
    // endregion

    // region load new
    @Synchronized
    private fun setOnClickLoadNewItems() {
        // Three fallbacks. An existing comment list scrolls to the top, hides the prompt and loads
        // new comments. Without a list but with a post, the prompt is hidden and the list is
        // built. With neither, a retry snackbar is shown.
        viewBinding!!.textLoadNewComments.setOnClickListener { v ->
            Logger.d(TAG, "setOnClickLoadNewItems() called")

            commentListFragment?.run {
                scrollToTopComment()
                updateLoadNewItemsVisibility(false)
                loadNewComments()
            } ?: post?.run {
                updateLoadNewItemsVisibility(false)
                replaceCommentListFragment(this)
            } ?: run {
                showSnackbarError(R.string.please_try_again)
            }
        }
    }

    @Synchronized
    private fun updateLoadNewItemsVisibility(isVisible: Boolean) {
        setNewVisibility(viewBinding.textLoadNewComments, isVisible)
    }
    // endregion

    // region update data
    private fun setScreenName() {
        post?.run {
            // Tracking only happens when a post is held at resume time; a post fetched later is
            // not tracked until the next resume.
            telemetry.trackPostView(this)
        }
    }

    private fun updateCaption(caption: String?) {
        val textCaption = viewBinding.viewPost.textCaption
        // An empty caption hides the view and clears its text, so no old caption remains visible.
        if (TextUtilsFrame.isNotEmpty(caption)) {
            textCaption.text = caption
            textCaption.visibility = View.VISIBLE
        } else {
            textCaption.visibility = View.GONE
            textCaption.text = ""
        }
    }

    private fun updateCommentButton(isCommented: Boolean) {
        with(viewBinding.viewPost) {
            if (isCommented) {
                textComment.setTextColor(ResourceHelper.getColorIntById(R.color.comment_active))
                imageComment.setImageResource(R.drawable.ic_comment_active)
            } else {
                textComment.setTextColor(ResourceHelper.getColorIntById(R.color.dark_gray))
                imageComment.setImageResource(R.drawable.ic_comment)
            }
        }
    }

    private fun updateCommentList(inputPost: Post) {
        val commentNumber = inputPost.commentCount.toInt()
        val viewBinding = viewBinding
        val textCommentCount = viewBinding.viewPost.textCommentCount
        // A count of 0 hides the count text and the list frame. For a count above 0, the first
        // draw rebuilds the list. Later draws hand the prompt view to an existing list, or show
        // the prompt if no list exists yet. Example: a count of 3 with isFirst false and no list
        // shows the prompt, and tapping it builds the list.
        if (commentNumber > 0) {
            if (isFirst) {
                replaceCommentListFragment(inputPost)
            } else {
                commentListFragment?.setTextLoadNewItems(viewBinding.textLoadNewComments)
                    ?: run {
                        updateLoadNewItemsVisibility(true)
                    }
            }
            textCommentCount.apply {
                text = ResourceHelper.getQuantityString(
                    R.plurals.wall_comment_count,
                    commentNumber,
                    commentNumber
                )
                visibility = View.VISIBLE
            }
            viewBinding.frameCommentList.visibility = View.VISIBLE
        } else {
            textCommentCount.apply {
                visibility = View.GONE
                text = ""
            }
            viewBinding.frameCommentList.visibility = View.GONE
        }
    }

    private fun updateLikeButton(isLiked: Boolean) {
        with(viewBinding.viewPost) {
            if (isLiked) {
                textLike.setTextColor(ResourceHelper.getColorIntById(R.color.like_active))
                imageLike.setImageResource(R.drawable.ic_like_active)
            } else {
                textLike.setTextColor(ResourceHelper.getColorIntById(R.color.dark_gray))
                imageLike.setImageResource(R.drawable.ic_like)
            }
        }
    }

    /**
     * A count of 0 hides both the inline count and the like line. A count of 5 fills both from
     * their plural resources and shows the line.
     */
    private fun updateLikerCount(likerNumber: Int) {
        val textLikeCount = viewBinding.viewPost.textLikeCount
        if (likerNumber > 0) {
            textLikeCount.apply {
                text = ResourceHelper.getQuantityString(
                    R.plurals.wall_like_count,
                    likerNumber,
                    likerNumber
                )
                visibility = View.VISIBLE
            }
            viewBinding.textLineLikeCount.text =
                ResourceHelper.getQuantityString(
                    R.plurals.wall_post_detail_like_count,
                    likerNumber,
                    likerNumber
                )
            viewBinding.relativeLikeLine.visibility = View.VISIBLE
        } else {
            textLikeCount.apply {
                visibility = View.GONE
                text = ""
            }
            viewBinding.relativeLikeLine.visibility = View.GONE
            viewBinding.textLineLikeCount.text = ""
        }
    }

    private fun updatePostPicture(accessibilityImageUrlHolder: AccessibilityImageUrlHolder) {
        val imagePost = viewBinding.viewPost.imagePost
        // With a picture URL, the image loads with its alt text and a tap opens the zoom screen;
        // the close button shows when an accessibility service is enabled. Without a URL, the
        // image is hidden and its drawable and click are cleared, so nothing from an earlier post
        // remains.
        if (TextUtilsFrame.isNotEmpty(accessibilityImageUrlHolder.imageUrl)) {
            AccessibilityHelper.loadImageWithAltText(
                imagePost.context,
                imagePost,
                accessibilityImageUrlHolder,
                RequestOptions().placeholder(R.drawable.ic_placeholder_square)
            )
            imagePost.visibility = View.VISIBLE
            imagePost.setOnClickListener {
                ImageZoomActivity.Builder()
                    .imageUrl(accessibilityImageUrlHolder.imageUrl)
                    .showClose(AccessibilityHelper.isAccessibilityServiceEnabled())
                    .start(baseActivity)
            }
        } else {
            imagePost.visibility = View.GONE
            imagePost.setImageDrawable(null)
            imagePost.setOnClickListener(null)
        }
    }
    // endregion
}
