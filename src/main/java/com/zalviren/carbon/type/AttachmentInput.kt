package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Input object of the GraphQL schema. The inputs that hold it set none of its fields, so it
 * marshals to an empty input object.
 */
class AttachmentInput : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { }
}
