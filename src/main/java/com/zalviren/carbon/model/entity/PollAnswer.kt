/*
 * Stores a user's chosen option for one poll as a Realm entity and builds it from JSON:API
 * records. The single-record converter returns null for a null record or one whose id is empty,
 * and otherwise copies the poll and option ids into the entity as longs. The list converter runs
 * that step on each record and keeps only the non-null results.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.PollAnswerJsonApi
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * An [PollAnswer] is a model that represents a user's answer to a
 * [Poll]. This is an entity in the Realm Database.
 */
@RealmClass
open class PollAnswer() : RealmModel {

    /**
     * The poll id is the primary key, so at most one stored answer exists per poll.
     */
    @PrimaryKey
    @SerializedName("poll_id")
    var pollId: Long = -1

    @SerializedName("poll_option_id")
    var optionId: Long = -1

    companion object {
        @JvmStatic
        fun fromJsonApi(pollAnswerJsonApi: PollAnswerJsonApi?): PollAnswer? {

            if (pollAnswerJsonApi == null) {
                return null
            }
            if (TextUtilsFrame.isNotEmpty(pollAnswerJsonApi.id)) {

                val pollAnswer = PollAnswer()
                pollAnswer.pollId = pollAnswerJsonApi.pollId.toLong()
                pollAnswer.optionId = pollAnswerJsonApi.optionId.toLong()
                return pollAnswer
            }
            return null
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<PollAnswerJsonApi>): List<PollAnswer> {
            val pollAnswers = ArrayList<PollAnswer>()
            // Empty input gives an empty list.
            if (ListUtils.isListNotEmpty(inputJsonApiList)) {
                for (inputJsonApi in inputJsonApiList) {
                    val pollAnswer = fromJsonApi(inputJsonApi)
                    if (pollAnswer != null) {
                        pollAnswers.add(pollAnswer)
                    }
                }
            }
            return pollAnswers
        }
    }
}
