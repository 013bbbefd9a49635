/*
 * Defines the input object for an item-creation GraphQL mutation and turns it into request
 * variables through Apollo's InputType contract. Apollo calls marshaller() and passes the returned
 * marshaller a writer, which receives fields in declaration order. componentId and pictureUrl are
 * plain values and are always written. Every other field is an Input, which is written only when
 * defined, so an absent Input leaves its key out of the variables entirely. Enum fields go out as
 * their rawValue strings, and nested objects and lists hand off to their own marshallers.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Only componentId and pictureUrl must be given at construction. Every other field defaults to
 * Input.absent() and is therefore omitted unless the caller sets it.
 */
data class ItemCreateInput(
  val componentId: Int,
  val name: Input<String> = Input.absent(),
  val info: Input<String> = Input.absent(),
  val pictureUrl: String,
  val overview: Input<String> = Input.absent(),
  val url: Input<String> = Input.absent(),
  val outcome: Input<String> = Input.absent(),
  val webPlatform: Input<WebPlatformEnum> = Input.absent(),
  val externalId: Input<String> = Input.absent(),
  val forwardData: Input<Boolean> = Input.absent(),
  val orderValue: Input<Int> = Input.absent(),
  val contactEmail: Input<String> = Input.absent(),
  val meetingLink: Input<String> = Input.absent(),
  val contactEmailButtonTitle: Input<String> = Input.absent(),
  val meetingLinkButtonTitle: Input<String> = Input.absent(),
  val boothSize: Input<ItemBoothSizeEnum> = Input.absent(),
  val coverUrl: Input<String> = Input.absent(),
  val isChatEnabled: Input<Boolean> = Input.absent(),
  val contentType: Input<ItemContentType> = Input.absent(),
  val contentData: Input<ItemContentDataInput> = Input.absent(),
  val trackIds: Input<List<Int>> = Input.absent(),
  val sessionIds: Input<List<Int>> = Input.absent(),
  val itemIds: Input<List<Int>> = Input.absent(),
  val regionIds: Input<List<Int>> = Input.absent(),
  val attachments: Input<List<AttachmentInput>> = Input.absent(),
  val propertyGroups: Input<List<PropertyGroupInput>> = Input.absent()
) : InputType {
  /**
   * Returns a deferred writer: nothing is serialized here, only when Apollo invokes the lambda
   * with its InputFieldWriter, and it may do so more than once.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("componentId", componentId)
    // The defined check separates "not sent" from "sent as null". A defined Input holding null
    // still writes the key with a null value.
    if (name.defined) {
      writer.writeString("name", name.value)
    }
    if (info.defined) {
      writer.writeString("info", info.value)
    }
    writer.writeString("pictureUrl", pictureUrl)
    if (overview.defined) {
      writer.writeString("overview", overview.value)
    }
    if (url.defined) {
      writer.writeString("url", url.value)
    }
    if (outcome.defined) {
      writer.writeString("outcome", outcome.value)
    }
    if (webPlatform.defined) {
      // Enums travel as their rawValue string. A defined-but-null Input makes the safe call yield
      // null, so an explicit null is written.
      writer.writeString("webPlatform", webPlatform.value?.rawValue)
    }
    if (externalId.defined) {
      writer.writeString("externalId", externalId.value)
    }
    if (forwardData.defined) {
      writer.writeBoolean("forwardData", forwardData.value)
    }
    if (orderValue.defined) {
      writer.writeInt("orderValue", orderValue.value)
    }
    if (contactEmail.defined) {
      writer.writeString("contactEmail", contactEmail.value)
    }
    if (meetingLink.defined) {
      writer.writeString("meetingLink", meetingLink.value)
    }
    if (contactEmailButtonTitle.defined) {
      writer.writeString("contactEmailButtonTitle", contactEmailButtonTitle.value)
    }
    if (meetingLinkButtonTitle.defined) {
      writer.writeString("meetingLinkButtonTitle", meetingLinkButtonTitle.value)
    }
    if (boothSize.defined) {
      writer.writeString("boothSize", boothSize.value?.rawValue)
    }
    if (coverUrl.defined) {
      writer.writeString("coverUrl", coverUrl.value)
    }
    if (isChatEnabled.defined) {
      writer.writeBoolean("isChatEnabled", isChatEnabled.value)
    }
    if (contentType.defined) {
      writer.writeString("contentType", contentType.value?.rawValue)
    }
    if (contentData.defined) {
      // contentData serializes through its own marshaller. A null value passes null, which writes
      // the key as null rather than dropping it.
      writer.writeObject("contentData", contentData.value?.marshaller())
    }
    if (trackIds.defined) {
      // The ListWriter is built only for a non-null list, and its ints are written in list order.
      // An empty list therefore writes an empty array, while a null list writes null.
      writer.writeList("trackIds", trackIds.value?.let { list ->
          InputFieldWriter.ListWriter { listItemWriter ->
            list.forEach { value ->
              listItemWriter.writeInt(value)
            }
          }
        })
    }
    if (sessionIds.defined) {
      writer.writeList("sessionIds", sessionIds.value?.let { list ->
          InputFieldWriter.ListWriter { listItemWriter ->
            list.forEach { value ->
              listItemWriter.writeInt(value)
            }
          }
        })
    }
    if (itemIds.defined) {
      writer.writeList("itemIds", itemIds.value?.let { list ->
          InputFieldWriter.ListWriter { listItemWriter ->
            list.forEach { value ->
              listItemWriter.writeInt(value)
            }
          }
        })
    }
    if (regionIds.defined) {
      writer.writeList("regionIds", regionIds.value?.let { list ->
          InputFieldWriter.ListWriter { listItemWriter ->
            list.forEach { value ->
              listItemWriter.writeInt(value)
            }
          }
        })
    }
    if (attachments.defined) {
      // Each attachment is written as a nested object through its own marshaller, keeping list
      // order. For example, two attachments become a two-element array of objects.
      writer.writeList("attachments", attachments.value?.let { list ->
          InputFieldWriter.ListWriter { listItemWriter ->
            list.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
        })
    }
    if (propertyGroups.defined) {
      // propertyGroups follows the same pattern as attachments: one nested object per element, in
      // list order, with null written when the defined value is null.
      writer.writeList("propertyGroups", propertyGroups.value?.let { list ->
          InputFieldWriter.ListWriter { listItemWriter ->
            list.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
        })
    }
  }
}
