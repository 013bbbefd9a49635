package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName

/**
 * The error a response carries. Type 1 errors are shown to the user as they are.
 */
class Error {

    var type: Int = 0

    var title: String? = null

    @SerializedName("error_message")
    var errorMessage: String? = null
}
