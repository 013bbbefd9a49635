/*
 * Rebuilds a reminder's session id from a Bundle of extras, returning null when there are no
 * extras or no usable id.
 */
package com.zalviren.carbon.provider.service.reminder

import android.os.Bundle

class LocalReminderNotificationHandler(val sessionId: Long) {

    companion object {
        @JvmStatic
        fun fromBundle(extras: Bundle?): LocalReminderNotificationHandler? {
            return extras?.let {
                val sessionId = it.getLong("reminder_session_id")
                // Bundle.getLong returns 0 for a missing key, so 0 counts as absent and yields
                // null.
                return if (sessionId != 0L) {
                    LocalReminderNotificationHandler(sessionId)
                } else {
                    null
                }
            }
        }
    }
}
