/*
 * Carries the component id and the name for creating a region, and writes both as GraphQL input
 * fields.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class RegionCreateInput(
  val componentId: Int,
  val name: String
) : InputType {
  /**
   * Both fields are non-null, so each call writes both of them.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("componentId", componentId)
    writer.writeString("name", name)
  }
}
