/*
 * Pairs a registration id with an upload value for an attendee import and writes both as GraphQL
 * input fields.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class RegAttendeeImportInput(
  val registrationId: Int,
  val file: Any
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("registrationId", registrationId)
    // file is typed Any, so it is written through the CustomType.UPLOAD custom scalar mapping
    // rather than as a plain scalar.
    writer.writeCustom("file", CustomType.UPLOAD, file)
  }
}
