/*
 * Loads an event's banners from Realm, copies them out, sorts them by orderValue and fills the
 * list view, posting a BannerStateEvent that tells whether any banners exist. executeBannerList
 * does the first load and attaches a Realm change listener; each later change runs
 * executeListUpdate, which waits 750 ms and reloads through the same handleBannerTask chain. The
 * Realm is opened in attachView and closed in detachView after the listener is removed, so
 * executeBannerList must be called between them. A RemoveChangeListenerEvent on the event bus also
 * drops the listener.
 */
package com.zalviren.carbon.view.home.pages.events.banner

import com.zalviren.carbon.model.entity.Banner
import com.zalviren.carbon.model.event.BannerStateEvent
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import io.realm.RealmResults
import java.util.concurrent.TimeUnit

class BannerPresenterImpl
constructor(private val eventInteractor: EventInteractor) : BaseListFragmentPresenterImpl<Banner, BannerView>(), BannerPresenter
{
    // Set in attachView; any use before that fails as an uninitialized lateinit property.
    private lateinit var realm: Realm
    // Results that carry the change listener; null means no listener is attached, which lets
    // addChangeListener attach at most one.
    private var listRealmResults: RealmResults<Banner>? = null
    // Stays -1 until executeBannerList stores the id that change-triggered reloads reuse.
    private var eventId = -1L

    override fun attachView(view: BannerView, compositeDisposable: CompositeDisposable) {
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    @Synchronized
    private fun addChangeListener(inputEventRealmResults: RealmResults<Banner>?) {
        // Only the first results set gets a listener; later results are ignored until
        // removeChangeListener clears the field.
        if (listRealmResults == null) {
            listRealmResults = inputEventRealmResults
            listRealmResults?.addChangeListener { _ -> Logger.d(TAG, "addChangeListener() called with: inputEventRealmResults = [$inputEventRealmResults]")
                executeListUpdate() }
        }
    }

    private fun copyListFromRealm(banners: RealmResults<Banner>): Single<ArrayList<Banner>> {
        // Copies the Realm-managed objects into a plain ArrayList as soon as this is called, so
        // the later sort runs on the copy rather than the live results.
        return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, banners))
    }

    @Synchronized
    private fun executeListUpdate() {
        // Pending list operations are cleared before the delayed reload is added, so after each
        // change the reload is the only list operation registered here.
        clearListOperationsDisposable()
        // The timer emits on the main thread, so the reload through realm is started on that
        // thread after the 750 ms wait.
        addListOperationsDisposable(Completable
                .timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(eventInteractor
                        .getBanners(realm, eventId)
                        .flatMap { realmResultBanners: RealmResults<Banner> -> handleBannerTask(realmResultBanners) })
                .subscribeWith(bannerListObserver))
    }

    // bannerState: 1 when there are banners, 0 when the list is empty
    private val bannerListObserver: FrameSingleObserver<BannerUpdateHolder>
        get() = object : FrameSingleObserver<BannerUpdateHolder>() {
            // A new observer is built on every read of bannerListObserver. Both branches fill the
            // list; only a non-zero state posts BannerStateEvent here, because for state 0
            // handleBannerTask already posted it before its delay.
            override fun onSuccess(holder: BannerUpdateHolder) {
                super.onSuccess(holder)
                if (holder.bannerState == 0) {
                    this@BannerPresenterImpl.view.fillItemList(holder.banners)
                } else {
                    this@BannerPresenterImpl.view.fillItemList(holder.banners)
                    BasePresenterImpl.getEventBusManager().post(BannerStateEvent(holder.bannerState))
                }
            }
        }

    // Turns live results into a sorted copy with a state flag; for example, banners with
    // orderValue 3, 1, 2 become 1, 2, 3 with state 1.
    private fun handleBannerTask(inputBannerList: RealmResults<Banner>): Single<BannerUpdateHolder> {
        return Single.fromCallable { inputBannerList }
                .flatMap{ copyListFromRealm(it) }
                .flatMap {
                    // Sorts the copy in place, ascending by orderValue; equal values keep their
                    // copied order because the sort is stable.
                    it.sortWith { obj1: Banner, obj2: Banner -> obj1.orderValue.compareTo(obj2.orderValue) }
                    Single.just(BannerUpdateHolder(it,
                            if (!ListUtils.isListEmpty(it)) 1 else 0))
                }
                .flatMap {
                    // A non-empty list passes on at once; for an empty list the state event goes
                    // out first and the list is delivered 750 ms later on the main thread.
                    if (it.bannerState != 0) {
                        Single.just(it)
                    } else {
                        BasePresenterImpl.getEventBusManager().post(BannerStateEvent(it.bannerState))
                        Completable.timer(750, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .andThen(Single.just(it))
                    }
                }
    }

    @Synchronized
    private fun removeChangeListener() {
        // Clearing the field afterwards lets a later executeBannerList attach a fresh listener.
        RealmInteractorImpl.removeAllChangeListeners(listRealmResults)
        listRealmResults = null
    }

    override fun detachView(retainInstance: Boolean) {
        // The listener is removed before the Realm it belongs to is closed.
        removeChangeListener()
        RealmInteractorImpl.closeRealmInstance(realm)
        super.detachView(retainInstance)
    }

    override fun executeBannerList(eventId:  Long) {
        // Stored so reloads triggered by the change listener fetch the same event.
        this.eventId = eventId
        // The listener is attached inside the chain, only after getBanners emits its first
        // results.
        addListOperationsDisposable(eventInteractor
                .getBanners(realm, eventId)
                .flatMap { realmBannerList: RealmResults<Banner> ->
                    addChangeListener(realmBannerList)
                    Single.just(realmBannerList)
                }
                .flatMap { banners: RealmResults<Banner> -> handleBannerTask(banners) }
                .subscribeWith(bannerListObserver))
    }

    @Synchronized
    @Subscribe
    protected fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        // Lets other components drop the listener through the event bus; the Realm stays open
        // until detachView.
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]")
        removeChangeListener()
    }
}
