/*
 * Turns the server's session join record into a Realm row keyed by that record's own numeric id,
 * with sessionId indexed for finding the row from its session. The single converter copies each
 * field as given and returns null when the payload or its id is missing. The list converter runs
 * it over each entry and keeps only non-null results, so it returns an empty list for a null
 * input.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJoinJsonApi
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The current attendee's state for one session: joined or not, the reminder (in seconds before the
 * start), the note and the rating.
 */
@RealmClass
open class SessionExchange : RealmModel {

    /**
     * Holds the join record's own id, not the session's; -1 until set.
     */
    @PrimaryKey
    var id: Long = -1

    /**
     * Indexed so the row for a given session can be found without knowing the record id.
     */
    @Index
    @SerializedName("session_id")
    var sessionId: Long = -1

    @SerializedName("is_attending")
    var isAttending: Boolean = false

    @SerializedName("reminder_time")
    var reminderTime: Int = 0

    var note: String? = null

    var rating: Float = 0f

    var review: String? = null

    @SerializedName("is_rating_anonymous")
    var isRatingAnonymous: Boolean = false

    companion object {
        @JvmStatic
        fun fromJsonApi(sessionExchangeJsonApi: SessionExchangeJoinJsonApi?): SessionExchange? {
            if (sessionExchangeJsonApi != null) {
                val id = sessionExchangeJsonApi.id
                // A text id such as "7" becomes 7; a non-numeric id makes toLong throw
                // NumberFormatException to the caller.
                if (TextUtilsFrame.isNotEmpty(id)) {
                    val sessionExchange = SessionExchange()
                    sessionExchange.id = id!!.toLong()
                    sessionExchange.sessionId = sessionExchangeJsonApi.sessionId
                    sessionExchange.isAttending = sessionExchangeJsonApi.isAttending
                    // Copied unchanged, so it stays in the server's unit of seconds before the
                    // start.
                    sessionExchange.reminderTime = sessionExchangeJsonApi.reminderTime
                    sessionExchange.note = sessionExchangeJsonApi.note
                    sessionExchange.rating = sessionExchangeJsonApi.rating
                    sessionExchange.review = sessionExchangeJsonApi.review
                    sessionExchange.isRatingAnonymous = sessionExchangeJsonApi.isRatingAnonymous
                    return sessionExchange
                }
            }
            return null
        }

        /**
         * Entries without an id are left out.
         */
        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<SessionExchangeJoinJsonApi?>?): List<SessionExchange> {
            val sessionExchangeList = ArrayList<SessionExchange>()
            if (inputJsonApiList != null) {
                for (sessionExchangeJsonApi in inputJsonApiList) {
                    fromJsonApi(sessionExchangeJsonApi)?.let { sessionExchangeList.add(it) }
                }
            }
            return sessionExchangeList
        }
    }
}
