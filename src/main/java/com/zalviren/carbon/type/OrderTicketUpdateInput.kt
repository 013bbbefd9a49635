/*
 * Input object for updating an order ticket. Its marshaller writes the three fields and hands each
 * answer to that answer's own marshaller.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class OrderTicketUpdateInput(
  val id: Int,
  val registrationId: Int,
  val answers: List<OrderTicketAnswerInput>,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("id", id)
    // None of the three fields is wrapped in Input, so each one is written unconditionally.
    writer.writeInt("registrationId", registrationId)
    // Answers are written in the list's own order.
    writer.writeList("answers") { listItemWriter ->
      answers.forEach { answer ->
        listItemWriter.writeObject(answer.marshaller())
      }
    }
  }
}
