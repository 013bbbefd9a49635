/*
 * Holds one bulk moderation change for a list of question ids under one event and Q&A. Its
 * marshaller writes each field as a GraphQL input field, in the order the fields are declared.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class QuestionBulkUpdateModerationStatusInput(
  val eventId: Int,
  val questionAndAnswerId: Int,
  val ids: List<Int>,
  val status: QuestionUpdateModerationStatusEnum
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("eventId", eventId)
    writer.writeInt("questionAndAnswerId", questionAndAnswerId)
    writer.writeList("ids") { listItemWriter ->
      ids.forEach { listItemWriter.writeInt(it) }
    }
    // The status goes out as its rawValue string, so UNKNOWN__ would be sent as the literal
    // "UNKNOWN__".
    writer.writeString("status", status.rawValue)
  }
}
