/*
 * Turns session JSON:API resources into ConflictedSession values for the agenda entries that
 * overlap the session being joined. The list converter passes each entry through the single
 * converter and keeps only the non-null results, so the output keeps the input order and may be
 * shorter than the input.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi
import com.drarerex.frame.provider.utils.TextUtilsFrame

/**
 * A session of the user's agenda that overlaps the one being joined (times in seconds).
 */
class ConflictedSession(val id: Long, val name: String?, val startTime: Long, val endTime: Long) {

    companion object {
        @JvmStatic
        fun fromJsonApi(sessionJsonApi: SessionJsonApi?): ConflictedSession? {
            if (sessionJsonApi != null && TextUtilsFrame.isNotEmpty(sessionJsonApi.id)) {
                return ConflictedSession(
                    sessionJsonApi.id.toLong(),
                    sessionJsonApi.name,
                    sessionJsonApi.startTime,
                    sessionJsonApi.endTime
                )
            }
            return null
        }

        /**
         * Entries without an id are left out.
         */
        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<SessionJsonApi?>?): ArrayList<ConflictedSession> {
            val conflictedSessionList = ArrayList<ConflictedSession>()
            // A null input list gives an empty list, never null.
            if (inputJsonApiList != null) {
                for (sessionJsonApi in inputJsonApiList) {
                    // A null entry or one without an id makes the single converter return null, so
                    // the entry is skipped and the loop continues.
                    fromJsonApi(sessionJsonApi)?.let { conflictedSessionList.add(it) }
                }
            }
            return conflictedSessionList
        }
    }
}
