package com.zalviren.carbon.provider.helper

import android.content.Context
import com.zalviren.carbon.model.base.GlobalSearchItem
import com.zalviren.carbon.model.base.ListItem
import com.zalviren.carbon.model.entity.Category
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.ItemExchange
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.base.BaseView
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object ListItemHelper {

    private const val TAG = "ListItemHelper"
    const val ORDER_DELAY = 1

    /**
     * Runs [OnAsyncSetter.onVoid] of the given setter inside a [Completable] observed by the view.
     */
    @JvmStatic
    @JvmOverloads
    fun executeUpdate(view: BaseView?, onAsyncSetter: OnAsyncSetter<*>, delay: Long = 750L): Disposable {
        return Completable.create { emitter ->
            onAsyncSetter.onVoid()
            // If onVoid throws, Completable.create routes the exception to the observer as an
            // error, and onComplete is not reached.
            emitter.onComplete()
        }.subscribeWith(WorkerDisposableCompletableObserver(view, true))
    }

    /**
     * Orders list items based on [Item.orderValue] from smallest to largest value.
     *
     * @param itemList list of items
     */
    @JvmStatic
    fun orderItemList(itemList: MutableList<Item>) {
        // sortBy is stable, so items with equal orderValue keep their relative order.
        itemList.sortBy { it.orderValue }
    }

    /**
     * Reorder linked property groups, categories, item ids and session ids
     */
    @Synchronized
    @JvmStatic
    fun prepareItemWithInternalSort(stepItem: Item) {
        // Any exception is logged and swallowed, and the sorts after the failing step are skipped.
        try {
            SessionHelper.preparePropertyGroupsWithInternalSort(stepItem.propertyGroups)
            prepareCategoriesWithInternalSort(stepItem.categories)
            SessionHelper.prepareIdsWithInternalSort(stepItem.itemIds)
            SessionHelper.prepareIdsWithInternalSort(stepItem.sessionIds)
        } catch (e: Exception) {
            Logger.e(TAG, "prepareItemWithInternalSort: ", e)
        }
    }

    /**
     * Reorder linked categories based on id
     */
    @Synchronized
    @JvmStatic
    fun prepareCategoriesWithInternalSort(categories: MutableList<Category>?) {
        if (categories != null) {
            try {
                // The list is sorted in place by ascending id. A null list is ignored.
                categories.sortBy { it.id }
            } catch (e: Exception) {
                Logger.e(TAG, "prepareCategoriesWithInternalSort: ", e)
            }
        }
    }

    /**
     * Sort items by component order and group them by componentId
     */
    @JvmStatic
    fun separateItemListById(itemList: MutableList<Item>): LinkedHashMap<Long, MutableList<Item>> {
        //sort provided list by component order or componentId
        itemList.sortWith { o1, o2 ->

            val component1 = o1.component
            val component2 = o2.component

            // Items with a component come first, ordered by component order. Items without a
            // component follow, ordered by componentId.
            if (component1 != null && component2 != null) {
                component1.orderValue.compareTo(component2.orderValue)
            }
            else if (component1 != null) -1
            else if (component2 != null) 1
            else o1.componentId.compareTo(o2.componentId)
        }

        // LinkedHashMap keeps groups in the order their first item appears in the sorted list, so
        // the map iterates in component order.
        val resultMap: LinkedHashMap<Long, MutableList<Item>> = LinkedHashMap()
        for (item in itemList) {

            val componentId = item.componentId
            var stepItemList: MutableList<Item>? = resultMap[componentId]
            if (stepItemList == null) {
                stepItemList = java.util.ArrayList()
                resultMap[componentId] = stepItemList
            }

            stepItemList.add(item)
        }

        return resultMap
    }

    /**
     * Return a copy of [Item] from Realm
     *
     * @param itemId id of item
     * @return copied item from Realm or null
     */
    @JvmStatic
    fun getItem(itemId: Long): Item? {
        // use closes the realm on return, and objects managed by a closed realm cannot be read,
        // which is why a copy is returned.
        Realm.getDefaultInstance().use { realm ->
            return getItem(realm, itemId)
        }
    }

    /**
     * Return a copy of [Item] from Realm
     *
     * @param realm  Realm instance
     * @param itemId id of item
     * @return copied item from Realm or null
     */
    @JvmStatic
    fun getItem(realm: Realm, itemId: Long): Item? {
        return RealmInteractorImpl.copyObjectProperties(realm, getItemFromRealm(realm, itemId))
    }

    /**
     * Returns the specified item from Realm.
     *
     * @param realm  Realm instance
     * @param itemId id of item
     * @return original item model object from Realm.
     */
    @JvmStatic
    fun getItemFromRealm(realm: Realm, itemId: Long): Item? {
        return RealmInteractorImpl.getRealmObjectById(realm, Item::class.java, itemId)
    }

    /**
     * Returns copies of the items with the given ids from Realm.
     *
     * @param itemIds ids of items
     * @return list of copied items, empty if no ids are given
     */
    @Synchronized
    @JvmStatic
    fun getItems(itemIds: List<Long>?): List<Item> {
        // For null or empty ids no realm is opened, and a new empty list is returned.
        if (ListUtils.isListNotEmpty(itemIds)) {
            Realm.getDefaultInstance().use { realm ->
                return RealmInteractorImpl.getAndCopyListFromRealmByIds(realm, Item::class.java, itemIds)
            }
        }
        return ArrayList()
    }

    /**
     * Open [Item] using provided callbacks and click type
     *
     * @param context          Context
     * @param openUriProvider  OpenUriProvider
     * @param item             Item
     * @param openDetailCallback callback for detail action
     * @param openLinkCallback callback for openLink action
     * @param clickType        String
     */
    @Synchronized
    @JvmOverloads
    @JvmStatic
    fun openItem(context: Context,
                 openUriProvider: OpenUriProvider,
                 item: Item,
                 openDetailCallback: OnAsyncSetter<Item>?,
                 openLinkCallback: OnAsyncSetter<Item>? = null,
                 clickType: String? = item.outcome) {
        // clickType defaults to item.outcome. Values other than "link" and "details" do nothing.
        if ("link" == clickType) {
            StreamItemHelper.handleStreamItem(openUriProvider, item,
                    object : OnAsyncSetter<Void>() {
                        override fun onVoid() {
                            super.onVoid()
                            openLinkCallback?.onObjectResult(item)
                        }
                    },
                    object : OnAsyncSetter<Throwable>() {
                        // On a streaming failure, the link callback is still notified before
                        // falling back to opening the URL.
                        override fun onObjectResult(throwable: Throwable) {
                            super.onObjectResult(throwable)
                            openLinkCallback?.onObjectResult(item)
                            OpenUrlItemHelper.openUrlItem(context, openUriProvider, item)
                        }
                    })

        } else if ("details" == clickType) {
            openDetailCallback?.onObjectResult(item)
        }
    }

    @Synchronized
    @JvmStatic
    fun getItemNote(inputItem: Item?): String? {
        return inputItem?.itemExchange?.note
    }

    @JvmStatic
    fun isItemClickable(item: Item?): Boolean {
        if (item == null) {
            return false
        }
        val url = item.url
        val outcome = item.outcome
        // Because && binds tighter than ||, an item with outcome "details" is clickable even
        // without a URL, while "link" needs a non-empty URL.
        return TextUtilsFrame.isNotEmpty(url) && "link" == outcome || "details" == outcome
    }

    /**
     * Returns updated [Item] from realm.
     *
     * @param item [Item]
     * @return [Item]
     */
    @JvmStatic
    fun updateItemFromRealm(item: Item?): Item? {
        // The passed item is modified in place, and the same instance is returned.
        Realm.getDefaultInstance().use { realm -> return updateItemFromRealm(realm, item) }
    }

    /**
     * Returns updated [Item] from realm.
     *
     * @param realm [Realm]
     * @param item  [Item]
     * @return [Item]
     */
    @JvmStatic
    fun updateItemFromRealm(realm: Realm, item: Item?): Item? {
        item?.let {
            // itemExchange is only replaced when a matching ItemExchange exists. Otherwise the
            // item keeps its previous value.
            RealmInteractorImpl.copyObjectProperties(
                    realm,
                    realm.where(ItemExchange::class.java).equalTo("itemId", item.id).findFirst()
            )?.let { item.itemExchange = it }
        }

        return item
    }

    /**
     * Loop through list of [Item]s and update it by calling updateItemFromRealm(Realm realm, Item item) method
     *
     * @param inputList List<[Item]>
     * @return List<[Item]>
     */
    @JvmStatic
    fun updateItemListFromRealm(inputList: List<Item>): List<Item> {
        Realm.getDefaultInstance().use { realm -> return updateItemListFromRealm(realm, inputList) }
    }

    @JvmStatic
    fun updateItemListFromRealm(realm: Realm, inputList: List<Item>): List<Item> {
        for (item in inputList) {
            updateItemFromRealm(realm, item)
        }

        return inputList
    }

    /**
     * Removes entries of list item type 1 unless they are directly followed by an entry of type 2.
     *
     * @param inputList ArrayList of list items, changed in place
     */
    @JvmStatic
    fun <Type : ListItem> checkFilteredList(inputList: ArrayList<Type>?) {
        if (inputList == null) {
            return
        }

        val resultList = ArrayList<Type>()
        var lastHeader: Type? = null
        for (item in inputList) {
            if (lastHeader != null) {
                if (item.listItemType == 2) {
                    resultList.add(lastHeader)
                    lastHeader = null
                }
            }

            // A type 1 header is only held back and is placed just before the next type 2 entry. A
            // later header replaces a pending one, and a trailing header is dropped, e.g. [1a, 1b,
            // 2, 1c] becomes [1b, 2].
            if (item.listItemType == 1) lastHeader = item
            else resultList.add(item)
        }

        // The list is rewritten in place so that callers holding this reference see the filtered
        // result.
        inputList.clear()
        inputList.addAll(resultList)
    }

    /**
     * Removes entries of search item type -1 unless they are directly followed by an entry of another type.
     *
     * @param inputList ArrayList of search items, changed in place
     */
    @JvmStatic
    fun <Type : GlobalSearchItem> checkFilteredSearchList(inputList: ArrayList<Type>) {
        val resultList = ArrayList<Type>()
        if (ListUtils.isListNotEmpty(inputList)) {
            var lastHeader: Type? = null
            for (item in inputList) {
                if (lastHeader != null) {
                    if (item.searchItemType != -1) {
                        resultList.add(lastHeader)
                        lastHeader = null
                    }
                }

                // Any entry whose type is not -1 releases the pending header. A newer -1 entry
                // replaces it, and one left at the end is dropped, e.g. [h1, h2, x, h3] becomes
                // [h2, x].
                if (item.searchItemType == -1) lastHeader = item
                else resultList.add(item)
            }

            inputList.clear()
            inputList.addAll(resultList)
        }
    }

    /**
     * Count items as item type
     * @param itemList list of items
     * @return number of entries whose list item type is not 1
     */
    @JvmStatic
    fun <T : ListItem> getItemCountAsItemType(itemList: List<T>?): Int {
        var itemCount = 0
        if (itemList != null) {
            for (item in itemList) {
                // Header entries of type 1 are not counted, and a null list gives 0.
                if (item.listItemType != 1) itemCount++
            }
        }

        return itemCount
    }

    /**
     * Returns items with the given ids from Realm, fetching missing ones from backend
     *
     * @param eventInteractor [EventInteractor]
     * @param eventId         id of event
     * @param itemIds         list of item ids which to fetch if missing
     * @return Success response with result of item list, empty list on error
     */
    @JvmStatic
    fun getLinkedItemList(eventInteractor: EventInteractor, eventId: Long, itemIds: MutableList<Long>): Single<ArrayList<Item>> {
        return RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap(Function { realm: Realm ->
                    EventHelper.prepareItemList(
                            itemIds,
                            object : OnAsyncGetter<Item?, Long> {
                                override fun onGet(itemId: Long): Item? {
                                    val item = getItem(realm, itemId)
                                    // This returns null when the item is not stored or its
                                    // component cannot be resolved in this realm, so an item
                                    // without a component is never served from local data.
                                    return if (item?.getComponent(realm) != null) item else null
                                }
                            },
                            object : OnAsyncGetter<Single<List<Item>>, Set<Long>> {
                                override fun onGet(unknownIds: Set<Long>): Single<List<Item>> {
                                    return eventInteractor.fetchItemList(eventId, unknownIds)
                                }
                            })
                })
                .onErrorResumeNext(Function { error: Throwable ->
                    Logger.e(TAG, "getItemList: ", error)
                    // Every failure, whether reading Realm or fetching from the backend, becomes
                    // an empty list, so subscribers never see an error from this Single.
                    Single.just(ArrayList<Item>())
                })
    }

    /**
     * Fetch the specified [Item] and return it as a success response.
     *
     * @param eventInteractor [EventInteractor]
     * @param eventId         id of event which belongs to the specified item
     * @param itemId          id of item to return
     * @return Success response with result of item
     */
    @JvmStatic
    fun getLinkedItem(eventInteractor: EventInteractor, eventId: Long, itemId: Long): Single<Item> {
        // An empty result, including one produced by any upstream error, turns into a
        // NullPointerException error here. Only the first returned item is used.
        return getLinkedItemList(eventInteractor, eventId, mutableListOf(itemId)).flatMap(Function { items: ArrayList<Item> ->
            if (ListUtils.isListNotEmpty(items)) Single.just(items[0])
            else Single.error(NullPointerException("Couldn't fetch item with eventId: $eventId id: $itemId"))
        })
    }
}
