/*
 * Holds the data for creating a component and writes it as GraphQL input: the five plain fields
 * are always written in declaration order, while orderValue, settings and badgeIds are written
 * only when their Input is defined.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class ComponentCreateInput(
  val eventId: Int,
  val typeId: Int,
  val pictureUrl: String,
  val name: String,
  val orderValue: Input<Int?> = Input.absent(),
  val featureTypeId: Int,
  val settings: Input<ComponentSettingsInput?> = Input.absent(),
  val badgeIds: Input<List<Int>?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeInt("eventId", eventId)
      writer.writeInt("typeId", typeId)
      writer.writeString("pictureUrl", pictureUrl)
      writer.writeString("name", name)
      if (orderValue.defined) {
        writer.writeInt("orderValue", orderValue.value)
      }
      writer.writeInt("featureTypeId", featureTypeId)
      if (settings.defined) {
        // Settings go out as a nested object built by their own marshaller; a defined but null
        // value passes null to the writer.
        writer.writeObject("settings", settings.value?.marshaller())
      }
      // Unlike ticketIds in the checkout form update, badgeIds defaults to absent, so no list is
      // written unless one is supplied.
      if (badgeIds.defined) {
        writer.writeList("badgeIds", badgeIds.value?.let { value ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              value.forEach { listItem ->
                listItemWriter.writeInt(listItem)
              }
            }
          }
        })
      }
    }
  }
}
