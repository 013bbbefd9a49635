/*
 * Loads the user's events from Realm through the event interactor, copies them out of Realm,
 * orders them with EventHelper, and hands the list to the view through
 * FillEventListSingleObserver. The first Realm results are kept in myEvents with a change listener
 * attached, and each change starts a reload delayed by 750 ms that replaces any pending one. The
 * listener is removed on detachView or when a RemoveChangeListenerEvent arrives. The synchronized
 * methods keep registering, reloading and removing from interleaving on myEvents.
 */
package com.zalviren.carbon.view.home.pages.events.list.my;

import androidx.annotation.NonNull;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Function;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MyEventListPresenterImpl extends EventListPresenterImpl<MyEventListView> implements MyEventListPresenter {

    /**
     * Holds the results that carry the change listener. Null means there is no listener, and the
     * next fetch registers one.
     */
    private RealmResults<RealmMyEvents> myEvents;

    public MyEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    @Override
    public void attachView(MyEventListView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        // The initial load on attach. Unlike the featured list, it does not scroll afterwards.
        addDisposable(fetchMyEventList().subscribeWith(new FillEventListSingleObserver()));
    }

    /**
     * Sets a change listener once, so the list updates itself when the results change.
     *
     * @param results to add change listener.
     */
    private synchronized void addChangeListener(RealmResults<RealmMyEvents> results) {
        // Registers only once. Repeated fetches return new results but add no second listener
        // while myEvents is set.
        if (null == myEvents) {
            myEvents = results;
            myEvents.addChangeListener(new RealmChangeListener<RealmResults<RealmMyEvents>>() {

                @Override
                public void onChange(@NonNull RealmResults<RealmMyEvents> element) {
                    executeListUpdate();
                }

            });
            Logger.d(TAG, "fetchMyEventList: changeListener added");
        }
    }

    private synchronized void executeListUpdate() {
        // Clears the pending list operation before starting a new one, so a quick series of
        // changes collapses into a single reload 750 ms after the last change.
        clearListOperationsDisposable();
        addListOperationsDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(fetchMyEventList())
                .subscribeWith(new FillEventListSingleObserver() {

                    @Override
                    protected void onStart() {
                        //empty
                    }
                }));
    }

    /**
     * Loads the user's events, copies them out of realm and orders them.
     *
     * @return ordered array list of the user's events
     */
    private Single<ArrayList<Event>> fetchMyEventList() {
        return eventInteractor.getMyEvents(realm)
                .map(results -> {
                    // A side effect inside map: it attaches the listener and passes the results on
                    // unchanged.
                    addChangeListener(results);
                    return results;
                })
                .flatMap((Function<RealmResults<RealmMyEvents>, SingleSource<RealmMyEvents>>) this::getRealmMyEvents)
                .flatMap(realmMyEvents -> Single.just(RealmInteractorImpl.copyArrayListProperties(realm, realmMyEvents.getEvents())))
                .flatMap((Function<ArrayList<Event>, SingleSource<ArrayList<Event>>>) events -> EventHelper.orderEventList(events, true));
    }

    private Single<RealmMyEvents> getRealmMyEvents(RealmResults<RealmMyEvents> realmResults) {
        return Single.create(emitter -> {

            if (ListUtils.isListNotEmpty(realmResults)) {
                // Only the last entry of the results is used.
                final RealmMyEvents realmMyEvents = realmResults.last();

                if (null != realmMyEvents) {
                    emitter.onSuccess(realmMyEvents);
                    return;
                }
            }

            // Empty results, or a null last entry, fail the Single, and the observer's onError
            // gets this exception.
            emitter.onError(new NullPointerException("RealmMyEvents is null"));
        });
    }

    private synchronized void removeChangeListener() {
        RealmInteractorImpl.removeAllChangeListeners(myEvents);
        // Resetting the field lets the next fetch register a listener again.
        myEvents = null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The listener is dropped before the base detach runs.
        removeChangeListener();
        super.detachView(retainInstance);
    }

    /**
     * Removes the change listener when a RemoveChangeListenerEvent is posted.
     *
     * @param removeChangeListenerEvent posted event
     */
    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        // Called from the @Subscribe handler; it removes the listener without detaching the view.
        removeChangeListener();
    }
}
