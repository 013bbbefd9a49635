/*
 * Presents the user's own agenda. After a short delay it loads a component's sessions, appends
 * meetings converted to sessions, keeps only joined entries and groups them under headers, then
 * hands the result to the view on the main thread. Session and meeting update events from the
 * event bus are debounced per session through a separate composite disposable, which is reset on
 * attach and dropped on detach. Meeting updates are turned into session updates, so both kinds of
 * event share one path.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.my

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.UpdateMeetingEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class MyAgendaListPresenterImpl(
        eventInteractor: EventInteractor,
        sessionInteractor: SessionInteractor,
        openUriProvider: OpenUriProvider)
    : BaseAgendaListPresenterImpl<MyAgendaListView>(eventInteractor, sessionInteractor, openUriProvider)
        , MyAgendaListPresenter {

    /**
     * Holds the pending delayed item updates. It stays null until an event arrives for a session
     * id different from the last one, and it is set back to null on detach.
     */
    private var updateSessionDisposable: CompositeDisposable? = null
    /**
     * -1 means no event has been handled yet. It is not reset on detach, so after reattaching, a
     * repeat of the same id finds a null composite and its update is not tracked.
     */
    private var lastUpdatedSessionId: Long = -1

    /**
     * The subscription is already running when it is passed in. A null result means no composite
     * exists, so the timer still fires but cannot be cancelled from here.
     */
    @Synchronized
    private fun addUpdateSessionDisposable(disposable: Disposable): Boolean? {
        return updateSessionDisposable?.add(disposable)
    }

    @Synchronized
    private fun clearUpdateSessionDisposable(): Unit? {
        return updateSessionDisposable?.clear()
    }

    @Synchronized
    private fun createNextUpdateSessionCompositeDisposable() {
        // The new composite is also passed to addDisposable, so the base presenter's disposal
        // reaches it. The old composite is not cleared, so a pending update for the previous
        // session still fires.
        updateSessionDisposable = CompositeDisposable().run {
            addDisposable(this)
            this
        }
    }

    override fun attachView(view: MyAgendaListView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)

        // Cancels pending updates from before. After a detach the composite is null, so this does
        // nothing.
        clearUpdateSessionDisposable()
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)

        updateSessionDisposable = null
    }

    /**
     * A 500 ms delay before the base presenter starts building the list.
     */
    override fun initListTaskDelay(): Long {
        return 500
    }

    override fun prepareHeaderManipulation(wholeItemList: ArrayList<Session>) {
        // Works on a copy so the caller's list is not touched off the main thread. It keeps items
        // whose listItemType is 2 and rebuilds the headers from them.
        addDisposable(Single.just(ArrayList(wholeItemList))
            .toObservable()
            .flatMapIterable { it }
            .filter { it.listItemType == 2 }
            .toList()
            .map { ArrayList(it) }
            .flatMap(SessionHelper::getSessionListAsStarterHeader)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: WorkerDisposableSingleObserver<ArrayList<Session>>(view, true) {
                override fun onSuccess(sessionList: ArrayList<Session>) {
                    super.onSuccess(sessionList)

                    view.fillItemList(sessionList)
                }
            }))
    }

    override fun executeFetchingSessionList(componentId: Long, timezone: String) {
        super.executeFetchingSessionList(componentId, timezone)

        addDisposable(prepareSessionList(componentId, timezone)
            .subscribeWith(SessionDisposableObserver()))
    }

    override fun prepareSessionList(componentId: Long, timezone: String): Single<ArrayList<Session>> {
        // Waits 500 ms on a new thread, then fetches a copy of the component's sessions, so that
        // appending meetings does not change the interactor's data.
        return Completable.timer(500, TimeUnit.MILLISECONDS, Schedulers.newThread())
            .andThen(eventInteractor.getComponentSessionsCopy(componentId)
                .flatMap {
                    it.run {
                        addAll(MeetingHelper.getMeetingListAsSessionList())
                        Single.just(this)
                    }
                }
                .toObservable()
                .flatMapIterable { it }
                .filter(SessionHelper::isJoined)
                .toList()
                .map { ArrayList(it) })
            .flatMap(SessionHelper::getSessionListAsStarterHeader)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Example: events for session 7 at 0 ms and 300 ms mean the second clears the first timer, so
     * one update is applied at about 1050 ms. An event for session 8 in between creates a new
     * composite instead, and the update for session 7 survives.
     */
    @Subscribe
    @Synchronized
    override fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.d(TAG, "handleUpdateSessionEvent() called with: updateSessionEvent = [$updateSessionEvent]")

        updateSessionEvent.`object`?.let { session ->
            // Repeated updates of the same session cancel the pending one, so only the latest is applied
            if (session.id != lastUpdatedSessionId) {
                lastUpdatedSessionId = session.id

                createNextUpdateSessionCompositeDisposable()
            } else {
                clearUpdateSessionDisposable()
            }

            addUpdateSessionDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .andThen(Single.just(session))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : FrameSingleObserver<Session>() {
                    override fun onSuccess(session: Session) {
                        super.onSuccess(session)

                        // The item is removed when the event says so or when the user is no longer
                        // joined.
                        updateItem(session,
                            updateSessionEvent.isRemoved || !SessionHelper.isJoined(session))
                    }
                }))
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdateMeetingEvent(updateMeetingEvent: UpdateMeetingEvent) {
        Logger.d(TAG, "handleUpdateMeetingEvent() called with: updateMeetingEvent = [$updateMeetingEvent]")

        // The meeting is converted to a session and the isRemoved flag is kept. The nested call
        // takes the same monitor again, which is allowed because @Synchronized locks are
        // re-entrant.
        updateMeetingEvent.`object`?.let {
            handleUpdateSessionEvent(UpdateSessionEvent(
                MeetingHelper.createSession(it),
                updateMeetingEvent.isRemoved))
        }
    }
}
