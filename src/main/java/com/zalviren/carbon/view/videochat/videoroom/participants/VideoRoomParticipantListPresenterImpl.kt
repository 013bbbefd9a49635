/*
 * Loads the participant list and keeps it current from event bus events. The first load runs the
 * base load and, alongside it, fetches missing profiles for the list the view already holds. A
 * participant-list event waits 750 ms and fetches profiles for the new list; a connection-list
 * event waits one second and reloads the shown items from Realm. Each waiting task is cancelled by
 * the next one of its kind, so only the last event in a burst takes effect. Participant tasks live
 * in this class's own disposable group; Realm reloads use the base class's list-operations group.
 */
package com.zalviren.carbon.view.videochat.videoroom.participants

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.event.UpdateConnectionEvent
import com.zalviren.carbon.model.event.UpdateConnectionListEvent
import com.zalviren.carbon.model.event.UpdateVideoRoomParticipantListEvent
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm

import java.util.concurrent.TimeUnit

class VideoRoomParticipantListPresenterImpl(
    eventInteractor: EventInteractor,
    attendeeInteractor: AttendeeInteractor,
    connectionInteractor: ConnectionInteractor,
    videoChatInteractor: VideoChatInteractor,
    val firestoreInteractor: FirestoreInteractor
) : BaseAttendeeListPresenterImpl<AttendeeItem, VideoRoomParticipantListView>(
    eventInteractor,
    attendeeInteractor,
    connectionInteractor
), VideoRoomParticipantListPresenter {

    /**
     * Holds only the pending participant-list task. attachView registers it with the base
     * composite, and detachView clears it.
     */
    private val customListUpdateDisposable = CompositeDisposable()

    override fun executeAttendeeList() {
        executeAttendeeList(-1L)
    }

    override fun executeAttendeeList(componentId: Long) {
        super.executeAttendeeList(componentId)
        // Resolves unknown profiles for the list the view already has, then fills the view with
        // that list.
        addDisposable(
            fetchProfilesTask(view.getLastList())
                .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<AttendeeItem>>(view, true, false) {
                    override fun onSuccess(participantList: ArrayList<AttendeeItem>) {
                        super.onSuccess(participantList)
                        view.fillItemList(participantList)
                    }
                })
        )
    }

    override fun attachView(view: VideoRoomParticipantListView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
        addDisposable(customListUpdateDisposable)
    }

    private fun addCustomListDisposable(disposable: Disposable) {
        customListUpdateDisposable.add(disposable)
    }

    private fun clearCustomListDisposable() {
        customListUpdateDisposable.clear()
    }

    @Synchronized
    private fun executeListTask(inputList: ArrayList<AttendeeItem>) {
        // Cancelling first debounces the events: events at 0, 300 and 600 ms lead to a single
        // fetch at about 1350 ms using the third list.
        clearCustomListDisposable()

        val disposable = Completable
            .timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .andThen(fetchProfilesTask(inputList))
            .subscribeWith(object : FrameSingleObserver<ArrayList<AttendeeItem>>() {
                override fun onSuccess(participantList: ArrayList<AttendeeItem>) {
                    super.onSuccess(participantList)
                    view.fillItemList(participantList)
                    // The count title is refreshed here but not after the Realm reload, which
                    // keeps the same set of items.
                    view.setParticipantCountText()
                }
            })

        addCustomListDisposable(disposable)
    }

    @Synchronized
    private fun executeListUpdate() {
        // Same debounce as above, with a one-second delay, in the base class's list-operations
        // group.
        clearListOperationsDisposable()

        // reload the shown items from Realm by their ids
        val disposable = Completable
            .timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .andThen(Single.fromCallable { ArrayList(view.getWholeItemList()) })
            .observeOn(Schedulers.computation())
            .flatMap { itemList -> Single.create<ArrayList<AttendeeItem>> {
                // An empty list gives an empty result, which still reaches fillItemList.
                if (itemList.isNullOrEmpty()) {
                    it.onSuccess(ArrayList())
                    return@create
                }

                val outputList = ArrayList<AttendeeItem>()
                val idList: MutableList<Long> = mutableListOf()
                for (i in itemList.indices) {
                    idList.add(itemList[i].id)
                }

                // The type of the first item decides which Realm class is queried for every id;
                // when it is neither Attendee nor Connection, the result is empty.
                val item = itemList[0]
                // use closes the Realm instance after the results have passed through
                // copyArrayListProperties; the output holds only what the query returned.
                Realm.getDefaultInstance().use { realm ->
                    if (item is Attendee) {
                        val queriedList = RealmInteractorImpl.copyArrayListProperties(
                            realm, RealmInteractorImpl.getRealmResultsByIds(
                                realm, Attendee::class.java, idList
                            )
                        )
                        if (queriedList.isNotEmpty()) {
                            outputList.addAll(queriedList)
                        }
                    } else if (item is Connection) {
                        val queriedList = RealmInteractorImpl.copyArrayListProperties(
                            realm, RealmInteractorImpl.getRealmResultsByIds(
                                realm, Connection::class.java, idList
                            )
                        )
                        if (queriedList.isNotEmpty()) {
                            outputList.addAll(queriedList)
                        }
                    }
                }

                it.onSuccess(outputList)
            } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : FrameSingleObserver<ArrayList<AttendeeItem>>() {
                override fun onSuccess(items: ArrayList<AttendeeItem>) {
                    super.onSuccess(items)
                    view.fillItemList(items)
                }
            })

        addListOperationsDisposable(disposable)
    }

    /**
     * Collects the ids of items whose profile is unknown, asks Firestore for them as a set, so
     * duplicate ids collapse, and ignores its result. It then emits a copy of the input list
     * holding the same item objects. The list is read when the Single is subscribed, not when it
     * is built. An empty id set is still sent, and a Firestore error fails the Single, so no list
     * is emitted.
     */
    private fun fetchProfilesTask(participantList: List<AttendeeItem>): Single<ArrayList<AttendeeItem>> =
        Single.create<List<Long>> { emitter ->
            val unknownList = participantList
                .filter { attendee -> attendee.profile.isUnknown }
                .map { attendee -> attendee.id }
            emitter.onSuccess(unknownList)
        }
            .flatMapCompletable { unknownUserIds ->
                firestoreInteractor.fetchMiniUserList(unknownUserIds.toMutableSet())
                    .ignoreElement()
            }
            .andThen(Single.create<ArrayList<AttendeeItem>> { emitter ->
                emitter.onSuccess(ArrayList(participantList))
            })

    override fun detachView(retainInstance: Boolean) {
        // Cleared before the base detach so that a timer still pending cannot fill a detached
        // view.
        clearCustomListDisposable()
        super.detachView(retainInstance)
    }


    @Subscribe
    @Synchronized
    internal fun handleConnectionUpdate(updateConnectionListEvent: UpdateConnectionListEvent) {
        Logger.d(
            TAG,
            "handleUpdate() called with: updateConnectionListEvent = [" + updateConnectionListEvent + "]"
        )
        executeListUpdate()
    }

    @Subscribe
    @Synchronized
    internal fun handleParticipantListUpdate(updateVideoRoomParticipantListEvent: UpdateVideoRoomParticipantListEvent) {
        Logger.d(
            TAG,
            "handleUpdate() called with: updateVideoRoomParticipantListEvent = [" + updateVideoRoomParticipantListEvent + "]"
        )
        // The event payload is cast to a list without a check; a null payload is ignored.
        val participantList = updateVideoRoomParticipantListEvent.`object` as ArrayList<AttendeeItem>?
        if (participantList != null) {
            executeListTask(participantList)
        }
    }

    override fun handleUpdateConnectionEvent(updateConnectionEvent: UpdateConnectionEvent) {
        // After the base handling, the single changed connection is replaced in the view in place,
        // without the debounce used for list events.
        super.handleUpdateConnectionEvent(updateConnectionEvent)
        val connection = updateConnectionEvent.`object`
        if (connection != null) {
            view.updateItem(connection)
        }
    }
}
