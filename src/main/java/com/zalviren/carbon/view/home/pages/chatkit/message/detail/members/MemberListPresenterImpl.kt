/*
 * Presenter for the member list that keeps the shown items current after data changes.
 * Attendee-list and connection-list events from a Guava EventBus each schedule the same reload.
 * The reload waits one second and re-reads the view's current items from Realm by id on the
 * computation scheduler. It then hands the fresh list to the view on the main thread.
 * Single-connection updates go to the base class first and then straight to the view. The handlers
 * and the scheduling are synchronized on the presenter, so they never interleave.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.event.UpdateAttendeeListEvent
import com.zalviren.carbon.model.event.UpdateConnectionEvent
import com.zalviren.carbon.model.event.UpdateConnectionListEvent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class MemberListPresenterImpl(
        eventInteractor: EventInteractor,
        attendeeInteractor: AttendeeInteractor,
        connectionInteractor: ConnectionInteractor) :
        BaseAttendeeListPresenterImpl<AttendeeItem, MemberListView>(eventInteractor, attendeeInteractor, connectionInteractor), MemberListPresenter {
    /**
     * Called for each posted UpdateAttendeeListEvent; it only schedules a reload and does no work
     * itself.
     */
    @Subscribe
    @Synchronized
    protected fun handleUpdate(updateAttendeeListEvent: UpdateAttendeeListEvent) {
        Logger.d(TAG, "handleUpdate() called with: updateAttendeeListEvent = [$updateAttendeeListEvent]")
        executeListUpdate()
    }

    /**
     * Both list events share one pending reload, so a connection-list event also replaces a
     * pending reload started by an attendee-list event.
     */
    @Subscribe
    @Synchronized
    protected fun handleUpdate(updateConnectionListEvent: UpdateConnectionListEvent) {
        Logger.d(TAG, "handleUpdate() called with: updateConnectionListEvent = [$updateConnectionListEvent]")
        executeListUpdate()
    }

    // Waits a second, then reloads the current items from Realm by their ids.
    @Synchronized
    private fun executeListUpdate() {
        // Cancelling the pending reload first collapses bursts: events at 0.0 s and 0.5 s cancel
        // the first timer, and only one query runs, at about 1.5 s.
        clearListOperationsDisposable()
        addListOperationsDisposable(Completable.timer(1, TimeUnit.SECONDS, Schedulers.computation())
                .andThen(
                        Single.create { singleOperation: SingleEmitter<ArrayList<AttendeeItem>> ->
                            val lastList: MutableList<AttendeeItem> = ArrayList(view.lastList)
                            // The view's list is read after the timer fires and copied first, so
                            // the loop works on a snapshot.
                            if (ListUtils.isListEmpty(lastList)) {
                                // With no items there is nothing to query, and the view receives
                                // an empty list.
                                singleOperation.onSuccess(ArrayList())
                                return@create
                            }
                            val result: ArrayList<AttendeeItem> = ArrayList()
                            val listIds: MutableList<Long> = ArrayList(lastList.size)
                            for (item in lastList) {
                                listIds.add(item.id)
                            }
                            // The first item's class alone decides which Realm table is queried
                            // for every id; items that are neither Attendee nor Connection give an
                            // empty result.
                            val itemFirstType = lastList[0]
                            // The Realm instance is opened on this worker thread, and use closes
                            // it when the block ends, before success is emitted.
                            Realm.getDefaultInstance().use { realm ->
                                if (itemFirstType is Attendee) {
                                    val list: List<Attendee> = RealmInteractorImpl.copyArrayListProperties(realm, RealmInteractorImpl.getRealmResultsByIds(realm, Attendee::class.java, listIds))
                                    if (ListUtils.isListNotEmpty(list)) {
                                        result.addAll(list)
                                    }
                                } else if (itemFirstType is Connection) {
                                    val list: List<Connection> = RealmInteractorImpl.copyArrayListProperties(realm, RealmInteractorImpl.getRealmResultsByIds(realm, Connection::class.java, listIds))
                                    if (ListUtils.isListNotEmpty(list)) {
                                        result.addAll(list)
                                    }
                                }
                            }
                            singleOperation.onSuccess(result)
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : FrameSingleObserver<ArrayList<AttendeeItem>>() {
                    override fun onSuccess(attendeeItems: ArrayList<AttendeeItem>) {
                        super.onSuccess(attendeeItems)
                        // Delivered on the main thread through observeOn; replaces the view's
                        // items with the reloaded list.
                        view.fillItemList(attendeeItems)
                    }
                }))
    }

    @Synchronized
    override fun handleUpdateConnectionEvent(updateConnectionEvent: UpdateConnectionEvent) {
        // Base handling runs first; the changed connection is then updated in place without
        // waiting for a full reload.
        super.handleUpdateConnectionEvent(updateConnectionEvent)
        val connection = updateConnectionEvent.getObject()
        // Events carrying no object are ignored here.
        if (connection != null) {
            view.updateItem(connection)
        }
    }
}
