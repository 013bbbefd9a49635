/*
 * Keeps a meeting between two users in Realm and builds it from a JSON:API resource. The list form
 * of fromJsonApi calls the single form for each entry and drops the null results. The single form
 * parses the string id into the primary key and copies the scalar fields one by one. Realm indexes
 * the start time and both user ids.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.MeetingJsonApi
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * A one-to-one meeting offered by one user (source) to another (target). The start time is in
 * seconds and the duration in minutes. Equality goes by id.
 */
@RealmClass
open class Meeting() : RealmModel {

    /**
     * Stays -1 only on meetings made with the no-arg constructor.
     */
    @PrimaryKey
    var id: Long = -1

    var name: String? = null

    /**
     * Realm indexes this field for queries that filter or sort by time. The Gson key is
     * "start_time".
     */
    @Index
    @SerializedName("start_time")
    var startTime: Long = 0

    var duration: Long = 0

    var location: String? = null

    var timezone: String? = null

    var note: String? = null

    /**
     * The user who offered the meeting. Realm indexes this field, as it does targetId, so each
     * side can be queried.
     */
    @Index
    @SerializedName("source_id")
    var sourceId: Long = -1

    @Index
    @SerializedName("target_id")
    var targetId: Long = -1

    /**
     * This is a string, unlike the numeric ids above.
     */
    @SerializedName("conversation_id")
    var conversationId: String? = null

    var status: String? = null

    /**
     * Defaults to false until set from the resource.
     */
    @SerializedName("is_responded")
    var isResponded: Boolean = false

    constructor(id: Long) : this() {
        this.id = id
    }

    /**
     * Only the id counts, so a copy from a newer response equals the stored meeting; hashCode uses
     * the same id.
     */
    override fun equals(other: Any?): Boolean {
        return other is Meeting && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        @JvmStatic
        fun fromJsonApi(meetingJsonApi: MeetingJsonApi?): Meeting? {
            if (meetingJsonApi != null) {
                val id = meetingJsonApi.id
                if (TextUtilsFrame.isNotEmpty(id)) {
                    val meeting = Meeting(id!!.toLong())
                    meeting.name = meetingJsonApi.name
                    meeting.startTime = meetingJsonApi.startTime
                    meeting.duration = meetingJsonApi.duration
                    meeting.location = meetingJsonApi.location
                    meeting.timezone = meetingJsonApi.timezone
                    meeting.sourceId = meetingJsonApi.sourceId
                    meeting.targetId = meetingJsonApi.targetId
                    meeting.conversationId = meetingJsonApi.conversationId
                    meeting.status = meetingJsonApi.status
                    meeting.isResponded = meetingJsonApi.isResponded
                    return meeting
                }
            }
            return null
        }

        /**
         * Entries without an id are left out.
         */
        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<MeetingJsonApi?>?): List<Meeting> {
            // Entries that come back null, whether they were null themselves or had an empty id,
            // are skipped, so the result may be shorter than the input.
            val meetingList = ArrayList<Meeting>()
            if (inputJsonApiList != null) {
                for (meetingJsonApi in inputJsonApiList) {
                    fromJsonApi(meetingJsonApi)?.let { meetingList.add(it) }
                }
            }
            return meetingList
        }
    }
}
