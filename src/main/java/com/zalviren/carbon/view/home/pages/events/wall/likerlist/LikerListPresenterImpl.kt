/*
 * Loads the likers of a wall post page by page through WallInteractor. When the first load fails
 * with an offline error, it falls back to data stored in Realm. executePostLiker stores the ids
 * and starts the base list loading, and both the initial and load-more tasks run fetchLikerList.
 * fetchLikerList takes the next-page URL from the base class and passes each page to
 * handlePaginationData. In the offline fallback, isHandleOffline chooses between reporting only
 * the cached like count and rebuilding the list from cached attendees, with the current user added
 * if they liked the post. Attendee update events from the event bus reach the view after a 500 ms
 * timer.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.event.UpdateMiniAttendeeEvent
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameCompletableObserver

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

import java.util.concurrent.TimeUnit

class LikerListPresenterImpl(private val wallInteractor: WallInteractor,
                             eventInteractor: EventInteractor,
                             attendeeInteractor: AttendeeInteractor,
                             connectionInteractor: ConnectionInteractor
) : BasePaginatedAttendeeListPresenterImpl<MiniAttendee, LikerListView>(eventInteractor, attendeeInteractor, connectionInteractor), LikerListPresenter {

    /**
     * Both ids stay -1 until executePostLiker runs, and fetchLikerList treats any non-positive id
     * as nothing to load.
     */
    private var eventId: Long = -1
    private var postId: Long = -1

    /**
     * With the default false, the offline fallback yields an empty list and only updates the total
     * count.
     */
    @get:Synchronized
    @set:Synchronized
    var isHandleOffline = false

    /**
     * The ids are read inside flatMap, when the Single runs, not when it is built; the first
     * interactor argument is true when the dynamic URL is empty. For example, eventId 5 with
     * postId 0 gives an empty list and no request.
     */
    private fun fetchLikerList(): Single<ArrayList<MiniAttendee>> {
        return Single.fromCallable { getDynamicUrl() }
                .flatMap { stepDynamicUrl ->
                    if (eventId <= 0 || componentId <= 0 || postId <= 0) {
                        Single.just(ArrayList<MiniAttendee>())
                    } else wallInteractor.getLikerListPage(!TextUtilsFrame.isNotEmpty(stepDynamicUrl), stepDynamicUrl, eventId, componentId, postId)
                            .flatMap { paginationHolder -> handlePaginationData(paginationHolder) }
                }
    }

    // Builds the liker list from locally cached data when the network is unavailable
    @Synchronized
    private fun prepareForOffline(postId: Long): Single<ArrayList<MiniAttendee>> {

        // This branch reads the cached Post, reports its likeCount as the total and returns an
        // empty list; if no Post is cached, the count is left as it was.
        return if (!isHandleOffline) {
            Single.fromCallable {
                // The use block closes the Realm instance even if the lookup throws.
                Realm.getDefaultInstance().use { realm ->
                    val post = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post::class.java, postId)
                    post?.let {
                        view.setTotalItemCount(post.likeCount.toLong())
                    }
                }
                ArrayList<MiniAttendee>()
            }
        } else {
            // Starts from the cached attendees stored for ("post", postId, eventId).
            Single.fromCallable { AttendeeHelper.getMiniAttendeeList("post", postId, eventId) }
                    .flatMap { likerList ->
                        Realm.getDefaultInstance().use { realm ->
                            val post = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post::class.java, postId)
                                    ?: return@flatMap Single.just(likerList)

                            view.setTotalItemCount(post.likeCount.toLong())
                            // The current profile is added only when the cached post says it was
                            // liked; if prepareLikerAttendee returns null, the list is returned as
                            // it was.
                            if (post.isLiked) {
                                val attendee = AttendeeHelper.prepareLikerAttendee(eventId, postId, SessionManager.getCurrentProfile().id)
                                        ?: return@flatMap Single.just(likerList)

                                likerList.add(attendee)

                                ListUtils.distinctList(likerList)

                                return@flatMap Single.just(likerList)
                            } else {
                                return@flatMap Single.just(likerList)
                            }
                        }
                    }
        }
    }


    /**
     * The ids must be stored before executeAttendeeList starts loading, because fetchLikerList
     * reads them when it runs.
     */
    override fun executePostLiker(eventId: Long, componentId: Long, postId: Long) {
        this.eventId = eventId
        this.postId = postId
        executeAttendeeList(componentId)
    }

    /**
     * Only the initial load has the offline fallback. An offline error shows the no-connection
     * snackbar and then switches to the cached data, while any other error is passed on unchanged.
     */
    override fun getInitialLoadTask(): Single<ArrayList<MiniAttendee>> {
        return fetchLikerList()
                .onErrorResumeNext { throwable ->
                    Logger.e(TAG, "getInitialLoadTask: ", throwable)
                    if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                        view.showSnackbarError(R.string.error_no_connection)

                        return@onErrorResumeNext prepareForOffline(postId)
                    }

                    Single.error(throwable)
                }
    }

    /**
     * Load-more has no offline fallback, so its errors go straight to the base pagination.
     */
    override fun getLoadMoreTask(): Single<ArrayList<MiniAttendee>> {
        return fetchLikerList()

    }

    /**
     * An event for a new id records it in lastUpdatedItemId and calls
     * createNextUpdateItemDisposable. A repeat event for the same id calls
     * clearUpdateItemDisposable instead. Either way, a 500 ms timer on the main thread then passes
     * the attendee and its removed flag to view.updateItem.
     */
    @Subscribe
    @Synchronized
    protected fun handleUpdateMiniAttendeeEvent(updateMiniAttendeeEvent: UpdateMiniAttendeeEvent) {
        Logger.d(TAG, "handleUpdateMiniAttendeeEvent() called with: updateMiniAttendeeEvent = [$updateMiniAttendeeEvent]")

        // Events that carry no attendee are ignored.
        val safeMiniAttendee = updateMiniAttendeeEvent.`object` ?: return

        val modelId = safeMiniAttendee.id

        if (modelId != lastUpdatedItemId) {
            lastUpdatedItemId = modelId
            createNextUpdateItemDisposable()
        } else clearUpdateItemDisposable()

        addUpdateItemDisposable(Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribeWith(object : FrameCompletableObserver() {
            override fun onComplete() {
                super.onComplete()
                view.updateItem(safeMiniAttendee, updateMiniAttendeeEvent.isRemoved)
            }
        }))
    }
}
