/*
 * Packs an event id, a PollStatusEnum and poll ids into a GraphQL input object, writing all three
 * on every marshal call.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class PollBulkUpdateStatusInput(
    val eventId: Int,
    val status: PollStatusEnum,
    val ids: List<Int>
) : InputType
{
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeInt("eventId", this@PollBulkUpdateStatusInput.eventId)
                // The enum goes out as its rawValue string, not as the Kotlin constant itself.
                writer.writeString("status", this@PollBulkUpdateStatusInput.status.rawValue)
                // Poll ids are written as Int items in list order.
                writer.writeList("ids") { listItemWriter ->
                    this@PollBulkUpdateStatusInput.ids.forEach { it->
                            listItemWriter.writeInt(it)
                        }
                }
            }
        }
}
