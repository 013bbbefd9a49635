/*
 * Gson caption model; nextIdentifier reads next_identifier and may be absent.
 */
package com.zalviren.carbon.model.amazon

import com.google.gson.annotations.SerializedName

data class CaptionMessage(val type: String, val data: String, @SerializedName("next_identifier") val nextIdentifier: Long? = null)
