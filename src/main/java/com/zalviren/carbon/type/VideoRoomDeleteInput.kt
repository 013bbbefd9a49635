/*
 * Holds the two ints that identify the video room to delete, componentId and id, and writes both
 * as required int fields.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class VideoRoomDeleteInput (
    val componentId: Int,
    val id: Int
) : InputType {
    override fun marshaller() = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeInt("componentId",componentId)
            writer.writeInt("id",id)
        }
    }
}
