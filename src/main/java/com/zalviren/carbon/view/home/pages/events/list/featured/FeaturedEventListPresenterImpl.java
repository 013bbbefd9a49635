/*
 * Loads the featured events from Realm through the event interactor, copies them out of Realm, and
 * hands the list to the view through FillEventListSingleObserver. After the first successful load,
 * it waits three seconds and scrolls to position 1 unless the user has already scrolled. The first
 * Realm results are kept in featuredEvents with a change listener attached. Each change starts a
 * reload that is delayed by 750 ms and held as the single list operation. The listener is removed
 * on detachView or when a RemoveChangeListenerEvent is posted. The methods that touch
 * featuredEvents are synchronized so that registering and removing the listener do not interleave.
 */
package com.zalviren.carbon.view.home.pages.events.list.featured;

import androidx.annotation.NonNull;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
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
import io.reactivex.rxjava3.observers.DisposableCompletableObserver;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class FeaturedEventListPresenterImpl extends EventListPresenterImpl<FeaturedEventListView> implements FeaturedEventListPresenter {

    /**
     * A non-null value means a change listener is registered on these results. It is reset to null
     * so that the next fetch registers a listener again.
     */
    private RealmResults<RealmFeaturedEvents> featuredEvents;

    public FeaturedEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    @Override
    public void attachView(FeaturedEventListView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);

        // The first load happens on attach, and its subscription is tracked with addDisposable.
        addDisposable(fetchFeaturedEventList()
                .subscribeWith(new FillEventListSingleObserver() {

                    @Override
                    public void onSuccess(ArrayList<Event> eventList) {
                        // The base observer fills the list first, so the delayed scroll below acts
                        // on loaded items.
                        super.onSuccess(eventList);

                        // The timer fires on the main thread because its callback touches the
                        // view.
                        addDisposable(Completable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableCompletableObserver() {

                                    @Override
                                    public void onComplete() {
                                        Logger.d(TAG, "onComplete() called");

                                        // set scroll to cards list
                                        if (!view.isScrolled()) {
                                            // Jumps to item 1 only when the user has not scrolled
                                            // yet, so the user's manual position is kept.
                                            view.goToSelectedPosition(1);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Logger.e(TAG, "onError: ", e);
                                    }
                                }));
                    }
                }));
    }

    /**
     * Sets a change listener once, so the list updates itself when the results change.
     *
     * @param results to add change listener.
     */
    private synchronized void addChangeListener(RealmResults<RealmFeaturedEvents> results) {
        // Only the first results seen get a listener. Later fetches pass through without adding
        // another one until removeChangeListener resets the field.
        if (null == featuredEvents) {
            featuredEvents = results;
            featuredEvents.addChangeListener(new RealmChangeListener<RealmResults<RealmFeaturedEvents>>() {

                @Override
                public void onChange(@NonNull RealmResults<RealmFeaturedEvents> element) {
                    // Any change in the featured results triggers a full reload of the list.
                    executeListUpdate();
                }

            });
            Logger.d(TAG, "fetchFeaturedEventList: changeListener added");
        }
    }

    private synchronized void executeListUpdate() {
        // Clears the pending list operation before starting a new timer. For example, changes at 0
        // ms and 500 ms should lead to one reload at about 1250 ms, not two.
        clearListOperationsDisposable();
        addListOperationsDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(fetchFeaturedEventList())
                .subscribeWith(new FillEventListSingleObserver() {

                    @Override
                    protected void onStart() {
                        //empty
                    }
                }));
    }

    /**
     * Loads the featured events and copies them out of realm.
     *
     * @return array list of featured events
     */
    private Single<ArrayList<Event>> fetchFeaturedEventList() {
        return eventInteractor.getFeaturedEvents(realm)
                .flatMap((Function<RealmResults<RealmFeaturedEvents>, SingleSource<RealmResults<RealmFeaturedEvents>>>) results -> {
                    // Registers the listener as a side step in the chain, then passes the same
                    // results on unchanged.
                    addChangeListener(results);
                    return Single.just(results);
                })
                .flatMap((Function<RealmResults<RealmFeaturedEvents>, SingleSource<RealmFeaturedEvents>>) this::getRealmFeaturedEvents)
                .flatMap(realmFeaturedEvents -> Single.just(RealmInteractorImpl.copyArrayListProperties(realm, realmFeaturedEvents.getEvents())));
    }

    private Single<RealmFeaturedEvents> getRealmFeaturedEvents(RealmResults<RealmFeaturedEvents> realmResults) {
        return Single.create(emitter -> {

            if (ListUtils.isListNotEmpty(realmResults)) {
                // The last entry is the one that is used; earlier entries are ignored.
                final RealmFeaturedEvents featuredEventsEntry = realmResults.last();

                if (null != featuredEventsEntry) {
                    emitter.onSuccess(featuredEventsEntry);
                    return;
                }
            }

            // Empty results, or a null last entry, end in this error, which goes to the observer's
            // onError instead of a list.
            emitter.onError(new NullPointerException("RealmFeaturedEvents is null"));
        });
    }

    private synchronized void removeChangeListener() {
        RealmInteractorImpl.removeAllChangeListeners(featuredEvents);
        // Clearing the field lets a later fetch attach a listener again.
        featuredEvents = null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The listener is removed before the base detach runs, so it is gone before the base
        // detach code runs.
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
        // Called through the Guava EventBus @Subscribe handler; it drops the listener without
        // detaching the view.
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        removeChangeListener();
    }
}
