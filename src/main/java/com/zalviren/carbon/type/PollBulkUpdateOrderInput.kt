/*
 * Packs an event id and a list of OrderValueInput entries into a GraphQL input object, writing
 * both on every marshal call.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class PollBulkUpdateOrderInput(
    val eventId: Int,
    val orders: List<OrderValueInput>
) : InputType
{
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeInt("eventId", this@PollBulkUpdateOrderInput.eventId)
                // Each entry becomes a nested object through its own marshaller, kept in list
                // order.
                writer.writeList("orders") { listItemWriter ->
                    this@PollBulkUpdateOrderInput.orders.forEach { it->
                            listItemWriter.writeObject(it.marshaller())
                        }
                }
            }
        }
}
