/*
 * Serializes a bulk update of the enabled flag. eventId, isEnabled and ids are required and always
 * written, and the ids are written in list order with any duplicates kept.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class QuestionAndAnswerBulkUpdateEnabledInput(
    val eventId: Int,
    val isEnabled: Boolean,
    val ids: List<Int>
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("eventId", eventId)
        writer.writeBoolean("isEnabled", isEnabled)
        writer.writeList("ids") { listItemWriter ->
            for (item in ids) {
                listItemWriter.writeInt(item)
            }
        }
    }
}
