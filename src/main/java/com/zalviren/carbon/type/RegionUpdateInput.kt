/*
 * Carries the data to rename an existing region: the owning component, the region id and the new
 * name.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class RegionUpdateInput(
  val componentId: Int,
  val id: Int,
  val name: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("componentId", componentId)
    // id picks which region to update, while componentId is written first, as its own field.
    writer.writeInt("id", id)
    writer.writeString("name", name)
  }
}
