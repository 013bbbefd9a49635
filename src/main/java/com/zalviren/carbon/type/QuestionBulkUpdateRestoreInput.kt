/*
 * Holds a bulk restore request: which question ids to restore within one event and Q&A. Its
 * marshaller writes the two ints and then the id list as GraphQL input fields.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class QuestionBulkUpdateRestoreInput(
  val eventId: Int,
  val questionAndAnswerId: Int,
  val ids: List<Int>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("eventId", eventId)
    writer.writeInt("questionAndAnswerId", questionAndAnswerId)
    // Each id is written as its own Int list item, in list order, and an empty list writes no
    // items.
    writer.writeList("ids") { listItemWriter ->
      ids.forEach { listItemWriter.writeInt(it) }
    }
  }
}
