package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Web App Input
 *
 * @param enabled Web app enabled
 * @param color Web app color
 * @param passType Pass type
 * @param passphrase Passphrase
 * @param appPromo Promote app
 * @param feedbackEnabled Feedback enabled
 */
data class WebAppInput(
  val enabled: Boolean,
  val color: Input<String> = Input.absent(),
  val passType: Input<WebAppPassTypeEnum> = Input.absent(),
  val passphrase: Input<String> = Input.absent(),
  val appPromo: Input<Boolean> = Input.absent(),
  val feedbackEnabled: Input<Boolean> = Input.absent()
) : InputType {
  /**
   * Only enabled is always written. Every other field appears only when its Input is defined, and
   * a defined null is sent as null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeBoolean("enabled", enabled)
    if (color.defined) {
      it.writeString("color", color.value)
    }
    if (passType.defined) {
      // The enum is sent as its rawValue. A null value writes null instead.
      it.writeString("passType", passType.value?.rawValue)
    }
    if (passphrase.defined) {
      it.writeString("passphrase", passphrase.value)
    }
    if (appPromo.defined) {
      it.writeBoolean("appPromo", appPromo.value)
    }
    if (feedbackEnabled.defined) {
      it.writeBoolean("feedbackEnabled", feedbackEnabled.value)
    }
  }
}
