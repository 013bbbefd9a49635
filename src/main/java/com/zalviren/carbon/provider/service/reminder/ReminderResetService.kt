/*
 * A foreground service that runs ReminderHelper.resetReminders once per start command and stops
 * itself when the reset completes or fails. It is launched through a foreground-service
 * PendingIntent, so onCreate posts its notification with startForeground before any work begins.
 * The reset runs on the io scheduler. Its subscription lives in a CompositeDisposable that
 * onDestroy disposes, which cancels a reset still in progress.
 */
package com.zalviren.carbon.provider.service.reminder

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.NotificationHelper
import com.zalviren.carbon.provider.helper.ReminderHelper
import com.zalviren.carbon.view.splash.SplashScreenActivity
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ReminderResetService : Service() {


    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Calling startForeground here, before onStartCommand, meets the platform rule that a
        // service started as a foreground service must promote itself promptly.
        showNotification()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    private fun getNotificationPendingIntent(): PendingIntent {
        val splashScreenIntent = Intent(applicationContext, SplashScreenActivity::class.java)
        splashScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every reset
        // notification.
        return PendingIntent.getActivity(applicationContext, 0, splashScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun setupNotificationChannel() {
        val sessionRemindersGroupChannelName = ResourceHelper.getStringById(R.string.reminder_notification_channel_name)!!
        NotificationHelper.createNotificationChannel(applicationContext, "sessionReminders", sessionRemindersGroupChannelName,
                NotificationManager.IMPORTANCE_HIGH)
    }

    private fun showNotification() {
        val notificationId = 1
        setupNotificationChannel()

        val reminderNotification = NotificationHelper.createNotification(
                this,
                "sessionReminders",
                ResourceHelper.getStringById(R.string.app_name),
                ResourceHelper.getStringById(R.string.reset_reminder_notification_message), getNotificationPendingIntent()
        )
        // From API 34 the short-service type is passed, and the platform allows that type only a
        // brief run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(notificationId, reminderNotification.build(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE)
        } else {
            startForeground(notificationId, reminderNotification.build())
        }
    }

    /**
     * This is initialized in the constructor despite its position, so it exists before
     * onStartCommand or onDestroy uses it.
     */
    val disposable = CompositeDisposable()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start command subscribes again, so several starts run several resets at once, and
        // the first one to finish stops the service.
        disposable.add(
            ReminderHelper.resetReminders()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : FrameCompletableObserver() {
                    override fun onComplete() {
                        super.onComplete()
                        stop()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        stop()
                    }
                })
        )
        return START_NOT_STICKY
    }


    /**
     * stopSelf leads to onDestroy, which disposes the subscription.
     */
    private fun stop() {
        stopSelf()
    }
}
