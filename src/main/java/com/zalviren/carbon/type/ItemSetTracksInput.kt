/*
 * Pairs a component id with item and track id lists as a GraphQL input, always writing all three
 * fields.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class ItemSetTracksInput(
    val componentId: Int,
    val itemIds: List<Int>,
    val trackIds: List<Int>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("componentId", componentId)
    // Ids keep list order; an empty list still writes an empty array rather than skipping the
    // field.
    writer.writeList("itemIds") { listItemWriter ->
      itemIds.forEach { value ->
        listItemWriter.writeInt(value)
      }
    }
    writer.writeList("trackIds") { listItemWriter ->
      trackIds.forEach { value ->
        listItemWriter.writeInt(value)
      }
    }
  }
}
