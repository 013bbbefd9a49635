/*
 * Loads community events for its view and keeps them current by watching the underlying Realm
 * results. Attaching the view starts one fetch, and the first fetched RealmResults gets a change
 * listener. Each change restarts a 750 ms timer, and a refetch follows that timer. Fetched results
 * are copied into a list and ordered by EventHelper before FillEventListSingleObserver delivers
 * them. The listener is dropped on detach or when a RemoveChangeListenerEvent arrives on the event
 * bus. Every method that touches realmCommunityList is synchronized on the presenter.
 */
package com.zalviren.carbon.view.home.pages.events.list.community

import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.RealmResults

import java.util.concurrent.TimeUnit

class CommunityListPresenterImpl(
    eventInteractor: EventInteractor
) : EventListPresenterImpl<CommunityListView>(eventInteractor), CommunityListPresenter {

    /**
     * A non-null value means a change listener is registered, and it stays set until
     * removeChangeListener clears it.
     */
    private var realmCommunityList: RealmResults<Event>? = null

    override fun attachView(view: CommunityListView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
        // find Communities
        executeFetchingCommunities()
    }

    @Synchronized
    private fun addChangeListener(inputRealmEventList: RealmResults<Event>) {
        // Refetches started by the listener pass their new RealmResults here too, but they are
        // ignored while one list is already watched, so only one listener exists.
        if (realmCommunityList == null) {
            realmCommunityList = inputRealmEventList
            inputRealmEventList.addChangeListener {
                executeListUpdate()
            }
        }
    }

    private fun executeFetchingCommunities() {
        addDisposable(
            fetchCommunityListTask()
                .subscribeWith(FillEventListSingleObserver())
        )
    }

    @Synchronized
    private fun executeListUpdate() {
        // Cancelling the pending work first means only the latest change leads to a fetch. For
        // example, changes at 0 ms and 500 ms produce a single fetch at about 1250 ms.
        clearListOperationsDisposable()
        addListOperationsDisposable(
            // short delay so that bursts of Realm change notifications trigger a single refetch
            Completable
                .timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(fetchCommunityListTask())
                .subscribeWith(object : FillEventListSingleObserver() {
                    override fun onStart() {
                        // intentionally empty: skips the default start handling on refresh
                    }
                })
        )
    }

    private fun fetchCommunityListTask(): Single<ArrayList<Event>> =
        eventInteractor.getCommunityList(realm)
            .flatMap {
                addChangeListener(it)

                // What is passed on is the list that copyArrayListProperties builds from the
                // results, not the RealmResults object itself.
                Single.just(
                    RealmInteractorImpl.copyArrayListProperties(realm, it)
                )
            }
            .flatMap { EventHelper.orderCommunityList(it) }

    @Synchronized
    private fun removeChangeListener() {
        RealmInteractorImpl.removeAllChangeListeners(realmCommunityList)
        // Clearing the field lets the next fetch register a listener again.
        realmCommunityList = null
    }

    /**
     * The listener is removed before the base detach, so later Realm changes no longer schedule
     * refetches for this presenter.
     */
    override fun detachView(retainInstance: Boolean) {
        removeChangeListener()

        super.detachView(retainInstance)
    }

    @Subscribe
    @Synchronized
    internal fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.d(
            TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]"
        )

        removeChangeListener()
    }
}
