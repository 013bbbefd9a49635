/*
 * Turns a session update into a GraphQL input object. The two ids are always written. Each
 * optional field is written only when its Input wrapper is defined, so absent fields are left out
 * of the request entirely. A field that is defined but holds null is passed to the writer as null.
 * Integer lists are written item by item, and nested inputs are written through their own
 * marshallers.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Only componentId and id are plain required values. Every other field defaults to Input.absent(),
 * so an instance built with just the two ids carries no other changes.
 */
data class SessionUpdateInput(
    val componentId: Int,
    val id: Int,
    val name: Input<String> = Input.absent(),
    val startTime: Input<Int> = Input.absent(),
    val endTime: Input<Int> = Input.absent(),
    val overview: Input<String> = Input.absent(),
    val orderValue: Input<Int> = Input.absent(),
    val denialMessage: Input<String> = Input.absent(),
    val checkinStatus: Input<String> = Input.absent(),
    val capacity: Input<Int> = Input.absent(),
    val externalId: Input<String> = Input.absent(),
    val regionId: Input<Int> = Input.absent(),
    val isStreamEnabled: Input<Boolean> = Input.absent(),
    val isChatEnabled: Input<Boolean> = Input.absent(),
    val itemIds: Input<List<Int>> = Input.absent(),
    val trackIds: Input<List<Int>> = Input.absent(),
    val attendeeIds: Input<List<Int>> = Input.absent(),
    val streamData: Input<SessionStreamDataInput?> = Input.absent(),
    val attachments: Input<List<AttachmentInput>> = Input.absent(),
    val propertyGroups: Input<List<PropertyGroupInput>> = Input.absent()
) : InputType {
  /**
   * Nothing is written when the object is built; Apollo calls this lambda later with its writer,
   * and fields are emitted in the order of the checks below.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("componentId", componentId)
    writer.writeInt("id", id)
    // The defined check separates "leave unchanged" from "set": name = Input.absent() omits the
    // key, while a defined null sends name as null.
    if (name.defined) {
      writer.writeString("name", name.value)
    }
    if (startTime.defined) {
      writer.writeInt("startTime", startTime.value)
    }
    if (endTime.defined) {
      writer.writeInt("endTime", endTime.value)
    }
    if (overview.defined) {
      writer.writeString("overview", overview.value)
    }
    if (orderValue.defined) {
      writer.writeInt("orderValue", orderValue.value)
    }
    if (denialMessage.defined) {
      writer.writeString("denialMessage", denialMessage.value)
    }
    if (checkinStatus.defined) {
      writer.writeString("checkinStatus", checkinStatus.value)
    }
    if (capacity.defined) {
      writer.writeInt("capacity", capacity.value)
    }
    if (externalId.defined) {
      writer.writeString("externalId", externalId.value)
    }
    if (regionId.defined) {
      writer.writeInt("regionId", regionId.value)
    }
    if (isStreamEnabled.defined) {
      writer.writeBoolean("isStreamEnabled", isStreamEnabled.value)
    }
    if (isChatEnabled.defined) {
      writer.writeBoolean("isChatEnabled", isChatEnabled.value)
    }
    if (itemIds.defined) {
      // A defined null list is written as null, not as an empty list. An empty list is written as
      // an empty list with no items.
      writer.writeList("itemIds", if (itemIds.value != null) InputFieldWriter.ListWriter { listItemWriter ->
        itemIds.value!!.forEach { it ->
          listItemWriter.writeInt(it)
        }
      } else null)
    }
    if (trackIds.defined) {
      writer.writeList("trackIds", if (trackIds.value != null) InputFieldWriter.ListWriter { listItemWriter ->
        trackIds.value!!.forEach { it ->
          listItemWriter.writeInt(it)
        }
      } else null)
    }
    if (attendeeIds.defined) {
      writer.writeList("attendeeIds", if (attendeeIds.value != null) InputFieldWriter.ListWriter { listItemWriter ->
        attendeeIds.value!!.forEach { it ->
          listItemWriter.writeInt(it)
        }
      } else null)
    }
    // The safe call hands writeObject a null marshaller when streamData is defined as null.
    if (streamData.defined) {
      writer.writeObject("streamData", streamData.value?.marshaller())
    }
    if (attachments.defined) {
      // Each attachment writes itself as one list element through its own marshaller.
      writer.writeList("attachments", if (attachments.value != null) InputFieldWriter.ListWriter { listItemWriter ->
        attachments.value!!.forEach { it ->
          listItemWriter.writeObject(it.marshaller())
        }
      } else null)
    }
    if (propertyGroups.defined) {
      // Property groups follow the same pattern, with each group written as a nested object
      // element.
      writer.writeList("propertyGroups", if (propertyGroups.value != null) InputFieldWriter.ListWriter { listItemWriter ->
        propertyGroups.value!!.forEach { it ->
          listItemWriter.writeObject(it.marshaller())
        }
      } else null)
    }
  }
}
