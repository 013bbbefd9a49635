/*
 * Runs a callback on the Android main thread after an optional delay, using an RxJava Completable
 * timer on the main-thread scheduler. The returned Disposable cancels the callback if it is
 * disposed before the timer fires. A null callback gives an already-completed subscription, so
 * callers get a Disposable in both cases.
 */
package com.drarerex.frame.provider.helper

import com.drarerex.frame.provider.widget.FrameCompletableObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

object ThreadHelper {
    /**
     * The lock covers only building the subscription; the callback runs later on the main thread,
     * outside it.
     */
    @Synchronized
    @JvmOverloads
    fun runOnUiThread(delayMillis: Long = 0, inputMethod: (() -> Unit)?): Disposable {
        return if (inputMethod != null) {
            Completable.timer(delayMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    object : FrameCompletableObserver() {
                        override fun onComplete() {
                            // The observer's own completion handling runs before the callback.
                            super.onComplete()
                            inputMethod()
                        }
                    }
                )
        } else {
            Completable.complete().subscribeWith(FrameCompletableObserver())
        }
    }
}
