/*
 * Turns a push-message Bundle into a handler that carries session ids and session updates for one
 * type and component. fromBundle reads the string extras, needs at least one non-empty JSON
 * payload and a type of zero or more, then decodes both payloads with the app's shared Gson. When
 * the updates decode to a non-empty list, their ids replace any separately sent id list. JSON
 * errors are caught and logged, and the handler keeps whatever fields were set before the error.
 */
package com.zalviren.carbon.provider.service.remote.fcm

import android.os.Bundle
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.SessionUpdate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

class UpdateRemoveReminderHandler(val type: Int, val componentId: Long) {
    /**
     * Starts empty and is set only by fromBundle, so callers see an empty list when no payload
     * decoded to a non-empty list.
     */
    var sessionIds: List<Long> = listOf()
        private set
    var sessionUpdateList: List<SessionUpdate> = listOf()
        private set

    companion object {
        @JvmStatic
        fun fromBundle(extras: Bundle?): UpdateRemoveReminderHandler? {
            var handler: UpdateRemoveReminderHandler? = null
            if (extras != null) {
                val sessionIds = extras.getString("session_ids", "")
                val sessionUpdatesStr = extras.getString("sessions", "")
                // A missing "type" becomes -1, which fails the check below so null is returned; a
                // non-numeric "type" or "component_id" throws here, outside the try.
                val type = Integer.parseInt(extras.getString("type", "-1"))
                val componentId = java.lang.Long.parseLong(extras.getString("component_id", "-1"))
                // Example: session_ids "[1,2]", empty sessions and type "0" give a handler, while
                // the same payload with type "-1" gives null.
                if ((TextUtilsFrame.isNotEmpty(sessionIds) || TextUtilsFrame.isNotEmpty(sessionUpdatesStr)) && type > -1) {
                    handler = UpdateRemoveReminderHandler(type, componentId)
                    try {
                        val gson: Gson = CarbonApp.getInstance().gsonInstance
                        if (TextUtilsFrame.isNotEmpty(sessionIds)) {
                            // The TypeToken subclass keeps the generic List<Long> element type,
                            // which Gson needs to build the list.
                            val sessionIdList = gson.fromJson<List<Long>>(sessionIds, object : TypeToken<List<Long>>() {}.type)
                            if (ListUtils.isListNotEmpty(sessionIdList)) handler.sessionIds = sessionIdList
                        }
                        if (TextUtilsFrame.isNotEmpty(sessionUpdatesStr)) {
                            val sessionUpdateList = gson.fromJson<List<SessionUpdate>>(sessionUpdatesStr, object : TypeToken<List<SessionUpdate>>() {}.type)
                            if (ListUtils.isListNotEmpty(sessionUpdateList)) {
                                handler.sessionUpdateList = sessionUpdateList
                                // Session ids are taken from the updates when those are present
                                val updateIds: MutableList<Long> = ArrayList(sessionUpdateList.size)
                                for (sessionUpdate in sessionUpdateList) {
                                    updateIds.add(sessionUpdate.id)
                                }
                                // Example: updates with ids 5 and 7 set sessionIds to [5, 7] even
                                // if session_ids held [1].
                                handler.sessionIds = updateIds
                            }
                        }
                    } catch (e: Exception) {
                        // The handler is still returned, holding the type, componentId and any
                        // list assigned before the failure.
                        BreadcrumbHelper.w(TAG, "fromBundle: ", e)
                    }
                }
            }
            // Null when extras is null, both payloads are empty, or type is negative.
            return handler
        }

        private var TAG = UpdateRemoveReminderHandler::class.java.simpleName
    }
}
