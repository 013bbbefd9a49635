package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class QuestionBulkUpdateModerationStatusInput(
  val eventId: Int,
  val questionAndAnswerId: Int,
  val ids: List<Int>,
  val status: QuestionUpdateModerationStatusEnum
) : InputType {
  /**
   * Field key strings must match the schema's input field names.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.h("eventId", eventId)
    writer.h("questionAndAnswerId", questionAndAnswerId)
    // Ids keep list order and duplicates; an empty list adds no items.
    writer.i("ids") { listItemWriter ->
      ids.forEach { listItemWriter.a(it) }
    }
    // Passes rawValue, the schema spelling.
    writer.b("status", status.rawValue)
  }
}
