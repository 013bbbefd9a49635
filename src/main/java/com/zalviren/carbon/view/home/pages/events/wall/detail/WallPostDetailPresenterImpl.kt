/*
 * Loads one wall post, redraws it on the view, and sends the post's actions to the network
 * interactors: like, comment, delete, report, connect and contact. A Realm instance is opened in
 * attachView and closed in detachView, and fetchPost, removeConnection and the attendee handler
 * read from it in between. Successful like and comment requests redraw the post with force and
 * post an UpdatePostItemEvent on the event bus. Delete and report post the event with a true flag
 * and then leave the screen. Incoming post and attendee events schedule a delayed redraw through
 * executePostUpdate, which clears any pending one first.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.UpdateAttendeeEvent
import com.zalviren.carbon.model.event.UpdatePostItemEvent
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor
import com.zalviren.carbon.view.home.HomeActivity
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.util.concurrent.TimeUnit

class WallPostDetailPresenterImpl(
    private val eventInteractor: EventInteractor,
    private val wallInteractor: WallInteractor,
    private val connectionInteractor: ConnectionInteractor,
    private val attendeeInteractor: AttendeeInteractor
) : BaseToolbarFragmentPresenterImpl<WallPostDetailView>(), WallPostDetailPresenter {

    /**
     * Assigned in attachView and closed in detachView, so any Realm read made before the first
     * attachView throws UninitializedPropertyAccessException.
     */
    private lateinit var realm: Realm

    /**
     * Non-forced variant used by the delayed refresh, so a post that matches the one on screen is
     * not redrawn.
     */
    @Synchronized
    private fun updatePost(post: Post) {
        updatePost(post, false)
    }

    /**
     * Delegates with fromBackend false; the three-argument overload does not read that flag.
     */
    override fun fetchPost(eventId: Long, postId: Long) {
        fetchPost(eventId, postId, false)
    }

    /**
     * Shows the given post unless it matches the one on screen; [forceUpdate] always shows it.
     */
    @Synchronized
    private fun updatePost(post: Post, forceUpdate: Boolean) {
        // Failures from the comparison or from the view redraw are logged and swallowed, so they
        // never reach the Rx observer that called this method.
        try {
            if (forceUpdate || !ListUtils.equalsToString(post, view.post)) {
                view.updatePostDetail(post)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "updatePost: ", e)
        }
    }

    /**
     * Realm is opened before super.attachView, so the instance already exists for any work the
     * base class starts while attaching.
     */
    override fun attachView(view: WallPostDetailView, compositeDisposable: CompositeDisposable) {
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    override fun fetchPost(eventId: Long, postId: Long, fromBackend: Boolean) {
        // A postId of zero or below is rejected before Realm is touched, and the screen is closed
        // right away.
        if (postId <= 0) {
            Logger.e(TAG, "fetchPost() called with invalid postId")

            view.onNavigationClick()
            return
        }

        // The local copy is needed first because the backend request needs its componentId.
        // subscribeOn closest to the source wins in RxJava, so the Realm read runs on the main
        // thread. Realm instances are confined to the thread that opened them. getPost is then
        // called on a new thread after observeOn, and the result comes back on the main thread for
        // the view.
        addDisposable(Single.create { emitter: SingleEmitter<Post> ->
            val post = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post::class.java, postId)
            // If there is no cached row for postId, the Single fails, onError closes the screen,
            // and no backend request is made.
            if (post != null) {
                emitter.onSuccess(post)
            } else {
                emitter.onError(RuntimeException("Couldn't find post"))
            }
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.newThread())
            .flatMap { post ->
                eventInteractor.getPost(eventId, post.componentId,
                    postId)
            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : WorkerDisposableSingleObserver<Post>(view,
                true) {
                override fun onSuccess(post: Post) {
                    super.onSuccess(post)

                    // Forced, so the backend copy is always drawn even when its string form
                    // matches the post already shown.
                    updatePost(post, true)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Every failure leaves the screen, both a missing local post and a failed
                    // backend call.
                    view.onNavigationClick()
                }
            })
        )
    }

    /**
     * Refreshes the shown post after a short delay when [safePost] equals it.
     */
    @Synchronized
    private fun executePostUpdate(safePost: Post?) {
        // The refresh only runs when the incoming post equals the one on screen. The update-item
        // disposable is cleared before a new 750 ms timer is added. If clearing disposes the old
        // timer, events at 0 ms and 500 ms produce one redraw, at 1250 ms, using the later post.
        if (safePost != null && safePost == view.post) {
            clearUpdateItemDisposable()
            addUpdateItemDisposable(
                Completable
                    .timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribeWith(object : FrameCompletableObserver() {
                        override fun onComplete() {
                            super.onComplete()
                            updatePost(safePost)
                        }
                    })
            )
        }
    }

    override fun addConnection(userId: Long) {
        Logger.d(TAG,
            "addConnection() called with: userId = [$userId]")

        // The outcome is handled only by the generic worker observer; the post is not redrawn
        // here.
        addDisposable(connectionInteractor
            .addConnection(userId)
            .subscribeWith(WorkerDisposableSingleObserver(view,
                true)))
    }

    override fun contactAttendee(eventId: Long, attendeeId: Long, body: String?) {
        addDisposable(attendeeInteractor.contact(eventId, attendeeId, body)
            .subscribeWith(object : WorkerDisposableCompletableObserver(view,
                true) {
                override fun onComplete() {
                    super.onComplete()
                    // A snackbar is the only feedback on success; failures go to the worker
                    // observer.
                    view.showSnackbar(R.string.contact_success_message)
                }
            })
        )
    }

    override fun deletePost(eventId: Long, post: Post) {
        addDisposable(wallInteractor
            .deletePost(eventId, post.componentId, post.id)
            .subscribeWith(object : WorkerDisposableCompletableObserver(view,
                true) {
                override fun onComplete() {
                    super.onComplete()
                    // The true flag is passed with the deleted post so other screens can react,
                    // and only then does this screen close.
                    eventBusManager.post(UpdatePostItemEvent(post, true))
                    view.onNavigationClick()
                }
            })
        )
    }

    override fun detachView(retainInstance: Boolean) {
        // Realm is closed before the base detach runs. After this, fetchPost and the Realm-reading
        // handlers must not run until attachView opens a new instance.
        RealmInteractorImpl.closeRealmInstance(realm)
        super.detachView(retainInstance)
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdateAttendeeEvent(updateAttendeeEvent: UpdateAttendeeEvent) {
        Logger.d(TAG,
            "handleUpdateAttendeeEvent() called with: updateAttendeeEvent = [$updateAttendeeEvent]")

        // Event carries an attendee; a null attendee or no post on screen ends the handler with no
        // effect.
        val attendee = updateAttendeeEvent.`object`
        if (attendee != null) {
            val post = view.post
            if (post != null) {
                val p = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post::class.java, post.id)
                // Only an attendee who authored the shown post triggers a refresh. The refresh
                // uses a fresh copy from Realm, which must still equal view.post for
                // executePostUpdate to act.
                if (p != null && attendee.id == post.attendeeId) {
                    executePostUpdate(p)
                }
            }
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdatePostItemEvent(updatePostItemEvent: UpdatePostItemEvent) {
        Logger.d(TAG,
            "handleUpdatePostItemEvent() called with: updatePostItemEvent = [$updatePostItemEvent]")

        // Events carrying the removed flag are ignored here. Any other event refreshes the screen
        // only if its post equals the shown one.
        if (!updatePostItemEvent.isRemoved) {
            executePostUpdate(updatePostItemEvent.`object`)
        }
    }

    override fun openMeWithEdit() {
        // Inside HomeActivity the event is posted at once. Otherwise home is restarted with a
        // cleared task, and the event is posted 750 ms later, after goToHome has run.
        if (view.baseActivity is HomeActivity) {
            eventBusManager.post(OpenMePageWithEditEvent())
        } else {
            // concatWith keeps the three steps strictly in order: navigate, wait 750 ms on the
            // main thread, then post the event.
            Completable.create { emitter ->
                view.goToHome()
                emitter.onComplete()
            }
                .concatWith(
                    Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                )
                .concatWith(Completable.create { emitter ->
                    eventBusManager.post(OpenMePageWithEditEvent())
                    emitter.onComplete()
                })
                .subscribe(WorkerDisposableCompletableObserver(view, true))
        }
    }

    override fun postComment(eventId: Long, post: Post, caption: String) {
        // On success the input is cleared before the redraw. clearCommentInputAfterInsert resets
        // the view's first-load state, so the forced redraw rebuilds the comment list including
        // the new comment.
        addDisposable(wallInteractor
            .postComment(eventId, post.componentId, post.id, caption)
            .subscribeWith(object : WorkerDisposableSingleObserver<Post>(view,
                true) {
                override fun onSuccess(post: Post) {
                    super.onSuccess(post)
                    view.clearCommentInputAfterInsert()
                    updatePost(post, true)
                    eventBusManager.post(UpdatePostItemEvent(post))
                }
            })
        )
    }

    override fun removeConnection(userId: Long) {
        Logger.d(TAG,
            "removeConnection() called with: userId = [$userId]")

        // The network removal is only requested when a local connection row exists for userId;
        // otherwise the call does nothing.
        if (ConnectionHelper.getConnectionByUserId(realm, userId) != null) {
            addDisposable(connectionInteractor
                .removeConnection(userId)
                .subscribeWith(WorkerDisposableCompletableObserver(view,
                    true)))
        }
    }

    override fun reportPost(eventId: Long, post: Post) {
        // Same flow as deletePost: broadcast the post with the true flag, then leave the screen.
        addDisposable(wallInteractor
            .reportPost(eventId, post.componentId, post.id)
            .subscribeWith(object : WorkerDisposableCompletableObserver(view,
                true) {
                override fun onComplete() {
                    super.onComplete()
                    eventBusManager.post(UpdatePostItemEvent(post, true))
                    view.onNavigationClick()
                }
            })
        )
    }

    override fun updateLikeStatus(eventId: Long, post: Post) {
        // Sends the opposite of the current like state: a post with isLiked true sends false. The
        // returned post is redrawn with force and broadcast.
        addDisposable(wallInteractor
            .updateLikeStatus(eventId, post.componentId, post.id, !post.isLiked)
            .subscribeWith(object : WorkerDisposableSingleObserver<Post>(view,
                true) {
                override fun onSuccess(post: Post) {
                    super.onSuccess(post)
                    updatePost(post, true)
                    eventBusManager.post(UpdatePostItemEvent(post))
                }
            })
        )
    }
}
