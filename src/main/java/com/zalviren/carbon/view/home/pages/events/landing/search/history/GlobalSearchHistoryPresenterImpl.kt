/*
 * Loads an event's saved searches from Realm into the history list and keeps that list current.
 * executeHistory queries Realm, registers a change listener on the first result set it sees, and
 * hands the view a copied list. Each later Realm change restarts a 750 ms timer that reruns
 * executeHistory. Deletion runs in an async Realm transaction and reloads on success. The Realm
 * instance lives from attachView to detachView, so all calls must fall between the two.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search.history

import com.zalviren.carbon.model.entity.SearchHistory
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.helper.SearchHistoryHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.realm.Realm
import io.realm.RealmResults

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class GlobalSearchHistoryPresenterImpl :
    BaseListFragmentPresenterImpl<SearchHistory, GlobalSearchHistoryView>(),
    GlobalSearchHistoryPresenter {

    private var eventId: Long = -1
    private lateinit var realm: Realm
    private var realmSearchHistoryList: RealmResults<SearchHistory>? = null

    override fun attachView(view: GlobalSearchHistoryView, compositeDisposable: CompositeDisposable) {
        // Opened before super.attachView and closed in detachView; every query and transaction in
        // this class goes through this instance.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    private fun addChangeListener(searchHistoryList: RealmResults<SearchHistory>?) {
        // Only the first result set gets a listener; later reloads pass new RealmResults that are
        // ignored, so listeners do not stack up on each refresh.
        if (realmSearchHistoryList == null) {
            realmSearchHistoryList = searchHistoryList
            realmSearchHistoryList?.addChangeListener { _ ->
                updateHistory()
            }
        }
    }

    private fun updateHistory() {
        // Restarts the pending reload so bursts of realm changes cause a single refresh
        clearListOperationsDisposable()

        addListOperationsDisposable(
                Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .andThen(Completable.create { emitter ->
                            executeHistory(eventId)
                            emitter.onComplete()
                         })
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onComplete() {
                                Logger.d(TAG, "onComplete() called")
                            }

                            override fun onError(e: Throwable) {
                                Logger.e(TAG, "onError: ", e)
                            }
                        })
        )
    }

    override fun detachView(retainInstance: Boolean) {
        // Listeners are removed and the field is nulled before the Realm is closed, so a later
        // attach can register a fresh listener.
        RealmInteractorImpl.removeAllChangeListeners(realmSearchHistoryList)
        realmSearchHistoryList = null
        RealmInteractorImpl.closeRealmInstance(realm)
        super.detachView(retainInstance)
    }

    override fun executeHistory(eventId: Long) {
        this.eventId = eventId
        // The Realm query runs as soon as Single.just is built, on the calling thread, not when
        // the chain is subscribed.
        addDisposable(
            Single.just(SearchHistoryHelper.getSearchHistoryListFromRealm(realm, eventId))
                .flatMap<ArrayList<SearchHistory>> { searchHistories ->
                    addChangeListener(searchHistories)
                    // The view receives the list returned by copyArrayListProperties, not the live
                    // RealmResults kept for the listener.
                    Single.just(RealmInteractorImpl.copyArrayListProperties(realm, searchHistories))
                }
                .subscribeWith(object :
                    WorkerDisposableSingleObserver<ArrayList<SearchHistory>>(view, true) {
                    override fun onSuccess(searchHistories: ArrayList<SearchHistory>) {
                        super.onSuccess(searchHistories)

                        view.fillItemList(searchHistories)
                    }
                })
        )
    }

    @Subscribe
    @Synchronized
    protected fun handleRemoveChangeListenerEvent( removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]")
        // The field keeps its reference, so addChangeListener will not register again until
        // detachView clears it; until then the history stops refreshing on its own.
        RealmInteractorImpl.removeAllChangeListeners(realmSearchHistoryList)
    }

    override fun removeSearchHistoryItem(searchHistory: SearchHistory) {
        addDisposable(
            Completable.create { emitter ->
                realm.executeTransactionAsync(
                    { bgRealm ->
                        val history = bgRealm.where(SearchHistory::class.java)
                            .equalTo("query", searchHistory.query)
                            .equalTo("eventId", eventId)
                            .findFirst()
                        history?.let { RealmInteractorImpl.deleteCascade(bgRealm, it) }
                    },
                    { if (!emitter.isDisposed) emitter.onComplete() },
                    { error -> if (!emitter.isDisposed) emitter.onError(error) }
                )
            }
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onStart() {
                        super.onStart()
                        view.onLoadMoreState()
                    }

                    override fun onComplete() {
                        view.onContentState()
                        // Reloads at once; if the change listener is still attached, the delete
                        // also triggers a second reload about 750 ms later.
                        executeHistory(eventId)
                    }

                    override fun onError(e: Throwable) {
                        // On failure only the content state is restored; the list is not reloaded.
                        view.onContentState()
                    }
                })
        )
    }
}
