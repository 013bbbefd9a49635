/*
 * Declares the user's connections, split into accepted, incoming and outgoing lists. The getWhole
 * methods emit plain Lists, with overloads that take an isSortingEnabled flag, while the methods
 * taking a Realm emit RealmResults from that Realm. Single-connection calls are keyed by the other
 * user's id and emit one Connection, and removal and export only complete.
 */
package com.zalviren.carbon.provider.network.interactor.connection;

import com.zalviren.carbon.model.entity.Connection;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmResults;
import java.util.List;

/**
 * The user's connections: the accepted, incoming and outgoing lists, requests, notes, bookmarks and export.
 */
public interface ConnectionInteractor {

    Single<List<Connection>> getWholeAcceptedConnectionList();

    Single<List<Connection>> getWholeIncomingConnectionList();

    Single<List<Connection>> getWholeOutgoingConnectionList();

    Single<List<Connection>> getWholeAcceptedConnectionList(boolean isSortingEnabled);

    Single<List<Connection>> getWholeIncomingConnectionList(boolean isSortingEnabled);

    Single<List<Connection>> getWholeOutgoingConnectionList(boolean isSortingEnabled);

    Single<Connection> addConnection(long interactedUserId);

    Completable exportConnections(String email);

    /**
     * RealmResults from these Realm overloads belong to the Realm passed in. They may only be read
     * on that Realm's thread while it stays open.
     */
    Single<RealmResults<Connection>> getAcceptedConnections(Realm realmManager);

    Single<Connection> getConnection(long interactedUserId);

    Single<RealmResults<Connection>> getConnections(Realm realmManager);

    Single<RealmResults<Connection>> getIncomingConnections(Realm realmManager);

    Single<RealmResults<Connection>> getOutgoingConnections(Realm realmManager);

    Completable removeConnection(long userId);

    Single<Connection> updateBookmarkStatus(long userId, boolean isAddedToBookmark);

    Single<Connection> updateNote(long userId, String note);
}
