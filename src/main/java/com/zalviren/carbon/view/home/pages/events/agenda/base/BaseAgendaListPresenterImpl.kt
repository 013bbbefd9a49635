/*
 * Base presenter that loads an agenda's sessions and hands them to the view.
 * executeFetchingSessionList only stores the component id and timezone; executeListTask later
 * reads them, waits initListTaskDelay() milliseconds on the main thread, then subscribes to the
 * subclass's prepareSessionList and passes the result to view.fillItemList. A Realm instance is
 * opened in attachView and closed in detachView, so subclasses may use realm only between those
 * calls. Event bus updates whose parentId matches the stored component id rerun the list task.
 * Live and replay links are opened through SessionHelper using the injected OpenUriProvider.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.base

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.UpdateSessionListEvent
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import java.util.ArrayList
import java.util.concurrent.TimeUnit

abstract class BaseAgendaListPresenterImpl<BaseAgendaListViewType : BaseAgendaListView>(eventInteractor: EventInteractor,
                                                                                        sessionInteractor: SessionInteractor,
                                                                                        private val openUriProvider: OpenUriProvider)
    : BaseSessionListPresenterImpl<BaseAgendaListViewType>(eventInteractor, sessionInteractor), BaseAgendaListPresenter<BaseAgendaListViewType> {

    /**
     * Assigned in attachView, so reading it before the view is attached throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var realm: Realm

    private var componentId: Long = 0
    private var timezone: String = ""

    override fun attachView(view: BaseAgendaListViewType, compositeDisposable: CompositeDisposable) {
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)

        RealmInteractorImpl.closeRealmInstance(realm)
    }

    /**
     * Loads nothing by itself; until this runs, executeListTask and the event filter use the
     * initial values.
     */
    override fun executeFetchingSessionList(componentId: Long, timezone: String) {
        this.componentId = componentId
        this.timezone = timezone
    }

    override fun executeListTask() {
        // Empties the list-operations group before the new chain is added to it.
        clearListOperationsDisposable()

        // The subclass's Single is subscribed only after the timer completes, so with the default
        // 2000 ms delay each call shows data about two seconds later.
        addListOperationsDisposable(Completable.timer(initListTaskDelay(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(prepareSessionList(componentId, timezone))
                .subscribeWith(object : FrameSingleObserver<ArrayList<Session>>() {
                    override fun onSuccess(sessions: ArrayList<Session>) {
                        super.onSuccess(sessions)

                        // The view may no longer accept items by the time the delayed result
                        // arrives, so failures are logged instead of propagated.
                        try {
                            view.fillItemList(sessions)
                        } catch (exception: Exception) {
                            Logger.e(TAG, "executeListTask: onSuccess: ", exception)
                        }
                    }
                }))
    }

    /**
     * Synchronized so events posted from several threads run the comparison and reload one at a
     * time; an event for another parent is ignored.
     */
    @Subscribe
    @Synchronized
    protected open fun handleUpdateSessionListEvent(updateSessionListEvent: UpdateSessionListEvent) {
        Logger.d(TAG, "handleUpdateSessionListEvent() called with: updateSessionListEvent = [$updateSessionListEvent]")

        if (componentId == updateSessionListEvent.parentId) executeListTask()
    }

    protected abstract fun prepareSessionList(componentId: Long, timezone: String): Single<ArrayList<Session>>

    /**
     * Subclasses override this to change the wait before loading; the value is in milliseconds.
     */
    protected open fun initListTaskDelay(): Long {
        return 2000
    }

    /**
     * Added with addDisposable rather than to the list-operations group, so clearing list
     * operations does not cancel opening a link.
     */
    override fun openLiveData(eventId : Long, session: Session) {
        addDisposable(SessionHelper.openLiveData(openUriProvider, session)
                .subscribeWith(WorkerDisposableCompletableObserver(view, true)))
    }

    override fun openReplayData(eventId: Long, session: Session) {
        addDisposable(SessionHelper.openReplayData(openUriProvider, session)
                .subscribeWith(WorkerDisposableCompletableObserver(view, true)))
    }


    /**
     * Observer for subclass chains that is tied to the view and fills it with the loaded sessions
     * on success.
     */
    inner class SessionDisposableObserver : WorkerDisposableSingleObserver<ArrayList<Session>>(view, true) {
        override fun onSuccess(sessions: ArrayList<Session>) {
            super.onSuccess(sessions)

            view.fillItemList(sessions)
        }
    }
}
