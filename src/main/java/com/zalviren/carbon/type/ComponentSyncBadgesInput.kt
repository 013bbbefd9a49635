/*
 * Serializes an event id, a component id and a list of badge ids into a GraphQL input object
 * through Apollo's marshaller, and writes all three fields every time.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class ComponentSyncBadgesInput(
  val eventId: Int,
  val componentId: Int,
  val badgeIds: List<Int>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeInt("eventId", eventId)
      writer.writeInt("componentId", componentId)
      // Each badge id becomes one list item in list order, so duplicates are kept.
      writer.writeList("badgeIds") { listItemWriter: InputFieldWriter.ListItemWriter ->
        badgeIds.forEach {
          listItemWriter.writeInt(it)
        }
      }
    }
  }
}
