/*
 * Handles two broadcasts. After boot it schedules ReminderResetService through AlarmHelper. For a
 * fired reminder it deletes the stored reminder, then posts a high-importance notification that
 * opens the splash screen with the reminder's extras. Reminder data travels entirely in intent
 * extras, with -1 marking a missing id.
 */
package com.zalviren.carbon.provider.service.reminder

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalviren.carbon.R
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.AlarmHelper
import com.zalviren.carbon.provider.helper.NotificationHelper
import com.zalviren.carbon.provider.helper.ReminderHelper
import com.zalviren.carbon.view.splash.SplashScreenActivity
import com.drarerex.frame.provider.helper.ResourceHelper

class ReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Kotlin's nullable equals lets a null action match neither branch, so such intents are
        // ignored.
        if (intent.action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            // getForegroundService starts the target as a foreground service, which is why
            // ReminderResetService calls startForeground as soon as it is created.
            val alarmPendingIntent: PendingIntent = PendingIntent.getForegroundService(context, 0, Intent(context, ReminderResetService::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            AlarmHelper.setAlarm(context, alarmPendingIntent, System.currentTimeMillis())
        } else if (intent.action.equals("com.zalviren.action.REMINDER")) {
            // The stored reminder is removed before the notification is posted, so it is gone from
            // storage once it has fired.
            deleteReminder(intent)
            showNotification(context, intent)
        }
    }

    private fun deleteReminder(intent: Intent) {
        val sessionId = intent.getLongExtra("reminder_session_id", -1)
        val componentId = intent.getLongExtra("reminder_component_id", -1)
        val eventId = intent.getLongExtra("reminder_event_id", -1)
        // A missing event or component id arrives as -1 and is passed on as null, while a missing
        // session id stays -1.
        ReminderHelper.deleteReminder(sessionId, if (eventId == -1L) null else eventId, if (componentId == -1L) null else componentId)
    }

    private fun getNotificationPendingIntent(context: Context, reminderIntent: Intent): PendingIntent {
        val splashScreenIntent = Intent(context, SplashScreenActivity::class.java)
        splashScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Copying every reminder extra lets the splash screen read which reminder opened it.
        splashScreenIntent.putExtras(reminderIntent)
        // The reminder ID is the request code, so each reminder gets its own PendingIntent.
        // Reminders with the same ID share one, and the newest extras replace earlier ones.
        return PendingIntent.getActivity(context, reminderIntent.getIntExtra("reminder_id", -1), splashScreenIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun setupNotificationChannel(context: Context) {
        val sessionRemindersGroupChannelName = ResourceHelper.getStringById(R.string.reminder_notification_channel_name)!!
        NotificationHelper.createNotificationChannel(context, "sessionReminders", sessionRemindersGroupChannelName,
                NotificationManager.IMPORTANCE_HIGH)
    }

    private fun showNotification(context: Context, intent: Intent) {
        setupNotificationChannel(context)

        // The reminder id is also the notification id, so a reminder with the same id replaces its
        // earlier notification. Reminders without an id all share id -1.
        val reminderId = intent.getIntExtra("reminder_id", -1)
        // The option value and the session name are format arguments to the message string. A null
        // name falls back to empty text.
        val reminderOption: Int = intent.getIntExtra("reminder_option", ReminderOption.NO_REMINDER.value)
        val sessionName = intent.getStringExtra("reminder_session_name") ?: ""
        val reminderNotification = NotificationHelper.createNotification(
            context,
            "sessionReminders",
            ResourceHelper.getStringById(R.string.reminder_notification_title),
            ResourceHelper.getStringById(R.string.reminder_notification_message, reminderOption, sessionName),
            getNotificationPendingIntent(context, intent),
            autoCancel = true,
            group = "com.zalviren.REMINDER"
        )
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val groupSummaryNotification = NotificationHelper.getSessionRemindersGroupSummaryNotification(context)
        with(notificationManager) {
            notify(reminderId, reminderNotification.build())
            // The group summary always uses id 101, so posting it again replaces the previous
            // summary instead of adding one per reminder.
            notify(101, groupSummaryNotification.build())
        }
    }
}
