package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * eventId, id and featureTypeId are always written. Each Input field defaults to Input.c.a() and
 * is written only when its b is true.
 */
data class ComponentUpdateInput(
  val eventId: Int,
  val id: Int,
  val typeId: Input<Int> = Input.c.a(),
  val pictureUrl: Input<String> = Input.c.a(),
  val name: Input<String> = Input.c.a(),
  val featureTypeId: Int,
  val settings: Input<ComponentSettingsInput> = Input.c.a(),
  val badgeIds: Input<List<Int>> = Input.c.a()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.h("eventId", eventId)
      writer.h("id", id)
      if (typeId.b) {
        writer.h("typeId", typeId.a)
      }
      if (pictureUrl.b) {
        writer.b("pictureUrl", pictureUrl.a)
      }
      if (name.b) {
        writer.b("name", name.a)
      }
      writer.h("featureTypeId", featureTypeId)
      if (settings.b) {
        // If b is true but a is null, g and d receive null instead of a marshaller or ListWriter.
        writer.g("settings", settings.a?.marshaller())
      }
      if (badgeIds.b) {
        writer.d("badgeIds", badgeIds.a?.let { _badgeIds ->
          InputFieldWriter.ListWriter { listItemWriter ->
          _badgeIds.forEach { listItemWriter.a(it) }
          }
        })
      }
    }
  }
}
