package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import io.realm.RealmModel
import io.realm.annotations.RealmClass

/**
 * The settings of one component: visibility, ratings and reviews, the agenda options and how a
 * list is shown.
 */
@RealmClass(embedded = true)
open class Settings : RealmModel {

    @SerializedName("is_hidden")
    @Json(name = "is_hidden")
    var isHidden: Boolean = false

    @SerializedName("is_ratings_enabled")
    @Json(name = "is_ratings_enabled")
    var isRatingsEnabled: Boolean = false

    @SerializedName("show_average_rating")
    @Json(name = "show_average_rating")
    var showAverageRating: Boolean = false

    @SerializedName("is_review_enabled")
    @Json(name = "is_review_enabled")
    var isReviewEnabled: Boolean = false

    @SerializedName("is_anonymous_review_enabled")
    @Json(name = "is_anonymous_review_enabled")
    var isAnonymousReviewEnabled: Boolean = false

    @SerializedName("show_participants_on_agenda")
    @Json(name = "show_participants_on_agenda")
    var showParticipantsOnAgenda: Boolean = false

    @SerializedName("is_session_reminder_enabled")
    @Json(name = "is_session_reminder_enabled")
    var isSessionReminderEnabled: Boolean = false

    /**
     * How a list component shows its items: "simple" for plain rows, anything else for rows with
     * pictures.
     */
    @SerializedName("display_method")
    @Json(name = "display_method")
    var displayMethod: String? = null

    @SerializedName("is_viewer_count_enabled")
    @Json(name = "is_viewer_count_enabled")
    var isViewerCountEnabled: Boolean = false

    /**
     * "day", "month" or "year".
     */
    @SerializedName("default_calendar_view")
    @Json(name = "default_calendar_view")
    var defaultCalendarView: String? = null
}
