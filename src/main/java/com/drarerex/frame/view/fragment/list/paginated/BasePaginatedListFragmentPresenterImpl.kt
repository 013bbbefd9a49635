/*
 * Drives page-by-page loading for a list view. An initial load after clear() and later load-more
 * tasks each produce a Single of items, which ItemListPageObserver hands to checkAndFillMore.
 * Pages parsed by handlePaginationData store their next link as dynamicUrl and end pagination when
 * there is none. Items added or filled are merged with the view's list, passed through
 * ListUtils.distinctList, optionally sorted off the main thread, and returned to the view through
 * MergeListObserver. The isFirstRequestMade flag is reset by executePaginatedList and set by
 * handlePaginationData, and loadMore consults it. The default tasks wait 750 ms on the main thread
 * and emit an empty list.
 */
package com.drarerex.frame.view.fragment.list.paginated

import com.drarerex.frame.model.entity.jsonapi.FramePaginationHolderModel
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

open class BasePaginatedListFragmentPresenterImpl<BaseItemType, BaseViewType : BasePaginatedListFragmentView<BaseItemType>> :
    BaseListFragmentPresenterImpl<BaseItemType, BaseViewType>(),
    BasePaginatedListFragmentPresenter<BaseItemType, BaseViewType> {

    /**
     * Next-page link taken from the last parsed page; clear() resets it.
     */
    private var dynamicUrl: String = ""
    /**
     * False from executePaginatedList until a page passes through handlePaginationData; loadMore
     * refreshes instead of loading more while this is false and items exist.
     */
    private var isFirstRequestMade = false

    fun getDynamicUrl(): String = dynamicUrl

    @Synchronized
    fun setDynamicUrl(dynamicUrl: String) {
        setDynamicUrl(dynamicUrl, false)
    }

    @Synchronized
    protected fun setDynamicUrl(dynamicUrl: String, checkMoreDataFinished: Boolean) {
        this.dynamicUrl = dynamicUrl
        // Only calls that pass true can end pagination here; the public setter passes false, so
        // clear() resetting the URL never marks data finished.
        if (checkMoreDataFinished && !TextUtilsFrame.isNotEmptyTrimmed(dynamicUrl)) {
            setMoreDataFinished(true)
        }
    }

    @Synchronized
    private fun handleSort(list: ArrayList<BaseItemType>): Single<ArrayList<BaseItemType>> =
        Single.fromCallable { (initComparatorToSort()?.let { ArrayList(list.sortedWith(it)) } ?: list) }

    /**
     * Gibt den Comparator zum Sortieren zurück, bei null bleibt die Reihenfolge erhalten
     */
    protected open fun initComparatorToSort(): Comparator<BaseItemType>? = null

    /**
     * The input is appended to the view's whole-list copy, passed to ListUtils.distinctList,
     * sorted, and delivered on the main thread to view.fillItemList by MergeListObserver.
     */
    override fun addItemList(inputList: ArrayList<BaseItemType>) {
        addDisposable(
            Single.fromCallable { view.getWholeItemList() }
                .flatMap {
                    it.addAll(inputList)
                    ListUtils.distinctList(it)
                    Single.just(it)
                }.flatMap { list: ArrayList<BaseItemType> ->
                    handleSort(list)
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(MergeListObserver())
        )
    }

    override fun clear() {
        // The URL is reset with the one-argument setter, so more-data-finished is not set by
        // clearing.
        super.clear()
        setDynamicUrl("")
    }

    /**
     * Uses the default ItemListPageObserver, which does not scroll to top and does not change
     * content state on success.
     */
    protected open fun executeLoadMoreTask() {
        addDisposable(
            getLoadMoreTask()
                .subscribeWith(ItemListPageObserver())
        )
    }

    override fun executePaginatedList() {
        // Clearing and resetting the flag come before the initial load, so its result starts a
        // fresh list; the observer also scrolls to top.
        clear()
        setFirstRequestMade(false)
        addDisposable(
            getInitialLoadTask()
                .subscribeWith(ItemListPageObserver(true))
        )
    }

    override fun fillItemList(itemList: ArrayList<BaseItemType>) {
        addDisposable(
            handleSort(itemList)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(MergeListObserver())
        )
    }

    protected open fun getInitialLoadTask(): Single<ArrayList<BaseItemType>> {
        // Default initial load: a 750 ms timer on the main thread, then an empty list. Subclasses
        // override this to fetch real data.
        return Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .andThen(Single.just(ArrayList()))
    }

    protected open fun getLoadMoreTask(): Single<ArrayList<BaseItemType>> {
        // Default load-more task, the same 750 ms timer followed by an empty list.
        return Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .andThen(Single.just(ArrayList()))
    }

    override fun getOffset(): Int {
        // Equals the current item count, so 0 means nothing is loaded yet;
        // BasePaginatedListObserver.onError uses this to choose between a snackbar and the no-data
        // state.
        return getItemCount()
    }

    /**
     * Example: a page with a next link stores it and leaves pagination open; a page with no links
     * or no next link stores an empty string through the checking setter, which sets more data
     * finished. A total count from the meta block is forwarded to the view, and the page data is
     * copied into a new list.
     */
    open fun handlePaginationData(paginationHolder: FramePaginationHolderModel<out List<BaseItemType?>, *, *, *>): Single<ArrayList<BaseItemType>> =

        Single.create { emitter ->
            if (!isFirstRequestMade()) {
                setFirstRequestMade(true)
            }
            val nextLink: String = paginationHolder.linkJsonApi?.next ?: ""
            setDynamicUrl(nextLink, true)
            paginationHolder.metaJsonApi?.pagination?.totalCount?.let { totalCount ->
                view.setTotalItemCount(totalCount.toLong())
            }
            @Suppress("UNCHECKED_CAST")
            emitter.onSuccess(
                ArrayList(
                    paginationHolder.paginatedData
                ) as java.util.ArrayList<BaseItemType>
            )
        }

    @Synchronized
    protected open fun isFirstRequestMade(): Boolean = isFirstRequestMade

    @Synchronized
    protected open fun setFirstRequestMade(firstRequestMade: Boolean) {
        isFirstRequestMade = firstRequestMade
    }

    override fun isContentPerPageCheckEnabled(): Boolean = false

    /**
     * Order: super.loadMore() runs first, then the offline check, then the first-request check,
     * and only then the load-more task.
     */
    override fun loadMore() {
        super.loadMore()
        if (!NetworkUtil.isOnline()) {
            // Ohne Netz wird nichts nachgeladen
            return
        }
        if (!isFirstRequestMade() && getItemCount() > 0) {
            // Erst die Liste neu aufbauen und sich dann um alles kuemmern
            refresh()
            return
        }
        executeLoadMoreTask()
    }

    /**
     * On error with items already shown, the message appears as a snackbar and the list stays;
     * with nothing loaded, the view switches to its no-data state.
     */
    open inner class BasePaginatedListObserver @JvmOverloads constructor(changeContentStateOnSuccess: Boolean = true) :
        WorkerDisposableSingleObserver<ArrayList<BaseItemType>>(
            view,
            changeContentStateOnSuccess
        ) {
        override fun onError(e: Throwable) {
            super.onError(e)
            if (getOffset() != 0) {
                view?.showSnackbarError(e.message)
            } else {
                view?.onNoDataState()
            }
        }
    }

    /**
     * Uses the default constructor argument, so a successful merge updates content state before
     * the list is pushed to the view.
     */
    inner class MergeListObserver : BasePaginatedListObserver() {
        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(items: ArrayList<BaseItemType>) {
            super.onSuccess(items)
            view.fillItemList(items as ArrayList<BaseItemType>)
        }
    }

    /**
     * Passes false, so content state is left for checkAndFillMore to handle. The scroll to top
     * happens before the new items are processed.
     */
    inner class ItemListPageObserver @JvmOverloads constructor(private val scrollToTop: Boolean = false) :
        BasePaginatedListObserver(false) {
        override fun onSuccess(items: ArrayList<BaseItemType>) {
            super.onSuccess(items)
            if (scrollToTop) {
                view?.scrollTop()
            }
            checkAndFillMore(items)
        }
    }
}
