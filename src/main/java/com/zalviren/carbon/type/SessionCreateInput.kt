package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Represents the values that you can set in a Session's "Create" form.
 */
data class SessionCreateInput(
  /**
   * Id of the associated component
   */
   val componentId: Int,
  /**
   * Value for Session's `Name` field.
   */
   val name: String,
  /**
   * Value for Session's `Start Time` field.
   */
   val startTime: Int,
  /**
   * Value for Session's `End Time` field.
   */
   val endTime: Int,
  /**
   * Value for Session's `Overview` field.
   */
   val overview: Input<String> = Input.absent(),
  /**
   * Value for Session's `Order Value` field.
   */
   val orderValue: Input<Int> = Input.absent(),
  /**
   * Value for Session's `Denial Message` field.
   */
   val denialMessage: Input<String> = Input.absent(),
  /**
   * Value for Session's `Check-in Status` field.
   */
   val checkinStatus: Input<String> = Input.absent(),
  /**
   * Value for Session's `Capacity` field.
   */
   val capacity: Input<Int> = Input.absent(),
  /**
   * Set Session's `External ID`.
   */
   val externalId: Input<String> = Input.absent(),
  /**
   * ID of the region where the entity exists.
   */
   val regionId: Input<Int> = Input.absent(),
   val isStreamEnabled: Input<Boolean> = Input.absent(),
   val isChatEnabled: Input<Boolean> = Input.absent(),
  /**
   * Payload object for stream creation.
   */
   val streamData: Input<SessionStreamDataInput?> = Input.absent(),
  /**
   * Association of items to the session.
   */
   val itemIds: Input<List<Int>?> = Input.absent(),
  /**
   * List of track ids.
   */
   val trackIds: Input<List<Int>> = Input.absent(),
   val attendeeIds: Input<List<Int>?> = Input.absent(),
   val attachments: Input<List<AttachmentInput>?> = Input.absent(),
   val propertyGroups: Input<List<PropertyGroupInput>?> = Input.absent()
) : InputType {
  /**
   * Required fields are always written. Each optional field is written only when its Input is
   * defined, so a field left at Input.absent() is left out of the payload entirely, which is not
   * the same as sending it as null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeInt("componentId", componentId)
    writer.writeString("name", name)
    writer.writeInt("startTime", startTime)
    writer.writeInt("endTime", endTime)
    // An Input built from null still counts as defined, so an explicit null is sent for the field
    // rather than being skipped.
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
    if (streamData.defined) {
      // A defined but null streamData passes null here in place of a nested marshaller.
      writer.writeObject("streamData", streamData.value?.marshaller())
    }
    if (itemIds.defined) {
      // A defined null list passes null, while an empty list is still sent as an empty list, so
      // the two are not interchangeable.
      writer.writeList("itemIds", itemIds.value?.let { itemIds ->
        InputFieldWriter.ListWriter.invoke { listItemWriter ->
          itemIds.forEach { listItemWriter.writeInt(it) }
        }
      })
    }
    if (trackIds.defined) {
      writer.writeList("trackIds", trackIds.value?.let { trackIds ->
        InputFieldWriter.ListWriter.invoke { listItemWriter ->
          trackIds.forEach { listItemWriter.writeInt(it) }
        }
      })
    }
    if (attendeeIds.defined) {
      writer.writeList("attendeeIds", attendeeIds.value?.let { attendeeIds ->
        InputFieldWriter.ListWriter.invoke { listItemWriter ->
          attendeeIds.forEach { listItemWriter.writeInt(it) }
        }
      })
    }
    if (attachments.defined) {
      // Each attachment is passed through its own marshaller, in list order.
      writer.writeList("attachments", attachments.value?.let { attachments ->
        InputFieldWriter.ListWriter.invoke { listItemWriter ->
          attachments.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
      })
    }
    if (propertyGroups.defined) {
      writer.writeList("propertyGroups", propertyGroups.value?.let { propertyGroups ->
        InputFieldWriter.ListWriter.invoke { listItemWriter ->
          propertyGroups.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
      })
    }
  }
}
