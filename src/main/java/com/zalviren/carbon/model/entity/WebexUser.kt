/*
 * Holds a user record deserialized by Gson, with @SerializedName mapping snake_case JSON keys such
 * as user_id and custom_token onto read-only constructor properties. Properties without an
 * annotation, such as title and email, use their own names as JSON keys.
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
class WebexUser(

  @SerializedName("user_id")
  val id: String?,

  @SerializedName("first_name")
  val firstName: String,

  @SerializedName("last_name")
  val lastName: String,

  @SerializedName("picture_url")
  val pictureUrl: String?,

  @SerializedName("place_address")
  val placeAddress: String?,

  @SerializedName("place_id")
  val placeId: String?,

  @SerializedName("firebase_id")
  val firebaseId: String,

  @SerializedName("custom_token")
  val customToken: String,

  @SerializedName("continue_flow")
  val continueFlow: String,

  val title: String?,

  val company: String?,

  val email: String,

  val bio: String?
)
