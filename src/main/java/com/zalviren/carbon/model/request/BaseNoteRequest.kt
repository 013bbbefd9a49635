package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

/**
 * The user's note; a null or empty note clears it.
 */
data class BaseNoteRequest(
    @SerializedName("note")
    val note: String?
)
