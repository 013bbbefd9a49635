/*
 * Loads the user's accepted connections for the add-member screen and passes them to the view,
 * minus anyone already in the chat. The chain opens a Realm instance asynchronously, queries the
 * accepted connections and copies the results into an ArrayList. It then drops any connection
 * whose id, as a string, appears in view.addedParticipantIds. The work runs on a new thread, the
 * result is delivered on the main thread, and the subscription is registered through
 * addDisposable.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list

import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmResults

/**
 * AddMemberListPresenter implementation, connects Interactor and view
 */
class AddMemberListPresenterImpl
    (private val connectionInteractor: ConnectionInteractor) : BaseListFragmentPresenterImpl<Connection, AddMemberListView>(), AddMemberListPresenter {
    override fun attachView(view: AddMemberListView,
                            compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
    }
    
    override fun initItemList() {
        super.initItemList()
        val chain = RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap { realm: Realm ->
                    connectionInteractor.getAcceptedConnections(realm)
                            .flatMap { connections: RealmResults<Connection> ->
                                Single.just(RealmInteractorImpl.copyArrayListProperties(realm, connections))
                            }
                }.flatMap { connections1: ArrayList<Connection> ->
                    val addedParticipantIds = view.addedParticipantIds
                    // Filtering happens only when both lists are non-empty; otherwise the list
                    // passes through unchanged. Ids are matched by their string form, so a
                    // connection id of 42 matches "42".
                    if (ListUtils.isListNotEmpty(connections1) && ListUtils.isListNotEmpty(addedParticipantIds)) {
                        return@flatMap Observable.just(connections1)
                                .flatMapIterable { connectionList: ArrayList<Connection> -> connectionList }
                                .filter { connection: Connection ->
                                    !addedParticipantIds.contains(
                                            connection.id.toString())
                                }
                                .toList()
                                .map { connectionList: List<Connection> -> ArrayList(connectionList) }
                    }
                    else {
                        return@flatMap Single.just(connections1)
                    }
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
        // On success, the filtered list goes to the view through fillItemList after the base
        // observer's own onSuccess handling.
        addDisposable(chain.subscribeWith(object
            : WorkerDisposableSingleObserver<ArrayList<Connection>>(view, true) {
            override fun onSuccess(connections: ArrayList<Connection>) {
                super.onSuccess(connections)
                view.fillItemList(connections)
            }
        }))
    }
}
