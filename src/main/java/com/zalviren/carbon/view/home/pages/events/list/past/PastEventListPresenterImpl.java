/*
 * Loads past events from Realm for the past-event view and reloads them whenever the stored
 * results change. attachView starts the first fetch. Each fetch gets the past-event results,
 * attaches a change listener to the first result set only, turns the results into an ArrayList and
 * orders it before FillEventListSingleObserver receives it. A change causes a refetch after a 750
 * ms wait on the main thread. The listener is dropped on detachView or on a
 * RemoveChangeListenerEvent, and the synchronized methods share realmPastEvents under the
 * presenter's lock.
 */
package com.zalviren.carbon.view.home.pages.events.list.past;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PastEventListPresenterImpl extends EventListPresenterImpl<PastEventListView>
        implements PastEventListPresenter {

    /**
     * Results that carry the change listener; null means none is registered, and the next fetch
     * will attach one.
     */
    private RealmResults<Event> realmPastEvents;

    public PastEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    @Override
    public void attachView(PastEventListView view, CompositeDisposable subscriptions) {
        super.attachView(view, subscriptions);
        executeFetchingPastEvents();
    }

    private synchronized void addChangeListener(RealmResults<Event> pastEvents) {
        // Refetches started by the listener return new results, and this check stops each of them
        // from adding another listener, so only one listener exists between removals.
        if (realmPastEvents == null) {
            realmPastEvents = pastEvents;
            realmPastEvents.addChangeListener(realmResults -> executeListUpdate());
        }
    }

    private void executeFetchingPastEvents() {
        addDisposable(
                fetchPastEventListTask()
                        .subscribeWith(new FillEventListSingleObserver())
        );
    }

    private synchronized void executeListUpdate() {
        // Any list operation still held is cleared before the next delayed refetch is added.
        clearListOperationsDisposable();

        addListOperationsDisposable(
                Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .andThen(fetchPastEventListTask())
                        .subscribeWith(new FillEventListSingleObserver() {
                            // Overriding onStart with a no-op makes a refresh skip the observer's
                            // start step, which the first load runs.
                            @Override
                            protected void onStart() {
                                // Do nothing
                            }
                        })
        );
    }

    private Single<ArrayList<Event>> fetchPastEventListTask() {

        return eventInteractor.getPastEventList(realm)
                .flatMap(pastEvents -> {
                    addChangeListener(pastEvents);
                    return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, pastEvents));
                })
                .flatMap(eventList -> EventHelper.orderEventList(eventList, true));
    }

    private synchronized void removeChangeListener() {
        RealmInteractorImpl.removeAllChangeListeners(realmPastEvents);
        // Setting the field to null lets a later fetch, for example after the view is attached
        // again, register a fresh listener.
        realmPastEvents = null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The listener is removed before the base class detaches the view.
        removeChangeListener();
        super.detachView(retainInstance);
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: " +
                "removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        removeChangeListener();
    }

}
