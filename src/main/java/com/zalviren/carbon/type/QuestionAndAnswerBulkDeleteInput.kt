/*
 * Serializes a bulk delete request. eventId and every id are always written because neither field
 * is optional, and an empty ids list is sent as an empty list.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class QuestionAndAnswerBulkDeleteInput(
    val eventId: Int,
    val ids: List<Int>
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("eventId", eventId)
        writer.writeList("ids") { listItemWriter ->
            for (item in ids) {
                listItemWriter.writeInt(item)
            }
        }
    }
}
