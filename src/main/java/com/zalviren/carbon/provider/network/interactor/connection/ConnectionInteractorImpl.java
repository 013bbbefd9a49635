/*
 * Fetches the current user's accepted, received and sent connection lists from a paginated
 * JSON:API backend, converts them into Connection entities, clears the matching cached Realm rows
 * and passes the list through ConnectionHelper.loadConnectionList, with a Realm fallback for
 * offline errors. Single-connection calls (add, get, remove, bookmark, note, export) reach the
 * backend through the same injected ConnectionService Single. When enabled, the constructor
 * attaches realtime-database listeners under the current user's node, so remote changes trigger a
 * reload of all three lists or a refetch of one connection. Every Realm query filters on the id of
 * SessionManager's current user, so a session must exist before these methods run or the realtime
 * constructor is used.
 */
package com.zalviren.carbon.provider.network.interactor.connection;

import androidx.annotation.NonNull;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.jsonapi.ConnectionJsonApi;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.model.request.AddConnectionRequest;
import com.zalviren.carbon.model.request.BaseBookmarkRequest;
import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.request.ExportConnectionRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.service.ConnectionService;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ConnectionInteractorImpl implements ConnectionInteractor {

    protected static final String TAG = ConnectionInteractorImpl.class.getSimpleName();
    /**
     * Relative first-page paths: accepted connections use the bare collection path, while the two
     * pending lists use the incoming and outgoing sub-paths.
     */
    private static final String V1 = "v1";
    private static final String V1_CONNECTIONS = V1 + "/connections";
    private static final String V1_CONNECTIONS_INCOMING = V1_CONNECTIONS + "/incoming";
    private static final String V1_CONNECTIONS_OUTGOING = V1_CONNECTIONS + "/outgoing";

    /**
     * Every network call flatMaps this Single to reach the service; the interactor never keeps the
     * service instance as a field.
     */
    private final Single<ConnectionService> connectionServiceSingle;
    /**
     * Used only by the accepted list, so that meeting data can be merged into converted
     * connections.
     */
    private final MeetingInteractor meetingInteractor;

    public ConnectionInteractorImpl(Single<ConnectionService> connectionServiceSingle, MeetingInteractor meetingInteractor, RealTimeManager realTimeManager) {
        // Convenience form that leaves the realtime listeners off.
        this(connectionServiceSingle, meetingInteractor, realTimeManager, false);
    }

    public ConnectionInteractorImpl(Single<ConnectionService> connectionServiceSingle, MeetingInteractor meetingInteractor, RealTimeManager realTimeManager, boolean isRealTimeDatabaseEnabled) {
        Logger.d(TAG, "ConnectionInteractorImpl() called with: connectionServiceSingle = [" + connectionServiceSingle + "], realTimeManager = [" + realTimeManager + "], addChangeListeners = [" + isRealTimeDatabaseEnabled + "]");
        this.connectionServiceSingle = connectionServiceSingle;
        this.meetingInteractor = meetingInteractor;
        // Registration calls getUser(), so a current user must already be in the session when the
        // interactor is built with listeners enabled.
        if (isRealTimeDatabaseEnabled) {
            initValueChangeListeners(realTimeManager.getDatabaseReference().child("v4").child("user_dependent"));
        }
    }

    @Override
    public Single<List<Connection>> getWholeAcceptedConnectionList() {
        // Accepted lists are sorted by default, while the incoming and outgoing defaults below are
        // left unsorted.
        return getWholeAcceptedConnectionList(true);
    }

    @Override
    public Single<List<Connection>> getWholeIncomingConnectionList() {
        return getWholeIncomingConnectionList(false);
    }

    @Override
    public Single<List<Connection>> getWholeOutgoingConnectionList() {
        return getWholeOutgoingConnectionList(false);
    }

    @Override
    public Single<List<Connection>> getWholeAcceptedConnectionList(boolean isSortingEnabled) {
        // Steps run in order: all accepted pages are fetched, then the user's meetings are fetched
        // and both go to convertConnectionList, then the cache is cleared, then the list is
        // prepared; a failure at any step stops the rest.
        return getWholeConnectionList("accepted")
                .flatMap(connectionJsonApiList -> meetingInteractor
                        .getUserMeetingList()
                        .flatMap(meetingJsonApiList -> Single.just(ConnectionHelper.convertConnectionList(connectionJsonApiList, meetingJsonApiList))))
                .flatMap(convertedConnectionList -> RealmInteractorImpl
                        .getRealmInstanceAsync()
                        .flatMap(realm -> getAcceptedConnections(realm)
                                .flatMap(connectionRealmResults -> {
                                    // Deletes the cached accepted connections plus every cached
                                    // connection exchange and connection meeting row in one
                                    // transaction, so rows the server no longer returns cannot
                                    // outlive the refresh; the converted list passes through
                                    // unchanged.
                                    realm.executeTransaction(realm1 -> {
                                        RealmInteractorImpl.deleteCascade(realm1, connectionRealmResults);
                                        RealmInteractorImpl.deleteCascade(realm1, ConnectionHelper.getAllConnectionExchangeList(realm1));
                                        RealmInteractorImpl.deleteCascade(realm1, ConnectionHelper.getAllConnectionMeetingList(realm1));
                                    });
                                    return Single.just(convertedConnectionList);
                                })))
                .flatMap(convertedConnectionList -> prepareAndStoreConnectionList("accepted", convertedConnectionList, isSortingEnabled));
    }

    @Override
    public Single<List<Connection>> getWholeIncomingConnectionList(boolean isSortingEnabled) {
        // Received connections carry no meeting data, so null is passed in place of a meeting
        // list.
        return getWholeConnectionList("received")
                .flatMap(connectionJsonApiList -> Single.just(ConnectionHelper.convertConnectionList(connectionJsonApiList, null)))
                .flatMap(convertedConnectionList -> RealmInteractorImpl
                        .getRealmInstanceAsync()
                        .flatMap(realm -> getIncomingConnections(realm)
                                .flatMap(connectionRealmResults -> {
                                    // Only the cached incoming pending rows are removed; accepted
                                    // and outgoing rows stay in Realm.
                                    realm.executeTransaction(realm1 -> RealmInteractorImpl.deleteCascade(realm1, connectionRealmResults));
                                    return Single.just(convertedConnectionList);
                                })))
                .flatMap(convertedConnectionList -> prepareAndStoreConnectionList("received", convertedConnectionList, isSortingEnabled));
    }

    @Override
    public Single<List<Connection>> getWholeOutgoingConnectionList(boolean isSortingEnabled) {
        return getWholeConnectionList("sent")
                .flatMap(connectionJsonApiList -> Single.just(ConnectionHelper.convertConnectionList(connectionJsonApiList, null)))
                .flatMap(connectionList -> RealmInteractorImpl
                        .getRealmInstanceAsync()
                        .flatMap(realm -> getOutgoingConnections(realm)
                                .flatMap(connectionRealmResults -> {
                                    // Only the cached outgoing pending rows are removed, mirroring
                                    // the incoming case.
                                    realm.executeTransaction(realm1 -> RealmInteractorImpl.deleteCascade(realm1, connectionRealmResults));
                                    return Single.just(connectionList);
                                })))
                .flatMap(connectionList -> prepareAndStoreConnectionList("sent", connectionList, isSortingEnabled));
    }

    /**
     * Adapts getConnectionListPage to the getter shape that MoshiHelper's page recursion calls;
     * the input is a page URL.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<ConnectionJsonApi>>, String> createConnectionListAsyncGetter() {
        return new OnAsyncGetter<Single<CarbonArrayDocument<ConnectionJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<ConnectionJsonApi>> onGet(String input) {
                return getConnectionListPage(input);
            }
        };
    }

    /**
     * Maps a status string to its Realm query for the offline fallback; any unrecognised status
     * falls through to the incoming query, so "foo" yields getIncomingConnections.
     */
    private OnAsyncGetter<Single<RealmResults<Connection>>, Realm> createConnectionOnAsyncGetter(String requiredStatus) {
        return new OnAsyncGetter<Single<RealmResults<Connection>>, Realm>() {
            @Override
            public Single<RealmResults<Connection>> onGet(Realm realmManagerInput) {
                switch (requiredStatus) {
                    case "sent":
                        return getOutgoingConnections(realmManagerInput);
                    case "accepted":
                        return getAcceptedConnections(realmManagerInput);
                    case "received":
                    default:
                        return getIncomingConnections(realmManagerInput);
                }
            }
        };
    }

    /**
     * Per-item realtime handler: refetches the one connection whose id the change carries, keeping
     * only completion or error.
     */
    private OnAsyncGetter<Completable, RealTime> createGetConnectionAsyncGetter() {
        return new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable onGet(RealTime realTime) {
                return getConnection(realTime.getId()).ignoreElement();
            }
        };
    }

    /**
     * Creates a {@link OnAsyncGetter} that reloads the outgoing, incoming and accepted connection lists
     * one after another when a realtime change arrives.
     *
     * @return completable that finishes when all lists are reloaded
     */
    private OnAsyncGetter<Completable, RealTime> createOutgoingOnAsyncGetter() {
        return new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable onGet(RealTime realTime) {
                // Each reload starts only after the previous one succeeds, so a failure in the
                // outgoing fetch skips the incoming and accepted reloads.
                return getWholeOutgoingConnectionList()
                        .flatMap(connectionList -> getWholeIncomingConnectionList())
                        .flatMap(connectionList -> getWholeAcceptedConnectionList())
                        .ignoreElement();
            }
        };
    }

    private String createUrlFromConnectionStatusType(String connectionStatusType) {
        // "sent" gives v1/connections/outgoing, "accepted" gives v1/connections and "received"
        // gives v1/connections/incoming; any other string yields an empty string, which is then
        // used as the URL.
        switch (connectionStatusType) {
            case "sent":
                return V1_CONNECTIONS_OUTGOING;
            case "accepted":
                return V1_CONNECTIONS;
            case "received":
                return V1_CONNECTIONS_INCOMING;
        }
        return "";
    }

    /**
     * Deletes the locally stored connections of the given user
     */
    private synchronized void deleteConnectionList(final long userId) {
        Logger.d(TAG, "deleteConnectionList() called with: userId = [" + userId + "]");
        try (Realm realmManager = Realm.getDefaultInstance()) {
            realmManager.executeTransaction(realmTransaction -> {
                Logger.d(TAG, "execute() called with: realmTransaction = [" + realmTransaction + "]");

                RealmResults<Connection> cachedConnectionList = ConnectionHelper.getConnectionListFromRealm(realmTransaction, userId);

                if (ListUtils.isListNotEmpty(cachedConnectionList)) {
                    // RealmResults is a live view, so deleting rows while walking it could shift
                    // its contents; the snapshot keeps indices and size fixed for the loop.
                    List<Connection> cachedConnectionSnapshot = cachedConnectionList.createSnapshot();
                    int cachedConnectionListSize = cachedConnectionSnapshot.size();
                    for (int i = 0; i < cachedConnectionListSize; i++) {
                        Connection connection = cachedConnectionSnapshot.get(i);
                        if (connection != null) {
                            // Friend and pending flags are cleared and the connection passed to
                            // updateAttendee while the object is still valid, before deleteCascade
                            // removes it.
                            connection.setFriend(false);
                            connection.setPending(false);
                            ConnectionHelper.updateAttendee(realmTransaction, connection);
                            RealmInteractorImpl.deleteCascade(realmTransaction, connection);
                        }
                    }
                }
            });
        }
    }

    /**
     * Matches rows where the current user is either target or source, with status "accepted",
     * newest connectedAt first; the group limits the OR to the two id checks so the status filter
     * applies to both.
     */
    private Single<RealmQuery<Connection>> getAcceptedConnectionsQuery(Realm realmManager) {
        return Single.create(emitter -> {
            User user = getUser();
            emitter.onSuccess(realmManager
                    .where(Connection.class)
                    .beginGroup()
                    .equalTo("targetId", user.getId())
                    .or()
                    .equalTo("sourceId", user.getId())
                    .endGroup()
                    .equalTo("status", "accepted")
                    .sort("connectedAt", Sort.DESCENDING)
            );
        });
    }

    /**
     * A null mapping result becomes an error that names the user id, because RxJava does not allow
     * a Single to emit null.
     */
    private Single<Connection> getConnectionFromResponse(long userId, CarbonObjectDocument<ConnectionJsonApi> carbonObjectDocument) {
        return Single.create(emitter -> {
            Connection connection = Connection.fromConnectionJsonApi(carbonObjectDocument.get());
            if (connection == null) {
                emitter.onError(new NullPointerException("couldn't map connection by id: " + userId));
                return;
            }
            emitter.onSuccess(connection);
        });
    }

    private Single<CarbonArrayDocument<ConnectionJsonApi>> getConnectionListPage(String url) {
        // singleOrError takes the service's single item; an empty source fails with
        // NoSuchElementException and more than one item fails with IllegalArgumentException.
        return connectionServiceSingle
                .flatMap(connectionService -> connectionService
                        .getConnectionListJsonApi(url)
                        .singleOrError()
                );
    }

    /**
     * Every query path reads the session user through this method, so all of them share one lock
     * on the interactor.
     */
    private synchronized User getUser() {
        return SessionManager.getCurrentUser();
    }

    private Single<List<ConnectionJsonApi>> getWholeConnectionList(@NonNull String connectionStatusType) {
        // fromCallable defers building the URL until subscription; MoshiHelper then walks the
        // pages from that URL with the page getter and emits one flat list of JSON:API items.
        return Single
                .fromCallable(() -> createUrlFromConnectionStatusType(connectionStatusType))
                .flatMap(connectionListDefaultUrl -> MoshiHelper
                        .getInstance()
                        .getResourceListRecursion(connectionListDefaultUrl, createConnectionListAsyncGetter()));
    }

    /**
     * Initializes value change listeners for the current user's connection node
     *
     * @param databaseReference - reference that is based user dependent
     */
    private void initValueChangeListeners(DatabaseReference databaseReference) {
        Logger.d(TAG, "initValueChangeListeners() called with: databaseReference = [" + databaseReference + "]");
        // The id is read once at registration, so the listeners stay bound to this user's node
        // even if the session user changes later.
        final long currentUserId = getUser().getId();
        final DatabaseReference currentUserDatabaseReference = databaseReference
                .child(String.valueOf(currentUserId))
                .child("connection");

        RealTimeManager.setUserBoardToLocal(currentUserDatabaseReference, ChatHelper.getNowForChat() + 1, currentUserId);

        // The whole-list reload getter goes first and the per-item getter second; the returned
        // Completable is subscribed here with FrameCompletableObserver.
        RealTimeManager.addItemChangeListenersCompletable(
                currentUserDatabaseReference,
                Connection.class,
                RealTime.class,
                createOutgoingOnAsyncGetter(),
                createGetConnectionAsyncGetter(),
                currentUserId,
                false,
                false
        ).subscribe(new FrameCompletableObserver());
    }

    /**
     * Uses the same loadConnection flags as getConnection (false, false, true, true), applied
     * after bookmark and note updates.
     */
    private Single<Connection> loadConnectionOnInteraction(final Connection interactedConnection) {
        return Single.just(ConnectionHelper.loadConnection(interactedConnection, false, false, true, true));
    }

    private Single<List<Connection>> prepareAndStoreConnectionList(String connectionStatusType, List<Connection> connectionList, boolean isSortingEnabled) {
        // Loading runs lazily at subscription, and sorting runs only when requested, through the
        // helper's async sort.
        return Single
                .fromCallable(() -> ConnectionHelper.loadConnectionList(connectionList, true, true, false, false))
                .flatMap(convertedConnectionList -> {
                    if (isSortingEnabled) {
                        return ConnectionHelper.sortConnectionListAsync(convertedConnectionList);
                    }
                    return Single.just(convertedConnectionList);
                })
                .onErrorResumeNext(throwable -> {
                    if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                        // For an offline error the cached rows of the same status are returned
                        // instead; for example "sent" copies the result of getOutgoingConnections.
                        return RealmInteractorImpl.getCopyOfRealmNeededList(createConnectionOnAsyncGetter(connectionStatusType));
                    } else {
                        return Single.error(throwable);
                    }
                });
    }

    @Override
    public Single<Connection> addConnection(long interactedUserId) {
        // A new connection is loaded with flags (true, true, false, true), unlike the (false,
        // false, true, true) used on refetch and interaction.
        return Single
                .fromCallable(() -> new AddConnectionRequest(interactedUserId))
                .flatMap(addConnectionRequest -> connectionServiceSingle.flatMap(connectionService -> connectionService.addConnectionJsonApi(addConnectionRequest).singleOrError()))
                .flatMap(carbonObjectDocument -> getConnectionFromResponse(interactedUserId, carbonObjectDocument))
                .flatMap(connection -> Single.just(ConnectionHelper.loadConnection(connection, true, true, false, true)))
                .flatMap(newlyAddedConnection -> Completable
                        .timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .andThen(Single.just(newlyAddedConnection))
                );
    }

    @Override
    public Completable exportConnections(String email) {
        // The server response is discarded; callers see only completion or the error.
        return Single.just(new ExportConnectionRequest(email))
                .flatMap(exportConnectionRequest -> connectionServiceSingle.flatMap(connectionService -> connectionService.exportConnectionsJsonApi(exportConnectionRequest).singleOrError()))
                .ignoreElement();
    }

    @Override
    public Single<RealmResults<Connection>> getAcceptedConnections(Realm realmManager) {
        // findAll runs when the Single is subscribed, on the subscribing thread, so that must be
        // the thread that owns the given Realm instance.
        return getAcceptedConnectionsQuery(realmManager)
                .flatMap(acceptedConnectionResults -> Single.just(acceptedConnectionResults.findAll()));
    }

    @Override
    public Single<Connection> getConnection(final long interactedUserId) {
        // Refetches one connection by user id; for an offline error the cached row for that user
        // is returned, while any other error, or an offline error with no cached row, is passed on
        // unchanged.
        return connectionServiceSingle
                .flatMap(connectionService -> connectionService
                        .getConnectionJsonApi(interactedUserId)
                        .singleOrError()
                )
                .flatMap(carbonObjectDocument -> getConnectionFromResponse(interactedUserId, carbonObjectDocument))
                .flatMap(connection -> Single.just(ConnectionHelper.loadConnection(connection, false, false, true, true)))
                .onErrorResumeNext(throwable -> {
                    if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                        try (Realm realm = io.realm.Realm.getDefaultInstance()) {
                            Connection localConnection = ConnectionHelper.getConnectionByUserId(realm, interactedUserId);
                            if (localConnection != null) {
                                return Single.just(localConnection);
                            }
                        }
                    }
                    return Single.error(throwable);
                });
    }

    @Override
    public Single<RealmResults<Connection>> getConnections(Realm realmManager) {
        // Unlike the other queries, the user is read when this method is called rather than at
        // subscription time.
        User user = getUser();
        // No status filter is applied, so pending and accepted rows involving the current user are
        // both returned, newest connectedAt first.
        return Single.create(emitter -> emitter.onSuccess(realmManager
                .where(Connection.class)
                .equalTo("targetId", user.getId())
                .or()
                .equalTo("sourceId", user.getId())
                .sort("connectedAt", Sort.DESCENDING)
                .findAll()
        ));
    }

    @Override
    public Single<RealmResults<Connection>> getIncomingConnections(Realm realmManager) {
        // The server's "received" list corresponds to cached rows with status "pending" and the
        // current user as target, newest id first.
        return Single.create(emitter -> {
            User user = getUser();
            emitter.onSuccess(realmManager
                    .where(Connection.class)
                    .equalTo("status", "pending")
                    .equalTo("targetId", user.getId())
                    .sort("id", Sort.DESCENDING)
                    .findAll());
        });
    }

    @Override
    public Single<RealmResults<Connection>> getOutgoingConnections(Realm realmManager) {
        // The server's "sent" list corresponds to cached rows with status "pending" and the
        // current user as source, newest id first.
        return Single.create(emitter -> {
            User user = getUser();
            emitter.onSuccess(realmManager
                    .where(Connection.class)
                    .equalTo("status", "pending")
                    .equalTo("sourceId", user.getId())
                    .sort("id", Sort.DESCENDING)
                    .findAll());
        });
    }

    @Override
    public Completable removeConnection(long userId) {
        Logger.d(TAG, "removeConnection() called with: userId = [" + userId + "]");
        return connectionServiceSingle
                .flatMapCompletable(connectionService -> {
                    // The cached connection is read before the DELETE call so it can still be
                    // announced after deleteConnectionList has removed the user's rows.
                    try (Realm realm = io.realm.Realm.getDefaultInstance()) {
                        Connection interactedConnection = ConnectionHelper.getConnectionByUserId(realm, userId);

                        return connectionService
                                .removeConnectionJsonApi(userId)
                                .singleOrError()
                                .flatMapCompletable(baseDocumentResponse -> {
                                    // Local rows are deleted only after the server confirms the
                                    // removal; a server error leaves the cache as it was.
                                    deleteConnectionList(userId);
                                    if (interactedConnection != null) {
                                        interactedConnection.setFriend(false);
                                        interactedConnection.setPending(false);
                                        // The event carries the connection with friend and pending
                                        // cleared and true as its second argument.
                                        BasePresenterImpl.getEventBusManager().post(new UpdateConnectionEvent(interactedConnection, true));
                                    }
                                    return Completable.complete();
                                });
                    }
                })
                .andThen(Completable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()));
    }

    @Override
    public Single<Connection> updateBookmarkStatus(final long userId, final boolean isAddedToBookmark) {
        // The server returns the updated connection, which is mapped and then loaded as an
        // interaction.
        return Single
                .fromCallable(() -> new BaseBookmarkRequest(isAddedToBookmark))
                .flatMap(baseNoteRequest -> connectionServiceSingle.flatMap(connectionService -> connectionService.updateBookmarkJsonApi(userId, baseNoteRequest).singleOrError()))
                .flatMap(carbonObjectDocument -> getConnectionFromResponse(userId, carbonObjectDocument))
                .flatMap(interactedConnection -> loadConnectionOnInteraction(interactedConnection));
    }

    @Override
    public Single<Connection> updateNote(long userId, String note) {
        // Same flow as the bookmark update, with a note request in place of the bookmark flag.
        return Single
                .fromCallable(() -> new BaseNoteRequest(note))
                .flatMap(baseNoteRequest -> connectionServiceSingle.flatMap(connectionService -> connectionService.updateNoteJsonApi(userId, baseNoteRequest).singleOrError()))
                .flatMap(carbonObjectDocument -> getConnectionFromResponse(userId, carbonObjectDocument))
                .flatMap(interactedConnection -> loadConnectionOnInteraction(interactedConnection));
    }

}
