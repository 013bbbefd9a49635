/*
 * Runs the wall post list for one event component. It loads pages through eventInteractor, and on
 * an offline first load it falls back to posts cached in Realm. Like, delete, report, connection
 * and contact actions go through their interactors. Their results reach the list through the timed
 * updateItem path and are broadcast as UpdatePostItemEvent. Event bus handlers keep the list and
 * the new-items button in step with inserts, updates, attendee changes and post timestamps.
 * attachView must run before anything touches realm, and executeWallPostList must run before any
 * load returns data.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.ReportedPostIds
import com.zalviren.carbon.model.event.InsertPostItemEvent
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.OpenPostDetailEvent
import com.zalviren.carbon.model.event.PostTimestampEvent
import com.zalviren.carbon.model.event.UpdateAttendeeEvent
import com.zalviren.carbon.model.event.UpdateConnectionEvent
import com.zalviren.carbon.model.event.UpdatePostItemEvent
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.WallHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor
import com.zalviren.carbon.view.base.paginated.BaseCarbonPaginatedListFragmentPresenterImpl
import com.zalviren.carbon.view.home.HomeActivity
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class WallListPresenterImpl(
    private val eventInteractor: EventInteractor,
    private val wallInteractor: WallInteractor,
    private val connectionInteractor: ConnectionInteractor,
    private val attendeeInteractor: AttendeeInteractor,
) : BaseCarbonPaginatedListFragmentPresenterImpl<Post, WallListView>(),
    WallListPresenter {

    /**
     * Opened in attachView and closed in detachView; reading it before attachView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var realm: Realm
    /**
     * Stays at -1 until executeWallPostList sets it; while either id is not positive,
     * fetchWallListTask yields an empty list.
     */
    private var eventId = -1L
    private var componentId = -1L
    /**
     * Newest createdAt seen so far; it only grows through setLastCreatedAt and is the cut-off
     * handlePostTimestampEvent uses to spot new posts.
     */
    private var lastCreatedAt = -1L

    override fun attachView(view: WallListView, compositeDisposable: CompositeDisposable) {
        // The Realm instance is assigned before the base attach runs, so realm is set for any work
        // started from there.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    override fun detachView(retainInstance: Boolean) {
        RealmInteractorImpl.closeRealmInstance(realm)
        super.detachView(retainInstance)
    }

    /**
     * Reloads with the ids stored by the last executeWallPostList call, so a refresh before that
     * call yields an empty list.
     */
    override fun refresh() {
        super.refresh()
        executeWallPostList(eventId, componentId)
    }

    /**
     * The ids are stored first because fetchWallListTask and the action methods read the fields,
     * not parameters.
     */
    override fun executeWallPostList(eventId: Long, componentId: Long) {
        this.eventId = eventId
        this.componentId = componentId
        executePaginatedList()
    }

    /**
     * Only the first page has an offline fallback. Cached posts are copied out of Realm and skip
     * the isReporting filter in fetchWallListTask, because the fallback replaces that whole chain.
     * Any non-offline error still fails the load.
     */
    protected override fun getInitialLoadTask(): Single<ArrayList<Post>> {
        return fetchWallListTask()
            .onErrorResumeNext { throwable ->
                Logger.d(TAG, "getInitialLoadTask: throwable: $throwable")
                if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                    view.showSnackbarError(R.string.error_no_connection)

                    return@onErrorResumeNext eventInteractor.getComponentPosts(realm, componentId)
                        .flatMap {
                            Single.just(
                                RealmInteractorImpl.copyArrayListProperties(
                                    realm,
                                    it
                                )
                            )
                        }
                } else {
                    return@onErrorResumeNext Single.error(throwable)
                }
            }
            .flatMap { posts ->
                if (ListUtils.isListNotEmpty(posts)) {
                    // Takes the first element's createdAt; setLastCreatedAt ignores it unless it
                    // is larger than the stored value.
                    setLastCreatedAt(posts[0].createdAt)
                }

                return@flatMap Single.just(posts)
            }
    }

    /**
     * Later pages have no offline fallback, so any error reaches the base pagination code.
     */
    protected override fun getLoadMoreTask(): Single<ArrayList<Post>> {
        return fetchWallListTask()
    }

    /**
     * Sends the inverse of the current isLiked and updates the row with the Post the server
     * returns, not the one passed in.
     */
    override fun updateLikeStatus(post: Post) {
        addDisposable(
            wallInteractor.updateLikeStatus(eventId, post.componentId, post.id, !post.isLiked)
                .subscribeWith(object : WorkerDisposableSingleObserver<Post>(view, true) {
                    override fun onSuccess(post: Post) {
                        super.onSuccess(post)

                        // Only the server's Post is applied here; the event lets other subscribers
                        // refresh their copies.
                        updateItem(post, false)
                        eventBusManager.post(UpdatePostItemEvent(post))
                    }
                })
        )
    }

    /**
     * Uses the presenter's componentId, while updateLikeStatus uses post.componentId.
     */
    override fun deletePost(post: Post) {
        addDisposable(
            wallInteractor.deletePost(eventId, componentId, post.id)
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                    override fun onComplete() {
                        super.onComplete()

                        // isRemoved true asks the view to drop the row after the updateItem delay.
                        updateItem(post, true)
                        eventBusManager.post(UpdatePostItemEvent(post, true))
                    }
                })
        )
    }

    override fun addConnection(userId: Long) {
        Logger.d(TAG, "addConnection() called with: userId = [$userId]")
        addDisposable(
            connectionInteractor.addConnection(userId)
                .subscribeWith(WorkerDisposableSingleObserver(view, true))
        )
    }

    override fun removeConnection(userId: Long) {
        Logger.d(TAG, "removeConnection() called with: userId = [$userId]")
        // The request is sent only when a local connection record exists for userId; otherwise the
        // call does nothing and shows nothing.
        ConnectionHelper.getConnectionByUserId(realm, userId)?.let {
            addDisposable(
                connectionInteractor.removeConnection(userId)
                    .subscribeWith(WorkerDisposableCompletableObserver(view, true))
            )
        }
    }

    override fun contactAttendee(eventId: Long, attendeeId: Long, body: String) {
        addDisposable(
            attendeeInteractor.contact(eventId, attendeeId, body)
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                    override fun onComplete() {
                        super.onComplete()
                        view.showSnackbar(R.string.contact_success_message)
                    }
                })
        )
    }

    override fun reportPost(post: Post) {
        addDisposable(
            wallInteractor.reportPost(eventId, componentId, post.id)
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                    override fun onComplete() {
                        super.onComplete()
                        // A reported post leaves the list the same way a deleted one does.
                        updateItem(post, true)
                        eventBusManager.post(UpdatePostItemEvent(post, true))
                    }
                })
        )
    }

    override fun openMeWithEdit() {
        // Inside HomeActivity the event can be handled at once.
        if (view.baseActivity is HomeActivity) {
            eventBusManager.post(OpenMePageWithEditEvent())
        } else {
            // Elsewhere it navigates home first, waits 750 ms on the main thread, then posts the
            // event, so the event follows the navigation. The convert call from milliseconds to
            // milliseconds leaves 750 unchanged.
            Completable.create { emitter ->
                view.goToHome()
                emitter.onComplete()
            }.concatWith(
                Completable.timer(
                    TimeUnit.MILLISECONDS.convert(750, TimeUnit.MILLISECONDS),
                    TimeUnit.MILLISECONDS,
                    AndroidSchedulers.mainThread()
                )
            ).concatWith(
                Completable.create { emitter ->
                    eventBusManager.post(OpenMePageWithEditEvent())
                    emitter.onComplete()
                }
            ).subscribe(
                WorkerDisposableCompletableObserver(view, true)
            )
        }
    }

    @Synchronized
    private fun fetchWallListTask(): Single<ArrayList<Post>> {
        return Single.fromCallable {
            return@fromCallable getDynamicUrl()
        }.flatMap { stepDynamicUrl ->
            if (eventId > 0 && componentId > 0) {
                return@flatMap eventInteractor.getPostList(stepDynamicUrl, eventId, componentId)
                    .flatMap { paginationHolder ->
                        return@flatMap handlePaginationData(paginationHolder)
                    }
            } else {
                // Without valid ids no request is sent.
                return@flatMap Single.just(arrayListOf())
            }
        }.toObservable().flatMapIterable {
            return@flatMapIterable it
        }.filter { post ->
            return@filter post.isReporting.not()
        }.toList().map {
            return@map ArrayList(it)
        }
    }

    /**
     * Ignores null posts and posts from other components. A repeat of the last id goes through
     * clearUpdateItemDisposable, a new id through createNextUpdateItemDisposable, and
     * lastUpdatedItemId records the new id. Either way a fresh 500 ms main-thread timer then
     * applies the change to the view.
     */
    @Synchronized
    private fun updateItem(post: Post?, isRemoved: Boolean) {
        if (post != null) {
            if (componentId == post.componentId) {
                if (post.id != lastUpdatedItemId) {
                    lastUpdatedItemId = post.id
                    createNextUpdateItemDisposable()
                } else {
                    clearUpdateItemDisposable()
                }

                addUpdateItemDisposable(
                    Completable.timer(
                        TimeUnit.MILLISECONDS.convert(500, TimeUnit.MILLISECONDS),
                        TimeUnit.MILLISECONDS,
                        AndroidSchedulers.mainThread()
                    ).subscribeWith(object : FrameCompletableObserver() {
                        override fun onComplete() {
                            super.onComplete()

                            // Exceptions from the view are logged and swallowed, so a failed row
                            // update does not reach the observer's error handling.
                            try {
                                view.updateItem(post, isRemoved)
                            } catch (e: Exception) {
                                Logger.e(TAG, "updateItem: ", e)
                            }
                        }
                    })
                )
            }
        }
    }

    @Synchronized
    private fun setLastCreatedAt(inputLastCreatedAt: Long) {
        // Keeps the maximum, so with 1200 stored an input of 900 leaves 1200.
        if (inputLastCreatedAt > lastCreatedAt) {
            lastCreatedAt = inputLastCreatedAt
        }
    }

    protected override fun initComparatorToSort(): Comparator<Post> {
        // Newest first: a post with createdAt 200 sorts before one with 100.
        return Comparator { post1, post2 -> (post2.createdAt).compareTo(post1.createdAt) }
    }

    @Subscribe
    @Synchronized
    protected fun handleInsertPostItemEvent(insertPostItemEvent: InsertPostItemEvent) {
        Logger.d(
            TAG,
            "handleInsertPostItemEvent() called with: insertPostItemEvent = [$insertPostItemEvent]"
        )
        // Advancing lastCreatedAt here means a later timestamp event for the same post does not
        // count it as new.
        insertPostItemEvent.getObject()?.let { post ->
            if (componentId == post.componentId) {
                setLastCreatedAt(post.createdAt)
                view.insertItem(0, post)
            }
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdatePostItemEvent(updatePostItemEvent: UpdatePostItemEvent) {
        Logger.d(
            TAG,
            "handleUpdatePostItemEvent() called with: updatePostItemEvent = [$updatePostItemEvent]"
        )
        // Null posts and other components are filtered inside updateItem.
        updateItem(updatePostItemEvent.getObject(), updatePostItemEvent.isRemoved)
    }

    @Subscribe
    @Synchronized
    protected fun handleOpenPostDetailEvent(openPostDetailEvent: OpenPostDetailEvent) {
        Logger.d(
            TAG,
            "handleOpenPostDetailEvent() called with: openPostDetailEvent = [$openPostDetailEvent]"
        )
        view.openPostDetail(openPostDetailEvent.getPost(), openPostDetailEvent.isFocusCommentInput)
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdateAttendeeEvent(updateAttendeeEvent: UpdateAttendeeEvent) {
        Logger.d(
            TAG,
            "handleUpdateAttendeeEvent() called with: updateAttendeeEvent = [$updateAttendeeEvent]"
        )
        // Finds every cached Post by this attendee, copied out of Realm. Each is removed when the
        // attendee was removed or the post is being reported, and updated otherwise; updateItem
        // skips posts from other components.
        updateAttendeeEvent.getObject()?.let { attendee ->
            val isRemove = updateAttendeeEvent.isRemoved
            val posts = RealmInteractorImpl.copyArrayListProperties(
                realm, realm.where(Post::class.java).equalTo("attendeeId", attendee.id).findAll()
            )

            if (ListUtils.isListNotEmpty(posts)) {
                posts.forEach { post ->
                    updateItem(post, isRemove || post.isReporting)
                }
            }
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdateConnectionEvent(updateConnectionEvent: UpdateConnectionEvent) {
        Logger.d(
            TAG,
            "handleUpdateConnectionEvent() called with: updateConnectionEvent = [$updateConnectionEvent]"
        )
        // Only the connected user's id is passed on; AttendeeHelper gets realm and the bus to
        // carry out the update.
        updateConnectionEvent.getObject()?.let { connection ->
            AttendeeHelper.updateConnectionInteract(
                realm,
                eventBusManager,
                connection.user.id
            )
        }
    }

    @Subscribe
    @Synchronized
    protected fun handlePostTimestampEvent(postTimestampEvent: PostTimestampEvent) {
        Logger.d(
            TAG,
            "handlePostTimestampEvent() called with: postTimestampEvent = [$postTimestampEvent]"
        )
        // Decides whether to show the new-items button. With lastCreatedAt 1000, a post at 1200
        // moves it to 1200 and shows the button. A post at 900 shows it only if the post is
        // missing from the whole item list.
        postTimestampEvent.getObject()?.let { post ->
            if (componentId == post.componentId) {

                val postId = post.id
                // Reported post ids are read from Realm for the current event.
                val interactedPostHolder: ReportedPostIds? = WallHelper
                    .getInteractedPostHolder(realm, ReportedPostIds::class.java, eventId)

                // posts the user has reported never trigger the new items button
                if (interactedPostHolder != null &&
                    interactedPostHolder.reportedPostIds.contains(postId)
                ) {
                    return@let
                }

                var isNeedToShowNewItemsButton = false

                if (post.createdAt > lastCreatedAt) {
                    setLastCreatedAt(post.createdAt)
                    isNeedToShowNewItemsButton = true
                }

                // The list check runs only when the timestamp test did not already decide. It
                // relies on how Post equality treats a Post built only from postId.
                if (!isNeedToShowNewItemsButton && !view.getWholeItemList().contains(Post(postId))) {
                    isNeedToShowNewItemsButton = true
                }

                if (isNeedToShowNewItemsButton) {
                    // This handler only ever shows the button; nothing here hides it.
                    view.updateLoadNewItemsVisibility(true)
                }
            }
        }
    }
}
