/*
 * Loads the components of one event from Realm through the event interactor and shows them in the
 * list view. attachView opens the Realm instance that every query and copy here uses, and
 * detachView removes the change listener and closes it, so loads must run between those two calls.
 * executeComponents stores the event id and runs the load chain: ask the view to set its column
 * width, query the components, register a change listener once, copy the results and fill the
 * list. A Realm change, an UpdateComponentEvent, or opening an updated component each schedules a
 * reload 750 ms later on the main thread.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import androidx.annotation.NonNull;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.event.OpenComponentDetailEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateComponentEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ComponentsPresenterImpl extends BaseListFragmentPresenterImpl<Component, ComponentsView> implements ComponentsPresenter {
    private final EventInteractor eventInteractor;
    /**
     * Opened in attachView and closed in detachView; the query, the copies and the lookup in
     * openComponentDetail all go through this instance.
     */
    private Realm realm;

    /**
     * Results that carry the change listener; null means no listener is registered, which is what
     * lets addChangeListener attach one.
     */
    private RealmResults<Component> componentRealmResults;
    /**
     * Event whose components are shown; executeComponents sets it and every later reload reads it
     * again.
     */
    private long eventId;

    public ComponentsPresenterImpl(EventInteractor eventInteractor) {
        Logger.d(TAG, "ComponentsPresenterImpl() called with: eventInteractor = [" + eventInteractor + "]");

        this.eventInteractor = eventInteractor;
    }

    @Override
    public void attachView(ComponentsView componentsView, CompositeDisposable modelCompositeDisposable) {
        realm = Realm.getDefaultInstance();

        super.attachView(componentsView, modelCompositeDisposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The listener is removed before the Realm is closed, because the results it watches
        // belong to that instance.
        removeChangeListener();
        RealmInteractorImpl.closeRealmInstance(realm);

        super.detachView(retainInstance);
    }

    @Override
    public void executeComponents(long eventId) {
        Logger.d(TAG, "executeComponents() called with: eventId = [" + eventId + "]");
        this.eventId = eventId;

        addDisposable(initComponentListTask().subscribeWith(new FillComponentListObserver()));
    }

    //region UPDATE COMPONENT LIST

    private synchronized void addChangeListener(RealmResults<Component> componentRealmResults) {
        // Only the first results after a reset get a listener; results from later reloads pass
        // through unchanged, so changes keep being tracked on the first query's results until
        // removeChangeListener clears the field.
        if (this.componentRealmResults == null) {
            this.componentRealmResults = componentRealmResults;

            this.componentRealmResults.addChangeListener(new RealmChangeListener<RealmResults<Component>>() {
                @Override
                public void onChange(@NonNull RealmResults<Component> components) {
                    // Any change to the watched results goes through the same delayed reload as
                    // the bus events.
                    executeListUpdate();
                }
            });
        }
    }

    private Single<Long> calculateComponentsView(long eventId) {
        return Single.create(new SingleOnSubscribe<Long>() {
            @Override
            public void subscribe(SingleEmitter<Long> e) throws Exception {
                // Runs on subscription, so the view adjusts its column width before each query,
                // including every delayed reload.
                view.setColumnWidth();

                e.onSuccess(eventId);
            }
        });
    }

    private synchronized void executeListUpdate() {
        // The previously scheduled reload is cleared before a new 750 ms timer is added on the
        // main thread, and the query chain only starts when that timer completes.
        clearListOperationsDisposable();

        addListOperationsDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(initComponentListTask())
                .subscribeWith(new FillComponentListObserver()));
    }

    /**
     * The emitted id is the eventId field, so a reload uses the event from the last
     * executeComponents call; the view receives the list returned by copyArrayListProperties
     * rather than the query results.
     */
    private Single<ArrayList<Component>> initComponentListTask() {
        return calculateComponentsView(eventId)
                .flatMap(eventId -> eventInteractor.getComponents(realm, eventId))
                .map(components -> {
                    // Done in map so every load tries to register, with the null check in
                    // addChangeListener limiting it to one listener.
                    addChangeListener(components);
                    return components;
                })
                .flatMap(components -> Single.just(RealmInteractorImpl.copyArrayListProperties(realm, components)));
    }

    /**
     * Shared by the first load and every reload: it switches the view to its content state on
     * start and fills the list on success.
     */
    protected class FillComponentListObserver extends WorkerDisposableSingleObserver<ArrayList<Component>> {
        FillComponentListObserver() {
            super(view, true);
        }

        @Override
        protected void onStart() {
            super.onStart();

            // A failure in onContentState is only logged, so the subscription still goes ahead and
            // the list can still be filled.
            try {
                view.onContentState();
            } catch (Exception e) {
                Logger.e(TAG, "onStart: ", e);
            }
        }

        @Override
        public void onSuccess(ArrayList<Component> list) {
            super.onSuccess(list);

            view.fillItemList(list);
        }
    }

    private synchronized void removeChangeListener() {
        RealmInteractorImpl.removeAllChangeListeners(componentRealmResults);
        // Resetting to null lets the next load register a listener again on its new results.
        componentRealmResults = null;
    }

    //endregion

    //region SUBSCRIPTIONS

    @Subscribe
    protected synchronized void handleUpdateComponentEvent(UpdateComponentEvent updateComponentEvent) {
        Logger.d(TAG, "handleUpdateComponentEvent() called with: updateComponentEvent = [" + updateComponentEvent + "]");

        executeListUpdate();
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");

        // After this, Realm changes no longer trigger reloads until the next load registers a new
        // listener.
        removeChangeListener();
    }

    //endregion

    @Override
    public void openComponentDetail(int position, Component component) {
        // A null component is ignored and no detail event is posted.
        if (component != null) {
            // The update flag is cleared on the passed object, written back only when a component
            // with that id still exists in Realm, and the list is reloaded so the adapter stops
            // showing the badge.
            if (component.isUpdated()) {
                component.setUpdated(false);

                final Component realmComponent = RealmInteractorImpl.getAndCopyFromRealmById(realm, Component.class, component.getId());
                if (realmComponent != null) {
                    RealmInteractorImpl.copyToRealmOrUpdateSync(component);
                }

                executeListUpdate();
            }

            // Posted whether or not the component was updated, carrying the tapped position and
            // the component id.
            BasePresenterImpl.eventBusManager.post(new OpenComponentDetailEvent(position, component.getId()));
        }
    }
}
