/*
 * Packs an event id and a list of poll ids into a GraphQL input object, writing both fields on
 * every marshal call.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class PollBulkDeleteInput(
    val eventId: Int,
    val ids: List<Int>
) : InputType
{
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeInt("eventId", this@PollBulkDeleteInput.eventId)
                // Items go out one Int each in list order; an empty ids list still writes an empty
                // list.
                writer.writeList("ids") { listItemWriter ->
                    this@PollBulkDeleteInput.ids.forEach { it->
                            listItemWriter.writeInt(it)
                        }
                }
            }
        }
}
