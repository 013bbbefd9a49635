/*
 * Builds the input for creating a video room. componentId, name and status are always written. The
 * five fields wrapped in Input are left out of the request unless the caller set them, and the
 * list fields are written item by item as ints.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class VideoRoomCreateInput (
    val componentId: Int,
    val name: String,
    val description: Input<String> = Input.absent(),
    val pictureUrl: Input<String> = Input.absent(),
    val moderatorIds: Input<List<Int>> = Input.absent(),
    val status: VideoRoomStatusEnum,
    val sessionIds: Input<List<Int>> = Input.absent(),
    val itemIds: Input<List<Int>> = Input.absent()
) : InputType {
    override fun marshaller() = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeInt("componentId",componentId)
            writer.writeString("name",name)
            // Input.b tells whether the value is defined, Input.a holds the value
            if (description.defined) {
                writer.writeString("description",description.value as String?)
            }
            if (pictureUrl.defined) {
                writer.writeString("pictureUrl",pictureUrl.value as String?)
            }
            if (moderatorIds.defined) {
                // A defined null makes the let yield null, so writeList gets no ListWriter and the
                // field is sent as null. Otherwise each id is written in order.
                writer.writeList("moderatorIds", (moderatorIds.value as List<Int>?)?.let { listItem -> InputFieldWriter.ListWriter { listItemWriter -> listItem.forEach { listItemWriter.writeInt(it)
                }
                } })
            }
            // status is required, so it is written with no defined check.
            writer.writeString("status",status.rawValue)
            if (sessionIds.defined) {
                // Uses the same null-or-list handling as moderatorIds.
                writer.writeList("sessionIds", (sessionIds.value as List<Int>?)?.let { listItem -> InputFieldWriter.ListWriter { listItemWriter -> listItem.forEach { listItemWriter.writeInt(it)
                }
                } })
            }
            // Uses the same null-or-list handling as moderatorIds.
            if (itemIds.defined) {
                writer.writeList("itemIds", (itemIds.value as List<Int>?)?.let { listItem -> InputFieldWriter.ListWriter { listItemWriter -> listItem.forEach { listItemWriter.writeInt(it)
                }
                } })
            }
        }
    }
}
