/*
 * Loads a component's announcements from Realm through the event interactor, copies them into a
 * plain list and hands that list to the view. The first successful load also puts a change
 * listener on the live results. Each later change schedules a delayed reload, which cancels any
 * reload still pending, so bursts of changes collapse into one refresh. attachView must run before
 * executeAnnouncementList because it opens the Realm that every query uses. detachView, or a
 * RemoveChangeListenerEvent, removes the listener, and detachView also closes the Realm.
 */
package com.zalviren.carbon.view.home.pages.events.announcements

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import io.realm.RealmResults

import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class AnnouncementListPresenterImpl(private val eventInteractor: EventInteractor) : BaseListFragmentPresenterImpl<Announcement, AnnouncementListView>(), AnnouncementListPresenter {

    /**
     * Stays -1 until executeAnnouncementList sets it; the delayed reloads query with whatever
     * value it holds then.
     */
    private var componentId: Long = -1
    /**
     * Opened in attachView and closed in detachView; using it before attachView throws, because it
     * is lateinit.
     */
    private lateinit var realm: Realm
    /**
     * Non-null means a listener is registered on these results; null lets the next load register
     * one.
     */
    private var listRealmResults: RealmResults<Announcement>? = null

    override fun attachView(view: AnnouncementListView, compositeDisposable: CompositeDisposable) {
        // The Realm is opened before the base attach runs.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    @Synchronized
    private fun addChangeListener(inputEventRealmResults: RealmResults<Announcement>?) {
        // Only the first results get a listener, so calling executeAnnouncementList again does not
        // stack listeners until removeChangeListener resets the field to null.
        if (listRealmResults == null) {
            listRealmResults = inputEventRealmResults
            inputEventRealmResults?.addChangeListener { _ ->
                Logger.d(TAG, "addChangeListener() called with: inputEventRealmResults = [$inputEventRealmResults]")
                executeListUpdate()
            }
        }
    }

    @Synchronized
    private fun executeListUpdate() {
        // Any pending reload is cancelled, then a new one starts after a short delay
        clearListOperationsDisposable()
        // Example: changes at 0, 300 and 600 ms each cancel the previous timer, so only one query
        // runs, at about 1350 ms.
        val single = Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(eventInteractor.getComponentAnnouncements(realm, componentId))
                .flatMap { realmAnnouncementResults ->
                    Single.just(RealmInteractorImpl.copyArrayListProperties(realm, realmAnnouncementResults))
                }
        // Held in the list-operations disposable, so clearListOperationsDisposable cancels only
        // pending reloads and not the initial load held by addDisposable.
        addListOperationsDisposable(single.subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Announcement>>(view, true) {
            override fun onStart() {}

            override fun onSuccess(itemList: ArrayList<Announcement>) {
                super.onSuccess(itemList)
                view.fillItemList(itemList)
            }
        }))
    }

    @Synchronized
    private fun removeChangeListener() {
        // Clearing the field is what lets a later load attach a fresh listener.
        RealmInteractorImpl.removeAllChangeListeners(listRealmResults)
        listRealmResults = null
    }

    override fun detachView(retainInstance: Boolean) {
        // The listener is removed while its Realm is still open, then the Realm is closed.
        removeChangeListener()
        RealmInteractorImpl.closeRealmInstance(realm)
        super.detachView(retainInstance)
    }

    override fun executeAnnouncementList(componentId: Long) {
        this.componentId = componentId
        // The listener is attached to the live results before they are copied, so it keeps
        // tracking later Realm changes.
        val single = eventInteractor.getComponentAnnouncements(realm, componentId)
                .flatMap { announcements ->
                    addChangeListener(announcements)
                    Single.just(announcements)
                }
                .flatMap { announcements ->
                    Single.just(RealmInteractorImpl.copyArrayListProperties(realm, announcements))
                }
        addDisposable(single.subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Announcement>>(view, true) {
            override fun onSuccess(announcements: ArrayList<Announcement>) {
                super.onSuccess(announcements)
                view.fillItemList(announcements)
            }

            // Only the initial load switches the view to its error state; reload errors go to the
            // base observer alone.
            override fun onError(e: Throwable) {
                super.onError(e)
                view.onErrorState()
            }
        }))
    }

    /**
     * Guava EventBus handler; it is synchronized like the add and update methods, so a removal
     * cannot interleave with a registration.
     */
    @Subscribe
    @Synchronized
    protected fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]")
        removeChangeListener()
    }
}
