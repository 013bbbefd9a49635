/*
 * Keeps stored session reminders in Realm and their scheduled alarms in step. Each Reminder row
 * maps to a broadcast PendingIntent for ReminderReceiver whose request code is the reminder id, so
 * the same intent can be rebuilt later to cancel or re-arm the alarm. updateReminder saves a row
 * and then arms its alarm. The delete methods cancel an alarm before removing its row,
 * cancelReminders only cancels, and resetReminders re-arms every stored row. The read helpers
 * report the stored option, the options that still fit before a session starts, and the icon to
 * show.
 */
package com.zalviren.carbon.provider.helper

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.annotation.DrawableRes

import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.Reminder
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.service.reminder.ReminderReceiver
import com.zalviren.carbon.view.home.pages.events.reminder.dialog.SessionReminderDialogFragment

import io.reactivex.rxjava3.core.Completable
import io.realm.Realm

object ReminderHelper {
    private val TAG: String = ReminderHelper::class.java.getSimpleName()

    /**
     * Set as the action on every reminder intent. The action is part of a PendingIntent's
     * identity, so set and cancel calls match only while this value stays the same.
     */
    const val ACTION_REMINDER: String = "com.zalviren.action.REMINDER"

    // Next free reminder id: highest stored id plus one, or 1 when there are none
    private val nextReminderId: Int
        get() {
            // Uses its own default Realm instance, which use closes. max returns null when the
            // table is empty, and that case yields 1.
            Realm.getDefaultInstance().use { realm ->
                val dao = realm.where(Reminder::class.java).max("id")
                return if (dao != null) {
                    dao.toInt() + 1
                } else {
                    1
                }
            }
        }

    private val context: Context
        get() = CarbonApp.getInstance()

    /**
     * sessionStartTime is in seconds and reminderOption is in minutes, and the result is in
     * milliseconds. For example, a start of 1,700,000 s with option 15 gives 1,700,000,000 −
     * 900,000 = 1,699,100,000 ms.
     */
    private fun calculateAlarmTime(sessionStartTime: Long, reminderOption: Int): Long {
        return sessionStartTime * 1000L - reminderOption.toLong() * 60 * 1000
    }

    @JvmStatic
    fun cancelReminders(): Completable {
        // Runs only when subscribed. Rows stay stored and only their alarms are cancelled, so
        // resetReminders can arm them again later.
        return  Completable.fromCallable { Realm.getDefaultInstance().use { realm ->
            val reminders = RealmInteractorImpl.copyArrayListProperties(
                realm, realm.where(Reminder::class.java).findAll()
            )
            for (reminder in reminders) {
                AlarmHelper.cancelAlarm(context, getReminderIntent(reminder))
            }
        } }
    }

    @JvmStatic
    fun deleteReminder(sessionId: Long, eventId: Long?, componentId: Long?) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { realm ->
                var query =
                    realm.where(Reminder::class.java).equalTo("sessionId", sessionId)
                // A null eventId or componentId drops that filter, which widens the match to any
                // reminder for the session. Only the first match is cancelled and deleted.
                if (eventId != null) query = query.equalTo("eventId", eventId)
                if (componentId != null) query = query.equalTo("componentId", componentId)
                val reminder = query.findFirst()
                if (reminder != null) {
                    // The alarm is cancelled before deleteCascade runs because the intent is built
                    // from the row's fields.
                    AlarmHelper.cancelAlarm(
                        context,
                        getReminderIntent(reminder)
                    )
                    RealmInteractorImpl.deleteCascade(realm, reminder)
                }
            }
        }
    }

    @JvmStatic
    fun deleteRemindersByComponent(realmExecutor: Realm, componentId: Long) {
        // The caller's Realm serves both the query and deleteCascade, so the caller owns the write
        // transaction. Every reminder with this componentId is cancelled and removed.
        val reminders = realmExecutor.where(Reminder::class.java)
            .equalTo("componentId", componentId)
            .findAll()

        for (reminder in reminders) {
            AlarmHelper.cancelAlarm(context, getReminderIntent(reminder))
            RealmInteractorImpl.deleteCascade(realmExecutor, reminder)
        }
    }

    @JvmStatic
    fun deleteRemindersBySessionIds(
        realmTransaction: Realm,
        sessionIds: List<Long>
    ) {
        // Only the first reminder for each session id is handled, and an empty list does nothing.
        // The caller owns the transaction on realmTransaction.
        for (sessionId in sessionIds) {
            val reminder =
                realmTransaction.where(Reminder::class.java).equalTo("sessionId", sessionId)
                    .findFirst()

            if (reminder != null) {
                AlarmHelper.cancelAlarm(
                    context,
                    getReminderIntent(reminder)
                )
                RealmInteractorImpl.deleteCascade(realmTransaction, reminder)
            }
        }
    }

    @DrawableRes
    @JvmStatic
    fun getReminderDrawable(session: Session, isAttending: Boolean, isSessionReminderEnabled: Boolean): Int {
        val reminderOptions = getReminderOptions(session.getStartTime())
        val reminderOption = getReminderTime(session.getId())

        if (!isSessionReminderEnabled) return -1

        // The result is -1 when reminders are disabled, the user isn't attending, no reminder is
        // stored, the stored option is no longer offered, or the option has no icon.
        if (isAttending && reminderOption != null) {
            val option = ReminderOption.fromInt(reminderOption)
            // A stored option drops out once the time left is no longer greater than the option's
            // minutes, and the icon then disappears.
            if (reminderOptions.contains(option)) {
                return when (option) {
                    ReminderOption.FIFTEEN_MIN -> R.drawable.ic_fifteen_minutes_small
                    ReminderOption.THIRTY_MIN -> R.drawable.ic_thirty_minutes_small
                    ReminderOption.SIXTY_MIN -> R.drawable.ic_sixty_minutes_small
                    else -> -1
                }
            }
        }

        return -1
    }

    private fun getReminderIntent(reminder: Reminder): PendingIntent {
        val intent = Intent(context, ReminderReceiver::class.java)
        intent.putExtra("reminder_id", reminder.getId())
        intent.putExtra("reminder_option", reminder.getReminderOption())
        intent.putExtra("reminder_time", reminder.getSessionStartTime())
        intent.putExtra("reminder_session_name", reminder.getSessionName())
        intent.putExtra("reminder_session_id", reminder.getSessionId())
        intent.putExtra("reminder_component_id", reminder.getComponentId())
        intent.putExtra("reminder_event_id", reminder.getEventId())

        intent.setAction(ACTION_REMINDER)

        // Extras don't count when PendingIntents are matched, but the action, component and
        // request code (the reminder id) do, so a rebuilt intent finds the existing one.
        // FLAG_UPDATE_CURRENT replaces the stored extras with these.
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

        return PendingIntent.getBroadcast(
            context, reminder.getId(), intent, flags
        )
    }

    @JvmStatic
    fun getReminderOptions(sessionStartTime: Long): List<ReminderOption> {
        // The difference is compared against minutes × 60, so both times are treated as seconds.
        val now = ChatHelper.getNowForChat()
        val differenceInSeconds = sessionStartTime - now
        return ReminderOption.values().filter {
            // The time left must be strictly greater than the option: a 30-minute option needs
            // more than 1800 s, so exactly 1800 excludes it. NO_REMINDER is always kept, even for
            // a session that has already started.
            it.value * 60 < differenceInSeconds || it == ReminderOption.NO_REMINDER
        }
    }

    @JvmStatic
    fun getReminderTime(sessionId: Long): Int? {
        Realm.getDefaultInstance().use { realm ->
            val reminder =
                realm.where(Reminder::class.java).equalTo("sessionId", sessionId).findFirst()
            // Returns null when no reminder is stored for the session. If several exist, the first
            // one found is used.
            return reminder?.reminderOption
        }
    }

    fun resetReminders(): Completable {
        // Re-arms every stored reminder from its saved start time and option without changing any
        // rows. onComplete fires before the Realm closes. Any exception is logged and passed to
        // onError.
        return Completable.create { emitter ->
            try {
                Realm.getDefaultInstance().use { realm ->
                    val reminders = RealmInteractorImpl.copyArrayListProperties(
                        realm, realm.where(Reminder::class.java).findAll()
                    )

                    for (reminder in reminders) {
                        setReminder(getReminderIntent(reminder), reminder)
                    }

                    emitter.onComplete()
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error happened during resetReminders : $e")
                emitter.onError(e)
            }
        }
    }

    /**
     * Hands AlarmHelper the same PendingIntent that a later cancelAlarm call will rebuild.
     */
    private fun setReminder(pendingIntent: PendingIntent, reminder: Reminder) {
        val alarmTime = calculateAlarmTime(
            reminder.getSessionStartTime(),
            reminder.getReminderOption()
        )

        AlarmHelper.setAlarm(context, pendingIntent, alarmTime)
    }

    @JvmStatic
    fun showReminderDialog(
        reminderOptions: List<ReminderOption>,
        preSelectedReminder: ReminderOption?,
        listener: SessionReminderDialogFragment.ReminderSelectionListener,
    ) {
        val builder = SessionReminderDialogFragment.Builder()
            .setReminderOptions(reminderOptions)
            .reminderSelectionListener(listener)

        // The preselection is optional, and null leaves it to the builder.
        if (preSelectedReminder != null) builder.currentReminderOption(preSelectedReminder)
        builder.show()
    }

    @JvmStatic
    fun updateReminder(session: Session, reminderTime: Int) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { realm ->
                var reminder = realm.where(Reminder::class.java)
                    .equalTo("sessionId", session.id)
                    .equalTo("eventId", session.event.id)
                    .equalTo("componentId", session.componentId)
                    .findFirst()

                // A reminder is keyed by session, event and component together. When no row
                // matches, a new one takes the next free id.
                if (reminder == null) {
                    reminder = Reminder()
                    reminder.setId(nextReminderId)
                    reminder.setSessionId(session.id)
                    reminder.setEventId(session.event.id)
                    reminder.setComponentId(session.componentId)
                }

                // Cancels before the option changes. The request code is the id and extras don't
                // affect matching, so this targets the alarm the old settings armed.
                AlarmHelper.cancelAlarm(context, getReminderIntent(reminder))

                // These fields are set before the intent is rebuilt so its extras carry the new
                // option, name and start time.
                reminder.setReminderOption(reminderTime)
                reminder.setSessionName(session.name)
                reminder.setSessionStartTime(session.startTime)
                RealmInteractorImpl.copyToRealmOrUpdateSync(realm, reminder)

                // Armed inside the transaction, so an exception here makes executeTransaction roll
                // back the saved row.
                setReminder(getReminderIntent(reminder), reminder)
            }
        }
    }
}
