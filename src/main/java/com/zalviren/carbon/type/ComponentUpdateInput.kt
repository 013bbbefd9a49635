package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * eventId, id and featureTypeId are always written. Each Input field defaults to Input.absent() and
 * is written only when its defined is true.
 */
data class ComponentUpdateInput(
  val eventId: Int,
  val id: Int,
  val typeId: Input<Int> = Input.absent(),
  val pictureUrl: Input<String> = Input.absent(),
  val name: Input<String> = Input.absent(),
  val featureTypeId: Int,
  val settings: Input<ComponentSettingsInput> = Input.absent(),
  val badgeIds: Input<List<Int>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeInt("eventId", eventId)
      writer.writeInt("id", id)
      if (typeId.defined) {
        writer.writeInt("typeId", typeId.value)
      }
      if (pictureUrl.defined) {
        writer.writeString("pictureUrl", pictureUrl.value)
      }
      if (name.defined) {
        writer.writeString("name", name.value)
      }
      writer.writeInt("featureTypeId", featureTypeId)
      if (settings.defined) {
        // If defined is true but value is null, writeObject and writeList receive null instead of a marshaller or ListWriter.
        writer.writeObject("settings", settings.value?.marshaller())
      }
      if (badgeIds.defined) {
        writer.writeList("badgeIds", badgeIds.value?.let { _badgeIds ->
          InputFieldWriter.ListWriter { listItemWriter ->
          _badgeIds.forEach { listItemWriter.writeInt(it) }
          }
        })
      }
    }
  }
}
