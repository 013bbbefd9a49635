package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Asks the planner of an invite-only event for access, for this email.
 */
data class ContactPlannerRequest(
    @SerializedName("email")
    var email: String? = null
)
