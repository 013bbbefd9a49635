/*
 * Pairs a component id with a file as a GraphQL input, always writing both fields.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class ImportInput(
    val componentId: Int,
    val file: Any
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("componentId", componentId)
    // The file is written through the UPLOAD custom scalar.
    writer.writeCustom("file", CustomType.UPLOAD, file)
  }
}
