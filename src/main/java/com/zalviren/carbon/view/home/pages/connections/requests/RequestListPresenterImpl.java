/*
 * Loads incoming connection requests from Realm for the request list view and reacts to changes.
 * attachView opens a Realm instance that every query here uses, and detachView removes the change
 * listener and closes that instance, so calls are valid only between the two. initItemList queries
 * once and registers a change listener on the results. Each change, event-bus update or completed
 * refresh then schedules a delayed re-query that fills the view. Accept and remove actions go
 * through the connection interactor, and removal falls back to a local attendee update.
 */
package com.zalviren.carbon.view.home.pages.connections.requests;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class RequestListPresenterImpl extends BaseListFragmentPresenterImpl<Connection, RequestListView> implements RequestListPresenter {

    private final ConnectionInteractor connectionInteractor;

    /**
     * Opened in attachView and closed in detachView; null before attach.
     */
    private Realm realm;
    /**
     * Live query kept so the change listener can be attached to it; replaced on each fetch.
     */
    private RealmResults<Connection> connectionRealmResults;
    private final RealmChangeListener<RealmResults<Connection>> connectionsRealmChangeListener = new RealmChangeListener<RealmResults<Connection>>() {
        @Override
        public void onChange(@NonNull RealmResults<Connection> connections) {
            Logger.d(TAG, "onChange() called with: connections = [" + connections + "]");
            // Any change to the live results triggers a reload without progress display.
            executeListUpdate();
        }
    };

    public RequestListPresenterImpl(ConnectionInteractor connectionInteractor, EventInteractor eventInteractor) {
        this.connectionInteractor = connectionInteractor;
    }

    private synchronized void executeListUpdate() {
        executeListUpdate(false);
    }

    private synchronized void executeListUpdate(boolean updateProgress) {
        // Disposes any pending reload first, so a burst of changes produces one query. Example:
        // changes at 0 ms and 400 ms cancel the first timer, and a single load runs at 1150 ms.
        clearListOperationsDisposable();

        // Waits 750 ms on the main thread, then queries Realm and passes the results through
        // RealmInteractorImpl.copyArrayListProperties before filling the view.
        addListOperationsDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(connectionInteractor.getIncomingConnections(realm))
                .flatMap(results -> Single.just(RealmInteractorImpl.copyArrayListProperties(realm, results)))
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Connection>>(view, true, true) {
            @Override
            public void onSuccess(ArrayList<Connection> connectionList) {
                super.onSuccess(connectionList);
                view.fillItemList(connectionList);
            }

            @Override
            protected void onStart() {
                // Only refresh passes true, so progress is shown for pull-to-refresh and not for
                // change-driven reloads.
                if (updateProgress)
                    super.onStart();
            }
        }));
    }

    @Override
    public void attachView(RequestListView view, CompositeDisposable compositeDisposable) {
        // The Realm instance is opened before the base attach runs, so it is in place from the
        // start.
        this.realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    private void addConnectionListChangeListener() {
        // Guards the time before the first fetch has set the results.
        if (connectionRealmResults != null)
            connectionRealmResults.addChangeListener(connectionsRealmChangeListener);
    }

    @Override
    public void addConnection(long userId) {
        Logger.d(TAG, "addConnection() called with: userId = [" + userId + "]");
        // The result goes to a generic observer; nothing here changes the list directly.
        addDisposable(connectionInteractor.addConnection(userId)
                .subscribeWith(new WorkerDisposableSingleObserver<>(view, true)));
    }

    private Single<ArrayList<Connection>> fetchIncomingConnections() {
        Logger.d(TAG, "fetchIncomingConnections() called");
        // Removes the listener from the old results first, so only one result set is watched.
        removeConnectionListChangeListener();
        return connectionInteractor.getIncomingConnections(realm)
                .flatMap(connections -> {
                    // The live results are saved and the listener is added inside the chain, so
                    // registration happens when the query emits and not when this method returns.
                    this.connectionRealmResults = connections;
                    addConnectionListChangeListener();
                    return Single.just(connections);
                })
                .flatMap(connections -> Single.just(RealmInteractorImpl.copyArrayListProperties(realm, connections)));
    }

    @Override
    public void detachView(boolean retainInstance) {
        removeConnectionListChangeListener();
        // The listener is removed before Realm is closed, since the results belong to that
        // instance.
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        // Stops change-driven reloads until initItemList fetches again, which is the only path
        // that adds the listener back.
        removeConnectionListChangeListener();
    }

    @Subscribe
    protected synchronized void handleUpdateConnectionEvent(UpdateConnectionEvent updateConnectionEvent) {
        Logger.d(TAG, "handleUpdateConnectionEvent() called with: updateConnectionEvent = [" + updateConnectionEvent + "]");
        Connection connection = updateConnectionEvent.getObject();
        if (connection != null) {
            long userId = connection.getUser().getId();
            boolean isUserRemoved = updateConnectionEvent.isRemoved();
            // The view is notified with notify or isUserRemoved, which is false only for a pending
            // request that was not removed. Example: pending and not removed gives false; removed
            // gives true.
            boolean notify = !connection.isPending() && !isUserRemoved;

            // update attendee model
            AttendeeHelper.updateConnectionInteract(realm, BasePresenterImpl.eventBusManager, userId);

            boolean wasUpdate = view.updateItem(connection, (notify || isUserRemoved));
            // A reload is scheduled only when the view reports that the item changed.
            if (wasUpdate) {
                executeListUpdate();
            }
        }
    }

    @Override
    public void initItemList() {
        super.initItemList();

        addDisposable(fetchIncomingConnections()
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Connection>>(view, true, false) {
                    @Override
                    public void onSuccess(ArrayList<Connection> connections) {
                        super.onSuccess(connections);
                        view.fillItemList(connections);
                    }
                }));
    }

    @Override
    public void refresh() {
        super.refresh();

        // Downloads the full incoming list and discards the value; completion only triggers the
        // reload with progress, which then reads the connections from Realm.
        addDisposable(connectionInteractor.getWholeIncomingConnectionList()
                .ignoreElement()
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        executeListUpdate(true);
                    }
                }));
    }

    @Override
    public void removeConnection(long userId) {
        Logger.d(TAG, "removeConnection() called with: userId = [" + userId + "]");

        // Stays true when a server call is made; only the local attendee update can set it to
        // false.
        boolean isActionExecuted = true;

        // A locally stored connection sends the removal to the server; otherwise only the attendee
        // data is updated.
        Connection localConnection = ConnectionHelper.getConnectionByUserId(realm, userId);
        if (localConnection != null) {
            addDisposable(connectionInteractor.removeConnection(userId)
                    .subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
        } else {
            isActionExecuted = AttendeeHelper.updateConnectionInteract(realm, BasePresenterImpl.eventBusManager, userId);
        }

        if (!isActionExecuted) {
            // Shown only when the local attendee update reports failure; server errors go to the
            // observer.
            view.showSnackbarError(R.string.please_try_again);
        }
    }

    private void removeConnectionListChangeListener() {
        // Removes every listener on the current results, not only the one added here.
        RealmInteractorImpl.removeAllChangeListeners(connectionRealmResults);
    }
}
