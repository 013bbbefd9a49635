package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class VideoRoomBulkUpdateStatusInput (
    val componentId: Int,
    val status: VideoRoomStatusEnum,
    val ids: List<Int>
) : InputType {
    /**
     * All three fields are required and always written. ids go out in list order, and an empty
     * list still writes the ids field, with no items.
     */
    override fun marshaller() = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.h("componentId",componentId)
            writer.b("status",status.rawValue)
            writer.i("ids") { listItemWriter: InputFieldWriter.ListItemWriter ->
                ids.forEach {
                    listItemWriter.a(
                        it
                    )
                }
            }
        }
    }
}
