/*
 * Looks up a component in Realm and, if it is found, runs an ordered chain of event-interactor
 * steps whose result fills the agenda toolbar. A Realm instance is opened in attachView before the
 * base attach and closed in detachView, so executeComponent must run between those two calls. The
 * chain runs attendee session exchanges, then session reminders, then session differences, then a
 * copy of the component's sessions that is turned into tracks. The view then gets the title and
 * tracks and sets up its pager. A missing component shows a retry error instead.
 */
package com.zalviren.carbon.view.home.pages.events.agenda

import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm

class AgendaToolbarPresenterImpl(private val eventInteractor: EventInteractor) :
        BaseToolbarFragmentPresenterImpl<AgendaToolbarView>(),
        AgendaToolbarPresenter {

    /**
     * Opened on each attach and closed on each detach; touching it before attachView throws,
     * because it is lateinit.
     */
    private lateinit var realm: Realm

    override fun attachView(view: AgendaToolbarView, compositeDisposable: CompositeDisposable) {
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    override fun detachView(retainInstance: Boolean) {
        RealmInteractorImpl.closeRealmInstance(realm)
        super.detachView(retainInstance)
    }

    override fun executeComponent(componentId: Long, timezone: String) {
        // A null lookup result skips the whole chain and only reports the retry message to the
        // view.
        ComponentHelper.getComponent(realm, componentId)?.let { component ->
            addDisposable(
                    eventInteractor.getAttendeeSpecificSessionExchangeList(component.eventId, componentId)
                            .andThen(eventInteractor.handleSessionReminders(componentId))
                            .andThen(
                                    eventInteractor.getSessionsDifference(component.eventId, componentId).ignoreElement()
                            )
                            .andThen(eventInteractor.getComponentSessionsCopy(componentId))
                            .flatMap { sessionList -> eventInteractor.getSessionTracks(sessionList) }
                            .flatMapCompletable { trackList ->
                                view.setToolbarData(component.name, trackList)
                                // This Completable is what flatMapCompletable returns, so the
                                // observer completes only after the pager setup completes;
                                // setToolbarData runs just before it as a plain side effect.
                                view.setupViewPagerAgendaState(component.eventId, component.defaultCalendarView)
                            }
                            .subscribeWith(WorkerDisposableCompletableObserver(view, true))
            )
        } ?: view.onErrorState(ResourceHelper.getStringById(R.string.please_try_again))

    }

}
