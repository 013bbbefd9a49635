package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * A vote for an option of a poll.
 */
data class VotePollRequest(
    @SerializedName("answer_id")
    val answerId: Long?
)
