/*
 * Loads current and upcoming events from Realm for the upcoming-event view and reloads them when
 * the stored results change. attachView starts the first fetch. Each fetch gets the results,
 * attaches a change listener to the first result set only, turns the results into an ArrayList and
 * orders it with the one-argument orderEventList before FillEventListSingleObserver fills the
 * list. A change schedules a refetch after 750 ms on the main thread. detachView and a
 * RemoveChangeListenerEvent both drop the listener, and every method that touches
 * realmUpcomingEventList is synchronized on the presenter.
 */
package com.zalviren.carbon.view.home.pages.events.list.upcoming;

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

public class UpcomingEventListPresenterImpl extends EventListPresenterImpl<UpcomingEventListView>
        implements UpcomingEventListPresenter {

    /**
     * Results holding the change listener; null means no listener is registered, so the next fetch
     * will attach one.
     */
    private RealmResults<Event> realmUpcomingEventList;

    public UpcomingEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    @Override
    public void attachView(UpcomingEventListView view, CompositeDisposable subscriptions) {
        super.attachView(view, subscriptions);
        executeFetchingUpcomingEvents();
    }

    private synchronized void addChangeListener(RealmResults<Event> upcomingEventList) {
        // Each refetch started by the listener returns new results, and this check keeps them from
        // registering more listeners, so a single listener stays until it is removed.
        if (realmUpcomingEventList == null) {
            realmUpcomingEventList = upcomingEventList;
            realmUpcomingEventList.addChangeListener(realmResults -> executeListUpdate());
        }
    }

    private void executeFetchingUpcomingEvents() {
        addDisposable(
                fetchUpcomingEventListTask()
                        .subscribeWith(new FillEventListSingleObserver())
        );
    }

    private synchronized void executeListUpdate() {
        // Clears any list operation still held before the delayed refetch is added.
        clearListOperationsDisposable();

        addListOperationsDisposable(
                Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .andThen(fetchUpcomingEventListTask())
                        .subscribeWith(new FillEventListSingleObserver() {
                            // The no-op onStart makes a change-driven refresh skip the observer's
                            // start step, which the initial load runs.
                            @Override
                            protected void onStart() {
                                // Do nothing
                            }
                        })
        );
    }

    private Single<ArrayList<Event>> fetchUpcomingEventListTask() {

        return eventInteractor.getCurrentAndUpcomingEventList(realm)
                .flatMap(upcomingEventList -> {
                    addChangeListener(upcomingEventList);
                    return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, upcomingEventList));
                })
                .flatMap(EventHelper::orderEventList);
    }

    private synchronized void removeChangeListener() {
        RealmInteractorImpl.removeAllChangeListeners(realmUpcomingEventList);
        // Setting the field to null means the next fetch, for example after attaching again, can
        // register a new listener.
        realmUpcomingEventList = null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The listener is removed before the base class detaches the view.
        removeChangeListener();
        super.detachView(retainInstance);
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        // Guava @Subscribe handler; it removes the listener as detachView does, but keeps the view
        // attached.
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: " +
                "removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");

        removeChangeListener();
    }
}
