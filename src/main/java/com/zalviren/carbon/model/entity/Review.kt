package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName

/**
 * An app review the user gave: liked or not, with optional feedback, for an event or the app.
 */
class Review(@SerializedName("app_review") var appReview: Boolean) {

    @SerializedName("event_id")
    var eventId: Long? = null

    @SerializedName("user_id")
    var userId: Long = -1

    var feedback: String? = null

    @SerializedName("trigger_type")
    var triggerType: String? = null

    /**
     * In seconds.
     */
    @SerializedName("submit_time")
    var submitTime: Long = 0
}
