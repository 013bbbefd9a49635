/*
 * Presents the paginated comment list of one wall post and keeps it in step with realtime
 * event-bus messages. executeCommentList stores the event, component and post IDs that each fetch
 * and each event filter depend on, so it has to run before loading; refresh runs it again. The
 * initial load and insert events push the newest createdAt into lastCreatedAt, and timestamp
 * events compare against that value to decide whether to show the load-new-items control. Update
 * events are delayed by 500 ms on the main thread, and repeats for the same item replace the
 * pending one. The remaining methods pass connection, deletion, contact and profile-edit actions
 * to interactors or the bus, subscribed through worker observers tied to the view.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Comment
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.realtime.CommentCreatedAtRealtime
import com.zalviren.carbon.model.event.CommentTimestampEvent
import com.zalviren.carbon.model.event.InsertCommentEvent
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.UpdateCommentEvent
import com.zalviren.carbon.model.event.UpdatePostItemEvent
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.WallHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor
import com.zalviren.carbon.view.base.paginated.BaseCarbonPaginatedListFragmentPresenterImpl
import com.zalviren.carbon.view.home.HomeActivity
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.realm.Realm
import java.util.concurrent.TimeUnit

class CommentListPresenterImpl(
    private val wallInteractor: WallInteractor,
    private val connectionInteractor: ConnectionInteractor,
    private val attendeeInteractor: AttendeeInteractor
) : BaseCarbonPaginatedListFragmentPresenterImpl<Comment, CommentListView>(), CommentListPresenter {
    /**
     * Largest comment createdAt seen for the current post. It starts at 0 and is only raised,
     * through setLastCreatedAt.
     */
    private var lastCreatedAt: Long = 0

    /**
     * -1 means unset. fetchCommentListTask returns an empty page unless all three IDs are above
     * zero.
     */
    private var eventId: Long = -1
    private var componentId: Long = -1
    private var postId: Long = -1

    /**
     * Sorts newest first, so a comment with createdAt 200 is placed ahead of one with 100.
     */
    override fun initComparatorToSort(): Comparator<Comment> {
        return Comparator { comment1, comment2 ->
            comment2.createdAt.compareTo(comment1.createdAt)
        }
    }

    /**
     * Has to run before any load. The three IDs are kept for later pages, refresh and the event
     * filters.
     */
    override fun executeCommentList(eventId: Long, componentId: Long, postId: Long) {
        this.eventId = eventId
        this.componentId = componentId
        this.postId = postId

        executePaginatedList()
    }


    /**
     * When the error is an offline error, a no-connection snackbar is shown and the list from
     * WallHelper.getPostCommentList for this post is used instead. Any other error is passed on
     * unchanged.
     */
    override fun getInitialLoadTask(): Single<ArrayList<Comment>> {
        return fetchCommentListTask()
            .onErrorResumeNext { throwable ->
                Logger.e(TAG, "getInitialLoadTask: ", throwable)

                if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                    view.showSnackbarError(R.string.error_no_connection)

                    return@onErrorResumeNext Single.just<ArrayList<Comment>>(
                        WallHelper.getPostCommentList(postId)
                    )
                }

                Single.error(throwable)
            }
            .flatMap { comments ->
                if (ListUtils.isListNotEmpty(comments)) {
                    // Only index 0 is offered, so lastCreatedAt follows the newest comment only
                    // when the list arrives newest first.
                    val firstComment = comments[0]
                    setLastCreatedAt(firstComment.createdAt)
                }

                Single.just(comments)
            }
    }

    /**
     * Keeps a running maximum. With lastCreatedAt at 100, a call with 90 leaves it at 100 and a
     * call with 120 sets it to 120. It is synchronized with the bus handlers that also call it.
     */
    @Synchronized
    private fun setLastCreatedAt(newLastCreatedAt: Long) {
        if (newLastCreatedAt > lastCreatedAt) {
            lastCreatedAt = newLastCreatedAt
        }
    }

    /**
     * Later pages use the same fetch. The dynamic URL from getDynamicUrl decides which page is
     * returned.
     */
    override fun getLoadMoreTask(): Single<ArrayList<Comment>> {
        return fetchCommentListTask()
    }

    @Synchronized
    private fun fetchCommentListTask(): Single<ArrayList<Comment>> {
        // getDynamicUrl is read when the Single is subscribed, not when the Single is built. The
        // first argument to getCommentListPage is true when that URL is empty. The response is
        // turned into comments by handlePaginationData.
        return Single.fromCallable { getDynamicUrl() }
            .flatMap { dynamicUrl ->
                if (eventId > 0 && componentId > 0 && postId > 0) {
                    return@flatMap wallInteractor.getCommentListPage(
                        !TextUtilsFrame.isNotEmpty(dynamicUrl),
                        dynamicUrl,
                        eventId,
                        componentId,
                        postId
                    )
                        .flatMap { paginationHolder -> handlePaginationData(paginationHolder) }
                }

                // Missing IDs produce an empty page, not an error.
                Single.just(arrayListOf<Comment>())
            }
    }


    /*
     *
     * REALTIME SYNC
     * -------------------------------------------------------------------------------------------------
     */

    @Synchronized
    private fun updateItem(safeInputItem: Comment?, isRemoved: Boolean) {
        // Comments that belong to other posts are ignored. When the same item ID arrives again,
        // the pending update is cleared first. Updates for item 7 at 0 ms and 300 ms therefore
        // reach the view once, at about 800 ms, with the second payload.
        if (safeInputItem != null && postId == safeInputItem.postId) {
            // Update the last updated item ID at first
            val updateItemId = safeInputItem.id
            if (updateItemId != lastUpdatedItemId) {
                lastUpdatedItemId = updateItemId

                // Here, we should clear previous disposable and create the new one
                createNextUpdateItemDisposable()
            } else {
                // Same item again: drop the pending update and schedule a new one
                clearUpdateItemDisposable()
            }

            // Execute updating the item, if it was refreshed
            addUpdateItemDisposable(
                Completable.timer(
                    500L,
                    TimeUnit.MILLISECONDS,
                    AndroidSchedulers.mainThread()
                )
                    .subscribeWith(object : FrameCompletableObserver() {
                        override fun onComplete() {
                            super.onComplete()

                            // A failure inside the view is only logged, so the timer observer
                            // still completes normally.
                            try {
                                view.updateItem(safeInputItem, isRemoved)
                            } catch (e: Exception) {
                                Logger.e(
                                    TAG,
                                    "updateItem: ",
                                    e
                                )
                            }
                        }
                    })
            )
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleInsertCommentEvent(insertCommentEvent: InsertCommentEvent) {
        Logger.d(
            TAG, "handleInsertCommentEvent() called with: insertCommentEvent = [" + insertCommentEvent + "]"
        )

        // A new comment for this post goes to the top of the list and raises lastCreatedAt. A
        // later timestamp event with the same createdAt is then not newer, and the comment is
        // already in the list, so the control stays hidden.
        val newComment = insertCommentEvent.`object`
        if (newComment != null && postId == newComment.postId) {
            setLastCreatedAt(newComment.createdAt)
            view.insertItem(0, newComment)
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleCommentTimestampEvent(commentTimestampEvent: CommentTimestampEvent) {
        Logger.d(
            TAG, "handleCommentTimestampEvent() called with: commentTimestampEvent = [" + commentTimestampEvent + "]"
        )

        val realtimeObject: CommentCreatedAtRealtime? = commentTimestampEvent.`object`
        // Shows the load-new-items control in two cases: when the timestamp is newer than
        // lastCreatedAt, or when the comment's ID is missing from the list. With lastCreatedAt at
        // 100, createdAt 120 raises it to 120 and shows the control. An older createdAt of 90
        // shows it only if that ID is absent. This handler only ever sets the control to visible.
        if (realtimeObject != null && postId == realtimeObject.postId) {
            var shouldUpdateVisibility = false

            val commentCreatedAt = realtimeObject.createdAt
            if (commentCreatedAt > lastCreatedAt) {
                setLastCreatedAt(commentCreatedAt)

                shouldUpdateVisibility = true
            }

            if (!shouldUpdateVisibility) {
                // The probe Comment is built from the ID alone, so whether contains finds a match
                // depends on how Comment equality uses the ID.
                val comment = Comment(realtimeObject.id)
                val isCommentAlreadyAdded = view.getWholeItemList().contains(comment)

                if (!isCommentAlreadyAdded) {
                    shouldUpdateVisibility = true
                }
            }

            if (shouldUpdateVisibility) {
                // Turn it into 'visible' mode.
                view.updateLoadNewItemsVisibility(true)
            }
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdateCommentEvent(updateCommentEvent: UpdateCommentEvent) {
        Logger.d(
            TAG, "handleUpdateCommentEvent() called with: updateCommentEvent = [" + updateCommentEvent + "]"
        )

        // Both edits and removals go through the delayed updateItem.
        val updatedComment = updateCommentEvent.comment
        updateItem(updatedComment, updateCommentEvent.isRemoved)
    }

    /**
     * Runs the stored IDs through executeCommentList again, so the initial load reruns. Because
     * lastCreatedAt can only rise, a reload cannot lower it.
     */
    override fun refresh() {
        super.refresh()

        // To update last created at
        executeCommentList(eventId, componentId, postId)
    }

    override fun addConnection(userId: Long) {
        Logger.d(TAG, "addConnection() called with: userId = [$userId]")

        addDisposable(connectionInteractor.addConnection(userId)
            .subscribeWith(WorkerDisposableSingleObserver(view, true)))
    }

    override fun removeConnection(userId: Long) {
        Logger.d(TAG, "removeConnection() called with: userId = [$userId]")

        // The remove call is made only when a local connection record exists for this user.
        // Otherwise nothing happens. The Realm instance is closed by use when the block ends.
        Realm.getDefaultInstance().use { realm ->
            val connection = ConnectionHelper.getConnectionByUserId(
                realm,
                userId
            )

            if (connection != null) {
                addDisposable(connectionInteractor.removeConnection(userId)
                    .subscribeWith(WorkerDisposableCompletableObserver(view, true)))
            }
        }
    }

    override fun deleteComment(eventId: Long, comment: Comment) {
        // First looks up the comment's post in Realm, to get the componentId that the delete call
        // needs. The delete then runs through wallInteractor, and the Post it returns is broadcast
        // as UpdatePostItemEvent.
        addDisposable(Single.create { emitter: SingleEmitter<Post> ->
            val postId = comment.postId

            Realm.getDefaultInstance().use { realm ->
                val post = RealmInteractorImpl.getAndCopyFromRealmById(
                    realm,
                    Post::class.java,
                    postId
                )

                if (post != null) {
                    emitter.onSuccess(post)
                } else {
                    // A post missing from local storage ends the chain before any network call and
                    // goes straight to onError.
                    emitter.onError(NullPointerException("Couldn't fetch post by id: $postId"))
                }
            }
        }
            .flatMap { post: Post ->
                wallInteractor.deleteComment(
                    eventId,
                    post.componentId,
                    post.id,
                    comment.id
                )
            }
            .subscribeWith(object : WorkerDisposableSingleObserver<Post>(view, true) {
                override fun onSuccess(post: Post) {
                    super.onSuccess(post)

                    eventBusManager.post(UpdatePostItemEvent(post))
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)

                    // On failure, the original comment is posted again as an UpdateCommentEvent,
                    // so it passes back through updateItem. A retry snackbar is then shown.
                    eventBusManager.post(UpdateCommentEvent(comment))

                    view.showSnackbarError(R.string.please_try_again)
                }
            }))
    }

    override fun contactAttendee(eventId: Long, attendeeId: Long, body: String) {
        addDisposable(attendeeInteractor.contact(eventId, attendeeId, body)
            .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                // The success snackbar appears only on completion. Errors are left to the base
                // worker observer.
                override fun onComplete() {
                    super.onComplete()

                    view.showSnackbar(R.string.contact_success_message)
                }
            }))
    }

    override fun openMeWithEdit() {
        // Inside HomeActivity the event is posted right away. Anywhere else, the chain moves to
        // Home, waits 750 ms on the main thread and only then posts the event, in that order. This
        // subscription is not added to the presenter's disposables.
        if (view.baseActivity is HomeActivity) {
            eventBusManager.post(OpenMePageWithEditEvent())
        } else {
            // Go to Home, then trigger the open ME with edit event.
            Completable.create { emitter ->
                view.goToHome()

                emitter.onComplete()
            }
                .concatWith(
                    // Wait until Home is created before triggering the page open event.
                    Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                )
                .concatWith(
                    Completable.create { emitter ->
                        eventBusManager.post(OpenMePageWithEditEvent())

                        emitter.onComplete()
                    }
                )
                .subscribe(WorkerDisposableCompletableObserver(view, true))
        }
    }

}
