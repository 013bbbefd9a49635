/*
 * Drives the connection detail screen by loading one connection through the connection interactor,
 * showing it, and then watching its local Realm copy so later changes reload the view after a
 * short delay. A Realm instance is opened in attachView and closed in detachView, and
 * executeConnection queries through it, so it must be called between the two. The id given to
 * executeConnection is kept so that a bus event reporting that connection's removal closes the
 * screen. Other actions either call an interactor and react when it completes, or post chat
 * requests on the event bus.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import android.app.Activity;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.event.OpenChatForParticipantIdEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ConnectionDetailPresenterImpl extends BaseToolbarFragmentPresenterImpl<ConnectionDetailView> implements ConnectionDetailPresenter {

    private final ConnectionInteractor connectionInteractor;

    private final EventInteractor eventInteractor;

    /**
     * Live query results for the shown connection, kept so their change listener can be removed on
     * reload, on a RemoveChangeListenerEvent and in detachView; null until executeConnection has
     * set them.
     */
    private RealmResults<Connection> connectionRealmResults;

    /**
     * Opened in attachView and closed in detachView; fetchConnectionList queries through it, so
     * the results stay live only while it is open.
     */
    private Realm realm;

    /**
     * Last id passed to executeConnection, 0 before any call; handleUpdateConnectionEvent compares
     * removed objects against it.
     */
    private long connectionId;

    @Override
    public void attachView(ConnectionDetailView view, CompositeDisposable disposable) {
        realm = Realm.getDefaultInstance();
        super.attachView(view, disposable);
    }

    public ConnectionDetailPresenterImpl(ConnectionInteractor connectionInteractor,
                                         EventInteractor eventInteractor) {
        this.connectionInteractor = connectionInteractor;
        this.eventInteractor = eventInteractor;
    }

    /**
     * Reloads the connection from local storage after a short delay and refreshes the view.
     *
     * @param connectionId id of the connection to reload
     */
    private synchronized void executeConnectionUpdate(long connectionId) {
        // Dropping any pending reload first means a burst of changes yields one reload: changes at
        // 0, 200 and 400 ms leave only the last timer, which fires at 900 ms.
        clearUpdateItemDisposable();
        // The timer fires on the main thread, so the Realm read and setupView that follow also run
        // there.
        addUpdateItemDisposable(Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(Single.<Connection>create(emitter -> {
                    // the result is delivered while the local Realm is still open
                    try (Realm realm = Realm.getDefaultInstance()) {
                        Connection connection = ConnectionHelper.getConnectionByUserId(realm, connectionId);
                        if (connection != null) {
                            emitter.onSuccess(connection);
                            return;
                        }
                    }
                    // Reached only when no stored connection matches the id; the error goes to
                    // FrameSingleObserver and setupView is not called.
                    emitter.onError(new NullPointerException("Couldn't fetch connection from local by id: "
                            + connectionId));
                }))
                .subscribeWith(new FrameSingleObserver<Connection>() {
                    @Override
                    public void onSuccess(Connection connection) {
                        super.onSuccess(connection);
                        view.setupView(connection);
                    }
                }));
    }

    private Single<RealmResults<Connection>> fetchConnectionList(long connectionId) {
        return Single.create(emitter -> {
            // Needs attachView to have opened the field Realm; an id with no match gives empty
            // results rather than an error, and the listener is still attached to them.
            RealmResults<Connection> eventList = realm.where(Connection.class)
                    .equalTo("id", connectionId).findAll();
            emitter.onSuccess(eventList);
        });
    }

    @Override
    public void blockConnection(long connectionId) {
        // When the removal completes the screen backs out; on failure only the base observer
        // reacts and the screen stays open.
        addDisposable(connectionInteractor.removeConnection(connectionId)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();

                        view.activityBackPress();
                    }
                }));
    }

    @Override
    public void checkEventListTogether(final Connection connection) {
        // Copies the related events into an ArrayList so the split below works on a plain list.
        addDisposable(Single.fromCallable(() -> new ArrayList<>(connection.getEventsTogether()))
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Event>>(view, true) {
                    @Override
                    public void onSuccess(ArrayList<Event> events) {
                        super.onSuccess(events);

                        final ArrayList<Event> eventList = new ArrayList<>();
                        final ArrayList<Event> communityList = new ArrayList<>();

                        // Splits by EventHelper.isEventCommunity, e.g. three events of which one
                        // is a community give one community entry and two events; an empty input
                        // sends two empty lists.
                        for (Event event : events) {
                            if (EventHelper.isEventCommunity(event)) {
                                communityList.add(event);
                            } else {
                                eventList.add(event);
                            }
                        }
                        view.fillCommunityListTogether(communityList);
                        view.fillEventListTogether(eventList);
                    }
                }));
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Listeners are removed before the Realm is closed, since the results belong to that
        // instance.
        RealmInteractorImpl.removeAllChangeListeners(connectionRealmResults);
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    @Override
    public synchronized void executeConnection(long connectionId) {
        Logger.d(TAG, "executeConnection() called with: connectionId = [" + connectionId + "]");
        this.connectionId = connectionId;
        // Clearing listeners from the previous results keeps repeated calls from stacking
        // listeners that would each schedule a reload per change.
        RealmInteractorImpl.removeAllChangeListeners(connectionRealmResults);
        final Single<Connection> connectionDetailSingle = connectionInteractor.getConnection(connectionId);
        addDisposable(connectionDetailSingle
                .flatMap(connection -> fetchConnectionList(connectionId).flatMap(connectionRealmResults1 -> {
                    this.connectionRealmResults = connectionRealmResults1;
                    connectionRealmResults1.addChangeListener(connections -> {
                        Logger.d(TAG, "onChange() called with: connections = [" + connections + "]");
                        // Each change schedules a delayed reload by the same id through
                        // executeConnectionUpdate.
                        executeConnectionUpdate(connectionId);
                    });
                    return Single.just(connection);
                }))
                .subscribeWith(new WorkerDisposableSingleObserver<Connection>(view, true) {
                    @Override
                    public void onSuccess(Connection connection) {
                        super.onSuccess(connection);
                        view.setupView(connection);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure, from the interactor or the local query, ends in the same
                        // retry message.
                        view.onErrorState(ResourceHelper.getStringById(R.string.please_try_again));
                    }
                }));
    }

    @Override
    public void exportConnection(Activity activity, Profile profile) {
        addDisposable(ConnectionHelper.exportConnection(activity, profile)
                .subscribeWith(new WorkerDisposableSingleObserver<ConnectionHelper.ConnectionContact>(view, true) {
                    @Override
                    public void onSuccess(ConnectionHelper.ConnectionContact connectionContact) {
                        super.onSuccess(connectionContact);

                        view.showExportConnectionSuccessDialog(connectionContact);
                    }
                }));
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        // Stops live reloads for the current results without closing the Realm; a later
        // executeConnection attaches a new listener.
        RealmInteractorImpl.removeAllChangeListeners(connectionRealmResults);
    }

    // Receive only removed objects
    @Subscribe
    protected synchronized void handleUpdateConnectionEvent(UpdateConnectionEvent updateConnectionEvent) {
        // Non-removal updates are ignored; refreshes come from the Realm change listener instead.
        if (!updateConnectionEvent.isRemoved()) {
            return;
        }
        Connection object = updateConnectionEvent.getObject();
        // Leaves the screen only when the removed object is the one being shown; before
        // executeConnection the stored id is 0.
        if (object != null && object.getId() == connectionId) {
            view.activityBackPress();
        }
    }

    @Override
    public void messageConnection(long connectionId) {
        Logger.d(TAG, "messageConnection() called with: connectionId = [" + connectionId + "]");
        // Posted without an action string, unlike requestMeeting and sendVideoChatRequest, which
        // add one to the same event type.
        eventBusManager.post(new OpenChatForParticipantIdEvent(connectionId));
    }

    @Override
    public void requestMeeting(long connectionId) {
        Logger.d(TAG, "requestMeeting() called with: connectionId = [" + connectionId + "]");
        eventBusManager.post(new OpenChatForParticipantIdEvent(connectionId, "PROPOSE_MEETING"));
    }

    @Override
    public void sendVideoChatRequest(long connectionId) {
        Logger.d(TAG, "sendVideoChatRequest() called with: connectionId = [" + connectionId + "]");
        eventBusManager.post(new OpenChatForParticipantIdEvent(connectionId, "REQUEST_VIDEO_CHAT"));
    }

    @Override
    public void updateBookmarkStatus(long userId, boolean newStatus) {
        // Only the base observer handles the result; the view is not redrawn here and refreshes
        // only if the stored connection changes and fires the listener set in executeConnection.
        addDisposable(connectionInteractor.updateBookmarkStatus(userId, newStatus)
                .subscribeWith(new WorkerDisposableSingleObserver<>(view, true)));
    }

    @Override
    public void updateNote(long userId, String note) {
        // Follows the bookmark update: the returned value is not used here.
        addDisposable(connectionInteractor.updateNote(userId, note)
                .subscribeWith(new WorkerDisposableSingleObserver<>(view, true)));
    }
}
