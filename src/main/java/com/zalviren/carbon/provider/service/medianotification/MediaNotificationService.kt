/*
 * Keeps the app in the foreground for media playback for as long as NotificationHelper holds a
 * foreground media notification. Each start command either promotes the service with that
 * notification and starts a five-second polling timer, or stops the service when there is no
 * notification or the action is ACTION_STOP. The timer stops the service once the shared
 * notification turns null, so clearing it elsewhere is enough to end the service. The timer's
 * disposable is the only state here, and its add, clear and restart methods are synchronized
 * because ticks run on a computation thread.
 */
package com.zalviren.carbon.provider.service.medianotification

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import android.util.Log
import com.zalviren.carbon.provider.helper.NotificationHelper
import com.drarerex.frame.provider.helper.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

private const val NOTIFICATION_ID = 19920209
private const val TAG = "MediaNotificationService"

class MediaNotificationService : Service() {
    /**
     * This stays null until the first timer is added, and again after clearDisposable. A disposed
     * CompositeDisposable disposes anything later added to it, so addDisposable builds a fresh
     * one.
     */
    private var intervalDisposable: CompositeDisposable? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        clearDisposable()
        super.onDestroy()
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand: " + intent?.action)
        val notification = NotificationHelper.foregroundMediaNotification
        // A sticky restart delivers a null intent, and its null action is not ACTION_STOP, so the
        // service resumes if the notification still exists.
        if (notification != null && ACTION_STOP != intent?.action) {
            //start the foreground service with the latest notification
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            startInterval()
            return START_STICKY
        } else {
            //stop the service
            stopService()
            return START_NOT_STICKY;
        }
    }


    @Synchronized
    private fun addDisposable(disposable: Disposable) {
        if (intervalDisposable == null) {
            intervalDisposable = CompositeDisposable()
        }
        intervalDisposable?.add(disposable)
    }

    @Synchronized
    private fun clearDisposable() {
        intervalDisposable?.clear()
        intervalDisposable?.dispose()
        intervalDisposable = null
    }

    @Synchronized
    private fun startInterval() {
        Logger.d(TAG, "startInterval")
        // Dropping any previous timer first means that repeated start commands keep a single
        // interval instead of stacking them.
        clearDisposable()
        // The first tick comes 5 seconds after subscribing and then every 5 seconds, on the
        // computation scheduler rather than the main thread.
        addDisposable(Observable.interval(5, 5, TimeUnit.SECONDS, Schedulers.computation())
                .subscribeWith(object : DisposableObserver<Long>() {
                    override fun onNext(tick: Long) {
                        Logger.d(TAG, "startInterval: onNext() called with: tick = $tick and the notification is getting controlled")
                        if (NotificationHelper.foregroundMediaNotification == null) {
                            Logger.e(TAG, "startInterval: stopService")
                            stopService();
                        }
                    }

                    // An error is only logged, and the interval ends with it, so polling stops.
                    override fun onError(e: Throwable) {
                        Log.e(TAG, "startInterval: onError: ", e)
                    }

                    override fun onComplete() {
                        Logger.d(TAG, "startInterval: onComplete() called")
                    }
                }))
    }


    private fun stopService() {
        clearDisposable()
        // STOP_FOREGROUND_REMOVE drops the foreground state and removes the notification posted
        // under NOTIFICATION_ID.
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf()
    }

    companion object {
        const val ACTION_STOP = "com.zalviren.carbon.provider.service.medianotification.action.STOP"
    }
}
