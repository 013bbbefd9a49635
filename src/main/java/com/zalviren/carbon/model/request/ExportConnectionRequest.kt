package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Asks for the connections to be sent to this email.
 */
data class ExportConnectionRequest(
    @SerializedName("email")
    val email: String?
)
