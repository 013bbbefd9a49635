/*
 * Drives the session detail screen. It loads the session's linked items off the main thread, hands
 * them to the view, then sets up the remaining views. It also groups video rooms by their
 * component, passes map lookups to MapHelper using a Realm instance, and sends reminder changes to
 * the server. The Realm is opened in attachView and closed in detachView, so fetchMapDetail is
 * meant for calls made while a view is attached. Rx subscriptions are registered through
 * addDisposable, and each result callback reaches the screen through the view property.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.detail

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.LinkedVideoRoomListHelper
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.helper.MapHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.network.error.exception.NoConnectionException
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm

class SessionDetailPresenterImpl(private val eventInteractor: EventInteractor,
                                 private val sessionInteractor: SessionInteractor) : BaseFragmentPresenterImpl<SessionDetailView>(), SessionDetailPresenter {

    private lateinit var realm: Realm

    override fun attachView(view: SessionDetailView, compositeDisposable: CompositeDisposable) {
        // The instance is opened before the base attach runs, and detachView closes it again.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    /**
     * Returns the task without starting it. Item lookup runs on a new thread, the list is passed
     * to the view on the main thread, and the chain then completes without a value.
     */
    private fun prepareLinkedItemListTask(eventId: Long, session: Session): Completable {
        return ListItemHelper.getLinkedItemList(eventInteractor, eventId, session.itemIds)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                // Filling happens inside flatMapCompletable, so the observer's onComplete in
                // executeFillItemList always runs after fillItemList.
                view!!.fillItemList(it)
                Completable.complete()
            }
    }

    override fun detachView(retainInstance: Boolean) {
        // Closes the Realm opened in attachView; fetchMapDetail must not be called between this
        // and the next attach.
        RealmInteractorImpl.closeRealmInstance(realm)
        super.detachView(retainInstance)
    }

    override fun executeFillItemList(eventId: Long, session: Session) {
        addDisposable(prepareLinkedItemListTask(eventId, session)
            .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                override fun onComplete() {
                    super.onComplete()
                    // Runs only on success; if the item task errors, onComplete is not called and
                    // setupRestOfViews is skipped here.
                    view!!.setupRestOfViews(session)
                }
            }))
    }

    override fun fetchMapDetail(eventId: Long, region: Region) {
        // The lookup result comes back through the callback, which either shows a retry snackbar
        // or forwards the map, component id and timezone to the view.
        MapHelper.fetchMapDetail(realm, eventId, region, object : MapHelper.MapHelperCallback {
            override fun onError() {
                view!!.showSnackbarError(R.string.please_try_again)
            }

            override fun openMapDetail(componentId: Long, region: Region, map: Map, eventId: Long, timezone: String) {
                view!!.openMapDetail(componentId, region, map, eventId, timezone)
            }
        })
    }

    override fun prepareAndFillVideoRoomList(videoRooms: List<VideoRoom>) {

        // When offline, nothing is added, so no video room list fragments appear.
        if (!NetworkUtil.isOnline()) return

        if (ListUtils.isListNotEmpty(videoRooms)) {
            val finalList = ArrayList<VideoRoom>()
            val componentMap = HashMap<Long, Component>()
            // Rooms whose component cannot be found are dropped. componentMap keeps one entry per
            // component id, so three rooms under two known components give two map entries and
            // three rooms in finalList.
            for (videoRoom in videoRooms) {
                val component = ComponentHelper.getComponent(videoRoom.componentId)
                component?.let {
                    componentMap[it.id] = it
                    finalList.add(videoRoom)
                }
            }
            // One fragment is added per key, in the key order of the map this helper returns.
            val componentListMap = LinkedVideoRoomListHelper.separateVideoRoomListByComponent(componentMap, finalList)
            for (componentId in componentListMap.keys) {
                val videoRoomList = componentListMap[componentId]
                // Keys with no list, or with no component in componentMap, are skipped; each
                // fragment gets its own ArrayList copy of the room list.
                if (videoRoomList != null && ListUtils.isListNotEmpty(finalList)) {
                    componentMap[componentId]?.let {
                        view!!.addVideoRoomListFragment(it, ArrayList(videoRoomList))
                    }
                }
            }
        }
    }

    override fun updateReminderTime(eventId: Long, session: Session, reminderOption: ReminderOption) {
        // The server is sent reminderOption.value and replies with the updated Session.
        addDisposable(sessionInteractor.updateReminder(eventId, session.componentId, session.id,
            reminderOption.value)
            .subscribeWith(object : WorkerDisposableSingleObserver<Session>(view, true, false) {
                override fun onSuccess(session: Session) {
                    super.onSuccess(session)
                    // Posts the server's copy of the session so that UpdateSessionEvent
                    // subscribers receive it.
                    eventBusManager.post(UpdateSessionEvent(session))
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    // A NoConnectionException shows its own message; any other error shows the
                    // generic error string.
                    view!!.showSnackbarError(if (error is NoConnectionException) error.message else ResourceHelper.getStringById(R.string.error_generic))
                }
            }))
    }

}
