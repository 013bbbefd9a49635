package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * VideoRoomUpdateInput
 *
 * @param componentId component id
 * @param id video room id
 * @param name video room name
 * @param description video room description
 * @param pictureUrl video room picture url
 * @param moderatorIds moderator ids
 * @param status status
 * @param sessionIds session ids
 * @param itemIds item ids
 */
data class VideoRoomUpdateInput(
  val componentId: Int,
  val id: Int,
  val name: String,
  val description: Input<String> = Input.absent(),
  val pictureUrl: Input<String> = Input.absent(),
  val moderatorIds: Input<List<Int>> = Input.absent(),
  val status: VideoRoomStatusEnum,
  val sessionIds: Input<List<Int>> = Input.absent(),
  val itemIds: Input<List<Int>> = Input.absent()
) : InputType {
  /**
   * Fields not wrapped in Input are always written. An absent Input field is left out entirely,
   * while a defined one holding null is written as null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeInt("componentId", componentId)
    it.writeInt("id", id)
    it.writeString("name", name)
    if (description.defined) {
      it.writeString("description", description.value)
    }
    if (pictureUrl.defined) {
      it.writeString("pictureUrl", pictureUrl.value)
    }
    if (moderatorIds.defined) {
      // A null list yields a null ListWriter, so null is sent. An empty list sends an empty list.
      it.writeList("moderatorIds", moderatorIds.value?.let { ids ->
        InputFieldWriter.ListWriter { listItemWriter ->
          ids.forEach { value ->
            listItemWriter.writeInt(value)
          }
        }
      })
    }
    // Status is required, so its rawValue string is written on every call.
    it.writeString("status", status.rawValue)
    if (sessionIds.defined) {
      it.writeList("sessionIds", sessionIds.value?.let { ids ->
        InputFieldWriter.ListWriter { listItemWriter ->
          ids.forEach { value ->
            listItemWriter.writeInt(value)
          }
        }
      })
    }
    if (itemIds.defined) {
      it.writeList("itemIds", itemIds.value?.let { ids ->
        InputFieldWriter.ListWriter { listItemWriter ->
          ids.forEach { value ->
            listItemWriter.writeInt(value)
          }
        }
      })
    }
  }
}
