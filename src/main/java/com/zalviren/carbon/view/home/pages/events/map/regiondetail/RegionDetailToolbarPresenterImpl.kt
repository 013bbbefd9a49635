/*
 * Loads one region for an event and fills the region detail screen with its sessions and then its
 * items. The region id is first looked up in local Realm storage, which only gates the chain. The
 * region actually used comes from the event interactor. Each list is resolved through a helper
 * from the region's linked ids, falling back to the region's own embedded list when the helper's
 * result is empty. Both lists are delivered on the Android main thread. Any failure along the
 * chain shows a retry toast and leaves the screen.
 */
package com.zalviren.carbon.view.home.pages.events.map.regiondetail

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class RegionDetailToolbarPresenterImpl(
        private val eventInteractor: EventInteractor)
    : BaseToolbarFragmentPresenterImpl<RegionDetailToolbarView>(), RegionDetailToolbarPresenter {

    /**
     * The whole load runs as one disposable chain: region lookup, then the session list, then the
     * item list.
     */
    override fun executeRegion(eventId: Long, regionId: Long) {
        addDisposable(fetchRegionTask(eventId, regionId)
                .flatMapCompletable { prepareInternalListTask(eventId, it) }
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                    // After the base observer's handling, the user is told to retry and the screen
                    // is popped, so a region that fails to load never stays open half filled.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.showToast(R.string.please_try_again)
                        view.onBackPressed()
                    }
                }))
    }

    /**
     * The Realm copy is only an existence check. If it is null, the chain errors and getRegion is
     * never called. Otherwise the copy is discarded, and the region emitted is the one returned by
     * eventInteractor.getRegion.
     */
    private fun fetchRegionTask(eventId: Long, regionId: Long): Single<Region> {
        return RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap { realm ->
                    val region = RealmInteractorImpl.getAndCopyFromRealmById(realm, Region::class.java, regionId)
                    if (region != null) Single.just(region) else Single.error<Region>(NullPointerException("region couldn't fetch by id $regionId"))
                }
                .flatMap { eventInteractor.getRegion(eventId, regionId) }
    }

    /**
     * andThen subscribes the item task only after the session task completes. Sessions are
     * therefore filled before items, and a session failure means items are never filled.
     */
    private fun prepareInternalListTask(eventId: Long, region: Region) = prepareSessionListTask(eventId, region)
            .andThen(prepareItemListTask(eventId, region))

    /**
     * When ListUtils reports the linked list as not empty, it is used. Otherwise region.itemList
     * is copied into a new ArrayList, the type fillItemList takes. The view call runs on the main
     * thread because of observeOn.
     */
    private fun prepareItemListTask(eventId: Long, region: Region) = ListItemHelper.getLinkedItemList(eventInteractor, eventId, region.itemIds)
            .subscribeOn(Schedulers.newThread())
            .flatMap { if (ListUtils.isListNotEmpty(it)) Single.just(it) else Single.just(ArrayList(region.itemList)) }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { Completable.fromCallable { view.fillItemList(it) } }

    /**
     * Same shape as the item task. Linked sessions are preferred, and region.sessionList is copied
     * into an ArrayList when the linked result is empty.
     */
    private fun prepareSessionListTask(eventId: Long, region: Region) = SessionHelper.getLinkedSessionList(eventInteractor, eventId, region.sessionIds)
            .subscribeOn(Schedulers.newThread())
            .flatMap { if (ListUtils.isListNotEmpty(it)) Single.just(it) else Single.just(ArrayList(region.sessionList)) }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { Completable.fromCallable { view.fillSessionList(it) } }
}
