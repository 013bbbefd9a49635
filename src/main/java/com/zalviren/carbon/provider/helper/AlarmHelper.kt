/*
 * Schedules and cancels exact wake-up alarms for a PendingIntent, and does nothing at all while
 * EventHelper reports that session reminders are bypassed.
 */
package com.zalviren.carbon.provider.helper

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

object AlarmHelper {

    fun setAlarm(context: Context, alarmIntent: PendingIntent, utcTimeInMs: Long) {
        if (EventHelper.willBypassSessionReminders()) {
            return
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // From Android 12 onward, without exact-alarm permission, the request is dropped silently:
        // no alarm is set and no exception is thrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            return
        }

        // RTC_WAKEUP takes wall-clock epoch milliseconds and wakes the device; AllowWhileIdle lets
        // the alarm fire in Doze.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, utcTimeInMs, alarmIntent)
    }

    fun cancelAlarm(context: Context, alarmIntent: PendingIntent) {
        if (EventHelper.willBypassSessionReminders()) {
            return
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        alarmManager.cancel(alarmIntent)
    }

}
