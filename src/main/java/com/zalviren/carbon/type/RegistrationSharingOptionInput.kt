/*
 * Builds one option entry for the sharing and calendar lists. Its three fields are required and
 * always written, with no absent state.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class RegistrationSharingOptionInput(
  val title: String, 
  val isEnabled: Boolean, 
  val orderValue: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeString("title", title)
    it.writeBoolean("isEnabled", isEnabled)
    it.writeInt("orderValue", orderValue)
  }
}
