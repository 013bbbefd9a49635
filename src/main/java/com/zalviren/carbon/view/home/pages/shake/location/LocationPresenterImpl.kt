/*
 * Runs a location-based shake through the shake interactor and relays its results and status to
 * the view. start subscribes to the interactor's Completable. Each list delivered through the
 * OnAsyncSetter callback replaces shakerResultItems and is pushed to the view as an interim
 * update. Completion pushes the same list as the final one. A timer held in its own
 * CompositeDisposable closes the activity if the shake runs too long. attachView opens a Realm
 * instance and resets the list and the timer, and detachView closes that Realm, clears both
 * disposable sets and disconnects the interactor.
 */
package com.zalviren.carbon.view.home.pages.shake.location

import android.location.Location
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.ShakerResultItem
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.realm.Realm
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class LocationPresenterImpl(private val shakeInteractor: ShakeInteractor)
    : BaseToolbarFragmentPresenterImpl<LocationView>(), LocationPresenter {
    /**
     * Holds only the most recent result list; onComplete sends this same list again with isLast
     * set to true.
     */
    private val shakerResultItems = ArrayList<ShakerResultItem>()
    private lateinit var realm: Realm
    /**
     * Kept apart from the base compositeDisposable so the timer can be cancelled without touching
     * the running shake subscription.
     */
    private val timerDisposable = CompositeDisposable()

    override fun attachView(view: LocationView, compositeDisposable: CompositeDisposable) {
        // State from an earlier attachment is dropped before the base class stores the new view
        // and disposables.
        shakerResultItems.clear()
        realm = Realm.getDefaultInstance()
        timerDisposable.clear()
        super.attachView(view, compositeDisposable)
    }

    private fun clearTimer() {
        Logger.d(TAG, "clearTimer() called")
        timerDisposable.clear()
    }

    /**
     * Uses clear rather than dispose, so both sets can accept new subscriptions after a later
     * attachView.
     */
    override fun clearTask() {
        Logger.d(TAG, "clearTask() called")
        clearTimer()
        compositeDisposable.clear()
    }

    override fun detachView(retainInstance: Boolean) {
        // The Realm is closed before the subscriptions are cleared, and the interactor is
        // disconnected only after the base detach.
        RealmInteractorImpl.closeRealmInstance(realm)
        clearTask()
        super.detachView(retainInstance)
        shakeInteractor.disconnect()
    }

    /**
     * Concurrent start calls are serialized, but a new call does not clear earlier shake
     * subscriptions from compositeDisposable.
     */
    @Synchronized
    override fun start(location: Location) {
        Logger.d(TAG, "start() called with: location = [$location]")

        val observable = shakeInteractor.connect(location, object : OnAsyncSetter<ShakerResultItem>() {
            override fun onListResult(shakerResultItemList: ArrayList<ShakerResultItem>) {
                Logger.d(TAG, "onListResult() called with: shakerResultItemList = [$shakerResultItemList]")

                // The title is posted to the UI thread, but updateStream is called on whatever
                // thread delivers this callback; the observeOn below affects only the
                // Completable's terminal events.
                view.baseActivity.runOnUiThread { setShakeTitle(true) }

                // The list is replaced, not appended, so the view always receives the latest full
                // result set.
                shakerResultItems.clear()
                shakerResultItems.addAll(shakerResultItemList)

                view.updateStream(shakerResultItems, false)
            }
        })
                .observeOn(AndroidSchedulers.mainThread())

        addDisposable(observable.subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
            override fun onComplete() {
                super.onComplete()

                clearTimer()
                setShakeTitle(true)
                view.updateStream(shakerResultItems, true)
            }

            // On failure the view shows its error state, and updateShakeStatus(true) lets the user
            // shake again.
            override fun onError(e: Throwable) {
                super.onError(e)

                clearTimer()
                setShakeTitle(true)
                view.onErrorState()
                view.updateShakeStatus(true)
            }

            // Runs when the subscription begins, so the title reads as shaking and the timeout
            // counts from that moment.
            override fun onStart() {
                super.onStart()

                setShakeTitle(false)
                startTimer()
            }
        }))
    }

    /**
     * isFinished true selects R.string.shook and false selects R.string.shaking; any exception,
     * including a null string hitting !!, is logged and swallowed so the stream callbacks keep
     * running.
     */
    private fun setShakeTitle(isFinished: Boolean) {
        try {
            view.updateTitle(ResourceHelper.getStringById(
                if (isFinished) R.string.shook else R.string.shaking)!!)
        } catch (e: Exception) {
            Logger.e(TAG, "setShakeTitle: ", e)
        }
    }

    private fun startTimer() {
        Logger.d(TAG, "startTimer() called")

        // Clearing first leaves at most one pending timer when start is called again.
        clearTimer()

        // After 250 seconds on the main thread, the activity finishes unless it is already
        // finishing. clearTimer cancels this on completion or error of the shake, and through
        // clearTask, detachView or another start.
        val observable = Completable.timer(250, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        Logger.d(TAG, "onComplete() called")

                        // If baseActivity is null, nothing happens.
                        view.baseActivity?.run {
                            if (!isFinishing)
                                finishActivity()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.e(TAG, "onError: ", e)
                    }
                })

        timerDisposable.add(observable)
    }
}
