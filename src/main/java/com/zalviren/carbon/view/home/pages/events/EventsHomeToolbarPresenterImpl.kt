/*
 * Decides which event lists the events home page shows. On attach it opens a Realm and zips three
 * local checks (past, current/upcoming, community) into a Triple in that order.
 * handleEventListsFetch turns the Triple into either the no-data state or one init call per
 * non-empty list followed by the content state. getEventsAndCommunities first loads events through
 * the interactor and then repeats the same checks. Event-bus handlers update wording when
 * community existence changes and route event opens to either the landing or the overview.
 */
package com.zalviren.carbon.view.home.pages.events

import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.event.OpenEventInsideEventsHomeEvent
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent
import com.zalviren.carbon.model.event.UpdateCommunityExistenceEvent
import com.zalviren.carbon.model.realm.RealmMyEvents
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Singles
import io.realm.Realm
import io.realm.RealmResults

class EventsHomeToolbarPresenterImpl internal constructor(private val eventInteractor: EventInteractor) : BaseToolbarFragmentPresenterImpl<EventsHomeToolbarView>(), EventsHomeToolbarPresenter {

    /**
     * Lives from attachView to detachView. hasEvents passes it to every interactor check, so
     * checks run only while it is open.
     */
    private var realm: Realm? = null

    override fun attachView(view: EventsHomeToolbarView?, compositeDisposable: CompositeDisposable?) {
        // Opened before super.attachView and the initial fetch, so hasEvents never receives the
        // previous, closed instance.
        realm = Realm.getDefaultInstance()

        super.attachView(view, compositeDisposable)

        fetchEventAndCommunityLists()
    }

    private fun fetchEventAndCommunityLists(){
        val hasEventsObservable: Single<Triple<Boolean, Boolean, Boolean>> = hasEvents()

        addDisposable(hasEventsObservable
                .subscribeWith(object : WorkerDisposableSingleObserver<Triple<Boolean, Boolean, Boolean>>(view, false, false) {
                    override fun onSuccess(result: Triple<Boolean, Boolean, Boolean>) {
                        super.onSuccess(result)

                        val hasPastEvents = result.first
                        val hasUpcomingEvents = result.second
                        val hasCommunities = result.third

                        handleEventListsFetch(hasPastEvents, hasUpcomingEvents, hasCommunities)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A failure in any of the three checks shows the no-data view, not an
                        // error view.
                        this@EventsHomeToolbarPresenterImpl.view.onNoDataState()
                    }
                })
        )
    }

    /**
     * For example, (false, true, false) calls only initCurrentAndUpcomingEventsList and then
     * onContentState, while (false, false, false) calls only onNoDataState.
     */
    private fun handleEventListsFetch(hasPastEvents: Boolean, hasUpcomingEvents: Boolean, hasCommunities: Boolean) {
        /**
         *  shows no data view, when
         *  - past, upcoming events, community list - all are empty
         *
         *  show only non-empty lists
         */
        if (!hasPastEvents && !hasUpcomingEvents && !hasCommunities) {
            view.onNoDataState()
        } else {
            if (hasPastEvents) {
                view.initPastEventsList()
            }

            if (hasUpcomingEvents) {
                view.initCurrentAndUpcomingEventsList()
            }

            if (hasCommunities) {
                view.initCommunitiesList()
            }

            // Called once, after all needed lists have been added.
            view.onContentState()
        }
    }

    private fun hasEvents(): Single<Triple<Boolean, Boolean, Boolean>> {
        // zip emits only after all three checks succeed. If any one fails, the whole Single fails
        // and the observer's onError runs.
        return Singles.zip(eventInteractor.hasPastEvent(realm),
                   eventInteractor.hasCurrentAndUpcomingEvent(realm),
                   eventInteractor.hasCommunity(realm))

    }

    override fun detachView(toKill: Boolean) {
        // Closed before super.detachView, so the instance is released even if the base teardown
        // changes state.
        RealmInteractorImpl.closeRealmInstance(realm)
        super.detachView(toKill)
    }

    override fun getEventsAndCommunities() {
        // The network load runs first, and the three local checks run only after it succeeds, so
        // they see the freshly fetched data. This observer has no onError override, so failures
        // fall to the base observer.
        val hasEventsObservable: Single<Triple<Boolean, Boolean, Boolean>> = eventInteractor.getEvents(false).flatMap { hasEvents() }

        addDisposable(hasEventsObservable
                .subscribeWith(object : WorkerDisposableSingleObserver<Triple<Boolean, Boolean, Boolean>>(view, true, true) {
                    override fun onSuccess(result: Triple<Boolean, Boolean, Boolean>) {
                        super.onSuccess(result)

                        val hasPastEvents = result.first
                        val hasUpcomingEvents = result.second
                        val hasCommunities = result.third

                        handleEventListsFetch(hasPastEvents, hasUpcomingEvents, hasCommunities)
                    }
                })
        )
    }

    @Subscribe
    @Synchronized
    internal fun handleCommunityExistence(updateCommunityExistenceEvent: UpdateCommunityExistenceEvent) {
        Logger.d(TAG, "handleCommunityExistence() called with: updateCommunityExistenceEvent = [$updateCommunityExistenceEvent]")
        // The safe call skips the update when no view is attached.
        view?.updateViews(updateCommunityExistenceEvent.hasCommunity)
    }

    /**
     * Event Global Actions ----------------------------------------------------------------------------------------------------------------------
     */
    /**
     * Opens the event landing if the event is among the user's events, otherwise the event overview.
     *
     * @param openEventInsideEventsHomeEvent
     */
    @Subscribe
    @Synchronized
    internal fun handleOpenEventInsideEventHome(openEventInsideEventsHomeEvent: OpenEventInsideEventsHomeEvent) {
        Logger.d(TAG, "handleOpenEventInsideEventHome() called with: openEventInsideEventsHomeEvent = [$openEventInsideEventsHomeEvent]")
        var isEventEntered = false
        val event = openEventInsideEventsHomeEvent.event
        // use closes this instance even if a query throws, independent of the presenter's own
        // realm field.
        Realm.getDefaultInstance().use { realm ->
            val realmResults: RealmResults<Event> = RealmInteractorImpl.getRealmResultsById(realm, Event::class.java, event.id)
            if (ListUtils.isListNotEmpty(realmResults)) {
                // When several stored objects share the id, the last one is compared.
                val eventInProcess = realmResults.last()
                if (eventInProcess != null) {
                    val eventMy = RealmInteractorImpl.getLastObject(realm, RealmMyEvents::class.java)
                    if (eventMy != null) {
                        val myEventList = eventMy.events
                        if (ListUtils.isListNotEmpty(myEventList)) {
                            if (myEventList.contains(eventInProcess)) {
                                isEventEntered = true
                            }
                        }
                    }
                }
            }
        }
        if (isEventEntered) {
            BasePresenterImpl.eventBusManager.post(OpenEventLandingInHomeActivityEvent(event.id))
        } else {
            view.openEventOverview(event)
        }
    }
}
