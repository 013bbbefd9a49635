/*
 * Presenter that rebuilds the item list shown by its view after an ordering request or event-bus
 * events. executeOrder and the attendee-list handler both clear earlier list operations, wait one
 * second on the main thread, and then hand view.fillItemList a list sorted ascending by
 * orderValue. The attendee-list handler also reloads each shown item from the default Realm by id,
 * on the computation scheduler. The list-item handler sends one changed or removed item straight
 * to the view. Both handlers carry Guava's @Subscribe, so they receive events only while the
 * presenter is registered on an EventBus.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.itemlist

import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.event.UpdateAttendeeListEvent
import com.zalviren.carbon.model.event.UpdateListItemEvent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.util.Collections
import java.util.concurrent.TimeUnit

class ItemListPresenterImpl :
    BaseListFragmentPresenterImpl<Item, ItemListView>(), ItemListPresenter {

    /**
     * Ascending by orderValue; handleUpdate sorts the reloaded list with it.
     */
    private fun createOrderValueComparator(): Comparator<in Item> =
        compareBy { item -> item.orderValue }

    @Synchronized
    override fun executeOrder() {
        // Earlier list operations are cleared before the new delayed one is added, so each call
        // starts its own one-second wait.
        clearListOperationsDisposable()
        addListOperationsDisposable(Completable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .andThen(Single.fromCallable {
                    // No observeOn precedes this step, so it runs on the main thread after the
                    // timer. sortBy sorts the list returned by getLastItemList in place, without
                    // copying it first.
                    view.getLastItemList().apply { sortBy { item -> item.orderValue } }
                })
                .subscribeWith(object : FrameSingleObserver<ArrayList<Item>>() {
                    override fun onSuccess(items: ArrayList<Item>) {
                        super.onSuccess(items)
                        view.fillItemList(items)
                    }
                }))
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdate(updateAttendeeListEvent: UpdateAttendeeListEvent) {

        Logger.d(TAG, "handleUpdate() called with: updateAttendeeListEvent = [$updateAttendeeListEvent]")

        clearListOperationsDisposable()

        // Reload the shown items from Realm by id, then re-sort them by order value
        addListOperationsDisposable(Completable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .andThen(Single.fromCallable { ArrayList<Item>(view.getLastItemList()) })
                .observeOn(Schedulers.computation())
                .flatMap { copiedList -> Single.fromCallable {

                    // Works on a copy taken on the main thread because this runs on the
                    // computation scheduler. The view's list is never changed here.
                    val lastItemList: ArrayList<Item> = copiedList

                    // An empty shown list gives an empty result, so the view is filled with
                    // nothing and no Realm is opened.
                    if (ListUtils.isListEmpty(lastItemList)) {
                        return@fromCallable ArrayList<Item>()
                    }

                    val resultList: ArrayList<Item> = ArrayList()
                    val idList: ArrayList<Long> = ArrayList()

                    // Only the ids are passed to Realm, so the items are looked up afresh rather
                    // than reused from the shown list.
                    for (i in 0 until lastItemList.size) {
                        idList.add(lastItemList[i].id)
                    }

                    // use closes this Realm instance when the block ends, even if the query
                    // throws, and resultList is filled before that happens.
                    Realm.getDefaultInstance().use { realm ->

                        val results = RealmInteractorImpl.getRealmResultsByIds(realm, Item::class.java, idList)
                        val realmList = RealmInteractorImpl.copyArrayListProperties(realm, results)

                        if (ListUtils.isListNotEmpty(realmList)) {
                            resultList.addAll(realmList)
                        }
                    }

                    return@fromCallable resultList
                } }
                .flatMap { resultList ->
                    Collections.sort(resultList, createOrderValueComparator())
                    // The list is sorted by orderValue before it goes back to the main thread. For
                    // example, order values 3, 1, 2 reach the view as 1, 2, 3.
                    Single.just(resultList)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : FrameSingleObserver<ArrayList<Item>>() {
                    override fun onSuccess(items: ArrayList<Item>) {
                        super.onSuccess(items)
                        view.fillItemList(items)
                    }
                }))
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdateListItemEvent(updateListItemEvent: UpdateListItemEvent) {

        Logger.d(TAG, "handleUpdateListItemEvent() called with: updateListItemEvent = [$updateListItemEvent]")

        // Events with no object are ignored; otherwise the view is told whether the item was
        // removed or updated.
        val item: Item? = updateListItemEvent.getObject()
        if (item != null) {
            view.updateItem(item, updateListItemEvent.isRemoved)
        }
    }
}
