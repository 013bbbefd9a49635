/*
 * Input object for organizer details in which every field is optional. The marshaller writes only
 * the fields that were supplied and sends socialAccounts through the JSON custom type.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class OrganizerInfoInput(
  val name: Input<String> = Input.absent(),
  val description: Input<String> = Input.absent(),
  val phone: Input<String> = Input.absent(),
  val email: Input<String> = Input.absent(),
  val website: Input<String> = Input.absent(),
  val socialAccounts: Input<Any> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (name.defined) {
      writer.writeString("name", name.value)
    }
    if (description.defined) {
      writer.writeString("description", description.value)
    }
    if (phone.defined) {
      writer.writeString("phone", phone.value)
    }
    if (email.defined) {
      writer.writeString("email", email.value)
    }
    if (website.defined) {
      writer.writeString("website", website.value)
    }
    if (socialAccounts.defined) {
      // socialAccounts is typed Any and is handed to the writer with CustomType.JSON, so its shape
      // is not checked here.
      writer.writeCustom("socialAccounts", CustomType.JSON, socialAccounts.value)
    }
  }
}
