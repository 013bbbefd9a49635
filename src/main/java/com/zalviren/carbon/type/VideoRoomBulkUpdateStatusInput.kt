/*
 * Serializes a request input that gives one status to a batch of video rooms. It writes the
 * component id, the status as its raw string and every id as an int list into the
 * InputFieldWriter.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class VideoRoomBulkUpdateStatusInput (
    val componentId: Int,
    val status: VideoRoomStatusEnum,
    val ids: List<Int>
) : InputType {
    override fun marshaller() = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeInt("componentId",componentId)
            // The enum goes out as its rawValue string, so ENABLED is sent as "ENABLED".
            writer.writeString("status",status.rawValue)
            // Ids are written in list order, and an empty ids list still writes the field with no
            // items.
            writer.writeList("ids") { listItemWriter: InputFieldWriter.ListItemWriter ->
                ids.forEach {
                    listItemWriter.writeInt(
                        it
                    )
                }
            }
        }
    }
}
