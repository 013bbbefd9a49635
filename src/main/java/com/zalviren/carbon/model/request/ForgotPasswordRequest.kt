package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * Asks for a password reset mail.
 */
data class ForgotPasswordRequest(
    @SerializedName("email")
    var email: String? = null
)
