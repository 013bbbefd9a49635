package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class VideoRoomCreateInput (
    val componentId: Int,
    val name: String,
    val description: Input<String> = Input.c.a(),
    val pictureUrl: Input<String> = Input.c.a(),
    val moderatorIds: Input<List<Int>> = Input.c.a(),
    val status: VideoRoomStatusEnum,
    val sessionIds: Input<List<Int>> = Input.c.a(),
    val itemIds: Input<List<Int>> = Input.c.a()
) : InputType {
    /**
     * componentId, name and status are always written. Each Input-wrapped field is written only
     * when defined, so an undefined one leaves its key out entirely.
     */
    override fun marshaller() = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.h("componentId",componentId)
            writer.b("name",name)
            // Input.b tells whether the value is defined, Input.a holds the value
            if (description.b) {
                // The nullable cast lets a defined null still be written as the field's value.
                writer.b("description",description.a as String?)
            }
            if (pictureUrl.b) {
                writer.b("pictureUrl",pictureUrl.a as String?)
            }
            if (moderatorIds.b) {
                // A defined null list passes null instead of a list writer. Otherwise items are
                // written in list order.
                writer.d("moderatorIds", (moderatorIds.a as List<Int>?)?.let { listItem -> InputFieldWriter.ListWriter { listItemWriter -> listItem.forEach { listItemWriter.a(it)
                }
                } })
            }
            writer.b("status",status.rawValue)
            if (sessionIds.b) {
                writer.d("sessionIds", (sessionIds.a as List<Int>?)?.let { listItem -> InputFieldWriter.ListWriter { listItemWriter -> listItem.forEach { listItemWriter.a(it)
                }
                } })
            }
            if (itemIds.b) {
                writer.d("itemIds", (itemIds.a as List<Int>?)?.let { listItem -> InputFieldWriter.ListWriter { listItemWriter -> listItem.forEach { listItemWriter.a(it)
                }
                } })
            }
        }
    }
}
