/*
 * Builds the full agenda list of a component on a worker thread and delivers it on the main
 * thread. executeFetchingSessionList first lets the base record the component and timezone, then
 * subscribes to prepareSessionList.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.all

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenterImpl
import com.drarerex.frame.provider.manager.OpenUriProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Every session of the agenda component, grouped under their start-time headers. The list is
 * filtered by day and track in the view.
 */
class AgendaListPresenterImpl(
        eventInteractor: EventInteractor,
        sessionInteractor: SessionInteractor,
        openUriProvider: OpenUriProvider)
    : BaseAgendaListPresenterImpl<AgendaListView>(eventInteractor, sessionInteractor, openUriProvider),
        AgendaListPresenter {

    override fun executeFetchingSessionList(componentId: Long, timezone: String) {
        super.executeFetchingSessionList(componentId, timezone)

        // addDisposable ties this subscription to the presenter, so it is disposed together with
        // the presenter's other work.
        addDisposable(prepareSessionList(componentId, timezone)
            .subscribeWith(SessionDisposableObserver()))
    }

    override fun prepareSessionList(componentId: Long, timezone: String): Single<ArrayList<Session>> {
        // flatMap hands the loaded list to SessionHelper.getSessionListAsStarterHeader, which
        // returns another Single. Because of subscribeOn(Schedulers.newThread()), each
        // subscription starts on a fresh thread, and observeOn moves the result back to the main
        // thread.
        return eventInteractor.getComponentSessionsCopy(componentId)
            .flatMap(SessionHelper::getSessionListAsStarterHeader)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
